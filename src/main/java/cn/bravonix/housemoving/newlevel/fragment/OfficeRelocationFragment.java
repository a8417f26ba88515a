/*
 * Drives the office-move order form: it reads the stored city settings, picks the service and
 * banner entries of type 7, and wires the time, origin and destination rows to their pickers.
 * Address picks come back as EventBus events whose position (5 or 6) matches the request code each
 * row passes to AddressActivity, and a reverse geocode of the stored location can prefill the
 * origin. The time picker, the events and the geocoder callback all write shared fields
 * (transTime, fromPoi, toPoi) that submitOrder checks before it opens the confirm screen. EventBus
 * registration spans onAttach to onDetach, wider than the bound views, so event handlers
 * null-check views.
 */
package cn.bravonix.housemoving.newlevel.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.mode.ShareInfoData;
import cn.bravonix.housemoving.module.map.bean.BRLocation;
import cn.bravonix.housemoving.newlevel.activity.AddressActivity;
import cn.bravonix.housemoving.newlevel.activity.OfficeRelocationConfirmActivity;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;
import cn.bravonix.housemoving.newlevel.beans.PlaceOrderInfoBean;
import cn.bravonix.housemoving.newlevel.beans.TimeConfigBean;
import cn.bravonix.housemoving.newlevel.beans.event.SelectAddressResultEventBean;
import cn.bravonix.housemoving.newlevel.component.MyLinearLayout;
import cn.bravonix.housemoving.newlevel.dialog.TimePickerDialog;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.storage.StorageCityAttribute;
import cn.bravonix.housemoving.storage.StorageNowLocationInfo;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;
import cn.bravonix.housemoving.ui.activity.WebViewActivity;
import cn.bravonix.housemoving.utils.CityDataUtils;
import cn.bravonix.housemoving.utils.CommonUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 写字楼组件
 */

public class OfficeRelocationFragment extends Fragment{
    /**
     * Stored in onAttach and used later for toasts, image loading, the geocoder and every activity
     * start.
     */
    private Context context;

    /**
     * Copied from the matched service in onViewCreated; it stays 0 when the city has no type 7
     * service, and that 0 is what the banner click would pass on.
     */
    private int serviceType;
    private String city;

    /**
     * Must be non-null before onViewCreated, which walks its settings and descriptions with no
     * null check.
     */
    private CityAttributeBean cityAttribute;
    private CityAttributeBean.SettingBean.ServiceBean service;
    private TimeConfigBean timeConfig;
    private CityAttributeBean.ServiceDescBean serviceDesc;
    /**
     * Set either by an address event with position 5 or by a successful reverse geocode, always
     * with deliver type 1.
     */
    private BRPoi fromPoi;
    /**
     * Set only by an address event with position 6, with deliver type 2; submitOrder refuses to
     * continue while it is null.
     */
    private BRPoi toPoi;

