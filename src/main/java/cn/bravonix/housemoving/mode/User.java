/*
 * Holds one account's profile, balances, order and coupon counts and push settings through plain
 * getters and setters. It can also cross Android component boundaries either by Java serialization
 * or through a Parcel. For parceling, writeToParcel writes the fields in a fixed sequence, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same sequence. The nested
 * push-settings type follows the same pattern and is written inside the user's parcel. Parcel
 * values carry no names, so each write/read pair has to be edited together.
 */
package cn.bravonix.housemoving.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Because User is Serializable, every non-transient field type must be serializable too.
 * PushSettingBean implementing Serializable is what lets a User with a non-null pushSetting be
 * serialized without NotSerializableException.
 */
public class User implements Serializable, Parcelable
{
	private double AccountBalance;      //userinfo
	private double totalInvoice;        //userinfo
	private String TrueName;
    private String email;
    private int gender;
    private int id;
    private String Telephone;


    private int unreadNotice;
    private int couponsCount;
    private int vipLevel;
    private int vipTips;
    private int eInvoiceEnable;
    private int favouriteDriverCount;
    private int toCommentOrder;
    private int toPayOrder;
    private int serviceOrder;

    private double nopayMoney;

    private PushSettingBean pushSetting;


	/**
	 * The no-argument constructor leaves every number at zero and every string, and pushSetting,
	 * at null until the setters fill them in.
	 */
	public User()
	{
	}

    public double getAccountBalance()
	{
		return AccountBalance;
	}

	public int getCouponsCount()
	{
		return couponsCount;
	}

	public int getEInvoiceEnable()
	{
		return eInvoiceEnable;
	}

	public String getEmail()
	{
		return email;
	}

	public int getFavouriteDriverCount()
	{
		return favouriteDriverCount;
	}

	public int getGender()
	{
		return gender;
	}

	public int getId()
	{
		return id;
	}

	public double getNopayMoney()
	{
		return nopayMoney;
	}

	public PushSettingBean getPushSetting()
	{
		return pushSetting;
	}


	public int getServiceOrder()
	{
		return serviceOrder;
	}

	public String getTelephone()
	{
		return Telephone;
	}

	public int getToCommentOrder()
	{
		return toCommentOrder;
	}

	public int getToPayOrder()
	{
		return toPayOrder;
	}

	public double getTotalInvoice()
	{
		return totalInvoice;
	}

	public String getTrueName()
	{
		return TrueName;
	}


	public int getUnreadNotice()
	{
		return unreadNotice;
	}

	public int getVipLevel()
	{
		return vipLevel;
	}

	public int getVipTips()
	{
		return vipTips;
	}

	public void setAccountBalance(double accountBalance)
	{
		AccountBalance = accountBalance;
	}

	public void setCouponsCount(int couponsCount)
	{
		this.couponsCount = couponsCount;
	}

