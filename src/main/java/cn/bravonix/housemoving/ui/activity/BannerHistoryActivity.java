/*
 * Lists all current campaigns as image cards with titles, and tapping a card opens its page in
 * WebViewActivity. init sizes the rows, configures the BrListView and calls refresh, whose start
 * listener runs loadBanners. A successful non-empty response replaces shareInfos, redraws the list
 * and stores the list through StorageCurrentBanner. An empty response leaves the previous list on
 * screen and shows a toast. Load-more is turned off, so each refresh fetches the whole list in one
 * request.
 */
package cn.bravonix.housemoving.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.Advertisement;
import cn.bravonix.housemoving.mode.ShareInfoData;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;
import cn.bravonix.housemoving.storage.StorageCityAttribute;
import cn.bravonix.housemoving.storage.StorageCurrentBanner;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.utils.CommonUtils;

import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import zrc.widget.BrListView;
import zrc.widget.BrListViewAdapter;

public class BannerHistoryActivity extends FastActivity {
    private static final String TAG = BannerHistoryActivity.class.getSimpleName();

    /**
     * title
     */
    @BindView(R.id.common_title)
    TextView title;

    @BindView(R.id.banner_listView)
    BrListView brListView;

    private BannerHistoryAdapter adapter;

    /**
     * Starts empty rather than null, so getCount returns 0 before the first response arrives.
     */
    private List<ShareInfoData> shareInfos = new ArrayList<>();

    /**
     * Row height in pixels, fixed once in init and applied to every row in getView.
     */
    private int itemHeight ;

    private void init() {
        // Half of the screen width minus 30, using integer division. On a 1080 px wide display
        // that gives (1080 - 30) / 2 = 525.
        itemHeight = (((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - 30) / 2;

        adapter = new BannerHistoryAdapter(this, R.layout.item_banner_history);
        title.setText("活动运营中心");
        adapter.setOnItemClickListener(new BrListViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks the entry up by the clicked position in the current shareInfos. Its share
                // button is enabled only when right_share_btn equals 1.
                WebViewActivity.startWebViewWithShare(BannerHistoryActivity.this, shareInfos.get(position).getContentUrl(), "活动详情", shareInfos.get(position).getRight_share_btn() == 1, shareInfos.get(position));
            }
        });
        brListView.setDividerHeight(15);
        brListView.setOnRefreshStartListener(new BrListView.OnStartListener() {
            @Override
            public void onStart() {

                loadBanners();
            }
        });
        brListView.setAdapter(adapter);
        // Load-more is switched off before refresh, so only the refresh listener can trigger a
        // request.
        brListView.setNeedLoadMore(false);
        brListView.refresh();
    }

    /**
     * Always sends businessType "bj". cityCode is added only when a city attribute has been
     * stored, otherwise the request goes out without it.
     */
    private void loadBanners() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("businessType", "bj");

        CityAttributeBean cityAttributeBean = new StorageCityAttribute().get();
        if (cityAttributeBean != null) {
            requestParams.put("cityCode", cityAttributeBean.getSetting().getCode());
        }
        BravoNixNetworkApi.createService(BravoNixService.class).getAdList(requestParams).compose(RxHelper.composeWithActivity(context)).subscribe(new BaseObserver<Advertisement>() {
            @Override
            public void onSuccess(Advertisement advertisement) {
                // The loading indicator is cleared on both success and failure, because onFinish
                // does nothing.
                brListView.finishLoading();

                // Null, missing or zero-length data counts as no campaigns. In that case
                // shareInfos keeps its previous contents.
                if (advertisement != null && advertisement.getData() != null && advertisement.getData().size() > 0) {

                    // The list object is replaced, not refilled. The adapter reads the shareInfos
                    // field on every call, so the new list is picked up after
                    // notifyDataSetChanged.
                    shareInfos = advertisement.getData();
                    adapter.notifyDataSetChanged();
                    StorageCurrentBanner banner = new StorageCurrentBanner();
                    // Only a non-empty result overwrites the stored current banner list.
                    banner.set(shareInfos);
                } else {
                    CommonUtils.showToast("暂无活动");
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                brListView.finishLoading();
                CommonUtils.showToast(errorMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Starts the screen with an explicit Intent to this class and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, BannerHistoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * Reads shareInfos directly, so its count and rows always reflect whichever list the field
     * holds at that moment.
     */
    class BannerHistoryAdapter extends BrListViewAdapter {
        public BannerHistoryAdapter(Context context, int res) {
            super(context, res);
        }

        @Override
        public int getCount() {
            return shareInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return shareInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Applies the computed height to the row's existing layout params before filling the
            // row in.
            convertView.getLayoutParams().height = itemHeight;
            ImageView imageView = (ImageView) convertView.findViewById(R.id.banner_history_image);

            TextView description = (TextView) convertView.findViewById(R.id.banner_history_desc);
            // Loads op_image with 3 passed as the corner argument. op_title fills the caption.
            ImageLoad.loadCircleImage(BannerHistoryActivity.this, imageView, shareInfos.get(position).getOp_image(), 3);
            description.setText(shareInfos.get(position).getOp_title());

            return convertView;
        }
    }

    @OnClick(R.id.back_barbutton)
    void back() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner_history;
    }

    @Override
    protected void initViews() {
        // Passes the title head background colour and 0 to StatusBarUtil.
        StatusBarUtil.j(this, getResources().getColor(R.color.common_title_head_bg), 0);
        StatusBarUtil.u(this);
    }

}
