package belvira.annotations.engine;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class AnnRubberStampObject extends AnnRectangleObject {

	private AnnRubberStampType rubberStampType;
	
	public AnnRubberStampObject() {
		setId(-17);
		// This default also becomes the fallback that deserialize uses on a fresh object when the
		// XML has no RubberStampType element.
		rubberStampType = AnnRubberStampType.STAMP_ASSIGNED;
	}

	/**
	 * Clone the {@link AnnRubberStampObject}
	 * 
	 * @return a {@link AnnRubberStampObject} with same values of the current
	 *         one.
	 */
	@Override
	public AnnObject clone() {
		// super.clone must produce this subclass for the cast to hold. The type is copied through
		// the setter, so property-change handling runs on the clone when the type differs from its
		// default.
		AnnRubberStampObject clone = (AnnRubberStampObject)super.clone();
		if (clone != null) {
			clone.setRubberStampType(getRubberStampType());
		}
		return clone;
	}

	/**
	 * Returns a fresh instance of this subclass with the default stamp type.
	 */
	@Override
	public AnnObject create() {
		return new AnnRubberStampObject();
	}

	/**
	 * When overridden in a derived class this is to parse a custom data from
	 * the xml.
	 * 
	 * @param options
	 *            Specifies the deserialize options for deserializing the object.
	 * @param parentElement
	 *            Xml element containing the object information.
	 * @param document
	 *            XML document of serialized object.
	 */
	@Override
	public void deserialize(AnnDeserializeOptions options,
			Node parentElement, Document document) {
		super.deserialize(options, parentElement, document);
		// The current type, written as a string, is the fallback, so a missing element leaves the
		// type unchanged. The string is parsed back to an int and mapped to its constant.
		rubberStampType = AnnRubberStampType.forValue(
				Utils.enumParse(
						AnnRubberStampType.class,
				AnnXmlHelper.readStringElement(document, "RubberStampType",
						parentElement, Utils.enumToString(AnnRubberStampType.class, rubberStampType.getValue()))));
	}

	/**
	 * Gets the type of the rubber stamp
	 */
	public AnnRubberStampType getRubberStampType() {
		return rubberStampType;
	}

	/**
	 * When overridden in a derived class this is to write a custom data to
	 * the xml.
	 * 
	 * @param options
	 *            Specifies the serialize options for serializing the object to
	 *            xml.
	 * @param parentElement
	 *            Parent xml element.
	 * @param document
	 *            XML document.
	 */
	@Override
	public void serialize(AnnSerializeOptions options,
			Node parentElement, Document document) {
		super.serialize(options, parentElement, document);
		// Written as a string through the same helper that deserialize reverses, so both sides
		// must agree on the enum's string form.
		AnnXmlHelper.writeStringElement(document, "RubberStampType", parentElement,
				Utils.enumToString(AnnRubberStampType.class, rubberStampType.getValue()));
	}

	/**
	 * Sets the type of the rubber stamp
	 */
	public void setRubberStampType(AnnRubberStampType rubberStampType) {
		// Setting the same value raises no event. Otherwise listeners get BEFORE and may cancel.
		// The field changes only if not cancelled, and the same event object is then reused for
		// AFTER.
		if (this.rubberStampType != rubberStampType) {
			AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this,
					"RubberStampType",
					PropertyChangedStatus.BEFORE, this.rubberStampType,
					rubberStampType);
			onPropertyChanged(e);
			if (!e.getCancel()) {
				e.setStatus(PropertyChangedStatus.AFTER);
				this.rubberStampType = rubberStampType;
				onPropertyChanged(e);
			}
		}
	}

	/**
	 * Gets the unlocalized name describing the object behavior (for UI
	 * purposes).
	 * 
	 * @return The name of the object.
	 */
	@Override
	public String getFriendlyName() {
		return "Rubber Stamp";
	}

	/**
	 * The whole rectangle counts as a hit, not just its outline.
	 */
	@Override
	public boolean getHitTestInterior() {
		return true;
	}

	/**
	 * Stamps report border style, fill and stroke as unsupported.
	 */
	@Override
	public boolean getSupportsBorderStyle() {
		return false;
	}

	@Override
	public boolean getSupportsFill() {
		return false;
	}

	@Override
	public boolean getSupportsStroke() {
		return false;
	}

}
