/*
 * Holds the settings a RasterCodecs instance works with: general load options, one options object
 * per format, low-level load and save settings blocks, thread data and a per-format load
 * resolution table. The constructor gives each options object this instance as its owner. clone
 * builds a new instance with defaults, copies the blocks field by field along with the resolution
 * table, and replaces most options objects with copies bound to the new instance. Getters hand out
 * the owned objects themselves, so settings are changed in place.
 */
package belvira.codecs;

import java.util.HashMap;
import java.util.Map;

import belvira.LeadSize;
import belvira.RasterImageFormat;

/**
 * The options of a {@link RasterCodecs}: the general load options, the options of each format, and the settings
 * the codecs read while they load and save ({@link #getThreadData()}, {@link #getLoadFileOption()},
 * {@link #getSaveFileOption()}).
 */
public class CodecsOptions {
    /**
     * Thread data is made per instance and clone does not carry it over, so a clone starts with
     * fresh thread data.
     */
    private final CodecsThreadData _threadData = new CodecsThreadData();
    private final LOADFILEOPTION _loadFileOption = new LOADFILEOPTION();
    private final SAVEFILEOPTION _saveFileOption = new SAVEFILEOPTION();
    /**
     * A format without an entry loads at the file's own resolution.
     */
    private final Map<RasterImageFormat, LeadSize> _loadResolutions = new HashMap<RasterImageFormat, LeadSize>();

    /**
     * These fields are not final because clone replaces them on the new instance after its
     * constructor has made defaults.
     */
    private CodecsLoadOptions _load;
    private CodecsRasterizeDocumentOptions _rasterizeDocument;
    private CodecsPdfOptions _pdf;
    private CodecsDecryptOptions _decrypt;
    private CodecsAbcOptions _abc;
    private CodecsAnzOptions _anz;
    private CodecsCsvOptions _csv;
    private CodecsDocOptions _doc;
    private CodecsEcwOptions _ecw;
    private CodecsEpsOptions _eps;
    private CodecsExcelOptions _excel;
    private CodecsFpxOptions _fpx;
    private CodecsGifOptions _gif;
    private CodecsHeicOptions _heic;
    private CodecsHtmlOptions _html;
    private CodecsPngOptions _png;
    private CodecsPowerPointOptions _powerPoint;
    private CodecsRtfOptions _rtf;
    private CodecsTiffOptions _tiff;
    private CodecsVectorOptions _vector;
    private CodecsVffOptions _vff;
    private CodecsWmfOptions _wmf;
    private CodecsXpsOptions _xps;

    /**
     * Creates options with default values.
     */
    public CodecsOptions() {
        _load = new CodecsLoadOptions(this);
        _rasterizeDocument = new CodecsRasterizeDocumentOptions(this);
        _pdf = new CodecsPdfOptions(this);
        _decrypt = new CodecsDecryptOptions(this);
        _abc = new CodecsAbcOptions(this);
        _anz = new CodecsAnzOptions(this);
        _csv = new CodecsCsvOptions(this);
        _doc = new CodecsDocOptions(this);
        _ecw = new CodecsEcwOptions(this);
        _eps = new CodecsEpsOptions(this);
        _excel = new CodecsExcelOptions(this);
        _fpx = new CodecsFpxOptions(this);
        _gif = new CodecsGifOptions(this);
        _heic = new CodecsHeicOptions(this);
        _html = new CodecsHtmlOptions(this);
        _png = new CodecsPngOptions(this);
        _powerPoint = new CodecsPowerPointOptions(this);
        _rtf = new CodecsRtfOptions(this);
        _tiff = new CodecsTiffOptions(this);
        _vector = new CodecsVectorOptions(this);
        _vff = new CodecsVffOptions(this);
        _wmf = new CodecsWmfOptions(this);
        _xps = new CodecsXpsOptions(this);
    }

