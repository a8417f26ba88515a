/*
 * Shows the international-moving order form for the current city and hands a completed order to
 * the confirm screen. onCreate reads the stored city attributes, onViewCreated picks the service
 * and description entries of type 9 from them, and initView either disables the form or wires up
 * the banner, notice bar, time picker, two address rows and submit button. Addresses come back
 * through EventBus events, which stay registered from onAttach to onDetach, and the time comes
 * from the picker callback. Both land in fields that submitOrder validates. View fields are valid
 * only between ButterKnife binding in onCreateView and unbinding in onDestroyView, so late
 * callbacks test them for null.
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
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.mode.ShareInfoData;
import cn.bravonix.housemoving.newlevel.activity.LocationList1Activity;
import cn.bravonix.housemoving.newlevel.activity.OfficeRelocationConfirmActivity;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;
import cn.bravonix.housemoving.newlevel.beans.PlaceOrderInfoBean;
import cn.bravonix.housemoving.newlevel.beans.TimeConfigBean;
import cn.bravonix.housemoving.newlevel.beans.event.SelectAddressResultEventBean;
import cn.bravonix.housemoving.newlevel.component.MyLinearLayout;
import cn.bravonix.housemoving.newlevel.dialog.TimePickerDialog;
import cn.bravonix.housemoving.storage.StorageCityAttribute;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;
import cn.bravonix.housemoving.ui.activity.WebViewActivity;
import cn.bravonix.housemoving.utils.CommonUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述：国际搬家
 */

public class InternationalMovingFragment extends Fragment {

