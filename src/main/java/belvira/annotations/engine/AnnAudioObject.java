/*
 * Audio media annotation, created with a fixed object id and default picture index, that relies on
 * the media base class for serialization and cloning.
 */
package belvira.annotations.engine;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class AnnAudioObject extends AnnMediaObject {
	public AnnAudioObject() {
		super();
		setId(-28);
		setDefaultPicture(3);
	}

	@Override
	public AnnObject create() {
		return new AnnAudioObject();
	}

	@Override
	public void deserialize(AnnDeserializeOptions options, Node parentElement, Document parentDocument) {
		super.deserialize(options, parentElement, parentDocument);
	}

	@Override
	public boolean getHitTestInterior() {
		// These are non-short-circuit ORs. The interior is hittable when the base says so, when a
		// picture is set, or when the default picture index is 0 or more, which the constructor's
		// index of 3 already meets.
		return super.getHitTestInterior() | getPicture() != null | getDefaultPicture() > -1;
	}

	@Override
	public void serialize(AnnSerializeOptions options, Node parentElement, Document parentDocument) {
		super.serialize(options, parentElement, parentDocument);
	}

	@Override
	public AnnObject clone() {
		AnnObject clonedObject = super.clone();
		return clonedObject instanceof AnnAudioObject ? (AnnAudioObject)clonedObject : null;
	}

	@Override public String getFriendlyName() { return "Audio"; }
}
