package cn.bravonix.housemoving.newlevel.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the invoice confirmation dialog: a label and the value entered for it. Parcelable so
 * the rows travel in the dialog's arguments.
 */
public class InvoiceConfirmBean implements Parcelable {

    private String title;
    private String content;

    public InvoiceConfirmBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    protected InvoiceConfirmBean(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
    }

    public static final Creator<InvoiceConfirmBean> CREATOR = new Creator<InvoiceConfirmBean>() {
        @Override
        public InvoiceConfirmBean createFromParcel(Parcel source) {
            return new InvoiceConfirmBean(source);
        }

        @Override
        public InvoiceConfirmBean[] newArray(int size) {
            return new InvoiceConfirmBean[size];
        }
    };
}
