/*
 * Gson envelope for an update-payment-status reply: a nested UpdatePaymentStatusItem under "data"
 * plus success, refid, message and status. toString wraps each value in quotes and embeds data
 * through that item's own toString.
 */
package com.ixmevex.data.api.models.updatepaymentstatus;

import com.google.gson.annotations.SerializedName;

public class UpdatePaymentStatusRequestResponse{
	@SerializedName("data")
	private UpdatePaymentStatusItem data;

	/**
	 * A primitive boolean keeps its default of false when the JSON omits "success" or gives it as
	 * null, so a missing key reads the same as an explicit failure.
	 */
	@SerializedName("success")
	private boolean success;

	@SerializedName("refid")
	private String refid;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private String status;

	public UpdatePaymentStatusItem getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public String getRefid() {
		return refid;
	}

	public String getStatus() {
		return status;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setData(UpdatePaymentStatusItem data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setRefid(String refid) {
		this.refid = refid;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	@Override
	public String toString(){
		return 
				"Response{" + 
						"data = '" + data + '\'' + 
						",success = '" + success + '\'' + 
						",refid = '" + refid + '\'' + 
						",message = '" + message + '\'' + 
						",status = '" + status + '\'' + 
						"}";
	}
}
