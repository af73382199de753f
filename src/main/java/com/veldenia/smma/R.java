package com.veldenia.smma;

public final class R {
    public static final class string {
        public static final int opencv_license = 0x7f070141;
        public static final int opencv_license_title = 0x7f070142;
    }
}
