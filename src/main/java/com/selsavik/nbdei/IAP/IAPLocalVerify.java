/*
 * Decides whether the last recorded purchase verification is recent enough that a new check can be
 * skipped. It keeps one date string in a private SharedPreferences file opened through
 * ConfigConst.myContext, which must be set before any call. setVerifyDateInUserDefaults writes
 * that string, and checkLocalVerifyDate reads it back and compares its age with a day limit.
 * checkIAPLocalData passes IAPConfig.ConnectAppleIntervalDays (4) as that limit.
 */
package com.selsavik.nbdei.IAP;

import android.content.Context;
import android.content.SharedPreferences;

import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.util.DateUtil;

//IAPLocalVerify
////本地验证IAP
public class IAPLocalVerify {
    /// <summary>
    /// 记录验证时间的SharedPreferences文件和key
    /// </summary>
    public static final String UDefaults_VerifyFile = "Verify";
    public static final String UDefaults_VerifyDate = "VerifyDate";


    /// <summary>
    /// 检查IAP本地数据，验证时间是否已经超过多少天
    /// </summary>
    public boolean checkIAPLocalData() {
        return checkLocalVerifyDate(IAPConfig.ConnectAppleIntervalDays);
    }


    /// <summary>
    /// 检查本地验证时间
    /// </summary>
    public boolean checkLocalVerifyDate(int LocalVerify_BetweenDays) {
        SharedPreferences preferences = ConfigConst.myContext.getSharedPreferences(UDefaults_VerifyFile, Context.MODE_PRIVATE);
        String verifyDate = preferences.getString(UDefaults_VerifyDate, "");
        // A missing key returns the default "", so with no recorded date the answer is false and
        // the caller has to verify again.
        if (verifyDate.equals("")) {
            //没有记录的验证时间
            return false;
        } else {
            //本地有时间，检查离今天有几天
            long intervalDays = DateUtil.intervalDays(verifyDate);
            // The limit is inclusive. With a limit of 4, a date 4 days old returns true and one 5
            // days old returns false.
            if (intervalDays <= LocalVerify_BetweenDays) {
                //“本地验证时间”在不需要连接
                return true;
            } else {
                //“本地验证时间”在需要连接
                return false;
            }
        }
    }

    /// <summary>
    /// 记住最近一次验证的时间
    /// </summary>
    public void setVerifyDateInUserDefaults(String verifyDate) {
        SharedPreferences preferences = ConfigConst.myContext.getSharedPreferences(UDefaults_VerifyFile, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(UDefaults_VerifyDate, verifyDate);
        // commit() writes synchronously, so the date is on disk before the method returns.
        editor.commit();
    }
}
