/*
 * Holds one user record: a user code, phone, name, password, email, and registration and login
 * dates. The fields are public and mirrored by plain getters and setters, and no setter or
 * constructor validates or transforms its input. Only s2_UserCode decides isEmpty, so the no-arg
 * constructor yields an instance that counts as empty until a non-empty user code is set.
 */
package com.selsavik.nbdei.models.tbmodel;

import com.selsavik.nbdei.util.DateUtil;

/**
 * @Description 用户信息数据模型
 */

public class UserInfoModel {


    public int s1_Id;//－－唯一性主键
    /**
     * The only field isEmpty checks; phone, name and email play no part in it.
     */
    public String s2_UserCode;//－－用户编码
    public String s3_Phone;//－－手机号
    public String s4_UserName;//－－用户名
    public String s5_Password;//－－密码
    public String s6_Email;//－－电子邮箱
    /**
     * s7_RegisterDate and s8_LoginDate are each set by their own call to
     * DateUtil.getCurrentStandDate() in the no-arg constructor, and the full constructor takes
     * both as given.
     */
    public String s7_RegisterDate;//－－注册时间
    public String s8_LoginDate;//－－登录时间

    /**
     * Leaves every text field as "" and fills both dates at construction time, so isEmpty returns
     * true for the fresh instance.
     */
    public UserInfoModel() {
        this.s1_Id = 0;
        this.s2_UserCode = "";
        this.s3_Phone = "";
        this.s4_UserName = "";
        this.s5_Password = "";
        this.s6_Email = "";
        this.s7_RegisterDate = DateUtil.getCurrentStandDate();
        this.s8_LoginDate = DateUtil.getCurrentStandDate();
    }

    /**
     * Assigns eight arguments by position; s2 to s6 are five adjacent Strings, so passing them in
     * the wrong order compiles without error and stores each value in the wrong field.
     */
    public UserInfoModel(int s1_Id, String s2_UserCode, String s3_Phone, String s4_UserName, String s5_Password, String s6_Email, String s7_RegisterDate, String s8_LoginDate) {
        this.s1_Id = s1_Id;
        this.s2_UserCode = s2_UserCode;
        this.s3_Phone = s3_Phone;
        this.s4_UserName = s4_UserName;
        this.s5_Password = s5_Password;
        this.s6_Email = s6_Email;
        this.s7_RegisterDate = s7_RegisterDate;
        this.s8_LoginDate = s8_LoginDate;
    }


    public int getS1_Id() {
        return this.s1_Id;
    }

    public void setS1_Id(int s1_id) {
        this.s1_Id = s1_id;
    }

    public String getS2_UserCode() {
        return this.s2_UserCode;
    }

    public void setS2_UserCode(String s2_UserCode) {
        this.s2_UserCode = s2_UserCode;
    }

    public String getS3_Phone() {
        return this.s3_Phone;
    }

    public void setS3_Phone(String s3_Phone) {
        this.s3_Phone = s3_Phone;
    }

    public String getS4_UserName() {
        return this.s4_UserName;
    }

    public void setS4_UserName(String s4_UserName) {
        this.s4_UserName = s4_UserName;
    }

    public String getS5_Password() {
        return this.s5_Password;
    }

    public void setS5_Password(String s5_Password) {
        this.s5_Password = s5_Password;
    }

    public String getS6_Email() {
        return this.s6_Email;
    }

    public void setS6_Email(String s6_Email) {
        this.s6_Email = s6_Email;
    }

    public String getS7_RegisterDate() {
        return this.s7_RegisterDate;
    }

    public void setS7_RegisterDate(String s7_RegisterDate) {
        this.s7_RegisterDate = s7_RegisterDate;
    }

    public String getS8_LoginDate() {
        return this.s8_LoginDate;
    }

    public void setS8_LoginDate(String s8_LoginDate) {
        this.s8_LoginDate = s8_LoginDate;
    }

    @Override
    public String toString() {
        return "UserInfoModel{" +
                "s1_Id=" + s1_Id +
                ", s2_UserCode='" + s2_UserCode + '\'' +
                ", s3_Phone='" + s3_Phone + '\'' +
                ", s4_UserName='" + s4_UserName + '\'' +
                ", s5_Password='" + s5_Password + '\'' +
                ", s6_Email='" + s6_Email + '\'' +
                ", s7_RegisterDate='" + s7_RegisterDate + '\'' +
                ", s8_LoginDate='" + s8_LoginDate + '\'' +
                '}';
    }

    /**
     * 此对象是否为空
     *
     * @return true 是
     */
    public boolean isEmpty() {
        boolean result = false;
        // A user code of "" returns true; null or " " return false, because "".equals only matches
        // the exact empty string.
        if ("".equals(this.s2_UserCode)) {
            result = true;
        }
        return result;
    }
}
