/*
 * A time-choice widget with three states. In the default state the now/book picker is shown. In
 * the now and book states a status label is shown instead, and the icon drawable changes. Clicks
 * on the now option, the book option or the icon switch the state through updateView. Every click
 * then stores the resulting state in the clicked view's tag and hands that view to the OnTimeClick
 * listener, so the listener reads the new state from the tag. The night-money row is shown and
 * hidden separately; only a return to the default state hides it automatically.
 */
package cn.bravonix.housemoving.ui.view.homeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.view.ViewBuilder;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MainPageTimeSelectView extends LinearLayout implements
        View.OnClickListener {
    private Context mContext;

    private ImageView mTimeIconView;
    private LinearLayout mTimeSelectView;
    private TextView mTimeNowView;
    private TextView mTimeBookView;
    private TextView mTimeCurrentStatusView;
    private LinearLayout mTimeNightMoneyView;
    private TextView mTimeNightMoneyExplainView;

    /**
     * Holds the last text given to setTimeCurrentStatus; updateView later replaces what the label
     * shows with a fixed string.
     */
    private String mTimeCurrentStatus;
    private String mTimeNightExplainMoney;


    /**
     * The three values mCurrentStatus can take; updateView handles only these.
     */
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_NOW = 2;
    public static final int STATUS_BOOK = 3;

    /**
     * updateView is not called during construction, so the layout's own visibilities apply until
     * the first state change.
     */
    private int mCurrentStatus = STATUS_DEFAULT;

    private OnTimeClick mOnTimeClick;

    /**
     * Applies mCurrentStatus by swapping which of the picker and the status label is visible and
     * by setting the icon drawable.
     */
    private void updateView() {
        mContext.getResources();
        switch (mCurrentStatus) {
            // Default brings back the picker and hides the label, and the icon shows as not
            // selected.
            case STATUS_DEFAULT:
                showTimeSelectView();
                hideTimeCurrentStatusView();
                mTimeIconView
                        .setBackgroundResource(R.drawable.circle_main_page_not_select_time);
                break;
            // The now and book states show a fixed label string from resources, overwriting any
            // text set through setTimeCurrentStatus.
            case STATUS_NOW:
                showTimeCurrentStatusView();
                hideTimeSelectView();
                mTimeCurrentStatusView
                        .setText(R.string.home_page_time_now);
                mTimeIconView
                        .setBackgroundResource(R.drawable.circle_main_page_select_time);
                break;
            case STATUS_BOOK:
                showTimeCurrentStatusView();
                hideTimeSelectView();
                mTimeCurrentStatusView
                        .setText(R.string.home_page_time_book);
                mTimeIconView
                        .setBackgroundResource(R.drawable.circle_main_page_select_time);
                break;
        }
    }

    public MainPageTimeSelectView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public int getCurrentStatus() {
        return mCurrentStatus;
    }

    private void hideTimeSelectView() {
        mTimeSelectView.setVisibility(View.GONE);
    }

    private void hideTimeCurrentStatusView() {
        mTimeCurrentStatusView.setVisibility(View.GONE);
    }

    private void showTimeCurrentStatusView() {
        mTimeCurrentStatusView.setVisibility(View.VISIBLE);
    }

    private void showTimeSelectView() {
        mTimeSelectView.setVisibility(View.VISIBLE);
    }

    /**
     * Finds all children before wiring listeners, because initViewListner uses them.
     */
    private void initView() {
        View view = View.inflate(mContext, R.layout.main_page_time_select_view,
                this);
        mTimeIconView = ViewBuilder.findView(view, R.id.time_icon);
        mTimeSelectView = ViewBuilder.findView(view, R.id.time_sel);
        mTimeNowView = ViewBuilder.findView(view, R.id.time_select_now);
        mTimeBookView = ViewBuilder.findView(view, R.id.time_select_book);
        mTimeCurrentStatusView = ViewBuilder.findView(view, R.id.time_current_status);
        mTimeNightMoneyView = ViewBuilder.findView(view, R.id.time_night_money);
        mTimeNightMoneyExplainView = ViewBuilder.findView(view, R.id.time_night_explain_money);
        initViewListner();
    }

    private void initViewListner() {
        mTimeIconView.setOnClickListener(this);
        mTimeSelectView.setOnClickListener(this);
        mTimeNowView.setOnClickListener(this);
        mTimeBookView.setOnClickListener(this);
        mTimeCurrentStatusView.setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Clicks on the picker container or the status label match no case, so the state is
        // unchanged but the click is still tagged and reported.
        switch (v.getId()) {
            case R.id.time_select_now:
                updateViewStatusNow();
                break;
            case R.id.time_icon:
                updateViewStatusDefalt();
                break;
            case R.id.time_select_book:
                updateViewStatusBook();
                break;
            default:
                break;
        }
        // The tag becomes an Integer equal to one of the STATUS constants, replacing any tag the
        // view had.
        v.setTag(mCurrentStatus);
        // The listener is called after the state change, so it always sees the updated status.
        if (mOnTimeClick != null) mOnTimeClick.onTimeClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only the default state hides the night-money row; book and now leave it as it was.
     */
    public void updateViewStatusDefalt() {
        mCurrentStatus = STATUS_DEFAULT;
        updateView();
        hideTimeNightMoney();
    }

    public void updateViewStatusBook() {
        mCurrentStatus = STATUS_BOOK;
        updateView();
    }

    public void updateViewStatusNow() {
        mCurrentStatus = STATUS_NOW;
        updateView();
    }

    /**
     * Stores the text and shows it at once, whether or not the night-money row is visible.
     */
    public void setNigntExplainMoney(String text) {
        this.mTimeNightExplainMoney = text;
        updateTimeNightExplainMoney();
    }

    private void updateTimeNightExplainMoney() {
        mTimeNightMoneyExplainView.setText(mTimeNightExplainMoney);
    }

    /**
     * This text lasts only until the next change to the now or book state, because updateView then
     * sets the label from resources.
     */
    public void setTimeCurrentStatus(String text) {
        this.mTimeCurrentStatus = text;
        updateTimeCurrentStatus();
    }

    private void updateTimeCurrentStatus() {
        mTimeCurrentStatusView.setText(mTimeCurrentStatus);
    }

    /**
     * Receives the clicked view, whose tag holds the current status as an Integer.
     */
    public interface OnTimeClick {
        void onTimeClick(View view);
    }

    public void setOnTimeClick(OnTimeClick mOnTimeClick) {
        this.mOnTimeClick = mOnTimeClick;
    }

    /**
     * Can be called directly; it also runs every time the state returns to default.
     */
    public void hideTimeNightMoney() {
        mTimeNightMoneyView.setVisibility(View.GONE);
    }

    /**
     * Nothing in this class shows the row by itself, so the host must call this when night pricing
     * applies.
     */
    public void showTimeNightMoney() {
        mTimeNightMoneyView.setVisibility(View.VISIBLE);
    }

    /**
     * Constructor used for XML inflation; like the single-argument one, it stores the context
     * before initView.
     */
    public MainPageTimeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

}
