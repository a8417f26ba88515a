/*
 * Holds login data: phone, password, token, session id, an int id, a second token and three int
 * flags, all private behind accessors. It passes through a Parcel as nine values, and the order in
 * writeToParcel and in the Parcel constructor must stay identical because values are matched by
 * position.
 */
package cn.bravonix.housemoving.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class UserLoginInfo implements Parcelable {

	private String phone;
	private String mPassWord;
	private String token;
	private String session_id;
	private int id;
	private String otherToken;
	private int bindPhone;
	private int couponsReceived;
	private int isNew;
	/**
	 * Every field starts as null or 0 until its setter runs.
	 */
	public UserLoginInfo() {

	}

	public int getBindPhone() {
		return bindPhone;
	}

	public int getCouponsReceived() {
		return couponsReceived;
	}

	public int getId() {
		return id;
	}

	public int getIsNew() {
		return isNew;
	}

	public String getOtherToken() {
		return otherToken;
	}

	public String getPhone() {
		return phone;
	}

	public String getSession_id() {
		return session_id;
	}

	public String getToken() {
		return token;
	}

	public String getmPassWord() {
		return mPassWord;
	}

	public void setBindPhone(int bindPhone) {
		this.bindPhone = bindPhone;
	}

	public void setCouponsReceived(int couponsReceived) {
		this.couponsReceived = couponsReceived;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	public void setOtherToken(String otherToken) {
		this.otherToken = otherToken;
	}

	/**
	 * Setter names do not mirror the getters: this one pairs with getmPassWord, and setPhoneNum
	 * pairs with getPhone, so a search for writers of these fields must use these names.
	 */
	public void setPassWord(String mPassWord) {
		this.mPassWord = mPassWord;
	}

	public void setPhoneNum(String phoneNum) {
		this.phone = phoneNum;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	 

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Strings and ints alternate here, so swapping readInt and readString at any position in
		// the constructor makes it read the wrong bytes for that field and every field after it.
		dest.writeString(this.phone);
		dest.writeString(this.mPassWord);
		dest.writeString(this.token);
		dest.writeString(this.session_id);
		dest.writeInt(this.id);
		dest.writeString(this.otherToken);
		dest.writeInt(this.bindPhone);
		dest.writeInt(this.couponsReceived);
		dest.writeInt(this.isNew);
	}

	protected UserLoginInfo(Parcel in) {
		this.phone = in.readString();
		this.mPassWord = in.readString();
		this.token = in.readString();
		this.session_id = in.readString();
		this.id = in.readInt();
		this.otherToken = in.readString();
		this.bindPhone = in.readInt();
		this.couponsReceived = in.readInt();
		this.isNew = in.readInt();
	}

	public static final Creator<UserLoginInfo> CREATOR = new Creator<UserLoginInfo>() {
		@Override
		public UserLoginInfo createFromParcel(Parcel source) {
			return new UserLoginInfo(source);
		}

		@Override
		public UserLoginInfo[] newArray(int size) {
			return new UserLoginInfo[size];
		}
	};
}
