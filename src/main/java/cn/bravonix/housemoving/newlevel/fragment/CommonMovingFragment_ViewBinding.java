/*
 * Connects the views of a fragment's layout to that fragment's fields and later disconnects them.
 * The constructor looks up each view by id in the given root, casts it to the field's type and
 * stores it on the target. unbind clears the same fields and the stored target. Construction must
 * come first, and unbind may run only once per instance, because a second call finds the target
 * gone and throws.
 */
package cn.bravonix.housemoving.newlevel.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

import com.google.android.material.tabs.TabLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.youth.banner.Banner;

public class CommonMovingFragment_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind and null afterwards, which is how unbind detects a
     * repeated call.
     */
    private CommonMovingFragment target;

    /**
     * Must run on the UI thread, with source being the inflated root that holds every listed id.
     * Each lookup is required: ButterKnife's findRequiredViewAsType throws IllegalStateException
     * if the id is absent or the view cannot be cast to the given class. Its message names the
     * field from the description string, so a layout edit that drops or retypes one of these views
     * fails here rather than later.
     */
    @UiThread
    public CommonMovingFragment_ViewBinding(CommonMovingFragment target, View source) {
        this.target = target;
        // Assignments run in order, so if one lookup throws, the fields set before it stay
        // populated on the fragment while later ones remain unset.
        target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab_layout, "field 'smartTabLayout'", SmartTabLayout.class);
        target.carsViewPager = Utils.findRequiredViewAsType(source, R.id.vp_cars, "field 'carsViewPager'", ViewPager.class);
        target.iconDot1ImageView = Utils.findRequiredViewAsType(source, R.id.iv_icon_dot1, "field 'iconDot1ImageView'", ImageView.class);
        target.floor1TextView = Utils.findRequiredViewAsType(source, R.id.tv_floor1, "field 'floor1TextView'", TextView.class);
        target.submitButton = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'submitButton'", Button.class);
        // The id rl_time is looked up as a LinearLayout here, so both the view under that id in
        // this layout and the field's declared type must fit LinearLayout.
        target.timeRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'timeRelativeLayout'", LinearLayout.class);
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTextView'", TextView.class);
        target.address1TextView = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'address1TextView'", TextView.class);
        target.titleAdvImageView = Utils.findRequiredViewAsType(source, R.id.iv_title_adv, "field 'titleAdvImageView'", ImageView.class);
        target.priceTextView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTextView'", TextView.class);
        target.couponTextView = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'couponTextView'", TextView.class);
        target.inputAreaMyLinearLayout = Utils.findRequiredViewAsType(source, R.id.myll_input_area, "field 'inputAreaMyLinearLayout'", QMUILinearLayout.class);
        target.priceBarLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_price_bar, "field 'priceBarLinearLayout'", LinearLayout.class);
        target.tvPriceWaiting = Utils.findRequiredViewAsType(source, R.id.tv_price_waiting, "field 'tvPriceWaiting'", TextView.class);
        target.llPriceInnerBar = Utils.findRequiredViewAsType(source, R.id.ll_price_inner_bar, "field 'llPriceInnerBar'", RelativeLayout.class);
        target.ivIconTime = Utils.findRequiredViewAsType(source, R.id.iv_icon_time, "field 'ivIconTime'", ImageView.class);
        target.ivMessageIcon = Utils.findRequiredViewAsType(source, R.id.iv_message_icon, "field 'ivMessageIcon'", ImageView.class);
        target.tvMessage1 = Utils.findRequiredViewAsType(source, R.id.tv_message1, "field 'tvMessage1'", TextView.class);
        target.iiCloseMessage = Utils.findRequiredViewAsType(source, R.id.ii_close_message, "field 'iiCloseMessage'", LinearLayout.class);
        target.cvMessageBar = Utils.findRequiredViewAsType(source, R.id.cv_message_bar, "field 'cvMessageBar'", RelativeLayout.class);
        target.tvAttribute1 = Utils.findRequiredViewAsType(source, R.id.tv_attribute1, "field 'tvAttribute1'", TextView.class);
        target.tvAttribute2 = Utils.findRequiredViewAsType(source, R.id.tv_attribute2, "field 'tvAttribute2'", TextView.class);
        target.tvAttribute3 = Utils.findRequiredViewAsType(source, R.id.tv_attribute3, "field 'tvAttribute3'", TextView.class);
        target.llReceivingAddresses = Utils.findRequiredViewAsType(source, R.id.ll_receiving_addresses, "field 'llReceivingAddresses'", LinearLayout.class);
        target.ivMessageClose = Utils.findRequiredViewAsType(source, R.id.iv_message_close, "field 'ivMessageClose'", ImageView.class);
        target.llTopView = Utils.findRequiredViewAsType(source, R.id.ll_top_view, "field 'llTopView'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.tabRv = Utils.findRequiredViewAsType(source, R.id.tab_rv, "field 'tabRv'", RecyclerView.class);
        // The field ll_recycle is bound to the id ll_recyclerView; only the R.id value drives the
        // lookup, and the quoted string only feeds the error message.
        target.ll_recycle = Utils.findRequiredViewAsType(source, R.id.ll_recyclerView, "field 'll_recycle'", LinearLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.common_nestscrollview, "field 'nestedScrollView'", NestedScrollView.class);
        target.mediumCardview = Utils.findRequiredViewAsType(source, R.id.medium_cardview, "field 'mediumCardview'", QMUILinearLayout.class);
        target.videoBanner = Utils.findRequiredViewAsType(source, R.id.video_banner, "field 'videoBanner'", Banner.class);
    }

    /**
     * Releases the fragment's references to its views so they can be collected once the view
     * hierarchy is gone. The target is read into a local and the field cleared before the view
     * fields are nulled, so a second call throws IllegalStateException instead of clearing twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        CommonMovingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Each field set in the constructor is nulled here. A field added to one list must also be
        // added to the other, or its view reference outlives unbind.
        target.smartTabLayout = null;
        target.carsViewPager = null;
        target.iconDot1ImageView = null;
        target.floor1TextView = null;
        target.submitButton = null;
        target.timeRelativeLayout = null;
        target.timeTextView = null;
        target.address1TextView = null;
        target.titleAdvImageView = null;
        target.priceTextView = null;
        target.couponTextView = null;
        target.inputAreaMyLinearLayout = null;
        target.priceBarLinearLayout = null;
        target.tvPriceWaiting = null;
        target.llPriceInnerBar = null;
        target.ivIconTime = null;
        target.ivMessageIcon = null;
        target.tvMessage1 = null;
        target.iiCloseMessage = null;
        target.cvMessageBar = null;
        target.tvAttribute1 = null;
        target.tvAttribute2 = null;
        target.tvAttribute3 = null;
        target.llReceivingAddresses = null;
        target.ivMessageClose = null;
        target.llTopView = null;
        target.tabLayout = null;
        target.tabRv = null;
        target.ll_recycle = null;
        target.nestedScrollView = null;
        target.mediumCardview = null;
        target.videoBanner = null;
    }
}
