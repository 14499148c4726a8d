package belvira.codecs;

import belvira.internal.IsInternal;

/**
 * The load settings of RTF files: flags and the page background color (COLORREF).
 */
@IsInternal
public class FILERTFOPTIONS {
    public int uStructSize;
    public int uFlags;
    public int crBackColor;
}
