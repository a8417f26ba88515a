/*
 * Describes one payment option as a Parcelable, with server-style int flags plus a local boolean
 * for the on-screen selection. Every field, including isSelected, goes through the parcel in one
 * fixed order, and the public Parcel constructor reads them back in that order.
 */
package cn.bravonix.housemoving.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付方式
 *
 */
public class PayMethod implements Parcelable {
   private int id;                 //支付的Id
    private String name;            //支付名称
    private String detailName;      //详细名称
    private String description;     //描述
    private float coupons;           //优惠劵（余额抵扣）
    private int flag;               //是否显示该模块（1显示，0不显示）
    private int operate;             //状态（1可用，0不可用）
    private int isBalance;          //是否可使用余额抵扣（0不可用）
    private int defaults;           //默认选中项，0:没选中，1:选中

    /**
     * The only boolean field; it is carried through the parcel but left out of toString.
     */
    private boolean isSelected;     //储存当前开关的状态


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getCoupons() {
        return coupons;
    }

    public void setCoupons(float coupons) {
        this.coupons = coupons;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }
    
	public int getIsBalance() {
		return isBalance;
	}
	public void setIsBalance(int isBalance) {
		this.isBalance = isBalance;
	}
	
	public boolean isSelected() {
		return isSelected;
	}
	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	
	public String getDetailName() {
		return detailName;
	}
	public void setDetailName(String detailName) {
		this.detailName = detailName;
	}
	
	public int getDefaults() {
		return defaults;
	}
	public void setDefaults(int defaults) {
		this.defaults = defaults;
	}

    /**
     * Omits isSelected, so two objects that differ only in selection print the same.
     */
    @Override
    public String toString() {
        return "PayMethod [id=" + id + ", name=" + name + ", detailName="
                + detailName + ", description=" + description + ", coupons="
                + coupons + ", flag=" + flag + ", operate=" + operate
                + ", isBalance=" + isBalance + ", defaults=" + defaults + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order: id, name, detailName, description, coupons, flag, operate, isBalance, defaults,
     * then isSelected; the Parcel constructor depends on exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.detailName);
        dest.writeString(this.description);
        dest.writeFloat(this.coupons);
        dest.writeInt(this.flag);
        dest.writeInt(this.operate);
        dest.writeInt(this.isBalance);
        dest.writeInt(this.defaults);
        // The boolean is stored as an int, 1 for true and 0 for false, and is decoded by the
        // matching read at the end of the constructor.
        dest.writeInt(this.isSelected?1:0);
    }

    public PayMethod() {
    }

    public PayMethod(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.detailName = in.readString();
        this.description = in.readString();
        this.coupons = in.readFloat();
        this.flag = in.readInt();
        this.operate = in.readInt();
        this.isBalance = in.readInt();
        this.defaults = in.readInt();
        // Only a value of 1 gives true; any other int, including an unexpected 2, reads as false.
        this.isSelected = in.readInt()==1?true:false;
    }



    public static final Parcelable.Creator<PayMethod> CREATOR = new Parcelable.Creator<PayMethod>() {
        public PayMethod createFromParcel(Parcel source) {
            return new PayMethod(source);
        }

        public PayMethod[] newArray(int size) {
            return new PayMethod[size];
        }
    };
}
