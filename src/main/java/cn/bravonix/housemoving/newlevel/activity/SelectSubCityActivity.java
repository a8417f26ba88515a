/*
 * Lets the user pick a city from the list held by StorageCityAttribute and announces the choice
 * over EventBus. onCreate binds the views, shows the stored current city and fills a GridView
 * through CityListAdapter. Tapping a city converts that city's poi coordinates with
 * LocationTransFromUtils, posts a SubCityChangeEventBean with the name and LatLng, then finishes.
 * getResources is overridden so each fetch applies a default Configuration first. The ButterKnife
 * Unbinder is released in onDestroy.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.application.ApplicationController;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;
import cn.bravonix.housemoving.newlevel.beans.event.SubCityChangeEventBean;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.newlevel.utils.LocationTransFromUtils;
import cn.bravonix.housemoving.storage.StorageCityAttribute;
import cn.bravonix.housemoving.ui.base.BaseActivity;

import com.amap.api.maps.model.LatLng;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectSubCityActivity extends BaseActivity {

    /**
     * Kept so onDestroy can release the ButterKnife bindings.
     */
    private Unbinder unbinder;

    @BindView(R.id.back_barbutton)
    ImageView backBarbutton;
    @BindView(R.id.common_left_text)
    TextView commonLeftText;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_right_button)
    Button commonRightButton;
    @BindView(R.id.common_right_iv)
    ImageView commonRightIv;
    @BindView(R.id.current_city_textview)
    TextView currentCityTextview;
    @BindView(R.id.city_gridview)
    GridView cityGridview;

    private Context context;

    private CityAttributeBean cityAttribute;


    private CityListAdapter cityAdapter;

    /**
     * Starts the screen without extras. The chosen city comes back through the posted EventBus
     * event, not as an activity result.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SelectSubCityActivity.class);

        context.startActivity(intent);
    }

    /**
     * Each call applies a fresh default Configuration with updateConfiguration, so the returned
     * Resources use default values such as a font scale of 1.0 whatever the system settings are.
     * res is checked for null first.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        if (res != null) {
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_sub_city);
        context = this;
        // The bind runs after setContentView so the bound ids exist in the layout.
        unbinder = ButterKnife.bind(this);
        commonTitle.setText("选择收货城市");
        backBarbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                // Records the click for SensorsData analytics after the activity is asked to
                // finish.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cityAttribute = (CityAttributeBean) new StorageCityAttribute().get();

        // Without stored city attributes, setup stops here: the grid gets no adapter and the
        // current-city label keeps its layout text.
        if (cityAttribute == null) {
            return;
        }

        // A final local lets the click listener index the same list the adapter shows, so grid
        // positions and list indices match.
        final List<CityAttributeBean.SettingBean.ScopecityBean> cities = cityAttribute.getSetting().getScopecity();
        String currentCity = (String) ConfigUtils.getInstance(context).getString(ConfigEnum.CURRECT_CITY);
        currentCityTextview.setText(currentCity);
        cityAdapter = new CityListAdapter(cities);
        cityGridview.setAdapter(cityAdapter);
        cityGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes poi index 1 as the first coordinate argument and index 0 as the second.
                LatLng latLng = LocationTransFromUtils.toAmapLatLng(context,
                        cities.get(position).getPoi().get(1),
                        cities.get(position).getPoi().get(0));
                // Posts the event before finish so subscribers get the new city name and converted
                // position.
                EventBus.getDefault().post(new SubCityChangeEventBean(cities.get(position).getName(), latLng));
                finish();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 适配器
     */
    private static class CityListAdapter extends BaseAdapter {

        public CityListAdapter(List<CityAttributeBean.SettingBean.ScopecityBean> cities) {
            this.cities = cities;
        }

        private List<CityAttributeBean.SettingBean.ScopecityBean> cities;

        @Override
        public CityAttributeBean.SettingBean.ScopecityBean getItem(int position) {
            return cities.get(position);
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply list positions.
            return position;
        }

        @SuppressLint({"ViewHolder", "ResourceAsColor"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout mLinearLayout;
            mLinearLayout = (LinearLayout) View.inflate(
                    ApplicationController.getInstance().getBaseContext(),
                    R.layout.select_current_city_item, null);
            TextView mDateTextView = (TextView) mLinearLayout
                    .findViewById(R.id.current_city_item_textview);

            mDateTextView.setText(getItem(position).getName());
            return mLinearLayout;
        }
    }


}