    /**
     * Creates a copy of the options.
     */
    @Override
    public CodecsOptions clone() {
        // The new instance starts with constructor defaults, which the steps below overwrite.
        CodecsOptions result = new CodecsOptions();
        // The blocks are final, so their fields are copied into the new instance's blocks: Flags
        // and Flags2 of the load block, and Flags and the three stamp fields of the save block.
        result._loadFileOption.Flags = _loadFileOption.Flags;
        result._loadFileOption.Flags2 = _loadFileOption.Flags2;
        result._saveFileOption.Flags = _saveFileOption.Flags;
        result._saveFileOption.StampBits = _saveFileOption.StampBits;
        result._saveFileOption.StampWidth = _saveFileOption.StampWidth;
        result._saveFileOption.StampHeight = _saveFileOption.StampHeight;
        // putAll shares the LeadSize objects between both tables, but the getter and setter pass
        // them through clone, so neither instance reaches a shared size through them.
        result._loadResolutions.putAll(_loadResolutions);
        // Decrypt options are not replaced: the new instance keeps its own constructor-made object
        // and takes only the password.
        result._decrypt.setPassword(_decrypt.getPassword());
        // Each copy is bound to the new instance. The load copy, for example, carries the
        // compressed, super compressed, disk memory, all pages and auto-fix flags and both
        // resolutions.
        result._load = _load.copy(result);
        result._rasterizeDocument = _rasterizeDocument.copy(result);
        result._pdf = _pdf.copy(result);
        result._abc = _abc.copy(result);
        result._anz = _anz.copy(result);
        result._csv = _csv.copy(result);
        result._doc = _doc.copy(result);
        result._ecw = _ecw.copy(result);
        result._eps = _eps.copy(result);
        result._excel = _excel.copy(result);
        result._fpx = _fpx.copy(result);
        result._gif = _gif.copy(result);
        result._heic = _heic.copy(result);
        result._html = _html.copy(result);
        result._png = _png.copy(result);
        result._powerPoint = _powerPoint.copy(result);
        result._rtf = _rtf.copy(result);
        result._tiff = _tiff.copy(result);
        result._vector = _vector.copy(result);
        result._vff = _vff.copy(result);
        result._wmf = _wmf.copy(result);
        result._xps = _xps.copy(result);
        return result;
    }

    /**
     * Gets the settings the codecs read while they load [internal use only - do not call].
     */
    public CodecsThreadData getThreadData() {
        return _threadData;
    }

    /**
     * Gets the general load settings [internal use only - do not call].
     */
    public LOADFILEOPTION getLoadFileOption() {
        return _loadFileOption;
    }

    /**
     * Gets the general save settings [internal use only - do not call].
     */
    public SAVEFILEOPTION getSaveFileOption() {
        return _saveFileOption;
    }

    /**
     * Gets the resolution at which files of a format are loaded, or null for the file's own.
     */
    public LeadSize getLoadResolution(RasterImageFormat format) {
        // Returns a clone, so changing the result leaves the stored size alone; a format without
        // an entry gives null.
        LeadSize size = _loadResolutions.get(format);
        return size != null ? size.clone() : null;
    }

    /**
     * A null value removes the entry, so that format loads at the file's own resolution again.
     */
    public void setLoadResolution(RasterImageFormat format, LeadSize value) {
        if (value == null) {
            _loadResolutions.remove(format);
        } else {
            _loadResolutions.put(format, value.clone());
        }
    }

    /**
     * Each getter returns the owned object itself. Changes made through it apply to this instance
     * and reach later clones wherever that object's copy method takes them.
     */
    public CodecsLoadOptions getLoad() {
        return _load;
    }

    public CodecsRasterizeDocumentOptions getRasterizeDocument() {
        return _rasterizeDocument;
    }

    public CodecsPdfOptions getPdf() {
        return _pdf;
    }

    public CodecsDecryptOptions getDecrypt() {
        return _decrypt;
    }

    public CodecsAbcOptions getAbc() {
        return _abc;
    }

    public CodecsAnzOptions getAnz() {
        return _anz;
    }

    public CodecsCsvOptions getCsv() {
        return _csv;
    }

    public CodecsDocOptions getDoc() {
        return _doc;
    }

    public CodecsEcwOptions getEcw() {
        return _ecw;
    }

    public CodecsEpsOptions getEps() {
        return _eps;
    }

    public CodecsExcelOptions getExcel() {
        return _excel;
    }

    public CodecsFpxOptions getFpx() {
        return _fpx;
    }

    public CodecsGifOptions getGif() {
        return _gif;
    }

    public CodecsHeicOptions getHeic() {
        return _heic;
    }

    public CodecsHtmlOptions getHtml() {
        return _html;
    }

    public CodecsPngOptions getPng() {
        return _png;
    }

    public CodecsPowerPointOptions getPowerPoint() {
        return _powerPoint;
    }

    public CodecsRtfOptions getRtf() {
        return _rtf;
    }

    public CodecsTiffOptions getTiff() {
        return _tiff;
    }

    public CodecsVectorOptions getVector() {
        return _vector;
    }

    public CodecsVffOptions getVff() {
        return _vff;
    }

    public CodecsWmfOptions getWmf() {
        return _wmf;
    }

    public CodecsXpsOptions getXps() {
        return _xps;
    }
}
