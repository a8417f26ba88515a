/*
 * Holds a tree of configuration values that Gson fills from JSON and that Android can flatten into
 * a Parcel and rebuild. The root object owns single objects and lists of the nested static types.
 * SettingBean in turn owns ScopecityBean and ServiceBean lists, and each ServiceBean carries its
 * own car, extra-service, time, square, notice and share objects. The Parcelable types write their
 * fields in a fixed order and read them back in that same order through a protected Parcel
 * constructor, which is reached from their CREATOR. Lists of Serializable items ride inside those
 * parcels through Java serialization. Nothing here validates or copies values, so every getter
 * hands back the stored reference.
 */
package cn.bravonix.housemoving.newlevel.beans;

import android.os.Parcel;
import android.os.Parcelable;

import cn.bravonix.housemoving.mode.ServiceTime;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Root of the tree, with two entry points: the public no-arg constructor for Gson and plain code,
 * and the protected Parcel constructor that CREATOR calls. writeToParcel covers twelve of the
 * fourteen fields; driverRecruite and indexvideo are not among them, so a copy rebuilt from a
 * parcel holds null for both whatever Gson had put there.
 */
public class CityAttributeBean implements Parcelable {
    private String alipayback;
    @SerializedName("open_citys")
    private List<String> openCitys;
    /**
     * SettingBean is Parcelable, so writeToParcel stores it with writeParcelable, which records
     * its class name before its fields; the reader needs SettingBean's class loader to find that
     * class again.
     */
    private SettingBean setting;
    private List<ServiceLableBean> business;
    @SerializedName("service_desc")
    private List<ServiceDescBean> serviceDesc;
    private List<DriverTagBean> reserveDriverTag;
    private String deployAd;
    /**
     * Parcelable, but it is not written by the outer writeToParcel, so only Gson or
     * setDriverRecruite ever fills it.
     */
    @SerializedName("driver_recruite")
    private DriverRecruiteBean driverRecruite;
    /**
     * IndexvideoBean implements neither Parcelable nor Serializable, and this list is left out of
     * writeToParcel, so it exists only on objects built by Gson or filled through the setter.
     */
    private List<IndexvideoBean> indexvideo;

    /**
     * Written with writeParcelable between deployAd and headActivityDesc; a null value writes a
     * null marker and reads back as null.
     */
    private TipsBean tips;

    private String headActivityDesc;

    @SerializedName("index_seq_conf")
    private List<SeqConf> seqConfs;

    /**
     * The underscore in the field name lets Gson match the key guarantee_b4 directly, with no
     * annotation needed.
     */
    private List<GuaranteeB4Bean> guarantee_b4;

    /**
     * Primitive int, so it is 0 when the JSON has no such key. It is the last value in the parcel,
     * read with readInt.
     */
    private int privacy_ver;

    /**
     * Declared because adding the Parcel constructor removes Java's implicit no-arg constructor.
     * Gson calls this one when it exists, so every reference field starts as null and privacy_ver
     * as 0 until the JSON or a setter fills them.
     */
    public CityAttributeBean() {

    }

    public String getAlipayback() {
        return alipayback;
    }

    /**
     * Getters return the stored list itself, not a copy, so a caller that adds or removes items
     * changes this bean as well.
     */
    public List<ServiceLableBean> getBusiness() {
        return business;
    }

    public String getDeployAd() {
        return deployAd;
    }

    public DriverRecruiteBean getDriverRecruite() {
        return driverRecruite;
    }

    public List<GuaranteeB4Bean> getGuarantee_b4() {
        return guarantee_b4;
    }

    public String getHeadActivityDesc() {
        return headActivityDesc;
    }

    public List<IndexvideoBean> getIndexvideo() {
        return indexvideo;
    }

    public List<String> getOpenCitys() {
        return openCitys;
    }

    public int getPrivacy_ver() {
        return privacy_ver;
    }

    public List<DriverTagBean> getReserveDriverTag() {
        return reserveDriverTag;
    }

    public List<SeqConf> getSeqConfs() {
        return seqConfs;
    }

    public List<ServiceDescBean> getServiceDesc() {
        return serviceDesc;
    }

    public SettingBean getSetting() {
        return setting;
    }

    public TipsBean getTips() {
        return tips;
    }

    /**
     * Setters store the given reference as is, with no null check or defensive copy; a null
     * written here goes into the parcel as a null value.
     */
    public void setAlipayback(String alipayback) {
        this.alipayback = alipayback;
    }

