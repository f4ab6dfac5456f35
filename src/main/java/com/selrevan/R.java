package com.selrevan;

public final class R {
    private R() {
    }

    public static final class color {
        public static int z_transparent = 2131034934;

        private color() {
        }
    }

    public static final class drawable {
        public static int dwgb = 2131165329;
        public static int dwgb2 = 2131165330;
        public static int time_out_exit = 2131165431;

        private drawable() {
        }
    }

    public static final class id {
        public static int ImageView = 2131230730;
        public static int TextView = 2131230753;
        public static int exitView = 2131230932;
        public static int root = 2131231141;
        public static int shangCardView = 2131231170;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_cha = 2131427356;
        public static int activity_jlactivity = 2131427357;
        public static int activity_splash_adactivity = 2131427359;

        private layout() {
        }
    }

    public static final class style {
        public static int ChaTheme = 2131820838;

        private style() {
        }
    }

    public static final class xml {
        public static int pangle_file_paths = 2131951617;

        private xml() {
        }
    }
}
