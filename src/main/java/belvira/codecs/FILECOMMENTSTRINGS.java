/*
 * Internal record pairing a string with an integer length kept separately.
 */
package belvira.codecs;

import belvira.internal.IsInternal;

@IsInternal
public class FILECOMMENTSTRINGS {
    public int uLength;
    public String pString;
}
