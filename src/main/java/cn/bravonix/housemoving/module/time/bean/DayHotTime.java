/*
 * Holds the day-by-day availability data that the time dialog gets back from its hot-time request.
 * At the top level it has a delay and a span, plus a map from string keys to per-day TimeBean
 * entries. Each TimeBean carries day-level counters, text, a list of long values and a list of
 * DetailBean rows. Each DetailBean describes one slot, with its start and end given both as
 * strings and as long timestamps. The dialog passes the whole object, or null when the request
 * fails, to SelectTimeManager.buildDays. Nothing here validates or derives values, so every field
 * keeps what was set, or Java's defaults of 0 and null.
 */
package cn.bravonix.housemoving.module.time.bean;

import java.util.List;
import java.util.Map;

public class DayHotTime {

    /**
     * Declared int here, while the TimeBean fields of the same names are long, so a value set at
     * day level cannot go beyond the int range.
     */
    private int timeDelayOfReserve;
    private int timeSpan;
    /**
     * Null until setDays is called, so readers must expect null; the setter stores the given map
     * and the getter returns that same reference, so changes made through getDays change this
     * object.
     */
    private Map<String, TimeBean> days;

    public Map<String, TimeBean> getDays() {
        return days;
    }

    public int getTimeDelayOfReserve() {
        return timeDelayOfReserve;
    }

    public int getTimeSpan() {
        return timeSpan;
    }

    public void setDays(Map<String, TimeBean> days) {
        this.days = days;
    }

    public void setTimeDelayOfReserve(int timeDelayOfReserve) {
        this.timeDelayOfReserve = timeDelayOfReserve;
    }

    public void setTimeSpan(int timeSpan) {
        this.timeSpan = timeSpan;
    }

    /**
     * One entry of the days map; it keeps its own timeDelayOfReserve and timeSpan beside the
     * top-level ones, and nothing in this class ties the two pairs together.
     */
    public static class TimeBean {

        private int fullstatus;
        private int lableshow;
        private int maxserver;
        private String words;
        private long timeDelayOfReserve;
        private long timeSpan;
        /**
         * Both lists are kept by reference and stay null when never set.
         */
        private List<Long> recodtimes;
        private List<DetailBean> detail;

        public List<DetailBean> getDetail() {
            return detail;
        }

        public int getFullstatus() {
            return fullstatus;
        }

        public int getLableshow() {
            return lableshow;
        }

        public int getMaxserver() {
            return maxserver;
        }

        public List<Long> getRecodtimes() {
            return recodtimes;
        }

        public long getTimeDelayOfReserve() {
            return timeDelayOfReserve;
        }

        public long getTimeSpan() {
            return timeSpan;
        }

        public String getWords() {
            return words;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        public void setFullstatus(int fullstatus) {
            this.fullstatus = fullstatus;
        }

        public void setLableshow(int lableshow) {
            this.lableshow = lableshow;
        }

        public void setMaxserver(int maxserver) {
            this.maxserver = maxserver;
        }

        public void setRecodtimes(List<Long> recodtimes) {
            this.recodtimes = recodtimes;
        }

        public void setTimeDelayOfReserve(long timeDelayOfReserve) {
            this.timeDelayOfReserve = timeDelayOfReserve;
        }

        public void setTimeSpan(long timeSpan) {
            this.timeSpan = timeSpan;
        }

        public void setWords(String words) {
            this.words = words;
        }

        /**
         * One slot of a day; start and end appear twice, as text and as long timestamps, and this
         * class keeps no rule linking the two forms, so a reader using one form must not assume
         * the other matches.
         */
        public static class DetailBean {

            private int ww;
            private int seg;
            private String start;
            private long start_timestamp;
            private long end_timestamp;
            private String end;
            private String day;
            private int fullstatus;
            private String words;
            private int startHours;

            public String getDay() {
                return day;
            }

            public String getEnd() {
                return end;
            }

            public long getEnd_timestamp() {
                return end_timestamp;
            }

            public int getFullstatus() {
                return fullstatus;
            }

            public int getSeg() {
                return seg;
            }

            public String getStart() {
                return start;
            }

            public int getStartHours() {
                return startHours;
            }

            public long getStart_timestamp() {
                return start_timestamp;
            }

            public String getWords() {
                return words;
            }

            public int getWw() {
                return ww;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public void setEnd(String end) {
                this.end = end;
            }

            public void setEnd_timestamp(long end_timestamp) {
                this.end_timestamp = end_timestamp;
            }

            public void setFullstatus(int fullstatus) {
                this.fullstatus = fullstatus;
            }

            public void setSeg(int seg) {
                this.seg = seg;
            }

            public void setStart(String start) {
                this.start = start;
            }

            public void setStartHours(int startHours) {
                this.startHours = startHours;
            }

            public void setStart_timestamp(long start_timestamp) {
                this.start_timestamp = start_timestamp;
            }

            public void setWords(String words) {
                this.words = words;
            }

            public void setWw(int ww) {
                this.ww = ww;
            }
        }
    }
}
