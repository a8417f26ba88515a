/*
 * Holds one time section of the dialog's section list, with three separate int states. status is
 * compared with FULLSELECT to block taps. selctStatus is set to ITEMSELECT or ITEMUNSELECT as the
 * user picks. ableSelect is set to 1 on unpicked rows once the day's limit is reached, and back to
 * ABLESELECT when the count drops. timeStamp is matched against limit windows to choose the tip
 * text.
 */
package cn.bravonix.housemoving.module.time.bean;

public class SectionTime {

    /**
     * Values for selctStatus.
     */
    public static final int ITEMUNSELECT = 0;
    public static final int ITEMSELECT = 1;
    public static final int ALTERSELECT = 10;

    private String time;
    private int status;
    private int ableSelect;//是否可选，0可选，1不可额外选择

    public static final int PEAKSELECT = 1;
    private String words;
    private int NowService;
    private long timeStamp;
    private int selctStatus;
    public int getAbleSelect() {
        return ableSelect;
    }

    public void setAbleSelect(int ableSelect) {
        this.ableSelect = ableSelect;
    }

    public int getSelctStatus() {
        return selctStatus;
    }

    public void setSelctStatus(int selctStatus) {
        this.selctStatus = selctStatus;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getNowService() {
        return NowService;
    }

    public void setNowService(int nowService) {
        NowService = nowService;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * ableSelect values; ABLESELECT below repeats 0 and is the one the dialog uses to re-enable
     * rows.
     */
    public static final int IMTEABLESELECT = 0;
    public static final int IMTEUNABLESELECT = 1;



    public static final int ABLESELECT = 0;

    /**
     * The status value that makes the dialog ignore taps on a row.
     */
    public static final int FULLSELECT = 2;

    public static final int HOTSELECT = 3;


}
