/*
 * Holds a moving order's price quote, which Gson fills from JSON and which passes between Android
 * components as a Parcelable. The top-level bean carries the amounts to pay and to show, coupon
 * and discount values, distance and timing text, a FareInfoBean breakdown and a list of
 * BillinfoBean extra charges. FareInfoBean nests one small Parcelable per fare component, and four
 * of these hold only a fare. Each class flattens itself in writeToParcel and rebuilds itself in a
 * protected Parcel constructor reached through its CREATOR, so both must handle the same fields in
 * the same order. A parent parcels a child by handing it to writeParcelable or writeTypedList,
 * which calls the child's own writeToParcel.
 */
package cn.bravonix.housemoving.newlevel.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalculatedPriceResultBean implements Parcelable {
	/**
	 * 须支付
	 */
	private float needPay;
	/**
	 * 界面应显示
	 */
	private double showPay;
	/**
	 * 原价
	 */
	@SerializedName("original_price")
	private String originalPrice;
	/**
	 * 优惠券id
	 */
	private int couponsId;
	/**
	 * 优惠券面值
	 */
	private float couponsDisplay;
	/**
	 * 优惠折扣
	 */
	private float resetDiscount;

	/**
	 * 总km数
	 */
	private int kilometer;
	/**
	 * 人工费件数
	 */
	private int manualNo;
	/**
	 * 预计到达时间
	 */
	private String arriveTime;
	/**
	 * 夜间优惠提示 参数:nightFree
	 * "您享受了夜间8折优惠，共计优惠￥3.80"
	 */
	private String nightFree;
	/**
	 * "选择夜间搬家，可节省￥15元"
	 */
	private String  nightFreeTips;
	/**
	 * 有拍照经搬小费
	 */
	private float carryMoney;
	/**
	 * 搬运费描述
	 */
	private FareInfoBean fareInfo;
	/**
	 * 额外费用说明
	 */
	private List<BillinfoBean> billinfo;


	public String getArriveTime() {
		return arriveTime;
	}

	/**
	 * Returns the stored list itself, so a caller that changes it changes this bean. It is null
	 * when the JSON has no billinfo key, and that null survives a parcel round trip.
	 */
	public List<BillinfoBean> getBillinfo() {
		return billinfo;
	}

	public float getCarryMoney() {
		return carryMoney;
	}

	public float getCouponsDisplay() {
		return couponsDisplay;
	}

	public int getCouponsId() {
		return couponsId;
	}

	/**
	 * Null when the JSON has no fareInfo object; writeParcelable and readParcelable keep that null
	 * through parceling, so callers must check it.
	 */
	public FareInfoBean getFareInfo() {
		return fareInfo;
	}

	public int getKilometer() {
		return kilometer;
	}

	public int getManualNo() {
		return manualNo;
	}

	public float getNeedPay() {
		return needPay;
	}

	public String getNightFree() {
		return nightFree;
	}

	public String getNightFreeTips() {
		return nightFreeTips;
	}

	/**
	 * Kept as text exactly as the server sends it under original_price, unlike the numeric needPay
	 * and showPay.
	 */
	public String getOriginalPrice() {
		return originalPrice;
	}

	public float getResetDiscount() {
		return resetDiscount;
	}

	public double getShowPay() {
		return showPay;
	}

	public void setArriveTime(String arriveTime) {
		this.arriveTime = arriveTime;
	}

	public void setBillinfo(List<BillinfoBean> billinfo) {
		this.billinfo = billinfo;
	}

	public void setCarryMoney(float carryMoney) {
		this.carryMoney = carryMoney;
	}

	public void setCouponsDisplay(float couponsDisplay) {
		this.couponsDisplay = couponsDisplay;
	}

	public void setCouponsId(int couponsId) {
		this.couponsId = couponsId;
	}

	public void setFareInfo(FareInfoBean fareInfo) {
		this.fareInfo = fareInfo;
	}

	public void setKilometer(int kilometer) {
		this.kilometer = kilometer;
	}

	public void setManualNo(int manualNo) {
		this.manualNo = manualNo;
	}

	public void setNeedPay(float needPay) {
		this.needPay = needPay;
	}

	public void setNightFree(String nightFree) {
		this.nightFree = nightFree;
	}

	public void setNightFreeTips(String nightFreeTips) {
		this.nightFreeTips = nightFreeTips;
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public void setResetDiscount(float resetDiscount) {
		this.resetDiscount = resetDiscount;
	}

	public void setShowPay(double showPay) {
		this.showPay = showPay;
	}

	/**
	 * Gson uses this no-argument constructor to create the bean before it sets fields by
	 * reflection.
	 */
	public CalculatedPriceResultBean() {
	}

	/**
	 * 搬运费描述
	 */
	public static class FareInfoBean implements Parcelable {
		/**
		 * 基础价格说明
		 */
		private BasicInfoBean basicInfo;
		/**
		 * 搬运费额外说明
		 */
		private ExtraInfoBean extraInfo;
		/**
		 * 限时优惠（跟随价格一起的优惠）
		 */
		private float Preferential_Amount;
		/**
		 * 额度面积描述
		 */
		private ExtraSquareBean extraSquare;
		/**
		 * 返空费
		 */
		private BackBean back;
		/**
		 *溢价
		 */
		private PremiumBean premium;
		/**
		 *夜间搬家计费
		 */
		private NightMoneyInfoBean nightMoneyInfo;
		/**
		 *搬运费（旧）
		 */
		private CarryMoneyInfoBean carryMoneyInfo;
		/**
		 *多目的地
		 */
		private MoreDestMoneyInfoBean moreDestMoneyInfo;
		/**
		 * 重置后价格
		 */
		private ResetFareBean resetFare;
		/**
		 *搬运费
		 */
		private float fare;

		public BackBean getBack() {
			return back;
		}

		public BasicInfoBean getBasicInfo() {
			return basicInfo;
		}

		public CarryMoneyInfoBean getCarryMoneyInfo() {
			return carryMoneyInfo;
		}

		public ExtraInfoBean getExtraInfo() {
			return extraInfo;
		}

		public ExtraSquareBean getExtraSquare() {
			return extraSquare;
		}

		public float getFare() {
			return fare;
		}

		public MoreDestMoneyInfoBean getMoreDestMoneyInfo() {
			return moreDestMoneyInfo;
		}

		public NightMoneyInfoBean getNightMoneyInfo() {
			return nightMoneyInfo;
		}

		/**
		 * No annotation, so the JSON key must be spelled exactly Preferential_Amount, with the
		 * capital P.
		 */
		public float getPreferential_Amount() {
			return Preferential_Amount;
		}

		public PremiumBean getPremium() {
			return premium;
		}

		public ResetFareBean getResetFare() {
			return resetFare;
		}

		public void setBack(BackBean back) {
			this.back = back;
		}

		public void setBasicInfo(BasicInfoBean basicInfo) {
			this.basicInfo = basicInfo;
		}

		public void setCarryMoneyInfo(CarryMoneyInfoBean carryMoneyInfo) {
			this.carryMoneyInfo = carryMoneyInfo;
		}

		public void setExtraInfo(ExtraInfoBean extraInfo) {
			this.extraInfo = extraInfo;
		}

		public void setExtraSquare(ExtraSquareBean extraSquare) {
			this.extraSquare = extraSquare;
		}

		public void setMoreDestMoneyInfo(MoreDestMoneyInfoBean moreDestMoneyInfo) {
			this.moreDestMoneyInfo = moreDestMoneyInfo;
		}

		public void setNightMoneyInfo(NightMoneyInfoBean nightMoneyInfo) {
			this.nightMoneyInfo = nightMoneyInfo;
		}

		/**
		 * Assigns without "this." because the parameter name differs from the field name only in
		 * the case of its first letter.
		 */
		public void setPreferential_Amount(float preferential_Amount) {
			Preferential_Amount = preferential_Amount;
		}

		public void setPremium(PremiumBean premium) {
			this.premium = premium;
		}

		public void setResetFare(ResetFareBean resetFare) {
			this.resetFare = resetFare;
		}

		public FareInfoBean() {
		}

		/**
		 * Zero means no file descriptors or other special objects are written into the parcel.
		 */
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// writeParcelable writes the child's class name and then its data, or only a null
			// marker when the child is null. Any nested bean may therefore be missing and still
			// round-trip as null.
			dest.writeParcelable(this.basicInfo, flags);
			dest.writeParcelable(this.extraInfo, flags);
			dest.writeFloat(this.Preferential_Amount);
			dest.writeParcelable(this.extraSquare, flags);
			dest.writeParcelable(this.back, flags);
			dest.writeParcelable(this.premium, flags);
			dest.writeParcelable(this.nightMoneyInfo, flags);
			dest.writeParcelable(this.carryMoneyInfo, flags);
			dest.writeParcelable(this.moreDestMoneyInfo, flags);
			dest.writeParcelable(this.resetFare, flags);
			dest.writeFloat(this.fare);
		}

		/**
		 * Reads exactly the sequence written at 331 to 341. Each readParcelable expects a
		 * class-name header where the writer put one, so moving a single read or write shifts
		 * every later value and breaks unparceling.
		 */
		protected FareInfoBean(Parcel in) {
			// Passes the class loader that loaded these bean classes, so readParcelable can load
			// the class named in the header and find its CREATOR.
			this.basicInfo = in.readParcelable(BasicInfoBean.class.getClassLoader());
			this.extraInfo = in.readParcelable(ExtraInfoBean.class.getClassLoader());
			this.Preferential_Amount = in.readFloat();
			this.extraSquare = in.readParcelable(ExtraSquareBean.class.getClassLoader());
			this.back = in.readParcelable(BackBean.class.getClassLoader());
			this.premium = in.readParcelable(PremiumBean.class.getClassLoader());
			this.nightMoneyInfo = in.readParcelable(NightMoneyInfoBean.class.getClassLoader());
			this.carryMoneyInfo = in.readParcelable(CarryMoneyInfoBean.class.getClassLoader());
			this.moreDestMoneyInfo = in.readParcelable(MoreDestMoneyInfoBean.class.getClassLoader());
			this.resetFare = in.readParcelable(ResetFareBean.class.getClassLoader());
			this.fare = in.readFloat();
		}

		/**
		 * Android finds this public static field by the name CREATOR through reflection when it
		 * unparcels a FareInfoBean, so the field must keep that name and stay static.
		 */
		public static final Creator<FareInfoBean> CREATOR = new Creator<FareInfoBean>() {
			@Override
			public FareInfoBean createFromParcel(Parcel source) {
				return new FareInfoBean(source);
			}

			@Override
			public FareInfoBean[] newArray(int size) {
				// Returns an array of nulls of the requested length, for code that unparcels
				// arrays of this type.
				return new FareInfoBean[size];
			}
		};

		/**
		 * 重置后价格
		 */
		public static class ResetFareBean implements Parcelable {
			/**
			 * The whole state of this bean, so its parcel form is a single 4-byte float.
			 */
			private float fare;

			public float getFare() {
				return fare;
			}

			public void setFare(float fare) {
				this.fare = fare;
			}

			public ResetFareBean() {
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeFloat(this.fare);
			}

			protected ResetFareBean(Parcel in) {
				this.fare = in.readFloat();
			}

			public static final Creator<ResetFareBean> CREATOR = new Creator<ResetFareBean>() {
				@Override
				public ResetFareBean createFromParcel(Parcel source) {
					return new ResetFareBean(source);
				}

				@Override
				public ResetFareBean[] newArray(int size) {
					return new ResetFareBean[size];
				}
			};
		}

		/**
		 *多目的地
		 */
		public static class MoreDestMoneyInfoBean implements Parcelable {
			private float fare;

			public float getFare() {
				return fare;
			}

			public void setFare(float fare) {
				this.fare = fare;
			}

			public MoreDestMoneyInfoBean() {
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				// Uses the same one-float layout as ResetFareBean. The parent can still tell the
				// two apart because writeParcelable records each class name.
				dest.writeFloat(this.fare);
			}

			protected MoreDestMoneyInfoBean(Parcel in) {
				this.fare = in.readFloat();
			}

			public static final Creator<MoreDestMoneyInfoBean> CREATOR = new Creator<MoreDestMoneyInfoBean>() {
				@Override
				public MoreDestMoneyInfoBean createFromParcel(Parcel source) {
					return new MoreDestMoneyInfoBean(source);
				}

				@Override
				public MoreDestMoneyInfoBean[] newArray(int size) {
					return new MoreDestMoneyInfoBean[size];
				}
			};
		}

		/**
		 *搬运费（旧）
		 */
		public static class CarryMoneyInfoBean implements Parcelable {
			private float fare;

			public float getFare() {
				return fare;
			}

			public void setFare(float fare) {
				this.fare = fare;
			}

			public CarryMoneyInfoBean() {
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeFloat(this.fare);
			}

			protected CarryMoneyInfoBean(Parcel in) {
				this.fare = in.readFloat();
			}

			public static final Creator<CarryMoneyInfoBean> CREATOR = new Creator<CarryMoneyInfoBean>() {
				@Override
				public CarryMoneyInfoBean createFromParcel(Parcel source) {
					return new CarryMoneyInfoBean(source);
				}

				@Override
				public CarryMoneyInfoBean[] newArray(int size) {
					return new CarryMoneyInfoBean[size];
				}
			};
		}

		/**
		 *夜间搬家计费
		 */
		public static class NightMoneyInfoBean implements Parcelable {
			private float fare;

			public float getFare() {
				return fare;
			}

			public void setFare(float fare) {
				this.fare = fare;
			}

			public NightMoneyInfoBean() {
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeFloat(this.fare);
			}

			protected NightMoneyInfoBean(Parcel in) {
				this.fare = in.readFloat();
			}

			public static final Creator<NightMoneyInfoBean> CREATOR = new Creator<NightMoneyInfoBean>() {
				@Override
				public NightMoneyInfoBean createFromParcel(Parcel source) {
					return new NightMoneyInfoBean(source);
				}

				@Override
				public NightMoneyInfoBean[] newArray(int size) {
					return new NightMoneyInfoBean[size];
				}
			};
		}

		/**
		 *溢价
		 */
		public static class PremiumBean implements Parcelable {
			private float fare;
			/**
			 * An int, unlike BackBean.rate, so it is parceled with writeInt at 589. Gson rejects a
			 * fractional JSON value such as 1.5 for this field.
			 */
			private int rate;
			private String name;

			public float getFare() {
				return fare;
			}

			public String getName() {
				return name;
			}

			public int getRate() {
				return rate;
			}

			/**
			 * Takes an int and widens it to the float field, so setFare(15) stores 15.0f. A
			 * fractional fare can only arrive through JSON or a parcel.
			 */
			public void setFare(int fare) {
				this.fare = fare;
			}

			public void setName(String name) {
				this.name = name;
			}

			public void setRate(int rate) {
				this.rate = rate;
			}

			public PremiumBean() {
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				// The order is fare, rate, name, and the constructor at 594 reads them in that
				// order. name may be null, since writeString and readString carry null through.
				dest.writeFloat(this.fare);
				dest.writeInt(this.rate);
				dest.writeString(this.name);
			}

			protected PremiumBean(Parcel in) {
				this.fare = in.readFloat();
				this.rate = in.readInt();
				this.name = in.readString();
			}

			public static final Creator<PremiumBean> CREATOR = new Creator<PremiumBean>() {
				@Override
				public PremiumBean createFromParcel(Parcel source) {
					return new PremiumBean(source);
				}

				@Override
				public PremiumBean[] newArray(int size) {
					return new PremiumBean[size];
				}
			};
		}

		/**
		 * 返空费
		 */
		public static class BackBean implements Parcelable {
			private float fare;
			/**
			 * A float here, so writeFloat and readFloat at 655 and 661 handle it. Changing its
			 * type means changing both parcel calls.
			 */
			private float rate;
			private String name;

			public float getFare() {
				return fare;
			}

			public String getName() {
				return name;
			}

			public float getRate() {
				return rate;
			}

			public void setFare(float fare) {
				this.fare = fare;
			}

			public void setName(String name) {
				this.name = name;
			}

			public void setRate(float rate) {
				this.rate = rate;
			}

			public BackBean() {
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeFloat(this.fare);
				dest.writeFloat(this.rate);
				dest.writeString(this.name);
			}

			protected BackBean(Parcel in) {
				this.fare = in.readFloat();
				this.rate = in.readFloat();
				this.name = in.readString();
			}

			public static final Creator<BackBean> CREATOR = new Creator<BackBean>() {
				@Override
				public BackBean createFromParcel(Parcel source) {
					return new BackBean(source);
				}

				@Override
				public BackBean[] newArray(int size) {
					return new BackBean[size];
				}
			};
		}

		/**
		 * 额度面积描述
		 */
		public static class ExtraSquareBean implements Parcelable {
			private float fare;
			@SerializedName(value = "up_square")
			private int upSquare;
			@SerializedName("up_price")
			private float upPrice;
			/**
			 * Gson takes the key from this annotation string, not from the field name. Renaming
			 * the Java field keeps the key, and the key text must match what the server sends.
			 */
			@SerializedName(value = "st_squre")
			private int stSquare;

			public float getFare() {
				return fare;
			}

			public int getStSquare() {
				return stSquare;
			}

			public float getUpPrice() {
				return upPrice;
			}

			public int getUpSquare() {
				return upSquare;
			}

			public void setFare(float fare) {
				this.fare = fare;
			}

			public void setStSquare(int stSquare) {
				this.stSquare = stSquare;
			}

			public void setUpPrice(float upPrice) {
				this.upPrice = upPrice;
			}

			public void setUpSquare(int upSquare) {
				this.upSquare = upSquare;
			}

			public ExtraSquareBean() {
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				// The layout is float, int, float, int, 16 bytes in all. The constructor at 739
				// must keep these types in this order, because reading an int slot with readFloat
				// returns a different number.
				dest.writeFloat(this.fare);
				dest.writeInt(this.upSquare);
				dest.writeFloat(this.upPrice);
				dest.writeInt(this.stSquare);
			}

			protected ExtraSquareBean(Parcel in) {
				this.fare = in.readFloat();
				this.upSquare = in.readInt();
				this.upPrice = in.readFloat();
				this.stSquare = in.readInt();
			}

			public static final Creator<ExtraSquareBean> CREATOR = new Creator<ExtraSquareBean>() {
				@Override
				public ExtraSquareBean createFromParcel(Parcel source) {
					return new ExtraSquareBean(source);
				}

				@Override
				public ExtraSquareBean[] newArray(int size) {
					return new ExtraSquareBean[size];
				}
			};
		}

		/**
		 * 搬运费额外说明
		 */
		public static class ExtraInfoBean implements Parcelable {
			private float fare;
			@SerializedName("up_price")
			private String upPrice;
			@SerializedName("up_km")
			private int upKm;

			public float getFare() {
				return fare;
			}

			public int getUpKm() {
				return upKm;
			}

			public String getUpPrice() {
				return upPrice;
			}

			public void setFare(float fare) {
				this.fare = fare;
			}

			public void setUpKm(int upKm) {
				this.upKm = upKm;
			}

			public void setUpPrice(String upPrice) {
				this.upPrice = upPrice;
			}

			public ExtraInfoBean() {
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeFloat(this.fare);
				// writeString handles null, and readString at 809 returns it as null, so a missing
				// up_price survives parceling.
				dest.writeString(this.upPrice);
				dest.writeInt(this.upKm);
			}

			protected ExtraInfoBean(Parcel in) {
				this.fare = in.readFloat();
				this.upPrice = in.readString();
				this.upKm = in.readInt();
			}

			public static final Creator<ExtraInfoBean> CREATOR = new Creator<ExtraInfoBean>() {
				@Override
				public ExtraInfoBean createFromParcel(Parcel source) {
					return new ExtraInfoBean(source);
				}

				@Override
				public ExtraInfoBean[] newArray(int size) {
					return new ExtraInfoBean[size];
				}
			};
		}

		/**
		 * 基础价格说明
		 */
		public static class BasicInfoBean implements Parcelable {
			private float fare;
			@SerializedName("start_price")
			private String startPrice;
			@SerializedName("start_km")
			private String startKm;
			private String desc;

			public String getDesc() {
				return desc;
			}

			public float getFare() {
				return fare;
			}

			public String getStartKm() {
				return startKm;
			}

			public String getStartPrice() {
				return startPrice;
			}

			public void setDesc(String desc) {
				this.desc = desc;
			}

			public void setFare(float fare) {
				this.fare = fare;
			}

			public void setStartKm(String startKm) {
				this.startKm = startKm;
			}

			public void setStartPrice(String startPrice) {
				this.startPrice = startPrice;
			}

			public BasicInfoBean() {
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				// Writes one float and three strings, and any of the strings may be null. The read
				// order at 886 to 889 must match.
				dest.writeFloat(this.fare);
				dest.writeString(this.startPrice);
				dest.writeString(this.startKm);
				dest.writeString(this.desc);
			}

			protected BasicInfoBean(Parcel in) {
				this.fare = in.readFloat();
				this.startPrice = in.readString();
				this.startKm = in.readString();
				this.desc = in.readString();
			}

			public static final Creator<BasicInfoBean> CREATOR = new Creator<BasicInfoBean>() {
				@Override
				public BasicInfoBean createFromParcel(Parcel source) {
					return new BasicInfoBean(source);
				}

				@Override
				public BasicInfoBean[] newArray(int size) {
					return new BasicInfoBean[size];
				}
			};
		}


	}

	/**
	 * 额外费用说明
	 */
	public static class BillinfoBean implements Parcelable {
		/**
		 * 费用名称，例如"过路费"
		 */
		private String billName;
		/**
		 * 费用金额，例如"￥100元"
		 */
		private String billMount;
		/**
		 * 费用说明，例如"高速费拍照凭证。"
		 */
		private String desc;

		/**
		 * 类型默认0
		 */
		private int type = 0;

		/**
		 * Because this no-argument constructor exists, Gson runs the field initializer, so type
		 * stays 0 when the JSON has no type key.
		 */
		public BillinfoBean() {
		}

		/**
		 * Builds an entry in code rather than from JSON. For example, new BillinfoBean(name,
		 * amount, desc, 1) yields type 1 instead of the default 0.
		 */
		public BillinfoBean(String billName, String billMount, String desc, int type) {
			this.billName = billName;
			this.billMount = billMount;
			this.desc = desc;
			this.type = type;
		}

		public String getBillMount() {
			return billMount;
		}

		public String getBillName() {
			return billName;
		}

		public String getDesc() {
			return desc;
		}

		/**
		 * type has no setter, so it changes only through the four-argument constructor, Gson or
		 * unparceling.
		 */
		public int getType() {
			return type;
		}

		public void setBillMount(String billMount) {
			this.billMount = billMount;
		}

		public void setBillName(String billName) {
			this.billName = billName;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The order is name, amount, description, type, and the constructor at 982 to 985
			// reads them back in that order.
			dest.writeString(this.billName);
			dest.writeString(this.billMount);
			dest.writeString(this.desc);
			dest.writeInt(this.type);
		}

		/**
		 * The value read from the parcel replaces the initializer's 0 for type.
		 */
		protected BillinfoBean(Parcel in) {
			this.billName = in.readString();
			this.billMount = in.readString();
			this.desc = in.readString();
			this.type = in.readInt();
		}

		public static final Creator<BillinfoBean> CREATOR = new Creator<BillinfoBean>() {
			@Override
			public BillinfoBean createFromParcel(Parcel source) {
				return new BillinfoBean(source);
			}

			@Override
			public BillinfoBean[] newArray(int size) {
				return new BillinfoBean[size];
			}
		};
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// needPay goes out as a 4-byte float and showPay as an 8-byte double. The constructor must
		// read them with readFloat and readDouble in this same order, or every later field is
		// misread.
		dest.writeFloat(this.needPay);
		dest.writeDouble(this.showPay);
		dest.writeString(this.originalPrice);
		dest.writeInt(this.couponsId);
		dest.writeFloat(this.couponsDisplay);
		dest.writeFloat(this.resetDiscount);
		dest.writeInt(this.kilometer);
		dest.writeInt(this.manualNo);
		dest.writeString(this.arriveTime);
		dest.writeString(this.nightFree);
		dest.writeString(this.nightFreeTips);
		dest.writeFloat(this.carryMoney);
		// The single nested object uses writeParcelable, which writes a class-name header, while
		// the list on the next line uses writeTypedList, which writes none. Each needs its
		// matching read call at 1037 and 1038.
		dest.writeParcelable(this.fareInfo, flags);
		// Writes the element count, or -1 for a null list, and then each element's data. For a
		// list of two bills, the count 2 comes first and then two flattened BillinfoBean records;
		// an empty list writes only 0.
		dest.writeTypedList(this.billinfo);
	}

	protected CalculatedPriceResultBean(Parcel in) {
		this.needPay = in.readFloat();
		this.showPay = in.readDouble();
		this.originalPrice = in.readString();
		this.couponsId = in.readInt();
		this.couponsDisplay = in.readFloat();
		this.resetDiscount = in.readFloat();
		this.kilometer = in.readInt();
		this.manualNo = in.readInt();
		this.arriveTime = in.readString();
		this.nightFree = in.readString();
		this.nightFreeTips = in.readString();
		this.carryMoney = in.readFloat();
		// Gives null when null was written at 1020, so fareInfo can come back missing.
		this.fareInfo = in.readParcelable(FareInfoBean.class.getClassLoader());
		// Rebuilds a new ArrayList of the written length, empty for count 0 and null for -1, by
		// calling BillinfoBean.CREATOR for each element.
		this.billinfo = in.createTypedArrayList(BillinfoBean.CREATOR);
	}

	public static final Creator<CalculatedPriceResultBean> CREATOR = new Creator<CalculatedPriceResultBean>() {
		@Override
		public CalculatedPriceResultBean createFromParcel(Parcel source) {
			return new CalculatedPriceResultBean(source);
		}

		@Override
		public CalculatedPriceResultBean[] newArray(int size) {
			// Returns an array of nulls of the given size, used when arrays of this bean are
			// unparceled.
			return new CalculatedPriceResultBean[size];
		}
	};
}
