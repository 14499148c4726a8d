package belvira.svg;

/**
 * The save options that define how to save the SVG: the encoding, the output
 * format, and whether the text is written with line breaks and indent.
 */
public class SvgSaveOptions {

    private boolean _Formatted;
    private String _Indent;
    private SvgEncoding _Encoding;
    private SvgFormat _Format;

    /**
     * Constructs an SvgSaveOptions object. 
     */
    public SvgSaveOptions() {
        // Defaults: formatted output indented by two spaces, UTF-8 encoding, and plain SVG rather
        // than SVGZ.
        _Formatted = true;
        _Indent = "  ";
        _Encoding = SvgEncoding.UTF8;
        _Format = SvgFormat.SVG;
    }

    /**
     * The SVG encoding to use in document.
     * @return The encoding to use.
     */
    public  SvgEncoding getEncoding() {
        return _Encoding;
    }

    /**
     * The SVG output format: Either SVG or SVGZ.
     * @return The format to save.
     */
    public SvgFormat getFormat() {
        return _Format;
    }

    /**
     * If true the SVG is formatted with line breaks and spaces.
     * @return If SVG should be formatted or not.
     */
    public boolean getFormatted() {
        return _Formatted;
    }

    /**
     * If formatted, the string used to indent the start of a line.
     * @return The indent to use.
     */
    public String getIndent() {
        return _Indent;
    }

    /**
     * The SVG encoding to use in document.
     * @param value The encoding to use.
     */
    public void setEncoding(SvgEncoding value) {
        _Encoding = value;
    }

    /**
     * The SVG output format: Either SVG or SVGZ.
     * @param value The format to save.
     */
    public void setFormat(SvgFormat value) {
        _Format = value;
    }

    /**
     * If true the SVG is formatted with line breaks and spaces.
     * @param value If SVG should be formatted or not.
     */
    public void setFormatted(boolean value) {
        _Formatted = value;
    }

    /**
     * If formatted, the string used to indent the start of a line.
     * @param value The indent to use.
     */
    public void setIndent(String value) {
        // Stored as given, null or empty included; no setter in this class checks its argument.
        _Indent = value;
    }
}
