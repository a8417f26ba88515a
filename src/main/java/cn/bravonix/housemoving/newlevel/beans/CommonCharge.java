/*
 * Models a charge description that Gson reads from JSON: a topic plus a list of DataBean sections.
 * Each section has a title, a subtitle, its own desc parts and a list of RowsBean lines, and each
 * row carries further desc parts. Values arrive as Strings or ints, and nothing here computes with
 * them.
 */
package cn.bravonix.housemoving.newlevel.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommonCharge {

    private String topic;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getTopic() {
        return topic;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public static class DataBean {

        private String title;
        /**
         * Uses DataBean.DescBean, the section-level type holding pre, val and unit.
         */
        private List<DescBean> desc;
        private String subtitle;
        private int showlrows;
        /**
         * The annotated key equals the field name, so the mapping is the same as it would be
         * without the annotation. Keep the two in step if the field is renamed.
         */
        @SerializedName("rows")
        private List<RowsBean> rows;

        public List<DescBean> getDesc() {
            return desc;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public int getShowlrows() {
            return showlrows;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public void setDesc(List<DescBean> desc) {
            this.desc = desc;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public void setShowlrows(int showlrows) {
            this.showlrows = showlrows;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static class DescBean {

            /**
             * val is a String, so any number in it must be parsed before arithmetic; pre and unit
             * are stored beside it unchanged.
             */
            private String unit;
            private String val;
            private String pre;

            public String getPre() {
                return pre;
            }

            public String getUnit() {
                return unit;
            }

            public String getVal() {
                return val;
            }

            public void setPre(String pre) {
                this.pre = pre;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setVal(String val) {
                this.val = val;
            }
        }

        public static class RowsBean {

            private String lt;
            private int st;
            /**
             * Inside RowsBean the name DescBean resolves to the nested RowsBean.DescBean. It is a
             * separate class from DataBean.DescBean, even though both hold pre, val and unit.
             */
            private List<DescBean> desc;

            public List<DescBean> getDesc() {
                return desc;
            }

            public String getLt() {
                return lt;
            }

            public int getSt() {
                return st;
            }

            public void setDesc(List<DescBean> desc) {
                this.desc = desc;
            }

            public void setLt(String lt) {
                this.lt = lt;
            }

            public void setSt(int st) {
                this.st = st;
            }

            /**
             * Has the same three fields as DataBean.DescBean but is a distinct type. A value of
             * one type cannot go into a list of the other without copying its fields.
             */
            public static class DescBean {

                private String unit;
                private String val;
                private String pre;

                public String getPre() {
                    return pre;
                }

                public String getUnit() {
                    return unit;
                }

                public String getVal() {
                    return val;
                }

                public void setPre(String pre) {
                    this.pre = pre;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public void setVal(String val) {
                    this.val = val;
                }
            }
        }
    }
}
