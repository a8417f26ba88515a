/*
 * Builds a column of tappable text rows in code when the dialog is created; which rows appear
 * depends on the type given to the constructor, and a cancel row always comes last. Each row's
 * click posts an empty message with that row's code to the given Handler, then dismisses the
 * dialog. The window is pinned to the bottom at full width after the content is set, and a tap
 * outside closes it without a message.
 */
package cn.bravonix.housemoving.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.housemoving.ui.activity.UserInfoActivity;

/**
 * Bottom sheet of the profile screen. Its type chooses the rows: TYPE_PHOTO (take a photo, pick a
 * picture) or TYPE_GENDER (male, female, then log out, the profile's only way out of the account);
 * each has a cancel row. A chosen row is sent to the profile's handler as the matching
 * UserInfoHandler message, and the dialog closes.
 */
public class UserInfoDialog extends Dialog {
    public static final int TYPE_PHOTO = 0;
    public static final int TYPE_GENDER = 1;

    /**
     * May be null; the rows then only close the dialog.
     */
    private final Handler handler;
    private final int type;

    public UserInfoDialog(Context context, int themeResId, Handler handler, int type) {
        super(context, themeResId);
        this.handler = handler;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView below, which is why it sits ahead of building the rows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        switch (type) {
            case TYPE_PHOTO:
                addRow(root, "拍照", UserInfoActivity.UserInfoHandler.MSG_TAKE_PHOTO);
                addRow(root, "从相册选择", UserInfoActivity.UserInfoHandler.MSG_PICK_IMAGE);
                break;
            case TYPE_GENDER:
            // Any type other than TYPE_PHOTO gets the gender and log-out rows.
            default:
                addRow(root, "男", UserInfoActivity.UserInfoHandler.MSG_SET_MALE);
                addRow(root, "女", UserInfoActivity.UserInfoHandler.MSG_SET_FEMALE);
                addRow(root, "退出登录", UserInfoActivity.UserInfoHandler.MSG_LOGOUT);
                break;
        }
        // -1 makes this row grey and has it send nothing.
        addRow(root, "取消", -1);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            // The window is full width and only as tall as the rows, pinned to the bottom of the
            // screen.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Closing by an outside tap or the back key sends no message, the same as the cancel row.
        setCanceledOnTouchOutside(true);
    }

    /**
     * @param what the handler message of the row, or -1 for a row that only closes the dialog
     */
    private void addRow(LinearLayout root, String text, final int what) {
        // A divider goes only between rows; for TYPE_PHOTO the root ends up with row, divider,
        // row, divider, cancel.
        if (root.getChildCount() > 0) {
            View divider = new View(getContext());
            divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
            root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(Color.parseColor(what == -1 ? "#999999" : "#333333"));
        // 50 dp in pixels, e.g. 150 px at density 3.
        int height = (int) (50 * getContext().getResources().getDisplayMetrics().density);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's code is captured in the listener; the message is queued and handled
                // after this click returns.
                if (what != -1 && handler != null) {
                    handler.sendEmptyMessage(what);
                }
                dismiss();
            }
        });
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
}
