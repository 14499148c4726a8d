/*
 * An image annotation variant with id -18 that adds an integer defaultPicture, starting at 2.
 * setDefaultPicture changes it through a cancellable before/after property event, and clone copies
 * it. The object reports itself as "Hotspot" and supports neither fill nor stroke. Serialization
 * and deserialization pass straight to AnnImageObject.
 */
package belvira.annotations.engine;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class AnnHotspotObject extends AnnImageObject {
    private int defaultPicture;

    public AnnHotspotObject() {
        this.defaultPicture = 2;
        setId(-18);
    }

    @Override
    public AnnObject create() {
        return new AnnHotspotObject();
    }

    @Override
    public void deserialize(AnnDeserializeOptions options, Node parent, Document xmlDoc) {
        super.deserialize(options, parent, xmlDoc);
    }

    /**
     * Returns the default picture.
     * 
     * @return The default picture.
     */
    public int getDefaultPicture() {
        return this.defaultPicture;
    }

    /**
     * Determines if hit test is on interior.
     */
    @Override
    public boolean getHitTestInterior() {
        // AnnImageObject always returns true here, so the result is true; the picture and
        // defaultPicture terms are still evaluated because | does not short-circuit.
        return super.getHitTestInterior() | (getPicture() != null | (getDefaultPicture() > -1));
    }

    @Override
    public void serialize(AnnSerializeOptions options, Node parent, Document xmlDoc) {
        super.serialize(options, parent, xmlDoc);
    }

    /**
     * Sets the default picture.
     * 
     * @param defaultPicture - The default picture.
     */
    public void setDefaultPicture(int defaultPicture) {
        if (this.defaultPicture != defaultPicture) {
            // Listeners first receive BEFORE with the old and new values and may cancel; if they
            // do not, the same event object is raised again as AFTER once the field holds the new
            // value.
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "DefaultPicture", PropertyChangedStatus.BEFORE,
                    this.defaultPicture, defaultPicture);
            onPropertyChanged(e);
            if (!e.getCancel()) {
                e.setStatus(PropertyChangedStatus.AFTER);
                this.defaultPicture = defaultPicture;
                onPropertyChanged(e);
            }
        }
    }

    @Override
    public AnnObject clone() {
        AnnObject obj = super.clone();
        AnnHotspotObject c = obj instanceof AnnHotspotObject ? (AnnHotspotObject) obj : null;
        // The value is copied straight into the field, so no property events fire on the clone.
        c.defaultPicture = defaultPicture;
        return c;
    }

    @Override
    public String getFriendlyName() {
        return "Hotspot";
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
