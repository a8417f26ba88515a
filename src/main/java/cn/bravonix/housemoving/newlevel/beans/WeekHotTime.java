/*
 * Holds one time entry made of three int fields and three strings: words, start and end, all
 * stored as given. It implements Serializable, so it can be written with Java serialization, and
 * its fields are all primitives or Strings, which serialize directly.
 */
package cn.bravonix.housemoving.newlevel.beans;

import java.io.Serializable;

//修改时间
public class WeekHotTime implements Serializable{

    private int seg;
    private int full;
    private int ww;
    private String words;
    private String start;
    private String end;

    public String getEnd() {
        return end;
    }

    public int getFull() {
        return full;
    }

    public int getSeg() {
        return seg;
    }

    public String getStart() {
        return start;
    }

    public String getWords() {
        return words;
    }

    public int getWw() {
        return ww;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setFull(int full) {
        this.full = full;
    }

    public void setSeg(int seg) {
        this.seg = seg;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public void setWw(int ww) {
        this.ww = ww;
    }
}
