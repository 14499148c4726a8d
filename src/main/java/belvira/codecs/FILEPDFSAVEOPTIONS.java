/*
 * Public mutable fields for PDF save settings: owner and user passwords, encryption flags and a
 * 128-bit switch.
 */
package belvira.codecs;

import belvira.internal.IsInternal;

@IsInternal
@SuppressWarnings("serial")
public class FILEPDFSAVEOPTIONS {
	public int uStructSize;
	public String szOwnerPassword;
	public String szUserPassword;
	public int dwEncryptFlags;
	public boolean b128bit;
}
