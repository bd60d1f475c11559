package com.kymjs.okhttp3;

public final class R {
    public static final class string {
        public static final int rxvolley_app_name = 2131231018;
    }
}
