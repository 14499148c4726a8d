/*
 * Internal record holding a 64-bit handle value, flags and a password string.
 */
package belvira.codecs;

import belvira.internal.IsInternal;

@IsInternal
public class FILEDECRYPTOPTIONS {

    public long pRasterCodecsThunkHandle;
    public int uFlags;
    public String pszPassword="";

}
