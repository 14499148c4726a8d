package belvira.codecs;

import belvira.internal.IsInternal;

/**
 * The general save settings: flags and the size and depth of a stamp (thumbnail) written with the image.
 */
@IsInternal
public class SAVEFILEOPTION {
    public int Flags;
    public int StampBits;
    public int StampWidth;
    public int StampHeight;
}
