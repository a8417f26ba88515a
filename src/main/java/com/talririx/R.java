package com.talririx;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int share_icon = 2131231673;
        private drawable() {
        }
    }
}
