/*
 * Builds the home screen from the current city's config. requestCityData fetches and stores the
 * config, and showTabs turns each supported service into a tab and a matching panel entry.
 * tabTypes and functions are filled together in the same order and read by the panel's click
 * handler to find a tab. EventBus stays registered for the fragment's whole life, while its views
 * exist only from onCreateView to onDestroyView, so the event handlers check viewPager first. The
 * drawer menu is built once per view, and each resume refreshes the user's phone line and the
 * banner check.
 */
package cn.bravonix.housemoving.newlevel.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.eventbusmode.MessageWrap;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.PersonCenterMenuItemBean;
import cn.bravonix.housemoving.mode.ShareInfoData;
import cn.bravonix.housemoving.mode.User;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.activity.AboutUsActivity;
import cn.bravonix.housemoving.newlevel.activity.FeedbacksActivity;
import cn.bravonix.housemoving.newlevel.activity.OrderListActivity;
import cn.bravonix.housemoving.newlevel.activity.WalletActivity;
import cn.bravonix.housemoving.newlevel.adapter.DrawlayoutAdapter;
import cn.bravonix.housemoving.newlevel.adapter.DynamicFragmentAdapter;
import cn.bravonix.housemoving.newlevel.adapter.FunctionsAdapter;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;
import cn.bravonix.housemoving.newlevel.beans.FunctionItemBean;
import cn.bravonix.housemoving.newlevel.beans.event.CityChangedEventBean;
import cn.bravonix.housemoving.newlevel.utils.BannerManager;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.storage.StorageCityAttribute;
import cn.bravonix.housemoving.storage.StorageUser;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;
import cn.bravonix.housemoving.ui.activity.SelectCurrentCityActivity;
import cn.bravonix.housemoving.ui.activity.SetActivity;
import cn.bravonix.housemoving.ui.activity.UserInfoActivity;
import cn.bravonix.housemoving.ui.activity.WebViewActivity;
import cn.bravonix.housemoving.ui.view.ScrollControlViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.trello.rxlifecycle3.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Main2Activity's last page: the title bar with the current city, one business tab for each service that the city
 * offers, the functions panel and the left drawer with the person-center menu.
 */
public class HomeFragment extends RxFragment {

    /**
     * The tags tie each drawer entry to its case in openMenuItem; they only need to be distinct
     * and to match the switch labels.
     */
    private static final String ORDER_TAG = "order";
    private static final String WALLET_TAG = "wallet";
    private static final String PRICE_INFO_TAG = "price_info";
    private static final String SUGGEST_TAG = "suggest";
    private static final String ABOUT_US_TAG = "about_us";
    private static final String SET_TAG = "set";

    ImageView centerImageView;
    TextView centerTextView;
    ImageView leftImageView;
    TextView leftTextView;
    ImageView rightImageView;
    TextView rightTextView;
    SmartTabLayout smartTabLayout;
    ScrollControlViewPager viewPager;
    Button reloadButton;
    ImageView loadingImageView;
    RelativeLayout loadingRelativeLayout;
    View viewGradient;
    ImageView ivFunctions;
    ImageView ivClose;
    RecyclerView rcvFunctions;
    LinearLayout llFunctionsPanel;
    TextView tvUnreadRedPoint;
    LinearLayout llLeft;
    TextView ivSubRight;
    ConstraintLayout centSelectCity;
    LinearLayout smartLinearLayout;
    RecyclerView drawRecycler;
    ImageView bottomImg;
    DrawerLayout drawLayout;
    RelativeLayout drawLayoutLeft;
    ImageView headIcon;
    TextView leftTvPhone;
    LinearLayout userInfoTop;
    View statusView;

    private Unbinder unbinder;
    private DynamicFragmentAdapter tabAdapter;
    /** Service type of each business tab, in tab order. */
    private final List<Integer> tabTypes = new ArrayList<>();
    /**
     * Shared by reference with functionsAdapter, so showTabs clears and refills this list in place
     * and then notifies the adapter instead of making a new list.
     */
    private final List<FunctionItemBean> functions = new ArrayList<>();
    private FunctionsAdapter functionsAdapter;
    /**
     * Kept in a field so the same instance is added in onCreateView and removed in onDestroyView;
     * the null check covers a call that arrives when the badge view is absent.
     */
    private final ConversationManagerKit.MessageUnreadWatcher unreadWatcher = new ConversationManagerKit.MessageUnreadWatcher() {
        @Override
        public void updateUnread(int count) {
            if (tvUnreadRedPoint != null) {
                tvUnreadRedPoint.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                tvUnreadRedPoint.setText(String.valueOf(count));
            }
        }
    };

