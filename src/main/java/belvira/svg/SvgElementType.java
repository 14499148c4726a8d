package belvira.svg;

import java.util.HashMap;

/**
 * Enumeration for SVG element types.
 * Supported only through BELVIRA SVG toolkit support.
 */
public enum SvgElementType {
    /**
     * Unknown type, used internally.
     */
    UNKNOWN(0),
    
    /**
     * Doc type.
     */
    DOC(1),
    
    /**
     * SVG element type.
     */
    SVG(2),
    
    /**
     * G element type.
     */
    G(3),
    
    /**
     * DEFS element type.
     */
    DEFS(4),
    
    /**
     * DESC element type.
     */
    DESC(5),
    
    /**
     * TITLE element type.
     */
    TITLE(6),

    /**
     * SYMBOL element type.
     */
    SYMBOL(7),

    /**
     * USE element type.
     */
    USE(8), 

    /**
     * IMAGE element type.
     */
    IMAGE(9),

    /**
     * SWITCH element type.
     */
    SWITCH(10), 

    /**
     * STYLE element type.
     */
    STYLE(11), 

    /**
     * PATH element type.
     */
    PATH(12), 

    /**
     * RECT element type.
     */
    RECT(13), 

    /**
     * CIRCLE element type.
     */
    CIRCLE(14), 

    /**
     * ELLIPSE element type.
     */
    ELLIPSE(15), 

    /**
     * LINE element type.
     */
    LINE(16), 

    /**
     * POLYLINE element type.
     */
    POLYLINE(17), 

    /**
     * POLYGON element type.
     */
    POLYGON(18), 

    /**
     * TEXT element type.
     */
    TEXT(19), 

    /**
     * TSPAN element type.
     */
    T_SPAN(20), 

    /**
     * TREF element type.
     */
    T_REF(21), 

    /**
     * TEXTPATH element type.
     */
    TEXT_PATH(22), 

    /**
     * ALTGLYPH element type.
     */
    ALT_GLYPH(23),

    /**
     * ALTGLYPHDEF element type.
     */
    ALT_GLYPH_DEF(24), 

    /**
     * ALTGLYPHITEM element type.
     */
    ALT_GLYPH_ITEM(25),

    /**
     * GLYPHREF element.
     */
    GLYPH_REF(26),

    /**
     * MARKER element type.
     */
    MARKER(27), 

    /**
     * COLORPROFILE element type.
     */
    COLOR_PROFILE(28), 

    /**
     * LINEARGRADIENT element type.
     */
    LINEAR_GRADIENT(29), 

    /**
     * RADIALGRADIENT element type.
     */
    RADIAL_GRADIENT(30), 

    /**
     * STOP element type.
     */
    STOP(31), 

    /**
     * PATTERN element type.
     */
    PATTERN(32), 

    /**
     * CLIPPATH element type.
     */
    CLIP_PATH(33), 

    /**
     * FONT element type.
     */
    FONT(34), 

    /**
     * GLYPH element type.
     */
    GLYPH(35), 

    /**
     * MISSINGGLYPH element type.
     */
    MISSING_GLYPH(36), 

    /**
     * HKERN element type.
     */
    H_KERN(37), 

    /**
     * VKERN element type.
     */
    V_KERN(38), 

    /**
     * FONTFACE element type.
     */
    FONT_FACE(39), 

    /**
     * FONTFACESRC element type.
     */
    FONT_FACE_SRC(40), 

    /**
     * FONTFACEURI element type.
     */
    FONT_FACE_URI(41), 

    /**
     * FONTFACEFORMAT element type.
     */
    FONT_FACE_FORMAT(42), 

    /**
     * FONTFACENAME element type.
     */
    FONT_FACE_NAME(43), 

    /**
     * DEFINITIONSRC element type.
     */
    DEFINITION_SRC(44), 

    /**
     * A element type.
     */
    ANCHOR(45)
    ;
        
    private int intValue;
        
    /**
     * Has no initializer: enum constants are built before other static initializers run, so an
     * initializer here would run after them and replace the filled map with an empty one.
     */
    private static HashMap<Integer,SvgElementType> mappings;
    
    /**
     * Constructors may not read a non-constant static field directly, so they reach the map
     * through this method, which creates it for the first constant.
     */
    private static HashMap<Integer,SvgElementType> getMappings()
    {        
        if (mappings == null){
            synchronized (SvgElementType.class){
                if (mappings == null){
                    mappings = new HashMap<Integer,SvgElementType>();
                }
            }
        }
        return mappings;
    }
            
    /**
     * Each constant registers its value; values here are unique from 0 to 45, so each maps back to
     * exactly one constant.
     */
    private SvgElementType(int value)
    {
        intValue = value;
        SvgElementType.getMappings().put(value, this);
    }
        
    /**
     * The number used on the native side; forValue(getValue()) gives back the same constant.
     */
    public int getValue()
    {
        return intValue;
    }
    
    /**
     * Returns an SvgElementType.
     * @param value the value.
     * @return SvgElementType the type.
     */
    public static SvgElementType forValue(int value) 
    {
        // A value outside 0 to 45 gives null, not UNKNOWN.
        return getMappings().get(value);
    }
}