    @BindView(R.id.btn_submit)
    Button submitButton;
    @BindView(R.id.rl_time)
    RelativeLayout timeRelativeLayout;
    @BindView(R.id.tv_time)
    TextView timeTextView;
    @BindView(R.id.tv_address1)
    TextView address1TextView;
    @BindView(R.id.tv_address2)
    TextView address2TextView;
    @BindView(R.id.iv_title_adv)
    ImageView titleAdvImageView;
    @BindView(R.id.myll_input_area)
    MyLinearLayout inputAreaMyLinearLayout;
    @BindView(R.id.rl_address1)
    RelativeLayout address1RelativeLayout;
    @BindView(R.id.rl_address2)
    RelativeLayout address2RelativeLayout;
    @BindView(R.id.iv_message_icon)
    ImageView ivMessageIcon;
    @BindView(R.id.tv_message1)
    TextView tvMessage1;
    @BindView(R.id.ii_close_message)
    LinearLayout iiCloseMessage;
    @BindView(R.id.cv_message_bar)
    RelativeLayout cvMessageBar;
    @BindView(R.id.iv_icon_time)
    ImageView ivIconTime;
    @BindView(R.id.iv_icon_dot1)
    ImageView ivIconDot1;
    @BindView(R.id.iv_icon_dot2)
    ImageView ivIconDot2;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_message_close)
    ImageView ivMessagetClose;

    /**
     * Holds the picker's timestamp string parsed to a long; 0 means no time chosen yet, which
     * submitOrder rejects.
     */
    private long transTime = 0;
    private volatile boolean loading = false;
    /**
     * submitOrder divides this by 1000 and rounds to whole kilometers; the starting value of -1
     * rounds to 0.
     */
    private float distance = -1;


    /**
     * Set in onCreateView and released in onDestroyView; unbinding twice would throw.
     */
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Registration lasts until onDetach, so events can arrive before onCreateView or after
        // onDestroyView, when the view fields are null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded here, before any view exists, because onViewCreated reads it right away.
        cityAttribute = new StorageCityAttribute().get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_office_relocation,container, false);
        // ButterKnife fills every @BindView field below from this view; the returned Unbinder
        // clears them again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the view fields are null, which is why the event and image callbacks
        // check them before use.
        unbinder.unbind();
    }
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(SelectAddressResultEventBean bean) {
        switch (bean.getPosition()) {
            case 5:
                // The event's point object is kept and modified in place rather than copied.
                fromPoi = bean.getPoi();
                fromPoi.setDeliverType(1);
                if (address1TextView != null) {
                    address1TextView.setText(bean.getPoi().getDeliverAddress());
                }
                onAddressChanged();
                break;
            case 6:
                toPoi = bean.getPoi();
                toPoi.setDeliverType(2);
                if (address2TextView != null) {
                    address2TextView.setText(bean.getPoi().getDeliverAddress());
                }
                onAddressChanged();
            default:
                break;
        }
    }

    private void onAddressChanged() {
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // There is no break, so if several services have type 7 the last one wins; with none,
        // service stays null and the form is disabled below.
        for (CityAttributeBean.SettingBean.ServiceBean serviceBean : cityAttribute.getSetting().getService()) {
            if (serviceBean.getType() == 7){
                service = serviceBean;
            }
        }
        // Same rule for the description entry: the last type 7 wins. The banner load just below
        // is skipped when none matches.
        for (CityAttributeBean.ServiceDescBean serviceDescBean : cityAttribute.getServiceDesc()){
            if (serviceDescBean.getType() == 7){
                serviceDesc = serviceDescBean;
            }
        }
        //广告条幅

        if (null != serviceDesc) {
            ImageLoad.loadImage(context, serviceDesc.getImgs(), new ImageLoad.OnDownLoadBitmap() {
                @Override
                public void onDownLoadBitmap(Bitmap bitmap) {
                    // The bitmap can arrive after onDestroyView, when the image view is already
                    // null, so the click handler is only attached while the view exists.
                    if (null != titleAdvImageView) {
                        titleAdvImageView.setImageBitmap(bitmap);
                        titleAdvImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                // Share data is read at click time and assumed present; the web
                                // page opens with the share link and title as well as the share
                                // bundle.
                                CityAttributeBean.ServiceDescBean.ShareBean share  = serviceDesc.getShare();
                                ShareInfoData shareData = new ShareInfoData();
                                shareData.setShare_content(share.getDesc());
                                shareData.setShare_title(share.getTitle());
                                shareData.setShare_url(share.getHref());
                                WebViewActivity.startWebViewWithShareAndOrderType(context,
                                        serviceDesc.getShare().getHref()
                                        , serviceDesc.getShare().getTitle(), true,shareData,serviceType);
                                CommonUtils.trackEvent("Officemove_banner");
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                }
            });
        }
        // No type 7 service for this city: the input area and the submit button are disabled, so
        // none of the listeners below are ever set.
        if (service == null) {
            //当前城市未开通该服务
            inputAreaMyLinearLayout.setEnableClick(false);
            //提交按钮不可点击
            submitButton.setEnabled(false);
            submitButton.setText("\u5f53\u524d\u57ce\u5e02\u6682\u672a\u5f00\u901a");
        }else{
            //获取当前城市
            city = cityAttribute.getSetting().getCity();
            serviceType = service.getType();
            //获取消息推送
            CityAttributeBean.SettingBean.ServiceBean.NoticeBean notice = service.getNotice();
            // When the service has no notice, the message bar keeps whatever visibility the layout
            // gives it.
            if (null != notice) {
                String messageContent = notice.getContent();
                String messageIcon = notice.getIcon();
                // The icon view is hidden whether or not the notice carries an icon.
                ivMessageIcon.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(messageContent)) {
                    cvMessageBar.setVisibility(View.VISIBLE);
                    tvMessage1.setText(messageContent);
                    ivMessagetClose.setVisibility(View.VISIBLE);
                }else {
                    cvMessageBar.setVisibility(View.GONE);
                }
            }

            //关闭消息条
            ivMessagetClose.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    cvMessageBar.setVisibility(View.GONE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            //设置时间对象
            CityAttributeBean.SettingBean.ServiceBean.TimeBean time = service.getTime();
            timeConfig = new TimeConfigBean();
            timeConfig.setTimeSpan(time.getTimeSpan());
            timeConfig.setTimeDelayOfReserve(time.getTimeDelayOfReserve());
            timeConfig.setOpenTime(time.getOpenTime());
            timeConfig.setCloseTime(time.getCloseTime());
            timeConfig.setMaxSerivceDays(time.getMaxSerivceDays());
            timeConfig.setServertimestamp(time.getServertimestamp());
            timeConfig.setWaitTimeOfDeploy(time.getWaitTimeOfDeploy());
            timeConfig.setWaitTimeOfConfirm(time.getWaitTimeOfConfirm());

            // A stored location first prefills address, currentCity and street, then
            // reverseGeocode may refine them asynchronously; with no stored location those fields
            // stay empty and no origin is prefilled.
            BRLocation location = new StorageNowLocationInfo().get();
            LatLng latLng;
            if (null != location) {
                latLng = new LatLng(location.getLatitude(),location.getLongitude());
                address = location.getAddrStr();
                currentCity = location.getCity();
                street = location.getStreet();
                reverseGeocode(latLng);
            }

            address1RelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Request code 5 comes back as event position 5; the current origin, possibly
                    // null, is handed to the picker.
                    AddressActivity.start(context, AddressActivity.TYPE_SENDER, 5, false, 0, null, null, fromPoi);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            address2RelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Request code 6 comes back as event position 6 and fills the destination.
                    AddressActivity.start(context, AddressActivity.TYPE_DEFAULT, 6, false, 0, null, null, toPoi);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            timeRelativeLayout.setOnClickListener(v -> {
                // Each tap builds a new dialog from the current serviceType, city and timeConfig.
                TimePickerDialog timePicker = TimePickerDialog.newInstance(serviceType, 0, city, timeConfig, null, 0);
                timePicker.setOnTimeWheelDialogDissmiss((id, timeString, secondTs, weekOfYears) -> {
                    // Long.parseLong throws NumberFormatException if the picker returns anything
                    // but a decimal number.
                    transTime = Long.parseLong(secondTs);
                    timeTextView.setText(timeString);
                });
                timePicker.show(getChildFragmentManager(), "TimePickerDialog");
            });
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    submitOrder();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * These fields carry the stored location's values until a same-city geocode result replaces
     * them; district is only ever filled by the geocoder.
     */
    private String address = "";
    private String district = "";
    private String currentCity = "";
    private String  street = "";

    /**
     *定位解析地址
     */
    private void reverseGeocode(final LatLng latLng) {
        // Starts an asynchronous reverse geocode of the given point; the listener fills the origin
        // text and fromPoi only when the resolved city matches the configured open city.
        GeocodeSearch geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                if (null == regeocodeResult) {
                    return;
                }
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                if (regeocodeAddress != null) {
                    currentCity = regeocodeAddress.getCity();
                    // When the cities differ, only currentCity changes and the origin is left
                    // alone.
                    String openCity = ConfigUtils.getInstance(context).getString(ConfigEnum.CURRECT_CITY);
                    if (CityDataUtils.isSameCity(context, currentCity, openCity)) {
                        district = regeocodeAddress.getDistrict();
                        address = regeocodeAddress.getFormatAddress();
                        // This street text is only a fallback: a nearby point of interest with a
                        // non-empty snippet replaces it below.
                        street = regeocodeAddress.getStreetNumber().getStreet() + regeocodeAddress.getStreetNumber().getNumber();
                        List<PoiItem> poiItems = regeocodeAddress.getPois();
                        if (regeocodeAddress.getPois() != null && !regeocodeAddress.getPois().isEmpty()) {
                            //找到最近距离
                            Collections.sort(poiItems, new Comparator<PoiItem>() {
                                @Override
                                public int compare(PoiItem lhs, PoiItem rhs) {
                                    return lhs.getDistance() - rhs.getDistance();
                                }
                            });
                            address = poiItems.get(0).getTitle();
                            if (!TextUtils.isEmpty(poiItems.get(0).getSnippet())) {
                                street = poiItems.get(0).getSnippet();
                            }
                        }
                        if (null != address1TextView) {
                            address1TextView.setText(address);
                        }
                        // The local variable shadows the field; assigning it at the end replaces
                        // whatever origin the field holds when this callback runs, including one
                        // picked by the user in the meantime.
                        BRPoi fromPoi = new BRPoi();
                        fromPoi.setDeliverAddress(address);
                        fromPoi.setDeliverCity(currentCity);
                        fromPoi.setDeliverLat(latLng.latitude);
                        fromPoi.setDeliverLng(latLng.longitude);
                        fromPoi.setDeliverDistrict(district);
                        fromPoi.setDeliverRemark(street);
                        OfficeRelocationFragment.this.fromPoi = fromPoi;
                        OfficeRelocationFragment.this.fromPoi.setDeliverType(1);
                    }
                } else {
                    // With no address in the result, currentCity falls back to a fixed city name.
                    currentCity = "北京";
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
        // The query searches a 1000-meter radius in AMap's own coordinate system ("autonavi");
        // results arrive only through the listener set above.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 1000, "autonavi");
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * 校验输入并组装下单信息
     */
    private void submitOrder() {
        // Login comes first; when ensureLoggedIn returns false the order stops with no toast.
        StorageUserLoginInfo loginInfo = new StorageUserLoginInfo();
        if (!loginInfo.ensureLoggedIn(context)) {
            return;
        }
        //用时
        if (transTime == 0) {
            Toast.makeText(context, "\u8bf7\u9009\u62e9\u642c\u5bb6\u65f6\u95f4", Toast.LENGTH_SHORT).show();
            return;
        }
        if (fromPoi == null) {
            Toast.makeText(context, "\u8bf7\u9009\u62e9\u642c\u51fa\u5730\u5740", Toast.LENGTH_SHORT).show();
            return;
        }
        if (toPoi == null) {
            Toast.makeText(context, "\u8bf7\u9009\u62e9\u642c\u5165\u5730\u5740", Toast.LENGTH_SHORT).show();
            return;
        }

        PlaceOrderInfoBean placeOrderInfo = new PlaceOrderInfoBean();
        placeOrderInfo.setTransTime(transTime);
        placeOrderInfo.setOrderCity(city);
        placeOrderInfo.setOrderType(serviceType);
        placeOrderInfo.setOrderFrom("13");
        // Adding 0.5 before truncating rounds to the nearest kilometer: 2600 gives 2.6 + 0.5 =
        // 3.1, so 3; 2400 gives 2.9, so 2.
        placeOrderInfo.setKilometer((int)(distance/1000+0.5));
        placeOrderInfo.setUsedServeType(100);
        // The list carries origin first, then destination.
        ArrayList<BRPoi> pois = new ArrayList<BRPoi>();
        pois.add(fromPoi);
        if (toPoi != null) {
            pois.add(toPoi);
        }
        OfficeRelocationConfirmActivity.start(context, placeOrderInfo, pois);
    }


    /**
     * This and the lifecycle overrides below only add Sensors Data page tracking on top of the
     * default behavior.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }


    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

}
