/*
 * Exposes twenty int constants, each filled by one native getter call when the interface is
 * initialised, so the first read of any field runs all twenty getters.
 */
package zenvitec;

/**
 * Constants of the native document writer module: writer flags, editable-document formats and
 * the sizes of the native structures. Each value comes from the native layer when this interface
 * is initialised.
 */
public interface zenvitecConstants {
  /**
   * These are not compile-time constants, so they cannot be case labels in a switch and are not
   * inlined into other classes; each read returns the value fetched at initialisation.
   */
  public final static int DOCWRT_MODE_LEADOCR = zenvitecJNI.DOCWRT_MODE_LEADOCR_get();
  public final static int DOCWRT_FORCE_OPTIMIZEDFONTS = zenvitecJNI.DOCWRT_FORCE_OPTIMIZEDFONTS_get();
  public final static int DOCUMENTBUILDER_RTF = zenvitecJNI.DOCUMENTBUILDER_RTF_get();
  public final static int DOCUMENTBUILDER_DOCX = zenvitecJNI.DOCUMENTBUILDER_DOCX_get();
  public final static int DOCUMENTBUILDER_TEXT = zenvitecJNI.DOCUMENTBUILDER_TEXT_get();
  /**
   * The SIZEOF values come from the native layer and are not computed in Java, so they follow
   * whichever native library is loaded.
   */
  public final static int SIZEOF_DOCWRTOPTIONS = zenvitecJNI.SIZEOF_DOCWRTOPTIONS_get();
  public final static int SIZEOF_DOCWRTRASTERPAGE = zenvitecJNI.SIZEOF_DOCWRTRASTERPAGE_get();
  public final static int SIZEOF_DOCWRTEMPTYPAGE = zenvitecJNI.SIZEOF_DOCWRTEMPTYPAGE_get();
  public final static int SIZEOF_DOCWRTSVGPAGE = zenvitecJNI.SIZEOF_DOCWRTSVGPAGE_get();
  public final static int SIZEOF_DOCWRTDOCXOPTIONS = zenvitecJNI.SIZEOF_DOCWRTDOCXOPTIONS_get();
  public final static int SIZEOF_DOCWRTEMFOPTIONS = zenvitecJNI.SIZEOF_DOCWRTEMFOPTIONS_get();
  public final static int SIZEOF_DOCWRTEPUBOPTIONS = zenvitecJNI.SIZEOF_DOCWRTEPUBOPTIONS_get();
  public final static int SIZEOF_DOCWRTHTMOPTIONS = zenvitecJNI.SIZEOF_DOCWRTHTMOPTIONS_get();
  public final static int SIZEOF_DOCWRTLTDOPTIONS = zenvitecJNI.SIZEOF_DOCWRTLTDOPTIONS_get();
  public final static int SIZEOF_DOCWRTMOBIOPTIONS = zenvitecJNI.SIZEOF_DOCWRTMOBIOPTIONS_get();
  public final static int SIZEOF_DOCWRTRTFOPTIONS = zenvitecJNI.SIZEOF_DOCWRTRTFOPTIONS_get();
  public final static int SIZEOF_DOCWRTSVGOPTIONS = zenvitecJNI.SIZEOF_DOCWRTSVGOPTIONS_get();
  public final static int SIZEOF_DOCWRTTXTOPTIONS = zenvitecJNI.SIZEOF_DOCWRTTXTOPTIONS_get();
  public final static int SIZEOF_DOCWRTXLSOPTIONS = zenvitecJNI.SIZEOF_DOCWRTXLSOPTIONS_get();
  public final static int SIZEOF_DOCWRTXPSOPTIONS = zenvitecJNI.SIZEOF_DOCWRTXPSOPTIONS_get();
}
