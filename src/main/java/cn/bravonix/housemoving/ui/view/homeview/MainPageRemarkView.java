/*
 * Wraps a single text view from main_page_remark_view that shows the extra-need message on the
 * home page. setText writes to that view, getText reads it back as a String, and clear writes an
 * empty string through setText.
 */
package cn.bravonix.housemoving.ui.view.homeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.housemoving.R;

/**
 * 主界面备注view
 */
public class MainPageRemarkView extends RelativeLayout {
    private Context mContext;

    private TextView mainPageExtraNeedMessage;

    public MainPageRemarkView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View.inflate(mContext, R.layout.main_page_remark_view, this);
        mainPageExtraNeedMessage = (TextView) findViewById(R.id.main_page_extra_need_message);
    }

    public void clear() {
        setText("");
    }

    /**
     * Reads the text currently shown, so after clear this returns an empty string.
     */
    public String getText() {
        return mainPageExtraNeedMessage.getText().toString();
    }

    public void setText(String text) {
        mainPageExtraNeedMessage.setText(text);
    }

    public MainPageRemarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

}
