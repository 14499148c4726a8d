package belvira.annotations.engine;

/**
 * For highlighting a document sentence or term.
 */
public class AnnTextHiliteObject extends AnnTextReviewObject {
	/**
	 * Creates a new instance of this class.
	 */
	public AnnTextHiliteObject() {
		setId(-33);
		// Defaults are a yellow fill drawn at half opacity.
		setFill(new AnnSolidColorBrush("Yellow"));
		setOpacity(.5);
	}
	
	/**
	 * Allows duplicating an instance of this class.
	 * @return A new instance of this class.
	 */
	@Override
	public AnnObject clone() {
		// The fill is replaced by a clone so the copy and this object don't share the brush. A
		// null fill stays null.
		AnnTextHiliteObject textHiliteObject = (AnnTextHiliteObject)super.clone();
		textHiliteObject.setFill(getFill() != null ? getFill().clone() : null);
		return textHiliteObject;
	}

	/**
	 * Allows creating a new instance of this class.
	 * @return A new instance of this class.
	 */
	@Override
	public AnnObject create() {
		return new AnnTextHiliteObject();
	}

	/**
	 * Gets the friendly name "Text Hilite" of this object.
	 * @return Friendly name "Text Hilite" of this object.
	 */
	@Override
	public String getFriendlyName() {
		return "Text Hilite";
	}
}
