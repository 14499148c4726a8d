/*
 * Plain carrier passed to the native hole punch call. runCommand fills in the limits, flags and
 * location from the command and may set _pBitmapRegion; _leadregion is read back after a
 * successful call.
 */
package belvira.imageprocessing.core;

public class HolePunchStruct {
   public int _uFlags;
   public int _iMinHoleCount;
   public int _iMaxHoleCount;
   public int _iMinHoleWidth;
   public int _iMinHoleHeight;
   public int _iMaxHoleWidth;
   public int _iMaxHoleHeight;
   public int _iLocation;
   public long _pBitmapRegion;
   public long _hRgn;

   public long _leadregion;

   /**
    * Every field starts at zero, which runCommand treats as meaning no handle.
    */
   public HolePunchStruct() {
      _uFlags = 0;
      _iMinHoleCount = 0;
      _iMaxHoleCount = 0;
      _iMinHoleWidth = 0;
      _iMinHoleHeight = 0;
      _iMaxHoleWidth = 0;
      _iMaxHoleHeight = 0;
      _iLocation = 0;
      _pBitmapRegion = 0;
      _hRgn = 0;

      _leadregion = 0;
   }
}
