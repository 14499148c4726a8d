/*
 * Holds one int flag word, an int length and three long values, all starting at zero.
 */
package belvira.imageprocessing.core;

//Smooth structure
public class SmoothStruct {
    public int _uFlags = 0;
    public int _iLength = 0;
    public long _bitmapRegion = 0;
    public long _rgn = 0;
    public long _leadregion = 0;
}
