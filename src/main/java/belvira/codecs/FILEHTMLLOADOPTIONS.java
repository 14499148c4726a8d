/*
 * Internal record of structure size, engine number, JavaScript switch and domain whitelist string.
 */
package belvira.codecs;

import belvira.internal.IsInternal;

@IsInternal
public class FILEHTMLLOADOPTIONS {
	public int uStructSize;
	public int HtmlEngine;
	public boolean bEnableJS;
	public String szDomainWhitelist;
}
