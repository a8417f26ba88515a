/*
 * Shows a chat location message as a fixed-size map background image with the address text laid
 * over its lower band, sized from half the screen width. The view fields are looked up in
 * initVariableViews and used in layoutVariableViews, so that lookup has to run before any binding.
 * Each binding sets a fresh click listener on the content frame that opens LocationShowActivity
 * with the message's latitude and longitude.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.location.LocationShowActivity;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ImageUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

/**
 * 地址类消息
 */
class MessageLocationHolder extends MessageContentHolder {
    public MessageLocationHolder(View itemView) {
        super(itemView);
    }

    private ImageView locationIm;
    private TextView locationInfo;

    /**
     * The reference edge is half the screen width, e.g. a 1080 px wide screen gives 540, with the
     * fraction truncated by the int cast.
     */
    public static int getLocationDefEdge() {
        return (int) (ScreenUtil.getScreenWidth(TUIKit.getAppContext()) * 0.5);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_location;
    }

    @Override
    public void initVariableViews() {
        locationIm = rootView.findViewById(R.id.message_item_location_image);
        locationInfo = rootView.findViewById(R.id.message_item_location_address);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {

        // The chat bubble background is cleared so the location image is shown without a bubble
        // frame around it.
        msgContentFrame.setBackground(null);

        locationInfo.setText(msg.getAddRessDes());

        // Width and height come back in slots 0 and 1, derived from the reference edge and the
        // location background drawable.
        int[] locationDim = ImageUtil.getBoundWithLength(getLocationDefEdge(), R.drawable.nim_location_bk, true);
        int maxWidth = locationDim[0];
        int maxHeight = locationDim[1];

        locationIm.setBackground(TUIKit.getAppContext().getResources().getDrawable(R.drawable.nim_location_bk));
        setLayoutParams(maxWidth, maxHeight, locationIm);
        // The address band is 38% of the image height, e.g. a 300 px image gives a 114 px band.
        int infoHeight = (int) (maxHeight * 0.38);
        setLayoutParams(maxWidth, infoHeight, locationInfo);

        // The listener is replaced on every bind, so a recycled row opens the coordinates of the
        // message it currently shows.
        msgContentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(TUIKit.getAppContext(), LocationShowActivity.class);
                // The activity is started from the application context rather than an activity,
                // which requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("location_lat", msg.getLatitude());
                intent.putExtra("location_lng", msg.getLongitude());
                TUIKit.getAppContext().startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Each view must already carry layout params, since they are fetched, changed in place and set
     * back.
     */
    protected void setLayoutParams(int viewWidth, int viewHeight, View ...views) {
        for (View view : views) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = viewWidth;
            layoutParams.height = viewHeight;
            view.setLayoutParams(layoutParams);
        }
    }

}
