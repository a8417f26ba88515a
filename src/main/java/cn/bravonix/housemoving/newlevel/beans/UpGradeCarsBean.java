/*
 * Carries a list of car type options, each with a price, its own tips text and a flag for whether
 * it is the current one, along with one tips string for the whole list; it only stores values and
 * holds no logic.
 */
package cn.bravonix.housemoving.newlevel.beans;

import java.util.List;

//更换车型 -》确认
public class UpGradeCarsBean {

    private List<ListBean> list;
    private String tips;//提示信息

    public List<ListBean> getList() {
        return list;
    }

    public String getTips() {
        return tips;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * One option row: iscur is an int kept as given, while Selected is a separate boolean that its
     * setter stores without touching iscur.
     */
    public static class ListBean {

        private String carType;

        private int iscur;//是否是当前选择的车型
        private String price;//费用

        public String getCarType() {
            return carType;
        }

        public int getIscur() {
            return iscur;
        }

        public String getPrice() {
            return price;
        }

        public String getTips() {
            return tips;
        }

        public boolean isSelected() {
            return Selected;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public void setIscur(int iscur) {
            this.iscur = iscur;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSelected(boolean selected) {
            Selected = selected;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        private String tips;//提示信息

        private boolean Selected;
    }
}
