/*
 * Wraps a natively allocated PDF-options record behind a raw pointer, so the Java object holds no
 * copy of the values. Each getter and setter hands that pointer to a zenvitecJNI accessor for one
 * field. Enum-typed fields cross as integers, converted with swigToEnum on read and swigValue on
 * write, and nested records come back as non-owning wrappers. The swigCMemOwn flag decides whether
 * delete, which finalize also calls, frees the native memory. After delete the pointer is 0, and
 * later accessor calls pass that 0 on.
 */
package zenvitec;

public class DOCWRTPDFOPTIONS {
  /**
   * Address of the native record, or 0 once deleted.
   */
  private long swigCPtr;
  /**
   * True when delete must free the native record; it is public and can be changed from outside the
   * class.
   */
  public boolean swigCMemOwn;

  /**
   * Adopts an existing native pointer without allocating anything. Pass true only if this wrapper
   * is to free it, otherwise two owners each free it or none does.
   */
  public DOCWRTPDFOPTIONS(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Yields 0 for null, which lets setters such as setOptions accept null without a
   * NullPointerException here.
   */
  public static long getCPtr(DOCWRTPDFOPTIONS obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the garbage collector finalizes the wrapper, so an owned record is freed even
   * if delete was never called. The annotation silences the deprecation warning on overriding
   * finalize.
   */
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the owner flag is cleared before the native free and the pointer
   * is zeroed after it. A second call, from code or from finalize, therefore finds 0 and does
   * nothing, and a non-owning wrapper only forgets its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        zenvitecJNI.delete_DOCWRTPDFOPTIONS(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Flag-like fields are plain ints read straight from the native record with no conversion to
   * boolean, so any integer the record holds comes back unchanged.
   */
  public int getBAnnotationsEnabled() {
    return zenvitecJNI.DOCWRTPDFOPTIONS_bAnnotationsEnabled_get(swigCPtr, this);
  }

  public int getBAssemblyEnabled() {
    return zenvitecJNI.DOCWRTPDFOPTIONS_bAssemblyEnabled_get(swigCPtr, this);
  }

  public int getBCenterWindow() {
    return zenvitecJNI.DOCWRTPDFOPTIONS_bCenterWindow_get(swigCPtr, this);
  }

  public int getBCopyEnabled() {
    return zenvitecJNI.DOCWRTPDFOPTIONS_bCopyEnabled_get(swigCPtr, this);
  }

  public int getBDisplayDocTitle() {
    return zenvitecJNI.DOCWRTPDFOPTIONS_bDisplayDocTitle_get(swigCPtr, this);
  }

  public int getBEditEnabled() {
    return zenvitecJNI.DOCWRTPDFOPTIONS_bEditEnabled_get(swigCPtr, this);
  }

  public int getBFitWindow() {
    return zenvitecJNI.DOCWRTPDFOPTIONS_bFitWindow_get(swigCPtr, this);
  }

  public int getBHideMenubar() {
    return zenvitecJNI.DOCWRTPDFOPTIONS_bHideMenubar_get(swigCPtr, this);
  }

  public int getBHideToolbar() {
    return zenvitecJNI.DOCWRTPDFOPTIONS_bHideToolbar_get(swigCPtr, this);
  }

  public int getBHideWindowUI() {
    return zenvitecJNI.DOCWRTPDFOPTIONS_bHideWindowUI_get(swigCPtr, this);
  }

  public int getBHighQualityPrintEnabled() {
    return zenvitecJNI.DOCWRTPDFOPTIONS_bHighQualityPrintEnabled_get(swigCPtr, this);
  }

  public int getBImageOverText() {
    return zenvitecJNI.DOCWRTPDFOPTIONS_bImageOverText_get(swigCPtr, this);
  }

  public int getBLinearized() {
    return zenvitecJNI.DOCWRTPDFOPTIONS_bLinearized_get(swigCPtr, this);
  }

  public int getBPrintEnabled() {
    return zenvitecJNI.DOCWRTPDFOPTIONS_bPrintEnabled_get(swigCPtr, this);
  }

  public int getBProtected() {
    return zenvitecJNI.DOCWRTPDFOPTIONS_bProtected_get(swigCPtr, this);
  }

  public DOCWRTCOLORIMGCOMP getColorImgCompression() {
    return DOCWRTCOLORIMGCOMP.swigToEnum(zenvitecJNI.DOCWRTPDFOPTIONS_ColorImgCompression_get(swigCPtr, this));
  }

  public double getDXCoordinate() {
    return zenvitecJNI.DOCWRTPDFOPTIONS_dXCoordinate_get(swigCPtr, this);
  }

  public double getDYCoordinate() {
    return zenvitecJNI.DOCWRTPDFOPTIONS_dYCoordinate_get(swigCPtr, this);
  }

  public double getDZoomPercent() {
    return zenvitecJNI.DOCWRTPDFOPTIONS_dZoomPercent_get(swigCPtr, this);
  }

  /**
   * Maps the native integer through swigToEnum, so an integer matching neither encryption constant
   * throws IllegalArgumentException instead of returning null.
   */
  public DOCWRTPDFENCRYPTIONMODE getEncryptionMode() {
    return DOCWRTPDFENCRYPTIONMODE.swigToEnum(zenvitecJNI.DOCWRTPDFOPTIONS_EncryptionMode_get(swigCPtr, this));
  }

  public DOCWRTFONTEMBED getFontEmbed() {
    return DOCWRTFONTEMBED.swigToEnum(zenvitecJNI.DOCWRTPDFOPTIONS_FontEmbed_get(swigCPtr, this));
  }

  public int getNInitialPage() {
    return zenvitecJNI.DOCWRTPDFOPTIONS_nInitialPage_get(swigCPtr, this);
  }

  public int getNQualityFactor() {
    return zenvitecJNI.DOCWRTPDFOPTIONS_nQualityFactor_get(swigCPtr, this);
  }

  public DOCWRT1BITIMGCOMP getOneBitCompression() {
    return DOCWRT1BITIMGCOMP.swigToEnum(zenvitecJNI.DOCWRTPDFOPTIONS_OneBitCompression_get(swigCPtr, this));
  }

  /**
   * Returns a wrapper with ownership false over the nested options record, so deleting it never
   * frees memory, and a 0 pointer from native gives null. Each call builds a new wrapper.
   */
  public DOCWRTOPTIONS getOptions() {
    long cPtr = zenvitecJNI.DOCWRTPDFOPTIONS_Options_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DOCWRTOPTIONS(cPtr, false);
  }

  public DOCWRTPAGEFITTYPE getPageFitType() {
    return DOCWRTPAGEFITTYPE.swigToEnum(zenvitecJNI.DOCWRTPDFOPTIONS_PageFitType_get(swigCPtr, this));
  }

  public DOCWRTPAGELAYOUTTYPE getPageLayoutType() {
    return DOCWRTPAGELAYOUTTYPE.swigToEnum(zenvitecJNI.DOCWRTPDFOPTIONS_PageLayoutType_get(swigCPtr, this));
  }

  public DOCWRTPAGEMODETYPE getPageModeType() {
    return DOCWRTPAGEMODETYPE.swigToEnum(zenvitecJNI.DOCWRTPDFOPTIONS_PageModeType_get(swigCPtr, this));
  }

  /**
   * Same pattern as getOptions: a non-owning wrapper, or null when the native pointer is 0.
   */
  public DOCWRTPDFBOOKMARK getPdfBookmark() {
    long cPtr = zenvitecJNI.DOCWRTPDFOPTIONS_PdfBookmark_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DOCWRTPDFBOOKMARK(cPtr, false);
  }

  public DOCWRTPDFPROFILE getPdfProfile() {
    return DOCWRTPDFPROFILE.swigToEnum(zenvitecJNI.DOCWRTPDFOPTIONS_PdfProfile_get(swigCPtr, this));
  }

  public long getUFlags() {
    return zenvitecJNI.DOCWRTPDFOPTIONS_uFlags_get(swigCPtr, this);
  }

  public void setBAnnotationsEnabled(int value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_bAnnotationsEnabled_set(swigCPtr, this, value);
  }

  public void setBAssemblyEnabled(int value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_bAssemblyEnabled_set(swigCPtr, this, value);
  }

  public void setBCenterWindow(int value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_bCenterWindow_set(swigCPtr, this, value);
  }

  public void setBCopyEnabled(int value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_bCopyEnabled_set(swigCPtr, this, value);
  }

  public void setBDisplayDocTitle(int value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_bDisplayDocTitle_set(swigCPtr, this, value);
  }

  public void setBEditEnabled(int value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_bEditEnabled_set(swigCPtr, this, value);
  }

  public void setBFitWindow(int value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_bFitWindow_set(swigCPtr, this, value);
  }

  public void setBHideMenubar(int value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_bHideMenubar_set(swigCPtr, this, value);
  }

  public void setBHideToolbar(int value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_bHideToolbar_set(swigCPtr, this, value);
  }

  public void setBHideWindowUI(int value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_bHideWindowUI_set(swigCPtr, this, value);
  }

  public void setBHighQualityPrintEnabled(int value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_bHighQualityPrintEnabled_set(swigCPtr, this, value);
  }

  public void setBImageOverText(int value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_bImageOverText_set(swigCPtr, this, value);
  }

  public void setBLinearized(int value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_bLinearized_set(swigCPtr, this, value);
  }

  public void setBPrintEnabled(int value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_bPrintEnabled_set(swigCPtr, this, value);
  }

  public void setBProtected(int value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_bProtected_set(swigCPtr, this, value);
  }

  /**
   * Writes the constant's integer; a null argument throws NullPointerException at
   * value.swigValue() before any native call.
   */
  public void setColorImgCompression(DOCWRTCOLORIMGCOMP value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_ColorImgCompression_set(swigCPtr, this, value.swigValue());
  }

  public void setDXCoordinate(double value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_dXCoordinate_set(swigCPtr, this, value);
  }

  public void setDYCoordinate(double value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_dYCoordinate_set(swigCPtr, this, value);
  }

  public void setDZoomPercent(double value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_dZoomPercent_set(swigCPtr, this, value);
  }

  /**
   * Stores the encryption constant's integer, the same number that getEncryptionMode maps back
   * through swigToEnum.
   */
  public void setEncryptionMode(DOCWRTPDFENCRYPTIONMODE value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_EncryptionMode_set(swigCPtr, this, value.swigValue());
  }

  public void setFontEmbed(DOCWRTFONTEMBED value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_FontEmbed_set(swigCPtr, this, value.swigValue());
  }

  public void setNInitialPage(int value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_nInitialPage_set(swigCPtr, this, value);
  }

  public void setNQualityFactor(int value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_nQualityFactor_set(swigCPtr, this, value);
  }

  public void setOneBitCompression(DOCWRT1BITIMGCOMP value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_OneBitCompression_set(swigCPtr, this, value.swigValue());
  }

  /**
   * Passes both the nested record's pointer (0 for null, via getCPtr) and the wrapper itself to
   * the native setter.
   */
  public void setOptions(DOCWRTOPTIONS value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_Options_set(swigCPtr, this, DOCWRTOPTIONS.getCPtr(value), value);
  }

  public void setPageFitType(DOCWRTPAGEFITTYPE value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_PageFitType_set(swigCPtr, this, value.swigValue());
  }

  public void setPageLayoutType(DOCWRTPAGELAYOUTTYPE value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_PageLayoutType_set(swigCPtr, this, value.swigValue());
  }

  public void setPageModeType(DOCWRTPAGEMODETYPE value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_PageModeType_set(swigCPtr, this, value.swigValue());
  }

  public void setPdfBookmark(DOCWRTPDFBOOKMARK value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_PdfBookmark_set(swigCPtr, this, DOCWRTPDFBOOKMARK.getCPtr(value), value);
  }

  public void setPdfProfile(DOCWRTPDFPROFILE value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_PdfProfile_set(swigCPtr, this, value.swigValue());
  }

  public void setUFlags(long value) {
    zenvitecJNI.DOCWRTPDFOPTIONS_uFlags_set(swigCPtr, this, value);
  }

  /**
   * Allocates a fresh native record and owns it, so delete or finalization frees it.
   */
  public DOCWRTPDFOPTIONS() {
    this(zenvitecJNI.new_DOCWRTPDFOPTIONS(), true);
  }

}
