/*
 * Carries the details shown for an order waiting on a driver as getters and setters, and moves
 * them between Android components through a Parcel. These cover arrival time, car number, driver
 * id, distance, fare, photo, name, phone, delivery coordinates and share texts. writeToParcel
 * writes all seventeen fields in one fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. toString lists every field.
 */
package cn.bravonix.housemoving.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unlike User, this type implements only Parcelable, so a Bundle or Intent can carry it as a
 * Parcelable but not as a Serializable.
 */
public class WaitServiceDriverInfo implements Parcelable
{

	private String arrive_time;//到达搬家地点的时间
	private String carNum;//车号
	private String did;//搬家师ID
	private String distance;//距离
	private String fare;
	private String image;//搬家师头像
	private String name;//搬家师名称
	private String phone;//搬家师电话
	private String time_memo;
	private int usedServeType;//是否使用优享服务， 0：不使用 1：使用
	/**
	 * The coordinates are plain doubles with no range check, and both stay 0.0 when never set.
	 */
	private double  deliverLng;
	private double  deliverLat;
	private String shareImage;
	private String shareTitle;
	private String shareContent;
	private String shareUrl;
	private int shareCount;
	
	

	/**
	 * 返回优享图片地址
	 * @return
	 */
	public String getShareImage()
	{
		return shareImage;
	}
	/**
	 * 设置优享图
	 * @param shareImage
	 */
	public void setShareImage(String shareImage)
	{
		this.shareImage = shareImage;
	}
	/**
	 * 返回优享文案标题
	 * @return
	 */
	public String getShareTitle()
	{
		return shareTitle;
	}
	/**
	 * 设置优享文案标题
	 * @param shareTitle
	 */
	public void setShareTitle(String shareTitle)
	{
		this.shareTitle = shareTitle;
	}
	/**
	 * 返回优享文案内容
	 * @return
	 */
	public String getShareContent()
	{
		return shareContent;
	}
	/**
	 * 设置优享文案内容
	 * @param shareContent
	 */
	public void setShareContent(String shareContent)
	{
		this.shareContent = shareContent;
	}
	/**
	 * 返回优享连接地址
	 * @return
	 */
	public String getShareUrl()
	{
		return shareUrl;
	}
	/**
	 * 设置优享连接地址
	 * @param shareUrl
	 */
	public void setShareUrl(String shareUrl)
	{
		this.shareUrl = shareUrl;
	}
	/**
	 * 获取被使用优享的次数
	 * @return
	 */
	public int getShareCount()
	{
		return shareCount;
	}
	/**
	 * 设置被使用优享的次数
	 * @param shareCount
	 */
	public void setShareCount(int shareCount)
	{
		this.shareCount = shareCount;
	}
	/**
	 * 返回用户所使用优享的服务类型
	 * 0：不使用
	 * 1：使用
	 * @return
	 */
	public int getUsedServeType()
	{
		return usedServeType;
	}
	public void setUsedServeType(int usedServeType)
	{
		this.usedServeType = usedServeType;
	}
	/**
	 * Returns the same CREATOR instance as the public field. Android's own unparceling reads the
	 * field directly.
	 */
	public static Parcelable.Creator<WaitServiceDriverInfo> getCreator()
	{
		return CREATOR;
	}
	public String getTime_memo()
	{
		return time_memo;
	}
	public void setTime_memo(String time_memo)
	{
		this.time_memo = time_memo;
	}
	public String getArrive_time() {
		return arrive_time;
	}
	public void setArrive_time(String arrive_time) {
		this.arrive_time = arrive_time;
	}
	public String getCarNum() {
		return carNum;
	}
	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}
	public String getDid() {
		return did;
	}
	public void setDid(String did) {
		this.did = did;
	}
	public String getDistance() 
	{
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getFare() {
		return fare;
	}
	public void setFare(String fare) {
		this.fare = fare;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}

	public double getDeliverLng()
	{
		return deliverLng;
	}

	public void setDeliverLng(double deliverLng)
	{
		this.deliverLng = deliverLng;
	}

	public double getDeliverLat()
	{
		return deliverLat;
	}

	public void setDeliverLat(double deliverLat)
	{
		this.deliverLat = deliverLat;
	}

	
	/**
	 * Leaves every string null and every number zero. writeString accepts null, so an unfilled
	 * instance can still be parceled and read back.
	 */
	public WaitServiceDriverInfo()
	{
	}

	/**
	 * String concatenation prints "null" for unset strings instead of throwing, so this is usable
	 * on a partly filled object.
	 */
	@Override
	public String toString()
	{
		return "WaitServiceDriverInfo [arrive_time=" + arrive_time
				+ ", carNum=" + carNum + ", did=" + did + ", distance="
				+ distance + ", fare=" + fare + ", image=" + image + ", name="
				+ name + ", phone=" + phone + ", time_memo=" + time_memo
				+ ", usedServeType=" + usedServeType + ", deliverLat="
				+ deliverLat + ", deliverLng=" + deliverLng + ", shareContent="
				+ shareContent + ", shareImage=" + shareImage + ", shareTitle="
				+ shareTitle + ", shareUrl=" + shareUrl + ", shareCount="
				+ shareCount + "]";
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Image is written before fare even though fare is declared first. Both are strings, so
	 * reversing only one side would silently swap the two values rather than fail.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(arrive_time);
		dest.writeString(carNum);
		dest.writeString(did);
		dest.writeString(distance);
		dest.writeString(image);
		dest.writeString(fare);
		dest.writeString(name);
		dest.writeString(phone);
		dest.writeString(time_memo);
		dest.writeInt(usedServeType);
		// Latitude goes before longitude, the reverse of the field declarations, and the
		// constructor reads them in this same order.
		dest.writeDouble(deliverLat);
		dest.writeDouble(deliverLng);
		dest.writeString(shareContent);
		dest.writeString(shareImage);
		dest.writeString(shareTitle);
		dest.writeString(shareUrl);
		dest.writeInt(shareCount);
	}

	/**
	 * Android locates this field by the name CREATOR when rebuilding the object from a Parcel.
	 * newArray only allocates an empty array of the requested size.
	 */
	public static final Parcelable.Creator<WaitServiceDriverInfo> CREATOR = new

	Parcelable.Creator<WaitServiceDriverInfo>()
	{

		@Override
		public WaitServiceDriverInfo createFromParcel(Parcel source)
		{
			return new WaitServiceDriverInfo(source);
		}

		@Override
		public WaitServiceDriverInfo[] newArray(int size)
		{
			return new WaitServiceDriverInfo[size];
		}
	};

	/**
	 * This constructor is public, whereas User's is protected, so other code can build an instance
	 * straight from a Parcel. It must consume exactly what writeToParcel produced: nine strings,
	 * an int, two doubles, four strings, then an int.
	 */
	public WaitServiceDriverInfo(Parcel in)
	{
		arrive_time = in.readString();
		carNum = in.readString();
		did = in.readString();
		distance = in.readString();
		image = in.readString();
		fare = in.readString();
		name = in.readString();
		phone = in.readString();
		time_memo = in.readString();
		usedServeType = in.readInt();
		deliverLat = in.readDouble();
		deliverLng = in.readDouble();
		// The share fields come last in both methods. Appending a new field after shareCount on
		// both sides keeps the earlier layout unchanged.
		shareContent=in.readString();
		shareImage=in.readString();
		shareTitle=in.readString();
		shareUrl=in.readString();
		shareCount=in.readInt();
	}
	

}
