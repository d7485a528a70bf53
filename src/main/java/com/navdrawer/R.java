package com.navdrawer;

public final class R {

    private R() {
    }

    public static final class drawable {

        public static final int backgroun_filter = 2131230815;

        private drawable() {
        }
    }

    public static final class layout {

        public static final int side_background = 2131493044;

        private layout() {
        }
    }

    public static final class id {

        public static final int content = 2131296426;

        private id() {
        }
    }
}
