package com.news.highmo.views;

import android.content.Context;
import android.widget.Toast;

public class ToastCustom extends Toast {
    public static  final int LENGTH_LONG=3500;
    public static  final int LENGTH_SHORT=2000;
    public ToastCustom(Context context) {
        super(context);
    }

    /**
     * Null content shows nothing. The duration is always the platform's short length.
     */
    public static void makeText(Context context,String content){
        if(content!=null){
            Toast.makeText(context,content,Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Null context shows nothing.
     */
    public static void makeText(Context context,int res){
        if(context!=null){
            Toast.makeText(context,res,Toast.LENGTH_SHORT).show();
        }
    }
}
