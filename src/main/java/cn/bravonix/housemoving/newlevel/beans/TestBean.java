/*
 * Holds a price quote for an order. The top level has distance, original price, amounts to show
 * and to pay, coupon data, night-fee texts and a signing tag. A FareInfoBean breaks the fare into
 * named components, and a list of BillinfoBean holds bill lines. Every nested class is static, so
 * each part can be built on its own, and the tree is reached through nested getters. Apart from
 * up_price, only the Preferential_Amount accessors carry logic, converting between stored text and
 * a double.
 */
package cn.bravonix.housemoving.newlevel.beans;

import java.util.List;

public class TestBean {


    /**
     * kilometer : 19
     * original_price : 60
     * fareInfo : {"premium":{"name":"不足2天加收","rate":10,"fare":"14"},"back":{"name":"无需返程司机","rate":0,"fare":0},"basicInfo":{"start_price":"30","start_km":"2km","desc":"1.5km免费等待","fare":"16.00"},"extraInfo":{"up_price":"2.00","up_km":2,"fare":"14.00"},"extraSquare":{"up_price":0.1,"up_square":50,"st_squre":5,"fare":"0.0"},"areaFare":{"fare":"10.0"},"resetFare":{"fare":10},"nightMoneyInfo":{"fare":0},"carryMoneyInfo":{"fare":7},"moreDestMoneyInfo":{"fare":0},"fare":"61.00","Preferential_Amount":""}
     * arriveTime : 2018-06-08 23:09:06
     * manualNo : 81600013
     * priceDetailList : [{"time":4,"billMount":"0.0","billName":"超宽加价"},{"time":16,"billMount":"0.0","billName":"小区进价"},{"time":32,"billMount":"8.0","billName":"重型物品费"},{"time":64,"billMount":"0.0","billName":"司机分摊"},{"time":128,"billMount":"6.0","billName":"安全费"},{"time":256,"billMount":"10.0","billName":"夜间费"},{"time":1024,"billMount":"10.0","billName":"重置费"}]
     * couponsDisplay : 6.7
     * showPay : 65.3
     * needPay : 98
     * nightFree : 夜间费
     * nightFreeTips : 23:30-08:00，请确保装卸车能在23:30前完成
     */

    private int kilometer;
    /**
     * original_price is text while showPay and needPay are doubles, so comparing them needs
     * parsing first.
     */
    private String original_price;
    /**
     * Null until set, and every fare component is reached through it. Callers chaining
     * getFareInfo().getBasicInfo() must handle null at each step.
     */
    private FareInfoBean fareInfo;
    /**
     * Kept as text in the form shown in the class comment, not parsed into a date type.
     */
    private String arriveTime;
    /**
     * An int holds values up to 2147483647, so the eight-digit number in the class comment fits.
     */
    private int manualNo;
    /**
     * These amounts are stored exactly as given. This class derives none of them from the others,
     * so each must be set on its own.
     */
    private double couponsDisplay;
    private double showPay;
    private double needPay;
    /**
     * nightFree and nightFreeTips are display texts that pass through unchanged.
     */
    private String nightFree;
    private String nightFreeTips;
    /**
     * carryMoney is an int, while the carry component inside FareInfoBean is a double, so the two
     * differ in precision.
     */
    private int carryMoney;
    /**
     * signTag and couponsId are plain values; couponsId reads 0 when never set.
     */
    private String signTag;
    private int couponsId;
    /**
     * Null until set; each BillinfoBean keeps its amount as text.
     */
    private List<BillinfoBean> billinfo;
    /**
     * The accessors for this field follow FareInfoBean near the end of the class.
     */
    private int resetDiscount;

    public int getKilometer() {
        return kilometer;
    }

