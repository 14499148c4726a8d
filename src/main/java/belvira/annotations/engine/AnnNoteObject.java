/*
 * Text annotation drawn as a note, with a yellow default fill and a shadow border width that
 * defaults to 30. getInvalidateRect widens the base repaint rectangle by that width, mapped
 * through the container mapper with the zooming fixed-state flag. The width travels through XML as
 * "ShadowBorderWidth" after the base data, is set through a cancelable BEFORE/AFTER property
 * change, and is shared with clones.
 */
package belvira.annotations.engine;

import belvira.LeadLengthD;
import belvira.LeadRectD;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class AnnNoteObject extends AnnTextObject {

	private LeadLengthD shadowBorderWidth;

	public AnnNoteObject() {
		super();

		this.shadowBorderWidth = new LeadLengthD(30.0);

		// Fixed id -15, followed by a yellow solid fill as the default.
		setId(-15);

		// Default fill
		setFill(new AnnSolidColorBrush("yellow"));
	}

	public AnnObject clone() {
		AnnObject result = super.clone();

		AnnNoteObject target = (result instanceof AnnNoteObject) ? (AnnNoteObject)result : null;

		// The clone shares the same LeadLengthD reference.
		target.shadowBorderWidth = shadowBorderWidth;

		return result;
	}

	@Override
	public AnnObject create() {
		return  new AnnNoteObject();
	}

	@Override
	public void deserialize(AnnDeserializeOptions options, Node parentElement, Document document) {
		super.deserialize(options, parentElement, document);

		shadowBorderWidth = AnnXmlHelper.readLengthElement(document, "ShadowBorderWidth", parentElement, shadowBorderWidth);
	}

	@Override
	public LeadRectD getInvalidateRect(AnnContainerMapper mapper, IAnnObjectRenderer renderer) {
		LeadRectD defaultRectangle = super.getInvalidateRect(mapper, renderer);
		// The shadow width is converted from container units, with the ZOOMING value passed as the
		// fixed-state flag.
		double distance = mapper.lengthFromContainerCoordinates(shadowBorderWidth, AnnFixedStateOperations.ZOOMING.getValue());
		LeadRectD invalidRectangle = defaultRectangle;

		// An empty base rectangle stays empty. Otherwise each side grows by the distance, so a
		// distance of 30 pads every side by 30.
		if (!defaultRectangle.isEmpty()) {
			invalidRectangle = LeadRectD.inflateRect(invalidRectangle, distance, distance);
		}

		return invalidRectangle;
	}

	public LeadLengthD getShadowBorderWidth() {
		return shadowBorderWidth;
	}

	@Override
	public void serialize(AnnSerializeOptions options, Node parentElement, Document document) {
		super.serialize(options, parentElement, document);

		// Written after the base serialization, matching the order in deserialize.
		AnnXmlHelper.writeLengthElement(document, "ShadowBorderWidth", parentElement, shadowBorderWidth);
	}

	public void setShadowBorderWidth(LeadLengthD value) {
		// Same cancelable pattern as other setters: a BEFORE event, then return if canceled,
		// otherwise assign and send an AFTER event with the same event object.
		if (shadowBorderWidth != value) {
			AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "ShadowBorderWidth", PropertyChangedStatus.BEFORE, shadowBorderWidth, value);

			onPropertyChanged(e);

			if (e.getCancel()) {
				return;
			}

			e.setStatus(PropertyChangedStatus.AFTER);

			shadowBorderWidth = value;

			onPropertyChanged(e);
		}
	}

	@Override
	public String getFriendlyName() {
        return "Note";

	}
}
