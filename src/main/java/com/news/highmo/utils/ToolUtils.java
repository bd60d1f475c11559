/*
 * Static helpers around one private SharedPreferences file. They also store code tables as JSON
 * rows sorted on read, read assets, query screen size and version, check email and mobile formats,
 * hide the keyboard, log out and switch language. Every storage call goes through
 * HighMoApplication.getInstance(), so it needs the application's onCreate to have run.
 */
package com.news.highmo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.news.highmo.app.HighMoApplication;
import com.news.highmo.model.CodeTableModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * 工具类：本地存储、码表、屏幕、版本、校验、键盘、登录状态
 */
public class ToolUtils {

    /**
     * 本地存储文件名
     */
    public static final String XML_NAME = "highmo_data";

    private static SharedPreferences getSp() {
        // Looked up on each call; before HighMoApplication.onCreate sets the instance this throws
        // NullPointerException.
        return HighMoApplication.getInstance().getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
    }

    public static void saveDate(String key, String value) {
        // apply() writes to disk in the background, but the next read in this process already sees
        // the new value.
        getSp().edit().putString(key, value).apply();
    }

    public static void saveDateInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public static void saveDateBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static void saveBooleanDate(String key, boolean value) {
        saveDateBoolean(key, value);
    }

    /**
     * 没有存过返回 ""
     */
    public static String getXmlDate(String key) {
        return getSp().getString(key, "");
    }

    public static int getXmlDateInt(String key) {
        return getSp().getInt(key, 0);
    }

    public static boolean getXmlDateBoolean(String key) {
        return getSp().getBoolean(key, false);
    }

    /**
     * 存码表：每个类型一组 JSON 行
     */
    public static void saveCodeTableData(String typeCode, Set<String> data) {
        getSp().edit().putStringSet(typeCode, data).apply();
    }

    /**
     * 取码表：没有存过返回 null；Set 没有顺序，按 valCode 排序（先比长度，数字编码即按数值）
     */
    public static ArrayList<CodeTableModel> getCodeTableData(String typeCode) {
        // The null default tells "never stored" apart from a stored empty set, which gives an
        // empty list.
        Set<String> set = getSp().getStringSet(typeCode, null);
        if (set == null) {
            return null;
        }
        Gson gson = new Gson();
        ArrayList<CodeTableModel> list = new ArrayList<>();
        // Each row is one JSON object parsed by Gson; a row that is not valid JSON makes Gson
        // throw.
        for (String row : set) {
            list.add(gson.fromJson(row, CodeTableModel.class));
        }
        Collections.sort(list, new Comparator<CodeTableModel>() {
            @Override
            public int compare(CodeTableModel o1, CodeTableModel o2) {
                // A null valCode becomes "null", so it sorts among four-character codes instead of
                // throwing.
                String a = String.valueOf(o1.getValCode());
                String b = String.valueOf(o2.getValCode());
                // Shorter codes come first, then text order: "10", "2", "9" sort as "2", "9",
                // "10", where plain text order would give "10", "2", "9".
                if (a.length() != b.length()) {
                    return a.length() - b.length();
                }
                return a.compareTo(b);
            }
        });
        return list;
    }

    /**
     * 读取 assets 下的文件
     */
    public static String getAssets(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // Read as UTF-8; any IOException is printed and gives null.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 屏幕高度 px
     */
    public static int getPhoneHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕宽度 px
     */
    public static int getPhoneWeight(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 版本名
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A missing package name gives "" instead of throwing.
            return "";
        }
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$", email);
    }

    public static boolean isMobile(String mobile) {
        // Eleven digits, a leading 1 and then 3 to 9: "13812345678" passes, "12812345678" fails.
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to use, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 退出登录
     */
    public static void exitLogin() {
        // Clears the saved values and the ConstantUtils copies together, so both the running
        // session and the next start read as logged out.
        saveDate("custNo", "");
        saveDate("loginNo", "");
        saveDateBoolean("isHaveInfoData", false);
        ConstantUtils.custNo = "";
        ConstantUtils.loginNo = "";
        ConstantUtils.isLogin = false;
        ConstantUtils.isHaveInfoData = false;
    }

    /**
     * 切换语言："zh" 中文，"en" 英文
     */
    public static void changeAppLanguage(Resources resources, String language) {
        Configuration configuration = resources.getConfiguration();
        // Only sets the locale and LanguageConfig; it does not save the choice, which
        // HighMoApplication reads from the "language" key at start.
        switch (language) {
            case "zh":
                configuration.locale = Locale.SIMPLIFIED_CHINESE;
                HighMoApplication.LanguageConfig = "CN";
                break;
            case "en":
                configuration.locale = Locale.ENGLISH;
                HighMoApplication.LanguageConfig = "US";
                break;
            default:
                // Any other code falls back to the system locale and leaves LanguageConfig as it
                // was.
                configuration.locale = Locale.getDefault();
                break;
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
