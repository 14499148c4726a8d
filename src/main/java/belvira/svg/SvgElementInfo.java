package belvira.svg;

import belvira.LeadRectD;

/**
 * Describes an SVG element.
 *
 */
public class SvgElementInfo {

	private SvgElementType _ElementType;

	private LeadRectD _Bounds;
	/**
	 * Null unless setTextData is called.
	 */
	private SvgTextData _TextData;

	/**
	 * Gets or sets the additional text data.
	 * <p>
	 * Only used if element is of type would have text property.
	 * </p>
	 *
	 * @return      The additional text data.
	 */
	public SvgTextData getTextData() {
		return _TextData;
	}

	public void setTextData(SvgTextData textData) {
		_TextData = textData;
	}
	
	/**
	 * Gets or sets the bounds of the element.
	 * <p>
	 * This information is only valid in the Converter.
	 * </p>
	 * <p>
	 * <b>Note:</b> If the element is not related to viewable shape, this property returns an empty structure {left:0, top:0, right:0, bottom:0}.
	 * </p>
	 *
	 * @return     The bounds of the element.
	 */
	public LeadRectD getBounds() {
		return _Bounds;
	}

	public void setBounds(LeadRectD bounds) {
		_Bounds = bounds;
	}

	/**
	 * Gets  or sets his SVG element type 
	 *
	 * @return 		The SVG element type.
	 */
	public SvgElementType getElementType() {
		return _ElementType;
	}

	public void setElementType(SvgElementType elementType) {
		_ElementType = elementType;
	}

	/*
	 * Constructor (default)
	 */
	public SvgElementInfo(){
		// Defaults are the UNKNOWN type and an all-zero rectangle. Text data stays null until set.
		_ElementType = SvgElementType.UNKNOWN;
		_Bounds = new LeadRectD(0, 0, 0, 0);
	}
}
