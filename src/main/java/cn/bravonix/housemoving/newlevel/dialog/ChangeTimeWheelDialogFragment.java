/*
 * Bottom-sheet picker for a date, hour and minute, used to choose a service time. In
 * onViewCreated, a TimeConfigBean is read from MMKV by order type. bindTimeConfig then computes
 * the earliest and latest selectable times and the minute step, and fills the three wheels. Each
 * onResume fetches booking slots from the network and groups them by week-of-year key and Calendar
 * day-of-week. Every wheel change goes through onWheelChanged, which rebuilds selectedTime from
 * minDate, clamps it, and marks fully booked slots by disabling the submit button. Submit passes a
 * seconds timestamp and the checkbox state to the listener.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.adapter.ArrayWheelAdapter;
import cn.bravonix.housemoving.newlevel.adapter.NumericWheelAdapter;
import cn.bravonix.housemoving.newlevel.beans.TimeConfigBean;
import cn.bravonix.housemoving.newlevel.beans.WeekHotTime;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;
import cn.bravonix.housemoving.newlevel.utils.TimeUtils;
import cn.bravonix.housemoving.utils.Clock;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.qiniu.android.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class ChangeTimeWheelDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener{
    /**
     * Outer key is the response key, looked up with selectedTime's WEEK_OF_YEAR as a string; inner
     * key is a Calendar.DAY_OF_WEEK value (Sunday = 1). Filled in fetchHotTimes.
     */
    private Map<String, HashMap<Integer, List<WeekHotTime>>> hotTimesByWeek = new HashMap<>();
    /**
     * Raw response map from the last successful fetch, before regrouping into hotTimesByWeek.
     */
    private Map<String, List<WeekHotTime>> hotTimesByDate;
    /**
     * When true, the date wheel gets an extra first entry "立即上门". Every date index is then shifted
     * by one, and picking that entry hides the hour and minute wheels and uses the current time.
     */
    private boolean noNowService =  false;
    /**
     * Once true, applyTimeConfig no longer overwrites noNowService from the business-hours check.
     */
    private boolean noNowServiceSet = false;
    private boolean loadFailed = false;
    /**
     * Set between onPause and onResume; while true, wheel listeners and the fetch callback skip
     * recomputing the selection.
     */
    private boolean paused = false;
    private static final String DATES_WHEEL_TAG = "datesWheel";
    private static final String MINS_WHEEL_TAG = "minsWheel";
    private static final String HOURS_WHEEL_TAG = "hoursWheel";
    /**
     * Exclusive upper bound: date labels stop before it and selections after it are clamped back
     * to its hour and minute.
     */
    private Calendar maxDate;
    /**
     * Earliest bookable moment: opening time or now, plus the lead minutes and one step. Date
     * wheel index 0 (or 1 with the immediate entry) is this calendar day.
     */
    private Calendar minDate;
    /**
     * Current choice; rebuilt from minDate on every wheel change and then adjusted in place by the
     * slot helpers.
     */
    private Calendar selectedTime;
    private Calendar now;
    /**
     * Overwritten in onWheelChanged before any read, so the initial value is never used for a
     * lookup.
     */
    private int weekOfYear = 35;

    /**
     * 最小提前时间 分钟
     */
    private int leadMinutes;
    /**
     * 时间步长 分钟
     */
    private int minuteStep;
    @BindView(R.id.wheel_date)
    WheelView dateWheelView;
    @BindView(R.id.wheel_hour)
    WheelView hour;
    @BindView(R.id.wheel_mins)
    WheelView mins;
    @BindView(R.id.btn_submit)
    Button timeOk;
    @BindView(R.id.use_car_time_delete)
    ImageView imTimeDelete;
    @BindView(R.id.use_car_time_tips)
    TextView tvTimeTips;
    /**
     * Row toggling timeCheck; its selected state is reported as isConfirm (1 or 0) on submit.
     */
    @BindView(R.id.ll_select_check)
    LinearLayout llSelectCheck;
    @BindView(R.id.time_check)
    ImageView timeCheck;
    @BindView(R.id.time_check_tv)
    TextView timeCheckTv;
    @BindView(R.id.use_car_time_title)
    TextView tvTimeTitle;

    private int carType;
    private int orderType;
    private String city;
    private List<Integer> limitPoints;
    private int disabledReset = 0;
    private String transTime;
    private ArrayWheelAdapter dateAdapter;
    private NumericWheelAdapter hourAdapter;
    private ArrayWheelAdapter minsAdapter;
    private Context context;
    private OnTimeWheelDialogDissmiss dismissListener;
    /**
     * 获取对应的显示时间字符串及秒级时间戳
     * @return
     */
    public static String[] buildTimeOption(Calendar calendar){
        // Clock.formatTime takes seconds, hence the division by 1000. For today or tomorrow,
        // everything up to and including the first '-' is replaced by "今天" or "明天" plus two
        // spaces; if there is no '-', indexOf gives -1 and the whole text is kept. Index 1 of the
        // result is the epoch-second string that submit sends to the listener.
        String displayTimeStr= Clock.formatTime(calendar.getTimeInMillis() / 1000);
        long nowTime = Clock.getCalendar().getTimeInMillis();
        if(TimeUtils.isSameDay(calendar.getTimeInMillis(),nowTime)){
            String afterDay = displayTimeStr.substring(displayTimeStr.indexOf("-") + 1, displayTimeStr.length());
            displayTimeStr = new StringBuffer("今天").append("  ").append(afterDay).toString();
        }else if(TimeUtils.isNextDay(calendar.getTimeInMillis(), nowTime)){
            String afterDay = displayTimeStr.substring(displayTimeStr.indexOf("-") + 1, displayTimeStr.length());
            displayTimeStr = new StringBuffer("明天").append("  ").append(afterDay).toString();
        }
        return new String[]{displayTimeStr, String.valueOf(calendar.getTimeInMillis() / 1000)};
    }

    /**
     * 选择日期后判断日期是否为已约满状态如果是则调整到当前天的下一个可选时间
     * @param selectedTime
     * @param times
     */
    private void advancePastFullSlot(Calendar selectedTime, List<WeekHotTime> times) {
        // Selection and slot bounds are compared at minute precision by formatting and re-parsing
        // selectedTime. A slot whose text fails to parse is skipped silently.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // selectedTime is changed in place, so if the next slot is also full and now contains the
        // new time, a later iteration moves it again. A run of consecutive full slots can
        // therefore be skipped in one pass.
        for(int i = 0; i < times.size(); i++){
            if(times.get(i).getFull() == 1){
                try {
                    Date dtSelect = simpleDateFormat.parse(simpleDateFormat.format(selectedTime.getTime()));
                    Date dtStartTime = simpleDateFormat.parse(times.get(i).getStart());
                    Date dtEndTime = simpleDateFormat.parse(times.get(i).getEnd());
                    // The last slot has no successor, so a time inside a full last slot is left
                    // unchanged.
                    if(isBetween(dtSelect, dtStartTime, dtEndTime) && i < times.size() -1){
                        Date selectTime = simpleDateFormat.parse(times.get(i + 1).getStart());
                        Calendar calendarTime2 = Calendar.getInstance();
                        calendarTime2.setTime(selectTime);
                        int nextHour;
                        int nextMinute;
                        // The start minute is shifted by 30 and then floored to the step. With
                        // step 30: a start of 10:15 becomes 10:45, index 1, giving 10:30. A start
                        // of 10:40 becomes 11:10, index 0, giving 11:00. A start exactly on the
                        // hour is kept.
                        if(calendarTime2.get(Calendar.MINUTE) >= 30) {
                            nextHour = calendarTime2.get(calendarTime2.HOUR_OF_DAY) + 1;
                            nextMinute = calendarTime2.get(calendarTime2.MINUTE) - 30;
                        } else if(calendarTime2.get(Calendar.MINUTE) > 0){
                            nextHour = calendarTime2.get(calendarTime2.HOUR_OF_DAY);
                            nextMinute = calendarTime2.get(calendarTime2.MINUTE) + 30;
                        } else {
                            nextHour = calendarTime2.get(calendarTime2.HOUR_OF_DAY);
                            nextMinute = calendarTime2.get(calendarTime2.MINUTE);
                        }
                        // The minute wheel holds step indexes, not minutes, so the minute is
                        // floored to an index here and multiplied back when stored in
                        // selectedTime.
                        nextMinute = (int)(Math.floor(nextMinute * 1.0 / minuteStep));
                        hour.setCurrentItem(nextHour);
                        mins.setCurrentItem(nextMinute);
                        selectedTime.set(Calendar.HOUR_OF_DAY, nextHour);
                        selectedTime.set(Calendar.MINUTE, nextMinute * minuteStep);
                    }
                } catch (ParseException e) {
                }
            }
        }
    }

    /**
     * Builds labels from 0 to 59 in steps of timeStep, zero-padded; a step of 30 gives "00","30"
     * and 15 gives "00","15","30","45". A label's position times the step is its minute.
     */
    private List<String> buildMinuteLabels(int timeStep) {
        List<String> minStrings = new ArrayList<>();
        for (int i = 0; i < 60; i += timeStep) {
            minStrings.add(String.format("%02d", i));
        }
        return minStrings;
    }

    /**
     * 根据Bean中的时间段信息应用到时间选择器中
     * @param bean
     */
    private void applyTimeConfig(final TimeConfigBean bean) {
        // All four calendars start from the same Clock instant. maxDate defaults to 10 days ahead;
        // Calendar's lenient DAY_OF_MONTH rolls past month end.
        now = Clock.getCalendar();
        minDate = (Calendar) now.clone();
        maxDate = (Calendar) now.clone();
        selectedTime = (Calendar) now.clone();
        this.maxDate.set(Calendar.DAY_OF_MONTH, minDate.get(Calendar.DAY_OF_MONTH) + 10);
        minuteStep = 30;
        if(null != bean){
            // Config times are in seconds and converted to minutes. maxDate becomes now plus
            // getMaxSerivceDays()+1 days. The carType-specific appointment lead is used when
            // service-type config exists, otherwise the general reserve delay.
            this.maxDate.set(Calendar.DAY_OF_MONTH, minDate.get(Calendar.DAY_OF_MONTH) + bean.getMaxSerivceDays() + 1);
            minuteStep = (int)(bean.getTimeSpan()/60);
            if(bean.getServiceTypeConf() != null){
                this.leadMinutes = bean.getServiceTypeConf().get(String.valueOf(carType)).getAppointment()/60;
            }else {
                /**
                 * 最小提前时间 转化为分钟
                 */
                this.leadMinutes = (int)(bean.getTimeDelayOfReserve() / 60);
            }
            /**
             * 营业开始时间
             */
            int startedTime = (int)bean.getOpenTime();
            /**
             * 营业结束时间
             */
            int endTime = (int)bean.getCloseTime();/**
             * 当天零点时间（秒）
             */
            int dtCurrent = startOfDaySeconds(now);
            int nowTime = (int)(now.getTime().getTime() / 1000);

            // openTime and closeTime are seconds after midnight. Before opening, minDate is today
            // at opening; after closing, tomorrow at opening. Hour 0 with minute openTime/60
            // relies on lenient rollover: 28800 s gives minute 480, which is 08:00. During
            // business hours minDate stays at now.
            if(dtCurrent + startedTime >= nowTime){
                if(!noNowServiceSet){
                    noNowService = false;
                }
                minDate.set(Calendar.HOUR_OF_DAY, 0);
                minDate.set(Calendar.MINUTE, (int)(startedTime / 60));
                minDate.set(Calendar.SECOND, 0);
                minDate.set(Calendar.MILLISECOND, 0);
            }else if(dtCurrent + endTime <= nowTime){
                if(!noNowServiceSet){
                    noNowService = false;
                }
                minDate.set(Calendar.HOUR_OF_DAY, 0);
                minDate.set(Calendar.MINUTE, (int)(startedTime / 60));
                minDate.set(Calendar.SECOND, 0);
                minDate.set(Calendar.MILLISECOND, 0);
                minDate.add(Calendar.DAY_OF_MONTH, 1);
            }else {
                if(!noNowServiceSet) {
                    noNowService = true;
                }
            }
            // One extra step is added to the lead, so with lead 60 and step 30 at 10:07 during
            // business hours, minDate becomes 11:37.
            leadMinutes += minuteStep;
            minDate.add(Calendar.MINUTE, leadMinutes);
        }
    }

    /**
     * Requires bound views and must run after applyTimeConfig, which sets minuteStep, minDate and
     * maxDate. Hour wheel positions 0–23 equal the hour of day, so hour indexes are used directly
     * as hours.
     */
    private void setupWheels() {
        disableCyclic();
        hourAdapter = new NumericWheelAdapter(0, 23);
        this.hour.setAdapter(hourAdapter);
        minsAdapter = new ArrayWheelAdapter<>(buildMinuteLabels(minuteStep));
        this.mins.setAdapter(minsAdapter);
        dateAdapter = new ArrayWheelAdapter<>(buildDateLabels(minDate, maxDate));
        this.dateWheelView.setAdapter(dateAdapter);
        if(this.noNowService){
            mins.setVisibility(View.GONE);
            hour.setVisibility(View.GONE);
        }else {
            mins.setVisibility(View.VISIBLE);
            hour.setVisibility(View.VISIBLE);
        }
        int initialHourOfDay = minDate.get(Calendar.HOUR_OF_DAY);
        // Initial minute is floored to a step index; minDate 11:37 with step 30 selects 11:30.
        int initialMinute = (int)(Math.floor(minDate.get(Calendar.MINUTE) * 1.0 / minuteStep));
        this.dateWheelView.setCurrentItem(0);
        this.hour.setCurrentItem(initialHourOfDay);
        this.mins.setCurrentItem(initialMinute);
    }

    private void disableCyclic(){
        setCyclic(false);
    }

    /**
     * Arguments are read back in onViewCreated, where a missing orderType defaults to 5, carType
     * to 2, and an empty transTime closes the dialog.
     */
    public static ChangeTimeWheelDialogFragment newInstance(String transTime, int orderType, int carType, String city, ArrayList<Integer> limitPoints, int disabledReset) {
        ChangeTimeWheelDialogFragment f = new ChangeTimeWheelDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("transTime", transTime);
        bundle.putInt("orderType", orderType);
        bundle.putInt("carType", carType);
        bundle.putString("city", city);
        bundle.putInt("disabledReset", disabledReset);
        bundle.putIntegerArrayList("limitPoints", limitPoints);
        f.setArguments(bundle);
        return f;
    }

    /**
     * 当前选择的时间是否为约满
     * @param dtSelect
     * @param times
     */
    private boolean updateBookingState(Calendar dtSelect, List<WeekHotTime> times){
        // Every slot containing the selection is checked, so if several overlap the last one
        // decides fullness and tip text. With no matching slot the tips are cleared and submit is
        // enabled.
        boolean isFull = false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String tips = "";
        for(int i = 0; i < times.size(); i++) {
            try {
                if(isBetween(simpleDateFormat.parse(simpleDateFormat.format(dtSelect.getTime())), simpleDateFormat.parse(times.get(i).getStart()), simpleDateFormat.parse(times.get(i).getEnd()))){
                    if(times.get(i).getFull() == 1) {
                        isFull = true;
                    }else {
                        isFull = false;
                    }
                    if(StringUtils.isNullOrEmpty(times.get(i).getWords())){
                        tips = "";
                    }else {
                        tips = times.get(i).getWords();
                    }
                }
            } catch (ParseException e) {
            }
        }
        // A full slot shows orange tips and a disabled "已约满" button; otherwise blue tips and an
        // enabled "确定" button.
        if(isFull){
            this.tvTimeTips.setTextColor(Color.parseColor("#ff5100"));
            this.tvTimeTips.setText(tips);
            this.timeOk.setEnabled(false);
            this.timeOk.setText("已约满");
        }else {
            this.tvTimeTips.setTextColor(Color.parseColor("#2395F6"));
            this.tvTimeTips.setText(tips);
            this.timeOk.setEnabled(true);
            this.timeOk.setText("确定");
        }
        return isFull;
    }

    /**
     * Each listener ignores the index it is given and reads all three wheels, converting the
     * minute index to minutes. The tag tells onWheelChanged which wheel moved, and only a date
     * change triggers automatic slot jumping.
     */
    private void bindWheelListeners() {
        this.dateWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(final int index) {
                if(!paused) {
                    updateWheelVisibility(index);
                    onWheelChanged(dateWheelView.getCurrentItem(), hour.getCurrentItem(), mins.getCurrentItem() * minuteStep, DATES_WHEEL_TAG);
                }
            }
        });
        this.hour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(final int index) {
                if(!paused) {
                    onWheelChanged(dateWheelView.getCurrentItem(), hour.getCurrentItem(), mins.getCurrentItem() * minuteStep, HOURS_WHEEL_TAG);
                }
            }
        });
        this.mins.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(final int index) {
                if(!paused) {
                    onWheelChanged(dateWheelView.getCurrentItem(), hour.getCurrentItem(), mins.getCurrentItem() * minuteStep, MINS_WHEEL_TAG);
                }
            }
        });

        // Toggles the checkbox and its text colour; the state is read only at submit time.
        llSelectCheck.setOnClickListener(view->{
            if (timeCheck.isSelected()){
                timeCheck.setSelected(false);
                timeCheckTv.setTextColor(Color.parseColor("#cfcfcf"));
            }else {
                timeCheck.setSelected(true);
                timeCheckTv.setTextColor(Color.parseColor("#0090ff"));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Half-open range: true when begin <= select < end, so a time equal to a slot's end belongs to
     * the next slot.
     */
    private boolean isBetween(Date dtSelect, Date dtBegin, Date dtEnd){
        Calendar dateSelect = Calendar.getInstance();
        dateSelect.setTime(dtSelect);
        Calendar dateBegin = Calendar.getInstance();
        dateBegin.setTime(dtBegin);
        Calendar dateEnd = Calendar.getInstance();
        dateEnd.setTime(dtEnd);
        if(dateSelect.compareTo(dateBegin) >= 0 && dateSelect.before(dateEnd)){
            return true;
        }else {
            return false;
        }
    }
    /**
     * Hour and minute wheels are hidden only while the immediate entry (index 0 with noNowService)
     * is selected.
     */
    private void updateWheelVisibility(int index) {
        if (noNowService && index == 0){
            hour.setVisibility(View.GONE);
            mins.setVisibility(View.GONE);
        }else {
            hour.setVisibility(View.VISIBLE);
            mins.setVisibility(View.VISIBLE);
        }
    }

    /**
     * limitPoints is sent as a JSON array only when non-empty. The request is bound to the stored
     * activity context through RxHelper.
     */
    private void fetchHotTimes() {
        RequestParams params = new RequestParams();
        params.put("transtime", transTime);
        params.put("city", city);
        params.put("ordertype", "" + orderType);
        params.put("cartype", "" + carType);
        params.put("disabledReset", "" + disabledReset);
        if (limitPoints != null && limitPoints.size() > 0) {
            params.put("poiVlan", new Gson().toJson(limitPoints));
        }
        BravoNixNetworkApi.createService(BravoNixService.class).getWeekendHotTimes(params)
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<HashMap<String, List<WeekHotTime>>>() {
                    @Override
                    public void onSuccess(HashMap<String, List<WeekHotTime>> results) {
                        hotTimesByDate = results;
                        for(String str : hotTimesByDate.keySet()){
                            HashMap<Integer, List<WeekHotTime>> dates = new HashMap<Integer, List<WeekHotTime>>();
                            List<WeekHotTime> times = hotTimesByDate.get(str);
                            for(int i = 0, len = times.size(); i < len; i++) {
                                // Converts getWw() to Calendar.DAY_OF_WEEK numbering: 1 becomes 2
                                // (MONDAY) and 7 becomes 8, wrapped to 1 (SUNDAY). Slots keep
                                // their response order within each day.
                                int key = times.get(i).getWw() + 1;
                                if(key == 8){
                                    key = 1;
                                }
                                if(dates.containsKey(key)){
                                    dates.get(key).add(times.get(i));
                                }else{
                                    List<WeekHotTime> value = new ArrayList<WeekHotTime>();
                                    value.add(times.get(i));
                                    dates.put(key, value);
                                }
                            }
                            hotTimesByWeek.put(str, dates);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, String message) {
                        // On failure hotTimesByWeek keeps whatever it held, so earlier data or no
                        // data is used.
                        loadFailed = true;
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or failure, rechecking the current selection against
                        // the new data as if the date wheel had moved.
                        if(!paused) {
                            onWheelChanged(dateWheelView.getCurrentItem(), hour.getCurrentItem(), mins.getCurrentItem() * minuteStep, DATES_WHEEL_TAG);
                        }
                    }
                });
    }

    /**
     * Date index d maps to minDate's day plus d. With the immediate entry, index 0 becomes -1,
     * meaning "now", and index 1 becomes day 0.
     */
    private void onWheelChanged(int newDaysFromNow, int newHourOfDay, int newMinuteOfHour, String tag) {
        if (noNowService){
            newDaysFromNow -= 1;
        }
        selectedTime = (Calendar) minDate.clone();
        selectedTime.set(Calendar.HOUR_OF_DAY, newHourOfDay);
        selectedTime.set(Calendar.MINUTE, newMinuteOfHour);
        selectedTime.set(Calendar.SECOND, 0);
        selectedTime.set(Calendar.MILLISECOND, 0);
        selectedTime.add(Calendar.DAY_OF_MONTH, newDaysFromNow > -1 ? newDaysFromNow : newDaysFromNow);
        weekOfYear = selectedTime.get(Calendar.WEEK_OF_YEAR);
        boolean hasHotTime = true;
        if(this.hotTimesByWeek == null || this.hotTimesByWeek.get(weekOfYear + "") == null){
            hasHotTime = false;
        }
        // Clamping keeps wheel positions and selectedTime together. A time before minDate 11:37
        // with step 30 snaps to 11:30; a time after maxDate snaps to maxDate's hour and floored
        // minute.
        if (selectedTime.compareTo(minDate) == -1) {
            newHourOfDay = minDate.get(Calendar.HOUR_OF_DAY);
            newMinuteOfHour = (int)(Math.floor(minDate.get(Calendar.MINUTE) * 1.0 / minuteStep));
            hour.setCurrentItem(newHourOfDay);
            mins.setCurrentItem(newMinuteOfHour);
            selectedTime.set(Calendar.HOUR_OF_DAY, newHourOfDay);
            selectedTime.set(Calendar.MINUTE, newMinuteOfHour * minuteStep);
            tvTimeTips.setText("");
            timeOk.setText("确定");
            timeOk.setEnabled(true);
        } else if (selectedTime.compareTo(maxDate) == 1) {
            newHourOfDay = maxDate.get(Calendar.HOUR_OF_DAY);
            newMinuteOfHour = (int)(Math.floor(maxDate.get(Calendar.MINUTE) * 1.0 / minuteStep));
            hour.setCurrentItem(newHourOfDay);
            mins.setCurrentItem(newMinuteOfHour);
            selectedTime.set(Calendar.HOUR_OF_DAY, newHourOfDay);
            selectedTime.set(Calendar.MINUTE, newMinuteOfHour * minuteStep);
            tvTimeTips.setText("");
            timeOk.setText("确定");
            timeOk.setEnabled(true);
        } else if(!hasHotTime && tag.equals(DATES_WHEEL_TAG)){
            selectDefaultTime();
        }
        if(hasHotTime) {
            // The immediate entry is checked against slots at the current instant instead of the
            // rebuilt time.
            if(newDaysFromNow == -1){
                selectedTime = (Calendar) now.clone();
            }
            List<WeekHotTime> dates = hotTimesByWeek.get(weekOfYear + "").get(selectedTime.get(Calendar.DAY_OF_WEEK));
            final List<WeekHotTime> finalDates = dates;
            if (dates != null) {
                // On the first selectable day the clamped time is kept and only moved out of a
                // full slot. On later days the first free slot is chosen, or 08:00 when there is
                // none. Hour or minute changes and submit (empty tag) skip both and only refresh
                // the booking state.
                if (newDaysFromNow == 0 && tag.equals(DATES_WHEEL_TAG)) {
                    advancePastFullSlot(selectedTime, finalDates);
                } else if (tag.equals(DATES_WHEEL_TAG) && newDaysFromNow != -1){
                    // 选择后天以后的时候，取当前天第一个可选时间
                    if(!selectAvailableSlot(finalDates)){
                        selectDefaultTime();
                    }
                }
                updateBookingState(selectedTime, finalDates);
            }
        }
    }

    /**
     * Produces one label per day from minDate up to maxDate, so wheel index and day offset line up
     * with onWheelChanged. Days earlier than now plus two days get a date plus a relative label
     * from the day-of-year difference; later days get the date with a Chinese weekday. Both
     * formats use Clock.TIME_ZONE.
     */
    private List<String> buildDateLabels(Calendar calendarMin, Calendar calendarMax) {
        Calendar calendar = (Calendar) calendarMin.clone();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 E", Locale.CHINA);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(Clock.TIME_ZONE));
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        simpleDateFormat2.setTimeZone(TimeZone.getTimeZone(Clock.TIME_ZONE));
        List<String> dateStrings = new ArrayList<>();
        if (noNowService){
            dateStrings.add(new String("立即上门"));
        }
        Calendar calendarFlag = (Calendar) now.clone();
        calendarFlag.add(Calendar.DAY_OF_MONTH, 2);//往后移动两天
        while (calendar.compareTo(calendarMax) == -1) {
            //大于第三天的时候取周的显示格式，否则用后天， 明天， 今天
            if(calendar.compareTo(calendarFlag) == -1) {
                String displayTimeStr = simpleDateFormat2.format(calendar.getTime());
                displayTimeStr += TimeUtils.getRelativeDayLabel(calendar.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR));
                dateStrings.add(displayTimeStr);
            }else {
                dateStrings.add(simpleDateFormat.format(calendar.getTime()));
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dateStrings;
    }

    /**
     * 选择天数后定位到这一天中第一个可选时间
     * @param times
     * @return
     */
    public boolean selectAvailableSlot(List<WeekHotTime> times){
        // Returns false when every slot is full, so the caller falls back to 08:00.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (int i = 0; i < times.size(); i++) {
            if(times.get(i).getFull() == 0){
                // When the first slot is free, its end hour is used, at minute 0, only if that
                // hour is before 8. Otherwise false is returned at once without checking later
                // slots. A parse failure here falls through to the start-based rounding below.
                if(i == 0){
                    try {
                        Calendar calendarTime2 = Calendar.getInstance();
                        Date selectTime = simpleDateFormat.parse(times.get(i).getEnd());
                        calendarTime2.setTime(selectTime);
                        int nextHour = calendarTime2.get(calendarTime2.HOUR_OF_DAY);
                        if(nextHour < 8){
                            hour.setCurrentItem(nextHour);
                            mins.setCurrentItem(0);
                            selectedTime.set(Calendar.HOUR_OF_DAY, nextHour);
                            selectedTime.set(Calendar.MINUTE, 0* minuteStep);
                        }else {
                            return false;
                        }
                        return true;
                    } catch (ParseException e) {
                    }
                }
                try {
                    Calendar calendarTime2 = Calendar.getInstance();
                    Date selectTime = simpleDateFormat.parse(times.get(i).getStart());
                    calendarTime2.setTime(selectTime);
                    int nextHour;
                    int nextMinute;
                    // Same rounding as advancePastFullSlot: the start minute is shifted 30 minutes
                    // later and floored to the step.
                    if(calendarTime2.get(Calendar.MINUTE) >= 30) {
                        nextHour = calendarTime2.get(calendarTime2.HOUR_OF_DAY) + 1;
                        nextMinute = calendarTime2.get(calendarTime2.MINUTE) - 30;
                    } else if(calendarTime2.get(Calendar.MINUTE) > 0){
                        nextHour = calendarTime2.get(calendarTime2.HOUR_OF_DAY);
                        nextMinute = calendarTime2.get(calendarTime2.MINUTE) + 30;
                    } else {
                        nextHour = calendarTime2.get(calendarTime2.HOUR_OF_DAY);
                        nextMinute = calendarTime2.get(calendarTime2.MINUTE);
                    }
                    nextMinute = (int)(Math.floor(nextMinute * 1.0 / minuteStep));
                    hour.setCurrentItem(nextHour);
                    mins.setCurrentItem(nextMinute);
                    selectedTime.set(Calendar.HOUR_OF_DAY, nextHour);
                    selectedTime.set(Calendar.MINUTE, nextMinute * minuteStep);
                    return true;
                } catch (ParseException e) {
                }
            }
        }
        return false;
    }

    /**
     * Midnight of the given calendar's day in epoch seconds, used with openTime and closeTime
     * offsets in applyTimeConfig.
     */
    private int startOfDaySeconds(Calendar calendar) {
        Calendar calendarStartDay = (Calendar) calendar.clone();
        calendarStartDay.set(Calendar.HOUR_OF_DAY, 0);
        calendarStartDay.set(Calendar.MINUTE, 0);
        calendarStartDay.set(Calendar.SECOND, 0);
        calendarStartDay.set(Calendar.MILLISECOND, 0);
        return (int)(calendarStartDay.getTime().getTime() / 1000);
    }

    /**
     * Only order types 5, 6 and 8 have stored configs; any other type returns null, which makes
     * onViewCreated dismiss the dialog.
     */
    private TimeConfigBean loadTimeConfig(int orderType){
        if(orderType == 5){
            return MMKV.defaultMMKV().decodeParcelable("com_mov_time", TimeConfigBean.class);
        }else if(orderType == 6){
            return MMKV.defaultMMKV().decodeParcelable("high_mov_time", TimeConfigBean.class);
        }else if(orderType == 8){
            return MMKV.defaultMMKV().decodeParcelable("long_mov_time", TimeConfigBean.class);
        }
        return null;
    }

    /**
     * The immediate entry resolves to the current Clock time and also replaces selectedTime. The
     * seconds string is turned back into a Date for AndroidUtils.formatDateTime.
     */
    public String getSelectedTimeText(){
        if (noNowService && dateWheelView.getCurrentItem() == 0){
            selectedTime = Clock.getCalendar();
        }
        String[] timeOption = buildTimeOption(selectedTime);
        String transitTime = timeOption[1];
        return AndroidUtils.formatDateTime(new Date(Long.parseLong(transitTime) * 1000));
    }

    /**
     * A value of 0 enables the immediate entry; any other value disables it. Either way the flag
     * is locked against applyTimeConfig.
     */
    public void applyNoNowSetting(int isNoNow){
        if(isNoNow == 0){
            noNowService = true;
            noNowServiceSet = true;
        }else {
            noNowService = false;
            noNowServiceSet = true;
        }
    }

    public void applyDefaultNowSetting(){
        noNowService = false;
        noNowServiceSet = true;
    }

    /**
     * Order matters: the immediate-entry flag is locked first so applyTimeConfig keeps it. Then
     * the ranges and step are computed, and only then are the wheels built from them.
     */
    public void bindTimeConfig(TimeConfigBean timeConfigBean) {
        if(timeConfigBean.getServiceTypeConf() != null) {
            applyNoNowSetting(timeConfigBean.getServiceTypeConf().get(String.valueOf(carType)).getNoNowSertice());
        }else {
            applyDefaultNowSetting();
        }
        applyTimeConfig(timeConfigBean);
        setupWheels();
    }

    /**
     * Applied to all three wheels; disableCyclic keeps them from wrapping from last to first.
     */
    public void setCyclic(boolean isCyclic){
        dateWheelView.setCyclic(isCyclic);
        hour.setCyclic(isCyclic);
        mins.setCyclic(isCyclic);
    }

    /**
     * Minute index 0 at hour 8 gives 08:00 for any step. Tips are cleared and submit is enabled
     * without checking slot fullness.
     */
    public void selectDefaultTime(){
        int nextHour = 8;
        int nextMinute = (int)(Math.floor(0 * 1.0 / minuteStep));
        hour.setCurrentItem(nextHour);
        mins.setCurrentItem(nextMinute);
        selectedTime.set(Calendar.HOUR_OF_DAY, nextHour);
        selectedTime.set(Calendar.MINUTE, nextMinute * minuteStep);
        tvTimeTips.setText("");
        timeOk.setText("确定");
        timeOk.setEnabled(true);
    }

    public void setDismissListener(OnTimeWheelDialogDissmiss dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Returns the live field, so changes by the caller affect later wheel clamping.
     */
    public Calendar getMinDate() {
        return minDate;
    }

    /**
     * Same immediate-entry handling as getSelectedTimeText, returning the display text instead.
     */
    public String getDisplayTime(){
        if (noNowService && dateWheelView.getCurrentItem() == 0){
            selectedTime = Clock.getCalendar();
        }
        String[] timeOption = buildTimeOption(selectedTime);
        String displayTimeStr = timeOption[0];
        return displayTimeStr;
    }

    /**
     * The stored context is used by fetchHotTimes and the cancel analytics event.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Submit first recomputes with an empty tag, so only clamping and the booking-state check run,
     * not slot jumping. The immediate entry is then replaced by the current time. The listener
     * gets epoch seconds and 1 or 0 for the checkbox before the dialog closes.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit:
                if (noNowService){
                    onWheelChanged(dateWheelView.getCurrentItem(), hour.getCurrentItem(), mins.getCurrentItem() * minuteStep, "");
                    if (dateWheelView.getCurrentItem() == 0){
                        selectedTime = Clock.getCalendar();
                    }
                }else {
                    onWheelChanged(dateWheelView.getCurrentItem(), hour.getCurrentItem(), mins.getCurrentItem() * minuteStep, "");
                }
                String[] timeOption = buildTimeOption(selectedTime);
                String displayTimeStr = timeOption[0];
                String transitTime = timeOption[1];

                if(dateWheelView.getCurrentItem() > 2){
                    String afterDay = displayTimeStr.substring(displayTimeStr.indexOf("-") + 1, displayTimeStr.length());
                }
                if(dismissListener != null) {
                    dismissListener.onTimeSelected(transitTime, timeCheck.isSelected() ? 1 : 0);
                }
                dismiss();
                break;
            case R.id.use_car_time_delete:
                MobclickAgent.onEvent(context,"usetime_cancel");
                dismiss();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Holds the ButterKnife binding so onDestroyView can release the views.
     */
    @Nullable
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife fills the @BindView fields here; nothing may touch the wheels or buttons
        // before this.
        View view = inflater.inflate(R.layout.dialog_change_time, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Stops listener-driven recomputation while the dialog is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * Hot times are fetched again on every resume, and the fetch callback then rechecks the
     * selection.
     */
    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        fetchHotTimes();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Outside taps and back cannot close the dialog, only the two buttons. Without a stored config
     * for the order type or a non-empty transTime, the dialog dismisses itself before any listener
     * is attached. The checkbox starts selected.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setCancelable(false);
        carType = getArguments().getInt("carType",2);
        orderType = getArguments().getInt("orderType", 5);
        city = getArguments().getString("city");
        disabledReset = getArguments().getInt("disabledReset", 0);
        limitPoints = getArguments().getIntegerArrayList("limitPoints");
        transTime = getArguments().getString("transTime","");
        TimeConfigBean timeConfigBean = loadTimeConfig(orderType);
        if(timeConfigBean != null && !StringUtils.isNullOrEmpty(transTime)){
            bindTimeConfig(timeConfigBean);
            imTimeDelete.setOnClickListener(this);
            timeOk.setOnClickListener(this);
            timeCheck.setSelected(true);
            timeCheckTv.setTextColor(Color.parseColor("#0090ff"));
            bindWheelListeners();
        }else {
            dismiss();
        }
    }

    /**
     * Receives the chosen time as an epoch-second string and isConfirm as 1 when the checkbox is
     * selected, otherwise 0.
     */
    public interface OnTimeWheelDialogDissmiss{
        void onTimeSelected(String timestamp, int isConfirm);
    }
}
