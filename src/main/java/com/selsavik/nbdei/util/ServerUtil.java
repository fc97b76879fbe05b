/*
 * Picks a reachable server base URL and stores it in the static ConfigConst.ServerUrl. Each
 * candidate is probed with a blocking request for ServerVerifyFile. When nothing is reachable, a
 * fixed sentinel domain string is used. checkServerNet reports a missing network or missing
 * internet through a toast sent via a static Handler. Otherwise it replaces ServerUrl.
 * checkServerNetAsync runs that check on a new thread.
 */
package com.selsavik.nbdei.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.selsavik.nbdei.R;
import com.selsavik.nbdei.appconfig.ConfigConst;

/**
 * 程序连接服务器工具类
 */
public class ServerUtil {
    /**
     * The no-argument Handler binds to the Looper of the thread that first loads ServerUtil, and
     * toasts run on that thread, even when messages come from the background thread.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Toast.makeText(ConfigConst.myContext, msg.obj + "", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 获取当前可用的服务器地址[ServerUrl][ServerUrl1][ServerUrl2]
     *
     * @param context
     * @return
     */
    public static String getAvailableServerUrl(Context context) {
        // The sentinel string is returned both with no connection and when no candidate answers.
        if (!NetworkUtil.isNetworkConnected(context)) {
            return "NoExistDomainUrl_A1_B2_C3_D4_E5.com";
        } else if (reachInternetUrl(ConfigConst.ServerUrl + ConfigConst.ServerVerifyFile)) {
            Log.i("ServerUtil", "=========当前可用的网络：" + ConfigConst.ServerUrl);
            return ConfigConst.ServerUrl;
        } else if ((ConfigConst.ServerUrl.equals(ConfigConst.ServerUrl2) || ConfigConst.ServerUrl.equals("NoExistDomainUrl_A1_B2_C3_D4_E5.com"))
                && reachInternetUrl(ConfigConst.ServerUrl1 + ConfigConst.ServerVerifyFile)) {
            Log.i("ServerUtil", "=========当前可用的网络：" + ConfigConst.ServerUrl1);
            return ConfigConst.ServerUrl1;
        } else if ((ConfigConst.ServerUrl.equals(ConfigConst.ServerUrl1) || ConfigConst.ServerUrl.equals("NoExistDomainUrl_A1_B2_C3_D4_E5.com"))
                && reachInternetUrl(ConfigConst.ServerUrl2 + ConfigConst.ServerVerifyFile)) {
            Log.i("ServerUtil", "=========当前可用的网络：" + ConfigConst.ServerUrl2);
            return ConfigConst.ServerUrl2;
        }
        return "NoExistDomainUrl_A1_B2_C3_D4_E5.com";
    }

    /**
     * 判断当前网站是否可以被连上,该方法会阻塞线程。
     *
     * @param urlStr
     * @return
     */
    private static boolean reachInternetUrl(String urlStr) {
        // Blocks until the probe finishes.
        return new NetworkUtil().isOnline(urlStr);
    }

    /**
     * 检查网络是否畅通，如果闯通，则尝试取当前域名是否可用，如果可用则替换默认Url.
     *
     * @param context
     */
    public static void checkServerNet(Context context) {
        if (!NetworkUtil.isNetworkConnected(context)) {
            Log.i("ServerUtil", "=========手机没有连网!");
            Message msg = handler.obtainMessage();
            msg.obj = context.getString(R.string.comm_no_network);
            handler.sendMessage(msg);
        } else if (ConfigConst.ServerUrl.equals("NoExistDomainUrl_A1_B2_C3_D4_E5.com")
                && !ServerUtil.reachInternetUrl("https://www.baidu.com") && !ServerUtil.reachInternetUrl("https://www.google.cn")) {
            Log.i("ServerUtil", "=========无法连接到互联网!");
            Message msg = handler.obtainMessage();
            msg.obj = context.getString(R.string.comm_network_error);
            handler.sendMessage(msg);
        } else {
            // Writes shared static state that other code reads to build request URLs.
            ConfigConst.ServerUrl = getAvailableServerUrl(context);
        }
    }

    /**
     * 异步检查网络是否常畅通，如果闯通，则尝试取当前域名是否可用，如果可用则替换默认Url.
     *
     * @param context
     */
    public static void checkServerNetAsync(final Context context) {
        // The blocking probes run off the caller's thread; exceptions are caught and printed
        // inside the thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.i("ServerUtil", "=========线程启动checkServerNetAsync");
                    checkServerNet(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }
}
