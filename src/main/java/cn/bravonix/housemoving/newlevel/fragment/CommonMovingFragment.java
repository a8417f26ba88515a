/*
 * Runs the order screen for one moving service, the one of type 5, and keeps its inputs, price and
 * lower information panel in step. The user picks a start address and floor, one or more receiving
 * rows with address and floor, a car and a time. Address changes lead to a driving-route search or
 * a distance from the address picker, and that distance feeds requestPrice, whose result is shown
 * and later reused by the price detail and submit paths. The lower tab list is filled only after
 * all tab loaders report through a counting barrier, and its scroll position stays matched to the
 * selected tab. A message bar shows unread chats, an order in service, or a city notice.
 */
package cn.bravonix.housemoving.newlevel.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.application.ApplicationController;
import cn.bravonix.housemoving.eventbusmode.ScrollWithSelectTab;
import cn.bravonix.housemoving.eventbusmode.SelectTabWithScroll;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.im.activity.ChatActivity;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.mode.CarInfo;
import cn.bravonix.housemoving.mode.SelectTimeCommit;
import cn.bravonix.housemoving.mode.ServiceOrderNumber;
import cn.bravonix.housemoving.module.address.activity.CommonMoveSelectAddressActivity;
import cn.bravonix.housemoving.module.map.bean.BRLocation;
import cn.bravonix.housemoving.module.time.bean.SectionTime;
import cn.bravonix.housemoving.module.time.dialog.NewTimeSelectDialog;
import cn.bravonix.housemoving.network.OrderRequestParam;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.activity.NewCommonMovingOrderDetailActivity;
import cn.bravonix.housemoving.newlevel.activity.NewPredictCoastDetail1Activity;
import cn.bravonix.housemoving.newlevel.activity.PayCommonMovingOrderActivity;
import cn.bravonix.housemoving.newlevel.activity.VideoPlayActivity;
import cn.bravonix.housemoving.newlevel.adapter.CarImageViewPagerAdapter;
import cn.bravonix.housemoving.newlevel.adapter.CommonMovingBottomTabAdapter;
import cn.bravonix.housemoving.newlevel.adapter.VideoBannerAdapter;
import cn.bravonix.housemoving.newlevel.adapter.commonbottom.provider.ChargeLoadMoreItemProvider;
import cn.bravonix.housemoving.newlevel.beans.CalculatedPriceResultBean;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;
import cn.bravonix.housemoving.newlevel.beans.CommentsPagesBean;
import cn.bravonix.housemoving.newlevel.beans.CommonCharge;
import cn.bravonix.housemoving.newlevel.beans.CommonProblem;
import cn.bravonix.housemoving.newlevel.beans.LimitPointBean;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import cn.bravonix.housemoving.newlevel.beans.PlaceOrderInfoBean;
import cn.bravonix.housemoving.newlevel.beans.TimeConfigBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.BaseAdapterDataBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.IntroductionServiceBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.ItemTabTitle;
import cn.bravonix.housemoving.newlevel.beans.event.GetUserInfo;
import cn.bravonix.housemoving.newlevel.beans.event.LocationMessageEvent;
import cn.bravonix.housemoving.newlevel.beans.event.NewCouponsIdEventBean;
import cn.bravonix.housemoving.newlevel.beans.event.SelectAddressResultEventBean;
import cn.bravonix.housemoving.newlevel.dialog.CarInformationDialogFragment;
import cn.bravonix.housemoving.newlevel.dialog.NewGuaranteeDialog;
import cn.bravonix.housemoving.newlevel.dialog.NewSelectFloorWheelDialog;
import cn.bravonix.housemoving.newlevel.dialog.PhotoViewDialogFragment;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.newlevel.utils.CustomSensorsDataAPI;
import cn.bravonix.housemoving.newlevel.utils.ImUtils;
import cn.bravonix.housemoving.newlevel.utils.ListUtils;
import cn.bravonix.housemoving.newlevel.utils.ReadAssetsUtils;
import cn.bravonix.housemoving.newlevel.utils.TimeUtils;
import cn.bravonix.housemoving.newlevel.utils.commonbottom.DataConversionUtil;
import cn.bravonix.housemoving.newlevel.view.CustomIndicator;
import cn.bravonix.housemoving.storage.StorageCityAttribute;
import cn.bravonix.housemoving.storage.StorageLimeitPoint;
import cn.bravonix.housemoving.storage.StorageNowLocationInfo;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;
import cn.bravonix.housemoving.ui.activity.WebViewActivity;
import cn.bravonix.housemoving.ui.view.SquareImageView;
import cn.bravonix.housemoving.ui.widget.CustomLinearLayoutManager;
import cn.bravonix.housemoving.utils.CityDataUtils;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.PointUtils;

import com.amap.api.services.route.DriveRouteResult;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.qiniu.android.utils.StringUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.event.GroupDisMissEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * Implements three callbacks. onGlobalLayout keeps the bottom list container as tall as the scroll
 * view, updateMessageItem receives conversation lists and drives the message bar, and onLoadMore
 * expands a charge placeholder. EventBus subscriptions are active from onAttach to onDetach.
 */
