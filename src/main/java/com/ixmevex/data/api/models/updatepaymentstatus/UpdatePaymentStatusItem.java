package com.ixmevex.data.api.models.updatepaymentstatus;

import d.g.d.w.c_2;

/**
 * Every field is a String, so dates and result codes pass through unparsed. Unset fields stay
 * null.
 */
public class UpdatePaymentStatusItem {
	/**
	 * Each annotation string matches its field name exactly, including the lower-case d in
	 * paymentdate and the capital ID in transactionID.
	 */
	@c_2("paymentdate")
	private String paymentdate;

	@c_2("resultCode")
	private String resultCode;

	@c_2("resultMessage")
	private String resultMessage;

	@c_2("transactionID")
	private String transactionID;

	@c_2("paymentSource")
	private String paymentSource;

	@c_2("paymentRef")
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
