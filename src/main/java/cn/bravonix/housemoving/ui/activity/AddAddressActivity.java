/*
 * Adds a common address: the user picks a place in BrEditText, and when its listener reports the
 * pick with isOverLimit true, the place is converted to Baidu coordinates, packed into a JSON
 * "addressData" parameter and sent through addCommonAddress. On success the screen sets RESULT_OK
 * and finishes back to the caller of start; on failure it shows the server message and stays open.
 * onDestroy releases the edit text before the base class tears down.
 */
package cn.bravonix.housemoving.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.utils.LocationTransFromUtils;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.ui.view.BrEditText;
import cn.bravonix.housemoving.utils.CommonUtils;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressActivity extends FastActivity {

    private static final String TAG = AddAddressActivity.class.getSimpleName();
    @BindView(R.id.br_edt)
    BrEditText brEditText;
    /**
     * startActivityForResult is used so the caller's onActivityResult gets the RESULT_OK set after
     * a successful save, under the requestCode passed in.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AddAddressActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @OnClick(R.id.back_barbutton)
    void back() {
        finish();
    }

    private void init() {
        // init runs from onCreate, so both events are logged each time the screen is created.
        CommonUtils.trackEvent("often1_addOften1");
        CommonUtils.trackEvent("often2_addOften2");
        brEditText.setOnSelectAddressListener(new BrEditText.OnSelectAddressListener() {
            @Override
            public void onSelectAddress(BRPoi poi, boolean isOverLimit) {
                // A pick reported with isOverLimit false is ignored: nothing is sent and the
                // screen stays open.
                if (isOverLimit) {
                    String addresscontent = poi.getDeliverAddress();
                    String remark = poi.getDeliverRemark();
                    String lb = "" + poi.getDeliverLng();
                    // Both values go through string concatenation and Double.parseDouble, so a
                    // value whose text is not a number throws NumberFormatException out of the
                    // listener.
                    LatLng latLng = LocationTransFromUtils.toBaiduLatLng(Double.parseDouble(poi.getDeliverLat() + ""), Double.parseDouble(lb));
                    // Mind the names: lat holds the longitude and lnt the latitude, so below "x"
                    // carries the latitude and "y" the longitude.
                    String lat = latLng.longitude + "";
                    String lnt = latLng.latitude + "";
                    String city = poi.getDeliverCity();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("address", addresscontent);
                        jsonObject.put("addressremark", remark);
                        jsonObject.put("x", lnt);
                        jsonObject.put("y", lat);
                        jsonObject.put("city", city);
                        // The same city is sent as both the address city and the from-city.
                        jsonObject.put("fromcity", city);
                        RequestParams params = new RequestParams();
                        params.put("addressData", jsonObject.toString());
                        BravoNixNetworkApi.createService(BravoNixService.class).addCommonAddress(params).compose(RxHelper
                                .composeWithActivity(context)).subscribe(new BaseObserver<Object>() {
                            @Override
                            public void onSuccess(Object o) {
                                // RESULT_OK makes the list screen reload its addresses.
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onFailure(Throwable e, String msg) {
                                CommonUtils.showToast(msg);
                            }

                            @Override
                            public void onFinish() {
                            }
                        });
                    } catch (JSONException e) {
                        // A failed put only prints the trace; the request is then never sent and
                        // the screen stays as it is.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init calls into brEditText, which is null until the ViewBinding constructor assigns it,
        // so it must run after the binding is in place.
        init();
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy while the field is still set; the binding's unbind sets
        // brEditText to null.
        brEditText.destroy();
        super.onDestroy();
    }
}
