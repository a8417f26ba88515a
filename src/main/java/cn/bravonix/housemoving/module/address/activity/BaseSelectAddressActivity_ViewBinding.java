/*
 * Binds the views of the address-selection layout to fields of a BaseSelectAddressActivity, and
 * later releases them. A constructor looks up each view by resource ID inside a source view, which
 * is the window's decor view by default. It writes each view straight into the activity's field,
 * so the layout must already be inflated when binding runs. unbind nulls the same fields and drops
 * the held activity, and it can succeed only once per binding object.
 */
package cn.bravonix.housemoving.module.address.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.view.SideIndexBar;

import com.amap.api.maps.MapView;

/**
 * Each instance serves exactly one activity, and the target field doubles as the marker of whether
 * the bindings are still live.
 */
public class BaseSelectAddressActivity_ViewBinding implements Unbinder {
  private BaseSelectAddressActivity target;

  @UiThread
  public BaseSelectAddressActivity_ViewBinding(BaseSelectAddressActivity target) {
    // Binds against the decor view, so the activity's content view must already be set or the
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSelectAddressActivity_ViewBinding(BaseSelectAddressActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws an exception naming the field if the ID is missing
    // from source or the view is not of the given class. A layout change that drops or retypes one
    // of these views therefore fails here, not later on a null field.
    target.tvCitySpinner = Utils.findRequiredViewAsType(source, R.id.tv_city_spinner, "field 'tvCitySpinner'", TextView.class);
    target.etAddressSearch = Utils.findRequiredViewAsType(source, R.id.et_address_search, "field 'etAddressSearch'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.llSearchBar = Utils.findRequiredViewAsType(source, R.id.ll_search_bar, "field 'llSearchBar'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.ivLocationPoint = Utils.findRequiredViewAsType(source, R.id.iv_location_point, "field 'ivLocationPoint'", ImageView.class);
    target.ibnRelocation = Utils.findRequiredViewAsType(source, R.id.ibn_relocation, "field 'ibnRelocation'", ImageButton.class);
    target.remarkText = Utils.findRequiredViewAsType(source, R.id.remark_text, "field 'remarkText'", TextView.class);
    target.remarkExplainText = Utils.findRequiredViewAsType(source, R.id.remark_explain_text, "field 'remarkExplainText'", TextView.class);
    target.llAddressMain = Utils.findRequiredViewAsType(source, R.id.ll_address_main, "field 'llAddressMain'", LinearLayout.class);
    target.ivStreetInputIcon = Utils.findRequiredViewAsType(source, R.id.iv_street_input_icon, "field 'ivStreetInputIcon'", ImageView.class);
    target.etOtherAddress = Utils.findRequiredViewAsType(source, R.id.et_other_address, "field 'etOtherAddress'", EditText.class);
    target.ivPhoneInputIcon = Utils.findRequiredViewAsType(source, R.id.iv_phone_input_icon, "field 'ivPhoneInputIcon'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivChoosePhoneNumber = Utils.findRequiredViewAsType(source, R.id.iv_choose_phone_number, "field 'ivChoosePhoneNumber'", ImageView.class);
    target.rlPhoneBar = Utils.findRequiredViewAsType(source, R.id.rl_phone_bar, "field 'rlPhoneBar'", RelativeLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.llButtomBar = Utils.findRequiredViewAsType(source, R.id.ll_buttom_bar, "field 'llButtomBar'", LinearLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.llMainAddressBar = Utils.findRequiredViewAsType(source, R.id.ll_main_address_bar, "field 'llMainAddressBar'", LinearLayout.class);
    target.etCitySearch = Utils.findRequiredViewAsType(source, R.id.et_city_search, "field 'etCitySearch'", EditText.class);
    // lineView is looked up without a type check, so any View subclass carrying this ID is
    // accepted.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.cpOverlay = Utils.findRequiredViewAsType(source, R.id.cp_overlay, "field 'cpOverlay'", TextView.class);
    target.cpSideIndexBar = Utils.findRequiredViewAsType(source, R.id.cp_side_index_bar, "field 'cpSideIndexBar'", SideIndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSelectAddressActivity target = this.target;
    // A second unbind call ends here, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    // Every field set in the constructor is nulled here, so a view added there needs a matching
    // line in this list.
    target.tvCitySpinner = null;
    target.etAddressSearch = null;
    target.tvCancel = null;
    target.llSearchBar = null;
    target.recyclerView = null;
    target.mapView = null;
    target.ivLocationPoint = null;
    target.ibnRelocation = null;
    target.remarkText = null;
    target.remarkExplainText = null;
    target.llAddressMain = null;
    target.ivStreetInputIcon = null;
    target.etOtherAddress = null;
    target.ivPhoneInputIcon = null;
    target.etPhone = null;
    target.ivChoosePhoneNumber = null;
    target.rlPhoneBar = null;
    target.btnSubmit = null;
    target.llButtomBar = null;
    target.rlRoot = null;
    target.llMainAddressBar = null;
    target.etCitySearch = null;
    target.lineView = null;
    target.cpOverlay = null;
    target.cpSideIndexBar = null;
  }
}
