/*
 * Share data made up of text, image and link fields, a share count, two int flags, and op_title
 * and op_image. It converts to a ShareModule for sharing, and it compares and hashes by
 * descriptionUrl, share_title and share_content only. It goes through a Parcel as eleven values in
 * a fixed order. Because equals ignores the other eight fields, two objects with different images,
 * URLs or counts still match, for example as keys in a HashSet.
 */
package cn.bravonix.housemoving.mode;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.talririx.bean.ShareModule;

/**
 * 推广分享Bean
 */
public class ShareInfoData implements Parcelable {

	/**
	 * Public and also reachable through getShareCount and setShareCount, so writes can come from
	 * either path.
	 */
	public int shareCount;
	private String share_image;
	private String share_title;
	private String share_url;
	private String share_content;
	private String descriptionUrl;
	private String contentUrl;
	private String op_title;

	private String op_image;

	private int shareFlag;
	private int right_share_btn;

	public int getShareCount() {
		return shareCount;
	}

	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	public String getShare_image() {
		return share_image;
	}

	public void setShare_image(String share_image) {
		this.share_image = share_image;
	}

	public String getShare_title() {
		return share_title;
	}


	public String getShare_content() {
		return share_content;
	}


	@Override
	public String toString() {
		// Leaves out op_title, op_image, shareFlag and right_share_btn, so log output does not
		// show those fields.
		return "ShareInfoData{shareCount=" + shareCount
				+ ", share_image='" + share_image
				+ "', share_title='" + share_title
				+ "', share_url='" + share_url
				+ "', share_content='" + share_content
				+ "', descriptionUrl='" + descriptionUrl
				+ "', contentUrl='" + contentUrl + "'}";
	}

	public void setRight_share_btn(int right_share_btn) {
		this.right_share_btn = right_share_btn;
	}

	public int getRight_share_btn() {
		return right_share_btn;
	}

	public void setShareFlag(int shareFlag) {
		this.shareFlag = shareFlag;
	}

	public int getShareFlag() {
		return shareFlag;
	}

	public void setOp_title(String op_title) {
		this.op_title = op_title;
	}

	public String getOp_title() {
		return op_title;
	}

	public void setOp_image(String op_image) {
		this.op_image = op_image;
	}
	public String getOp_image() {
		return op_image;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setDescriptionUrl(String descriptionUrl) {
		this.descriptionUrl = descriptionUrl;
	}

	public String getDescriptionUrl() {
		return descriptionUrl;
	}


	public void setShare_title(String share_title) {
		this.share_title = share_title;
	}

	public void setShare_content(String share_content) {
		this.share_content = share_content;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	/**
	 * Builds a new ShareModule on each call from the title, content, image and url.
	 * descriptionUrl, contentUrl, the op fields and the ints are not passed on, and null fields
	 * stay null in the module.
	 */
	public ShareModule getShareModule(){
		ShareModule module = new ShareModule();
		module.title = getShare_title();
		module.summary = getShare_content();
		module.imageUrl = getShare_image();
		module.targetUrl = getShare_url();
		return module;

	}

	/**
	 * Equality depends only on descriptionUrl, share_title and share_content. Unset fields,
	 * null and objects of other types are handled and compare as not equal where they differ.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ShareInfoData)) return false;
		ShareInfoData data = (ShareInfoData)o;
		return TextUtils.equals(this.descriptionUrl, data.descriptionUrl)
				&& TextUtils.equals(this.share_title, data.share_title)
				&&TextUtils.equals(this.share_content, data.share_content);
	}

	@Override
	public int hashCode() {
		// Uses the same three fields as equals, so equal objects get equal hashes, and a null
		// field counts as 0. Example: with only share_title set to "a", the steps give 0, then
		// 31*0+97 = 97, then 31*97+0 = 3007.
		int result = descriptionUrl != null ? descriptionUrl.hashCode() : 0;
		result = 31 * result + (share_title != null ? share_title.hashCode() : 0);
		result = 31 * result + (share_content != null ? share_content.hashCode() : 0);
		return result;
	}

	public ShareInfoData() {
	}

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order must match the Parcel constructor field for field: shareCount, then eight
		// strings, then shareFlag and right_share_btn. Inserting a field in only one of the two
		// places shifts every later read.
		dest.writeInt(this.shareCount);
		dest.writeString(this.share_image);
		dest.writeString(this.share_title);
		dest.writeString(this.share_url);
		dest.writeString(this.share_content);
		dest.writeString(this.descriptionUrl);
		dest.writeString(this.contentUrl);
		dest.writeString(this.op_title);
		dest.writeString(this.op_image);
		dest.writeInt(this.shareFlag);
		dest.writeInt(this.right_share_btn);
	}
	protected ShareInfoData(Parcel in) {
		this.shareCount = in.readInt();
		this.share_image = in.readString();
		this.share_title = in.readString();
		this.share_url = in.readString();
		this.share_content = in.readString();
		this.descriptionUrl = in.readString();
		this.contentUrl = in.readString();
		this.op_title = in.readString();
		this.op_image = in.readString();
		this.shareFlag = in.readInt();
		this.right_share_btn = in.readInt();
	}
	public static final Parcelable.Creator<ShareInfoData> CREATOR = new Parcelable.Creator<ShareInfoData>() {
		@Override
		public ShareInfoData createFromParcel(Parcel source) {
			return new ShareInfoData(source);
		}

		@Override
		public ShareInfoData[] newArray(int size) {
			return new ShareInfoData[size];
		}
	};
}
