/*
 * Holds one invoice request (amount, title, details, recipient name, phone and address, submission
 * time, review status and shipping info) as a Parcelable, so it can be passed between Android
 * components. The only constructor rebuilds an instance from a Parcel. writeToParcel emits the
 * same thirteen fields in the same order, so the two must be edited together. The getters and
 * setters only expose the fields.
 */
package cn.bravonix.housemoving.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceInfo implements Parcelable{

    /**
     * 开票id
     */
    private int id;
    /**
     * 用户id
     */
    private int uid;
    /**
     * 发票金额
     */
    private String invoiceMoney;
    /**
     * 发票抬头
     */
    private String invoiceName;
    /**
     * 发票明细
     */
    private String invoiceDetail;
    /**
     * 收件人名字
     */
    private String receiverName;
    /**
     * 联系电话
     */
    private String receiverPhone;
    /**
     * 收件人地址
     */
    private String receiverAddress;
    /**
     * 提交时间
     */
    private String time;

    /**
     * 订单状态{0:待审核，1:审核通过,2:已邮寄,3:审核驳回}
     */
    private int iStatus;

    /**
     * Text form of the status, held next to the numeric iStatus; the two are set independently and
     * nothing here keeps them in step.
     */
    private String Status;

    /**
     * 发票信息
     */
    private String expressInfo;

    /**
     * 运单号
     */
    private String iNumber;

    /**
     * Reads fields in exactly the order writeToParcel wrote them: two ints, seven strings, one
     * int, then three strings. A mismatch in order or type would shift every later field and
     * corrupt the copy.
     */
    protected InvoiceInfo(Parcel in) {
        id = in.readInt();
        uid = in.readInt();
        invoiceMoney = in.readString();
        invoiceName = in.readString();
        invoiceDetail = in.readString();
        receiverName = in.readString();
        receiverPhone = in.readString();
        receiverAddress = in.readString();
        time = in.readString();
        iStatus = in.readInt();
        Status = in.readString();
        expressInfo = in.readString();
        iNumber = in.readString();
    }


    /**
     * Android uses this to rebuild instances from a Parcel, and newArray to allocate typed arrays;
     * it must stay public, static and named CREATOR for the framework to find it.
     */
    public static final Creator<InvoiceInfo> CREATOR = new Creator<InvoiceInfo>() {
        @Override
        public InvoiceInfo createFromParcel(Parcel in) {
            return new InvoiceInfo(in);
        }

        @Override
        public InvoiceInfo[] newArray(int size) {
            return new InvoiceInfo[size];
        }
    };

    public String getExpressInfo() {
        return expressInfo;
    }

    public int getId() {
        return id;
    }

    public String getInvoiceDetail() {
        return invoiceDetail;
    }

    public String getInvoiceMoney() {
        return invoiceMoney;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getStatus() {
        return Status;
    }

    public String getTime() {
        return time;
    }

    public int getUid() {
        return uid;
    }

    public String getiNumber() {
        return iNumber;
    }

    public int getiStatus() {
        return iStatus;
    }

    public void setExpressInfo(String expressInfo) {
        this.expressInfo = expressInfo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInvoiceDetail(String invoiceDetail) {
        this.invoiceDetail = invoiceDetail;
    }

    public void setInvoiceMoney(String invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setiNumber(String iNumber) {
        this.iNumber = iNumber;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Null strings are allowed: writeString records null and readString gives it back, so unset
     * fields survive the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(uid);
        dest.writeString(invoiceMoney);
        dest.writeString(invoiceName);
        dest.writeString(invoiceDetail);
        dest.writeString(receiverName);
        dest.writeString(receiverPhone);
        dest.writeString(receiverAddress);
        dest.writeString(time);
        dest.writeInt(iStatus);
        dest.writeString(Status);
        dest.writeString(expressInfo);
        dest.writeString(iNumber);
    }
}
