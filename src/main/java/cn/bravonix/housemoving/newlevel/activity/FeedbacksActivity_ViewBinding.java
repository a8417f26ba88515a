/*
 * Assigns FeedbacksActivity's @BindView fields from views in its layout and clears them again. The
 * single-argument constructor searches the window's decor view, and the two-argument one searches
 * any given root. unbind sets every field to null and can run only once.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

public class FeedbacksActivity_ViewBinding implements Unbinder {
    private FeedbacksActivity target;

    @UiThread
    public FeedbacksActivity_ViewBinding(FeedbacksActivity target) {
        // Searches the whole window, so the activity's layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbacksActivity_ViewBinding(FeedbacksActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent or the view has another type, naming the field in
        // the message, so a layout lacking any of these ten ids cannot be bound.
        target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvUnreadRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_unread_red_point, "field 'tvUnreadRedPoint'", TextView.class);
        target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ptrfRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptrfRecyclerView, "field 'ptrfRecyclerView'", PullToRefreshRecyclerView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbacksActivity target = this.target;
        // A second unbind throws instead of passing silently, because target was already cleared
        // by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null; finishRefresh and finishLoadMore check
        // ptrfRecyclerView for exactly this state.
        target.ivCenter = null;
        target.tvCenter = null;
        target.ivLeft = null;
        target.tvUnreadRedPoint = null;
        target.llLeft = null;
        target.tvLeft = null;
        target.ivRight = null;
        target.tvRight = null;
        target.ptrfRecyclerView = null;
        target.btnSubmit = null;
    }
}
