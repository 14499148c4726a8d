/*
 * Five public int settings with no behavior, read and written directly.
 */
package belvira;

import belvira.internal.IsInternal;

@IsInternal
public class TEMPFILEOPTIONS {
    public int uChunkMemSize;
    public int uFlags;
    public int uMaxMemSizePerFile;
    public int uMaxTotalMemSize;
    public int uMode;
}
