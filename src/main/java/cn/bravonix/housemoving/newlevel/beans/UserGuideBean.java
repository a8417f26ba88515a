/*
 * Models a guide as a title over a list of sections, where each section has a head, a boolean flag
 * and entries that pair a subtitle with lines of text; it is a plain value holder with no logic.
 */
package cn.bravonix.housemoving.newlevel.beans;

import java.util.List;

//用户指南
public class UserGuideBean {

    private String title;

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * One section of the guide; nothing in this class reads or changes flag beyond its getter and
     * setter.
     */
    public static class ListBean {

        private String head;
        private boolean flag;
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public String getHead() {
            return head;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public void setHead(String head) {
            this.head = head;
        }

        /**
         * One entry in a section: a subtitle plus its content strings, kept in list order.
         */
        public static class DataBean {

            private String subtitle;
            private List<String> content;

            public List<String> getContent() {
                return content;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setContent(List<String> content) {
                this.content = content;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }
        }
    }
}
