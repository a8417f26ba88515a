/*
 * Shows a non-cancelable bottom sheet with date, hour and minute wheels for choosing a service
 * time within ten days of the Clock time read when the view is built, in 30-minute steps.
 * newInstance stores the request parameters as arguments, and onViewCreated reads them, builds the
 * calendars, then the wheels, then attaches listeners. Each onResume requests weekly slot lists
 * and indexes them by week of year and day of week. Wheel changes and the request's completion
 * pass through applySelection, which rebuilds selectedCalendar, clamps it to the allowed range,
 * moves it off full slots and refreshes the tip and OK button. Submit reports the choice through
 * OnTimeWheelDialogDissmiss and dismisses. setInstantMode must run before the view is created for
 * the day list to include the instant entry.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.adapter.ArrayWheelAdapter;
import cn.bravonix.housemoving.newlevel.adapter.NumericWheelAdapter;
import cn.bravonix.housemoving.newlevel.beans.JsonResultDataBaseBean;
import cn.bravonix.housemoving.newlevel.beans.TimeConfigBean;
import cn.bravonix.housemoving.newlevel.beans.WeekHotTime;
import cn.bravonix.housemoving.newlevel.network.DataRequester;
import cn.bravonix.housemoving.newlevel.network.requester.HttpCallbackListener;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;
import cn.bravonix.housemoving.newlevel.utils.TimeUtils;
import cn.bravonix.housemoving.utils.Clock;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.qiniu.android.utils.StringUtils;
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

/**
 * 底部弹出的用车时间选择对话框
 */
