/*
 * Shows one driver's profile and a paged list of their reviews for an order passed in through an
 * Intent, and lets the user favourite the driver or call them through a bound number. onCreate
 * reads the order, fills a header view with driver details, tags and controls, attaches that
 * header to an adapter over the comments list, and requests page one. loadComments fetches a page
 * and edits comments; its onFinish then calls finishRefresh or finishLoadMore, which pass hasMore
 * to the list widget and tell the adapter to redraw. Pull-down refresh always asks for page one,
 * while paging derives the next index from how many comments are held.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.adapter.DriverCommentsAdapter;
import cn.bravonix.housemoving.newlevel.beans.DriverCommitItemBean;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import cn.bravonix.housemoving.newlevel.beans.VirtualPhoneResultBean;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;
import cn.bravonix.housemoving.ui.base.BaseActivity;
import cn.bravonix.housemoving.ui.view.RoundedImageView;
import cn.bravonix.housemoving.utils.CommonUtils;

import co.lujun.androidtagview.TagContainerLayout;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DriverCommentsActivity extends BaseActivity {
    /**
     * Source of the did and orderNum sent by the requests; onCreate finishes before making any
     * request if it is missing.
     */
    private OrderInfoBean orderInfo;

    @BindView(R.id.iv_center)
    ImageView ivCenter;

    @BindView(R.id.tv_center)
    TextView tvCenter;

    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.tv_left)
    TextView tvLeft;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.ptrfRecyclerView)
    PullToRefreshRecyclerView ptrfRecyclerView;

    private DriverCommentsAdapter commentsAdapter;

    private RoundedImageView driverImage;
    private TextView driverName;
    private TextView carNumber;
    private TextView favouriteText;
    private LinearLayout favouriteLayout;
    private ImageView phoneIcon;
    private LinearLayout phoneLayout;
    private TagContainerLayout tagContainer;
    private TagContainerLayout commentTagContainer;
    private TextView serviceTimesText;
    private LinearLayout driverInfoBar;
    private TextView unreadRedPoint;

    /**
     * Items behind the adapter: replaced on a non-empty refresh, appended to when loading more,
     * and cleared when page one comes back empty.
     */
    private ArrayList<DriverCommitItemBean> comments = new ArrayList<>();
    /**
     * Set false when a page returns no items, and back to true on any non-empty page or on a
     * failure, so a failed load still lets paging try again.
     */
    private boolean hasMore = true;
    /**
     * Sent with each page request and also used to compute the next page index from
     * comments.size().
     */
    private int pageSize = 20;
    private Context context;

    /**
     * Runs after each load-more request; the null check means a callback arriving with no bound
     * list widget does nothing. Only when hasMore is false does the widget get one more call.
     */
    private void finishLoadMore() {
        if (ptrfRecyclerView != null) {
            ptrfRecyclerView.f(hasMore, false);
            ptrfRecyclerView.setEnabled(true);
            commentsAdapter.notifyDataSetChanged();

            if (!hasMore) {
                ptrfRecyclerView.d();
            }
        }
    }

    /**
     * Counterpart for refreshes: it passes the same hasMore state, makes a different extra call on
     * the widget, and redraws the adapter whether or not the page loaded.
     */
    private void finishRefresh() {
        if (ptrfRecyclerView != null) {
            ptrfRecyclerView.f(hasMore,false);
            ptrfRecyclerView.setEnabled(true);
            ptrfRecyclerView.i();
            commentsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends isDel "0" to add the driver to favourites and "1" to remove; only after the server
     * accepts does it store favourite 1 or 0 and switch the label. Example: favourite is 0, the
     * click passes true, the request carries isDel=0, and on success favourite becomes 1 and the
     * label changes to the collected text.
     */
    private void toggleFavourite(final boolean isFav) {
        final OrderInfoBean.DriverInfoBean driverInfo = orderInfo.getDriverInfo();
        HashMap<String, String> params = new RequestParams();
        params.put("did", "" + orderInfo.getDid());
        params.put("isDel", isFav ? "0" : "1");
        BravoNixNetworkApi.createService(BravoNixService.class).collectDriverSecond(params)
                .compose(RxHelper.composeWithActivity(activity))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // A failure shows the server's message and leaves the stored flag and
                        // label untouched, so tapping again sends the same request.
                        CommonUtils.showToast(msg);
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(Object bean) {
                        driverInfo.setFavourite(isFav ? 1 : 0);
                        if (driverInfo.getFavourite() == 0) {
                            favouriteText.setText("收藏司机");
                        } else {
                            favouriteText.setText("已收藏");
                        }
                    }
                });
    }

    /**
     * Fetches one page of this driver's comments; loadMore decides whether a non-empty result is
     * appended or replaces the list, and which finish method runs afterwards.
     */
    private void loadComments(final int pageIndex, final boolean loadMore) {
        HashMap<String, String> params = new RequestParams();
        params.put("did", "" + orderInfo.getDid());
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + pageSize);

        BravoNixNetworkApi.createService(BravoNixService.class).getDriverComments(params)
                .compose(RxHelper.composeWithActivity(activity))
                .subscribe(new BaseObserver<List<DriverCommitItemBean>>() {
                    @Override
                    public void onFailure(Throwable e, String msg) {
                        hasMore = true;
                    }

                    @Override
                    public void onFinish() {
                        if (loadMore) {
                            finishLoadMore();
                        } else {
                            finishRefresh();
                        }
                    }

                    @Override
                    public void onSuccess(List<DriverCommitItemBean> response) {
                        // A null or empty page ends paging, and it also empties the list when it
                        // was page one, so a refresh never leaves old items behind.
                        if (response != null && !response.isEmpty()) {
                            if (!loadMore) {
                                comments.clear();
                            }

                            comments.addAll(response);
                            hasMore = true;
                        } else {
                            hasMore = false;

                            if (pageIndex == 1) {
                                comments.clear();
                            }
                        }

                    }
                });
    }

    /**
     * The extra key must match the one onCreate reads back with getParcelableExtra.
     */
    public static void start(Context context, OrderInfoBean orderInfo) {
        Intent intent = new Intent(context, DriverCommentsActivity.class);
        intent.putExtra("orderInfoBean", orderInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_comments);
        ButterKnife.bind(this);
        context = this;

        tvCenter.setVisibility(View.VISIBLE);
        ivCenter.setVisibility(View.GONE);
        tvCenter.setText("司机信息");
        tvLeft.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back1);
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        orderInfo = getIntent().getParcelableExtra("orderInfoBean");

        // Without an order there is nothing to show or request, so the activity closes before any
        // header, adapter or network call is created.
        if (orderInfo == null) {
            finish();
            return;
        }

        // Inflated with no parent; it is later handed to the adapter as its header view.
        final View headerView = getLayoutInflater().inflate(R.layout.header_driver_comments, null);
        driverImage = (RoundedImageView) headerView.findViewById(R.id.riv_driver_image);
        driverName = (TextView) headerView.findViewById(R.id.tv_driver_name);
        carNumber = (TextView) headerView.findViewById(R.id.tv_car_id);
        favouriteText = (TextView) headerView.findViewById(R.id.tv_fav);
        favouriteLayout = (LinearLayout) headerView.findViewById(R.id.ll_fav);
        phoneIcon = (ImageView) headerView.findViewById(R.id.iv_phone);
        phoneLayout = (LinearLayout) headerView.findViewById(R.id.ll_phone);
        tagContainer = (TagContainerLayout) headerView.findViewById(R.id.tcl_tags);
        commentTagContainer = (TagContainerLayout) headerView.findViewById(R.id.tcl_tags2);
        serviceTimesText = (TextView) headerView.findViewById(R.id.tv_service_times);
        driverInfoBar = (LinearLayout) headerView.findViewById(R.id.rl_driver_info_bar);
        unreadRedPoint = (TextView) headerView.findViewById(R.id.tv_unread_red_point1);

        LinearLayout linearLayout = (LinearLayout) headerView.findViewById(R.id.ll_im);
        ImageView image_1 = (ImageView) headerView.findViewById(R.id.iv_icon_1);
        image_1.setVisibility(View.GONE);

        driverInfoBar.setVisibility(View.VISIBLE);

        final OrderInfoBean.DriverInfoBean driverInfo = orderInfo.getDriverInfo();
        // The driver picture is set on the round image only when the loader's callback delivers
        // the bitmap.
        ImageLoad.loadImage(context, driverInfo.getPicture(), new ImageLoad.OnDownLoadBitmap() {
            @Override
            public void onDownLoadBitmap(Bitmap bitmap) {
                driverImage.setImageBitmap(bitmap);
            }
        });

        driverName.setText(driverInfo.getName());
        carNumber.setText(driverInfo.getCarNum());

        // Any favourite value other than 0 shows the collected label, matching the check in
        // toggleFavourite's success path.
        if (driverInfo.getFavourite() == 0) {
            favouriteText.setText("收藏司机");
        } else {
            favouriteText.setText("已收藏");
        }

        favouriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A value other than 1 means not yet favourited, so the click asks to add; a 1
                // asks to remove.
                toggleFavourite(driverInfo.getFavourite() != 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Calling is offered only when the order's status allows contacting the driver; otherwise
        // just the other icon is set and the row gets no click handler.
        if (orderInfo.getOrderStatus().getIsConnectDriver() == 1) {
            phoneIcon.setImageResource(R.drawable.icon23);
            phoneLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    HashMap<String, String> params = new RequestParams();
                    params.put("orderNum", orderInfo.getOrderNum());
                    params.put("type", "0");
                    // Each tap requests a bound number for this order with type 0 and dials the
                    // returned telX; a null response or empty telX gets the same network-error
                    // toast as a failed request.
                    BravoNixNetworkApi.createService(BravoNixService.class).bindVirtualPhone(params)
                            .compose(RxHelper.composeWithActivity(activity))
                            .subscribe(new BaseObserver<VirtualPhoneResultBean>() {
                                @Override
                                public void onFailure(Throwable e, String msg) {
                                    Toast.makeText(activity, "当前网络异常，请重新拨打", Toast.LENGTH_LONG)
                                            .show();
                                }

                                @Override
                                public void onFinish() {

                                }

                                @Override
                                public void onSuccess(VirtualPhoneResultBean response) {
                                    if (response == null || TextUtils.isEmpty(response.getTelX())) {
                                        Toast.makeText(context, "当前网络异常，请重新拨打", Toast.LENGTH_LONG)
                                                .show();
                                    } else {
                                        AndroidUtils.callPhone(context, response.getTelX());
                                    }
                                }
                            });
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            phoneIcon.setImageResource(R.drawable.icon26);
        }

        // Both tag lists may be null; each string of a non-null list goes to its container in list
        // order.
        List<String> lables = driverInfo.getLables();

        if (lables != null) {
            for (String lable : lables) {
                tagContainer.g(lable);
            }
        }

        List<String> commentLables = driverInfo.getCommentLables();

        if (commentLables != null) {
            for (String lable : commentLables) {
                commentTagContainer.g(lable);
            }
        }

        // Wraps the order count in brackets with a suffix, e.g. 12 orders gives "(12次)".
        serviceTimesText.setText("(" + driverInfo.getTotalOrders() + "次)");

        commentsAdapter = new DriverCommentsAdapter(comments);
        commentsAdapter.setHeaderView(headerView);
        ptrfRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        ptrfRecyclerView.setAdapter(commentsAdapter);
        // Refresh always restarts at page one and so replaces the list on success.
        ptrfRecyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadComments(1, false);
            }
        });
        ptrfRecyclerView.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            // Works out the next page from the items held. Example with pageSize 20: 40 items
            // gives 40 % 20 = 0, so page 40/20+1 = 3; 25 items leaves 5 over, so page 25/20+2 = 3;
            // no items gives page 1.
            @Override
            public void a() {
                // A partly filled last page counts as a loaded page when computing the next index
                loadComments(comments.size() % pageSize > 0 ? (comments.size() / pageSize + 2) : (comments.size() / pageSize + 1), true);
            }
        });
        ptrfRecyclerView.setEnabled(true);
        commentsAdapter.setEmptyView(R.layout.driver_comments_list_empty);
        commentsAdapter.notifyDataSetChanged();

        // The first load takes the refresh path, so its result replaces the list and finishRefresh
        // runs afterwards.
        loadComments(1, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
