/*
 * A rectangle annotation with id -31 that carries an optional AnnPicture, null at first. The
 * picture is written to and read from a "Picture" XML element after the rectangle's own data. It
 * changes only through setPicture's cancellable property events, and clone gives the copy its own
 * picture.
 */
package belvira.annotations.engine;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class AnnImageObject extends AnnRectangleObject {
    private AnnPicture picture;

    public AnnImageObject() {
        setId(-31);
        this.picture = null;
    }

    @Override
    public AnnObject create() {
        return new AnnImageObject();
    }

    @Override
    public void deserialize(AnnDeserializeOptions options, Node parent, Document xmlDoc) {
        super.deserialize(options, parent, xmlDoc);
        // The loaded picture goes through setPicture, so listeners see it and can cancel it.
        setPicture(AnnXmlHelper.readPictureElement(xmlDoc, "Picture", parent));
    }

    /**
     * Gets the picture for the image object.
     * 
     * @return The picture for the image object.
     */
    public AnnPicture getPicture() {
        return picture;
    }

    @Override
    public void serialize(AnnSerializeOptions options, Node parent, Document xmlDoc) {
        super.serialize(options, parent, xmlDoc);
        AnnXmlHelper.writePictureElement(xmlDoc, "Picture", parent, getPicture());
    }

    /**
     * Sets the picture for the image object.
     * 
     * @param value - The picture for the image object.
     */
    public void setPicture(AnnPicture value) {
        // Compares references, so an equal but distinct picture still raises both events.
        if (this.picture != value) {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "Picture", PropertyChangedStatus.BEFORE, this.picture, value);
            onPropertyChanged(e);
            if (!e.getCancel()) {
                e.setStatus(PropertyChangedStatus.AFTER);
                this.picture = value;
                onPropertyChanged(e);
            }
        }
    }

    @Override
    public AnnObject clone() {
        AnnObject obj = super.clone();
        AnnImageObject c = obj instanceof AnnImageObject ? (AnnImageObject) obj : null;
        if (this.picture != null) {
            // The clone receives its own copy of the picture through setPicture, which notifies
            // the clone's listeners; a null picture is not copied.
            c.setPicture(this.picture.clone());
        }

        return c;
    }

    @Override
    public boolean getHitTestInterior() {
        // The whole interior counts for hit testing, whether or not a picture is set.
        return true;
    }

    @Override
    public String getFriendlyName() {
        return "Image";
    }

    @Override
    public boolean getSupportsBorderStyle() {
        return false;
    }

}
