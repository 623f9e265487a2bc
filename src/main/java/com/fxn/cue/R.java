package com.fxn.cue;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int primary = 2131231376;

        private drawable() {
        }
    }

    public static final class id {
        public static final int custom_text = 2131362215;

        private id() {
        }
    }

    public static final class layout {
        public static final int content_custom_toast = 2131558545;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886204;

        private string() {
        }
    }
}
