/*
 * Shared constants and mutable static session state: code values for profit status and customer
 * type, preference key names, and the current customer and login numbers, which start empty and
 * are not final.
 */
package com.news.highmo.utils;

public class ConstantUtils {
    public static final String IsProfitYes="13900001";  //盈利
    public static final String IsProfitNo="13900002";   //非盈利
    public static String custNo="";
    public static final String CUSTNO="custNo";
    public static String loginNo="";
    public static final String LOGINNO="loginNo";
    public static boolean isHaveInfoData=false;  //是否初始化了顾问信息
    public static boolean isLogin=false; //是否登录
    public static boolean isHaveCode=false; //判断是否网络波动时存储了code表

    //复选框选择
    public static  String isChecked="isChecked";
    public static String username="username";
    public static String password="password";

    //看智排象类型区分
    public static String cust_type_n="38200001"; //非智排象
    public static String cust_type_y="38200002"; //智排象
}
