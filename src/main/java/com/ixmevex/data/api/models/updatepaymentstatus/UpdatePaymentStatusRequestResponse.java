package com.ixmevex.data.api.models.updatepaymentstatus;

import d.g.d.w.c_2;

/**
 * Top-level wrapper around a single UpdatePaymentStatusItem and the request outcome.
 */
public class UpdatePaymentStatusRequestResponse{
	@c_2("data")
	private UpdatePaymentStatusItem data;

	/**
	 * Primitive boolean, so it reads false until set, never null.
	 */
	@c_2("success")
	private boolean success;

	@c_2("refid")
	private String refid;

	@c_2("message")
	private String message;

	@c_2("status")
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
		// data is printed through its own toString. A null data prints as 'null' inside the
		// quotes.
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
