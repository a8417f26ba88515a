package com.calvinex;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int numberProgressBarStyle = 2130969188;
        public static final int progress_current = 2130969219;
        public static final int progress_max = 2130969220;
        public static final int progress_reached_bar_height = 2130969221;
        public static final int progress_reached_color = 2130969222;
        public static final int progress_text_color = 2130969223;
        public static final int progress_text_offset = 2130969224;
        public static final int progress_text_size = 2130969225;
        public static final int progress_text_visibility = 2130969226;
        public static final int progress_unreached_bar_height = 2130969227;
        public static final int progress_unreached_color = 2130969228;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int action_select_btn_cancel = 2131230824;
        public static final int select_cancel_color = 2131231629;
        public static final int select_confirm_colr = 2131231630;
        public static final int selector_btn_cancel = 2131231631;
        public static final int selector_btn_cancel_press = 2131231632;
        public static final int selector_btn_confirm = 2131231633;

        private drawable() {
        }
    }

    public static final class id {
        public static final int dialog_title = 2131296676;
        public static final int invisible = 2131296951;
        public static final int left = 2131297060;
        public static final int main_desc = 2131297191;
        public static final int numberbars = 2131297291;
        public static final int right = 2131297514;
        public static final int visible = 2131298063;

        private id() {
        }
    }

    public static final class layout {
        public static final int my_progressbar_dialog = 2131493257;
        public static final int update_dialogs = 2131493360;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820600;
        public static final int install_immediate = 2131820799;
        public static final int install_title = 2131820800;
        public static final int update_cancel = 2131821058;
        public static final int update_immediate = 2131821059;
        public static final int update_title = 2131821060;
        public static final int update_version_name = 2131821061;

        private string() {
        }
    }

    public static final class style {
        public static final int NumberProgressBar_Default = 2131886345;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] NumberProgressBar = new int[]{R.attr.progress_current, R.attr.progress_max, R.attr.progress_reached_bar_height, R.attr.progress_reached_color, R.attr.progress_text_color, R.attr.progress_text_offset, R.attr.progress_text_size, R.attr.progress_text_visibility, R.attr.progress_unreached_bar_height, R.attr.progress_unreached_color};
        public static final int NumberProgressBar_progress_current = 0;
        public static final int NumberProgressBar_progress_max = 1;
        public static final int NumberProgressBar_progress_reached_bar_height = 2;
        public static final int NumberProgressBar_progress_reached_color = 3;
        public static final int NumberProgressBar_progress_text_color = 4;
        public static final int NumberProgressBar_progress_text_offset = 5;
        public static final int NumberProgressBar_progress_text_size = 6;
        public static final int NumberProgressBar_progress_text_visibility = 7;
        public static final int NumberProgressBar_progress_unreached_bar_height = 8;
        public static final int NumberProgressBar_progress_unreached_color = 9;
        public static final int[] Themes = new int[]{R.attr.numberProgressBarStyle};
        public static final int Themes_numberProgressBarStyle = 0;

        private styleable() {
        }
    }
}