    public static HomeFragment newInstance() {
        HomeFragment homeFragment = new HomeFragment();
        // An empty Bundle, so getArguments() is never null for this fragment.
        homeFragment.setArguments(new Bundle());
        return homeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than with the view, so city events arrive even when no view
        // exists; the handlers then skip the reload.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The init calls read the view fields, so they run after bind. requestCityData also needs
        // functionsAdapter, which initFunctions creates, to exist before showTabs notifies it.
        initTitle();
        initFunctions();
        initDrawer();
        reloadButton.setOnClickListener(v -> requestCityData());
        // Paired with removeUnreadWatcher in onDestroyView; the badge is shown only while the
        // unread count is above zero.
        ConversationManagerKit.getInstance().addUnreadWatcher(unreadWatcher);
        // Every new view fetches the city config again, even if tabs were built before.
        requestCityData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from login or the user screen updates the drawer
        // head.
        showUser();
        // Home resumes only while it is the shown page, so the daily banner waits for the city page of the first start.
        new BannerManager().checkAndShowBanner(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ConversationManagerKit.getInstance().removeUnreadWatcher(unreadWatcher);
        // The watcher is removed before unbinding, so no badge update reaches views that are being
        // released.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** A new city reloads the tabs; picking the same city again changes nothing. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityChanged(CityChangedEventBean event) {
        // The viewPager check drops the event when there is no view; the next onCreateView fetches
        // the config anyway.
        if (!event.isSameCity() && viewPager != null) {
            requestCityData();
        }
    }

    /** The city page that goes before home on the first start reports the chosen city with code 3. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityChosen(MessageWrap message) {
        if (message.getCode() == 3 && viewPager != null) {
            requestCityData();
        }
    }

    private void initTitle() {
        // The left title area opens the drawer from the left edge.
        llLeft.setOnClickListener(v -> drawLayout.openDrawer(Gravity.LEFT));
        centSelectCity.setOnClickListener(v -> SelectCurrentCityActivity.launch(getActivity(), true, false));
        tvUnreadRedPoint.setVisibility(View.GONE);
        // Shows the saved city name at once; a non-null config reply later replaces it with the
        // city name that reply carries.
        centerTextView.setText(ConfigUtils.getInstance(getContext()).getString(ConfigEnum.CURRECT_CITY));
    }

    /** Fetches the current city's config, as the city pickers do, then builds one tab per offered service. */
    private void requestCityData() {
        // The reload button and the loading cover swap visibility, so a retry after a failure
        // shows the loading state again.
        reloadButton.setVisibility(View.GONE);
        loadingRelativeLayout.setVisibility(View.VISIBLE);
        final Context context = getContext();
        RequestParams map = new RequestParams();
        map.put("update_time", "0");
        String city = ConfigUtils.getInstance(context).getString(ConfigEnum.CURRECT_CITY);
        // With no saved city, the request goes out without a city parameter.
        if (!TextUtils.isEmpty(city)) {
            map.put("city", city);
        }
        BravoNixNetworkApi
                .createService(BravoNixService.class)
                .getCityData(map)
                .compose(RxHelper.composeWithFragment(this))
                .subscribe(new BaseObserver<CityAttributeBean>() {
                    @Override
                    public void onSuccess(CityAttributeBean cityAttributeBean) {
                        // A reply that arrives after the view fields are cleared returns here
                        // before touching any view.
                        if (loadingRelativeLayout == null) {
                            return;
                        }
                        loadingRelativeLayout.setVisibility(View.GONE);
                        if (cityAttributeBean != null) {
                            // Saved before showTabs, which reads the config back from storage, so
                            // a null reply still builds tabs from the last saved config.
                            new StorageCityAttribute().set(cityAttributeBean);
                            // Stored as a string under city_code for later reads through
                            // ConfigUtils.
                            ConfigUtils.getInstance(context).putString("city_code", String.valueOf(cityAttributeBean.getSetting().getCode()));
                            centerTextView.setText(cityAttributeBean.getSetting().getCity());
                        }
                        showTabs(new StorageCityAttribute().get());
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMsg) {
                        // Only the reload button changes here; its click calls requestCityData
                        // again.
                        if (reloadButton != null) {
                            reloadButton.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void showTabs(CityAttributeBean cityAttributeBean) {
        // A missing config, setting or service list leaves the existing tabs and panel as they
        // are.
        if (cityAttributeBean == null || cityAttributeBean.getSetting() == null
                || cityAttributeBean.getSetting().getService() == null) {
            return;
        }
        FragmentPagerItems pages = new FragmentPagerItems(getContext());
        // Both lists are cleared before the loop, so a new city's services replace the old ones
        // instead of being added to them.
        tabTypes.clear();
        functions.clear();
        for (CityAttributeBean.SettingBean.ServiceBean service : cityAttributeBean.getSetting().getService()) {
            Class<? extends Fragment> page = pageOf(service.getType());
            // Unknown service types are skipped for the tab, tabTypes and the panel alike, so
            // index i in each list is the same service. Services of types 5, 3 and 8 give two tabs
            // and tabTypes [5, 8].
            if (page == null) {
                continue;
            }
            pages.add(FragmentPagerItem.of(service.getName(), page));
            tabTypes.add(service.getType());
            FunctionItemBean function = new FunctionItemBean();
            function.setName(service.getName());
            function.setType(service.getType());
            functions.add(function);
        }
        // The first call creates the adapter; later calls, such as after a city change, swap its
        // pages and keep the same adapter on viewPager.
        if (tabAdapter == null) {
            tabAdapter = new DynamicFragmentAdapter(getChildFragmentManager(), pages);
            viewPager.setAdapter(tabAdapter);
        } else {
            tabAdapter.setPagerItems(pages);
        }
        // Called every time so the tab strip is rebuilt from the adapter's current pages and
        // titles.
        smartTabLayout.setViewPager(viewPager);
        functionsAdapter.notifyDataSetChanged();
    }

    private static Class<? extends Fragment> pageOf(int serviceType) {
        // Maps a service type to its page; any type not listed returns null and gets no tab.
        switch (serviceType) {
            case 5:
                return CommonMovingFragment.class;
            case 6:
                return HighEndMovingFragment.class;
            case 7:
                return OfficeRelocationFragment.class;
            case 8:
                return LongDistanceMovingFragment.class;
            case 9:
                return InternationalMovingFragment.class;
            default:
                return null;
        }
    }

    /** The panel lists the same services as the tabs; an item shows its tab. */
    private void initFunctions() {
        // The panel starts hidden; the functions icon opens it, and the close icon or a chosen
        // item hides it.
        llFunctionsPanel.setVisibility(View.GONE);
        ivFunctions.setOnClickListener(v -> llFunctionsPanel.setVisibility(View.VISIBLE));
        ivClose.setOnClickListener(v -> llFunctionsPanel.setVisibility(View.GONE));
        functionsAdapter = new FunctionsAdapter(R.layout.item_function, functions);
        functionsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Looks the tab up by type: with tabTypes [5, 8], the item of type 8 selects tab 1.
            // Because both lists are built together, the type is always found.
            viewPager.setCurrentItem(tabTypes.indexOf(functions.get(position).getType()));
            llFunctionsPanel.setVisibility(View.GONE);
        });
        // Four items per row.
        rcvFunctions.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rcvFunctions.setAdapter(functionsAdapter);
    }

    /** The person center's menu, each entry opening what PersonCenterActivity opens for it. */
    private void initDrawer() {
        final List<PersonCenterMenuItemBean> menuItems = new ArrayList<>();
        menuItems.add(new PersonCenterMenuItemBean(R.drawable.me_icon_order, "我的订单", null, ORDER_TAG));
        menuItems.add(new PersonCenterMenuItemBean(R.drawable.me_wallet_icon, "我的钱包", "账户余额、优惠券、发票", WALLET_TAG));
        menuItems.add(new PersonCenterMenuItemBean(R.drawable.me_price_introduction, "资费说明", null, PRICE_INFO_TAG));
        menuItems.add(new PersonCenterMenuItemBean(R.drawable.me_icon_suggest, "意见反馈", null, SUGGEST_TAG));
        menuItems.add(new PersonCenterMenuItemBean(R.drawable.icon42, "关于我们", null, ABOUT_US_TAG));
        menuItems.add(new PersonCenterMenuItemBean(R.drawable.me_icon_setting, "常用设置", null, SET_TAG));
        DrawlayoutAdapter drawlayoutAdapter = new DrawlayoutAdapter(menuItems);
        // Dispatches by tag, not by position, so reordering menuItems needs no change in
        // openMenuItem.
        drawlayoutAdapter.setOnItemClickListener((adapter, view, position) -> openMenuItem(menuItems.get(position).getTag()));
        drawRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        drawRecycler.setAdapter(drawlayoutAdapter);
        userInfoTop.setOnClickListener(v -> {
            // ensureLoggedIn gates the user info screen; when it returns false, nothing is opened
            // here.
            if (new StorageUserLoginInfo().ensureLoggedIn(getContext())) {
                UserInfoActivity.start(getActivity(), 1);
            }
        });
    }

    private void openMenuItem(String tag) {
        Context context = getContext();
        // Orders and the wallet require a login first; the price page, feedback, about and
        // settings open without one.
        switch (tag) {
            case ORDER_TAG:
                if (new StorageUserLoginInfo().ensureLoggedIn(context)) {
                    OrderListActivity.startOrderList(getActivity());
                }
                break;
            case WALLET_TAG:
                if (new StorageUserLoginInfo().ensureLoggedIn(context)) {
                    WalletActivity.start(getActivity());
                }
                break;
            case PRICE_INFO_TAG:
                // The share content the web page offers is built fresh on each tap; the page URL
                // and the share URL are the same.
                ShareInfoData shareInfoData = new ShareInfoData();
                shareInfoData.setShare_content("明码标价，专业搬家app！");
                shareInfoData.setShare_title("快捷搬家");
                shareInfoData.setShare_image("http://img01.movingapp-cdn.example//driver/1527250182_5024306.png");
                shareInfoData.setShare_url("http://h5.movingapp.example/build/h5/getNewPriceInfo.html");
                String urlPrice = "http://h5.movingapp.example/build/h5/getNewPriceInfo.html";
                WebViewActivity.launch(getActivity(), urlPrice, "资费说明", true, shareInfoData, false, false, 0, 0, true);
                break;
            case SUGGEST_TAG:
                FeedbacksActivity.start(getActivity());
                break;
            case ABOUT_US_TAG:
                AboutUsActivity.start(getActivity());
                break;
            case SET_TAG:
                SetActivity.start(getActivity());
                break;
            default:
                break;
        }
    }

    /** The drawer head shows the logged-in user's phone, or a login prompt. */
    private void showUser() {
        // Without a session id, the head shows a login prompt and no request is made.
        if (!new StorageUserLoginInfo().hasSessionId()) {
            leftTvPhone.setText("登录/注册");
            return;
        }
        // The stored user is shown at once and the server reply replaces it later, so the phone
        // appears even when offline.
        showPhone(new StorageUser().get());
        BravoNixNetworkApi
                .createService(BravoNixService.class)
                .getUserInfo(new RequestParams())
                .compose(RxHelper.composeWithFragment(this))
                .subscribe(new BaseObserver<User>() {
                    @Override
                    public void onSuccess(User user) {
                        // Only a non-null reply is stored. showPhone ignores null, so a null reply
                        // keeps the stored phone on screen.
                        if (user != null) {
                            new StorageUser().set(user);
                        }
                        showPhone(user);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMsg) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void showPhone(User user) {
        // Guards against a released view, a missing user and a user with no phone.
        if (leftTvPhone == null || user == null || user.getTelephone() == null) {
            return;
        }
        String phoneNum = user.getTelephone();
        // Masks the middle four characters: for 11 characters, '12345678901' becomes
        // '123****8901'. Shorter values are shown as they are, and longer ones keep everything
        // from index 7 on.
        if (phoneNum.length() >= 11) {
            phoneNum = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7);
        }
        leftTvPhone.setText(phoneNum);
    }
}
