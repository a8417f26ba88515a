/*
 * Plain data holder for per-city configuration: one list of CityEntity under city and another
 * under moveHouse, plus remark lists and an update time. Each CityEntity nests car types with
 * their sub-types, a description made of lat/lng, province and short-name strings, time settings,
 * and a scopecity list of code/name pairs. The nested types only store values and build toString
 * text, and no method here validates or converts them.
 */
package cn.bravonix.housemoving.mode;

import java.util.List;

public class CityData {
    /**
     * city and moveHouse share the CityEntity type, but only city has a getter and setter;
     * moveHouse is a public field.
     */
    private List<CityEntity> city;
    private String update_time;
    public List<CityEntity> moveHouse;
    /**
     * Remark_inner and Remarks are non-static inner classes, so creating one requires an enclosing
     * CityData instance.
     */
    public Remark_inner remark_inner;
    public List<Remarks> remarks;

    /**
     * A non-static inner class of CityData, like its nested CarringType and SubCarringType, so
     * each instance is tied to an enclosing object; CityEntity refers to it through its public
     * remarkinfoConfig field.
     */
    public class RemarkinfoConfig {
        public CarringType carringType;

        public class CarringType {
            /**
             * unitPrice, and the volume and price of each subtype, are text, so any arithmetic has
             * to parse them first.
             */
            public String unitPrice;
            public List<SubCarringType> subCarringType;

            public class SubCarringType {
                public String carringTypeId;
                public String volume;
                public String price;
            }
        }

        /**
         * Each receipt option holds an id, a name and a description as strings.
         */
        public List<ReceiptTypeItem> receiptType;

