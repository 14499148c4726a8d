/*
 * Hotspot annotation that also carries an AnnMedia describing its media sources. The constructor
 * sets id -30 and default picture 4 and starts with an empty AnnMedia. serialize and deserialize
 * extend the base XML with a "Media" element. setMedia raises a cancelable property change around
 * the assignment, and clone deep-copies the media.
 */
package belvira.annotations.engine;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class AnnMediaObject extends AnnHotspotObject {

	private AnnMedia media;

	public AnnMediaObject() {
		super();

		setId(-30);
		setDefaultPicture(4);

		// The media starts as an empty AnnMedia rather than null.
		this.media = new AnnMedia();
	}
	
	@Override
	public AnnObject create() {
		return new AnnMediaObject();
	}

	@Override
	public void deserialize(AnnDeserializeOptions options, Node parentElement, Document document) {
		super.deserialize(options, parentElement, document);

		// This replaces the whole media object with whatever is read under "Media".
		this.media = AnnXmlHelper.readMediaElement(document, "Media", parentElement);
	}

	@Override
	public boolean getHitTestInterior() {
		// The non-short-circuit | evaluates all three tests. With the constructor's default
		// picture of 4, the result is true unless that value is later set to -1 or below.
		return super.getHitTestInterior() | getPicture() != null | getDefaultPicture() > -1;
	}

	public AnnMedia getMedia() {
		return media;
	}

	@Override
	public void serialize(AnnSerializeOptions options, Node parentElement, Document document) {
		super.serialize(options, parentElement, document);
		AnnXmlHelper.writeMediaElement(document, "Media", parentElement, media);
	}

	public void setMedia(AnnMedia value) {
		// This compares references, so an equal but distinct AnnMedia still raises both events.
		if (media != value) {
			AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "Media", PropertyChangedStatus.BEFORE, media, value);

			onPropertyChanged(e);

			// A handler that cancels during BEFORE leaves media unchanged and suppresses the AFTER
			// event. The same event object is reused for AFTER.
			if (e.getCancel()) {
				return;
			}

			e.setStatus(PropertyChangedStatus.AFTER);

			media = value;

			onPropertyChanged(e);
		}
	}

	public AnnObject clone() {
		AnnObject result = super.clone();
		
		AnnMediaObject target = (result instanceof AnnMediaObject) ? (AnnMediaObject)result : null;

		// The clone gets its own AnnMedia copy, so editing it does not affect this object. A null
		// media stays null.
		target.media = (media != null) ? media.clone() : null;

		return result;
	}

	@Override
	public String getFriendlyName() {
		return "Media";
	}
}
