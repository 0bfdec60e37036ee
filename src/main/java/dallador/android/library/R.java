package dallador.android.library;

public final class R {
    public static final class id {
        public static final int container = 0x7f0d0078;
        public static final int imageView = 0x7f0d0098;
        public static final int overlay = 0x7f0d0099;
        public static final int viewPager = 0x7f0d009a;
    }

    public static final class string {
        public static final int app_name = 0x7f06003d;
    }

    public static final class layout {
        public static final int fullscreen_image_fragment = 0x7f040034;
        public static final int image_slider_dialog_fragment = 0x7f040035;
        public static final int image_slider_fragment = 0x7f040036;
        public static final int image_slider_item = 0x7f040037;
    }

    public static final class style {
        public static final int AppTheme = 0x7f080092;
    }
}