    /**
     * Host context saved in onAttach and used for toasts, image loading and starting activities,
     * including from callbacks that fire after the view is gone.
     */
    private Context context;
    private CityAttributeBean cityAttribute;
    private CityAttributeBean.ServiceDescBean serviceDesc;
    /**
     * Service entry of type 9 from the city settings; null means the service is not open in this
     * city, and initView then disables the form.
     */
    private CityAttributeBean.SettingBean.ServiceBean serviceBean;
    /**
     * Move-out and move-in points, set by onEventMainThread; submitOrder stops while either is
     * null.
     */
    private BRPoi fromPoi;
    private BRPoi toPoi;
    private Unbinder unbinder;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_icon_time)
    ImageView ivIconTime;
    @BindView(R.id.tv_time_lable)
    TextView tvTimeLable;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_time_en_lable)
    TextView tvTimeEnLable;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.iv_icon_dot1)
    ImageView ivIconDot1;
    @BindView(R.id.tv_address1)
    TextView tvAddress1;
    @BindView(R.id.tv_address1_en_lable)
    TextView tvAddress1EnLable;
    @BindView(R.id.rl_address1)
    RelativeLayout rlAddress1;
    @BindView(R.id.iv_icon_dot2)
    ImageView ivIconDot2;
    @BindView(R.id.tv_address2)
    TextView tvAddress2;
    @BindView(R.id.tv_address2_en_lable)
    TextView tvAddress2EnLable;
    @BindView(R.id.rl_address2)
    RelativeLayout rlAddress2;
    @BindView(R.id.myll_input_area)
    MyLinearLayout myllInputArea;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_message_icon)
    ImageView ivMessageIcon;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.iv_message_close)
    ImageView ivMessagetClose;
    @BindView(R.id.iv_title_adv)
    ImageView ivTitleAdv;
    @BindView(R.id.ii_close_message)
    LinearLayout iiCloseMessage;
    @BindView(R.id.cv_message_bar)
    CardView cvMessageBar;
    /**
     * Built in initView from the service's time settings and passed to each TimePickerDialog.
     */
    private TimeConfigBean timeConfig;
    /**
     * Parsed from the picker's secondTs; 0 means no time has been chosen yet, which submitOrder
     * rejects.
     */
    private long transTime=0;//时间
    /**
     * Set from serviceBean.getType() in onViewCreated, so it is 9 when the service exists and
     * stays 0 otherwise.
     */
    private int orderType;//当前服务类型
    private String city;

    /**
     * Checks run in a fixed order (login, time, move-out, move-in) and stop at the first failure,
     * so at most one toast appears; a failed login check returns without a toast. When all four
     * pass, it packs the order fields and both points and opens the confirm activity.
     */
    private void submitOrder(){
        boolean ifLogin = new StorageUserLoginInfo().ensureLoggedIn(context);
        if(!ifLogin)
            return;
        if(transTime==0){
            Toast.makeText(context,"请选择搬家时间", Toast.LENGTH_SHORT).show();
            return;
        }
        if (fromPoi == null) {
            Toast.makeText(context,"请选择搬出地址", Toast.LENGTH_SHORT).show();
            return;
        }
        if (toPoi ==null) {
            Toast.makeText(context,"请选择搬入地址", Toast.LENGTH_SHORT).show();
            return;
        }
        PlaceOrderInfoBean placeOrderInfoBean = new PlaceOrderInfoBean();
        placeOrderInfoBean.setTransTime(transTime);
        placeOrderInfoBean.setOrderCity(city);
        placeOrderInfoBean.setOrderType(orderType);
        placeOrderInfoBean.setOrderFrom("3");
        placeOrderInfoBean.setUsedServeType(100);
        // Index 0 holds the move-out point (deliverType 1) and index 1 the move-in point
        // (deliverType 2).
        ArrayList<BRPoi> poiList = new ArrayList<>();
        poiList.add(fromPoi);
        poiList.add(toPoi);
        OfficeRelocationConfirmActivity.start(context, placeOrderInfoBean, poiList);
    }

    /**
     * Without a serviceDesc no banner is loaded. This needs the bound views, so it may run only
     * between bind and unbind.
     */
    private void initView() {
        if (serviceDesc != null) {
            // The banner gets its click listener only after the image has loaded, so it cannot be
            // tapped before then.
            ImageLoad.loadImage(context,serviceDesc.getImgs(),new ImageLoad.OnDownLoadBitmap() {
                @Override
                public void onDownLoadBitmap(Bitmap bitmap) {
                    // unbind nulls ivTitleAdv, so a download that finishes after onDestroyView is
                    // dropped here instead of touching a released view.
                    if (ivTitleAdv == null)
                        return;
                    ivTitleAdv.setImageBitmap(bitmap);
                    ivTitleAdv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // The share text, title and link all come from serviceDesc's share
                            // block; the same link and title open the web page, with orderType
                            // passed along.
                            CityAttributeBean.ServiceDescBean.ShareBean shareInfo = serviceDesc.getShare();
                            ShareInfoData infoData = new ShareInfoData();
                            infoData.setShare_content(shareInfo.getDesc());
                            infoData.setShare_title(shareInfo.getTitle());
                            infoData.setShare_url(shareInfo.getHref());
                            WebViewActivity.startWebViewWithShareAndOrderType(context,serviceDesc.getShare().getHref(),serviceDesc.getShare().getTitle(),true,infoData,orderType);
                            CommonUtils.trackEvent("longmove_banner");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            });
        }
        //判断服务是否开通
        if(serviceBean==null){
            // In this branch no listeners are attached to the time row, the address rows or the
            // submit button.
            myllInputArea.setEnableClick(false);
            btnSubmit.setEnabled(false);
            btnSubmit.setText("当前城市暂未开通");
        }else{
            // A null notice leaves the message bar at the visibility the layout gives it; empty
            // content hides it.
            CityAttributeBean.SettingBean.ServiceBean.NoticeBean notice = serviceBean.getNotice();
            //获取透传内容
            if (notice!=null){
                String content = notice.getContent();
                String icon = notice.getIcon();
                if (!TextUtils.isEmpty(content)) {
                    cvMessageBar.setVisibility(View.VISIBLE);
                    tvMessage.setText(content);
                    ImageLoad.load(context,ivMessageIcon,icon);
                } else {
                    cvMessageBar.setVisibility(View.GONE);
                }
            }
            // Closing hides the bar only for this view; the next initView shows it again if the
            // notice still has content.
            ivMessagetClose.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    cvMessageBar.setVisibility(View.GONE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            myllInputArea.setEnableClick(true);
            btnSubmit.setEnabled(true);
            btnSubmit.setText("确认下单");

            CityAttributeBean.SettingBean.ServiceBean.TimeBean time = serviceBean.getTime();
            // A fresh TimeConfigBean takes each time setting field by field, so the picker sees
            // the values read during this initView call.
            timeConfig = new TimeConfigBean();
            timeConfig.setTimeSpan(time.getTimeSpan());
            timeConfig.setTimeDelayOfReserve(time.getTimeDelayOfReserve());
            timeConfig.setOpenTime(time.getOpenTime());
            timeConfig.setCloseTime(time.getCloseTime());
            timeConfig.setMaxSerivceDays(time.getMaxSerivceDays());
            timeConfig.setServertimestamp(time.getServertimestamp());
            timeConfig.setWaitTimeOfDeploy(time.getWaitTimeOfDeploy());
            timeConfig.setWaitTimeOfConfirm(time.getWaitTimeOfConfirm());
            // A new picker is created on every tap. Its dismiss callback stores the chosen time in
            // transTime and shows the picked text, and submitOrder later checks that time.
            rlTime.setOnClickListener(v -> {
                TimePickerDialog timePicker = TimePickerDialog.newInstance(orderType, 0, city, timeConfig, null, 0);
                timePicker.setOnTimeWheelDialogDissmiss((id, timeString, secondTs, weekOfYears) -> {
                    transTime = Long.parseLong(secondTs);
                    tvTime.setText(timeString);
                });
                timePicker.show(getChildFragmentManager(), "TimePickerDialog");
            });
            rlAddress1.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The last argument, 9, is the value that onEventMainThread's switch treats as
                    // the move-out address.
                    LocationList1Activity.start(context,1,2,9);
                    CommonUtils.trackEvent("internationalmove_from");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            rlAddress2.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Likewise, 10 is the value routed to the move-in address.
                    LocationList1Activity.start(context,3,4,10);
                    CommonUtils.trackEvent("internationalmove_to");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The confirm event is tracked after submitOrder whether or not validation
                    // passed.
                    submitOrder();
                    CommonUtils.trackEvent("internationalmove_confirmorder");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Registration here and removal in onDetach span the whole attachment, so address events
        // can arrive while no view exists; onEventMainThread guards its view updates for that
        // case.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StorageCityAttribute storage = new StorageCityAttribute();
        // Read once per fragment instance and reused by every later onViewCreated.
        cityAttribute = storage.get();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_international_moving,container,false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every bound view field is null, which is what the null checks in the image
        // and address callbacks detect.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Routes a selected address by position: 9 stores fromPoi and marks it deliverType 1, 10
     * stores toPoi with deliverType 2, and any other position is ignored. The point is kept even
     * when there is no view, so it still counts for submitOrder.
     */
    @Subscribe
    public void onEventMainThread(SelectAddressResultEventBean event) {
        switch (event.getPosition()) {
            case 9:
                fromPoi = event.getPoi();
                fromPoi.setDeliverType(1);
                if (tvAddress1 != null) {
                    tvAddress1.setText(event.getPoi().getDeliverAddress());
                    // tvAddress1EnLable is hidden once an address is shown, and nothing in this
                    // class shows it again.
                    tvAddress1EnLable.setVisibility(View.GONE);
                }
                break;
            case 10:
                toPoi = event.getPoi();
                toPoi.setDeliverType(2);
                if (tvAddress2 != null) {
                    tvAddress2.setText(event.getPoi().getDeliverAddress());
                    tvAddress2EnLable.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<CityAttributeBean.SettingBean.ServiceBean> serviceList = cityAttribute.getSetting().getService();
        // There is no break, so if several entries have type 9 the last one is kept; with none,
        // serviceBean stays null.
        for (CityAttributeBean.SettingBean.ServiceBean item : serviceList) {
            if(item.getType()==9){
                serviceBean = item;
            }
        }
        // Without a type-9 entry initView loads no banner.
        List<CityAttributeBean.ServiceDescBean> serviceDescList = cityAttribute.getServiceDesc();
        for (CityAttributeBean.ServiceDescBean item : serviceDescList) {
            if(item.getType()==9){
                serviceDesc = item;
            }
        }
        if (serviceBean!=null)
            orderType = serviceBean.getType();
        city = cityAttribute.getSetting().getCity();
        // Must come after the lookups above, since initView reads serviceBean, serviceDesc,
        // orderType and city.
        initView();
        CommonUtils.trackEvent("longmove_international");
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This hook and the ones below call super first and then report the fragment's state
        // change to the Sensors Data SDK.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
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

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
