package belvira.svg;

import belvira.ArgumentNullException;
import belvira.L_ERROR;
import belvira.LeadRectD;
import belvira.RasterException;

/**
 * Wraps an SVG element node and its type.
 * Supported only through BELVIRA SVG toolkit support. 
 */
public class SvgNodeHandle {
    /**
     * 0 means no node is attached: most getters then return null and setters return without a
     * native call.
     */
    private long _node;
    private SvgElementType _ElementType;
    private LeadRectD _Bounds;
    
    /**
     * Constructs an SvgNodeHandle object.
     */
    public SvgNodeHandle() {
        _node = 0;
        _ElementType = SvgElementType.UNKNOWN;
        // An empty rectangle marks bounds as not yet fetched; getBounds fills it on first use.
        _Bounds = LeadRectD.getEmpty();
    }
    
    /**
     * Initializes the handle from a raw node pointer and type.
     * Used internally.
     * @param node The node pointer.
     * @param type The node type.
     */
    public void fromUnmanaged(long node, SvgElementType type) {
        // The type is taken as given and not checked against the native node.
        _node = node;
        _ElementType = type;
        _Bounds = LeadRectD.getEmpty();
    }
    
    /**
     * The value of an SVG element attribute with the given name.
     * @param name The attribute name.
     * @return The value of an SVG element attribute.
     */
    public String getAttributeValue(String name) {
        // The name is checked before the node, so a null name throws even when no node is
        // attached.
        if (name == null)
            throw new ArgumentNullException("name");

        if (_node == 0)
            return null;

        // One-element array used as the out-parameter for the native status.
        int[] errorCode = new int[1];
        String retval = Ltsvg.SvgGetElementAttributeValue(_node, name, errorCode);
        RasterException.checkErrorCode(errorCode[0]);

        return retval;
    }
    
    /**
     * The Bounds of the element.
     * @return The bounding rect.
     */
    public LeadRectD getBounds() {
        // Cached bounds are returned without a native call; an element whose bounds come back
        // empty is queried again on every call.
        if (!_Bounds.isEmpty())
            return _Bounds;
        
        int[] errorCode = new int[1];
        // Preset so a status the native call leaves untouched reads as success.
        errorCode[0] = L_ERROR.SUCCESS.getValue();
        LeadRectD ret = Ltsvg.SvgGetElementBounds(_node, errorCode);
        RasterException.checkErrorCode(errorCode[0]);
        _Bounds = ret;       
        return _Bounds;
    }
    
    /**
     * The element name.
     * @return The element's name.
     */
    public String getElementName() {
        if (_node == 0)
            return null;

        int[] errorCode = new int[1];
        errorCode[0] = L_ERROR.SUCCESS.getValue();
        String ret = Ltsvg.SvgGetElementName(_node, errorCode);
        RasterException.checkErrorCode(errorCode[0]);

        return ret;
    }
    
    /**
     * The element type.
     * @return The element's type.
     */
    public SvgElementType getElementType() {
        return _ElementType;
    }
    
    /**
     * The element value.
     * @return The element's value.
     */    
    public String getElementValue() {
        if (_node == 0)
            return null;
        
        int[] errorCode = new int[1];
        errorCode[0] = L_ERROR.SUCCESS.getValue();
        String ret = Ltsvg.SvgGetElementValue(_node, errorCode);
        RasterException.checkErrorCode(errorCode[0]);
        
        return ret;
    }
    
    /**
     * The SVGNODE handle.
     * @return The node pointer.
     */
    public long getNode() {
        return _node;
    }
    
    /**
     * Removes an SVG element attribute with the given name.
     * @param name The attribute name.
     */
    public void removeElementAttribute(String name) {
        if (name == null)
            throw new ArgumentNullException("name");
        
        if (_node == 0)
            return;
        
        int ret = Ltsvg.SvgRemoveElementAttribute(_node, name);
        RasterException.checkErrorCode(ret);
    }
    
    /**
     * The value of an SVG element attribute with the given name.
     * @param name The attribute name.
     * @param value The attribute value.
     */
    public void setAttributeValue(String name, String value) {
        if (name == null)
            throw new ArgumentNullException("name");
        
        if (_node == 0)
            return;
        
        // Only the name is checked; the value, null included, is passed through as given.
        int ret = Ltsvg.SvgSetElementAttributeValue(_node, name, value);
        RasterException.checkErrorCode(ret);
    }
    
    /**
     * The element type.
     * @param type The elements type.
     */
    public void setElementType(SvgElementType type) {
        _ElementType = type;
    }
    
    /**
     * The element value.
     * @param value The element's value.
     */    
    public void setElementValue(String value) {
        if (_node == 0)
            return;
        
        int ret = Ltsvg.SvgSetElementValue(_node, value);
        RasterException.checkErrorCode(ret);
    }
    
    /**
     * The SVG_NODE handle.
     * @param value SVGNODE.
     */
    public void setNode(long value) {
        _node = value;
        _Bounds = LeadRectD.getEmpty();
    }
    
    /**
     * Initializes the handle from a raw node pointer, querying its type.
     * Used internally.
     * @param node The node pointer.
     */
    public void fromUnmanaged(long node) {
        // The node is stored before the type query, so if the query fails the new node is kept
        // with the previous type and the error is raised after.
        _node = node;
        _Bounds = LeadRectD.getEmpty();

        int[] elementType = new int[1];
        int	ret = Ltsvg.SvgGetElementType(node, elementType);
        
        if (ret == L_ERROR.SUCCESS.getValue())
        {
            // An unknown native type gives null rather than UNKNOWN.
            _ElementType = SvgElementType.forValue(elementType[0]);
        }

        RasterException.checkErrorCode(ret);
    }
}