public class CommonMovingFragment extends RxFragment
        implements ViewTreeObserver.OnGlobalLayoutListener,
        ConversationManagerKit.MessageListWatcher,
        ChargeLoadMoreItemProvider.LoadMoreListener {

    /**
     * The start floor. Its text must be non-empty for validateOrder to pass, and its
     * R.id.addressfloor tag holds the floor string that syncPoiFloors copies onto the start point.
     */
    @BindView(R.id.tv_floor1)
    TextView floor1TextView;
    @BindView(R.id.tv_address1)
    TextView address1TextView;
    @BindView(R.id.tv_price)
    TextView priceTextView;
    @BindView(R.id.iv_icon_dot1)
    ImageView iconDot1ImageView;

    @BindView(R.id.vp_cars)
    ViewPager carsViewPager;
    @BindView(R.id.smart_tab_layout)
    SmartTabLayout smartTabLayout;

    @BindView(R.id.btn_submit)
    Button submitButton;
    @BindView(R.id.medium_cardview)
    QMUILinearLayout mediumCardview;

    @BindView(R.id.iv_title_adv)
    ImageView titleAdvImageView;
    @BindView(R.id.tv_message1)
    TextView tvMessage1;

    @BindView(R.id.cv_message_bar)
    RelativeLayout cvMessageBar;

    @BindView(R.id.iv_message_icon)
    ImageView ivMessageIcon;

    @BindView(R.id.tv_coupon)
    TextView couponTextView;

    @BindView(R.id.rl_time)
    LinearLayout timeRelativeLayout;

    @BindView(R.id.tv_attribute1)
    TextView tvAttribute1;
    @BindView(R.id.tv_attribute2)
    TextView tvAttribute2;
    @BindView(R.id.tv_attribute3)
    TextView tvAttribute3;

    @BindView(R.id.tv_price_waiting)
    TextView tvPriceWaiting;

    @BindView(R.id.video_banner)
    Banner videoBanner;




    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tab_rv)
    RecyclerView tabRv;
    @BindView(R.id.common_nestscrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.ll_top_view)
    LinearLayout llTopView;
    @BindView(R.id.ll_recyclerView)
    LinearLayout ll_recycle;

    @BindView(R.id.ll_price_bar)
    LinearLayout priceBarLinearLayout;
    @BindView(R.id.ll_price_inner_bar)
    RelativeLayout llPriceInnerBar;

    /**
     * Holds one row per receiving address. Each row carries three tags: R.id.addressuuid, a random
     * id; R.id.addressvalue, the chosen BRPoi, which is absent until an address is picked; and
     * R.id.addressfloor, the floor string. Row i lines up with receivingPois index i and poiList
     * index i + 1.
     */
    @BindView(R.id.ll_receiving_addresses)
    LinearLayout llReceivingAddresses;

    @BindView(R.id.ii_close_message)
    LinearLayout iiCloseMessage;
    @BindView(R.id.iv_icon_time)
    ImageView ivIconTime;
    @BindView(R.id.iv_message_close)
    ImageView ivMessageClose;
    @BindView(R.id.myll_input_area)
    QMUILinearLayout inputAreaMyLinearLayout;

    @BindView(R.id.tv_time)
    TextView timeTextView;

    private CarImageViewPagerAdapter carPagerAdapter;

    CustomLinearLayoutManager linearLayoutManager;
    CommonMovingBottomTabAdapter bottomTabAdapter;

    /**
     * This is the last height given to ll_recycle. It starts at 0, so the first non-zero scroll
     * view height is always applied.
     */
    private int lastContainerHeight;
    //计算出来的价格对象
    private CalculatedPriceResultBean priceResult;

    /**
     * Holds the time slots confirmed in the time dialog, keyed by the dialog's own keys. They are
     * handed back to the next dialog through SelectTimeCommit, and they are cleared when the car
     * changes or a new choice is confirmed.
     */
    ArrayMap<Integer, SectionTime> sectionTimes;

    private final static String TAG = CommonMovingFragment.class.getSimpleName();

    private Unbinder unbinder;

    /**
     * Holds the type of the currently selected car. It starts as the first configured car's type
     * and is replaced in selectCar. It is sent with price and charge requests and used as the
     * String key into the per-car time and limit settings.
     */
    int carType;

    int orderType;


    /**
     * Set to a random id for each fragment instance. It is passed to the price detail screen, and
     * NewCouponsIdEventBean events carrying a different id are ignored.
     */
    private String pageUuid;
    private Context context;

    /**
     * Holds the device location as a point. It is only used to prefill startPoi, through
     * locateStartPoi.
     */
    private BRPoi currentPoi;

    private StringBuilder premiumWords;


    private String cityName;
    private CityAttributeBean.SettingBean.ServiceBean serviceConfig;
    private CityAttributeBean.ServiceDescBean serviceDesc;
    /**
     * The coupon id sent with price and order requests. After every successful price result it
     * takes the server's coupon id, and a coupon event for this page replaces it.
     */
    private int couponsId;
    private BRPoi startPoi;
    /**
     * The offset carried by the last ScrollWithSelectTab event that the outer scroll listener
     * posted.
     */
    int scrollOffset = 0;
    private int topViewHeight;
    private int currentTabIndex;

    /**
     * A two-step scroll flag. When a target item lies below the visible range, scrollToPosition
     * sets this flag and the position, and the next scroll-state change scrolls again so the item
     * ends at the top.
     */
    private boolean pendingScroll;
    private int pendingScrollPosition;
    private int unfinishedOrderNum;
    /**
     * The driving route length in meters. A value of -1 means unknown or failed, which makes
     * validateOrder refuse. Prices round it to whole kilometers: for example, 12,600 m gives
     * Math.round(12.6) = 13.
     */
    private float distance = -1;

    /**
     * Points in request order: the start point, then every receiving row. buildPoiList and
     * syncPoiFloors rebuild it in place, and the list is handed to the address picker, price
     * requests, the order and the price detail screen.
     */
    private ArrayList<BRPoi> poiList = new ArrayList<>();


    private CityAttributeBean cityAttribute;
    private List<IntroductionServiceBean> introductionServices;
    /**
     * Has one entry per receiving row, in row order, with null for a row that has no address yet.
     * Any null blocks the route request and the order.
     */
    private List<BRPoi> receivingPois = new ArrayList<>();
    /**
     * Holds the floor strings of only those rows that have one, so a size below the row count
     * tells validateOrder that a floor is missing.
     */
    private List<String> receivingFloors = new ArrayList<>();
    DataConversionUtil dataConversion = new DataConversionUtil();
    private List<BaseAdapterDataBean> adapterItems = new ArrayList<>();
    CommonCharge commonCharge;
    CommentsPagesBean commentsPage;
    private CommonProblem commonProblem;
    /**
     * Starts true so the first onResume requests a price. The GetUserInfo event sets it again, so
     * the price is fetched anew on the next resume.
     */
    private boolean needsRefresh = true;
    /**
     * Set while a tab click drives the list, so that onScrolled does not reselect tabs against the
     * click. A finger-down on the list clears it. It is volatile because it is also written by the
     * synchronized tab code path.
     */
    private volatile boolean scrollingByTab = false;
    private int selectedCarIndex = 0;
    /**
     * Holds only the hint fade timers from addReceivingAddress. onPause clears them, so a fade
     * still waiting at that moment never runs.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    List<ConversationInfo> unreadConversations = new ArrayList<>();
    NewTimeSelectDialog timeSelectDialog;
    /**
     * Selected service times in epoch seconds, as validateOrder compares them with the current
     * time divided by 1000. The first entry is the transport time sent with prices and orders.
     */
    List<Long> serviceTimes = new ArrayList<>();

    private LayoutInflater layoutInflater;



    private Handler handler = new Handler();

    /**
     * Posted 200 ms after a car is selected. It reloads the charge data for the car then current
     * without the init flag, so the existing tab's items are replaced, and then it reprices.
     * onDestroyView removes it from the handler.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            loadCharge(carType, cityName, orderType, false);
            requestPrice();
        }
    };

    /**
     * Maps each built tab name to its tab index. As a LinkedHashMap it iterates in insertion
     * order, so buildTabsWhenLoaded appends list items in tab order.
     */
    private Map<String, Integer> tabIndexByName = new LinkedHashMap<>();
    private List<String> tabNames = new ArrayList<>();
    /**
     * Counts the tab loaders that have finished. It is compared against tabNames.size() in
     * buildTabsWhenLoaded.
     */
    private int loadedTabCount = 0;

    /**
     * Set to 100 for a scheduled time and 200 when the only chosen slot is an immediate one. It
     * stays 0 until the time dialog confirms, and it is sent with the order.
     */
    private int usedServeType;



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Registered here and unregistered in onDetach, so events are received for the whole time
        // the fragment is attached, even while no view exists.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageUuid = UUID.randomUUID().toString();
        StorageCityAttribute storageCityAttribute = new StorageCityAttribute();
        // The stored city attribute must be non-null, because onViewCreated reads its settings and
        // service descriptions without a null check.
        cityAttribute = storageCityAttribute.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_moving, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pending refresh runs and the layout listener both touch bound views, so they are removed
        // before unbind sets those view fields to null.
        handler.removeCallbacksAndMessages(null);
        nestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(SelectAddressResultEventBean eventBean) {
        switch (eventBean.getPosition()) {
            case 1:
                startPoi = eventBean.getPoi();
                startPoi.setDeliverType(1);
                address1TextView.setText(startPoi.getDeliverAddress());
                if (startPoi.getVlan() != 0) {
                    timeTextView.setText("");
                    serviceTimes.clear();
                }
                break;
            case 2:
                receivingPois.clear();
                for (int i = 0; i < llReceivingAddresses.getChildCount(); i++) {
                    if (llReceivingAddresses.getChildAt(i).getTag(R.id.addressuuid).equals(eventBean.getUuid())) {
                        BRPoi poi = eventBean.getPoi();
                        poi.setDeliverType(2);
                        llReceivingAddresses.getChildAt(i).setTag(R.id.addressvalue, poi);
                        TextView tvAddress = llReceivingAddresses.getChildAt(i).findViewById(R.id.tv_address);
                        tvAddress.setText(poi.getDeliverAddress());
                        if (poi.getVlan() != 0) {
                            timeTextView.setText("");
                            serviceTimes.clear();
                        }
                    }
                    BRPoi brpoi = (BRPoi) llReceivingAddresses.getChildAt(i).getTag(R.id.addressvalue);
                    if (brpoi != null) {
                        receivingPois.add(brpoi);
                    } else {
                        receivingPois.add(null);
                    }
                }
                break;
        }

        // The order type comes from the event, not from this fragment. If every address is set,
        // the picker's distance is used directly; otherwise requestRoute is called, and it returns
        // early while the start or last address is missing.
        if (eventBean.getOrderType() == 5) {
            if (!receivingPois.contains(null) && startPoi != null) {
                applyDistance(eventBean.dis);
            } else {
                requestRoute();
            }
        }
    }


    @Override
    public void onGlobalLayout() {
        if (nestedScrollView == null) {
            return;
        }
        int newHeight = nestedScrollView.getHeight();
        // Only reacting to a real height change matters here: setLayoutParams requests a new
        // layout, and that would call this listener again without end. The 10 dp side margins are
        // set on each new params object.
        if (lastContainerHeight != newHeight) {
            lastContainerHeight = newHeight;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lastContainerHeight);
            layoutParams.rightMargin = AndroidUtils.dpToPx(context, 10);
            layoutParams.leftMargin = AndroidUtils.dpToPx(context, 10);
            ll_recycle.setLayoutParams(layoutParams);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An open time dialog reloads its hot times whenever the screen comes back into view.
        if (timeSelectDialog != null) {
            timeSelectDialog.requestHotTime();
        }
        // Asks the conversation manager to reload its list with no callback, so that watchers such
        // as this fragment get fresh data for the message bar.
        ConversationManagerKit.getInstance().loadConversation(null);
        // Reprices once after creation and once after each GetUserInfo event; otherwise resuming
        // keeps the shown price.
        if (needsRefresh) {
            requestPrice();
            needsRefresh = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner playback and the conversation watcher are paired with onStop, so they are active
        // only while the fragment is started.
        videoBanner.start();
        ConversationManagerKit.getInstance().addMessageListWatcher(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        videoBanner.stop();
        ConversationManagerKit.getInstance().removeMessageListWatcher(this);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutInflater = LayoutInflater.from(context);

        // The global layout listener is added here and removed in onDestroyView.
        initVideoBanner();

        nestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);


        // The city config is scanned for service type 5. If more than one entry matches, the last
        // one wins.
        for (CityAttributeBean.SettingBean.ServiceBean serviceBean : cityAttribute.getSetting().getService()) {
            if (serviceBean.getType() == 5) {
                serviceConfig = serviceBean;
            }
        }
        for (CityAttributeBean.ServiceDescBean serviceDescBean : cityAttribute.getServiceDesc()) {
            if (serviceDescBean.getType() == 5) {
                serviceDesc = serviceDescBean;
            }
        }
        // Without a type-5 service the inputs and submit button are disabled and the price bar is
        // hidden. carType and cityName then keep their defaults, and setupBottomTabs still runs
        // with those values.
        if (serviceConfig == null) {
            inputAreaMyLinearLayout.setEnabled(false);
            submitButton.setEnabled(false);
            submitButton.setText("当前城市暂未开通");
            priceBarLinearLayout.setVisibility(View.GONE);
        } else {
            inputAreaMyLinearLayout.setEnabled(true);

            cityName = cityAttribute.getSetting().getCity();
            // The service must list at least one car, because the first car's type becomes the
            // starting carType.
            carType = serviceConfig.getCar().get(0).getType();
            orderType = serviceConfig.getType();
            if (serviceConfig.getPremiumWords() != null) {
                if (serviceConfig.getPremiumWords().length > 0) {
                    // Joins the configured premium words with newlines, with no trailing newline.
                    // For example, ["a", "b"] gives "a\nb".
                    premiumWords = new StringBuilder();
                    for (int i = 0; i < serviceConfig.getPremiumWords().length; i++) {
                        premiumWords.append(serviceConfig.getPremiumWords()[i]);
                        if (i < serviceConfig.getPremiumWords().length - 1) {
                            premiumWords.append("\n");
                        }
                    }
                }
            }

            // The order of these steps matters. The car pager sets the attribute texts, the time
            // config is saved, and bindStartAndTimeClicks adds the first receiving row and tries
            // to prefill the start address from the stored location.
            initCarPager();
            saveTimeConfig();

            bindStartAndTimeClicks();
            bindPriceAndSubmit();
        }

        setupBottomTabs();
    }


    @TargetApi(23)
    private void setupBottomTabs() {
        // Tab order follows seqConfs. Known names start their loader and are added to tabNames;
        // other names are skipped.
        if (!ListUtils.isEmpty(cityAttribute.getSeqConfs())) {
            // Each known name starts its loader before the name is added to tabNames. Every loader
            // later reports once, either to buildTabsWhenLoaded or to dropTab.
            for (int i = 0; i < cityAttribute.getSeqConfs().size(); i++) {
                String name = cityAttribute.getSeqConfs().get(i).getName();
                if (name.equals("服务介绍")) {
                    loadIntroduction();
                } else if (name.equals("收费标准")) {
                    loadCharge(carType, cityName, orderType, true);
                } else if (name.equals("用户评价")) {
                    loadComments();
                } else if (name.equals("常见问题")) {
                    loadCommonProblems();
                } else {
                    continue;
                }
                tabNames.add(name);
            }
        }

        bottomTabAdapter = new CommonMovingBottomTabAdapter(context, adapterItems);
        linearLayoutManager = new CustomLinearLayoutManager(context);

        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        tabRv.setLayoutManager(linearLayoutManager);
        tabRv.setAdapter(bottomTabAdapter);
        tabRv.setNestedScrollingEnabled(false);
        bottomTabAdapter.setItemClickListener(new CommonMovingBottomTabAdapter.onItemClick() {
            @Override
            public void onLoadMore(int type, int index) {
                // Replaces the load-more placeholder at index with the stored extra items of that
                // type. It then lets dataConversion move the later tabs' start positions, before
                // the whole list is redrawn.
                adapterItems.remove(index);
                adapterItems.addAll(index, dataConversion.getLoadMoreData().get(type));
                dataConversion.updateAfterLoadMore(dataConversion.getTabIndex(index), tabLayout.getTabCount(), type);
                bottomTabAdapter.notifyDataSetChanged();
            }

            @Override
            public void onImageClick(int position, ArrayList<String> data, ArrayList<SquareImageView> views) {
                PhotoViewDialogFragment.newInstance(position,
                        data).show(getChildFragmentManager(), "photoViewDialog");
            }

            @Override
            public void onCommentMoreClick() {
                CommonUtils.trackEvent("Ordinarymove_middle_call");
                // This callback tracks the event and then places a phone call to the fixed number.
                AndroidUtils.callPhone(context, "4000000000");
            }

            @Override
            public void onTabMoreClick(ItemTabTitle data) {
                WebViewActivity.startWebViewWithOrderType(context, data.getMoreUrl(), data.getTitle(), orderType, 0);

            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling down: the inner list may scroll on its own only once the top view is
                // fully scrolled past. Inside a 38 dp band around the top view's bottom edge, an
                // offset is posted. For example, with the top view 1000 px high and 38 dp equal to
                // 114 px, a move from 1020 to 1050 posts 30. A jump from 800 to 1050 posts 114 +
                // 1050 − 1000 = 164.
                if (scrollY > oldScrollY) {
                    topViewHeight = llTopView.getHeight();
                    if (scrollY >= topViewHeight) {
                        tabRv.setNestedScrollingEnabled(true);
                    }
                    if (Math.abs(scrollY - topViewHeight) <= AndroidUtils.dpToPx(context, 38)) {
                        if (Math.abs(oldScrollY - topViewHeight) < AndroidUtils.dpToPx(context, 38)) {
                            scrollOffset = scrollY - oldScrollY;
                        } else {
                            scrollOffset = AndroidUtils.dpToPx(context, 38) + scrollY - topViewHeight;
                        }
                        EventBus.getDefault().post(new ScrollWithSelectTab(true, scrollOffset));
                    }

                } else if (scrollY < oldScrollY) {
                    topViewHeight = llTopView.getHeight();
                    if (Math.abs(oldScrollY - topViewHeight) <= AndroidUtils.dpToPx(context, 38)) {
                        if (Math.abs(scrollY - topViewHeight) <= AndroidUtils.dpToPx(context, 38)) {
                            scrollOffset = scrollY - oldScrollY;
                        } else {
                            scrollOffset = llTopView.getHeight() - AndroidUtils.dpToPx(context, 38) - oldScrollY;
                        }

                        EventBus.getDefault().post(new ScrollWithSelectTab(false, scrollOffset));
                    }

                    tabRv.setNestedScrollingEnabled(false);


                }
            }
        });

        tabRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A finger-down means the user is scrolling the list, so onScrolled resumes moving
                // the tab selection to follow the list.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    scrollingByTab = false;
                }
                return false;
            }

        });
        tabRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This is the second step of scrollToPosition's far-below case. The first smooth
                // scroll has settled with the target visible, so scrolling again lands it at the
                // top.
                if (pendingScroll) {
                    pendingScroll = false;
                    scrollToPosition(linearLayoutManager, recyclerView, pendingScrollPosition);
                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Maps the first visible item to the tab that owns it, and selects that tab only
                // when it differs from the current one.
                if (!scrollingByTab) {
                    int item = dataConversion.getTabIndex(linearLayoutManager.findFirstVisibleItemPosition());
                    if (currentTabIndex != item) {
                        tabLayout.getTabAt(item).select();
                    }
                    currentTabIndex = item;
                }

            }
        });
    }


    /**
     * The location is used as the start address only when none is chosen yet and its city matches
     * the current city setting. Its vlan is then computed from the stored limit points.
     */
    private void locateStartPoi() {
        // Requires currentPoi to be non-null; both callers check this first.
        String city = currentPoi.getDeliverCity();

        if (startPoi == null && CityDataUtils.isSameCity(context, city, ConfigUtils.getInstance(context).getString(ConfigEnum.CURRECT_CITY))) {
            startPoi = currentPoi;
            startPoi.setDeliverType(1);
            StorageLimeitPoint storageLimeitPoint = new StorageLimeitPoint();
            List<LimitPointBean> pointList = (List<LimitPointBean>) storageLimeitPoint.get();
            int vlan = PointUtils.getVlan(context, startPoi.getDeliverLat(), startPoi.getDeliverLng()
                    , CommonUtils.formatDistrict(startPoi.getDeliverDistrict()), pointList);
            startPoi.setVlan(vlan);
            // This can run from a location event after the view has been unbound, and the TextView
            // field is null at that point.
            if (address1TextView != null) {
                address1TextView.setText(startPoi.getDeliverAddress());
            }
        }
    }

    /**
     * 根据类目滚动到对应的位置
     *
     * @param manager
     * @param n
     */
    @TargetApi(23)
    public void scrollToPosition(LinearLayoutManager manager, RecyclerView recyclerView, int n) {
        // Brings item n to the top of the list. If n is at or above the first visible item, a
        // smooth scroll brings it in. If n is visible, the list scrolls by that child's top
        // offset; for example, with the first visible at 3 and n = 5, child 2's top is used. If n
        // is below the last visible item, the smooth scroll stops with n at the bottom, so a
        // second pass is queued.
        scrollingByTab = true;
        int firstItemPosition = manager.findFirstVisibleItemPosition();
        int lastItemPosition = manager.findLastVisibleItemPosition();
        if (n <= firstItemPosition) {
            recyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItemPosition) {
            int top = recyclerView.getChildAt(n - firstItemPosition).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            recyclerView.smoothScrollToPosition(n);
            pendingScrollPosition = n;
            pendingScroll = true;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfo(GetUserInfo info) {
        needsRefresh = true;
    }



    /**
     * Rows without a floor tag are skipped, so the list is compacted, not indexed by row.
     */
    public void collectFloors() {
        receivingFloors.clear();
        for (int i = 0; i < llReceivingAddresses.getChildCount(); i++) {
            if (llReceivingAddresses.getChildAt(i).getTag(R.id.addressfloor) != null) {
                receivingFloors.add((String) llReceivingAddresses.getChildAt(i).getTag(R.id.addressfloor));
            }
        }
    }

    /**
     * Null entries are kept so that each index still matches its row. requestRoute and
     * validateOrder rely on that.
     */
    private void collectReceivingPois() {
        receivingPois.clear();
        for (int i = 0; i < llReceivingAddresses.getChildCount(); i++) {
            if (llReceivingAddresses.getChildAt(i).getTag(R.id.addressvalue) != null) {
                receivingPois.add((BRPoi) llReceivingAddresses.getChildAt(i).getTag(R.id.addressvalue));
            } else {
                receivingPois.add(null);
            }
        }
    }


    /**
     * Each array element is turned back into JSON text and mapped with Gson. Any exception,
     * including one from a non-object element, ends the loop, and the items parsed so far are
     * returned. On bad input the list is empty or partial.
     */
    public List<IntroductionServiceBean> parseIntroduction(String jsonData) {
        List<IntroductionServiceBean> dataBeans = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonData);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                String beanSting = jsonObject.toString();
                IntroductionServiceBean dataBean = gson.fromJson(beanSting, IntroductionServiceBean.class);
                dataBeans.add(dataBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataBeans;
    }


    @Override
    public void onLoadMore(int type, int position) {
        adapterItems.remove(position);
        adapterItems.addAll(position, dataConversion.getLoadMoreData().get(type));
        dataConversion.updateAfterLoadMore(dataConversion.getTabIndex(position), tabLayout.getTabCount(), type);
        bottomTabAdapter.notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupDismiss(GroupDisMissEvent groupDisMissEvent) {
        // Reloads conversations so that a dismissed group no longer counts as unread in the
        // message bar.
        ConversationManagerKit.getInstance().loadConversation(null);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationMessage(LocationMessageEvent message) {
        // A null point is ignored. Otherwise the location may fill the start address, as long as
        // none is set yet.
        currentPoi = message.getBrPoi();
        if (currentPoi != null) {
            locateStartPoi();
        }
    }


    /**
     * 拼接派单需要的地址信息，会自动把新加地址都加在最后
     *
     * @param brPoi
     */
    final void addReceivingAddress(BRPoi brPoi) {
        // Reserves a null slot for the new row. The slot stays null, even when brPoi is given,
        // until receivingPois is rebuilt from the row tags.
        receivingPois.add(null);
        // This random id marks the row. The address picker receives it, and
        // SelectAddressResultEventBean returns it, so the result reaches this row.
        final String olatitude = UUID.randomUUID().toString();
        final View view = layoutInflater.inflate(R.layout.receiving_address_item, null);
        view.setTag(R.id.addressuuid, olatitude);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        ImageView iconA = view.findViewById(R.id.iv_icon);
        final TextView addressTextView = view.findViewById(R.id.tv_address);
        LinearLayout addressLinearLayout = view.findViewById(R.id.ll_address_line);
        final TextView floorTextView = view.findViewById(R.id.tv_floor);
        final TextView toastTextView = view.findViewById(R.id.tv_toast);
        addressTextView.setMaxWidth(AndroidUtils.getDisplayWidth(context) - AndroidUtils.dpToPx(context, 160));
        // The first two rows start with the add listener. From the third row on, the new row
        // itself shows a delete icon, and after the previous row is also turned into delete below,
        // no row offers add until one is removed.
        if (llReceivingAddresses.getChildCount() < 2) {
            iconA.setOnClickListener(new AddReceivingAddressClickListener(this));

        } else {
            iconA.setImageResource(R.drawable.icon_address_del);
            // Deleting a row rebuilds the floor and point lists, searches the route again, and
            // puts the add icon back on the row that is now last.
            iconA.setOnClickListener(v -> {
                llReceivingAddresses.removeView(view);
                collectFloors();
                collectReceivingPois();
                requestRoute();
                ImageView iconA1 = llReceivingAddresses.getChildAt(llReceivingAddresses.getChildCount() - 1).findViewById(R.id.iv_icon);
                iconA1.setImageResource(R.drawable.icon_address_add);
                iconA1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addReceivingAddress(null);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

        }

        // A hint shows on each row after the first for 3 seconds and then fades out over 500 ms.
        // The first row's hint is hidden at once.
        if (llReceivingAddresses.getChildCount() > 0) {
            Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                Disposable disposable;

                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                    disposables.add(d);
                }

                @Override
                public void onNext(Long aLong) {

                }

                @Override
                public void onError(Throwable e) {
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }

                @Override
                public void onComplete() {
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                    Animation alphaAnimation = new AlphaAnimation(1, 0);
                    alphaAnimation.setDuration(500);
                    alphaAnimation.setFillAfter(true);
                    alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (toastTextView != null) {
                                toastTextView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    toastTextView.startAnimation(alphaAnimation);
                }
            });
        } else {
            if (toastTextView != null) {
                toastTextView.setVisibility(View.GONE);
            }
        }

        addressLinearLayout.setOnClickListener(v -> {
            if (toastTextView != null) {
                toastTextView.setVisibility(View.GONE);
            }
            buildPoiList();
            // Finds this row's index by its uuid and passes index + 1 to the picker. For example,
            // the second row passes 2.
            int n = 1;
            for (int i = 0; i < llReceivingAddresses.getChildCount(); i++) {
                if (llReceivingAddresses.getChildAt(i).getTag(R.id.addressuuid).equals(olatitude)) {
                    n = i;
                }
            }

            CommonMoveSelectAddressActivity.start(context, 1, olatitude, n + 1, serviceDesc.getType(), poiList);
            CommonUtils.trackEvent("Ordinarymove_to");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // A given point is stored in the row tag with deliver type 2, the type used for receiving
        // points; the start point uses 1.
        if (brPoi != null) {
            brPoi.setDeliverType(2);
            view.setTag(R.id.addressvalue, brPoi);
            addressTextView.setText(brPoi.getDeliverAddress());
        }
        llReceivingAddresses.addView(view);
        if (llReceivingAddresses.getChildCount() >= 2) {
            View aView = llReceivingAddresses.getChildAt(llReceivingAddresses.getChildCount() - 2);
            ImageView iconA1 = llReceivingAddresses.getChildAt(llReceivingAddresses.getChildCount() - 2).findViewById(R.id.iv_icon);

            iconA1.setImageResource(R.drawable.icon_address_del);
            iconA1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llReceivingAddresses.removeView(aView);
                    ImageView iconA1 = llReceivingAddresses.getChildAt(llReceivingAddresses.getChildCount() - 1).findViewById(R.id.iv_icon);
                    iconA1.setImageResource(R.drawable.icon_address_add);
                    iconA1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            addReceivingAddress(null);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    collectFloors();
                    collectReceivingPois();
                    requestRoute();

                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

        }
        // The floor dialog's choices come from the stairs fees of the car selected when it opens,
        // so a row's floor options follow the current car.
        final MoveInFloorItemClick floorItemClick = new MoveInFloorItemClick(this, floorTextView, view);
        floorTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (toastTextView != null) {
                    toastTextView.setVisibility(View.GONE);
                }
                NewSelectFloorWheelDialog dialog = NewSelectFloorWheelDialog.newInstance
                        ("楼层费", (ArrayList)
                                serviceConfig.getCar().get(selectedCarIndex).getStairsFee());
                dialog.setOnFloorItemClick(floorItemClick);
                dialog.show(getChildFragmentManager(), "selectfloorDialog");

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }


    final void requestPrice() {
        // Shows the waiting text and hides the price bar until the request answers.
        tvPriceWaiting.setVisibility(View.VISIBLE);
        tvPriceWaiting.setText("价格计算中…");

        llPriceInnerBar.setVisibility(View.GONE);
        couponTextView.setVisibility(View.VISIBLE);
        // Rebuilds poiList with the floors before it is sent. This also creates an empty start
        // point if none is set.
        syncPoiFloors();
        // Rounds the distance in meters to kilometers. An unknown distance of -1 rounds to 0. When
        // no time has been chosen, the transport time is sent as 0.
        int kilo = Math.round(distance / 1000);
        long transTime = 0;
        if (serviceTimes.size() > 0) {
            transTime = serviceTimes.get(0);
        }
        final int checked = 1;
        OrderRequestParam orderRequestParam = new OrderRequestParam(cityName, carType, orderType, kilo, transTime, 0, couponsId, poiList, checked);
        RequestParams params = orderRequestParam.getParams();
        BravoNixNetworkApi.createService(BravoNixService.class).evaluatePrice(params).compose(RxHelper.composeWithFragment(this)).subscribe(new BaseObserver<CalculatedPriceResultBean>() {
            @Override
            public void onSuccess(CalculatedPriceResultBean result) {
                submitButton.setEnabled(true);
                priceResult = result;
                if (couponsId >= 0) {
                    couponsId = result.getCouponsId();
                }
                couponsId = result.getCouponsId();
                priceTextView.setVisibility(View.VISIBLE);
                priceTextView.setText(result.getShowPay() + "");
                tvPriceWaiting.setVisibility(View.GONE);
                llPriceInnerBar.setVisibility(View.VISIBLE);

                // The coupon line is built in this order. Without a login, a login hint is shown.
                // With no coupon (at most 0.001) and no premium, the base fare text plus the price
                // per extra kilometer is shown. With no coupon but a premium, only the premium
                // fare is shown. With a coupon, the deducted amount is shown, followed by the
                // premium when there is one. Amounts are wrapped in orange font tags that
                // Html.fromHtml renders.
                StringBuilder couponsString = new StringBuilder();

                StorageUserLoginInfo userLoginInfo = new StorageUserLoginInfo();
                if (!userLoginInfo.hasSessionId()) {
                    couponsString.append("登录后自动填充优惠券");

                } else if (result.getCouponsDisplay() <= 0.001) {
                    if (result.getFareInfo().getPremium().getRate() <= 0.001) {
                        couponsString.append(result.getFareInfo().getBasicInfo().getDesc() +
                                ",超出后" + result.getFareInfo().getExtraInfo().getUpPrice() + "元/公里");
                    } else {
                        couponsString.append("临时溢价" + "<font color=\"#FF5100\">" + result.getFareInfo().getPremium().getFare() + "</font>" + "元");
                    }
                } else {
                    if (result.getFareInfo().getPremium().getRate() <= 0.001) {
                        couponsString.append("券已抵扣" + "<font color=\"#FF5100\">" + result.getCouponsDisplay() + "</font>" + "元");
                    } else {
                        couponsString.append("券已抵扣" + "<font color=\"#FF5100\">" + result.getCouponsDisplay() + "</font>" + "元");
                        couponsString.append("," + "临时溢价" + "<font color=\"#FF5100\">" + result.getFareInfo().getPremium().getFare() + "</font>" + "元");
                    }

                }
                couponTextView.setText(Html.fromHtml(couponsString.toString()));
                if (couponsString.toString().isEmpty()) {
                    couponTextView.setVisibility(View.GONE);
                } else {
                    couponTextView.setVisibility(View.VISIBLE);
                    couponTextView.setText(Html.fromHtml(couponsString.toString()));
                }

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                tvPriceWaiting.setVisibility(View.VISIBLE);
                tvPriceWaiting.setText("价格计算失败，请稍后重试…");
                llPriceInnerBar.setVisibility(View.GONE);
                submitButton.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // Reports the computed distance from the start to the last receiving point, in
                // kilometers, only when every address is set and the route length is positive.
                if (startPoi != null && !receivingPois.contains(null)) {
                    if (distance > 0) {
                        CustomSensorsDataAPI.getInstance().reportCalcDist(startPoi.getDeliverLng() + "," + startPoi.getDeliverLat(),
                                receivingPois.get(receivingPois.size() - 1).getDeliverLng() + "," + receivingPois.get(receivingPois.size() - 1).getDeliverLat(),
                                Math.round(distance / 1000));
                    }
                }
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing its toast only when
     * asked: time, start, receiving addresses, start floor, receiving floors, then a known
     * distance. For example, with two rows and only one floor collected, 1 < 2 fails.
     */
    private boolean validateOrder(boolean showResultToast) {
        if (serviceTimes.size() == 0 || serviceTimes.get(0) == 0) {
            if (showResultToast) {
                Toast.makeText(context, "请选择搬家时间", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        if (startPoi == null) {
            if (showResultToast) {
                Toast.makeText(context, "请选择搬出地址", Toast.LENGTH_SHORT).show();
            }

            return false;
        }
        if (receivingPois.contains(null)) {
            if (showResultToast) {
                Toast.makeText(context, "请选择搬入地址", Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        if (TextUtils.isEmpty(floor1TextView.getText())) {
            if (showResultToast) {
                Toast.makeText(context, "请选择搬出楼层", Toast.LENGTH_SHORT).show();
            }

            return false;
        }

        if (receivingFloors == null || receivingFloors.isEmpty()) {
            if (showResultToast) {
                Toast.makeText(context, "请选择搬入楼层", Toast.LENGTH_SHORT).show();
            }

            return false;
        }
        if (receivingFloors.size() < llReceivingAddresses.getChildCount()) {
            if (showResultToast) {
                Toast.makeText(context, "请选择搬入楼层", Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        if (distance == -1) {
            if (showResultToast) {
                Toast.makeText(context, "价格计算失败，请重新选择订单地址后重试", Toast.LENGTH_SHORT).show();

            }

            return false;
        }
        // Passing validation can change state: a chosen time already in the past is moved to the
        // current second before the order uses it.
        if (serviceTimes.get(0) < new Date().getTime() / 1000) {
            serviceTimes.set(0, new Date().getTime() / 1000);
        }
        return true;
    }

    private void submitOrder() {
        StorageUserLoginInfo userLoginInfo = new StorageUserLoginInfo();
        // A login is required first. When it is missing, no validation runs and no toast is shown.
        if (!userLoginInfo.ensureLoggedIn(context)) {
            return;
        }
        if (!validateOrder(true)) {
            return;
        }
        // The button stays disabled until the order request answers, so repeated taps cannot send
        // the order twice.
        submitButton.setEnabled(false);
        // Floors are copied onto the points right before the order is built, so the order carries
        // the current floor choices.
        syncPoiFloors();
        PlaceOrderInfoBean placeOrderInfoBean = new PlaceOrderInfoBean();
        placeOrderInfoBean.setCarType(carType);
        placeOrderInfoBean.setKilometer(Math.round(distance / 1000));
        placeOrderInfoBean.setTransTime(serviceTimes.get(0));
        placeOrderInfoBean.setOrderCity(cityName);
        placeOrderInfoBean.setEndStairsNum(0);
        placeOrderInfoBean.setOrderType(serviceConfig.getType());
        placeOrderInfoBean.setOrderFrom("13");
        placeOrderInfoBean.setServiceTimes(serviceTimes);
        placeOrderInfoBean.setUsedServeType(usedServeType);
        OrderRequestParam orderRequest = new OrderRequestParam(couponsId, placeOrderInfoBean, poiList);
        BravoNixNetworkApi.createService(BravoNixService.class).updateOrder(orderRequest.getParams()).compose(RxHelper.composeWithFragment(this)).subscribe(new BaseObserver<OrderInfoBean>() {
            @Override
            public void onSuccess(OrderInfoBean data) {
                submitButton.setEnabled(true);
                if (data != null) {
                    // The created order is handed to the payment screen under order type 5.
                    PayCommonMovingOrderActivity.start(context, 5, data);
                } else {
                    Toast.makeText(context, "下单失败，请稍后重试", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                submitButton.setEnabled(true);
                Toast.makeText(context, TextUtils.isEmpty(errorMsg) ? "下单失败，请稍后重试" :
                        errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {

            }
        });
    }


    private void requestRoute() {
        // Needs a start point and at least one row. All rows but the last become waypoints, with
        // null rows skipped, and the last row is the destination. For example, [A, null, C] routes
        // through A to C, while [A, null] returns without a search.
        if (startPoi == null || receivingPois.size() <= 0) {
            return;
        }
        List<BRPoi> pois = new ArrayList<>();
        for (int i = 0; i < receivingPois.size() - 1; i++) {
            if (receivingPois.get(i) != null) {
                BRPoi brPoi = receivingPois.get(i);
                if (brPoi != null) {
                    pois.add(brPoi);
                }
            }
        }
        BRPoi terminal = receivingPois.get(receivingPois.size() - 1);
        if (terminal == null) {
            return;
        }
        // The route strategy comes from the service config. An empty waypoint list is passed as
        // null.
        AndroidUtils.searchDriveRoute(context, startPoi, terminal, pois.size() > 0 ? pois : null, serviceConfig.getLineStrategy(), new AndroidUtils.OnDriveRouteSearched() {
            @Override
            public void onRouteFound(DriveRouteResult result) {
                // The route length is stored in meters and triggers a new price. A failed search
                // sets the distance to -1 and disables submit until a later route succeeds.
                float meter = AndroidUtils.getRouteDistance(result.getPaths());
                distance = meter;
                requestPrice();
            }

            @Override
            public void onRouteSearchFailed(int errorCode) {
                distance = -1;
                tvPriceWaiting.setVisibility(View.VISIBLE);
                tvPriceWaiting.setText("价格计算失败，请稍后重试…");
                llPriceInnerBar.setVisibility(View.GONE);
                submitButton.setEnabled(false);
            }
        });
    }

    private void applyDistance(float meter) {
        // The distance supplied by the picker is stored as it is. A value of 0 or less shows the
        // failure text and hides the price and coupon text, without making a request.
        this.distance = meter;
        if (meter > 0) {
            requestPrice();
        } else {
            tvPriceWaiting.setVisibility(View.VISIBLE);
            tvPriceWaiting.setText("价格计算失败，请稍后重试…");
            priceTextView.setVisibility(View.GONE);
            couponTextView.setVisibility(View.GONE);
        }
    }

    private void buildPoiList() {
        poiList.clear();
        // A start point with zero latitude or longitude is treated as unset and cleared. This also
        // drops the empty placeholder that syncPoiFloors creates, so index 0 may be null.
        if (startPoi != null && (startPoi.getDeliverLat() == 0 || startPoi.getDeliverLng() == 0)) {
            startPoi = null;
        }
        poiList.add(startPoi);
        for (int i = 0; i < receivingPois.size(); i++) {

            poiList.add(receivingPois.get(i));
        }
    }


    private ArrayList<Integer> collectVlans() {
        // Lists the start's vlan, or 0, followed by the vlans of the receiving rows that have an
        // address. With no rows, a trailing 0 is added. For example, a start with vlan 2 and rows
        // [vlan 0, null] give [2, 0].
        ArrayList<Integer> vlans = new ArrayList<>();
        if (startPoi != null) {
            vlans.add(startPoi.getVlan());
        } else {
            vlans.add(0);
        }
        if (receivingPois != null && receivingPois.size() > 0) {
            for (int i = 0; i < receivingPois.size(); i++) {
                if (receivingPois.get(i) != null) {
                    vlans.add(receivingPois.get(i).getVlan());
                }
            }

        } else {
            vlans.add(0);
        }
        return vlans;
    }

    private void bindStartAndTimeClicks() {
        // The first receiving row is created here, so the screen always starts with one.
        addReceivingAddress(null);

        timeRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without per-car time config, the global reserve delay and maximum days are used,
                // and car types 2 and 3 get flag 1. With it, the entry keyed by
                // String.valueOf(carType) supplies all three values. For example, carType 3
                // without config gives currentStamp 1.
                long currentTimeStamp = serviceConfig.getTime().getServiceTypeConf() == null ? serviceConfig.getTime().getTimeDelayOfReserve() : serviceConfig.getTime().getServiceTypeConf().get(String.valueOf(carType)).getAppointment();
                int currentStamp = serviceConfig.getTime().getServiceTypeConf() == null ? 0 : serviceConfig.getTime().getServiceTypeConf().get(String.valueOf(carType)).getNoNowSertice();

                if (serviceConfig.getTime().getServiceTypeConf() != null) {
                    currentStamp = serviceConfig.getTime().getServiceTypeConf().get(String.valueOf(carType)).getNoNowSertice();
                } else {
                    if (carType == 2 || carType == 3) {
                        currentStamp = 1;
                    }
                }
                long months = serviceConfig.getTime().getServiceTypeConf() == null ? serviceConfig.getTime().getMaxSerivceDays() : serviceConfig.getTime().getServiceTypeConf().get(String.valueOf(carType)).getMaxSerivceDays();
                SelectTimeCommit commit = new SelectTimeCommit(cityName, orderType, carType, 0, collectVlans(), currentStamp
                        , (int) months,
                        (currentTimeStamp), serviceConfig.getTime().getTimeSpan(), sectionTimes, serviceConfig.getLimitRunSetting().get(String.valueOf(carType)));

                timeSelectDialog = new NewTimeSelectDialog(getActivity(), commit);
                timeSelectDialog.setPopupGravity(Gravity.BOTTOM);
                timeSelectDialog.showPopupWindow();
                timeSelectDialog.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        timeSelectDialog = null;
                    }
                });
                // On confirm, the earlier times are dropped and each slot's timestamp is
                // collected. A single slot with nowService 1 makes the choice immediate (200);
                // anything else is scheduled (100), and the label shows the first time. An empty
                // map leaves both the times and the label unchanged, and no new price is fetched.
                timeSelectDialog.setConfirmListener((map, currentTime) -> {
                    usedServeType = 100;
                    serviceTimes.clear();
                    if (sectionTimes != null) {
                        sectionTimes.clear();
                    }
                    if (map.size() > 0) {
                        sectionTimes = map;
                        for (Integer key : map.keySet()) {

                            if (map.size() == 1 && map.get(key).getNowService() == 1) {
                                usedServeType = 200;
                            }
                            Log.d(TAG, "选择的时间为" + map.get(key).getTimeStamp());
                            serviceTimes.add(map.get(key).getTimeStamp());
                        }
                        if (usedServeType == 100) {
                            timeTextView.setText(String.valueOf(TimeUtils.formatTimestamp(serviceTimes.get(0))));
                        } else if (usedServeType == 200) {
                            timeTextView.setText(getResources().getString(R.string.home_immediately));
                        } else {
                            timeTextView.setText("");
                        }

                        requestPrice();
                    }
                    if (timeSelectDialog != null) {
                        timeSelectDialog.dismiss();
                    }

                });
                SensorsDataAPI.sharedInstance().setViewID(view, "el-open-timepicker-" + orderType);
                CommonUtils.trackEvent("Ordinarymove_time");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });

        // Tries to prefill the start address from the stored location, under the same city rule as
        // location events.
        BRLocation location = new StorageNowLocationInfo().get();

        if (location != null) {
            currentPoi = new BRPoi(location);
        }

        if (currentPoi != null) {
            locateStartPoi();
        }
        address1TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildPoiList();
                // Opens the picker for the start address with no row id, passing the current
                // points.
                CommonMoveSelectAddressActivity.start(context, 0, null, 0, serviceDesc.getType(), poiList);
                CommonUtils.trackEvent("Ordinarymove_from");
                SensorsDataAPI.sharedInstance().setViewID(v, "el-move-out-address-" + orderType);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        floor1TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewSelectFloorWheelDialog dialog = NewSelectFloorWheelDialog.newInstance("楼层费", (ArrayList) serviceConfig.getCar().get(selectedCarIndex).getStairsFee());
                dialog.setOnFloorItemClick(new MoveOutFloorItemClick(CommonMovingFragment.this));
                dialog.show(getChildFragmentManager(), "selectfloorDialog");
                SensorsDataAPI.sharedInstance().setViewID(v, "el-move-out-floor-" + orderType);
                CommonUtils.trackEvent("Ordinarymove_fromfloor");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void syncPoiFloors() {
        // Rebuilds poiList as the start followed by every receiving slot. After this, startPoi is
        // never null: an empty one has zero coordinates, and buildPoiList clears it again.
        poiList.clear();
        {
            if (startPoi == null) {
                startPoi = new BRPoi();
            }
            poiList.add(startPoi);
            poiList.addAll(receivingPois);
        }
        // Each point takes its floor from the matching view, defaulting to "0". Index 0 reads the
        // start floor's tag, and index i reads row i − 1. For example, in [start, r1, r2], r2 uses
        // row 1.
        for (int i = 0; i < poiList.size(); i++) {
            BRPoi brPoi = poiList.get(i);

            if (brPoi != null) {
                if (i == 0) {
                    String number = "0";
                    if (floor1TextView.getTag(R.id.addressfloor) != null) {
                        number = (String) floor1TextView.getTag(R.id.addressfloor);

                    }
                    brPoi.setStairs_num(number);


                } else {
                    String number = (String) (llReceivingAddresses.getChildAt(i - 1).getTag(R.id.addressfloor) == null ? "0" : llReceivingAddresses.getChildAt(i - 1).getTag(R.id.addressfloor));
                    brPoi.setStairs_num(number);

                }
            }
        }
    }

    private void initCarPager() {
        carsViewPager.setClipChildren(false);
        carPagerAdapter = new CarImageViewPagerAdapter(context, serviceConfig.getCar());
        // Keeps three pages on each side of the current one alive, and the adapter itself listens
        // for page changes so it can report selections through onPageSelect.
        carsViewPager.setOffscreenPageLimit(3);
        carsViewPager.setAdapter(carPagerAdapter);
        carsViewPager.addOnPageChangeListener(carPagerAdapter);
        smartTabLayout.setViewPager(carsViewPager);
        carPagerAdapter.setOnPageSelectListener(new CarImageViewPagerAdapter.OnPageSelectListener() {
            @Override
            public void onPageSelect(int position) {
                selectCar(position);
            }
        });

        // The attribute texts describe the first car. selectCar rewrites them for the other cars,
        // and car type 20 gets a different third attribute.
        tvAttribute1.setText(serviceConfig.getCar().get(0).getEmployeeStr() + "全程搬运");
        tvAttribute2.setText("长宽高" + serviceConfig.getCar().get(0).getLwhStr());
        if (carType == 20) {
            tvAttribute3.setText("物品保护");
        } else {
            tvAttribute3.setText("随约随搬");
        }

        carsViewPager.setCurrentItem(0);
        carPagerAdapter.setOnPageClickListener(new CarImageViewPagerAdapter.OnPageClickListener() {
            @Override
            public void onPageClick(int position, View view) {
                // This local carType shadows the field and describes the selected car. With no car
                // link, a dialog is built from cached car info keyed by type, with a title chosen
                // by type 2, type 3 or any other; without cached info the click does nothing. With
                // a link, a web page opens.
                int carType = serviceConfig.getCar().get(selectedCarIndex).getType();
                if (StringUtils.isNullOrEmpty(serviceConfig.getCar().get(selectedCarIndex).getCarLink())) {
                    CarInfo info = ConfigUtils.getInstance(context).getParcelable(ConfigEnum.CARTYPE_INFO, CarInfo.class);
                    if (info == null) {
                        return;
                    }
                    String carTitle = carType == 2 ? "中面车型说明" : (carType == 3 ? "小面车型说明" : "厢货车型说明");
                    CarInformationDialogFragment.newInstance((ArrayList) info.getCartypeWorks().get("" + carType),
                            (ArrayList) serviceConfig.getCar().get(selectedCarIndex).getDescimg(), carTitle)
                            .show(getChildFragmentManager(), "CarInformationDialogFragment");

                } else {
                    WebViewActivity.startWebViewWithOrderType(context, serviceConfig.getCar().get(selectedCarIndex).getCarLink(),
                            "车型说明", orderType, carType);
                }
                SensorsDataAPI.sharedInstance().setViewID(view, "el-car-detail-" + carType);
            }
        });

        smartTabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                View view = smartTabLayout.getTabAt(position);
                int carType = serviceConfig.getCar().get(position).getType();
                SensorsDataAPI.sharedInstance().setViewID(view, "el-car-type-" + carType);
            }
        });
    }

    private void selectCar(int position) {
        // Changing the car clears the chosen time, because time settings are looked up per car.
        selectedCarIndex = position;
        carType = serviceConfig.getCar().get(position).getType();

        if (sectionTimes != null) {
            sectionTimes.clear();
        }
        serviceTimes.clear();
        timeTextView.setText("");

        tvAttribute1.setText(serviceConfig.getCar().get(position).getEmployeeStr() + "全程搬运");
        tvAttribute2.setText("长宽高" + serviceConfig.getCar().get(position).getLwhStr());
        if (carType == 20) {
            tvAttribute3.setText("物品保护");
        } else {
            tvAttribute3.setText("随约随搬");
        }
        CommonUtils.trackEvent("Ordinarymove_cartype");

        // Each selection posts its own refresh, which runs 200 ms later using whatever carType is
        // current at that moment.
        handler.postDelayed(refreshRunnable, 200);
        CustomSensorsDataAPI.getInstance().trackOrder("CarSwiper", 5, carType);
    }

    private void initVideoBanner() {
        List<CityAttributeBean.IndexvideoBean> data = cityAttribute.getIndexvideo();
        // With no videos, the whole card is hidden and the banner is never set up.
        if (data == null || data.size() == 0) {
            mediumCardview.setVisibility(View.GONE);
            return;
        }
        mediumCardview.setVisibility(View.VISIBLE);
        // The height is (screen width − 18 dp) × 0.37. For example, with 1080 px and 18 dp = 54
        // px, 1026 × 0.37 = 379.62, which the cast cuts to 379.
        int bannerHeight = (int) ((AndroidUtils.getDisplayWidth(context) - AndroidUtils.dpToPx(context, 18)) * 0.37);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bannerHeight);
        videoBanner.setLayoutParams(layoutParams);
        videoBanner.addBannerLifecycleObserver(this).setAdapter(new VideoBannerAdapter(data))
                .setIndicator(new CustomIndicator(context)).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                CityAttributeBean.IndexvideoBean videoBean = (CityAttributeBean.IndexvideoBean) data;
                // Items of type 0 open the guarantee dialog, while every other type plays its
                // video.
                if (videoBean.getType() == 0) {
                    new NewGuaranteeDialog(context, cityAttribute.getGuarantee_b4())
                            .setPopupGravity(Gravity.CENTER).showPopupWindow();
                } else {
                    VideoPlayActivity.start(context, videoBean.getVideoUrl());
                }
            }
        });
    }

    private void bindPriceAndSubmit() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAPI.sharedInstance().setViewID(v, "btn-submit-order-" + orderType);
                submitOrder();
                CommonUtils.trackEvent("Ordinarymove_confirmorder");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        llPriceInnerBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StorageUserLoginInfo userLoginInfo = new StorageUserLoginInfo();
                // Needs a login and a valid order, with toasts, and then a price result; without a
                // price result it only tracks the click.
                if (!userLoginInfo.ensureLoggedIn(context)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (!validateOrder(true)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (priceResult != null) {
                    syncPoiFloors();
                    // Uses the same rounding as requestPrice, so the detail screen gets the same
                    // kilometers as the shown price.
                    int km = Math.round(distance / 1000f);
                    long transTime = 0;
                    if (serviceTimes.size() > 0) {
                        transTime = serviceTimes.get(0);
                    }
                    NewPredictCoastDetail1Activity.start((Activity) context, priceResult, poiList, carType, km, transTime, couponsId, pageUuid, orderType);
                }

                CommonUtils.trackEvent("Ordinarymove_price");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
    }

    private void loadIntroduction() {
        // Reads the bundled JSON asset, parses it in map, stores the result, and then reports to
        // the tab barrier.
        Observable.just("introductionService.json").map(new Function<String, List<IntroductionServiceBean>>() {
            @Override
            public List<IntroductionServiceBean> apply(String s) throws Exception {
                String jsonData = ReadAssetsUtils.readAssetFile(context, s);
                return parseIntroduction(jsonData);
            }
        }).compose(RxHelper.composeWithFragment(this)).subscribe(new Consumer<List<IntroductionServiceBean>>() {
            @Override
            public void accept(List<IntroductionServiceBean> dataBeans) throws Exception {
                introductionServices = dataBeans;
                buildTabsWhenLoaded();
            }
        });
    }

    private void saveTimeConfig() {
        // Copies the service's time settings into a TimeConfigBean and stores it in MMKV under the
        // key com_mov_time.
        CityAttributeBean.SettingBean.ServiceBean.TimeBean timeBean = serviceConfig.getTime();
        TimeConfigBean timeConfig = new TimeConfigBean();

        timeConfig.setTimeSpan(timeBean.getTimeSpan());
        timeConfig.setTimeDelayOfReserve(timeBean.getTimeDelayOfReserve());
        timeConfig.setOpenTime(timeBean.getOpenTime());
        timeConfig.setCloseTime(timeBean.getCloseTime());
        timeConfig.setMaxSerivceDays(timeBean.getMaxSerivceDays());
        timeConfig.setServertimestamp(timeBean.getServertimestamp());
        timeConfig.setWaitTimeOfDeploy(timeBean.getWaitTimeOfDeploy());
        timeConfig.setWaitTimeOfConfirm(timeBean.getWaitTimeOfConfirm());
        timeConfig.setServiceTypeConf(timeBean.getServiceTypeConf());
        MMKV.defaultMMKV().encode("com_mov_time", timeConfig);
    }

    /**
     * With init true, this is the initial tab load: a result or a failure reports to the barrier,
     * and an empty result drops the tab. With init false, it refreshes the existing charge tab in
     * place.
     */
    private void loadCharge(int carType, String cityName, int orderType, boolean init) {
        RequestParams params = new RequestParams();
        params.put("city", cityName);
        params.put("ordertype", orderType + "");
        params.put("cartype", carType + "");
        BaseObserver observable = new BaseObserver<CommonCharge>() {
            @Override
            public void onSuccess(CommonCharge data) {
                if (data != null) {
                    commonCharge = data;
                    if (init) {
                        buildTabsWhenLoaded();
                    } else {
                        try {
                            // Removes every item flagged removable, inserts the new charge items
                            // at the charge tab's start position, and moves the later positions.
                            // Any exception, such as the charge tab not existing yet, skips the
                            // refresh without a message.
                            int index = dataConversion.getTabPositions().get(tabIndexByName.get("收费标准"));
                            Iterator<BaseAdapterDataBean> itr = adapterItems.iterator();
                            while (itr.hasNext()) {
                                BaseAdapterDataBean baseAdapterDataBean = itr.next();
                                if (baseAdapterDataBean.isCanRemove()) {
                                    itr.remove();
                                }
                            }
                            adapterItems.addAll(index, dataConversion.convertCharge(commonCharge, tabIndexByName.get("收费标准")));
                            dataConversion.updateAfterChargeRefresh((tabIndexByName.get("收费标准")), tabLayout.getTabCount());
                            bottomTabAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }

                    }
                } else {
                    if (init) {
                        dropTab("收费标准");
                    }

                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                if (init) {
                    buildTabsWhenLoaded();
                }
            }

            @Override
            public void onFinish() {

            }
        };
        BravoNixNetworkApi.createService(BravoNixService.class).getFees(params).
                compose(RxHelper.composeWithFragment(this)).subscribe(observable);


    }

    private void loadComments() {
        RequestParams requestParams = new RequestParams();
        // Asks for the first page of two comments that include images, for the current order type.
        requestParams.put("pageSize", "2");
        requestParams.put("pageIndex", "1");
        requestParams.put("onlyImg", "1");
        requestParams.put("ordertype", "" + orderType);
        BravoNixNetworkApi.createService(BravoNixService.class).getGoodComments(requestParams).compose(RxHelper.composeWithFragment(this)).subscribe(new BaseObserver<CommentsPagesBean>() {
            @Override
            public void onSuccess(CommentsPagesBean data) {
                // A detached fragment or an empty page drops the tab. Otherwise the page is
                // stored, posted on EventBus, and counted. A failure counts without data.
                if (isAdded() && data != null && !data.getList().isEmpty()) {
                    commentsPage = data;
                    EventBus.getDefault().post(commentsPage);
                    buildTabsWhenLoaded();
                } else {
                    dropTab("用户评价");
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                buildTabsWhenLoaded();
            }

            @Override
            public void onFinish() {

            }
        });
    }


    private void loadCommonProblems() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("city", cityName);
        requestParams.put("ordertype", "" + orderType);

        BravoNixNetworkApi.createService(BravoNixService.class).getIndexFaq(requestParams).compose(RxHelper.composeWithFragment(this)).subscribe(new BaseObserver<CommonProblem>() {
            @Override
            public void onSuccess(CommonProblem result) {
                // An empty or missing FAQ list drops the tab, while a request failure still counts
                // toward the barrier.
                if (result != null && result.getIndexFaqs().size() > 0) {
                    commonProblem = result;
                    buildTabsWhenLoaded();
                } else {
                    dropTab("常见问题");
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                buildTabsWhenLoaded();
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * A loader whose result is empty leaves its tab out: its name goes from tabNames and the
     * barrier is checked again without counting it, so the tabs are built even when it answers
     * last.
     */
    private synchronized void dropTab(String name) {
        tabNames.remove(name);
        // Removing the name lowers the target, and undoing this loader's count lets
        // buildTabsWhenLoaded's increment stand for it.
        loadedTabCount--;
        buildTabsWhenLoaded();
    }

    /**
     * Barrier for the bottom tabs. Each tab loader calls this once when it finishes, on success or
     * on failure; one whose result is empty calls dropTab instead. Tabs and list items are built
     * only on the call where the count equals the current size of tabNames; every other call
     * returns without building. synchronized makes the increment and the compare one step.
     */
    private synchronized void buildTabsWhenLoaded() {
        // A missing or finishing activity returns before counting, so after that the barrier never
        // completes for this fragment.
        if (getActivity() == null || getActivity().isFinishing()) {

            return;
        }
        // For example, with four names: the introduction counts 1, the charge counts 2, empty
        // comments call dropTab so the size becomes 3 and the count goes 1 then 2, and the FAQ
        // counts 3, which equals 3 and builds.
        loadedTabCount++;
        if (loadedTabCount != tabNames.size()) {
            return;
        }
        ll_recycle.setVisibility(View.VISIBLE);
        for (int i = 0; i < tabNames.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabNames.get(i));
            tabLayout.addTab(tab);
            tabIndexByName.put(tabNames.get(i), i);
        }
        attachTabClickListeners();


        // Items are appended in tab order, and each converter is given its tab index so that
        // dataConversion can record where each tab starts.
        Set<String> strings = tabIndexByName.keySet();
        for (String key : strings) {
            int index = tabIndexByName.get(key);
            if (key.equals("服务介绍")) {
                adapterItems.addAll(dataConversion.convertIntroduction(introductionServices, index));
            } else if (key.equals("收费标准")) {
                adapterItems.addAll(dataConversion.convertCharge(commonCharge, index));

            } else if (key.equals("用户评价")) {
                adapterItems.addAll(dataConversion.convertComments(commentsPage, index));
            } else if (key.equals("常见问题")) {
                adapterItems.addAll(dataConversion.convertProblems(commonProblem, index));
            }
        }

        bottomTabAdapter.notifyDataSetChanged();

    }


    private void attachTabClickListeners() {


        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                return;
            }
            // TabLayout.Tab does not expose its view here, so its private view field is read by
            // reflection and given a click listener. The tab index is stored as the view's tag. A
            // null tab or view stops the loop.
            Class<?> tabClass = tab.getClass();
            Field tabViewField = null;
            try {
                tabViewField = tabClass.getDeclaredField("view");
                tabViewField.setAccessible(true);
                View tabView = (View) tabViewField.get(tab);
                if (tabView == null) {
                    return;
                }
                tabView.setTag(i);
                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int position = (int) tabView.getTag();
                        currentTabIndex = position;
                        // Clicking the tab that is already selected does nothing beyond tracking.
                        if (tabLayout.getTabAt(position).isSelected()) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        String name = tabLayout.getTabAt(position).getText().toString();
                        if (name.equals("服务介绍")) {
                            CommonUtils.trackEvent("Ordinarymove_tab_introduce");
                        } else if (name.equals("收费标准")) {
                            CommonUtils.trackEvent("Ordinarymove_tab_charge");
                        } else if (name.equals("用户评价")) {
                            CommonUtils.trackEvent("Ordinarymove_tab_comment");
                        } else if (name.equals("常见问题")) {
                            CommonUtils.trackEvent("Ordinarymove_tab_faq");
                        }
                        scrollingByTab = true;
                        if (nestedScrollView.getScaleY() < llTopView.getHeight()) {
                            nestedScrollView.fullScroll(View.FOCUS_DOWN);
                        }
                        // Scrolls the list to the first item of the clicked tab, using position 0
                        // when that tab has no recorded start.
                        int textView = 0;
                        if (dataConversion.getTabPositions().get(position) != null) {
                            textView = dataConversion.getTabPositions().get(position);
                        }
                        scrollToPosition(linearLayoutManager, tabRv, textView);

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }


    @Subscribe
    public void onEventMainThread(SelectTabWithScroll rv) {
        // The tab index in the event is mapped to that tab's first list position, and the list
        // scrolls there.
        int index = dataConversion.getTabPositions().get(rv.tabIndex);
        scrollToPosition(linearLayoutManager, tabRv, index);

    }


    @Override
    public void updateMessageItem(ConversationProvider provider, List<ConversationInfo> conversations) {
        // Keeps only conversations with unread messages, then refreshes the order count and the
        // bar.
        unreadConversations.clear();
        if (conversations != null) {
            for (int i = 0; i < conversations.size(); i++) {
                if (conversations.get(i).getUnRead() > 0) {
                    unreadConversations.add(conversations.get(i));
                }
            }
        }
        loadUnfinishedOrderCount();

    }

    private void loadUnfinishedOrderCount() {
        StorageUserLoginInfo userLoginInfo = new StorageUserLoginInfo();
        // Without a login, or with unread messages, the order request is skipped and the count is
        // set to 0, because unread messages take the bar first.
        if (!userLoginInfo.hasSessionId() || unreadConversations.size() > 0) {
            unfinishedOrderNum = 0;
            refreshMessageBar();
            return;
        }
        RequestParams params = new RequestParams();
        BravoNixNetworkApi.createService(BravoNixService.class).getInServiceOrder(params).
                compose(RxHelper.composeWithFragment(this)).
                subscribe(new BaseObserver<ServiceOrderNumber>() {
                    @Override
                    public void onSuccess(ServiceOrderNumber data) {
                        if (data != null) {
                            unfinishedOrderNum = data.getOrdernum();
                            // An order flag of 3000 or more triggers an IM login with the cached
                            // signature.
                            if (data.getOrderflag() >= 3000) {
                                ImUtils.loginWithCachedSign(context);
                            }
                            refreshMessageBar();
                        } else {
                            unfinishedOrderNum = 0;
                            refreshMessageBar();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        refreshMessageBar();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void refreshMessageBar() {
        if (getActivity() == null) {
            return;
        }
        int oldVisibility = cvMessageBar.getVisibility();
        // Unread messages win and open a chat with the first unread conversation. Otherwise an
        // order in service opens its detail screen. Otherwise the city notice scrolls as a
        // closable marquee, and when there is no notice content the bar is hidden.
        if (unreadConversations.size() > 0 || unfinishedOrderNum != 0) {
            ivMessageClose.setVisibility(View.GONE);
            ivMessageIcon.setVisibility(View.VISIBLE);
            cvMessageBar.setVisibility(View.VISIBLE);
            tvMessage1.setVisibility(View.VISIBLE);
            if (unreadConversations.size() > 0) {
                tvMessage1.setText("您的订单有新消息了，点击查看 >>");
                cvMessageBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (unreadConversations.size() > 0) {
                            ChatInfo chatInfo = new ChatInfo();
                            chatInfo.setType(2);
                            chatInfo.setId(unreadConversations.get(0).getId());
                            Intent intent = new Intent(ApplicationController.getInstance(), ChatActivity.class);
                            intent.putExtra("chatInfo", chatInfo);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ApplicationController.getInstance().startActivity(intent);

                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            } else if (unfinishedOrderNum != 0) {
                tvMessage1.setText("您有一个正在服务的订单，点击查看 >>");
                cvMessageBar.setOnClickListener(v -> {
                    NewCommonMovingOrderDetailActivity.start(context, unfinishedOrderNum + "", 0L);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                // When the bar newly appears for an order in service, a −38 dp offset is posted so
                // the tab views shift. The unread branch posts no offset.
                if (oldVisibility != cvMessageBar.getVisibility()) {
                    EventBus.getDefault().post(new ScrollWithSelectTab(false, -AndroidUtils.dpToPx(context, 38), true));

                }

            }
        } else {
            // Without a notice config the bar keeps its visibility; only the close button gets its
            // listener.
            CityAttributeBean.SettingBean.ServiceBean.NoticeBean noticeBean = serviceConfig == null ? null : serviceConfig.getNotice();
            if (noticeBean != null) {
                String noticeContent = noticeBean.getContent();
                String noticeIconUrl = noticeBean.getIcon();
                if (!TextUtils.isEmpty(noticeContent)) {
                    cvMessageBar.setVisibility(View.VISIBLE);
                    tvMessage1.setText(noticeContent);
                    tvMessage1.setSelected(true);
                    tvMessage1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    tvMessage1.setMarqueeRepeatLimit(-1);
                    tvMessage1.setSingleLine(true);
                    ivMessageIcon.setVisibility(View.GONE);
                    ivMessageClose.setVisibility(View.VISIBLE);
                    cvMessageBar.setOnClickListener(v -> {

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                } else {
                    cvMessageBar.setVisibility(View.GONE);
                }
            }

            ivMessageClose.setOnClickListener(v -> {
                cvMessageBar.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });


            int newVisibility = cvMessageBar.getVisibility();
            if (oldVisibility != newVisibility && newVisibility == View.VISIBLE) {
                EventBus.getDefault().post(new ScrollWithSelectTab(false, -AndroidUtils.dpToPx(context, 38), true));
            }
        }


    }

    @Subscribe
    public void onEventMainThread(NewCouponsIdEventBean couponsIdEventBean) {
        // Only coupons picked for this page's id apply; the new id triggers a new price.
        if (couponsIdEventBean.getUuid().equals(pageUuid)) {
            couponsId = couponsIdEventBean.getCouponsId();
            requestPrice();
        }

    }
}
