/*
 * Hosts an invoice screen with two tabs, apply and record, each backed by its fragment class and
 * switched through FragmentTabManager inside a TabHost. onCreate records a tracking event and then
 * builds the tabs, the back button and the title. Tab switches are forwarded to an optional
 * OnTabChange listener registered through setOnTabChangeListener. start launches the screen only
 * when ensureLoggedIn reports true.
 */
package cn.bravonix.housemoving.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.ui.fragment.InvoiceApplyFragment;
import cn.bravonix.housemoving.ui.fragment.InvoiceRecordFragment;
import cn.bravonix.housemoving.ui.fragmentmanager.FragmentTabInfo;
import cn.bravonix.housemoving.ui.fragmentmanager.FragmentTabManager;
import cn.bravonix.housemoving.ui.view.ViewBuilder;
import cn.bravonix.housemoving.utils.CommonUtils;

import com.jaeger.library.StatusBarUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class InvoiceManagerActivity extends FastActivity {

    /**
     * These tags identify the tabs to the TabHost and are the values passed to the listener on a
     * switch.
     */
    public static final String APPLY_INVOICE_TAB = "apply_invoice";
    public static final String INVOICE_RECORD_TAB = "invoice_record";
    private ImageView backButton;
    private TextView titleView;
    private FragmentTabManager tabManager;
    private TabHost tabHost;
    /**
     * May stay null, in which case tab changes are simply not forwarded.
     */
    private OnTabChange tabChangeListener;

    /**
     * Array order decides tab order, so the apply tab comes first.
     */
    private FragmentTabInfo[] tabInfos = new FragmentTabInfo[]{
            new FragmentTabInfo(APPLY_INVOICE_TAB, R.string.apply_invoice, 0,
                    InvoiceApplyFragment.class, false),
            new FragmentTabInfo(INVOICE_RECORD_TAB, R.string.invoice_record, 0,
                    InvoiceRecordFragment.class, false)
    };

    public interface OnTabChange {
        void onTabChanged2(String tag);
    }

    private void initTabs() {
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // A TabHost found by id needs setup() before any tab is added.
        tabHost.setup();
        tabManager = new FragmentTabManager(this, tabHost, R.id.realtabcontent, new FragmentTabManager.IActivityTabChanged() {
            @Override
            public void onTabChanged(String tabTag) {
                if (tabChangeListener != null) {
                    tabChangeListener.onTabChanged2(tabTag);
                }
            }
        });
        // Each tab gets a freshly inflated indicator, its fragment class, null arguments and the
        // entry's flag.
        for (FragmentTabInfo tabInfo : tabInfos) {
            tabManager.addTab(tabHost.newTabSpec(tabInfo.tag).setIndicator(
                    createTabIndicator(tabInfo)), tabInfo.fragmentClass,
                    null, tabInfo.flag);
        }

        backButton = (ImageView) ViewBuilder.findView(this, R.id.back_barbutton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        titleView = (TextView) ViewBuilder.findView(this, R.id.common_title);
        setTitle();
    }

    /**
     * 创建Tab选项卡的view图
     */
    private View createTabIndicator(FragmentTabInfo tabInfo) {
        View view = getLayoutInflater().inflate(
                R.layout.invoice_manager_tab_item, null);
        TextView textView = (TextView) view
                .findViewById(R.id.iv_tab_item_text);
        textView.setText(tabInfo.titleRes);
        return view;
    }

    private void setTitle() {
        titleView.setText(getResources().getString(R.string.invoice_page_title));
    }

    public static void start(Activity activity) {
        // When the check returns false, nothing is started from here.
        boolean isLogined = new StorageUserLoginInfo().ensureLoggedIn(activity);
        if (isLogined) {
            activity.startActivity(new Intent(activity, InvoiceManagerActivity.class));
        }
    }

    @Override
    protected void initViews() {
        StatusBarUtil.j(this, getResources().getColor(R.color.common_title_head_bg), 0);
        StatusBarUtil.u(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_manager;
    }

    public void setOnTabChangeListener(OnTabChange changeListener) {
        this.tabChangeListener = changeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initTabs looks up views by id, so it runs after super.onCreate.
        super.onCreate(savedInstanceState);
        CommonUtils.trackEvent("myspace_bill");
        initTabs();
    }

}
