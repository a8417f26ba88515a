/*
 * Specializes the base address picker so it edits one slot, inputIndex, of a list of route points
 * passed in the intent. start packs the slot, order type, address type, optional uuid and point
 * list into a bundle, and loadCityConfig reads them back and picks the city's service settings for
 * that order type. A chosen point is written into its slot, and once the first and last slots are
 * both filled a route is planned. submitPoi checks city and phone, posts the result on EventBus
 * and closes the screen.
 */
package cn.bravonix.housemoving.module.address.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;
import cn.bravonix.housemoving.newlevel.beans.event.SelectAddressResultEventBean;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.utils.CityDataUtils;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.InputMethodUnitls;
import cn.bravonix.housemoving.utils.PointUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CommonMoveSelectAddressActivity extends BaseSelectAddressActivity {
    private final static String TAG = CommonMoveSelectAddressActivity.class.getSimpleName();
    protected int inputIndex;

    @Override
    protected void loadCityConfig() {
        // maxHistoryCount is filled from the order type key, then compared with service types
        // below and sent in the result event.
        inputIndex = intentBundle.getInt("inputIndex", 0);
        maxHistoryCount = intentBundle.getInt("orderType", 5);
        historyPois = intentBundle.getParcelableArrayList("brpois");
        deliverType = intentBundle.getInt("addressType", 0);
        // The loop has no break, so if several services share the order type the last one wins.
        // With no match, serviceSetting keeps whatever value it had.
        for (CityAttributeBean.SettingBean.ServiceBean service:cityAttribute.getSetting().getService()){
            if(service.getType()==maxHistoryCount){
                serviceSetting = service;
            }
        }
    }

    public static void start(Context context, int addressType, String uuid, int inputIndex, int oderType, ArrayList<BRPoi> poiArrayList) {

        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, CommonMoveSelectAddressActivity.class);
        bundle.putInt("addressType", addressType);
        bundle.putInt("inputIndex", inputIndex);
        bundle.putInt("orderType", oderType);
        // Without a uuid the key is absent, and the result event carries a null uuid.
        if (!TextUtils.isEmpty(uuid)) {
            bundle.putString("uuid", uuid);
        }
        bundle.putParcelableArrayList("brpois", poiArrayList);
        intent.putExtra("bundleValue", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void setupSubclassViews() {
        etAddressSearch.setHint(deliverType == 0 ? "请输入搬出地址" :"请输入搬入地址");
        // A filled slot is shown at once. An empty slot shows history instead and opens the
        // keyboard after a 500 ms delay on the handler.
        BRPoi brPoi = historyPois.get(inputIndex);
        if (brPoi != null) {
            poiListVisible = true;
            applySelectedPoi(brPoi, false, false, false);
        } else {
            poiListVisible = false;
            refreshHistory();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodUnitls.showKeyboard(etAddressSearch);
                }
            }, 500);
        }
    }

    @Override
    public void submitPoi(BRPoi brPoi) {
        if (brPoi == null) {
            return;
        }
        // After a failed route plan, pressing submit retries planning instead of submitting.
        if(routeFailed){
            addressManager.planRoute(serviceSetting.getLineStrategy());
            return;
        }
        boolean isCurrentCity = CityDataUtils.isSameCity(context, brPoi.getDeliverCity(), ConfigUtils.getInstance(context).getString(ConfigEnum.CURRECT_CITY));
        boolean isCurrentCity1 = CityDataUtils.isSameCity(context, CommonUtils.normalizeCityName(district), ConfigUtils.getInstance(context).getString(ConfigEnum.CURRECT_CITY));
        // The point passes if either its own city or the current district matches the configured
        // city. Re-enabling btnSubmit lets the user try again.
        if (!isCurrentCity && !isCurrentCity1) {
            Toast.makeText(context, "请选择同城地址", Toast.LENGTH_SHORT).show();
            btnSubmit.setEnabled(true);
            return;
        }
        if (etOtherAddress.getText() != null) {
            brPoi.setSubAddress(etOtherAddress.getText().toString());
        }
        // The phone is optional, but when given it must be 11 characters starting with 1. So
        // 13800000000 passes, and 2380000000 is rejected without submitting.
        if (!TextUtils.isEmpty(etPhone.getText())) {
            if (etPhone.getText().length() == 11 && etPhone.getText().toString().startsWith("1")) {
                brPoi.setDeliverPhone(etPhone.getText().toString());
            } else {
                CommonUtils.showToast("请输入正确的手机号码");
                btnSubmit.setEnabled(true);
                return;
            }
        }
        brPoi.setVlan(PointUtils.getVlan(context, brPoi.getDeliverLat(), brPoi.getDeliverLng(), brPoi.getDeliverDistrict(), limitPoints));
        // A deliverType of 0 is reported as 1, and any other type as 2.
        EventBus.getDefault().post(new SelectAddressResultEventBean(intentBundle.getString("uuid"), (deliverType == 0 ? 1 : 2), brPoi, maxHistoryCount, routeDistance));
        finish();
    }

    @Override
    protected void showPoiList(boolean needClear) {
        poiListVisible=false;
        recyclerView.setVisibility(View.VISIBLE);
        llButtomBar.setVisibility(View.GONE);
        // Removing the divider first keeps repeated calls from stacking duplicate decorations.
        recyclerView.removeItemDecoration(divider);
        recyclerView.addItemDecoration(divider);
        recyclerView.setPadding(AndroidUtils.dpToPx(context,20),0,AndroidUtils.dpToPx(context,20),0);
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    public boolean isHistoryPoi(BRPoi brPoi) {
        // An empty list stores nothing. Otherwise the chosen point replaces its slot, the full
        // list goes to addressManager, and the map is cleared before the route is redrawn.
        if (historyPois.size() == 0) {
            return false;
        }
        historyPois.set(inputIndex, brPoi);
        addressManager.setPois(historyPois);
        aMap.clear();
        return prepareMapData();
    }

    @Override
    protected boolean isSearchFocused() {
        return false;
    }

    @Override
    protected boolean prepareMapData() {
        // A route needs both its first and last points, and until both exist the camera listener
        // and pin are left in place.
        if (historyPois.get(0) == null || historyPois.get(historyPois.size() - 1) == null) {
            return false;
        }
        // The distance listener is set before planRoute is called.
        removeCameraListener();
        ibnRelocation.setVisibility(View.GONE);
        ivLocationPoint.setVisibility(View.GONE);
        addressManager.setDistanceListener(this);
        addressManager.planRoute(serviceSetting.getLineStrategy());
        return true;
    }


}
