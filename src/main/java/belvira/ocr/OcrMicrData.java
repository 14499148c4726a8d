/*
 * Holds the fields read from a check's MICR line: five strings (auxiliary, routing, account, check
 * number, amount), each with a begin and end index, plus one EPC character and its index. The
 * constructor sets every index to -1 and every string to empty. The getters and setters read and
 * write single fields with no checks. equals, hashCode and toString each cover all seventeen
 * fields, so a new field must be added to all three to keep them consistent.
 */
package belvira.ocr;

import java.util.Objects;

/**
 * Stores zone data extracted from a Check Reading Zone
 */
public class OcrMicrData
{
	
	/**
	 * Setters accept any int, so nothing here keeps begin at or below end, or keeps an index at or
	 * above -1.
	 */
	private int _auxiliaryBegin;
	private int _auxiliaryEnd;
	private int _epcIndex;
	private int _routingBegin;
	private int _routingEnd;
	private int _accountBegin;
	private int _accountEnd;
	private int _checkNumberBegin;
	private int _checkNumberEnd;
	private int _amountBegin;
	private int _amountEnd;
	private String _auxiliary;
	private String _routing;
	private String _account;
	private String _checkNumber;
	private String _amount;
	/**
	 * Defaults to the character '\0' and hashes as 0, matching the empty strings.
	 */
	private char _epc;

	@Override
	/**
	 * Compares the OcrMicrData object
	 * @param obj	The OcrMicrData object to be used in the comparison
	 *
	 */
	public boolean equals(Object obj)
	{
		// Comparing the exact class instead of using instanceof means a subclass instance never
		// equals an OcrMicrData, which keeps equals symmetric.
		if (obj == null || obj.getClass()!= OcrMicrData.class)
		{
			return false;
		}
		OcrMicrData micrData = (OcrMicrData)obj;

		// Objects.equals lets two null strings compare equal, but an empty string never equals
		// null, so a field cleared with setAccount(null) differs from a fresh object.
		return
			((micrData._auxiliaryBegin == _auxiliaryBegin) &&
			(micrData._auxiliaryEnd == _auxiliaryEnd) &&
			(micrData._epcIndex == _epcIndex) &&
			(micrData._routingBegin == _routingBegin) &&
			(micrData._routingEnd == _routingEnd) &&
			(micrData._accountBegin == _accountBegin) &&
			(micrData._accountEnd == _accountEnd) &&
			(micrData._checkNumberBegin == _checkNumberBegin) &&
			(micrData._checkNumberEnd == _checkNumberEnd) &&
			(micrData._amountBegin == _amountBegin) &&
			(micrData._amountEnd == _amountEnd) &&
			Objects.equals(micrData._auxiliary, _auxiliary) &&
			(micrData._epc == _epc) &&
			Objects.equals(micrData._routing, _routing) &&
			Objects.equals(micrData._account, _account) &&
			Objects.equals(micrData._checkNumber, _checkNumber) &&
			Objects.equals(micrData._amount, _amount));
	}
	
	/**
	 * Gets the Account number
	 */
	public String getAccount(){
		return _account;
	}

	public int getAccountBegin(){
		return _accountBegin;
	}

	public int getAccountEnd(){
		return _accountEnd;
	}

	public String getAmount(){
		return _amount;
	}

	public int getAmountBegin(){
		return _amountBegin;
	}

	public int getAmountEnd(){
		return _amountEnd;
	}

	public String getAuxiliary(){
		return _auxiliary;
	}

	public int getAuxiliaryBegin(){
		return _auxiliaryBegin;
	}

	public int getAuxiliaryEnd(){
		return _auxiliaryEnd;
	}

	public String getCheckNumber(){
		return _checkNumber;
	}

	public int getCheckNumberBegin(){
		return _checkNumberBegin;
	}

	public int getCheckNumberEnd(){
		return _checkNumberEnd;
	}

	public char getEpc(){
		return _epc;
	}

	public int getEpcIndex(){
		return _epcIndex;
	}

	public String getRouting(){
		return _routing;
	}

	public int getRoutingBegin(){
		return _routingBegin;
	}

	public int getRoutingEnd(){
		return _routingEnd;
	}