	public void setEInvoiceEnable(int eInvoiceEnable)
	{
		this.eInvoiceEnable = eInvoiceEnable;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public void setFavouriteDriverCount(int favouriteDriverCount)
	{
		this.favouriteDriverCount = favouriteDriverCount;
	}

	public void setGender(int gender)
	{
		this.gender = gender;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setNopayMoney(double nopayMoney)
	{
		this.nopayMoney = nopayMoney;
	}

	public void setPushSetting(PushSettingBean pushSetting)
	{
		this.pushSetting = pushSetting;
	}

	public void setServiceOrder(int serviceOrder)
	{
		this.serviceOrder = serviceOrder;
	}

	public void setTelephone(String telephone)
	{
		Telephone = telephone;
	}

	public void setToCommentOrder(int toCommentOrder)
	{
		this.toCommentOrder = toCommentOrder;
	}

	public void setToPayOrder(int toPayOrder)
	{
		this.toPayOrder = toPayOrder;
	}

	public void setTotalInvoice(double totalInvoice)
	{
		this.totalInvoice = totalInvoice;
	}

	public void setTrueName(String trueName)
	{
		TrueName = trueName;
	}

	public void setUnreadNotice(int unreadNotice)
	{
		this.unreadNotice = unreadNotice;
	}

	public void setVipLevel(int vipLevel)
	{
		this.vipLevel = vipLevel;
	}

	public void setVipTips(int vipTips)
	{
		this.vipTips = vipTips;
	}

	/**
	 * Six int flags go into the parcel and come back out in declaration order: app, promotion,
	 * capital, car, sms, voice. The outer User writes this bean as a nested Parcelable, so its
	 * bytes sit inside the user's parcel.
	 */
	public static class PushSettingBean implements Serializable, Parcelable
	{
		private int flag_app;
		private int flag_promotion;
		private int flag_capital;
		private int flag_car;
		private int flag_sms;
		private int flag_voice;


		public PushSettingBean()
		{
		}

		public int getFlag_app()
		{
			return flag_app;
		}

		public int getFlag_capital()
		{
			return flag_capital;
		}

		public int getFlag_car()
		{
			return flag_car;
		}

		public int getFlag_promotion()
		{
			return flag_promotion;
		}

		public int getFlag_sms()
		{
			return flag_sms;
		}

		public int getFlag_voice()
		{
			return flag_voice;
		}

		public void setFlag_app(int flag_app)
		{
			this.flag_app = flag_app;
		}

		public void setFlag_capital(int flag_capital)
		{
			this.flag_capital = flag_capital;
		}

		public void setFlag_car(int flag_car)
		{
			this.flag_car = flag_car;
		}

		public void setFlag_promotion(int flag_promotion)
		{
			this.flag_promotion = flag_promotion;
		}

		public void setFlag_sms(int flag_sms)
		{
			this.flag_sms = flag_sms;
		}

		public void setFlag_voice(int flag_voice)
		{
			this.flag_voice = flag_voice;
		}

		@Override
		public int describeContents()
		{
			return 0;
		}


		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			dest.writeInt(flag_app);
			dest.writeInt(flag_promotion);
			dest.writeInt(flag_capital);
			dest.writeInt(flag_car);
			dest.writeInt(flag_sms);
			dest.writeInt(flag_voice);
		}

		/**
		 * Android finds this static field by the name CREATOR when readParcelable rebuilds the
		 * bean, so it must stay public, static and named exactly so.
		 */
		public static final Parcelable.Creator<PushSettingBean> CREATOR = new

				Creator<PushSettingBean>()
				{

					@Override
					public PushSettingBean createFromParcel(Parcel source)
					{
						return new PushSettingBean(source);
					}

					@Override
					public PushSettingBean[] newArray(int size)
					{
						return new PushSettingBean[size];
					}
				};

		/**
		 * Reads must mirror writeToParcel exactly, because all six values are ints. Moving one
		 * read shifts every later value into the wrong flag with no error raised.
		 */
		protected PushSettingBean(Parcel in)
		{
			flag_app = in.readInt();
			flag_promotion = in.readInt();
			flag_capital = in.readInt();
			flag_car = in.readInt();
			flag_sms = in.readInt();
			flag_voice = in.readInt();
		}
	}


	/**
	 * Returns 0 because neither User nor its nested bean holds file descriptors that would need
	 * flagging.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}


	/**
	 * This sequence does not follow field declaration order. For example, Telephone comes before
	 * gender and email, and nopayMoney sits between unreadNotice and vipLevel. Keep it aligned
	 * with User(Parcel), not with the field list.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeDouble(AccountBalance);
		dest.writeDouble(totalInvoice);
		dest.writeString(TrueName);
		dest.writeString(Telephone);
		dest.writeInt(gender);
		dest.writeString(email);
		dest.writeInt(id);
		dest.writeInt(couponsCount);
		dest.writeInt(favouriteDriverCount);
		dest.writeInt(toCommentOrder);
		dest.writeInt(toPayOrder);
		dest.writeInt(serviceOrder);
		dest.writeInt(unreadNotice);
		dest.writeDouble(nopayMoney);
		dest.writeInt(vipLevel);
		dest.writeInt(vipTips);
		dest.writeInt(eInvoiceEnable);
		// writeParcelable records the bean's class name before its data, and it writes a null
		// marker when pushSetting is null. A user without settings therefore comes back with a
		// null pushSetting.
		dest.writeParcelable(pushSetting,flags);


	}

	public static final Parcelable.Creator<User> CREATOR = new Creator<User>()
	{

		@Override
		public User createFromParcel(Parcel source)
		{
			return new User(source);
		}

		@Override
		public User[] newArray(int size)
		{
			return new User[size];
		}
	};

	/**
	 * Must read the same types in the same order as writeToParcel. Swapping the readDouble for
	 * nopayMoney with the readInt for vipLevel, for instance, would misread that pair and every
	 * field after it.
	 */
	protected User(Parcel in)
	{
		AccountBalance = in.readDouble();
		totalInvoice = in.readDouble();
		TrueName = in.readString();
		Telephone = in.readString();
		gender = in.readInt();
		email = in.readString();
		id = in.readInt();
		couponsCount = in.readInt();
		favouriteDriverCount = in.readInt();
		toCommentOrder = in.readInt();
		toPayOrder = in.readInt();
		serviceOrder = in.readInt();
		unreadNotice = in.readInt();
		nopayMoney = in.readDouble();
		vipLevel = in.readInt();
		vipTips = in.readInt();
		eInvoiceEnable = in.readInt();
		// Passing PushSettingBean's class loader lets readParcelable resolve the app class named
		// in the parcel.
		pushSetting=in.readParcelable(PushSettingBean.class.getClassLoader());
	}
}
