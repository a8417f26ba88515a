/*
 * Builds one RecyclerView list out of mixed rows by registering ten item providers and sending
 * each row to the provider whose view type equals the number the row's bean returns from getType.
 * The host passes in the row list and two extra objects. A load-more listener is handed to the
 * load-more provider, which calls it when that row is tapped. A FragmentManager is handed to the
 * comment provider, which uses it to show its photo dialog. The adapter keeps no state of its own
 * beyond what the base class holds.
 */
package cn.bravonix.housemoving.newlevel.adapter.commonbottom;

import androidx.fragment.app.FragmentManager;

import cn.bravonix.housemoving.newlevel.adapter.commonbottom.provider.ChargeContentItemProvider;
import cn.bravonix.housemoving.newlevel.adapter.commonbottom.provider.ChargeLoadMoreItemProvider;
import cn.bravonix.housemoving.newlevel.adapter.commonbottom.provider.ChargeTitleItemProvider;
import cn.bravonix.housemoving.newlevel.adapter.commonbottom.provider.CommentFooterItemProvider;
import cn.bravonix.housemoving.newlevel.adapter.commonbottom.provider.CommentItemProvider;
import cn.bravonix.housemoving.newlevel.adapter.commonbottom.provider.CommonProblemItemProvider;
import cn.bravonix.housemoving.newlevel.adapter.commonbottom.provider.CommonTabTitleItemProvider;
import cn.bravonix.housemoving.newlevel.adapter.commonbottom.provider.CommonVideoItemProvider;
import cn.bravonix.housemoving.newlevel.adapter.commonbottom.provider.IntroductionServiceItemProvider;
import cn.bravonix.housemoving.newlevel.adapter.commonbottom.provider.ProbolemTitleItemProvider;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.BaseAdapterDataBean;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NewCommonMovingBottomTabAdapter extends BaseProviderMultiAdapter<BaseAdapterDataBean> {
    /**
     * The providers are created here, so each adapter instance gets its own set, including its own
     * video provider with its shared player fields.
     */
    public NewCommonMovingBottomTabAdapter(List<BaseAdapterDataBean> data, ChargeLoadMoreItemProvider.LoadMoreListener loadMoreListener, FragmentManager manager) {
        super(data);
        // The load-more provider is kept in a local variable so its listener can be set; the other
        // providers are registered inline.
        ChargeLoadMoreItemProvider chargeLoadMoreItemProvider = new ChargeLoadMoreItemProvider();
        chargeLoadMoreItemProvider.setLoadMoreListener(loadMoreListener);
        // Every type returned by getItemType must match one of these providers' getItemViewType
        // values, and the bean must fit that provider's cast. For example, a row reporting 8 must
        // be a ChargesAdapterBean.
        addItemProvider(new ChargeContentItemProvider());
        addItemProvider(chargeLoadMoreItemProvider);
        addItemProvider(new ChargeTitleItemProvider());
        addItemProvider(new CommentFooterItemProvider());
        addItemProvider(new CommentItemProvider(manager));
        addItemProvider(new CommonProblemItemProvider());
        addItemProvider(new CommonTabTitleItemProvider());
        addItemProvider(new CommonVideoItemProvider());
        addItemProvider(new IntroductionServiceItemProvider());
        addItemProvider(new ProbolemTitleItemProvider());
    }

    @Override
    protected int getItemType(@NotNull List<? extends BaseAdapterDataBean> data, int position) {
        // Each call writes a debug log line with the row's type and then returns that same value
        // as the view type.
        TUIKitLog.d("NewCommonMovingBottomTabAdapter","==type"+data.get(position).getType());
        return data.get(position).getType();
    }
}
