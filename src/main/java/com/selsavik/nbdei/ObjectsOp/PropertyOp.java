/*
 * Returns a numeric property kept as text in the Property table. On the first request it creates
 * the property with a random value. On later requests it grows the stored value by the days since
 * the user's login times a random per-day step, and writes the result back. The caller's WHERE
 * fragment is used for both the select and the update, so both statements address the same rows.
 */
package com.selsavik.nbdei.ObjectsOp;

import android.content.Context;

import com.selsavik.nbdei.appconfig.AppConst;
import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.datactrl.PropertyCoreData;
import com.selsavik.nbdei.models.tbmodel.PropertyModel;
import com.selsavik.nbdei.util.DateUtil;

import java.util.List;
import java.util.Random;

//PropertyOp:
////属性操作
public class PropertyOp {
    private PropertyCoreData propertyCoreData;
    private Context context;
    public PropertyOp(Context mcontext){
        this.context=mcontext;
    }

    //获取属性值
    public String getHasCalcuPropValueBy(String whereExpEn, String mPropKey, int fromInt, int toInt) {
        // A fresh PropertyCoreData is created on every call.
        propertyCoreData = new PropertyCoreData(context);
        String sql = "select * from Property where " + whereExpEn + " AND s4_propKey='" + mPropKey + "'";

        List<PropertyModel> propertyModels = propertyCoreData.getPropertys(sql);

        if (propertyModels == null || propertyModels.size() == 0) {
            //没有记录，创建属性。根据mPropKey, 属性取值范围为fromInt到toInt
            int randomNumCommon = (new Random().nextInt((toInt + 1) - fromInt)) + fromInt;
            // The new row takes its exam codes from ConfigConst.AppModel, not from whereExpEn.
            PropertyModel propertyModel = new PropertyModel(1, ConfigConst.AppModel.s2_ExamCode, ConfigConst.AppModel.s3_SubExamCode,
                    mPropKey, String.valueOf(randomNumCommon));
            propertyCoreData.insertProperty(propertyModel);

            return String.valueOf(randomNumCommon);
        } else {
            //数值已经存在：
            //累加天数
            int interDays = 0;

            if (AppConst.userInfo != null) {
                // interDays stays 0 when AppConst.userInfo is null, and then the value is written
                // back unchanged.
                interDays = (int) DateUtil.intervalDaysByString(AppConst.userInfo.s8_LoginDate, DateUtil.getCurrentStandDate());
            }

            //间隔每天增加80到200的数值
            int randomNumCommon = (new Random().nextInt(200 - 80 + 1)) + 80;
            int newCommonVal = Integer.valueOf(propertyModels.get(0).s5_propValue);
            newCommonVal += interDays * randomNumCommon;

            String sqlUpdate = "update Property set s5_propValue='" + newCommonVal + "'   where " + whereExpEn + " AND s4_propKey='" + mPropKey + "'";
            propertyCoreData.update(sqlUpdate);
            propertyCoreData.closeSQLite();
            return String.valueOf(newCommonVal);
        }

    }

}
