package client.bravonix.cn.lib_pay;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int cancel = 2131820657;
        public static final int processing = 2131820985;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131886094;

        private style() {
        }
    }
}
