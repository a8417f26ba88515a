/*
 * Shows a popup where the user picks a service day and one or more time sections, then hands the
 * chosen sections to a ConfirmClickListener. The constructor binds the views, wires two
 * RecyclerView lists to dayList and timeList, builds a SelectTimeManager from the commit data and
 * calls requestHotTime. The response, or null on failure, goes to bindHotTime, which has the
 * manager build both lists and pick a starting day. Tapping a day refills timeList through
 * loadTimesForDay. Tapping a section edits the manager's selected map, keyed by section position,
 * along with each row's selctStatus and ableSelect, capped by the day's maxServer. Submit sends
 * the map from getSelectedSections, while the close button sends the manager's backup map.
 */
package cn.bravonix.housemoving.module.time.dialog;

import android.content.Context;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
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
import cn.bravonix.housemoving.mode.SelectTimeCommit;
import cn.bravonix.housemoving.module.time.adapter.SelectDayAdapter;
import cn.bravonix.housemoving.module.time.adapter.SelectTimeAdapter;
import cn.bravonix.housemoving.module.time.bean.DayHotTime;
import cn.bravonix.housemoving.module.time.bean.DayTime;
import cn.bravonix.housemoving.module.time.bean.SectionTime;
import cn.bravonix.housemoving.module.time.utils.SelectTimeManager;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.utils.Clock;
import cn.bravonix.housemoving.utils.ToastHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.qiniu.android.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 选择服务日期和时间段的弹窗
 */
public class NewTimeSelectDialog extends BasePopupWindow {

    private static final String TAG = NewTimeSelectDialog.class.getSimpleName();

    @BindView(R.id.recycler_days)
    RecyclerView recyclerDays;
    /**
     * Backing lists given to the adapters; they are cleared and refilled in place, and positions
     * in timeList are the keys of the manager's selected map.
     */
    List<DayTime> dayList = new ArrayList<>();

    List<SectionTime> timeList = new ArrayList<>();

    SelectDayAdapter dayAdapter;
    SelectTimeAdapter timeAdapter;
    @BindView(R.id.dialog_time_title)
    TextView dialogTimeTitle;
    @BindView(R.id.recycler_day_time)
    RecyclerView recyclerDayTime;

    @BindView(R.id.dialog_time_close)
    ImageView dialogTimeClose;

    private LinearLayoutManager dayLayoutManager, timeLayoutManager;
    private SelectTimeCommit commit;
    private static final long REFRESH_INTERVAL = 1800000; //请求时间间隔，30分钟
    /**
     * Zero until the first bind, so the first requestHotTime call always goes out; bindHotTime
     * sets it on both the success and the failure path, so a failed load also waits out the
     * interval.
     */
    private long lastRequestTime;//上次请求时间
    private SelectTimeManager timeManager;
    /**
     * Sum of the section list's vertical scroll deltas since it was last reset to 0.
     */
    private int scrollOffset;
    @BindView(R.id.dialog_time_tip)
    TextView dialogTimeTip;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    /**
     * Index into dayList of the chosen day, or -1 before any day is bound; the day-tap handler and
     * updateTipText index dayList with it.
     */
    int selectedDayIndex = -1;
    /**
     * The most sections the current day allows; a value of 1 switches the section tap handler to
     * single-choice, where a new tap replaces the pick instead of adding to it.
     */
    private int maxServer = 1;
    /**
     * The row loadTimesForDay last scrolled to, with 0 also standing for no selected index; -1
     * means no target is pending.
     */
    private int scrollTarget = -1;

