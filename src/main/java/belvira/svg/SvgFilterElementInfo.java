package belvira.svg;

/**
 * This class holds the node and the element type of a certain SVG element.
 * Supported only through BELVIRA SVG toolkit support.
 */
public class SvgFilterElementInfo {
    private SvgElementType _Type;
    /**
     * Raw native node pointer held as a long; this class neither checks nor frees it.
     */
    private long _Node;
    
    /**
     * Constructs an SvgFilterElementInfo using native type and NODE.
     * @param type The node type.
     * @param node The node pointer.
     */
    public SvgFilterElementInfo(int type, long node) {
        // An unknown native type becomes a null type, not UNKNOWN, since forValue returns null for
        // unmapped values.
        this(SvgElementType.forValue(type), node);
    }
    
    /**
     * The Pointer to raw SVGNODE.
     * @return The Node pointer.
     */
    public long getNode() {
        return _Node;
    }

    /**
     * The element type.
     * @return The element's type.
     */
    public SvgElementType getType() {
        return _Type;
    }
    
    /**
     * Creates an SvgFilterElementInfo from type and node.
     * @param type The node type.
     * @param node The node pointer.
     */
    public SvgFilterElementInfo(SvgElementType type, long node) {
        _Type = type;
        _Node = node;
    }
}
