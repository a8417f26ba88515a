/*
 * Hosts the address-entry screen: a tab host with a single fragment tab and an address edit field
 * whose selections end the activity. A chosen place is saved to common addresses and returned to
 * the caller with result code 18, the same code onActivityResult accepts from screens this one
 * launches. The position and finish-point extras choose which analytics events fire and are passed
 * on to the common-address screen. Back press and the back button share jumpToMainActivity, which
 * closes on the event tab and otherwise returns to it.
 */
package cn.bravonix.housemoving.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.mode.CommonAddress;
import cn.bravonix.housemoving.storage.StorageCommonAddress;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.ui.fragment.SelectAddressFragment;
import cn.bravonix.housemoving.ui.fragmentmanager.FragmentTabInfo;
import cn.bravonix.housemoving.ui.fragmentmanager.FragmentTabManager;
import cn.bravonix.housemoving.ui.view.BrEditText;
import cn.bravonix.housemoving.utils.CommonUtils;

/**
 * 输入地址页面
 */
public class SelectAddressActivity extends FastActivity {

  private static final int NO_POSITION = -1;
  private static final String SELECT_ADDRESS_EVENT_TAG = "SelectAddressEvent";
  private static final String SELECT_ADDRESS_MAP_TAG = "SelectAddressMap";
  @BindView(android.R.id.tabhost)
  TabHost mTabHost;
  @BindView(R.id.br_edt)
  BrEditText brEditText;

  /**
   * Read from the "position" extra in onCreate; -1 when the caller gave none.
   */
  private int position = -1;
  /**
   * True when the caller set "is_finish_point".
   */
  private boolean finishPoint = false;
  private FragmentTabManager tabManager;
  /**
   * Each entry becomes one tab in init; only the event tab, showing SelectAddressFragment, is
   * listed.
   */
  private FragmentTabInfo[] tabInfos = {
      new FragmentTabInfo(SELECT_ADDRESS_EVENT_TAG, 0, 0, SelectAddressFragment.class, true),
  };

  @Override
  protected int getLayoutId() {
    return R.layout.activity_edit_address;
  }

  @Override
  protected void initViews() {

  }

  @Override
  public void onBackPressed() {
    // The system back key behaves like the on-screen back button instead of always closing.
    jumpToMainActivity();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (resultCode) {
      // Code 18 is the result finishWithPoi produces, so a place picked on a launched screen is
      // forwarded the same way; data must carry a "BRPoi" parcelable.
      case 18:
        finishWithPoi(data.<BRPoi>getParcelableExtra("BRPoi"));
        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // init runs before the extras are read; it only sets up tabs and the listener, so it does not
    // depend on position or finishPoint.
    init();
    Intent intent = getIntent();
    position = intent.getIntExtra("position", -1);
    finishPoint = intent.getBooleanExtra("is_finish_point", false);
  }

  @Override
  protected void onDestroy() {
    // The edit field is released before the activity's own teardown.
    brEditText.destroy();
    super.onDestroy();
  }

  /**
   * 选址成功后的回调监听
   */
  private void setupAddressListener() {
    brEditText.setOnSelectAddressListener(new BrEditText.OnSelectAddressListener() {

      @Override
      public void onSelectAddress(BRPoi poi, boolean isCanScopecity) {
        // Selections with isCanScopecity false are ignored; on the event tab an accepted place
        // finishes the activity.
        if (isCanScopecity) {
          switch (mTabHost.getCurrentTabTag()) {
            case SELECT_ADDRESS_EVENT_TAG:
              finishWithPoi(poi);
              break;
            case SELECT_ADDRESS_MAP_TAG:
              break;
          }
        }
      }
    });

  }

  private void init() {
    mTabHost.setup();
    tabManager = new FragmentTabManager(this, mTabHost, R.id.realtabcontent);
    Bundle bundle = new Bundle();
    // Every tab gets the same empty bundle and a blank indicator.
    for (FragmentTabInfo info : tabInfos) {
      tabManager.addTab(mTabHost.newTabSpec(info.tag).setIndicator(""), info.fragmentClass, bundle, false);
    }
    // The listener reads the current tab tag, so it is attached after the tabs exist.
    setupAddressListener();
  }

  @OnClick(R.id.back_barbutton)
  void jumpToMainActivity() {
    // On the event tab back closes the screen; on the map tab it only switches back to the event
    // tab.
    switch (mTabHost.getCurrentTabTag()) {
      case SELECT_ADDRESS_EVENT_TAG:
        finish();
        break;
      case SELECT_ADDRESS_MAP_TAG:
        mTabHost.setCurrentTabByTag(SELECT_ADDRESS_EVENT_TAG);
        break;
    }
  }

  public void openCommonAddress() {
    StorageUserLoginInfo userInfo = new StorageUserLoginInfo();
    if (userInfo.ensureLoggedIn(this)) {
      CommonAddressActivity.launch(this, position, finishPoint);
      // A finish point logs the collection event; otherwise position 0 logs the often event, and
      // any other position logs nothing.
      if (finishPoint) {
        CommonUtils.trackEvent("sendAddress_collection");
      } else if (position == 0) {
        CommonUtils.trackEvent("acceptAddress_often");
      }

    }
  }

  public void showMapTab() {
    if (finishPoint) {
      CommonUtils.trackEvent("acceptAddress_map");
    } else if (position == 0) {
      CommonUtils.trackEvent("sendAddress_map");
    }
    // The typed text is cleared before switching to the map tab.
    brEditText.clearEditText();
    mTabHost.setCurrentTabByTag(SELECT_ADDRESS_MAP_TAG);
  }

  public void finishWithPoi(BRPoi poi) {
    CommonAddress address = new CommonAddress(poi);
    StorageCommonAddress storageCommonAddress = new StorageCommonAddress();
    // The place is stored as a common address before the result is returned, so it is saved even
    // if the caller ignores the result.
    storageCommonAddress.addAddress(address);
    Intent intent = new Intent();
    intent.putExtra("BRPoi", poi);
    intent.putExtra("isCanScopecity", false);
    // The result always carries isCanScopecity false together with the place under "BRPoi".
    setResult(18, intent);
    finish();
  }

}
