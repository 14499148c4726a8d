/*
 * Maps named JSON keys to one model per extracted field. The annotations are needed because keys
 * such as "Account Number" contain spaces and cannot be Java names. IBAN and MICR reuse the Issuer
 * type, and only those two fields have setters, so they alone can be replaced after parsing.
 */
package com.ixmevex.data.api.models.textoperations;

import com.google.gson.annotations.SerializedName;

public class Fields{

	/**
	 * Gson matches this key exactly, including the space and case, so any other spelling in the
	 * JSON leaves the field null.
	 */
	@SerializedName("Account Number")
	private AccountNumber accountNumber;

	@SerializedName("Amount")
	private Amount amount;

	@SerializedName("Bottom Account Number")
	private BottomAccountNumber bottomAccountNumber;

	@SerializedName("Cheque Number")
	private ChequeNumber chequeNumber;

	@SerializedName("Date")
	private Date date;

	@SerializedName("Receiver")
	private Receiver receiver;

	@SerializedName("Issuer")
	private Issuer issuer;

	/**
	 * This parses into Issuer, so an IBAN value carries the same boundingBox, confidence, page,
	 * text, type and valueString as the issuer.
	 */
	@SerializedName("IBAN")
	private Issuer iban;

	@SerializedName("MICR")
	private Issuer micr;

	public AccountNumber getAccountNumber(){
		return accountNumber;
	}

	public Amount getAmount(){
		return amount;
	}

	public BottomAccountNumber getBottomAccountNumber(){
		return bottomAccountNumber;
	}

	public ChequeNumber getChequeNumber(){
		return chequeNumber;
	}

	public Date getDate(){
		return date;
	}

	public Issuer getIban() {
		return iban;
	}

	public Issuer getIssuer() {
		return issuer;
	}

	public Issuer getMicr() {
		return micr;
	}

	public Receiver getReceiver(){
		return receiver;
	}

	/**
	 * Stores the given object itself, so later changes to it show through getIban.
	 */
	public void setIban(Issuer iban) {
		this.iban = iban;
	}

	public void setMicr(Issuer micr) {
		this.micr = micr;
	}
}
