/*
 * Connects the address screen's layout views to fields on AddressActivity, and later releases
 * them. Construction looks up each view by resource id under a root view, casts it to the field's
 * declared type and writes it straight onto the activity, so those fields must be visible to this
 * class and the layout must already be inflated. unbind reverses this by nulling every bound
 * field, and it can succeed only once per binding object. The bound views include a title bar, a
 * city selector, a search box with a result list, a map view, extra-address and phone inputs, and
 * a submit button.
 */
package cn.bravonix.housemoving.newlevel.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.housemoving.R;

import com.amap.api.maps.MapView;

public class AddressActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private AddressActivity target;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found; setContentView must have run first or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target, View source) {
    // Stored before the lookups so that unbind later clears the same activity that was filled
    // here.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the field description string,
    // when the id is absent under source or the view is not of the given class; a layout edit that
    // drops or retypes one of these views therefore fails at bind time rather than on first use.
    target.backBarbutton = Utils.findRequiredViewAsType(source, R.id.back_barbutton, "field 'backBarbutton'", ImageView.class);
    target.commonLeftText = Utils.findRequiredViewAsType(source, R.id.common_left_text, "field 'commonLeftText'", TextView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonRightButton = Utils.findRequiredViewAsType(source, R.id.common_right_button, "field 'commonRightButton'", Button.class);
    target.commonRightIv = Utils.findRequiredViewAsType(source, R.id.common_right_iv, "field 'commonRightIv'", ImageView.class);
    target.tvCitySpinner = Utils.findRequiredViewAsType(source, R.id.tv_city_spinner, "field 'tvCitySpinner'", TextView.class);
    target.llCitySpinner = Utils.findRequiredViewAsType(source, R.id.ll_city_spinner, "field 'llCitySpinner'", LinearLayout.class);
    target.etAddressSearch = Utils.findRequiredViewAsType(source, R.id.et_address_search, "field 'etAddressSearch'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.llSearchBar = Utils.findRequiredViewAsType(source, R.id.ll_search_bar, "field 'llSearchBar'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // MapView comes from the AMap SDK; the layout's map_view element must be that class or a
    // subclass for the cast to pass.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local and clears the field before nulling views, so a repeated call
    // sees null and throws instead of running twice.
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here so the activity drops its references to the
    // view tree; a field added to the constructor but not to this list keeps its view after
    // unbind.
    target.backBarbutton = null;
    target.commonLeftText = null;
    target.commonTitle = null;
    target.commonRightButton = null;
    target.commonRightIv = null;
    target.tvCitySpinner = null;
    target.llCitySpinner = null;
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
  }
}
