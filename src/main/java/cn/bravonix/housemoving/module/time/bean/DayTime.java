/*
 * Holds one row of the dialog's day list: its labels, a timestamp stored as text, a capacity
 * status, a tip text, a per-day limit on picked sections and the row's selection mark. The dialog
 * parses dayTimestamp with Long.parseLong and disables submit when status equals CAPACITY_FULL. It
 * sets selectStatus to SELECT on the tapped row, UNSELECTTOP on the row above and UNSELCTBOTTOM on
 * the row below.
 */
package cn.bravonix.housemoving.module.time.bean;

public class DayTime {

    private String dayOfWeek;
    private String day;
    private String dayTimestamp;

    public int getStatus() {
        return status;
    }

    private int status;  //是否已满,0可预约，1紧急，2不可预约
    private String words;
    private int selectStatus;

    public String getDayTimestamp() {
        return dayTimestamp;
    }

    public void setDayTimestamp(String dayTimestamp) {
        this.dayTimestamp = dayTimestamp;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }

    public void setStatus(int status) {
        this.status = status;

    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    /**
     * Values for selectStatus; the dialog also clears rows with SectionTime.ITEMUNSELECT, which
     * holds the same 0 as UNSELECT.
     */
    public static final int UNSELECT = 0;
    public static final int SELECT = 1;
    public static final int UNSELECTTOP = 2;
    public static final int UNSELCTBOTTOM = 3;
    /**
     * Values for status, matching the codes in the comment on that field.
     */
    public static final int CAPACITY_NORMAL = 0;
    public static final int CAPACITY_URGENT = 1;
    public static final int CAPACITY_FULL = 2;

    /**
     * Read by the dialog as the most sections that can be picked on this day; a value of 1 makes
     * picking single-choice.
     */
    private int maxserver;

    public int getMaxserver() {
        return maxserver;
    }

    public void setMaxserver(int maxserver) {
        this.maxserver = maxserver;
    }

    /**
     * Leaves out dayTimestamp, words and maxserver, so the output shows only the labels and the
     * two status codes.
     */
    @Override
    public String toString() {
        return "DayTime{" +
                "dayOfWeek='" + dayOfWeek + '\'' +
                ", day='" + day + '\'' +
                ", status=" + status +
                ", selectStatus=" + selectStatus +
                '}';
    }
}