	@Override
	public int hashCode()
	{
		// Integer hash codes are the values themselves, so for a default object the eleven indexes
		// add up to -11, and the empty strings and '\0' add 0, giving -11. Plain addition ignores
		// order, so swapping routingBegin and routingEnd keeps the hash while equals fails; that
		// is allowed. Large sums wrap silently.
		int h = Integer.valueOf(_auxiliaryBegin).hashCode();
		h += Integer.valueOf(_auxiliaryEnd).hashCode();
		h += Integer.valueOf(_epcIndex).hashCode();
		h += Integer.valueOf(_routingBegin).hashCode();
		h += Integer.valueOf(_routingEnd).hashCode();
		h += Integer.valueOf(_accountBegin).hashCode();
		h += Integer.valueOf(_accountEnd).hashCode();
		h += Integer.valueOf(_checkNumberBegin).hashCode();
		h += Integer.valueOf(_checkNumberEnd).hashCode();
		h += Integer.valueOf(_amountBegin).hashCode();
		h += Integer.valueOf(_amountEnd).hashCode();
		// A null string field hashes to 0, as equals allows null strings.
		// The constructor sets them to empty strings.
		h += Objects.hashCode(_auxiliary);
		h += Character.valueOf(_epc).hashCode();
		h += Objects.hashCode(_routing);
		h += Objects.hashCode(_account);
		h += Objects.hashCode(_checkNumber);
		h += Objects.hashCode(_amount);

		return h;
	}

	/**
	 * Sets the Account number
	 */
	public void setAccount(String value){
		_account = value;
	}

	public void setAccountBegin(int value){
		_accountBegin = value;
	}

	public void setAccountEnd(int value){
		_accountEnd = value;
	}

	public void setAmount(String value){
		_amount = value;
	}

	public void setAmountBegin(int value){
		_amountBegin = value;
	}

	public void setAmountEnd(int value){
		_amountEnd = value;
	}

	public void setAuxiliary(String value){
		_auxiliary = value;
	}

	public void setAuxiliaryBegin(int value){
		_auxiliaryBegin = value;
	}

	public void setAuxiliaryEnd(int value){
		_auxiliaryEnd = value;
	}

	public void setCheckNumber(String value){
		_checkNumber = value;
	}

	public void setCheckNumberBegin(int value){
		_checkNumberBegin = value;
	}

	public void setCheckNumberEnd(int value){
		_checkNumberEnd = value;
	}

	public void setEpc(char value){
		_epc = value;
	}

	public void setEpcIndex(int value){
		_epcIndex = value;
	}

	public void setRouting(String value){
		_routing = value;
	}

	public void setRoutingBegin(int value){
		_routingBegin = value;
	}

	public void setRoutingEnd(int value){
		_routingEnd = value;
	}

	/**
	 * Gets the MICR information
	 */
	public String toString()
	{
		// Prints the eleven indexes first, then auxiliary, EPC, routing, account, check number and
		// amount, each followed by a space, so the result always ends in a space. A null string
		// prints as "null".
		String b;
		b = _auxiliaryBegin + " ";
		b += _auxiliaryEnd + " ";
		b += _epcIndex + " ";
		b += _routingBegin + " ";
		b += _routingEnd + " ";
		b += _accountBegin + " ";
		b += _accountEnd + " ";
		b += _checkNumberBegin + " ";
		b += _checkNumberEnd + " ";
		b += _amountBegin + " ";
		b += _amountEnd + " ";
		b += _auxiliary + " ";
		b += _epc + " ";
		b += _routing + " ";
		b += _account + " ";
		b += _checkNumber + " ";
		b += _amount + " ";

		return b;
	}
	
	public OcrMicrData()
	{
		// Starting each index at -1 separates a field that was never set from one found at
		// position 0.
		_auxiliaryBegin = -1;
		_auxiliaryEnd = -1;
		_epcIndex = -1;
		_routingBegin = -1;
		_routingEnd = -1;
		_accountBegin = -1;
		_accountEnd = -1;
		_checkNumberBegin = -1;
		_checkNumberEnd = -1;
		_amountBegin = -1;
		_amountEnd = -1;
		_auxiliary = new String();
		_routing = new String();
		_account = new String();
		_checkNumber = new String();
		_amount = new String();
		_epc = '\0';	
	}
}
