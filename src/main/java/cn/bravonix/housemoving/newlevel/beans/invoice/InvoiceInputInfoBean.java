/*
 * Holds the invoice form's fields as plain getters and setters, and lets Android pass them between
 * components as a Parcelable. writeToParcel and the Parcel constructor must list the fields in the
 * same order, because Parcel data carries no field names. The platform uses CREATOR to rebuild one
 * instance or an array of them.
 */
package cn.bravonix.housemoving.newlevel.beans.invoice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the user last entered on the invoice form, kept in ConfigUtils (INVOICE_INFO) so the form
 * is filled in next time. type 0 = personal, 1 = company; eInvoiceEnable 1 = electronic invoice
 * (sent to email), otherwise paper (sent to the postal address).
 */
public class InvoiceInputInfoBean implements Parcelable {

    private int type;
    private int eInvoiceEnable;
    private String iName;
    private String iDetail;
    private String companyId;
    private String name;
    private String phone;
    private String address;
    private String email;

    /**
     * A fresh bean has type 0 and eInvoiceEnable 0, which by the class rules means a personal,
     * paper invoice, and all its strings are null.
     */
    public InvoiceInputInfoBean() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int geteInvoiceEnable() {
        return eInvoiceEnable;
    }

    public void seteInvoiceEnable(int eInvoiceEnable) {
        this.eInvoiceEnable = eInvoiceEnable;
    }

    public String getiName() {
        return iName;
    }

    public void setiName(String iName) {
        this.iName = iName;
    }

    public String getiDetail() {
        return iDetail;
    }

    public void setiDetail(String iDetail) {
        this.iDetail = iDetail;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is type, eInvoiceEnable, then the seven strings from iName to email. A
        // new field must be written and read at the same spot, or every later field is read
        // shifted.
        dest.writeInt(this.type);
        dest.writeInt(this.eInvoiceEnable);
        // Parcel accepts null strings, so fields that were never set come back as null after the
        // round trip.
        dest.writeString(this.iName);
        dest.writeString(this.iDetail);
        dest.writeString(this.companyId);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.address);
        dest.writeString(this.email);
    }

    /**
     * Reads in exactly the write order above; it is reached through CREATOR.
     */
    protected InvoiceInputInfoBean(Parcel in) {
        this.type = in.readInt();
        this.eInvoiceEnable = in.readInt();
        this.iName = in.readString();
        this.iDetail = in.readString();
        this.companyId = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.address = in.readString();
        this.email = in.readString();
    }

    public static final Creator<InvoiceInputInfoBean> CREATOR = new Creator<InvoiceInputInfoBean>() {
        @Override
        public InvoiceInputInfoBean createFromParcel(Parcel source) {
            return new InvoiceInputInfoBean(source);
        }

        @Override
        public InvoiceInputInfoBean[] newArray(int size) {
            // The array's elements start as null until the platform fills them.
            return new InvoiceInputInfoBean[size];
        }
    };
}
