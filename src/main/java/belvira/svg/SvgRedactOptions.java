package belvira.svg;

import belvira.LeadRectD;
import belvira.RasterColor;

/**
 * Define the redact options.
 * Supported only through BELVIRA SVG toolkit support. 
 */
public class SvgRedactOptions {
    private RasterColor _FillColor;
    private int _IntersectionPercentage;
    private LeadRectD[] _Rects;
    private char _ReplaceChar;
    
    /**
     * Constructs an SvgRedactOptions object.
     */
    public SvgRedactOptions() {
        this._FillColor = new RasterColor();
    }

    /**
     * The color to use to replace or fill the text elements to redact.
     * @return The color.
     */
    public RasterColor getFillColor() {
        return _FillColor;
    }
    
    /**
     * The intersection percentage. Default value is 0.
     * @return The percentage.
     */
    public int getIntersectionPercentage() {
        return _IntersectionPercentage;
    }

    /**
     * The rectangles to use for redact.
     * @return The rectangles.
     */
    public LeadRectD[] getRectangles() {
        // Null until setRectangles is called.
        return _Rects;
    }

    /**
     * The character to use to replace text elements. Default value is 0.
     * @return char
     */
    public char getReplaceChar() {
        return _ReplaceChar;
    }

    /**
     * The color to use to replace or fill the text elements to redact.
     * @param value The color.
     */
    public void setFillColor(RasterColor value) {
        _FillColor = value;
    }

    /**
     * The intersection percentage. Default value is 0.
     * @param value The percentage.
     */
    public void setIntersectionPercentage(int value) {
        // Stored as given; no 0 to 100 range is enforced here.
        _IntersectionPercentage = value;
    }

    /**
     * The rectangles to use for redact.
     * @param value The rectangles.
     */
    public void setRectangles(LeadRectD[] value) {
        // The array is stored, not copied, so later changes to its elements show through
        // getRectangles.
        _Rects = value;
    }

    /**
     * The character to use to replace text elements. Default value is 0.
     * @param value The character to use.
     */
    public void setReplaceChar(char value) {
        _ReplaceChar = value;
    }
}
