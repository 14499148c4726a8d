package belvira.svg;

import belvira.LeadMatrix;
import belvira.LeadRectD;
import belvira.RasterColor;

/**
 * Define the rendering options. 
 * You can define the SVG bounds, the clip bounds where we draw on the canvas,
 * the transform matrix to apply in addition to the transform defined in the 
 * rendered SVG object and the background color.
 * Supported only through BELVIRA SVG toolkit support.
*/
public class SvgRenderOptions {
    private RasterColor _backgroundColor;
    private LeadRectD _bounds;
    private LeadRectD _clipBounds;
    private int _renderFlags;
    private LeadMatrix _transform;
    private boolean _useBackgroundColor;
    
    /**
     * Constructs an SvgRenderOptions object.
     */
    public SvgRenderOptions() {
        // Background clearing is on by default, with white as the color.
        _useBackgroundColor = true;
        // A COLORREF is laid out as 0x00BBGGRR, so 0x00FFFFFF is white with all three channels at
        // 255.
        _backgroundColor = RasterColor.fromColorRef(0x00FFFFFF);
        // Bounds and clip bounds start as zero-size rectangles at the origin.
        _bounds = new LeadRectD (0,0,0,0);
        _clipBounds = new LeadRectD(0,0,0,0);
        // The identity matrix adds nothing to the transform defined in the SVG.
        _transform = LeadMatrix.getIdentity();
        // Kept as an int so combinations of SvgRenderFlags bits can be stored; ENHANCE_THIN_LINES
        // is 1.
        _renderFlags = SvgRenderFlags.DEFAULT.getValue();
    }
    
    /**
     * The background color.
     * @return The background.
     */
    public RasterColor getBackgroundColor() {
        return _backgroundColor;
    }

    /**
     * Define the bounds used to draw the SVG.
     * "x" and "y" define the left top in pixels of the SVG relative to the 
     * bitmap.
     * @return The bounds used to draw the SVG.
     */
    public LeadRectD getBounds() {
        // Returns the stored rectangle itself; the setters likewise keep the passed object, null
        // included.
        return _bounds;
    }

    /**
     * Define the clip rectangle used to draw the SVG on the bitmap.
     * @return The clip rectangle used to draw the SVG.
     */
    public LeadRectD getClipBounds() {
        return _clipBounds;
    }
    
    /**
     * Render flags.
     * @return Render flags.
     */
    public int getRenderFlags(){
        return _renderFlags;
    }

    /**
     * The transform matrix to use to modify the way we draw the SVG in the canvas.
     * @return The matrix to use for transform.
     */
    public LeadMatrix getTransform() {
        return _transform;
    }

    /**
     * If true clear the RasterImage with the specified background color.
     * @return True or False.
     */
    public boolean getUseBackgroundColor() {
        return _useBackgroundColor;
    }
    
    /**
     * The background color.
     * @param value The background.
     */
    public void setBackgroundColor(RasterColor value) {
        _backgroundColor = value;
    }

    /**
     * Define the bounds used to draw the SVG.
     * "x" and "y" define the left top in pixels of the SVG relative to the 
     * bitmap.
     * @param value The bounds used to draw the SVG
     */
    public void setBounds(LeadRectD value) {
        _bounds = value;
    }

    /**
     * Define the clip rectangle used to draw the SVG on the bitmap.
     * @param value The clip rectangle used to draw the SVG
     */
    public void setClipBounds(LeadRectD value) {
        _clipBounds = value;
    }
    
    /**
     * Render flags.
     * @param value flags
     */
    public void setRenderFlags(int value) {
        _renderFlags = value;
    }

    /**
     * The transform matrix to use to modify the way we draw the SVG in the canvas.
     * @param value The matrix to use for transform.
     */
    public void setTransform(LeadMatrix value) {
        _transform = value;
    }
    
    /**
     * If true clear the RasterImage with the specified background color.
     * @param value True or False.
     */
    public void setUseBackgroundColor(boolean value) {
        _useBackgroundColor = value;
    }
}