public class TimePickerDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private static final String TAG = TimePickerDialog.class.getSimpleName();
    /**
     * Only DATES_WHEEL_TAG changes behaviour in applySelection. A date change may reset the time
     * to 8:00 or move it to a free slot, while the hour and minute tags, and the empty tag used on
     * submit, only clamp and refresh the tips.
     */
    private static final String DATES_WHEEL_TAG = "datesWheel";
    private static final String HOURS_WHEEL_TAG = "hoursWheel";
    private static final String MINS_WHEEL_TAG = "minsWheel";
    private Context mContext;
    private OnTimeWheelDialogDissmiss onTimeWheelDialogDissmiss;
    @BindView(R.id.wheel_date)
    WheelView dateWheelView;
    @BindView(R.id.wheel_hour)
    WheelView hour;
    @BindView(R.id.wheel_mins)
    WheelView mins;
    /**
     * Set once in initCalendars: baseCalendar and nowCalendar hold the opening time and
     * maxCalendar holds that time ten days later. applySelection clamps selections into that
     * range.
     */
    private Calendar baseCalendar;
    private Calendar maxCalendar, nowCalendar;
    private ArrayWheelAdapter dayArrayWheelAdapter;
    private NumericWheelAdapter hourWheelAdapter;
    private ArrayWheelAdapter minsArrayWheelAdapter;
    /**
     * Rebuilt from baseCalendar on every applySelection and read by submit and the getters; it
     * starts as a copy of the opening time.
     */
    private Calendar selectedCalendar;
    private Unbinder unbinder;
    /**
     * Minutes per minute-wheel entry: the wheel index times min_step gives the minute, so with 30,
     * index 1 means :30. It is set in initCalendars before initWheels builds the minute list.
     */
    private int min_step;
    @BindView(R.id.use_car_time_delete)
    ImageView imTimeDelete;
    @BindView(R.id.btn_submit)
    Button timeOk;
    @BindView(R.id.use_car_time_tips)
    TextView tvTimeTips;
    @BindView(R.id.use_car_time_title)
    TextView tvTimeTitle;


    /**
     * Raw response keyed by week. hourlyHotTimes is derived from it as week-of-year string, then
     * Calendar.DAY_OF_WEEK, then that day's slots in response order.
     */
    private Map<String, List<WeekHotTime>> weekHotTimes;
    private Map<String, HashMap<Integer, List<WeekHotTime>>> hourlyHotTimes = new HashMap<>();
    /**
     * When true, the date wheel gets an extra first entry, so every date index is one day ahead of
     * the offset it stands for.
     */
    private boolean isInstantMode = false;

    private boolean hasConfig = false;
    private boolean requestFailed = false;//预约时间接口数据请求是否失败
    /**
     * Set between onPause and onResume; the wheel listeners and the request completion return
     * early while it is true.
     */
    private boolean isPaused = false;//暂停时不处理滚轮选择
    /**
     * Recomputed in applySelection and used as the key into hourlyHotTimes.
     */
    private int weekOfYear = 35;//当前选择日期所在的周
    /**
     * city, carType, orderType, disabledReset and limitPoints come from the arguments and are sent
     * unchanged with the slot request.
     */
    private String city;
    private int carType;
    private int orderType;
    private int disabledReset = 0;

    private static final String ARG_ORDER_TYPE = "orderType";
    private static final String ARG_CAR_TYPE = "carType";
    private static final String ARG_CITY = "city";
    private static final String ARG_CONFIG_BEAN = "timeConfigBean";
    private static final String ARG_DISABLED_RESET = "disabledReset";
    private static final String ARG_LIMIT_POINTS = "limitPoints";

    private List<Integer> limitPoints;

    public TimePickerDialog() {
    }

    /**
     * 实例化
     */
    public static TimePickerDialog newInstance(int orderType, int carType, String city, TimeConfigBean timeConfigBean, ArrayList<Integer> limitPoints, int disabledReset) {
        // The values go into the arguments bundle, not fields, so the framework restores them when
        // it recreates the fragment; onViewCreated reads them back.
        TimePickerDialog dialog = new TimePickerDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_ORDER_TYPE, orderType);
        bundle.putInt(ARG_CAR_TYPE, carType);
        bundle.putString(ARG_CITY, city);
        bundle.putInt(ARG_DISABLED_RESET, disabledReset);
        bundle.putIntegerArrayList(ARG_LIMIT_POINTS, limitPoints);
        bundle.putParcelable(ARG_CONFIG_BEAN, timeConfigBean);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_time, container, false);
        // Fills the @BindView fields from this layout; the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 时间配置回调，子类可覆盖以提供自定义
     */
    public void onTimeConfigLoaded(TimeConfigBean timeConfigBean) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Back presses and outside taps don't close the sheet; within this class the close icon
        // and submit are what call dismiss.
        setCancelable(false);

        orderType = getArguments().getInt(ARG_ORDER_TYPE);
        carType = getArguments().getInt(ARG_CAR_TYPE);
        city = getArguments().getString(ARG_CITY);
        disabledReset = getArguments().getInt(ARG_DISABLED_RESET);
        TimeConfigBean timeConfigBean = getArguments().getParcelable(ARG_CONFIG_BEAN);
        limitPoints = getArguments().getIntegerArrayList(ARG_LIMIT_POINTS);
        // initCalendars must come first because initWheels reads baseCalendar, maxCalendar and
        // min_step. The hook then gets the config bean, which is null if none was passed.
        initCalendars(timeConfigBean);
        initWheels();
        onTimeConfigLoaded(timeConfigBean);

        imTimeDelete.setOnClickListener(this);
        timeOk.setOnClickListener(this);
        // Listeners attach last, after the wheels hold their initial positions.
        setupListeners();
    }


    private void setupListeners() {
        // Each listener multiplies the minute index by min_step and passes its own tag. The date
        // listener also hides or shows the time wheels first.
        dateWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (isPaused)
                    return;
                updateWheelVisibility(index);
                applySelection(dateWheelView.getCurrentItem(), hour.getCurrentItem(), mins.getCurrentItem() * min_step,
                        DATES_WHEEL_TAG);
            }
        });
        hour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (isPaused)
                    return;
                applySelection(dateWheelView.getCurrentItem(), hour.getCurrentItem(),
                        mins.getCurrentItem() * min_step, HOURS_WHEEL_TAG);
            }
        });

        mins.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (isPaused)
                    return;
                applySelection(dateWheelView.getCurrentItem(), hour.getCurrentItem(),
                        mins.getCurrentItem() * min_step, MINS_WHEEL_TAG);
            }
        });
    }


    /**
     * 更新时间选择轮的可见性，主要是立即上门是不可以选择小时和分钟的
     */
    private void updateWheelVisibility(int day) {
        // In instant mode, date index 0 is the instant entry, which needs no hour or minute.
        if (isInstantMode && day == 0) {//立即上门不能选择小时和分钟
            hour.setVisibility(View.GONE);
            mins.setVisibility(View.GONE);
        } else {
            hour.setVisibility(View.VISIBLE);
            mins.setVisibility(View.VISIBLE);
        }
    }

    private void loadTimeData() {
        // Slot data is requested again on every resume; a failed request leaves hourlyHotTimes as
        // it was.
        DataRequester.getInstance(mContext)
                .requestWeekHotTimes(city,
                        orderType,
                        carType,
                        limitPoints,
                        disabledReset,
                        new HttpCallbackListener<JsonResultDataBaseBean<HashMap<String, List<WeekHotTime>>>>() {
                            @Override
                            public void onComplete(Bundle bundle, String tag, boolean isHaveCache) {
                                // Runs the current selection through applySelection with the date
                                // tag, so clamping, slot moves and tips use whatever
                                // hourlyHotTimes now holds.
                                if (isPaused)
                                    return;
                                applySelection(dateWheelView.getCurrentItem(), hour.getCurrentItem(),
                                        mins.getCurrentItem() * min_step, DATES_WHEEL_TAG);
                            }

                            @Override
                            public void onResponse(Bundle bundle, String tag, JsonResultDataBaseBean<HashMap<String, List<WeekHotTime>>> networkResult) {
                                if (networkResult != null && networkResult.getData() != null) {
                                    weekHotTimes = networkResult.getData();
                                    for (String week : weekHotTimes.keySet()) {
                                        HashMap<Integer, List<WeekHotTime>> hourlyHotTime = new HashMap<>();
                                        List<WeekHotTime> weekHotTimes = TimePickerDialog.this.weekHotTimes.get(week);
                                        for (int j = 0; j < weekHotTimes.size(); j++) {
                                            // Maps ww onto Calendar.DAY_OF_WEEK, the key
                                            // applySelection looks up: ww 1 becomes 2 (MONDAY), 6
                                            // becomes 7 (SATURDAY), and 7 becomes 8, which wraps
                                            // to 1 (SUNDAY).
                                            int dayInt = weekHotTimes.get(j).getWw() + 1;
                                            dayInt = dayInt == 8 ? 1 : dayInt;
                                            if (hourlyHotTime.containsKey(dayInt)) {
                                                hourlyHotTime.get(dayInt).add(weekHotTimes.get(j));
                                            } else {
                                                List<WeekHotTime> tempWeekHotTimes = new ArrayList<>();
                                                tempWeekHotTimes.add(weekHotTimes.get(j));
                                                hourlyHotTime.put(dayInt, tempWeekHotTimes);
                                            }
                                        }
                                        // Replaces that week's entry; the map is not cleared here,
                                        // so weeks missing from a newer response keep their
                                        // earlier data.
                                        hourlyHotTimes.put(week, hourlyHotTime);
                                    }
                                }
                            }

                            @Override
                            public void onError(Bundle bundle, String tag, int errorCode, String status, String msg, Exception e) {
                                requestFailed = true;
                            }
                        });
    }

    /**
     * 根据选择时间的轮的滚动情况应用具体的相关逻辑
     */
    private void applySelection(int dayOption, int hour_option, int min_option, String tag) {
        //这里为了保证能选择到当天时间，减去1天
        if (isInstantMode) {
            // In instant mode index 1 is today, so after the decrement today is offset 0 and the
            // instant entry is -1.
            dayOption--;
        }
        // Starts from the opening time, sets the wheel hour and minute with zero seconds, then
        // adds the day offset. For example, offset 2, hour 9 and minute index 1 give two days
        // after opening at 9:30.
        selectedCalendar = (Calendar) baseCalendar.clone();
        selectedCalendar.set(Calendar.HOUR_OF_DAY, hour_option);
        selectedCalendar.set(Calendar.MINUTE, min_option);
        selectedCalendar.set(Calendar.SECOND, 0);
        selectedCalendar.set(Calendar.MILLISECOND, 0);
        selectedCalendar.add(Calendar.DAY_OF_MONTH, dayOption);
        // Weeks start on Monday for the WEEK_OF_YEAR reads below.
        selectedCalendar.setFirstDayOfWeek(Calendar.MONDAY);

        // DAY_OF_WEEK 1 is Sunday; Sundays take the week number of the day before.
        if (selectedCalendar.get(Calendar.DAY_OF_WEEK) == 1) {
            weekOfYear = getAdjustedWeekOfYear(selectedCalendar);
        } else {
            weekOfYear = selectedCalendar.get(Calendar.WEEK_OF_YEAR);
        }

        boolean hasHotTime = hourlyHotTimes != null && hourlyHotTimes.get(String.valueOf(weekOfYear)) != null;
        // Calendar.compareTo returns -1, 0 or 1, so this catches a time before opening. The time
        // wheels then move to the opening hour and the minute index rounded down, e.g. an opening
        // time of 14:47 gives hour 14 and index 1, i.e. 14:30. The date wheel is not moved.
        if (selectedCalendar.compareTo(baseCalendar) == -1) {//小于当前时间,在当前时间后
            int hs = baseCalendar.get(Calendar.HOUR_OF_DAY);
            int ms = baseCalendar.get(Calendar.MINUTE);
            ms = (int) Math.floor(ms * 1.0 / min_step);
            hour.setCurrentItem(hs);
            mins.setCurrentItem(ms);
            selectedCalendar.set(Calendar.HOUR_OF_DAY, hs);
            selectedCalendar.set(Calendar.MINUTE, ms * min_step);
            tvTimeTips.setText("");
            timeOk.setText("确定");
            timeOk.setEnabled(true);
        } else if (selectedCalendar.compareTo(maxCalendar) == 1) { //超过可预约的最大时间
            int hs = maxCalendar.get(Calendar.HOUR_OF_DAY);
            int ms = maxCalendar.get(Calendar.MINUTE);
            ms = (int) Math.floor(ms * 1.0 / min_step);
            hour.setCurrentItem(hs);
            mins.setCurrentItem(ms);
            selectedCalendar.set(Calendar.HOUR_OF_DAY, hs);
            selectedCalendar.set(Calendar.MINUTE, ms * min_step);
            tvTimeTips.setText("");
            timeOk.setText("确定");
            timeOk.setEnabled(true);
        } else {
            // In range but with no slot data for the week, a date change resets the time to 8:00.
            if (!hasHotTime && tag.equals(DATES_WHEEL_TAG)) {
                resetToDefaultTime();
            }
        }
        if (hasHotTime) {

            // The instant entry uses the opening time instead of the wheel time.
            if (dayOption == -1) {
                selectedCalendar = (Calendar) nowCalendar.clone();
            }
            // Looks up the selected day's slots; a day without any skips the slot logic and leaves
            // the tip and button unchanged.
            List<WeekHotTime> weekHotTimes = hourlyHotTimes.get(String.valueOf(weekOfYear)).get((int) selectedCalendar.get(Calendar.DAY_OF_WEEK));
            if (weekHotTimes != null) {
                // Moving to today steps the time out of a full slot, and moving to another date
                // jumps to the first open slot or to 8:00. Hour and minute changes only refresh
                // the tip and button.
                if (dayOption == 0 && tag.equals(DATES_WHEEL_TAG)) {
                    scrollToNextAvailable(selectedCalendar, weekHotTimes);
                } else if (tag.equals(DATES_WHEEL_TAG) && dayOption != -1) {
                    boolean hasSelect = selectFirstAvailable(weekHotTimes);
                    if (!hasSelect) {
                        resetToDefaultTime();
                    }
                }
                updateTipsAndButton(selectedCalendar, weekHotTimes);
            }
        }
    }

    /**
     * 选中第一个未约满的时段，选中后返回true
     */
    public boolean selectFirstAvailable(List<WeekHotTime> weekHotTimes) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (int k = 0; k < weekHotTimes.size(); k++) {
            // Scans slots in list order and acts on the first one that is not full.
            if (weekHotTimes.get(k).getFull() == 0) {//显示不满的
                // If the first slot is the open one, its end time decides. An end hour before 8
                // selects that hour at :00 and returns true; any later end returns false, so the
                // caller resets to 8:00. An unparsable end falls through to the start-time rule
                // below.
                if (k == 0) {//第一条
                    try {
                        Calendar cCal = Calendar.getInstance();
                        Date military = simpleDateFormat.parse(weekHotTimes.get(k).getEnd());
                        cCal.setTime(military);
                        int hs = cCal.get(Calendar.HOUR_OF_DAY);
                        int ms = 0;//显示成00
                        if (hs < 8) {
                            hour.setCurrentItem(hs);
                            mins.setCurrentItem(ms);
                            selectedCalendar.set(Calendar.HOUR_OF_DAY, hs);
                            selectedCalendar.set(Calendar.MINUTE, ms * min_step);
                            return true;
                        } else {
                            return false;
                        }
                    } catch (ParseException e) {
                        // 结束时间无法解析时按开始时间处理
                    }
                }
                Calendar cCal = Calendar.getInstance();
                try {
                    Date military = simpleDateFormat.parse(weekHotTimes.get(k).getStart());
                    cCal.setTime(military);
                    int hs = 0;
                    int ms = 0;

                    // Moves the start to a half-hour mark at or after it: 10:45 gives hour 11,
                    // minute 15, index 0, so 11:00. 10:15 gives 10:45, index 1, so 10:30. 10:00
                    // stays as it is, and 10:30 becomes 11:00.
                    if (cCal.get(Calendar.MINUTE) >= 30) {//到下一小时
                        hs = cCal.get(Calendar.HOUR_OF_DAY) + 1;
                        ms = cCal.get(Calendar.MINUTE) - 30;
                    } else if (cCal.get(Calendar.MINUTE) > 0) {//到当前时间的30分
                        hs = cCal.get(Calendar.HOUR_OF_DAY);
                        ms = cCal.get(Calendar.MINUTE) + 30;
                    } else {
                        hs = cCal.get(Calendar.HOUR_OF_DAY);
                        ms = cCal.get(Calendar.MINUTE);
                    }
                    ms = (int) Math.floor(ms * 1.0 / min_step);

                    hour.setCurrentItem(hs);
                    mins.setCurrentItem(ms);
                    selectedCalendar.set(Calendar.HOUR_OF_DAY, hs);
                    selectedCalendar.set(Calendar.MINUTE, ms * min_step);

                    return true;
                } catch (ParseException e) {
                    // 无法解析的时段跳过
                }

            }
        }
        // Returned when no slot is open or every open slot fails to parse.
        return false;
    }


    /**
     * 更新按钮和提示文案
     */
    private boolean updateTipsAndButton(Calendar selectedCalendar, List<WeekHotTime> weekHotTimes) {
        // Patterns without an explicit time zone use the device default. A slot string not in
        // yyyy-MM-dd HH:mm form is skipped.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String text = "";
        boolean isFullTime = false;
        for (int i = 0; i < weekHotTimes.size(); i++) {
            Date select = null;
            try {
                // Formatting and reparsing drops seconds and milliseconds, so the selection is
                // compared at minute precision.
                select = simpleDateFormat.parse(simpleDateFormat.format(selectedCalendar.getTime()));
                Log.d(TAG, "选择的时间为" + select.toString());
                Date start = simpleDateFormat.parse(weekHotTimes.get(i).getStart());
                Date end = simpleDateFormat.parse(weekHotTimes.get(i).getEnd());

                // Every slot is checked, and the last one containing the selection sets the
                // result. A selection in no slot is treated as not full, with empty tip text.
                if (isBetween(select, start, end)) {
                    WeekHotTime weekHotTime = weekHotTimes.get(i);
                    if (weekHotTime.getFull() == 1) {
                        isFullTime = true;
                    } else {
                        isFullTime = false;
                    }
                    if(StringUtils.isNullOrEmpty(weekHotTime.getWords())){
                        text = "";
                    }else {
                        text = weekHotTime.getWords();
                    }
                }
            } catch (ParseException e) {
                // 无法解析的时段跳过
            }

        }
        // A full slot disables OK and relabels it; otherwise OK is enabled with the default label.
        if (isFullTime) {
            tvTimeTips.setTextColor(Color.parseColor("#ff5100"));
            tvTimeTips.setText(text);
            timeOk.setEnabled(false);
            timeOk.setText("已约满");
        } else {
            tvTimeTips.setTextColor(Color.parseColor("#2395F6"));
            tvTimeTips.setText(text);
            timeOk.setEnabled(true);
            timeOk.setText("确定");
        }
        return isFullTime;
    }


    /**
     * A time equal to end is outside, so adjoining slots never both claim the same minute.
     */
    private boolean isBetween(Date date, Date start, Date end) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        Calendar s = Calendar.getInstance();
        s.setTime(start);

        Calendar e = Calendar.getInstance();
        e.setTime(end);

        return calendar.compareTo(s) >= 0 && calendar.before(e);//[9:00  ~ 12:30)
    }


    /**
     * 初始化当前、起始、最大和选中时间
     */
    private void initCalendars(TimeConfigBean timeConfigBean) {
        // Base, max and selected all come from a single Clock.getCalendar() reading, so they share its
        // time zone and time of day.
        baseCalendar = (Calendar) (nowCalendar = Clock.getCalendar()).clone();
        maxCalendar = (Calendar) nowCalendar.clone();
        selectedCalendar = (Calendar) nowCalendar.clone();
        // Relies on Calendar's default lenient mode to roll past month end. For example, day 25 of
        // a 31-day month plus 10 becomes the 4th of the next month.
        maxCalendar.set(Calendar.DAY_OF_MONTH, baseCalendar.get(Calendar.DAY_OF_MONTH) + 10);//十天后
        // Gives the minute wheel the entries 00 and 30.
        min_step = 30;
    }

    /**
     * 初始化日期、小时和分钟滚轮
     */
    private void initWheels() {
        // Wheels stop at their ends instead of wrapping, so a wheel index maps straight to an hour
        // or a day offset.
        disableCyclic();
        // Hours 0 to 23, so the index equals the hour of day.
        hourWheelAdapter = new NumericWheelAdapter(0, 23);
        hour.setAdapter(hourWheelAdapter);
        minsArrayWheelAdapter = new ArrayWheelAdapter<>(buildMinList(min_step));
        mins.setAdapter(minsArrayWheelAdapter);
        dayArrayWheelAdapter = new ArrayWheelAdapter<>(buildDayStringArray(baseCalendar, this.maxCalendar));
        dateWheelView.setAdapter(dayArrayWheelAdapter);
        if (isInstantMode) {
            mins.setVisibility(View.GONE);
            hour.setVisibility(View.GONE);
        } else {
            mins.setVisibility(View.VISIBLE);
            hour.setVisibility(View.VISIBLE);
        }
        // Starts on the opening hour and the minute rounded down to a step, e.g. 9:40 gives hour 9
        // and index 1 (:30). Date index 0 is today, or the instant entry in instant mode.
        int hs = baseCalendar.get(Calendar.HOUR_OF_DAY);
        int ms = (int) Math.floor(baseCalendar.get(Calendar.MINUTE) * 1.0 / min_step);
        dateWheelView.setCurrentItem(0);
        hour.setCurrentItem(hs);
        mins.setCurrentItem(ms);
    }

    private void disableCyclic() {
        setCyclic(false);
    }

    /**
     * Builds a label from Clock.formatTime of the calendar's unix seconds and returns it together
     * with those seconds as a string. Same-day and next-day times, relative to Clock's current
     * time, drop everything up to the first '-' and get a 今天 or 明天 prefix; without a '-', indexOf
     * gives -1 and the whole text is kept.
     */
    public static String[] formatDateOption(Calendar calendar) {
        String v = Clock.formatTime(calendar.getTimeInMillis() / 1000);
        long serverMills = Clock.getCalendar().getTimeInMillis();
        boolean isToday = TimeUtils.isSameDay(calendar.getTimeInMillis(), serverMills);
        boolean isTomorrwo = TimeUtils.isNextDay(calendar.getTimeInMillis(), serverMills);
        if (isToday) {
            String date = v.substring(v.indexOf("-") + 1, v.length());
            StringBuffer sb = new StringBuffer();
            sb.append("今天");
            sb.append("  ");
            sb.append(date);
            v = sb.toString();
        } else if (isTomorrwo) {
            String date = v.substring(v.indexOf("-") + 1, v.length());
            StringBuffer sb = new StringBuffer();
            sb.append("明天");
            sb.append("  ");
            sb.append(date);
            v = sb.toString();
        }
        return new String[]{v, String.valueOf(calendar.getTimeInMillis() / 1000)};
    }

    /**
     * 构建下拉时间轮的分钟
     */
    private List<String> buildMinList(int step) {
        // step must be positive or the loop never ends; 30 yields "00" and "30".
        List<String> mins = new ArrayList<>();
        for (int i = 0; i < 60; i += step) {
            mins.add(String.format("%02d", i));
        }
        return mins;
    }

    /**
     * 构建下拉时间轮的日期，从起始日期到最大日期之前
     */
    private List<String> buildDayStringArray(Calendar baseCalendar, Calendar maxCalendar) {
        // Adds one entry per day from baseCalendar while still before maxCalendar, so the ten-day
        // range gives ten dates (base through base plus 9). In instant mode the instant entry
        // comes first. Each index matches the day offset added in applySelection.
        Calendar forCalendar = (Calendar) baseCalendar.clone();
        SimpleDateFormat dateDayFormat = new SimpleDateFormat("MM月dd日 E", Locale.CHINA);
        dateDayFormat.setTimeZone(TimeZone.getTimeZone(Clock.TIME_ZONE));
        SimpleDateFormat defaultDateFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        defaultDateFormat.setTimeZone(TimeZone.getTimeZone(Clock.TIME_ZONE));

        List<String> adapterFriendlyDayArray = new ArrayList<>();
        if (isInstantMode) {
            adapterFriendlyDayArray.add(new String("立即上门"));
        }

        //大于2天以上的日期
        Calendar tomTodayCalendar = (Calendar) nowCalendar.clone();
        tomTodayCalendar.add(Calendar.DAY_OF_MONTH, 2);


        while (forCalendar.compareTo(maxCalendar) == -1) {
            String dateStr;
            // Today and tomorrow (before now plus two days) get the date and a relative label from
            // the day-of-year difference. Later days get the short weekday instead. Both formats
            // use Clock.TIME_ZONE.
            if (forCalendar.compareTo(tomTodayCalendar) == -1) {
                dateStr = defaultDateFormat.format(forCalendar.getTime()) + TimeUtils.getRelativeDayLabel(forCalendar.get(Calendar.DAY_OF_YEAR) - nowCalendar.get(Calendar.DAY_OF_YEAR));
            } else {
                dateStr = dateDayFormat.format(forCalendar.getTime());
            }
            adapterFriendlyDayArray.add(dateStr);
            forCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return adapterFriendlyDayArray;
    }

    private int dayStartSeconds(Calendar calendar) {
        // Works on a copy and returns the unix seconds at midnight of that day in the calendar's
        // time zone.
        calendar = (Calendar) calendar.clone();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return (int) (calendar.getTime().getTime() / 1000);
    }


    /**
     * Returns the field itself, not a copy, so changes by a caller shift the lower clamp in
     * applySelection.
     */
    public Calendar getBaseCalendar() {
        return baseCalendar;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.use_car_time_delete:
                // The close icon logs an analytics event and dismisses without calling the
                // listener.
                MobclickAgent.onEvent(mContext, "usetime_cancel");
                dismiss();
                break;
            case R.id.btn_submit:
                // Before reporting, the selection is reapplied with an empty tag. This clamps it
                // to the allowed range without moving it between slots. The instant entry then
                // replaces it with the current Clock time.
                int type = 100;
                if (isInstantMode) {
                    if (dateWheelView.getCurrentItem() == 0) {//立即上门
                        type = 200;
                        applySelection(dateWheelView.getCurrentItem(), hour.getCurrentItem(), mins.getCurrentItem() * min_step,
                                "");
                        selectedCalendar = Clock.getCalendar();


                    } else {
                        applySelection(dateWheelView.getCurrentItem(), hour.getCurrentItem(), mins.getCurrentItem() * min_step,
                                "");
                    }
                } else {
                    applySelection(dateWheelView.getCurrentItem(), hour.getCurrentItem(), mins.getCurrentItem() * min_step,
                            "");
                }
                String[] dateOption = formatDateOption(selectedCalendar);
                String string = dateOption[0];
                String secondStringTs = dateOption[1];
                // Date indices above 2 strip the label once more, up to its first '-'.
                if (dateWheelView.getCurrentItem() > 2) {
                    string = string.substring(string.indexOf("-") + 1, string.length());
                }
                // The listener is optional; without one the sheet just closes.
                if (onTimeWheelDialogDissmiss != null) {
                    onTimeWheelDialogDissmiss.onTimeSelected(type, string, secondStringTs, selectedCalendar.get(Calendar.DAY_OF_WEEK));
                }
                dismiss();
                break;
        }
    }


    /**
     * 0 turns instant mode on and any other value turns it off. Call it before the view is created
     * to change the date list; after that, only updateWheelVisibility and applySelection see it.
     */
    public void setInstantMode(int isImmediately) {
        if (isImmediately == 0) {
            this.isInstantMode = true;
            this.hasConfig = true;
        } else {
            this.isInstantMode = false;
            this.hasConfig = true;
        }
    }

    public void clearInstantMode() {
        this.isInstantMode = false;
        this.hasConfig = true;
    }

    /**
     * Needs the bound wheels, so it only works between onCreateView and onDestroyView.
     */
    public void setCyclic(boolean isCyclic) {
        dateWheelView.setCyclic(isCyclic);
        hour.setCyclic(isCyclic);
        mins.setCyclic(isCyclic);

    }

    /**
     * 恢复默认时间（8:00）
     */
    public void resetToDefaultTime() {
        // Also clears any tip and re-enables OK, because 8:00 is the fallback when no slot
        // applies.
        hour.setCurrentItem(8);
        mins.setCurrentItem(0);
        selectedCalendar.set(Calendar.HOUR_OF_DAY, 8);
        selectedCalendar.set(Calendar.MINUTE, 0);
        tvTimeTips.setText("");
        timeOk.setText("确定");
        timeOk.setEnabled(true);
    }

    public void setOnTimeWheelDialogDissmiss(OnTimeWheelDialogDissmiss onTimeWheelDialogDissmiss) {
        this.onTimeWheelDialogDissmiss = onTimeWheelDialogDissmiss;
    }

    /**
     * 滚动可用预约时间
     */
    private void scrollToNextAvailable(Calendar selectedCalendar, List<WeekHotTime> weekHotTimes) {
        // Used by applySelection for today. For each full slot containing the selection, it moves
        // to the next slot's start, shifted to a half-hour mark as in selectFirstAvailable. The
        // parameter is the same object as the field, so later iterations see each move: with full
        // slots 9:00–10:00 and 10:00–11:00, 9:15 goes to 10:00, then to 11:00. A full last slot
        // leaves the time unchanged.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (int i = 0; i < weekHotTimes.size(); i++) {
            if (weekHotTimes.get(i).getFull() == 1) {//已约满的时段
                try {
                    Date select = simpleDateFormat.parse(simpleDateFormat.format(selectedCalendar.getTime()));
                    Date start = simpleDateFormat.parse(weekHotTimes.get(i).getStart());
                    Date end = simpleDateFormat.parse(weekHotTimes.get(i).getEnd());

                    if (isBetween(select, start, end)) {
                        if (i < weekHotTimes.size() - 1) {
                            int cb = i + 1;
                            Date military = simpleDateFormat.parse(weekHotTimes.get(cb).getStart());
                            Calendar cCal = Calendar.getInstance();
                            cCal.setTime(military);
                            int hs = cCal.get(Calendar.HOUR_OF_DAY);
                            int ms;
                            if (cCal.get(Calendar.MINUTE) >= 30) {
                                hs = cCal.get(Calendar.HOUR_OF_DAY) + 1;
                                ms = cCal.get(Calendar.MINUTE) - 30;
                            } else if (cCal.get(Calendar.MINUTE) > 0) {
                                hs = cCal.get(Calendar.HOUR_OF_DAY);
                                ms = cCal.get(Calendar.MINUTE) + 30;
                            } else {
                                hs = cCal.get(Calendar.HOUR_OF_DAY);
                                ms = cCal.get(Calendar.MINUTE);
                            }
                            ms = (int) Math.floor(ms * 1.0 / min_step);
                            hour.setCurrentItem(hs);
                            mins.setCurrentItem(ms);

                            this.selectedCalendar.set(Calendar.HOUR_OF_DAY, hs);
                            this.selectedCalendar.set(Calendar.MINUTE, ms * min_step);
                        }
                    }
                } catch (ParseException e) {
                    // 无法解析的时段跳过
                }

            }
        }

    }

    /**
     * 选择的日期字符串
     */
    public String getSelectedDateText() {
        // The instant entry is reported as the current Clock time, which replaces the stored
        // selection.
        if (isInstantMode && dateWheelView.getCurrentItem() == 0) {//立即上门
            selectedCalendar = Clock.getCalendar();
        }
        String dateString = formatDateOption(selectedCalendar)[0];
        return dateString;
    }

    /**
     * 选择时间unix秒
     */
    public String getSelectedTimeString() {
        if (isInstantMode && dateWheelView.getCurrentItem() == 0) {//立即上门
            selectedCalendar = Clock.getCalendar();
        }
        String secondStringTs = formatDateOption(selectedCalendar)[1];

        // Converts the seconds string back to a Date for AndroidUtils.formatDateTime; sub-second
        // precision is dropped.
        Date date = new Date(Long.parseLong(secondStringTs) * 1000);

        return AndroidUtils.formatDateTime(date);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the slot request and the analytics event.
        this.mContext = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; calling unbind twice throws.
        unbinder.unbind();
    }

    /**
     * 触发时间选择事件
     */
    public interface OnTimeWheelDialogDissmiss {
        /**
         * @param id          100 预约时间，200 立即上门
         * @param timeString  选择的时间文案
         * @param secondTs    秒的时间戳
         * @param weekOfYears 星期几（Calendar.DAY_OF_WEEK）
         */
        void onTimeSelected(int id, String timeString, String secondTs, int weekOfYears);
    }

    /**
     * Works on a copy and returns the week number of the previous day, using the copy's first day
     * of week.
     */
    public int getAdjustedWeekOfYear(Calendar calendar) {
        calendar = (Calendar) calendar.clone();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the listeners and the request completion from touching the wheels while paused.
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the pause flag and reloads slot data, so data arrives after the view exists,
        // including on the first show.
        isPaused = false;
        //恢复时重新请求预约时间数据
        loadTimeData();
    }
}