    public void setKilometer(int kilometer) {
        this.kilometer = kilometer;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public FareInfoBean getFareInfo() {
        return fareInfo;
    }

    public void setFareInfo(FareInfoBean fareInfo) {
        this.fareInfo = fareInfo;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public int getManualNo() {
        return manualNo;
    }

    public void setManualNo(int manualNo) {
        this.manualNo = manualNo;
    }

    public double getCouponsDisplay() {
        return couponsDisplay;
    }

    public void setCouponsDisplay(double couponsDisplay) {
        this.couponsDisplay = couponsDisplay;
    }

    public double getShowPay() {
        return showPay;
    }

    public void setShowPay(double showPay) {
        this.showPay = showPay;
    }

    public double getNeedPay() {
        return needPay;
    }

    public void setNeedPay(double needPay) {
        this.needPay = needPay;
    }

    public String getNightFree() {
        return nightFree;
    }

    public void setNightFree(String nightFree) {
        this.nightFree = nightFree;
    }

    public String getNightFreeTips() {
        return nightFreeTips;
    }

    public void setNightFreeTips(String nightFreeTips) {
        this.nightFreeTips = nightFreeTips;
    }

    public int getCarryMoney() {
        return carryMoney;
    }

    public void setCarryMoney(int carryMoney) {
        this.carryMoney = carryMoney;
    }

    public String getSignTag() {
        return signTag;
    }

    public void setSignTag(String signTag) {
        this.signTag = signTag;
    }

    public int getCouponsId() {
        return couponsId;
    }

    public void setCouponsId(int couponsId) {
        this.couponsId = couponsId;
    }

    public List<BillinfoBean> getBillinfo() {
        return billinfo;
    }

    public void setBillinfo(List<BillinfoBean> billinfo) {
        this.billinfo = billinfo;
    }

    /**
     * Declared after the accessors but behaves like any other field: 0 until set.
     */
    private int carType;

    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    /**
     * Each component is a separate object with its own fare, and the overall total is another
     * field. Nothing here sums the components, so the total and the parts agree only if the source
     * keeps them consistent.
     */
    public static class FareInfoBean {

        /**
         * premium : {"name":"不足2天加收","rate":10,"fare":"14"}
         * back : {"name":"无需返程司机","rate":0,"fare":0}
         * basicInfo : {"start_price":"30","start_km":"2km","desc":"1.5km免费等待","fare":"16.00"}
         * extraInfo : {"up_price":"2.00","up_km":2,"fare":"14.00"}
         * extraSquare : {"up_price":0.1,"up_square":50,"st_squre":5,"fare":"0.0"}
         * areaFare : {"fare":"10.0"}
         * resetFare : {"fare":10}
         * nightMoneyInfo : {"fare":0}
         * carryMoneyInfo : {"fare":7}
         * moreDestMoneyInfo : {"fare":0}
         * fare : 61.00
         * Preferential_Amount :
         */

        private PremiumBean premium;
        private BackBean back;
        private BasicInfoBean basicInfo;
        private ExtraInfoBean extraInfo;
        private ExtraSquareBean extraSquare;
        private AreaFareBean areaFare;
        private ResetFareBean resetFare;
        private NightMoneyInfoBean nightMoneyInfo;
        private CarryMoneyInfoBean carryMoneyInfo;
        private MoreDestMoneyInfoBean moreDestMoneyInfo;
        private double fare;
        /**
         * Stored as a String so an empty value can be held as is; only the accessors below treat
         * it as a number.
         */
        private String Preferential_Amount;

        public AreaFareBean getAreaFare() {
            return areaFare;
        }

        public void setAreaFare(AreaFareBean areaFare) {
            this.areaFare = areaFare;
        }

        public BackBean getBack() {
            return back;
        }

        public void setBack(BackBean back) {
            this.back = back;
        }

        public BasicInfoBean getBasicInfo() {
            return basicInfo;
        }

        public void setBasicInfo(BasicInfoBean basicInfo) {
            this.basicInfo = basicInfo;
        }

        public CarryMoneyInfoBean getCarryMoneyInfo() {
            return carryMoneyInfo;
        }

        public void setCarryMoneyInfo(CarryMoneyInfoBean carryMoneyInfo) {
            this.carryMoneyInfo = carryMoneyInfo;
        }

        public ExtraInfoBean getExtraInfo() {
            return extraInfo;
        }

        public void setExtraInfo(ExtraInfoBean extraInfo) {
            this.extraInfo = extraInfo;
        }

        public ExtraSquareBean getExtraSquare() {
            return extraSquare;
        }

        public void setExtraSquare(ExtraSquareBean extraSquare) {
            this.extraSquare = extraSquare;
        }

        public double getFare() {
            return fare;
        }

        public void setFare(double fare) {
            this.fare = fare;
        }

        public MoreDestMoneyInfoBean getMoreDestMoneyInfo() {
            return moreDestMoneyInfo;
        }

        public void setMoreDestMoneyInfo(MoreDestMoneyInfoBean moreDestMoneyInfo) {
            this.moreDestMoneyInfo = moreDestMoneyInfo;
        }

        public NightMoneyInfoBean getNightMoneyInfo() {
            return nightMoneyInfo;
        }

        public void setNightMoneyInfo(NightMoneyInfoBean nightMoneyInfo) {
            this.nightMoneyInfo = nightMoneyInfo;
        }

        /**
         * Returns 0 when the text is null or empty, otherwise the result of Double.parseDouble.
         * For example, "" gives 0 and "5.5" gives 5.5, while non-numeric text such as "abc" throws
         * NumberFormatException to the caller.
         */
        public double getPreferential_Amount() {
            return Preferential_Amount == null || Preferential_Amount.isEmpty() ? 0 : Double.parseDouble(Preferential_Amount);
        }

        /**
         * Stores the text form via String.valueOf, so setPreferential_Amount(3) stores "3.0",
         * which the getter parses back to 3.0. After this setter runs the text is never empty, so
         * the 0 branch covers only a field that was never set this way.
         */
        public void setPreferential_Amount(double preferential_Amount) {
            Preferential_Amount = String.valueOf(preferential_Amount);
        }

        public PremiumBean getPremium() {
            return premium;
        }

        public void setPremium(PremiumBean premium) {
            this.premium = premium;
        }

        public ResetFareBean getResetFare() {
            return resetFare;
        }

        public void setResetFare(ResetFareBean resetFare) {
            this.resetFare = resetFare;
        }

        /**
         * A surcharge entry with a display name, an integer rate and its fare amount.
         */
        public static class PremiumBean {

            /**
             * name : 不足2天加收
             * rate : 10
             * fare : 14.00
             */

            private String name;
            private int rate;
            private double fare;

            public double getFare() {
                return fare;
            }

            public void setFare(double fare) {
                this.fare = fare;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getRate() {
                return rate;
            }

            public void setRate(int rate) {
                this.rate = rate;
            }
        }

        /**
         * Same shape as PremiumBean, except that rate is a double here; an int assigned to it
         * widens without loss.
         */
        public static class BackBean {

            /**
             * name : 无需返程司机
             * rate : 0.0
             * fare : 0
             */

            private String name;
            private double rate;
            private double fare;

            public double getFare() {
                return fare;
            }

            public void setFare(double fare) {
                this.fare = fare;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getRate() {
                return rate;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }
        }

        /**
         * start_price and start_km are text while fare is a double. A start distance such as "2km"
         * in the class comment carries a unit suffix that must be stripped before any arithmetic.
         */
        public static class BasicInfoBean {

            /**
             * start_price : 30
             * start_km : 2km
             * desc : 1.5km免费等待
             * fare : 16.00
             */

            private String start_price;
            private String start_km;
            private String desc;
            private double fare;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public double getFare() {
                return fare;
            }

            public void setFare(double fare) {
                this.fare = fare;
            }

            public String getStart_km() {
                return start_km;
            }

            public void setStart_km(String start_km) {
                this.start_km = start_km;
            }

            public String getStart_price() {
                return start_price;
            }

            public void setStart_price(String start_price) {
                this.start_price = start_price;
            }
        }

        /**
         * up_price is text and up_km is an int, while fare holds this component's amount.
         */
        public static class ExtraInfoBean {

            /**
             * up_price : 2.00
             * up_km : 2
             * fare : 14.00
             */

            private String up_price;
            private int up_km;
            private double fare;

            public double getFare() {
                return fare;
            }

            public void setFare(double fare) {
                this.fare = fare;
            }

            public int getUp_km() {
                return up_km;
            }

            public void setUp_km(int up_km) {
                this.up_km = up_km;
            }

            public String getUp_price() {
                return up_price;
            }

            public void setUp_price(String up_price) {
                this.up_price = up_price;
            }
        }

        /**
         * up_square and st_squre are ints, and fare holds this component's amount.
         */
        public static class ExtraSquareBean {

            /**
             * up_price : 0.1
             * up_square : 50
             * st_squre : 5
             * fare : 0.0
             */

            private double up_price;
            private int up_square;
            private int st_squre;
            private double fare;

            public double getFare() {
                return fare;
            }

            public void setFare(double fare) {
                this.fare = fare;
            }

            public int getSt_squre() {
                return st_squre;
            }

            public void setSt_squre(int st_squre) {
                this.st_squre = st_squre;
            }

            public int getUp_price() {
                return (int) up_price;
            }

            public void setUp_price(int up_price) {
                this.up_price = up_price;
            }

            public int getUp_square() {
                return up_square;
            }

            public void setUp_square(int up_square) {
                this.up_square = up_square;
            }
        }

        /**
         * The remaining components (area, reset, night, carry, extra destinations) each wrap a
         * single double fare that is 0 until set.
         */
        public static class AreaFareBean {

            /**
             * fare : 10.0
             */

            private double fare;

            public double getFare() {
                return fare;
            }

            public void setFare(double fare) {
                this.fare = fare;
            }
        }

        public static class ResetFareBean {
            /**
             * fare : 10
             */

            private double fare;

            public double getFare() {
                return fare;
            }

            public void setFare(double fare) {
                this.fare = fare;
            }

        }

        public static class NightMoneyInfoBean {
            /**
             * fare : 0
             */

            private double fare;

            public double getFare() {
                return fare;
            }

            public void setFare(double fare) {
                this.fare = fare;
            }
        }

        public static class CarryMoneyInfoBean {
            /**
             * fare : 7
             */

            private double fare;

            public double getFare() {
                return fare;
            }

            public void setFare(double fare) {
                this.fare = fare;
            }
        }

        public static class MoreDestMoneyInfoBean {
            /**
             * fare : 0
             */

            private double fare;

            public double getFare() {
                return fare;
            }

            public void setFare(double fare) {
                this.fare = fare;
            }
        }
    }

    /**
     * Reads the top-level resetDiscount field, not anything inside FareInfoBean.
     */
    public int getResetDiscount() {
        return resetDiscount;
    }

    public void setResetDiscount(int resetDiscount) {
        this.resetDiscount = resetDiscount;
    }

    /**
     * One bill line: name, amount text and description, all strings and null until set.
     */
    public static class BillinfoBean {
        private String billName;
        private String billMount;
        private String desc;

        public String getBillName() {
            return billName;
        }

        public void setBillName(String billName) {
            this.billName = billName;
        }

        /**
         * The amount is a String, so summing lines requires parsing each value and handling null.
         */
        public String getBillMount() {
            return billMount;
        }

        public void setBillMount(String billMount) {
            this.billMount = billMount;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
