/*
 * Builds the list of bookable days and the time slots of one day for a house-moving appointment,
 * working in seconds throughout. buildDays is the entry point: it stores the report time and
 * hot-time data, walks the days, and on the first day with a free slot calls fillSections.
 * fillSections rates each slot through getDayStatus and calcSelectStatus and records the first
 * selectable one in selectedIndex and selectedSections. A selection passed to the constructor is
 * restored by collectSelectedSections. buildDays must run before fillSections because fillSections
 * reads nowTimestamp and hotTime, and reset clears the selection state between builds.
 */
package cn.bravonix.housemoving.module.time.utils;

import android.util.ArrayMap;

import cn.bravonix.housemoving.module.time.bean.DayHotTime;
import cn.bravonix.housemoving.module.time.bean.DayTime;
import cn.bravonix.housemoving.module.time.bean.SectionTime;
import cn.bravonix.housemoving.newlevel.utils.TimeUtils;
import cn.bravonix.housemoving.utils.Clock;

import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SelectTimeManager {
    /**
     * 86400.
     */
    private static final long DAY_SECONDS = 24 * 3600; // 1天秒数

    /**
     * True when bizType is 0; it allows the "立即上门" slot and makes calcStartTime use a fixed
     * 30-minute delay.
     */
    private boolean immediate;
    private int dayCount;
    private long delayOfReserve;
    private long timeSpan;
    private long nowTimestamp;//构建日期时传入的当前时间（秒）
    private boolean sectionCreated; // 立即上门时间段是否已创建
    /**
     * Local midnight of the first restored section, set by loadSections and matched in
     * collectSelectedSections; it stays 0 when nothing was restored.
     */
    private long dayStartTime;
    /**
     * -1 means nothing is selected yet. Once it is set, calcSelectStatus returns 0 for every
     * further slot, so a fill marks only its first eligible slot.
     */
    private int selectedIndex = -1;
    /**
     * Keyed by the slot's position in the slot list. The backup map is filled only by
     * collectSelectedSections, and neither clearSelected nor reset empties it.
     */
    ArrayMap<Integer, SectionTime> selectedSections = new ArrayMap<>();
    ArrayMap<Integer, SectionTime> selectedSectionsBackup = new ArrayMap<>();
    List<SectionTime> sectionList = new ArrayList<>();
    private DayHotTime hotTime;


    /**
     * delayOfReserve and timeSpan are seconds; buildDays overwrites both when the hot-time data
     * has days.
     */
    public SelectTimeManager(int bizType, int dayCount, long delayOfReserve, long timeSpan, ArrayMap<Integer, SectionTime> selectedSections) {
        this.immediate = bizType == 0;
        this.dayCount = dayCount;
        this.delayOfReserve = delayOfReserve;
        this.timeSpan = timeSpan;
        if (selectedSections != null && selectedSections.size() > 0) {
            loadSections(selectedSections);
        }
    }

    /**
     * <p>能否创建立即上门时间段（每次填充时间段只创建1个）</p>
     *
     * @param start 开始时间戳（单位：秒）
     * @param end   结束时间戳（单位：秒）
     * @return 创建好的时间段（创建不了返回null）
     */
    private SectionTime createImmediateSection(long start, long end) {
        boolean sameDay = isSameDay(start, end);
        // At most one immediate slot per fill, because fillSections resets sectionCreated before
        // its loop. A start that is not before end, or that falls on another calendar day, yields
        // nothing.
        if (sectionCreated || !immediate || start >= end || !sameDay)
            return null;

        // Returned empty; fillSections sets its time, status and words.
        final SectionTime section = new SectionTime();
        sectionCreated = true;
        return section;
    }

    /**
     * 计算可用起始时间
     */
    private long calcStartTime(long delayOfReserve) {
        long addTime = 0;
        final Calendar calendar = Clock.getCalendar();
        calendar.setTime(new Date(nowTimestamp * 1000));
        int minute = calendar.get(Calendar.MINUTE);
        // The base is nowTimestamp itself, not a midnight, since the calendar keeps the full time.
        long calcDayStartTime = calendar.getTimeInMillis() / 1000;

        if (immediate) {
            delayOfReserve = 30 * 60;
        } else {
            // Rounds up to the next half hour. For example, minute 10 adds 20 min, minute 45 adds
            // 15 min, minute 30 adds 0, and minute 0 adds 30 min; seconds are kept. At 10:10 with
            // a delay of 3600, the result is 11:30.
            addTime = ((minute > 30 ? 60 - minute : 30 - minute) * 60);
        }

        return calcDayStartTime + addTime + delayOfReserve;
    }

    /**
     * 格式化时间
     */
    private String formatTime(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timestamp * 1000));
        // Hours are padded to two digits and a zero minute becomes "00": 9:30 gives "09:30" and
        // 14:00 gives "14:00".
        return ((calendar.get(Calendar.HOUR_OF_DAY) < 10) ? ("0" + calendar.get(Calendar.HOUR_OF_DAY)) : (calendar.get(Calendar.HOUR_OF_DAY) + "")) + ":" + ((calendar.get(Calendar.MINUTE) == 0) ? "00" : (calendar.get(Calendar.MINUTE) + ""));
    }


    /**
     * 加载之前选择过的时间,暂时处理为只允许选择在一个区间
     */
    private void loadSections(ArrayMap<Integer, SectionTime> selectedSections) {

        for (Integer integer : selectedSections.keySet()) {
            SectionTime sectionTime = selectedSections.get(integer);
            sectionList.add(sectionTime);
        }
        Calendar calendar = Calendar.getInstance();
        // The constructor calls this only with a non-empty map, so entry 0 exists. Its day, cut to
        // midnight, becomes the day whose slots collectSelectedSections may restore.
        calendar.setTime(new Date(sectionList.get(0).getTimeStamp() * 1000));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        this.dayStartTime = calendar.getTimeInMillis() / 1000;
    }

    /**
     * 判断两个时间是否同一天
     */
    private boolean isSameDay(long startTime, long endTime) {
        Calendar nowCal = Calendar.getInstance();
        Calendar agoCal = Calendar.getInstance();
        nowCal.setTime(new Date(startTime * 1000));
        agoCal.setTime(new Date(endTime * 1000));
        //比较年份与每年第几天
        if (nowCal.get(Calendar.YEAR) == agoCal.get(Calendar.YEAR)
                && nowCal.get(Calendar.DAY_OF_YEAR) == agoCal.get(Calendar.DAY_OF_YEAR)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 加载已经选择过的时间,暂时处理为只允许选择在一个区间
     *
     * @param dayStart 日期时间戳
     */
    private List<SectionTime> collectSelectedSections(long dayStart) {
        List<SectionTime> list = new ArrayList<>();
        boolean isSelectedAvailable = false;
        // Acts only for the restored day; any other day returns an empty list.
        if (dayStartTime == dayStart) {
            selectedSections.clear();
            // The map is cleared before the refill, so entries that fillSections puts there for
            // its own first selectable slot stay beside the matches added below.
            fillSections(dayStart, 0, list);
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < sectionList.size(); j++) {
                    // A slot matches a restored section by equal timestamp, or when both are
                    // immediate slots (nowService 1), unless its status is 2; selectedIndex takes
                    // the first match.
                    if ((sectionList.get(j).getTimeStamp() == list.get(i).getTimeStamp() && list.get(i).getStatus() != 2) || ((list.get(i).getNowService() == 1 && sectionList.get(j).getNowService() == 1 && list.get(i).getStatus() != 2))) {
                        list.get(i).setSelctStatus(1);
                        if (!isSelectedAvailable) {
                            selectedIndex = i;
                        }
                        isSelectedAvailable = true;
                        selectedSections.put(i, list.get(i));
                        selectedSectionsBackup.put(i, list.get(i));
                    }
                }
            }
        }

        // With no match the slots are discarded, so buildDays keeps the ones it already filled.
        if (!isSelectedAvailable)
            list.clear();

        return list;
    }


    public void clearSelected() {
        selectedSections.clear();
    }

    /**
     * 计算当前可选状态
     */
    public int calcSelectStatus(int status, long dayTime, long time, boolean isNow) {
        // Slots from 8 hours past dayTime on are eligible; with dayTime at midnight, 07:30 gives 0
        // and 08:00 gives 1. An immediate slot skips the hour test, while status 2 or an existing
        // selection always gives 0.
        long sumDayTime = dayTime + 8 * 3600;
        if (selectedIndex != -1) {
            return 0;
        } else {
            if (status == 2) {
                return 0;
            } else {
                if (time >= sumDayTime || isNow) {
                    return 1;
                } else {
                    return 0;
                }
            }
        }
    }

    //获取已选Section
    public ArrayMap<Integer, SectionTime> getSelectedSections() {
        return selectedSections;
    }

    //获取已选Section 备份容器
    public ArrayMap<Integer, SectionTime> getSelectedSectionsBackup() {
        return selectedSectionsBackup;
    }

    //获取已选Section 索引值
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * @return 返回结果 String [] {status，words}
     * status 当前时间段状态
     * words 提示文案
     */
    public String[] getDayStatus(String daytime, long time, int fullstatus) {
        if (fullstatus == 2) {
            // fillSections passes 2 only after reading it from hotTime, so hotTime is set here.
            // The day must still have at least one detail entry.
            return new String[]{String.valueOf(2), hotTime.getDays().get(daytime).getDetail().get(0).getWords()};
        } else {
            if (hotTime == null || hotTime.getDays() == null) {
                return new String[]{String.valueOf(0), ""};
            } else {
                List<DayHotTime.TimeBean.DetailBean> detailBeanList = hotTime.getDays().get(daytime).getDetail();
                List<Long> coldStartTimes = hotTime.getDays().get(daytime).getRecodtimes();
                Map<Long, String> map = new HashMap<>();
                // The recodtimes entries become keys so each slot time can be checked directly.
                if (coldStartTimes != null) {
                    for (int i = 0; i < coldStartTimes.size(); i++) {
                        map.put(coldStartTimes.get(i), "");
                    }
                }
                for (int i = 0; i < detailBeanList.size(); i++) {
                    // Block ranges are open at the start and closed at the end. With a 09:00–10:00
                    // block, 09:00 is outside and 10:00 is inside.
                    boolean between = (time > detailBeanList.get(i).getStart_timestamp() && time <= detailBeanList.get(i).getEnd_timestamp());
                    String words = detailBeanList.get(i).getWords();
                    if (between) {
                        if (map.size() > 0 && map.containsKey(time)) {//判断是否是冷启动
                            // A slot time listed in recodtimes inside a block whose fullstatus is
                            // not 3 reports status 10 instead of the block's own status.
                            if (detailBeanList.get(i).getFullstatus() != 3) {//冷启动并且状态不为3时返回状态10
                                return new String[]{String.valueOf(10), words};
                            }
                        }
                        TUIKitLog.d("TimeSelectLog", "状态值为" + detailBeanList.get(i).getFullstatus() + "时间为" + time);
                        return new String[]{String.valueOf(detailBeanList.get(i).getFullstatus()), words};

                    }
                }
                // No covering block gives status 0 and no words. Callers parse element 0 back with
                // Integer.valueOf.
                return new String[]{String.valueOf(0), ""};
            }
        }
    }

    /**
     * Leaves sectionList, dayStartTime, nowTimestamp and the backup map untouched.
     */
    public void reset() {
        hotTime = null;
        selectedIndex = -1;
        sectionCreated = false;
        clearSelected();
    }

    /**
     * 构建预约日期
     *
     * @param days 日期
     * @return 选中日期的索引
     */
    public int buildDays(List<DayTime> days, List<SectionTime> sectionTimes, DayHotTime hotTime, long reportTimeStamp) {
        int selectedDayIndex = -1;
        int sectionIndex = -1;
        long currentTimeStamp = 0;
        // Must be set before calcStartTime or fillSections run, since both read it.
        this.nowTimestamp = reportTimeStamp;
        this.hotTime = hotTime;
        if (hotTime != null && hotTime.getDays() != null) {
            delayOfReserve = hotTime.getTimeDelayOfReserve();
            timeSpan = hotTime.getTimeSpan();
            // Keys are day-start timestamps in seconds, written as strings. Days are appended in
            // the map's own key order.
            Iterator it = hotTime.getDays().keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                // Keeps a day whose end is not before the earliest start. At 10:10 with start
                // 11:30, yesterday ends at today 00:00 and is dropped, while today is kept.
                if (calcStartTime(hotTime.getTimeDelayOfReserve()) <= Long.parseLong(key) + DAY_SECONDS) {
                    DayTime dayTime = new DayTime();
                    String[] labels = TimeUtils.getDateLabels(key);
                    dayTime.setDay(labels[0]);
                    dayTime.setDayTimestamp(key);
                    dayTime.setDayOfWeek(labels[1]);
                    dayTime.setMaxserver(hotTime.getDays().get(key).getMaxserver());
                    dayTime.setStatus(hotTime.getDays().get(key).getFullstatus());
                    dayTime.setWords(hotTime.getDays().get(key).getWords());
                    days.add(dayTime);
                    currentTimeStamp = Long.parseLong(key);
                    // Once a day is selected, later days are only listed. With a restored
                    // selection, each later day with a free slot is offered to
                    // collectSelectedSections until one matches.
                    if (selectedDayIndex == -1
                            && hasAvailableSection(hotTime.getTimeDelayOfReserve(), hotTime.getDays().get(key).getDetail(), 0)) {
                        if (sectionIndex == -1) {//首次出现有效日期时，将前一日期置为不可用
                            // Only the day just before the first available one is marked 2, and
                            // never when that day is at index 0.
                            if ((days.size() - 2) > 0) {
                                if (days.get(days.size() - 2).getStatus() != 2) {
                                    days.get(days.size() - 2).setStatus(2);
                                }
                            }
                            // The first day with a free slot is remembered, and its slots are
                            // filled only once.
                            sectionIndex = days.size() - 1;
                            sectionTimes.clear();
                            fillSections(currentTimeStamp, 0, sectionTimes);
                        }
                        if (selectedSections.size() == 0) {
                            selectedDayIndex = sectionIndex;
                        } else {
                            List<SectionTime> sectionList = collectSelectedSections(currentTimeStamp);
                            if (sectionList.size() > 0) {
                                selectedDayIndex = days.size() - 1;
                                sectionTimes.clear();
                                sectionTimes.addAll(sectionList);
                            }
                        }
                    }

                }
            }
            // No day has a free slot: the slots of the last listed day are filled, and day 0 is
            // selected. With no day listed, -1 is returned.
            if (sectionIndex == -1 && currentTimeStamp != 0) {
                fillSections(currentTimeStamp, 0, sectionTimes);
                selectedDayIndex = 0;
            }
        } else {
            // Without hot-time days, dayCount + 1 days from local midnight today are listed, all
            // with status 0, maxserver 1 and no words.
            Calendar calendar = Clock.getCalendar();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long time = calendar.getTimeInMillis() / 1000;
            for (int i = 0; i <= dayCount; ++i) {
                DayTime dayTime = new DayTime();
                String[] labels = TimeUtils.getDateLabels(String.valueOf(time));
                dayTime.setDay(labels[0]);
                dayTime.setDayTimestamp(String.valueOf(time));
                dayTime.setDayOfWeek(labels[1]);
                dayTime.setMaxserver(1);
                dayTime.setStatus(0);
                dayTime.setWords("");
                days.add(dayTime);
                currentTimeStamp = time;
                // With no detail blocks, a day counts as free when the earliest start falls before
                // that day ends.
                if (selectedDayIndex == -1 && hasAvailableSection(delayOfReserve, null, time)) {
                    if (sectionIndex == -1) {//首次出现有效日期时，将前一日期置为不可用
                        if ((days.size() - 2) > 0) {
                            if (days.get(days.size() - 2).getStatus() != 2) {
                                days.get(days.size() - 2).setStatus(2);
                            }
                        }
                        sectionIndex = days.size() - 1;
                        sectionTimes.clear();
                        fillSections(time, 0, sectionTimes);
                    }
                    if (selectedSections.size() == 0) {
                        selectedDayIndex = sectionIndex;
                    } else {
                        List<SectionTime> sectionList = collectSelectedSections(currentTimeStamp);
                        if (sectionList.size() > 0) {
                            selectedDayIndex = days.size() - 1;
                            sectionTimes.clear();
                            sectionTimes.addAll(sectionList);
                        }
                    }
                }
                time += DAY_SECONDS;
            }
        }
        // If the restored day was never found, the first available day is selected instead.
        if (selectedDayIndex == -1 && sectionIndex != -1) {
            selectedDayIndex = sectionIndex;
        }
        if (selectedDayIndex > -1) {
            days.get(selectedDayIndex).setSelectStatus(1);
        }
        // Day 0 never gets status 2 here. When selectedDayIndex is -1 and the list is not empty,
        // day 0 gets status 3 below.
        if (selectedDayIndex - 1 > 0) {
            days.get(selectedDayIndex - 1).setSelectStatus(2);
        }
        if (selectedDayIndex + 1 <= days.size() - 1) {
            days.get(selectedDayIndex + 1).setSelectStatus(3);
        }
        return selectedDayIndex;
    }


    /**
     * 填充时间段
     *
     * @param dayTimestamp 预约日期的时间戳
     */
    public void fillSections(long dayTimestamp, long nextDayTimestamp, List<SectionTime> sectionTimes) {
        // Allows one new immediate slot for this fill.
        this.sectionCreated = false;

        // Passing 0 fills the whole day.
        if (nextDayTimestamp == 0) {
            nextDayTimestamp = dayTimestamp + DAY_SECONDS;
        }
        long startTime = nowTimestamp;
        int fullstatus = 0;
        if (hotTime != null && hotTime.getDays() != null) {
            // The map must hold this day's key, which holds for the keys buildDays passes. Without
            // hot-time data, fullstatus stays 0.
            fullstatus = hotTime.getDays().get(String.valueOf(dayTimestamp)).getFullstatus();
        }
        // timeSpan must be positive for the loop to end; a span of 1800 gives 48 grid points.
        for (long index = dayTimestamp; index < nextDayTimestamp; index = index + timeSpan) {

            //当前时间早于列表时间点时，加时间选择条
            if (startTime < index) {
                // The immediate slot comes before the first future grid point. Its status is
                // looked up 1800 s after now, the same fixed delay calcStartTime uses for
                // immediate bookings.
                final SectionTime section = createImmediateSection(startTime, index);
                if (null != section) {
                    {
                        section.setTimeStamp(startTime);
                        section.setTime("立即上门");
                        String[] daystuas = getDayStatus(String.valueOf(dayTimestamp), startTime + 1800, fullstatus);
                        section.setStatus(Integer.valueOf(daystuas[0]));
                        // isNow makes the slot eligible whatever index is passed.
                        int selectCurrentStatus = calcSelectStatus(Integer.valueOf(daystuas[0]), dayTimestamp, index, true);
                        section.setSelctStatus(selectCurrentStatus);
                        section.setNowService(1);
                        section.setWords(daystuas[1]);

                        sectionTimes.add(section);
                        if (selectCurrentStatus == 1) {
                            selectedIndex = sectionTimes.size() - 1;
                            selectedSections.put(selectedIndex, sectionTimes.get(sectionTimes.size() - 1));
                        }
                    }
                }
                //判断当前时间加上预约延迟时间是否小于等于该时间点
                //满足时才添加
                if (delayOfReserve + startTime <= index) {
                    {
                        SectionTime sectionTime = new SectionTime();
                        sectionTime.setTimeStamp(index);
                        sectionTime.setTime(formatTime(index));
                        String[] daystuas = getDayStatus(String.valueOf(dayTimestamp), index, fullstatus);
                        sectionTime.setStatus(Integer.valueOf(daystuas[0]));
                        sectionTime.setWords(daystuas[1]);
                        int selectCurrentStatus = calcSelectStatus(Integer.valueOf(daystuas[0]), dayTimestamp, index, false);
                        sectionTime.setSelctStatus(selectCurrentStatus);
                        sectionTimes.add(sectionTime);
                        // Only the first eligible slot lands here, because calcSelectStatus
                        // returns 0 after selectedIndex is set.
                        if (selectCurrentStatus == 1) {
                            selectedIndex = sectionTimes.size() - 1;
                            selectedSections.put(selectedIndex, sectionTimes.get(sectionTimes.size() - 1));
                        }
                    }

                }
            }

        }

    }

    /**
     * 判断是否拥有可用时间段
     *
     * @param delayTime 预约延迟时间
     * @param detail    当日时间块组
     * @param time      当日时间戳
     * @return 是否有可用时间段
     */
    public boolean hasAvailableSection(long delayTime, List<DayHotTime.TimeBean.DetailBean> detail, long time) {
        long startTime = calcStartTime(delayTime);
        if (detail != null) {
            for (int i = 0; i < detail.size(); i++) {
                // A block counts if startTime lies in its (start, end] range or the block starts
                // later, and it is not full (status 2). With start 11:30, a free 13:00–14:00 block
                // counts. The time argument is not used on this path.
                boolean between = (startTime > detail.get(i).getStart_timestamp() && startTime <= detail.get(i).getEnd_timestamp()) || startTime < detail.get(i).getStart_timestamp();
                if (detail.get(i).getFullstatus() != 2 && between) {
                    return true;
                }
            }
        } else {//无时间块数据时，不包含到第二天
            if (startTime < time + DAY_SECONDS) {
                return true;
            }
        }
        return false;
    }


    /**
     * Setting -1 lets calcSelectStatus mark a slot again on the next fill.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
