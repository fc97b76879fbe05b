package com.selsavik.nbdei.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络工具类
 */
public class NetworkUtil {

    private static final int TIMEOUT_MILLIS = 3000;

    /**
     * 手机是否连网
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * 判断网址是否可以连上: true when a GET on the URL answers 200. A malformed or unreachable URL
     * gives false. The request runs on a worker thread (Android allows no network on the main
     * thread) and this call blocks until it ends, at most twice the timeout (a slow name lookup
     * counts as not online).
     */
    public boolean isOnline(final String urlStr) {
        final boolean[] online = {false};
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(urlStr).openConnection();
                    conn.setConnectTimeout(TIMEOUT_MILLIS);
                    conn.setReadTimeout(TIMEOUT_MILLIS);
                    online[0] = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
                } catch (Exception e) {
                    online[0] = false;
                } finally {
                    if (conn != null) conn.disconnect();
                }
            }
        });
        thread.start();
        try {
            thread.join(2 * TIMEOUT_MILLIS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
        return online[0];
    }
}
