/*
 * Lets the user pick a place on a map and returns the chosen point of interest through a static
 * callback. A single device location fix moves the camera. Each finished camera move then
 * reverse-geocodes the map centre, unless a list tap caused it. The centre's formatted address and
 * city drive a POI search, whose results fill a bottom-sheet list with the first row preselected.
 * A search mode swaps the header, saves the current list and runs typed searches in the stored
 * city, and cancelling puts the saved list back. A marker pinned to the screen centre bounces
 * after each geocoded stop, and confirm hands the selected row's PoiItem to the callback and
 * closes the screen.
 */
package cn.bravonix.housemoving.module.im.activity;

import android.Manifest;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.module.im.adapter.LocationAdapter;
import cn.bravonix.housemoving.module.im.bean.SearchLocation;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.utils.InputMethodUnitls;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jaeger.library.StatusBarUtil;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LocationActivity extends FastActivity implements LocationSource, AMapLocationListener, AMap.OnMapLoadedListener,
        AMap.OnCameraChangeListener,
        GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

    private static final String TAG = LocationActivity.class.getSimpleName();

    /**
     * Static, so whoever opens this screen sets it beforehand; confirm delivers the selected
     * PoiItem through it, and onDestroy clears it again.
     */
    public static IUIKitCallBack callback;

    @BindView(R.id.mapview)
    MapView mapview;
    @BindView(R.id.cancel)
    ImageView cancel;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.location_et)
    EditText locationEt;
    @BindView(R.id.address_recyclerview)
    RecyclerView addressRecyclerview;
    @BindView(R.id.head_search_first)
    LinearLayout headSearchFirst;
    @BindView(R.id.search_cancel)
    Button searchCancel;
    @BindView(R.id.head_search_second)
    RelativeLayout headSearchSecond;
    @BindView(R.id.head_search)
    LinearLayout headSearch;
    @BindView(R.id.bottom_view)
    LinearLayout bottomView;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;


    private LocationAdapter adapter;
    /**
     * Index into searchResults that confirm returns; updateConfirmState resets it to 0 after every
     * list replacement, matching the row the callers mark selected.
     */
    private int selectedIndex;

    List<SearchLocation> searchResults = new ArrayList<>();
    /**
     * Snapshot of the list taken when search mode opens, restored when search mode is cancelled.
     */
    private List<SearchLocation> previousResults = new ArrayList<>();

    AMap aMap;
    private OnLocationChangedListener locationChangedListener;
    /**
     * Point handed to the reverse geocode, overwritten both by a location fix and by every
     * finished camera move.
     */
    private LatLonPoint latLonPoint;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private GeocodeSearch geocodeSearch;

    PoiSearch.Query poiQuery;
    PoiSearch poiSearch;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * City from the last successful reverse geocode; typed searches are limited to it, and it is
     * null until that first geocode returns.
     */
    private String city;
    private String keyword;
    private Marker centerMarker;
    /**
     * Set just before a camera move caused by tapping a list row, so the next onCameraChangeFinish
     * neither geocodes the new centre nor replaces the list; it holds for that one callback only.
     */
    private boolean skipCameraCallback;
    /**
     * When true, also suppresses the geocode on the next camera stop; it is reset together with
     * skipCameraCallback.
     */
    private boolean cameraMovedByUser;

    private void init() {
        // Map setup runs only while aMap is still null, so repeated calls do not redo it.
        if (aMap == null) {
            aMap = mapview.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            // With this activity as LocationSource, enabling my-location below makes the map call
            // activate(), which starts the fix.
            aMap.setLocationSource(this);
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.setMyLocationEnabled(true);

            // 设置定位的类型为定位模式
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
            // Locate mode with the location dot hidden: the fix only moves the camera, and the
            // pinned centre marker shows the picked spot.
            myLocationStyle.showMyLocation(false);
            aMap.setMyLocationStyle(myLocationStyle);

            // Style files are read from the amap folder of the app's external files dir; if that
            // dir is unavailable, the default style stays.
            File file = context.getApplicationContext().getExternalFilesDir("amap");
            if (file != null) {
                String path = file.getAbsolutePath();
                if (!com.qiniu.android.utils.StringUtils.isNullOrEmpty(path)) {
                    aMap.setCustomMapStyle(new CustomMapStyleOptions()
                            .setEnable(true)
                            .setStyleDataPath(path + "/style.data")
                            .setStyleExtraPath(path + "/style_extra.data"));
                }
            }

        }
        // These listeners sit outside the null guard, so every call attaches them again.
        aMap.setOnMapLoadedListener(this);
        aMap.setOnCameraChangeListener(this);
    }

    private void initView() {
        adapter = new LocationAdapter(R.layout.item_location, searchResults);
        addressRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        addressRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tap on the row already selected changes nothing, and the size check stops a
                // stale selectedIndex from indexing past a shorter list.
                if (position == selectedIndex) {
                    return;
                }
                if (searchResults.size() <= selectedIndex) {
                    return;
                }
                searchResults.get(selectedIndex).setSelect(false);
                searchResults.get(position).setSelect(true);
                LocationActivity.this.adapter.notifyDataSetChanged();
                selectedIndex = position;


                LatLng latLng = new LatLng(searchResults.get(position).getPoiItem().getLatLonPoint().getLatitude(),
                        searchResults.get(position).getPoiItem().getLatLonPoint().getLongitude());

                // Marks the coming camera move as list-driven, so the list is kept instead of
                // being replaced by results around the new centre.
                skipCameraCallback = true;

                // Same zoom 16 that the location fix uses.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));

            }
        });

        // The list starts empty, so confirm starts disabled and grey.
        updateConfirmState();

        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);



        bottomSheetBehavior = BottomSheetBehavior.from(bottomView);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Collapsing the sheet hides the keyboard; the keyboard listener below does the
                // reverse and expands the sheet when the keyboard opens.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    InputMethodUnitls.hideKeyboard(locationEt);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // Collapsed sheet shows 40% of the display height, e.g. a 2000 px tall display gives an
        // 800 px peek.
        bottomSheetBehavior.setPeekHeight((int) (AndroidUtils.getDisplayHeight(context) * 0.4));


        headSearchFirst.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                headSearchFirst.setVisibility(View.GONE);
                headSearchSecond.setVisibility(View.VISIBLE);
                locationEt.requestFocus();
                InputMethodUnitls.showKeyboard(locationEt);

                // Saves the nearby results for a later cancel, then empties the list, which
                // disables confirm until a search returns rows.
                previousResults.clear();
                previousResults.addAll(searchResults);

                searchResults.clear();
                adapter.notifyDataSetChanged();
                updateConfirmState();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        searchCancel.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                headSearchFirst.setVisibility(View.VISIBLE);
                headSearchSecond.setVisibility(View.GONE);

                // Leaving search mode collapses the sheet if the keyboard had expanded it.
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }


                locationEt.setText("");
                InputMethodUnitls.hideKeyboard(locationEt);

                searchResults.clear();
                // Restores the saved list and marks only row 0 selected, which matches the
                // selectedIndex of 0 that updateConfirmState sets next.
                searchResults.addAll(previousResults);
                for (int i = 0; i < searchResults.size(); i++) {
                    searchResults.get(i).setSelect(i == 0);
                }
                adapter.setList(searchResults);

                updateConfirmState();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        locationEt.clearFocus();

        confirm.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // With no callback registered, a tap neither returns a place nor closes the
                // screen. Confirm is enabled only when the list has rows, and every list
                // replacement resets selectedIndex to 0.
                if (callback != null) {
                    callback.onSuccess(searchResults.get(selectedIndex).getPoiItem());
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        locationEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputStr = s.toString().trim();
                // Each non-blank change starts its own 500 ms timer that then searches with the
                // text as it was at that change, in the city from the last geocode; each timer
                // fires independently, and blank text starts none.
                if (inputStr.length() > 0) {
                    Observable.timer(500, TimeUnit.MILLISECONDS)
                            .subscribe(new Observer<Long>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(Long value) {
                                    searchPois(inputStr, city);
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        QMUIKeyboardHelper.setVisibilityEventListener(this, new QMUIKeyboardHelper.KeyboardVisibilityEventListener() {
            @Override
            public boolean onVisibilityChanged(boolean isOpen, int keyboardHeight) {
                if (isOpen) {
                    // An opening keyboard expands a collapsed sheet so the results stay visible
                    // above it.
                    if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
                return false;
            }
        });

        // Built while poiQuery is still null; searchPois installs a fresh query before every
        // search.
        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);

    }

    private void addCenterMarker(LatLng centerLatLng) {
        // The argument is overwritten by the current camera target, so callers may pass null.
        centerLatLng = aMap.getCameraPosition().target;
        Point centerMarkerScreenPosition = aMap.getProjection().toScreenLocation(centerLatLng);

        centerMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.mark_location)));
        // Pinning the marker to a screen pixel keeps it at the map centre while the map pans
        // beneath it, so the camera target is always the point under the marker.
        centerMarker.setPositionByPixels(centerMarkerScreenPosition.x,
                centerMarkerScreenPosition.y);
        centerMarker.setZIndex(1);
    }

    private void updateConfirmState() {
        // Runs after every list change: selection goes back to row 0, and confirm is enabled and
        // blue only when the adapter holds at least one row, otherwise disabled and grey.
        selectedIndex = 0;
        confirm.setEnabled(adapter.getData().size() > 0);
        confirm.setTextColor(adapter.getData().size() > 0 ? getResources().getColor(R.color.blue_09f) :
                getResources().getColor(R.color.black_nine));
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Only one client exists at a time; once deactivate has nulled it, the next activate
        // builds a new one. It requests a single high-accuracy fix, delivered to
        // onLocationChanged.
        locationChangedListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为只使用一次定位

            locationOption.setOnceLocation(true);

            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    protected void initViews() {
        StatusBarUtil.j(this, Color.parseColor("#ffffff"), 0);
        StatusBarUtil.u(this);
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Also runs from onPause, so location stops on every pause and the client is destroyed and
        // dropped.
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, a touch outside the focused EditText hides the keyboard before
        // normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodUnitls.hideKeyboard(locationEt);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Other actions go to the window first and fall back to the activity's own onTouchEvent
        // when nothing consumed them.
        return onTouchEvent(ev);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // Camera stops are ignored until the map can project coordinates.
        if (aMap == null || aMap.getProjection() == null) {
            return;
        }
        LatLng target = position.target;
        latLonPoint = new LatLonPoint(target.latitude, target.longitude);
        // The geocode reads latLonPoint as just stored above.
        if (!skipCameraCallback && !cameraMovedByUser) {
            reverseGeocodeCenter();
            bounceCenterMarker();
        }
        // Both flags are cleared after every stop, so a skip covers only the single move that set
        // it.
        cameraMovedByUser = false;
        skipCameraCallback = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView gets the saved state before init() uses its map.
        mapview.onCreate(savedInstanceState);
        // Location permission is requested without waiting: init and initView run right away, and
        // a denial only shows a toast listing the denied permissions.
        Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions

                        (
                                Manifest.permission.ACCESS_FINE_LOCATION).build(),
                new AcpListener() {
                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        Toast.makeText(context, deniedPermissions.toString() +
                                "权限拒绝", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onGranted() {
                    }
                });
        init();
        initView();
    }

    @Override
    protected void onDestroy() {
        TUIKitLog.i(TAG, "onDestroy");
        super.onDestroy();
        if (mapview != null) {
            mapview.onDestroy();
        }
        if (null != locationClient) {
            locationClient.onDestroy();
        }
        if (centerMarker != null) {
            centerMarker.setAnimation(null);
        }
        // Dropping the static reference keeps the callback from outliving this screen.
        callback = null;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (locationChangedListener == null || location == null) {
            return;
        }
        // Error code 0 marks a usable fix: it goes to the map, becomes the geocode point, and the
        // camera moves to it at zoom 16, whose finished move starts the reverse geocode and POI
        // search.
        if (location != null && location.getErrorCode() == 0) {
            locationChangedListener.onLocationChanged(location);
            LatLng mCurrentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            latLonPoint = new LatLonPoint(mCurrentLatLng.latitude, mCurrentLatLng.longitude);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCurrentLatLng, 16));
        } else {
            String errText = "定位失败," + location.getErrorCode() + ": " + location.getErrorInfo();
        }
    }

    @Override
    public void onMapLoaded() {
        // The centre marker needs the loaded map's projection to find the centre pixel.
        addCenterMarker(null);
    }

    @Override
    protected void onPause() {
        TUIKitLog.i(TAG, "onPause");
        super.onPause();
        mapview.onPause();
        deactivate();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // 1000 is AMap's success code; any other code or missing POI list leaves the current list
        // as it is.
        if (rCode != 1000 || result == null || result.getPois() == null) {
            return;
        }
        searchResults.clear();
        // Rebuilds the list with only the first POI selected, e.g. 20 results give row 0 selected
        // and rows 1 to 19 not.
        for (int i = 0; i < result.getPois().size(); i++) {
            if (i == 0) {
                searchResults.add(new SearchLocation(result.getPois().get(i), true));
            } else {
                searchResults.add(new SearchLocation(result.getPois().get(i), false));
            }
        }
        adapter.setList(searchResults);
        updateConfirmState();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // The city is kept for later typed searches, and the centre's formatted address
                // itself becomes the POI keyword in that city.
                city = result.getRegeocodeAddress().getCity();
                searchPois(result.getRegeocodeAddress().getFormatAddress(), result.getRegeocodeAddress().getCity());
            }
        } else {
            // A failing geocode shows its result code and leaves the list unchanged.
            Toast.makeText(this, "error code is " + rCode, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        TUIKitLog.i(TAG, "onResume");
        super.onResume();
        mapview.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapview.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    protected void searchPois(String keyword, String city) {
        // Query with an empty category argument, at most 20 results per page, page 0, restricted
        // to the given city; results come back in onPoiSearched.
        poiQuery = new PoiSearch.Query(keyword, "", city);
        poiQuery.setPageSize(20);
        poiQuery.setCityLimit(true);
        poiQuery.setPageNum(0);
        poiSearch.setQuery(poiQuery);
        poiSearch.searchPOIAsyn();
    }

    public void reverseGeocodeCenter() {
        // Nothing happens until a point is stored; the query uses a 50000 m radius in AMAP
        // coordinates and answers in onRegeocodeSearched.
        if (latLonPoint != null) {
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 50000, GeocodeSearch
                    .AMAP);
            geocodeSearch.getFromLocationAsyn(query);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Only an EditText counts; any other focused view, or none, returns false and leaves the
        // keyboard alone. The touch is outside unless strictly inside the view's window box, e.g.
        // a 300x60 view at (40,100) contains x strictly between 40 and 340 and y strictly between
        // 100 and 160.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !((event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom));
        }
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }



    public void bounceCenterMarker() {
        if (centerMarker != null) {
            LatLng center = centerMarker.getPosition();
            Point centerPoint = aMap.getProjection().toScreenLocation(center);
            // The animation target is the marker's position moved 125 dp up on screen and
            // converted back to a map point.
            centerPoint.y -= AndroidUtils.dpToPx(this, 125);
            LatLng target = aMap.getProjection().fromScreenLocation(centerPoint);

            TranslateAnimation translateAnimation = new TranslateAnimation(target);
            Interpolator interpolator = new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // Rises from 0 to 0.5 in the first half and falls back to 0 in the second, so
                    // the marker lifts half of the 125 dp and lands where it started: at 0.25 it
                    // gives 0.5-2*0.0625=0.375, at 0.5 the peak 0.5, at 0.75 about
                    // 0.5-0.433=0.067, and at 1 exactly 0.
                    if (input <= 0.5) return (float) (0.5 - 2 * (0.5 - input) * (0.5 - input));
                    else return (float) (0.5 - Math.sqrt((input - 0.5f) * (1.5f - input)));
                }
            };
            translateAnimation.setInterpolator(interpolator);
            translateAnimation.setDuration(600);
            centerMarker.setAnimation(translateAnimation);
            centerMarker.startAnimation();
        }
    }

    @Override
    public void onCameraChange(CameraPosition position) {

    }
}
