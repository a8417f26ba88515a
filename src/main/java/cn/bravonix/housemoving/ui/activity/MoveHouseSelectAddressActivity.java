/*
 * Lets the user pick a move address (a point of interest) for one slot and hand it back to the
 * caller with extra detail text. start puts the current POI and the slot index in the intent.
 * onCreate calls init to read them back, wire the listeners and fill the address view. confirm
 * checks the POI chosen in the BrEditText before returning it. selectedPoi is shared state: it is
 * seeded from the intent, replaced when the user taps a suggestion, and overwritten from
 * brEditText on confirm.
 */
package cn.bravonix.housemoving.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.mode.SimpleTextChangeListener;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.ui.view.BrEditText;
import cn.bravonix.housemoving.utils.CommonUtils;

public class MoveHouseSelectAddressActivity extends FastActivity {

    @BindView(R.id.edit_address_edit_address2)
    EditText edtDetails;
    @BindView(R.id.edit_address_delete2)
    ImageView imgDetailsDelete;
    @BindView(R.id.br_edt)
    BrEditText brEditText;
    @BindView(R.id.common_title)
    TextView tvCommonTitle;
    private int addressPosition;
    private BRPoi selectedPoi;
    private static final String POSITION_TAG_KEY = "positionTag";


    /**
     * The slot index is also the request code, so the caller can tell which address came back from
     * the request code alone; it must be non-negative, or Android delivers no result.
     */
    public static void start(Activity activity, int addressPosition, BRPoi BRPoi) {

        Intent intent = new Intent(activity, MoveHouseSelectAddressActivity.class);
        intent.putExtra("BRPoi", BRPoi);
        intent.putExtra(POSITION_TAG_KEY, addressPosition);
        activity.startActivityForResult(intent, addressPosition);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_move_house_select_address;
    }

    @Override
    protected void initViews() {

    }

    @OnClick(R.id.back_barbutton)
    void back() {
        finish();
    }

    @OnClick(R.id.edit_address_delete2)
    void clearAddress2() {
        edtDetails.setText("");
    }

    @OnClick(R.id.btnConfirm)
    void confirm() {
        // Whatever is typed in the detail box, including nothing, becomes the POI's remark below.
        String address = edtDetails.getText() == null ? "" : edtDetails.getText().toString();
        selectedPoi = brEditText.getBrPoi();

        // A coordinate of exactly 0 counts as unset, so a POI at lat 0 or lng 0 is rejected, as is
        // a missing or empty address; the page then stays open for another try.
        if (selectedPoi == null
                || selectedPoi.getDeliverLat() == 0
                || selectedPoi.getDeliverLng() == 0
                || selectedPoi.getDeliverAddress() == null
                || "".equals(selectedPoi.getDeliverAddress())
                ) {
            CommonUtils.showToast("地址信息不正确");
            return;
        }

        selectedPoi.setDeliverRemark(address);
        Intent intent = new Intent();
        intent.putExtra("BRPoi", selectedPoi);
        // The caller has to check for result code 18 to accept the returned POI.
        setResult(18, intent);
        finish();
    }

    private void updateAddressView() {
        if (selectedPoi != null) {
            // The POI is pushed into brEditText only when its address is non-empty and differs
            // from both the from_where and to_where2 string resources; otherwise the field keeps
            // its current content.
            if ((selectedPoi.getDeliverAddress() != null) && (!"".equals(selectedPoi.getDeliverAddress()))
                    && !getResources().getString(R.string.from_where).equals(selectedPoi.getDeliverAddress())
                    && !getResources().getString(R.string.to_where2).equals(selectedPoi.getDeliverAddress())) {
                brEditText.setBrPoi(selectedPoi, addressPosition);
            }

            // Slot 0 logs the out-address event and every other slot logs the in-address one.
            if (addressPosition == 0) {
                CommonUtils.trackEvent("outAddress_areaDetail1");
            } else {
                CommonUtils.trackEvent("inAddress_areaDetail2");
            }
        }
    }

    /**
     * init reads the intent and uses the bound views, so it must run after super.onCreate.
     */
    private void init() {
        selectedPoi = getIntent().getParcelableExtra("BRPoi");
        // A missing extra falls back to slot 0.
        addressPosition = getIntent().getIntExtra(POSITION_TAG_KEY, 0);

        brEditText.setImgBackGone();

        brEditText.setOnSelectAddressListener(new BrEditText.OnSelectAddressListener() {
            @Override
            public void onSelectAddress(BRPoi poi, boolean isClick) {
                //点击后不关闭页面，重新修改地址
                if (isClick) {
                    selectedPoi = poi;
                    updateAddressView();
                }
            }
        });

        edtDetails.addTextChangedListener(new SimpleTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    // INVISIBLE rather than GONE keeps the row from shifting while the icon is
                    // hidden.
                    imgDetailsDelete.setVisibility(View.INVISIBLE);
                } else {
                    imgDetailsDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        updateAddressView();
        tvCommonTitle.setText("地址选择");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        if (addressPosition == 0) {
            CommonUtils.trackEvent("moveHome_outAddress");
        } else {
            CommonUtils.trackEvent("moveHome_inAddress");
        }
    }

    @Override
    protected void onDestroy() {
        // brEditText is released before the base class tears the activity down.
        if (brEditText != null) brEditText.destroy();
        super.onDestroy();
    }
}
