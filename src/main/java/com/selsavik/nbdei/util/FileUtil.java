/*
 * Reads tab-separated UTF-16 text into a list of string arrays, one array per line, either from an
 * asset or from a URL over OkHttp. The URL path enqueues an asynchronous request, then polls a
 * volatile flag once a second for at most five seconds. The callback builds its own list, stores
 * it in dataList, and only then sets the flag. The flag and the list are instance fields, so
 * overlapping URL reads on one instance share them.
 */
package com.selsavik.nbdei.util;

import android.util.Log;

import com.selsavik.nbdei.appconfig.ConfigConst;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description: 按行读取Tab分隔的UTF-16文件（资源文件或网络地址）。
 *
 */
public class FileUtil {
    /**
     * Holds the result of the latest URL read; the callback replaces it on OkHttp's thread.
     */
    List<String[]> dataList;
    private OkHttpClient client = new OkHttpClient();
    // Set on OkHttp's callback thread and read by the caller that waits for it.
    volatile boolean isReadUrlFinsh = false;


    /**
     * The path is relative to the app's assets. An IOException ends the read and returns whatever
     * lines were collected so far.
     */
    public List<String[]> readFileToList(String path) {
        List<String[]> dataList = new ArrayList<String[]>();
        try {
            //读取文件
            InputStream instream = ConfigConst.myContext.getAssets().open(path);
            if (instream != null) {
                // Java's "utf-16" decoder honours a byte-order mark and defaults to big-endian
                // when there is none.
                InputStreamReader inputreader = new InputStreamReader(instream, "utf-16");
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";

                //分行读取
                while ((line = buffreader.readLine()) != null) {
                    //tab分隔符的正则为:\\t
                    String[] data = line.split("\\t");
                    // split drops trailing empty fields, so a line ending in tabs gives a shorter
                    // array.
                    dataList.add(data);
                }
                instream.close();//关闭输入流
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dataList;
    }

    /**
     * Blocks the calling thread for up to about five seconds while waiting for the asynchronous
     * callback.
     */
    public List<String[]> readUrlToList(String urlpath) {
        // The caller gets this list reference. On a timeout it stays empty, even if the callback
        // stores a filled list in the field later.
        dataList = new ArrayList<String[]>();
        isReadUrlFinsh = false;

        try {
            Request.Builder requestBuilder = new Request.Builder().url(urlpath);
            execute(requestBuilder);
            int readcount = 0;
            // 最多等待5秒，等待异步读取完成
            while ((readcount < 5) && (!isReadUrlFinsh)) {
                Thread.sleep(1000);
                readcount += 1;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return dataList;
    }

    private void execute(Request.Builder requestBuilder) {

        // enqueue runs the request on OkHttp's dispatcher and calls the callback on that thread,
        // not on the caller's.
        client.newCall(requestBuilder.build()).enqueue(callback);

    }

    private Callback callback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            Log.i("FileUtil", "onFailure");
            e.printStackTrace();
            // Setting the flag on failure ends the wait early; the caller then gets the empty
            // list.
            isReadUrlFinsh = true;
        }



        @Override
        public void onResponse(Call call, Response response) throws IOException {
            isReadUrlFinsh = false;
            try {
                // These early returns leave the flag false, so the caller waits the full timeout
                // and gets an empty list.
                if (response.body() == null) return;
                InputStream in = response.body().byteStream();
                if (null == in) {
                    return;
                }

                // The lines go into a list of their own, handed to the caller only when whole.
                List<String[]> lines = new ArrayList<String[]>();
                InputStreamReader inputreader = new InputStreamReader(in, "UTF-16");
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";
                //分行读取
                while ((line = buffreader.readLine()) != null) {
                    //tab分隔符的正则为:\\t
                    String[] data = line.split("\\t");
                    lines.add(data);
                }
                in.close();
                // line is null whenever the loop finished normally. If readLine throws instead,
                // the flag stays unset.
                if(line == null){
                    // The list is assigned before the volatile flag is written, so a caller that
                    // sees the flag true also sees the complete list.
                    dataList = lines;
                    isReadUrlFinsh = true;
                }
            } finally {
                // Closing in finally releases the connection on every exit path, including the
                // early returns.
                response.close();
            }

        }
    };

}