    public void setBusiness(List<ServiceLableBean> business) {
        this.business = business;
    }

    public void setDeployAd(String deployAd) {
        this.deployAd = deployAd;
    }

    public void setDriverRecruite(DriverRecruiteBean driverRecruite) {
        this.driverRecruite = driverRecruite;
    }

    public void setGuarantee_b4(List<GuaranteeB4Bean> guarantee_b4) {
        this.guarantee_b4 = guarantee_b4;
    }

    public void setHeadActivityDesc(String headActivityDesc) {
        this.headActivityDesc = headActivityDesc;
    }

    public void setIndexvideo(List<IndexvideoBean> indexvideo) {
        this.indexvideo = indexvideo;
    }

    public void setOpenCitys(List<String> openCitys) {
        this.openCitys = openCitys;
    }

    public void setPrivacy_ver(int privacy_ver) {
        this.privacy_ver = privacy_ver;
    }

    public void setReserveDriverTag(List<DriverTagBean> reserveDriverTag) {
        this.reserveDriverTag = reserveDriverTag;
    }

    public void setSeqConfs(List<SeqConf> seqConfs) {
        this.seqConfs = seqConfs;
    }

    public void setServiceDesc(List<ServiceDescBean> serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    public void setSetting(SettingBean setting) {
        this.setting = setting;
    }

    public void setTips(TipsBean tips) {
        this.tips = tips;
    }

    /**
     * Filled only by Gson or by setters; type is a raw int whose values are not interpreted
     * anywhere in this class.
     */
    public static class IndexvideoBean {

        private String imgUrl;
        private String videoUrl;
        private int type;

        public String getImgUrl() {
            return imgUrl;
        }

        public int getType() {
            return type;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }

    /**
     * Serializable so the outer writeList can carry each item through Java serialization; id is 0
     * and name null when their keys are absent.
     */
    public static class ServiceLableBean implements Serializable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * imgs here is a single String, while the nested ShareBean keeps a list of image strings;
     * share is serialized along with its parent whenever a list of these is parceled.
     */
    public static class ServiceDescBean implements Serializable {

        private ShareBean share;
        private String imgs;
        private String href;
        private int type;

        public String getHref() {
            return href;
        }

        public String getImgs() {
            return imgs;
        }

        public ShareBean getShare() {
            return share;
        }

        public int getType() {
            return type;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * A separate type from ServiceBean.ShareBean further down, which has the same field names
         * but an untyped imgs list. Code must refer to each through its enclosing class, and the
         * two are not interchangeable.
         */
        public static class ShareBean implements Serializable {

            private String href;
            private String title;
            private String desc;
            private List<String> imgs;

            public String getDesc() {
                return desc;
            }

            public String getHref() {
                return href;
            }

            public List<String> getImgs() {
                return imgs;
            }

            public String getTitle() {
                return title;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setHref(String href) {
                this.href = href;
            }

            public void setImgs(List<String> imgs) {
                this.imgs = imgs;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * selected has no annotation and defaults to false. Because the item is Serializable, a parcel
     * round trip keeps whatever selected state a caller set, not only what came from JSON.
     */
    public static class DriverTagBean implements Serializable {
        private int id;
        private String name;
        private boolean selected;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Parcelable wrapper nested inside the root parcel. Its desc travels as a nested Parcelable,
     * while its two lists travel item by item through Java serialization.
     */
    public static class SettingBean implements Parcelable {
        private String city;
        private DescBean desc;
        private List<ScopecityBean> scopecity;
        private String code;
        private List<ServiceBean> service;

        /**
         * Needed for Gson and plain construction, since the Parcel constructor below would
         * otherwise leave the class with no no-arg constructor.
         */
        public SettingBean() {
        }

        public String getCity() {
            return city;
        }

        public String getCode() {
            return code;
        }

        public DescBean getDesc() {
            return desc;
        }

        public List<ScopecityBean> getScopecity() {
            return scopecity;
        }

        public List<ServiceBean> getService() {
            return service;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(DescBean desc) {
            this.desc = desc;
        }

        public void setScopecity(List<ScopecityBean> scopecity) {
            this.scopecity = scopecity;
        }

        public void setService(List<ServiceBean> service) {
            this.service = service;
        }

        @Override
        public int describeContents() {
            // Returns 0 because none of the written values is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is city, code, desc, service, scopecity, which differs from the field
            // declaration order. The Parcel constructor must read in exactly this sequence,
            // because a parcel holds no field names and a swap would shift every later value.
            dest.writeString(this.city);
            dest.writeString(this.code);
            // Passing flags on lets the nested DescBean see the same write flags as its parent; a
            // null desc writes a null marker that readParcelable turns back into null.
            dest.writeParcelable(this.desc, flags);
            // Each ServiceBean goes through Java serialization together with every object it
            // reaches: cars, titles, extra services, time, maps and arrays. Every one of those
            // values has to be serializable for this write to succeed.
            dest.writeList(this.service);
            dest.writeList(this.scopecity);
        }

        /**
         * Reads city, code, desc, service and scopecity in the same order writeToParcel wrote
         * them.
         */
        protected SettingBean(Parcel in) {
            this.city = in.readString();
            this.code = in.readString();
            this.desc = in.readParcelable(DescBean.class.getClassLoader());
            // readList appends into an existing list rather than creating one, so the list is
            // built first. A null list written by writeList reads back as this empty list, not as
            // null.
            this.service = new ArrayList<ServiceBean>();
            in.readList(this.service, ServiceBean.class.getClassLoader());
            this.scopecity = new ArrayList<ScopecityBean>();
            in.readList(this.scopecity, ScopecityBean.class.getClassLoader());
        }

        /**
         * Android finds this field by the exact name CREATOR when it rebuilds a SettingBean
         * through readParcelable. createFromParcel hands off to the protected constructor, and
         * newArray supplies typed arrays of the requested size.
         */
        public static final Parcelable.Creator<SettingBean> CREATOR = new Parcelable.Creator<SettingBean>() {
            @Override
            public SettingBean createFromParcel(Parcel source) {
                return new SettingBean(source);
            }

            @Override
            public SettingBean[] newArray(int size) {
                return new SettingBean[size];
            }
        };

        /**
         * Four strings. lat and lng are kept as text, so turning them into numbers is left to
         * whoever reads them.
         */
        public static class DescBean implements Parcelable {
            /**
             * Placed before the fields, which is legal in Java; only the name CREATOR matters for
             * Parcelable lookup.
             */
            public static final Parcelable.Creator<DescBean> CREATOR = new Parcelable.Creator<DescBean>() {
                @Override
                public DescBean createFromParcel(Parcel source) {
                    return new DescBean(source);
                }

                @Override
                public DescBean[] newArray(int size) {
                    return new DescBean[size];
                }
            };

            private String lat;
            private String lng;
            private String province;
            private String shortname;

            public DescBean() {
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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order lat, lng, province, shortname is the contract with the constructor
                // below, which reads four strings back in the same sequence.
                dest.writeString(this.lat);
                dest.writeString(this.lng);
                dest.writeString(this.province);
                dest.writeString(this.shortname);
            }

            protected DescBean(Parcel in) {
                this.lat = in.readString();
                this.lng = in.readString();
                this.province = in.readString();
                this.shortname = in.readString();
            }
        }

        /**
         * Serializable only, so it travels inside SettingBean's parcel through writeList. poi
         * holds whatever JSON numbers the key carries, as Double; no length or element order is
         * checked here.
         */
        public static class ScopecityBean implements Serializable {

            private String name;
            private String code;
            private List<Double> poi;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public List<Double> getPoi() {
                return poi;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPoi(List<Double> poi) {
                this.poi = poi;
            }
        }

        /**
         * Serializable, so a whole ServiceBean, with all nested beans, maps and arrays, is written
         * as one serialized object inside SettingBean's parcel. Numeric fields default to 0 and
         * references to null when their keys are absent from the JSON.
         */
        public static class ServiceBean implements Serializable {
            private int type;

            private List<CarBean> car;
            private ShareBean share;
            /**
             * The declared concrete type means Gson builds ArrayList objects at both levels, and
             * both are Serializable. The inner lists have no fixed length in this class.
             */
            private ArrayList<ArrayList<String>> modify_timespan;

            private List<ExtraServiceBean> extraService;

            private MaiPointBean maipoint;
            private String paybtncw;
            private List<String> remarkTag;
            /**
             * Arrays are returned and stored by reference, so a caller writing into the array
             * returned by getPremiumWords changes this bean.
             */
            private String[] premiumWords;
            private int lineStrategy;

            private TimeBean time;
            private SquareBean square;

            private NoticeBean notice;
            private int sequence;

            /**
             * A double here, while CarBean keeps a field of the same name as a String. A JSON
             * number binds here directly, but a quoted value binds only if Gson can parse it as a
             * number.
             */
            private double disabledResetFee;
            private String imgs;
            /**
             * Keyed by strings, with each key holding a list of time windows. A missing key yields
             * null from the map, not an empty list.
             */
            private Map<String, List<LimitTimeBean>> limitRunSetting;
            private String name;
            private String[] openCity;
            private String payKnowWords;

            public double getDisabledResetFee() {
                return disabledResetFee;
            }

            public void setDisabledResetFee(double disabledResetFee) {
                this.disabledResetFee = disabledResetFee;
            }

            public int getType() {
                return type;
            }

            public String getImgs() {
                return imgs;
            }

            public Map<String, List<LimitTimeBean>> getLimitRunSetting() {
                return limitRunSetting;
            }

            public String getName() {
                return name;
            }

            /**
             * Returns the array itself, so changes made through it are visible here.
             */
            public String[] getOpenCity() {
                return openCity;
            }

            public String getPayKnowWords() {
                return payKnowWords;
            }

            public List<CarBean> getCar() {
                return car;
            }

            public ShareBean getShare() {
                return share;
            }

            public ArrayList<ArrayList<String>> getModify_timespan() {
                return modify_timespan;
            }

            public List<ExtraServiceBean> getExtraService() {
                return extraService;
            }

            public MaiPointBean getMaipoint() {
                return maipoint;
            }

            public String getPaybtncw() {
                return paybtncw;
            }

            public List<String> getRemarkTag() {
                return remarkTag;
            }

            public String[] getPremiumWords() {
                return premiumWords;
            }

            public int getLineStrategy() {
                return lineStrategy;
            }

            public TimeBean getTime() {
                return time;
            }

            public SquareBean getSquare() {
                return square;
            }

            public NoticeBean getNotice() {
                return notice;
            }

            public int getSequence() {
                return sequence;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }

            public void setLimitRunSetting(Map<String, List<LimitTimeBean>> limitRunSetting) {
                this.limitRunSetting = limitRunSetting;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOpenCity(String[] openCity) {
                this.openCity = openCity;
            }

            public void setPayKnowWords(String payKnowWords) {
                this.payKnowWords = payKnowWords;
            }

            public void setCar(List<CarBean> car) {
                this.car = car;
            }

            public void setShare(ShareBean share) {
                this.share = share;
            }

            public void setModify_timespan(ArrayList<ArrayList<String>> modify_timespan) {
                this.modify_timespan = modify_timespan;
            }

            public void setExtraService(List<ExtraServiceBean> extraService) {
                this.extraService = extraService;
            }

            public void setMaipoint(MaiPointBean maipoint) {
                this.maipoint = maipoint;
            }

            public void setPaybtncw(String paybtncw) {
                this.paybtncw = paybtncw;
            }

            public void setRemarkTag(List<String> remarkTag) {
                this.remarkTag = remarkTag;
            }

            public void setPremiumWords(String[] premiumWords) {
                this.premiumWords = premiumWords;
            }

            public void setLineStrategy(int lineStrategy) {
                this.lineStrategy = lineStrategy;
            }

            public void setTime(TimeBean time) {
                this.time = time;
            }

            public void setSquare(SquareBean square) {
                this.square = square;
            }

            public void setNotice(NoticeBean notice) {
                this.notice = notice;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            /**
             * Holds start, end and words as given. Nothing checks that start is at most end or
             * that either falls in a particular range.
             */
            public static class LimitTimeBean implements Serializable {
                private int end;
                private int start;
                private String words;

                public int getEnd() {
                    return end;
                }

                public int getStart() {
                    return start;
                }

                public String getWords() {
                    return words;
                }

                public void setEnd(int end) {
                    this.end = end;
                }

                public void setStart(int start) {
                    this.start = start;
                }

                public void setWords(String words) {
                    this.words = words;
                }
            }

            public static class CarBean implements Serializable {
                private String disabledResetFee;
                private String abledResetFee;
                private int type;
                @SerializedName("start_km")
                private String startKm;
                @SerializedName("load_str")
                private String loadStr;
                private String name;
                @SerializedName("icon_id")
                private String iconId;
                private List<TitleBean> title;
                @SerializedName("upsquare_price")
                private String upSquarePrice;
                @SerializedName("bulk_str")
                private String bulkStr;
                @SerializedName("up_price")
                private String upPrice;

                @SerializedName("start_price")
                private String startPrice;
                private String carLink;
                @SerializedName("employee_str")
                private String employeeStr;

                /**
                 * Bound from the stairs_fee key as a list of strings; its length is whatever the
                 * JSON provides.
                 */
                @SerializedName("stairs_fee")
                private List<String> stairsFee;

                @SerializedName("lwh_str")
                private String lwhStr;

                private List<String> descimg;

                public String getAbledResetFee() {
                    return abledResetFee;
                }

                public String getDisabledResetFee() {
                    return disabledResetFee;
                }

                public int getType() {
                    return type;
                }

                public String getStartKm() {
                    return startKm;
                }

                public String getLoadStr() {
                    return loadStr;
                }

                public String getName() {
                    return name;
                }

                public String getIconId() {
                    return iconId;
                }

                public List<TitleBean> getTitle() {
                    return title;
                }

                public String getUpSquarePrice() {
                    return upSquarePrice;
                }

                public String getBulkStr() {
                    return bulkStr;
                }

                public String getUpPrice() {
                    return upPrice;
                }

                public String getStartPrice() {
                    return startPrice;
                }

                public String getCarLink() {
                    return carLink;
                }

                public String getEmployeeStr() {
                    return employeeStr;
                }

                public List<String> getStairsFee() {
                    return stairsFee;
                }

                public String getLwhStr() {
                    return lwhStr;
                }

                public List<String> getDescimg() {
                    return descimg;
                }

                public void setAbledResetFee(String abledResetFee) {
                    this.abledResetFee = abledResetFee;
                }

                public void setDisabledResetFee(String disabledResetFee) {
                    this.disabledResetFee = disabledResetFee;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setStartKm(String startKm) {
                    this.startKm = startKm;
                }

                public void setLoadStr(String loadStr) {
                    this.loadStr = loadStr;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setIconId(String iconId) {
                    this.iconId = iconId;
                }

                public void setTitle(List<TitleBean> title) {
                    this.title = title;
                }

                public void setUpSquarePrice(String upSquarePrice) {
                    this.upSquarePrice = upSquarePrice;
                }

                public void setBulkStr(String bulkStr) {
                    this.bulkStr = bulkStr;
                }

                public void setUpPrice(String upPrice) {
                    this.upPrice = upPrice;
                }

                public void setStartPrice(String startPrice) {
                    this.startPrice = startPrice;
                }

                public void setCarLink(String carLink) {
                    this.carLink = carLink;
                }

                public void setEmployeeStr(String employeeStr) {
                    this.employeeStr = employeeStr;
                }

                public void setStairsFee(List<String> stairsFee) {
                    this.stairsFee = stairsFee;
                }

                public void setLwhStr(String lwhStr) {
                    this.lwhStr = lwhStr;
                }

                public void setDescimg(List<String> descimg) {
                    this.descimg = descimg;
                }

                /**
                 * Implements both Parcelable and Serializable. Inside a CarBean it always travels
                 * through Java serialization, because the enclosing ServiceBean list is serialized
                 * as a whole. When a TitleBean is itself passed to writeValue, Android's Parcel
                 * takes the Parcelable path first.
                 */
                public static class TitleBean implements Parcelable, Serializable {

                    private String title;
                    private String url;

                    /**
                     * Keeps a no-arg constructor alongside the Parcel one, for Gson and for Java
                     * deserialization of the surrounding objects.
                     */
                    public TitleBean() {
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // title then url; the constructor below reads the same two strings in the
                        // same order.
                        dest.writeString(this.title);
                        dest.writeString(this.url);
                    }

                    protected TitleBean(Parcel in) {
                        this.title = in.readString();
                        this.url = in.readString();
                    }

                    public static final Parcelable.Creator<TitleBean> CREATOR = new Parcelable.Creator<TitleBean>() {
                        @Override
                        public TitleBean createFromParcel(Parcel source) {
                            return new TitleBean(source);
                        }

                        @Override
                        public TitleBean[] newArray(int size) {
                            return new TitleBean[size];
                        }
                    };
                }
            }

            /**
             * imgs is an untyped list, so Gson fills it with its own default types: String for
             * JSON strings, Double for numbers and map objects for JSON objects. Callers must
             * check or cast each element.
             */
            public static class ShareBean implements Serializable {
                private String href;
                private String title;
                private String desc;
                private List<?> imgs;

                public String getDesc() {
                    return desc;
                }

                public String getHref() {
                    return href;
                }

                public List<?> getImgs() {
                    return imgs;
                }

                public String getTitle() {
                    return title;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public void setHref(String href) {
                    this.href = href;
                }

                public void setImgs(List<?> imgs) {
                    this.imgs = imgs;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }

            /**
             * Three string-keyed maps plus flat fields. checked has no JSON annotation and
             * defaults to false, so a caller can toggle it after parsing; it is kept through any
             * Java serialization of the parent.
             */
            public static class ExtraServiceBean implements Serializable {

                /**
                 * Integer values are boxed, so looking up a missing key returns null, and unboxing
                 * that null into an int throws.
                 */
                private Map<String, Integer> abled;

                private Map<String, String> desc;
                private Map<String, String> isFree;
                private int id;
                private String remarkType;
                private int type;
                private String totalPrice;
                private String name;
                /**
                 * Primitive int, so an absent key and an explicit 0 look the same.
                 */
                private int important;
                private String descStr;
                private String url;
                private String extcue;
                private boolean checked;

                public Map<String, Integer> getAbled() {
                    return abled;
                }

                public Map<String, String> getDesc() {
                    return desc;
                }

                public String getDescStr() {
                    return descStr;
                }

                public String getExtcue() {
                    return extcue;
                }

                public int getId() {
                    return id;
                }

                public int getImportant() {
                    return important;
                }

                public Map<String, String> getIsFree() {
                    return isFree;
                }

                public String getName() {
                    return name;
                }

                public String getRemarkType() {
                    return remarkType;
                }

                public String getTotalPrice() {
                    return totalPrice;
                }

                public int getType() {
                    return type;
                }

                public String getUrl() {
                    return url;
                }

                public boolean isChecked() {
                    return checked;
                }

                public void setAbled(Map<String, Integer> abled) {
                    this.abled = abled;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }

                public void setDesc(Map<String, String> desc) {
                    this.desc = desc;
                }

                public void setDescStr(String descStr) {
                    this.descStr = descStr;
                }

                public void setExtcue(String extcue) {
                    this.extcue = extcue;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setImportant(int important) {
                    this.important = important;
                }

                public void setIsFree(Map<String, String> isFree) {
                    this.isFree = isFree;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setRemarkType(String remarkType) {
                    this.remarkType = remarkType;
                }

                public void setTotalPrice(String totalPrice) {
                    this.totalPrice = totalPrice;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Two independent strings with no link checked between them.
             */
            public static class MaiPointBean implements Serializable {

                private String url;
                private String href;

                public String getHref() {
                    return href;
                }

                public String getUrl() {
                    return url;
                }

                public void setHref(String href) {
                    this.href = href;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * All scalar fields are int. A JSON number outside int's range, such as 3000000000
             * (above 2147483647), makes Gson fail the parse instead of truncating it.
             */
            public static class TimeBean implements Serializable {

                /**
                 * Values are ServiceTime objects keyed by string. As part of a serialized
                 * ServiceBean they must be serializable too.
                 */
                private Map<String, ServiceTime> serviceTypeConf;

                /**
                 * Boxed Integer values; a missing key returns null from get.
                 */
                private Map<String, Integer> timeDelayArr;
                private int servertimestamp;
                private int openTime;
                private int closeTime;
                private int waitTimeOfDeploy;
                private int waitTimeOfConfirm;
                private int timeSpan;
                private int timeDelayOfReserve;

                public int getCloseTime() {
                    return closeTime;
                }

                public int getOpenTime() {
                    return openTime;
                }

                public int getServertimestamp() {
                    return servertimestamp;
                }

                public Map<String, ServiceTime> getServiceTypeConf() {
                    return serviceTypeConf;
                }

                public int getTimeSpan() {
                    return timeSpan;
                }

                public Map<String, Integer> getTimeDelayArr() {
                    return timeDelayArr;
                }

                public int getTimeDelayOfReserve() {
                    return timeDelayOfReserve;
                }

                public int getWaitTimeOfConfirm() {
                    return waitTimeOfConfirm;
                }

                public int getWaitTimeOfDeploy() {
                    return waitTimeOfDeploy;
                }

                public void setCloseTime(int closeTime) {
                    this.closeTime = closeTime;
                }

                public void setOpenTime(int openTime) {
                    this.openTime = openTime;
                }

                public void setServertimestamp(int servertimestamp) {
                    this.servertimestamp = servertimestamp;
                }

                public void setServiceTypeConf(Map<String, ServiceTime> serviceTypeConf) {
                    this.serviceTypeConf = serviceTypeConf;
                }

                public void setTimeDelayArr(Map<String, Integer> timeDelayArr) {
                    this.timeDelayArr = timeDelayArr;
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

                /**
                 * The setter comes before the field it writes, which Java allows because fields
                 * are visible throughout the class body. Gson still binds the field by its
                 * declared name.
                 */
                public void setMaxSerivceDays(int maxSerivceDays) {
                    this.maxSerivceDays = maxSerivceDays;
                }

                private int maxSerivceDays;

                public int getMaxSerivceDays() {
                    return maxSerivceDays;
                }
            }

            /**
             * Three ints stored exactly as given. Nothing here checks start against end, or that
             * incrby is positive.
             */
            public static class SquareBean implements Serializable {
                private int incrby;
                private int end;
                private int start;

                public int getIncrby() {
                    return incrby;
                }

                public int getEnd() {
                    return end;
                }

                public int getStart() {
                    return start;
                }

                public void setEnd(int end) {
                    this.end = end;
                }

                public void setIncrby(int incrby) {
                    this.incrby = incrby;
                }

                public void setStart(int start) {
                    this.start = start;
                }
            }

            /**
             * Two strings, with no relationship between them enforced here.
             */
            public static class NoticeBean implements Serializable {
                private String icon;
                private String content;

                public String getContent() {
                    return content;
                }

                public String getIcon() {
                    return icon;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }
            }
        }

    }

    /**
     * Parcelable holder for two strings and a list of boxed integers; its parcel layout is desc,
     * pred, fees.
     */
    public static class TipsBean implements Parcelable {
        private String desc;
        private String pred;
        private List<Integer> fees;

        /**
         * Kept so Gson and plain code can construct it despite the Parcel constructor.
         */
        public TipsBean() {
        }

        public String getDesc() {
            return desc;
        }

        public List<Integer> getFees() {
            return fees;
        }

        public String getPred() {
            return pred;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setFees(List<Integer> fees) {
            this.fees = fees;
        }

        public void setPred(String pred) {
            this.pred = pred;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The constructor reads desc, pred, fees in this same order; reordering either side
            // misreads every following value.
            dest.writeString(this.desc);
            dest.writeString(this.pred);
            // writeList writes each Integer as a tagged value, and readList restores them as
            // Integer objects.
            dest.writeList(this.fees);
        }

        protected TipsBean(Parcel in) {
            this.desc = in.readString();
            this.pred = in.readString();
            // Created before readList because readList appends into an existing list. A null fees
            // list comes back empty, not null.
            this.fees = new ArrayList<Integer>();
            in.readList(this.fees, Integer.class.getClassLoader());
        }

        public static final Parcelable.Creator<TipsBean> CREATOR = new Parcelable.Creator<TipsBean>() {
            @Override
            public TipsBean createFromParcel(Parcel source) {
                return new TipsBean(source);
            }

            @Override
            public TipsBean[] newArray(int size) {
                return new TipsBean[size];
            }
        };
    }

    /**
     * Serializable only, so it travels in the root parcel through Java serialization; id is 0 and
     * name null when absent.
     */
    public static class SeqConf implements Serializable {
        private String name;
        private int id;

        public SeqConf() {

        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Parcelable with one int and three strings. The int is written first, so the reader must call
     * readInt before the three readString calls.
     */
    public static class GuaranteeB4Bean implements Parcelable {
        private int imgkey;
        private String title;
        private String content;
        private String subtitle;

        /**
         * Gives Gson and callers a no-arg path despite the Parcel constructor.
         */
        public GuaranteeB4Bean() {
        }

        public String getContent() {
            return content;
        }

        public int getImgkey() {
            return imgkey;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImgkey(int imgkey) {
            this.imgkey = imgkey;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order imgkey, title, content, subtitle, mirrored exactly by the constructor below.
            dest.writeInt(this.imgkey);
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.subtitle);
        }

        protected GuaranteeB4Bean(Parcel in) {
            this.imgkey = in.readInt();
            this.title = in.readString();
            this.content = in.readString();
            this.subtitle = in.readString();
        }

        public static final Parcelable.Creator<GuaranteeB4Bean> CREATOR = new Parcelable.Creator<GuaranteeB4Bean>() {
            @Override
            public GuaranteeB4Bean createFromParcel(Parcel source) {
                return new GuaranteeB4Bean(source);
            }

            @Override
            public GuaranteeB4Bean[] newArray(int size) {
                return new GuaranteeB4Bean[size];
            }
        };
    }

    /**
     * Parcelable with two strings. The root writeToParcel leaves it out, so its parcel methods run
     * only where such a bean is parceled on its own.
     */
    public static class DriverRecruiteBean implements Parcelable {
        private String img;
        private String url;

        public DriverRecruiteBean() {
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.img);
            dest.writeString(this.url);
        }

        protected DriverRecruiteBean(Parcel in) {
            this.img = in.readString();
            this.url = in.readString();
        }

        public static final Parcelable.Creator<DriverRecruiteBean> CREATOR = new Parcelable.Creator<DriverRecruiteBean>() {
            @Override
            public DriverRecruiteBean createFromParcel(Parcel source) {
                return new DriverRecruiteBean(source);
            }

            @Override
            public DriverRecruiteBean[] newArray(int size) {
                return new DriverRecruiteBean[size];
            }
        };
    }

    /**
     * 0 means none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel layout is setting, openCitys, serviceDesc, business, reserveDriverTag,
        // alipayback, deployAd, tips, headActivityDesc, seqConfs, guarantee_b4, privacy_ver. The
        // Parcel constructor reads the same twelve values in this order; adding a field means
        // adding it at the same position on both sides.
        dest.writeParcelable(this.setting, flags);
        // writeStringList pairs with createStringArrayList on the read side, which keeps a null
        // list null.
        dest.writeStringList(this.openCitys);
        // serviceDesc, business, reserveDriverTag and seqConfs hold Serializable items, so
        // writeList writes each one, with its nested objects, through Java serialization.
        dest.writeList(this.serviceDesc);
        dest.writeList(this.business);
        dest.writeList(this.reserveDriverTag);
        dest.writeString(this.alipayback);
        dest.writeString(this.deployAd);
        // Nested Parcelable with the same flags. It is read back with TipsBean's class loader
        // between deployAd and headActivityDesc.
        dest.writeParcelable(this.tips, flags);
        dest.writeString(this.headActivityDesc);
        dest.writeList(this.seqConfs);
        // These items are Parcelable, so writeList stores each one with its class name and fields,
        // and readList needs GuaranteeB4Bean's class loader to rebuild them.
        dest.writeList(this.guarantee_b4);
        dest.writeInt(this.privacy_ver);
    }

    /**
     * Rebuilds the bean by reading values in exactly the order writeToParcel wrote them. Fields
     * that were never written stay null.
     */
    protected CityAttributeBean(Parcel in) {
        this.setting = in.readParcelable(SettingBean.class.getClassLoader());
        // Returns null when a null list was written, unlike the readList calls below, which leave
        // a fresh empty list in that case.
        this.openCitys = in.createStringArrayList();
        // Each list is created before readList because readList appends into an existing list
        // instead of returning one.
        this.serviceDesc = new ArrayList<ServiceDescBean>();
        in.readList(this.serviceDesc, ServiceDescBean.class.getClassLoader());
        this.business = new ArrayList<ServiceLableBean>();
        in.readList(this.business, ServiceLableBean.class.getClassLoader());
        this.reserveDriverTag = new ArrayList<DriverTagBean>();
        in.readList(this.reserveDriverTag, DriverTagBean.class.getClassLoader());
        this.alipayback = in.readString();
        this.deployAd = in.readString();
        this.tips = in.readParcelable(TipsBean.class.getClassLoader());
        this.headActivityDesc = in.readString();
        this.seqConfs = new ArrayList<SeqConf>();
        in.readList(this.seqConfs, SeqConf.class.getClassLoader());
        this.guarantee_b4 = new ArrayList<GuaranteeB4Bean>();
        in.readList(this.guarantee_b4, GuaranteeB4Bean.class.getClassLoader());
        // Read last, matching the final writeInt; reading it earlier would misinterpret the string
        // and list data.
        this.privacy_ver = in.readInt();
    }

    /**
     * Creator resolves unqualified because the class implements Parcelable and so inherits that
     * member type. Android looks up this field by name to rebuild the bean, and createFromParcel
     * delegates to the protected constructor.
     */
    public static final Creator<CityAttributeBean> CREATOR = new Creator<CityAttributeBean>() {
        @Override
        public CityAttributeBean createFromParcel(Parcel source) {
            return new CityAttributeBean(source);
        }

        @Override
        public CityAttributeBean[] newArray(int size) {
            return new CityAttributeBean[size];
        }
    };
}
