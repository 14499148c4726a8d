package belvira.svg;

import belvira.LeadSizeD;

/**
 * Define the flat options.
 * Supported only through BELVIRA SVG toolkit support.
 */
public class SvgFlatOptions {

    private LeadSizeD _Size;
    private boolean _textOnly;
    
    /**
     * Constructs an SvgFlatOptions.
     */
    public SvgFlatOptions(){
        // Size starts empty and text-only starts false; setSize stores any value, null included.
        this._Size = LeadSizeD.getEmpty();
    }
    
    /**
     * The size to use. Empty by default.
     * @return Size
     */
    public LeadSizeD getSize() {
        // Returns the stored object itself, not a copy.
        return _Size;
    }
    
    /**
     * This allow to only rasterize the text characters.
     * @return textonly
     */
    public boolean getTextOnly() {
        return _textOnly;
    }

    /**
     * The size to use. Empty by default.
     * @param value Size
     */
    public void setSize(LeadSizeD value) {
        _Size = value;
    }

    /**
     * This allow to only rasterize the text characters.
     * @param value textonly
     */
    public void setTextOnly(boolean value) {
        _textOnly = value;
    }
}
