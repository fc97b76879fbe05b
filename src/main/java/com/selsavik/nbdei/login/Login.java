/*
 * Loads the user record into AppConst.userInfo at start-up, creating the database when UserInfo
 * returns no rows, then stamps today as the login date; a second method counts the days between
 * today and the login date held in memory.
 */
package com.selsavik.nbdei.login;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.selsavik.nbdei.appconfig.AppConst;
import com.selsavik.nbdei.datactrl.UserInfoCoreData;
import com.selsavik.nbdei.models.tbmodel.UserInfoModel;
import com.selsavik.nbdei.sqlite.SQLiteDbHelper;
import com.selsavik.nbdei.util.DateUtil;

import java.util.List;

public class Login {


    /**
     * 首次进入时初始化UserInfo
     */
    public void initUserAndData(Context context){
        UserInfoCoreData userInfoCoreData = new UserInfoCoreData(context);
        String sql = "select * from UserInfo";

        List<UserInfoModel> userInfoModels = userInfoCoreData.getUserInfos(sql);
        // When the table is empty, createDb opens and closes the database and the query runs
        // again; the get(0) that follows needs that second query to return at least one row.
        if(userInfoModels.size()==0){
            this.createDb(context);
            //重查一次
            userInfoModels = userInfoCoreData.getUserInfos(sql);
        }
        //赋值
        AppConst.userInfo = userInfoModels.get(0);

        //修改日期
        userInfoCoreData.update("update UserInfo set s8_LoginDate='"+ DateUtil.getCurrentStandDate()+"'");

        // The query and the date update share this one helper, so it is closed last.
        // AppConst.userInfo was read before the update, so it still holds the previous login date.
        userInfoCoreData.closeSQLite();
    }

    /**
     * 首次到当前日期与前次登入相差天数
     * @return
     */
    public long intervalDaysCurDateToLastLoginDate(){
        String currentDate = DateUtil.getCurrentStandDate();
        // Reads AppConst.userInfo, so initUserAndData must have run first.
        return DateUtil.intervalDaysByString(currentDate,AppConst.userInfo.getS8_LoginDate());
    }


    /**
     * 创建数据库
     */
    private void createDb(Context context) {
        // The connection is opened and closed at once and nothing is read, so only the helper's
        // open-time work takes effect.
        SQLiteDbHelper dbHelper = new SQLiteDbHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        db.close();

    }



}
