package belvira.codecs;

import java.util.Map;

/**
 * Contains settings that define the decryption options.
 *
 */
public class CodecsDecryptOptions {

	/**
	 * The password is kept in the owner's load settings, so it applies to loads through that
	 * owner, not to this object alone.
	 */
	private CodecsOptions _owner;

    /**
     * Initializes a new instance of this class.
     *
     * @param options The CodecsOptions object that this object belongs to
     */
	public CodecsDecryptOptions(CodecsOptions options) {
		_owner = options;
	}

	/**
	 * Gets the password required to decrypt the file.
	 *
	 * @return A string representing the password.
	 */
	public String getPassword() {
		return _owner.getThreadData().pThreadLoadSettings.DecryptOptions.pszPassword;
	}

	/**
	 * Reads all load options from a dictionary of key-value string pairs.
	 *
	 * @param pairs The key and value settings
	 */
	public void readXml(Map<String, String> pairs) {
		// The current password is passed along with the key; the key must match the one written by
		// writeXml.
		setPassword(CodecsOptionsSerializer.readOption(pairs, "Decrypt.Password", getPassword()));
	}

	/**
	 * Sets the password required to decrypt the file.
	 *
	 * @param value A string representing the password.
	 */
	public void setPassword(String value) {
		// A null value is stored as is.
		_owner.getThreadData().pThreadLoadSettings.DecryptOptions.pszPassword = value;
	}

    /**
     * Writes all load options as a dictionary of key-value string pairs.
     *
     * @param pairs The key and value settings
     */
	public void writeXml(Map<String, String> pairs) {
		CodecsOptionsSerializer.writeOption(pairs, "Decrypt.Password", getPassword());
	}

}
