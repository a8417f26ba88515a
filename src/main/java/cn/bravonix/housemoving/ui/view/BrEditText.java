/*
 * Builds an address search panel from a search box, a result list, loading and failure panels and
 * a city label. Typing non-blank text clears the list, shows the loading panel and posts
 * mSearchPoiRunnable. That runnable sends an AMap POI search limited to mCurrentCity. The async
 * callback either fills the shared mList with CommonAddress items or shows the failure panel.
 * Tapping a result copies it into mBRPoi and reports it to the OnSelectAddressListener, with a
 * flag saying whether compare placed it in the current city. mCurrentCity starts from ConfigUtils
 * and is replaced by SubCityChangeEventBean events, so onDestory must be called to unregister from
 * EventBus.
 */
package cn.bravonix.housemoving.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.mode.CommonAddress;
import cn.bravonix.housemoving.mode.SimpleTextChangeListener;
import cn.bravonix.housemoving.newlevel.activity.Main2Activity;
import cn.bravonix.housemoving.newlevel.activity.SelectSubCityActivity;
import cn.bravonix.housemoving.newlevel.beans.event.SubCityChangeEventBean;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.ui.adapter.PoiListAdapter;
import cn.bravonix.housemoving.utils.CityDataUtils;
import cn.bravonix.housemoving.utils.CommonUtils;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BrEditText extends LinearLayout{
    private ListView listView;
    private EditText edtSearch;
    private PoiListAdapter mPoiListAdapter;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private List<CommonAddress> mList;
    private Handler mHandler;
    private LinearLayout llLoading;
    private LinearLayout rlSearchFailed;
    private BRPoi mBRPoi;
    private ImageView imgDelete;
    private ImageView imgBack;
    private ImageView imgSearch;
    private TextView tvCity;

    /**
     * One-shot flag set by setBrPoi so the text change from filling in a saved address starts no
     * search; the text watcher clears it on its next call.
     */
    private boolean noNeedRequest;
    private OnSelectAddressListener listener;
    /**
     * Background resource for the rl container, or -1 when the attribute is absent and the
     * layout's own background stays.
     */
    private int resId;
    private int mPosition;
    /**
     * City name that limits each search and that compare checks picked addresses against.
     */
    private String mCurrentCity;

    /**
     * onSelectAddress gets true when compare found the picked address in the current city and
     * false otherwise.
     */
    public interface OnSelectAddressListener{

        /**
         * 是否切换地址
         * @param brPoi
         */
        void onSelectAddress(BRPoi brPoi,boolean isNotChangeCity);
    }


    public BrEditText(Context context) {
        this(context, null);
    }

    public BrEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BrEditText);

        // Index 0 of the BrEditText styleable, with -1 meaning not set.
        resId = typedArray.getResourceId(0, -1);

        typedArray.recycle();

        // From here on, the view receives SubCityChangeEventBean posts and stays registered until
        // onDestory unregisters it.
        EventBus.getDefault().register(this);

        init(context);
    }

    @Subscribe
    public void onEventMainThread(SubCityChangeEventBean bean){
        // Later searches and compare use the new sub city, and the label shows it.
        mCurrentCity = bean.getSubCity();
        tvCity.setText(mCurrentCity);
    }

    @SuppressWarnings("deprecation")
    private void init(Context context) {
        // Passing this as root attaches the inflated layout directly under this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.br_edittext, this);
        edtSearch = (EditText) view.findViewById(R.id.edit_address_edit_address);
        listView = (ListView) view.findViewById(R.id.list_view);
        llLoading = (LinearLayout) view.findViewById(R.id.ll_loading);
        imgDelete = (ImageView) view.findViewById(R.id.edit_address_delete);
        imgBack = (ImageView) view.findViewById(R.id.back_barbutton);
        imgSearch = (ImageView) view.findViewById(R.id.imgSearch);
        rlSearchFailed = (LinearLayout) view.findViewById(R.id.prompt_rl);
        tvCity = (TextView) view.findViewById(R.id.tv_city);

        RelativeLayout rl = (RelativeLayout)view. findViewById(R.id.rl);
        if(resId != -1){
            rl.setBackgroundResource(resId);
        }
        mList = new ArrayList<>();
        // The adapter shares mList, so the search callback only has to mutate mList and then call
        // notifyDataSetChanged.
        mPoiListAdapter = new PoiListAdapter(context, mList, R.drawable.search_unpress);
        listView.setAdapter(mPoiListAdapter);
        // The Handler is bound to the thread that built the view and only queues search runnables.
        mHandler = new Handler();

        mCurrentCity = ConfigUtils.getInstance(context).getString(ConfigEnum.CURRECT_CITY);
        tvCity.setText(mCurrentCity);
        initListener();
    }

    private void initListener() {
        imgDelete.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                edtSearch.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The listener is attached once; each search installs its own query through setQuery
        // before calling searchPOIAsyn.
        poiSearch = new PoiSearch(getContext(),query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int i) {

                // The loading panel is hidden whether or not the search returned a result.
                llLoading.setVisibility(View.GONE);
                if (result != null) {
                    mList.clear();
                    // Replaces the previous results with the new page, which holds up to 20 items.
                    for (PoiItem poiItem : result.getPois()) {
                        CommonAddress commonAddress = new CommonAddress(poiItem);
                        mList.add(commonAddress);
                    }
                    mPoiListAdapter.notifyDataSetChanged();
                    LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
                    // The context must be an Activity here, otherwise the cast fails.
                    int screenHeight = CommonUtils.getScreenSize((Activity)getContext())[1];
                    // Stretches the list to at least the screen height; for example, a height of 0
                    // becomes 1920 on a 1920-pixel-tall screen, and a taller list is left alone.
                    if (linearLayoutParams.height < screenHeight) {
                        linearLayoutParams.height = screenHeight;
                        listView.setLayoutParams(linearLayoutParams);
                    }

                } else {
                    // On a null result, the failure panel is sized to the screen height stored in
                    // Main2Activity.screenSize and then shown.
                    LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) rlSearchFailed.getLayoutParams();
                    linearLayoutParams.height = Main2Activity.screenSize[1];
                    rlSearchFailed.setLayoutParams(linearLayoutParams);
                    rlSearchFailed.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });

        edtSearch.addTextChangedListener(new SimpleTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {

                // Swallows exactly one change, the one setBrPoi caused, so a saved address does
                // not trigger a search.
                if (noNeedRequest) {
                    noNeedRequest = false;
                    return;
                }

                listView.setVisibility(View.VISIBLE);
                rlSearchFailed.setVisibility(View.GONE);
                // Blank or whitespace-only text hides the delete icon, the list and the loading
                // panel without searching.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    imgDelete.setVisibility(View.INVISIBLE);
                    listView.setVisibility(View.GONE);
                    llLoading.setVisibility(View.GONE);
                } else {
                    imgDelete.setVisibility(View.VISIBLE);
                    llLoading.setVisibility(View.VISIBLE);
                    mList.clear();
                    mPoiListAdapter.notifyDataSetChanged();
                    // Removing before posting keeps at most one search runnable queued, so changes
                    // that arrive before the looper runs it produce a single search of the latest
                    // text.
                    mHandler.removeCallbacks(mSearchPoiRunnable);
                    mHandler.post(mSearchPoiRunnable);
                }
            }
        });



        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CommonAddress commonAddress = ((PoiListAdapter) listView.getAdapter()).getItem(i);
                // Reuses an mBRPoi set through setBrPoi, keeping its other fields and overwriting
                // only the deliver fields; after a search it is null, so a fresh object is made.
                if(mBRPoi == null){
                    mBRPoi = new BRPoi();
                }
                mBRPoi.setDeliverAddress(commonAddress.getAddress());
                mBRPoi.setDeliverCity(commonAddress.getCity());
                mBRPoi.setDeliverLat(commonAddress.getLat());
                mBRPoi.setDeliverLng(commonAddress.getLng());
                mBRPoi.setDeliverRemark(commonAddress.getAddressremark());
                // In the same city, the list is hidden and true is reported; otherwise compare has
                // already shown a toast and false is reported.
                if(compare(mBRPoi)){
                    listView.setVisibility(View.GONE);
                    if(listener != null){
                        listener.onSelectAddress(mBRPoi,true);
                    }
                }else{
                    if(listener != null){
                        listener.onSelectAddress(mBRPoi,false);
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            }
        });

        //显示子城市
        tvCity.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Opens the sub-city picker and records an analytics event.
                SelectSubCityActivity.launch(getContext());
                CommonUtils.trackEvent("Ordinarymove_Subcity");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private final Runnable mSearchPoiRunnable = new Runnable() {

        @Override
        public void run() {
            // Clears the previous pick, so getBrPoi returns null until a new result is tapped.
            mBRPoi = null;
            // The keyword is the current box text with no type filter; setCityLimit(true) keeps
            // results inside mCurrentCity, and only the first page of 20 is requested.
            query = new PoiSearch.Query(edtSearch.getText().toString(), "",mCurrentCity);
            query.setPageSize(20);
            query.setCityLimit(true);
            query.setPageNum(0);
            poiSearch.setQuery(query);
            poiSearch.searchPOIAsyn();

        }
    };

    /**
     * Uses CityDataUtils.isSameCity; on a mismatch it shows a toast naming the current city and
     * returns false.
     */
    public boolean compare(BRPoi brPoi){
        if(!CityDataUtils.isSameCity(getContext(), brPoi.getDeliverCity(), mCurrentCity)){
            CommonUtils.showToast("地址必须在 " + mCurrentCity +"或周围城市");
            return false;
        }
        return true;

    }

    public void setBrPoi(BRPoi mBRPoi, int position) {
        this.mBRPoi = mBRPoi;
        this.mPosition = position;
        // An empty saved address leaves the box untouched and noNeedRequest false.
        if (edtSearch != null && !mBRPoi.getDeliverAddress().equals("")) {
            noNeedRequest = true;
            edtSearch.setText(mBRPoi.getDeliverAddress());
        }
    }

    public BRPoi getBrPoi() {
        return mBRPoi;
    }

    public void setOnSelectAddressListener(OnSelectAddressListener listener){
        this.listener = listener;
    }

    /**
     * Selecting the whole text lets the next keystroke replace it; the change also reaches the
     * text watcher and so starts a search.
     */
    public void setText(String text){
        if(!TextUtils.isEmpty(text)){
            edtSearch.setText(text);
            edtSearch.setSelection(0, text.length());
        }
    }

    public void clearEditText(){
        // Goes through the watcher's blank branch, which hides the list and the loading panel.
        edtSearch.setText("");
    }

    public void setImgBackGone(){
        imgBack.setVisibility(View.GONE);
        // Shifts the search icon's padding to fill the space left by the hidden back button.
        imgSearch.setPadding(30,0,8,0);
    }

    public void onDestory(){
        // Must be called when the host is torn down, or EventBus keeps a reference to this view.
        EventBus.getDefault().unregister(this);
    }

    public void destroy(){

    }

    public void showSubCity(boolean isShow){
        if(isShow){
            tvCity.setVisibility(VISIBLE);
        }else{
            tvCity.setVisibility(GONE);
        }
    }
}
