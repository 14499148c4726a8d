package belvira.codecs;

import belvira.internal.IsInternal;

/**
 * The per-format load settings that {@link CodecsOptions} hands to the codecs, as the native structures start:
 * zeroed (an enumeration field starts at its first constant).
 */
@IsInternal
public class THREADLOADSETTINGS {
    public FILEANZOPTIONS ANZOptions = new FILEANZOPTIONS();
    public FILECSVOPTIONS CSVOptions = new FILECSVOPTIONS();
    public FILEDECRYPTOPTIONS DecryptOptions = new FILEDECRYPTOPTIONS();
    public FILEEXCELOPTIONS ExcelOptions = new FILEEXCELOPTIONS();
    public FILEHTMLLOADOPTIONS HtmlLoadOptions = new FILEHTMLLOADOPTIONS();
    public FILEPOWERPOINTOPTIONS PowerPointOptions = new FILEPOWERPOINTOPTIONS();
    public FILERTFOPTIONS RTFOptions = new FILERTFOPTIONS();
    public FILEVFFOPTIONS VFFOptions = new FILEVFFOPTIONS();

    public THREADLOADSETTINGS() {
        ANZOptions.View = CodecsAnzView.forValue(0);
        VFFOptions.View = CodecsVffView.forValue(0);
    }
}
