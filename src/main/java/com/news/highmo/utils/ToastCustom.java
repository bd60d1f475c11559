/*
 * Toast subclass whose static helpers show a short toast from either text or a string resource;
 * the text variant skips null content, and the resource variant skips a null context.
 */
package com.news.highmo.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastCustom extends Toast {

    public ToastCustom(Context context) {
        super(context);
    }

    /**
     * 两秒时长
     */
    public static final int LENGTH_SHORT = 2000;
    /**
     * 3.5秒时长
     */
    public static final int LENGTH_LONG = 3500;

    /**
     * 显示Toast
     *
     * @param context
     * @param content
     */
    public static void makeText(Context context, String content) {
        if (content != null) {
            // Names Toast.LENGTH_SHORT explicitly, the platform flag, not this class's 2000 value,
            // which hides it.
            Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
        }
    }

    public static void makeText(Context context, int strId) {
        if (context != null) {
            Toast.makeText(context, strId, Toast.LENGTH_SHORT).show();
        }
    }
}
