/*
 * Gson model for one payment-status record, held as six String fields that are each mapped to a
 * JSON key by @SerializedName and read or written through plain getters and setters. All values,
 * including the date and result code, stay as the raw text the JSON carried, and nothing here
 * parses or checks them. toString prints paymentdate, resultCode, resultMessage, transactionID and
 * paymentRef in single quotes under the label Data, and any null field prints as null.
 */
package com.ixmevex.data.api.models.updatepaymentstatus;

import com.google.gson.annotations.SerializedName;

public class UpdatePaymentStatusItem {
	/**
	 * The annotation fixes the lowercase JSON key, so renaming the Java field leaves the wire
	 * format unchanged.
	 */
	@SerializedName("paymentdate")
	private String paymentdate;

	@SerializedName("resultCode")
	private String resultCode;

	@SerializedName("resultMessage")
	private String resultMessage;

	@SerializedName("transactionID")
	private String transactionID;

	/**
	 * paymentSource is filled from JSON like the other fields but is not part of the toString
	 * output.
	 */
	@SerializedName("paymentSource")
	private String paymentSource;

	@SerializedName("paymentRef")
	private String paymentRef;

	public String getPaymentRef() {
		return paymentRef;
	}

	public String getPaymentSource() {
		return paymentSource;
	}

	public String getPaymentdate() {
		return paymentdate;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public String getTransactionID() {
		return transactionID;
	}

	public void setPaymentRef(String paymentRef) {
		this.paymentRef = paymentRef;
	}

	public void setPaymentSource(String paymentSource) {
		this.paymentSource = paymentSource;
	}

	public void setPaymentdate(String paymentdate) {
		this.paymentdate = paymentdate;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public void setTransactionID(String transactionID) {
		this.transactionID = transactionID;
	}

	@Override
	public String toString(){
		return 
				"Data{" + 
				"paymentdate = '" + paymentdate + '\'' + 
						",resultCode = '" + resultCode + '\'' + 
						",resultMessage = '" + resultMessage + '\'' + 
						",transactionID = '" + transactionID + '\'' + 
						",paymentRef = '" + paymentRef + '\'' + 
						"}";
	}
}
