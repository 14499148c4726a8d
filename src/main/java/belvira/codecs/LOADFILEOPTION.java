package belvira.codecs;

import belvira.internal.IsInternal;

/**
 * The general load settings: flags and the filter data of an optimized load.
 */
@IsInternal
public class LOADFILEOPTION {
    public int Flags;
    public int Flags2;
    public int nFilter;
    public long pFilterData;
    public long uFilterDataSize;
}