    public NewTimeSelectDialog(Context context, SelectTimeCommit commit) {
        super(context);
        setContentView(onCreateContentView());
        this.commit = commit;
        // Closing hands the listener getSelectedSectionsBackup() instead of the
        // getSelectedSections map that submit uses.
        this.dialogTimeClose.setOnClickListener(v -> {
            if (null != confirmListener) {
                confirmListener.onConfirm(timeManager.getSelectedSectionsBackup(), false);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dayAdapter = new SelectDayAdapter(R.layout.day_item, dayList);
        timeAdapter = new SelectTimeAdapter(R.layout.detail_time_item, timeList);
        dayLayoutManager = new LinearLayoutManager(context);
        timeLayoutManager = new LinearLayoutManager(context);
        recyclerDays.setLayoutManager(dayLayoutManager);
        recyclerDayTime.setLayoutManager(timeLayoutManager);
        recyclerDays.setAdapter(dayAdapter);
        recyclerDayTime.setAdapter(timeAdapter);
        // Animators are turned off so that the many notifyItemChanged and notifyDataSetChanged
        // calls below redraw rows without change animations.
        recyclerDays.setItemAnimator(null);
        recyclerDayTime.setItemAnimator(null);
        dayAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping the current day again returns early, so its picked sections are kept.
                if (selectedDayIndex == position) {
                    return;
                }
                btnSubmit.setEnabled(dayList.get(position).getStatus() != DayTime.CAPACITY_FULL);
                //数据，更新文案
                if (StringUtils.isNullOrEmpty(dayList.get(position).getWords())) {
                    dialogTimeTip.setVisibility(View.GONE);
                } else {
                    dialogTimeTip.setVisibility(View.VISIBLE);
                    dialogTimeTip.setText(dayList.get(position).getWords());
                }
                maxServer = dayList.get(position).getMaxserver();
                // Picks belong to one day: changing the day drops every selected section before
                // the new list loads.
                timeManager.clearSelected();
                // Clears the marks left by the previous tap; for example, after an earlier tap on
                // row 3, rows 3, 2 and 4 go back to unselected.
                if (selectedDayIndex != -1) {
                    //清除之前点击的标记，包括当前item和前后相邻item
                    dayList.get(selectedDayIndex).setSelectStatus(SectionTime.ITEMUNSELECT);
                    if(selectedDayIndex - 1 > 0){
                        dayList.get(selectedDayIndex - 1).setSelectStatus(SectionTime.ITEMUNSELECT);
                    }
                    if(selectedDayIndex + 1 <= dayList.size() - 1){
                        dayList.get(selectedDayIndex + 1).setSelectStatus(SectionTime.ITEMUNSELECT);
                    }
                }
                //更新点击记录并标志
                selectedDayIndex = position;
                dayList.get(selectedDayIndex).setSelectStatus(DayTime.SELECT);
                //标记前后相邻item
                if (position - 1 > 0) {
                    dayList.get(selectedDayIndex - 1).setSelectStatus(DayTime.UNSELECTTOP);
                }
                if (position + 1 <= dayList.size() - 1) {
                    dayList.get(selectedDayIndex + 1).setSelectStatus(DayTime.UNSELCTBOTTOM);
                }
                // A full refresh, because up to six rows change state.
                adapter.notifyDataSetChanged();
                loadTimesForDay(dayList.get(selectedDayIndex).getDayTimestamp());
            }
        });
        timeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Full sections ignore taps entirely, in both modes.
                if (timeList.get(position).getStatus() == SectionTime.FULLSELECT) { //已满
                    return;
                }
                // Single-choice: tapping the picked section unpicks it; tapping another one
                // removes every current pick, refreshing each removed row, then picks the new one.
                if (maxServer == 1) {
                    if (timeManager.getSelectedSections().containsKey(position)) {
                        timeManager.getSelectedSections().remove(position);
                        timeList.get(position).setSelctStatus(SectionTime.ITEMUNSELECT);
                    } else {
                        for (Integer key : timeManager.getSelectedSections().keySet()) {
                            timeManager.getSelectedSections().remove(key);
                            timeList.get(key).setSelctStatus(SectionTime.ITEMUNSELECT);
                            adapter.notifyItemChanged(key, 200);
                        }
                        timeManager.getSelectedSections().put(position, timeList.get(position));
                        timeList.get(position).setSelctStatus(SectionTime.ITEMSELECT);
                    }
                    adapter.notifyItemChanged(position, 200); //局部刷新
                } else {
                    // Multi-choice unpick: if this drops the count from maxServer to maxServer -
                    // 1, every row is re-enabled and the whole list is redrawn; otherwise only
                    // this row is refreshed.
                    if (timeManager.getSelectedSections().containsKey(position)) {
                        timeManager.getSelectedSections().remove(position);
                        timeList.get(position).setSelctStatus(SectionTime.ITEMUNSELECT);
                        if (timeManager.getSelectedSections().size() == maxServer - 1) {
                            for (int i = 0; i < timeAdapter.getData().size(); i++) {
                                timeAdapter.getData().get(i).setAbleSelect(SectionTime.ABLESELECT);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyItemChanged(position, 200); //局部刷新
                        }
                    } else {
                        // At the limit, taps on unpicked rows do nothing; those rows were already
                        // flagged as not selectable when the limit was reached.
                        if (timeManager.getSelectedSections().size() == maxServer) {
                            return;
                        } else {
                            // Reaching the limit: with maxServer 3 and two picks, the third pick
                            // is stored, then every row whose position is not a key in the map
                            // gets ableSelect 1, and the whole list is redrawn.
                            if (timeManager.getSelectedSections().size() == maxServer - 1) {
                                timeManager.getSelectedSections().put(position, timeList.get(position));
                                timeList.get(position).setSelctStatus(SectionTime.ITEMSELECT);
                                for (int i = 0; i < timeAdapter.getData().size(); i++) {
                                    if (timeManager.getSelectedSections().get(i) == null) {
                                        timeAdapter.getData().get(i).setAbleSelect(1);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                timeManager.getSelectedSections().put(position, timeList.get(position));
                                timeList.get(position).setSelctStatus(SectionTime.ITEMSELECT);
                                adapter.notifyItemChanged(position, 200); //局部刷新
                            }
                        }
                    }
                }
                // Runs after each handled tap so the tip follows the current picks; the early
                // returns above skip it.
                updateTipText();
            }
        });

        recyclerDayTime.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When a scroll settles and the last target was row 0, the offset counter restarts
                // at 0 and the target is cleared.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrollTarget == 0) {
                        scrollOffset = 0;
                        scrollTarget = -1;
                    }
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adds up dy across all scrolls; only the idle handler above resets it.
                scrollOffset += dy;
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing beyond tracking; with no picks it
                // shows a toast and stops, and the click is tracked on both exit paths.
                if (confirmListener != null) {
                    ArrayMap<Integer, SectionTime> times = timeManager.getSelectedSections();
                    if (times.size() == 0) {
                        ToastHelper.showToast(getContext(), "请选择服务时间");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (confirmListener != null) {
                        // Hands over the map from getSelectedSections, with isFromQuickOrder set
                        // to false.
                        confirmListener.onConfirm(times, false);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Created after the listeners but before requestHotTime, which calls timeManager.reset();
        // the listeners only use it once a tap happens.
        timeManager = new SelectTimeManager(commit.getNoNowCan(),
                commit.maxSerivceDays,
                commit.delayTime,
                commit.spanTime,
                commit.selectMapTimes);
        requestHotTime();
    }

    /**
     * Refills timeList in place for the day whose timestamp string is given, and that string must
     * parse as a long; the selected index is set to -1 first, so it stays -1 unless fillSections
     * changes it.
     */
    private void loadTimesForDay(String dayTimestamp) {
        timeList.clear();
        timeManager.setSelectedIndex(-1);
        timeManager.fillSections(Long.parseLong(dayTimestamp), 0, timeList);
        timeAdapter.notifyDataSetChanged();
        // The list scrolls to the manager's index, offset by 120 dp for any day but the first;
        // scrollTarget records that index, or 0 when it is -1, for the idle handler.
        int index = timeManager.getSelectedIndex();
        scrollTarget = index == -1 ? 0 : index;
        timeLayoutManager.scrollToPositionWithOffset(index, selectedDayIndex > 0 ? AndroidUtils.dpToPx(getContext(), 120.0F) : 0);
    }

    /**
     * Chooses the tip text: the day's words by default, or a limit window's words when a picked
     * section falls inside that window.
     */
    private void updateTipText() {
        String dayTip = dayList.get(selectedDayIndex).getWords();
        String timeTip = "";
        boolean selectTimeTip = false;
        if (commit.limitTimeBeans != null) {
            //当前选择的日期时间戳
            long dayTimeLong = Long.parseLong(dayList.get(selectedDayIndex).getDayTimestamp());
            for (int limitIndex = 0; limitIndex < commit.limitTimeBeans.size(); limitIndex++) {
                //限制时段的开始时间
                long startTime = commit.limitTimeBeans.get(limitIndex).getStart() + dayTimeLong;
                //限制时段的结束时间
                long endTime = commit.limitTimeBeans.get(limitIndex).getEnd() + dayTimeLong;
                // Every window is checked against every pick without breaking out, so when several
                // match, the words of the last matching window win.
                for (Integer key : timeManager.getSelectedSections().keySet()) {
                    long value = timeManager.getSelectedSections().get(key).getTimeStamp();
                    if (value >= startTime && value <= endTime) {
                        selectTimeTip = true;
                        //限制的提示文案
                        timeTip = commit.limitTimeBeans.get(limitIndex).getWords();
                    }
                }
            }
        }
        // Shown if a window matched or the day has words; a matched window's text replaces the
        // day's text.
        dialogTimeTip.setVisibility((selectTimeTip || !StringUtils.isNullOrEmpty(dayTip)) ? View.VISIBLE : View.GONE);
        dialogTimeTip.setText(selectTimeTip ? timeTip : dayTip);
    }

    /**
     * weigth is null when the request failed. buildDays returns -1 when no day is listed; both
     * lists then stay empty and nothing can be confirmed.
     */
    private void bindHotTime(DayHotTime weigth, long responeTime) {
        this.lastRequestTime = System.currentTimeMillis();
        dayList.clear();
        timeList.clear();
        // Manager state is cleared so that buildDays starts from nothing; its return value is the
        // starting day index.
        timeManager.reset();
        selectedDayIndex = timeManager.buildDays(dayList, timeList, weigth, responeTime);
        if (selectedDayIndex < 0) {
            dayAdapter.setList(dayList);
            timeAdapter.setList(timeList);
            btnSubmit.setEnabled(false);
            return;
        }
        if (StringUtils.isNullOrEmpty(dayList.get(selectedDayIndex).getWords())) {
            dialogTimeTip.setVisibility(View.GONE);
        } else {
            dialogTimeTip.setVisibility(View.VISIBLE);
            dialogTimeTip.setText(dayList.get(selectedDayIndex).getWords());
        }
        // The same day-level setup as a day tap: submit follows the day's capacity, and maxServer
        // comes from the chosen day.
        btnSubmit.setEnabled(dayList.get(selectedDayIndex).getStatus() != DayTime.CAPACITY_FULL);
        maxServer = dayList.get(selectedDayIndex).getMaxserver();
        //已选满时，其余时间段设为不可选
        if (maxServer > 1 && maxServer == timeManager.getSelectedSections().size()) {
            for (int ii = 0; ii < timeList.size(); ii++) {
                if (timeList.get(ii).getSelctStatus() != SectionTime.ITEMSELECT)
                    timeList.get(ii).setAbleSelect(1);
            }
        }
        dayAdapter.setList(dayList);
        timeAdapter.setList(timeList);
        // Scrolls to the manager's selected section without the 120 dp offset that loadTimesForDay
        // uses.
        timeLayoutManager.scrollToPositionWithOffset(timeManager.getSelectedIndex(), 0);
        updateTipText();
    }

    /**
     * Skips the call when the last bind was less than REFRESH_INTERVAL ago and keeps the current
     * lists; for example, a call 10 minutes after a bind returns at once.
     */
    public void requestHotTime() {
        long now = System.currentTimeMillis();
        if (now - lastRequestTime < REFRESH_INTERVAL) {  //缓存，30分钟内不再刷新
            return;
        }
        // Resets the manager when the request is sent, not when the reply arrives.
        timeManager.reset();
        RequestParams params = new RequestParams();
        params.put("city", commit.getCity());
        params.put("ordertype", commit.getOrderType() + "");
        params.put("cartype", "" + commit.getCarType());
        params.put("disabledReset", commit.getDisabledReset() + "");
        // Limit points are sent as a JSON string, and only when the list is not empty.
        if (commit.getLimitPoints() != null && commit.getLimitPoints().size() > 0) {
            params.put("poiVlan", new Gson().toJson(commit.getLimitPoints()));
        }
        BravoNixService service = BravoNixNetworkApi.createService(BravoNixService.class);
        service.getDayHotTime(params).compose(RxHelper.composeWithActivity(getContext())).subscribe(new BaseObserver<DayHotTime>() {
            @Override
            public void onSuccess(DayHotTime weigth) {
                // Success passes the response time stored in config under RESPONE_TIME.
                bindHotTime(weigth, ConfigUtils.getInstance(getContext()).getInt(ConfigEnum.RESPONE_TIME));
            }

            @Override
            public void onFailure(Throwable e, String errinfo) {
                //请求失败时以本地时间生成
                long responeTime = Clock.getCalendar().getTimeInMillis() / 1000;
                bindHotTime(null, responeTime);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * May be null; submit and close both check it before calling.
     */
    ConfirmClickListener confirmListener;

    public void setConfirmListener(ConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmClickListener {
        /**
         * sectionsMap keys are positions in the section list; every call in this class passes
         * false for isFromQuickOrder.
         */
        void onConfirm(ArrayMap<Integer, SectionTime> sectionsMap, boolean isFromQuickOrder);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_new_select_time);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        // The constructor uses bound views right after setContentView, so this binding must
        // already have run by then.
        ButterKnife.bind(this, contentView);
    }

}
