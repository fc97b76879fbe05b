/*
 * Decrypts asset files line by line with DESUtil under a key derived at construction, and encrypts
 * or decrypts single strings with the same key. Each file line is one separate ciphertext. jieMi
 * joins the decrypted lines with CRLF; getListJieMi splits each decrypted line on tabs. The stream
 * and reader fields are shared by both readers, so one instance is not meant for concurrent reads.
 */
package com.selsavik.nbdei.util;

import com.selsavik.nbdei.appconfig.ConfigConst;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 解密工具(资源文件目录)
 */

public class MiUtil {
    /**
     * Reassigned by each file read; kept as fields rather than locals.
     */
    InputStream instream = null;
    BufferedReader brTarget = null;
    String MiCode = "";

    //简易的异或加密所用的常量
    char XOR_Constant = 8 + '0';

    //采用密码加密方式。
    public MiUtil() {
        // Field initializers run before the constructor body, so XOR_Constant is already set when
        // the key is derived here.
        MiCode = getXORString("}NYVbPYV_");
    }


    /*
     * 对文件采用解密方式。
     */
    public StringBuilder jieMi(String path) {
        // Stays null if the asset cannot be opened. An exception after this point returns the
        // lines decrypted so far.
        StringBuilder sbdecryr = null;
        try {
            instream = ConfigConst.myContext.getAssets().open(path);
            if (instream != null) {
                // The ciphertext is read with the platform default charset.
                InputStreamReader inputreader = new InputStreamReader(instream);
                brTarget = new BufferedReader(inputreader);
                String line = "";
                sbdecryr = new StringBuilder();
                while ((line = brTarget.readLine()) != null) {

                    //解密
                    String decryrstr = DESUtil.decrypt(MiCode, line);
                    sbdecryr.append(decryrstr);
                    sbdecryr.append('\r').append('\n');
                }
                instream.close();//关闭输入流
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sbdecryr;
    }

    /**
     * getListJieMi 数据解密: 解密后的每行按Tab分隔。
     *
     * @param path
     * @return
     */

    public List<String[]> getListJieMi(String path) {
        List<String[]> dataList = new ArrayList<String[]>();
        // A null path returns an empty list without touching the assets.
        if(path == null) return dataList;
        StringBuilder sbLine = new StringBuilder();
        try {
            instream = ConfigConst.myContext.getAssets().open(path);
            if (instream != null) {
                InputStreamReader inputreader = new InputStreamReader(instream);
                brTarget = new BufferedReader(inputreader);
                String lineCipher = "";//原始密文数据
                while ((lineCipher = brTarget.readLine()) != null) {

                    //解密
                    String decryrstr = DESUtil.decrypt(MiCode, lineCipher);
                    sbLine.append(decryrstr);
                    // The builder is cleared after each line, so each array holds only that line's
                    // tab-separated fields.
                    dataList.add(sbLine.toString().split("\\t"));
                    sbLine.delete(0, sbLine.length());
                }
                instream.close();//关闭输入流
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataList;
    }

    /*
     * 加密方法
     */

    public String getJiaMiString(String value) {
        // Uses the same key as the decryption methods, so getJieMiString reverses this.
        String Mi = DESUtil.encrypt(MiCode, value);
        return Mi;
    }

    /*
    * 解密方法
    * */
    public String getJieMiString(String value) {
        String Mi = DESUtil.decrypt(MiCode, value);
        return Mi;
    }

    /**
     * 简单采用逐字符异或的方式，达到简单加密。
     *
     * @param value
     * @return
     */

    public String getXORString(String value) {
        // A null value gives an empty string.
        if (value == null) return "";
        StringBuilder temp = new StringBuilder();
        for (int i = 0, len = value.length(); i < len; i++) {
            // XOR with the same constant undoes itself. For example, 'A' (65) ^ 56 = 121 ('y'),
            // and 121 ^ 56 = 65 again.
            char c = (char) (value.charAt(i) ^ XOR_Constant);
            temp.append(c);
        }
        return temp.toString();
    }
}