        public class ReceiptTypeItem {
            public String receiptTypeId;
            public String name;
            public String des;
        }
    }
    public List<CityEntity> getCity() {
        return city;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setCity(List<CityEntity> city) {
        this.city = city;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    @Override
    public String toString() {
        return "CityData{" +
                "update_time='" + update_time + '\'' +
                ", city=" + city +
                ", remark_inner=" + remark_inner +
                ", remarks=" + remarks +
                '}';
    }

    /**
     * A static nested class, so it can be created without a CityData, but filling its
     * remarkinfoConfig field still needs one because RemarkinfoConfig is an inner class.
     */
    public static class CityEntity {
        private List<CarEntity> car;
        /**
         * code is an int here but a String in ScopecityEntity, so comparing the two needs a
         * conversion.
         */
        private int code;
        private DescEntity desc;
        /**
         * Kept as raw text; no code here interprets it.
         */
        private String mile_method;
        private String name;
        private TimeEntity time;
        private List<ScopecityEntity> scopecity;

        public RemarkinfoConfig remarkinfoConfig;
        /**
         * A list of string lists whose inner lengths are not enforced, so callers must check each
         * inner list's size before indexing into it.
         */
        public List<List<String>> icon_stairs_fee;



        public void setCar(List<CarEntity> car) {
            this.car = car;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setDesc(DescEntity desc) {
            this.desc = desc;
        }

        public void setMile_method(String mile_method) {
            this.mile_method = mile_method;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTime(TimeEntity time) {
            this.time = time;
        }

        public void setScopecity(List<ScopecityEntity> scopecity) {
            this.scopecity = scopecity;
        }

        /**
         * Returns the stored list itself, so changes made through it affect this entity.
         */
        public List<CarEntity> getCar() {
            return car;
        }

        public int getCode() {
            return code;
        }

        public DescEntity getDesc() {
            return desc;
        }

        public String getMile_method() {
            return mile_method;
        }

        public String getName() {
            return name;
        }

        public TimeEntity getTime() {
            return time;
        }

        public List<ScopecityEntity> getScopecity() {
            return scopecity;
        }

        @Override
        public String toString() {
            return "CityEntity{" +
                    "car=" + car +
                    ", code=" + code +
                    ", desc=" + desc +
                    ", mile_method='" + mile_method + '\'' +
                    ", name='" + name + '\'' +
                    ", time=" + time +
                    ", scopecity=" + scopecity +
                    '}';
        }

        /**
         * One car type: name, type, start price and start distance as text, plus a list of
         * SubcarEntity variants.
         */
        public static class CarEntity {
            private String followCarNum;
            private String name;
            /**
             * Price and distance stay as strings, so consumers must parse them and handle null or
             * non-numeric values.
             */
            private String start_price;
            /**
             * A public field with no accessor, unlike the other CarEntity fields.
             */
            public String icon_id;
            private String hint_desc;
            private List<SubcarEntity> subcar;
            private String type;
            private String start_km;

            public void setFollowCarNum(String followCarNum) {
                this.followCarNum = followCarNum;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setStart_price(String start_price) {
                this.start_price = start_price;
            }

            public void setHint_desc(String hint_desc) {
                this.hint_desc = hint_desc;
            }

            public void setSubcar(List<SubcarEntity> subcar) {
                this.subcar = subcar;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setStart_km(String start_km) {
                this.start_km = start_km;
            }

            public String getFollowCarNum() {
                return followCarNum;
            }

            public String getName() {
                return name;
            }

            public String getStart_price() {
                return start_price;
            }

            public String getHint_desc() {
                return hint_desc;
            }

            public List<SubcarEntity> getSubcar() {
                return subcar;
            }

            public String getType() {
                return type;
            }

            public String getStart_km() {
                return start_km;
            }

            @Override
            public String toString() {
                return "CarEntity{" +
                        "followCarNum='" + followCarNum + '\'' +
                        ", name='" + name + '\'' +
                        ", start_price='" + start_price + '\'' +
                        ", type='" + type + '\'' +
                        ", subcar=" + subcar +
                        '}';
            }

            /**
             * One variant of a car type; its weight limit and shape description are free text,
             * with null for any field never set.
             */
            public static class SubcarEntity {
                private String shapeDesc;
                private String subname;
                private String subtype;
                private String weightLimit;

                public void setShapeDesc(String shapeDesc) {
                    this.shapeDesc = shapeDesc;
                }

                public void setSubname(String subname) {
                    this.subname = subname;
                }

                public void setSubtype(String subtype) {
                    this.subtype = subtype;
                }

                public void setWeightLimit(String weightLimit) {
                    this.weightLimit = weightLimit;
                }

                public String getShapeDesc() {
                    return shapeDesc;
                }

                public String getSubname() {
                    return subname;
                }

                public String getSubtype() {
                    return subtype;
                }

                public String getWeightLimit() {
                    return weightLimit;
                }

                @Override
                public String toString() {
                    return "SubcarEntity{" +
                            "shapeDesc='" + shapeDesc + '\'' +
                            ", subname='" + subname + '\'' +
                            ", subtype='" + subtype + '\'' +
                            ", weightLimit='" + weightLimit + '\'' +
                            '}';
                }
            }
        }

        /**
         * lat and lng are strings here, unlike the Double coordinates in CommonAddress. Converting
         * them with Double.valueOf throws NullPointerException on null and NumberFormatException
         * on non-numeric text.
         */
        public static class DescEntity {
            private String lat;
            private String lng;
            private String province;
            private String shortname;

            public void setLat(String lat) {
                this.lat = lat;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setShortname(String shortname) {
                this.shortname = shortname;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }

            public String getProvince() {
                return province;
            }

            public String getShortname() {
                return shortname;
            }

            @Override
            public String toString() {
                return "DescEntity{" +
                        "lat='" + lat + '\'' +
                        ", lng='" + lng + '\'' +
                        ", province='" + province + '\'' +
                        ", shortname='" + shortname + '\'' +
                        '}';
            }
        }

        /**
         * Every setting is an int except servertime; this class fixes no units, so callers have to
         * agree on them.
         */
        public static class TimeEntity {
            private int closeTime;
            private int maxSerivceDays;
            private int openTime;
            private String servertime;
            /**
             * Held as an int, so it only covers values up to 2147483647.
             */
            private int servertimestamp;
            private int timeDelayOfReserve;
            private int timeSpan;
            private int waitTimeOfConfirm;
            private int waitTimeOfDeploy;

            public void setCloseTime(int closeTime) {
                this.closeTime = closeTime;
            }

            public void setMaxSerivceDays(int maxSerivceDays) {
                this.maxSerivceDays = maxSerivceDays;
            }

            public void setOpenTime(int openTime) {
                this.openTime = openTime;
            }

            public void setServertime(String servertime) {
                this.servertime = servertime;
            }

            public void setServertimestamp(int servertimestamp) {
                this.servertimestamp = servertimestamp;
            }

            public void setTimeDelayOfReserve(int timeDelayOfReserve) {
                this.timeDelayOfReserve = timeDelayOfReserve;
            }

            public void setTimeSpan(int timeSpan) {
                this.timeSpan = timeSpan;
            }

            public void setWaitTimeOfConfirm(int waitTimeOfConfirm) {
                this.waitTimeOfConfirm = waitTimeOfConfirm;
            }

            public void setWaitTimeOfDeploy(int waitTimeOfDeploy) {
                this.waitTimeOfDeploy = waitTimeOfDeploy;
            }

            public int getCloseTime() {
                return closeTime;
            }

            public int getMaxSerivceDays() {
                return maxSerivceDays;
            }

            public int getOpenTime() {
                return openTime;
            }

            public String getServertime() {
                return servertime;
            }

            public int getServertimestamp() {
                return servertimestamp;
            }

            public int getTimeDelayOfReserve() {
                return timeDelayOfReserve;
            }

            public int getTimeSpan() {
                return timeSpan;
            }

            public int getWaitTimeOfConfirm() {
                return waitTimeOfConfirm;
            }

            public int getWaitTimeOfDeploy() {
                return waitTimeOfDeploy;
            }

            @Override
            public String toString() {
                return "TimeEntity{" +
                        "closeTime=" + closeTime +
                        ", maxSerivceDays=" + maxSerivceDays +
                        ", openTime=" + openTime +
                        ", servertime='" + servertime + '\'' +
                        ", servertimestamp=" + servertimestamp +
                        ", timeDelayOfReserve=" + timeDelayOfReserve +
                        ", timeSpan=" + timeSpan +
                        ", waitTimeOfConfirm=" + waitTimeOfConfirm +
                        ", waitTimeOfDeploy=" + waitTimeOfDeploy +
                        '}';
            }
        }

        /**
         * A code/name pair in which the code is text.
         */
        public static class ScopecityEntity {
            private String code;
            private String name;

            public void setCode(String code) {
                this.code = code;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            @Override
            public String toString() {
                return "ScopecityEntity{" +
                        "code='" + code + '\'' +
                        ", name='" + name + '\'' +
                        '}';
            }
        }
    }

    /**
     * A non-static inner class with two public string lists and no methods; either list stays null
     * until assigned.
     */
    public class Remark_inner {
        public List<String> freight;// 货运运输类
        public List<String> movehouse;// 搬家价格类
    }

    /**
     * Each remark is three strings (name, type and description) with no defaults, so unset fields
     * are null.
     */
    public class Remarks {
        public String remarkName;
        public String remarkType;
        public String remarkDes;
    }
}
