package com.selsavik.nbdei.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息工具类: the app's own version and id from the PackageManager.
 */
public class AppInfoUtil {

    /**
     * 版本名称 (versionName), shown as the version.
     */
    public static String versionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo == null ? "" : StringUtil.getRidOfNull(packageInfo.versionName);
    }

    /**
     * 应用包名 (application id), as the store knows the app.
     */
    public static String packageID(Context context) {
        return context.getPackageName();
    }

    /**
     * 版本号 (versionCode).
     */
    public static int packageCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo == null ? 0 : packageInfo.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
