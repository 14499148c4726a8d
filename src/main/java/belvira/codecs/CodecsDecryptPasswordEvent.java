package belvira.codecs;

import belvira.L_ERROR;
import belvira.LeadEvent;

/**
 * Event arguments for DecryptPassword event, of RasterCodecs class.
 *
 */
public class CodecsDecryptPasswordEvent extends LeadEvent
{
	// Gives a way to supply the password of an encrypted file.

	private static final long serialVersionUID = 3283409249936967987L;

	private boolean _cancel;
	private String _fileName;
	private String _password;

	/**
	 * Constructor.
	 *
	 * @param source source
	 */
	public CodecsDecryptPasswordEvent(Object source)
	{
		super(source);
	}

	/**
	 * Indicates if the operation is cancelled.
	 */
	public boolean getCancel()
	{
		return _cancel;
	}

	/**
	 * The file name which caused the event to be raised
	 */
	public String getFileName()
	{
		return _fileName;
	}

	/**
	 * Gets the password used to decrypt the file into the first element of the given array.
	 *
	 */
	public int getPassword(String[] password)
	{
		// The caller's array must have at least one element. The result is always SUCCESS, and the
		// slot is null if no password was set.
		password[0] = _password;
		return L_ERROR.SUCCESS.getValue();
	}

	public void init(String fileName)
	{
		// Resets the cancel flag and file name only. A password left from an earlier raise stays
		// in place when the event is reused.
		_cancel = false;
		_fileName = fileName;
	}

	/**
	 * Sets or resets the Cancel property
	 *
	 */
	public void setCancel(boolean value)
	{
		_cancel = value;
	}

	/**
	 * Sets the password used to decrypt the file.
	 *
	 */
	public void setPassword(String value)
	{
		_password = value;
	}

	public String getPassword() {
		return _password;
	}

}
