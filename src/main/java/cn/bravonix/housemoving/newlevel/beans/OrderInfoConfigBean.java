package cn.bravonix.housemoving.newlevel.beans;

import java.util.List;

/**
 * One group of the order page's information tiles (Setting/order). The long-distance form uses the
 * group with id 2.
 */
public class OrderInfoConfigBean {

    private int id;
    private List<ListBean> list;

    public int getId() {
        return id;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One tile: image, title, and what a tap does. type 1 opens href as a web page, type 2 dials
     * href as a phone number.
     */
    public static class ListBean {

        private int type;
        private String title;
        private String img;
        private String href;

        public String getHref() {
            return href;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
