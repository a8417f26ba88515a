/*
 * Four profile fields (name, email, an int gender and a telephone) with getters, setters and
 * Parcel support. writeToParcel and the Parcel constructor both use the order TrueName, Email,
 * Gender, Telephone, and the two must stay aligned.
 */
package cn.bravonix.housemoving.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBasicInfo implements Parcelable {

	private String TrueName;
	private String Email;
	private int Gender;
	private String Telephone;
	public UserBasicInfo() {
	}

	public String getEmail() {
		return Email;
	}

	public int getGender() {
		return Gender;
	}

	public String getTelephone() {
		return Telephone;
	}

	public String getTrueName() {
		return TrueName;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public void setGender(int gender) {
		Gender = gender;
	}

	public void setTelephone(String telephone) {
		Telephone = telephone;
	}

	public void setTrueName(String trueName) {
		TrueName = trueName;
	}

	@Override
	public int describeContents() {
		
		return 0;
	}
    
	@Override
	public String toString() {
		// Prints Email before TrueName, unlike the Parcel order, and quotes Gender even though it
		// is an int, so a value of 1 shows as Gender='1'.
		return "UserBasicInfo{" +
				"Email='" + Email + '\'' +
				", TrueName='" + TrueName + '\'' +
				", Gender='" + Gender + '\'' +
				", Telephone='" + Telephone + '\'' +
				'}';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.TrueName);
		dest.writeString(this.Email);
		// Gender is the only int and is written with writeInt between the strings, so it must be
		// read back with readInt at the same position.
		dest.writeInt(this.Gender);
		dest.writeString(this.Telephone);
	}

	protected UserBasicInfo(Parcel in) {
		this.TrueName = in.readString();
		this.Email = in.readString();
		this.Gender = in.readInt();
		this.Telephone = in.readString();
	}

	public static final Creator<UserBasicInfo> CREATOR = new Creator<UserBasicInfo>() {
		@Override
		public UserBasicInfo createFromParcel(Parcel source) {
			return new UserBasicInfo(source);
		}

		@Override
		public UserBasicInfo[] newArray(int size) {
			return new UserBasicInfo[size];
		}
	};
}
