/*
 * Holds the full city list and the hot-city list side by side; both stay null until set, and
 * getters return the stored lists themselves.
 */
package cn.bravonix.housemoving.newlevel.beans;

import java.util.List;

public class AllCitysBean {

   private List<CitysBean> citys;
   private List<HotsBean> hots;

   public List<CitysBean> getCitys() {
      return citys;
   }

   public List<HotsBean> getHots() {
      return hots;
   }

   public void setCitys(List<CitysBean> citys) {
      this.citys = citys;
   }

   public void setHots(List<HotsBean> hots) {
      this.hots = hots;
   }
}
