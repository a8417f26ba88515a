/*
 * Draws a greeting message as an order card. It inflates a layout with the application context,
 * adds the layout to the message view group at full width with a 10dp top margin, and puts the
 * title and content into two text views. ChatLayoutHelper calls it only for versions 1 and 4.
 */
package cn.bravonix.housemoving.module.im.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.application.ApplicationController;
import cn.bravonix.housemoving.module.im.bean.CustomHelloMessage;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

class CustomHelloTIMUIController {
    private static final String TAG = "CustomHelloTIMUIController";

    public static void showCustomMessage(ICustomMessageViewGroup customMessageViewGroup, CustomHelloMessage message) {
        LayoutInflater layoutInflater = LayoutInflater.from(ApplicationController.getInstance());

        // The layout is inflated with no parent, so its root layout params are dropped and the
        // params below are the only ones applied.
        View contentView = layoutInflater.inflate(R.layout.custom_message_layout, null, false);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The 10dp top margin is converted to pixels for the current screen density.
        params.topMargin = AndroidUtils.dpToPx(ApplicationController.getInstance(), 10.0F);

        customMessageViewGroup.addMessageItemView(contentView, params);

        TextView tvTitle = contentView.findViewById(R.id.tv_order_num);
        TextView tvAddress = contentView.findViewById(R.id.tv_order_moveout);

        // The title goes into the order-number view and the content into the move-out address
        // view.
        tvTitle.setText(message.getFirstMessageTitle());
        tvAddress.setText(message.getFirstMessageContent());
    }
}
