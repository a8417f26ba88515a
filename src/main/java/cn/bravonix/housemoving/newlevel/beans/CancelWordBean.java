/*
 * Holds order-cancellation data that Gson fills from JSON: reason strings, a whole-number fee and
 * a tip text, each read from a key spelled like its field.
 */
package cn.bravonix.housemoving.newlevel.beans;

import java.util.List;

public class CancelWordBean {
	/**
	 * 取消原因
	 */
	private List<String> cancelReason;

	/**
	 * 取消费用
	 */
	private int fee;

	/**
	 * 取消提示
	 */
	private String tips;

	public List<String> getCancelReason() {
		return cancelReason;
	}

	
	/**
	 * An int, so a fractional JSON fee such as 5.5 fails to parse.
	 */
	public int getFee() {
		return fee;
	}

	public String getTips() {
		return tips;
	}

	public void setCancelReason(List<String> cancelReason) {
		this.cancelReason = cancelReason;
	}

	public void setFee(int fee) {
		this.fee = fee;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

}
