package cn.bravonix.housemoving.newlevel.beans;

/**
 * One user comment on a driver: the star count, the text and when it was written.
 */
public class DriverCommitItemBean {

    private int stat;
    private String content;
    private String time;

    public String getContent() {
        return content;
    }

    public int getStat() {
        return stat;
    }

    public String getTime() {
        return time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
