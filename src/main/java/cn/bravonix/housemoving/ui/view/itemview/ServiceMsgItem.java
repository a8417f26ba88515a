/*
 * A clickable text row that inflates its layout into itself, shows the message given to setMsg,
 * and on a tap reports the position stored in the row's tag. setItemTag has to be called before a
 * tap that reaches a listener, because the click handler unboxes that tag as an Integer. The row
 * holds no selection state of its own.
 */
package cn.bravonix.housemoving.ui.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.housemoving.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ServiceMsgItem extends RelativeLayout {

    /**
     * Null until setOnItemClick; the click handler checks before calling it.
     */
    private OnItemClick onItemClick;
    private Context mContext;

    private String mMsg;

    private TextView mContent;

    private RelativeLayout mItem;

    public ServiceMsgItem(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ServiceMsgItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.service_msg_item, this);
        mContent = view.findViewById(R.id.content);
        mItem = view.findViewById(R.id.item);
        // The listener goes on the inner item view, so its tag is where the position lives.
        mItem.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onItemClick != null) {
                    // The tag is the boxed int from setItemTag; without it the unboxing throws.
                    onItemClick.onItemClick((Integer) mItem.getTag());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    private void updateView() {
        mContent.setText(mMsg);
    }


    /**
     * Stored as a boxed Integer and read back by the click handler.
     */
    public void setItemTag(int position) {
        mItem.setTag(position);
    }



    /**
     * The text is stored and pushed to the TextView at once; a null message shows as empty text.
     */
    public void setMsg(String msg) {
        mMsg = msg;
        updateView();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick{
        public void onItemClick(int position);
    }
}
