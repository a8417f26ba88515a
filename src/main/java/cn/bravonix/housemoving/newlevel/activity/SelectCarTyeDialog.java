/*
 * Popup that fetches the car types offered for an order upgrade, lists them with a single
 * selection, and hands the chosen car type to a listener on submit. The constructor inflates the
 * layout, shows the loading view and starts the request. onSuccess stores the response and calls
 * initCarList, which builds the adapter and wires the close, item and submit handlers.
 * selectedIndex and the selected flags on the list entries are kept in step, so in a non-empty
 * list exactly one entry is marked. Nothing reaches the listener until the request succeeds,
 * because the submit handler is set only there.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.adapter.CarsAdapter;
import cn.bravonix.housemoving.newlevel.beans.UpGradeCarsBean;
import cn.bravonix.housemoving.newlevel.view.MyDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import razerdp.basepopup.BasePopupWindow;

public class SelectCarTyeDialog extends BasePopupWindow {
    private Context context;

    @BindView(R.id.im_close)
    ImageView imClose;
    @BindView(R.id.recycler_cars)
    RecyclerView recyclerCars;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.loading)
    QMUILoadingView loading;

    /**
     * Index, in upgradeCarsBean's list, of the marked entry. It is reset to 0 each time the list
     * is built.
     */
    private int selectedIndex;

    private String orderNum;
    /**
     * Null until the request succeeds. The handlers that read it are installed only after that.
     */
    private UpGradeCarsBean upgradeCarsBean;
    private CarsAdapter carsAdapter;

    private static final String TAG = SelectCarTyeDialog.class.getSimpleName();

    /**
     * Receives the chosen car type. It may stay null, in which case submit only records the click.
     */
    OnItemClickListener onItemClickListener;

    public SelectCarTyeDialog(Context context, String orderNum) {
        super(context);
        // The fields bound in onViewCreated are used right after this call. context and orderNum
        // must be set before requestCarTypes, which reads both.
        setContentView(onCreateContentView());
        this.context = context;
        this.orderNum = orderNum;
        loading.setVisibility(View.VISIBLE);
        requestCarTypes();
    }

    private void initCarList() {
        recyclerCars.setVisibility(View.VISIBLE);
        tvTips.setText(upgradeCarsBean.getTips());
        recyclerCars.setLayoutManager(new LinearLayoutManager(context));

        // Marks only the first entry and overrides any selected flags the server sent. An empty
        // list leaves selectedIndex at 0 with nothing marked.
        selectedIndex = 0;
        for (int i = 0; i < upgradeCarsBean.getList().size(); i++) {
            UpGradeCarsBean.ListBean listBean = upgradeCarsBean.getList().get(i);
            if (i == 0) {
                listBean.setSelected(true);
            } else {
                listBean.setSelected(false);
            }
        }

        carsAdapter = new CarsAdapter(upgradeCarsBean.getList());
        recyclerCars.setAdapter(carsAdapter);
        recyclerCars.addItemDecoration(new MyDecoration(context, LinearLayout.VERTICAL));

        carsAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Clears the old mark before setting the new one, so tapping the row that is
                // already marked leaves it marked. Example: with entry 0 marked, tapping position
                // 2 unmarks 0, marks 2, sets selectedIndex to 2, then redraws every row.
                upgradeCarsBean.getList().get(selectedIndex).setSelected(false);
                upgradeCarsBean.getList().get(position).setSelected(true);
                selectedIndex = position;
                carsAdapter.notifyDataSetChanged();
            }
        });

        imClose.setOnClickListener(view -> {
            SelectCarTyeDialog.this.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Submit reads the entry at selectedIndex only when the list holds at least one entry. The
        // popup stays open after submit.
        btnSubmit.setOnClickListener(view -> {
            if (onItemClickListener != null && !upgradeCarsBean.getList().isEmpty()) {
                // carType is a string that is parsed here. A value that is not a decimal integer
                // makes Integer.parseInt throw NumberFormatException.
                onItemClickListener.onCarSelected(Integer.parseInt(upgradeCarsBean.getList().get(selectedIndex).getCarType()));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Sends orderNum to the upgrade-car endpoint. composeWithActivity ties the stream to context,
     * which the constructor sets before calling here.
     */
    public void requestCarTypes() {
        RequestParams params = new RequestParams();
        params.put("orderNum", orderNum);
        BravoNixNetworkApi.createService(BravoNixService.class)
                .getUpgradeCarList(params)
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<UpGradeCarsBean>() {
                    @Override
                    public void onSuccess(UpGradeCarsBean entity) {
                        loading.setVisibility(View.GONE);
                        upgradeCarsBean = entity;
                        initCarList();
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        // On failure only the spinner is hidden. No list is built and the submit
                        // handler is never set.
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public SelectCarTyeDialog setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public interface OnItemClickListener {
        void onCarSelected(int carType);
    }

    /**
     * Inflates the dialog layout through the popup library's createPopupById.
     */
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_car_type);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        // Binding here fills the annotated fields from the inflated content view.
        ButterKnife.bind(this, contentView);
    }
}
