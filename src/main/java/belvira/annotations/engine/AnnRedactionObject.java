/*
 * A rectangle annotation that can cover its area on the image: realize captures the pixels under
 * the rectangle through the data provider, then paints that area black, and restore writes the
 * captured pixels back. Three fields hold the state: the captured bytes, the rectangle at capture
 * time, and a flag marking the object as realized. Restoring is allowed only while the rectangle
 * keeps its captured size. Serialization stores the bytes, and loading them back marks the object
 * as realized.
 */
package belvira.annotations.engine;

import belvira.LeadRectD;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class AnnRedactionObject extends AnnRectangleObject {

    private byte[] imageData;
    private LeadRectD realizedRect;
    private boolean realized;

    /**
     * When realized, this is true only if the width and height still match the captured rectangle,
     * data is present and the object is unlocked. For example, resizing a 100x50 redaction to
     * 120x50 blocks restore.
     */
    public boolean canRestore() {
        if (realized)
            return !Utils.isEqual(realizedRect.getWidth(), getRect().getWidth()) ||
                    !Utils.isEqual(realizedRect.getHeight(), getRect().getHeight()) ||
                    imageData == null ||
                    isLocked() ? false : true;

        // When not realized, present data on an unlocked object is enough to allow restore.
        return imageData == null || isLocked() ? false : true;
    }

    public AnnRedactionObject() {
        super();

        realizedRect = new LeadRectD(0, 0, 0, 0);

        imageData = null;

        realized = false;

        setId(-22);
    }

    @Override
    public AnnObject create() {
        return new AnnRedactionObject();
    }

    @Override
    public boolean canRotate() {
        return false;
    }

    @Override
    public void deserialize(AnnDeserializeOptions options, Node item, Document document) {
        super.deserialize(options, item, document);

        imageData = AnnXmlHelper.readDataElement(document, "RedactImageData", item);

        // The rectangle is taken from the loaded points, so a reloaded redaction compares later
        // sizes against its saved size.
        realizedRect = getRect();
        realized = imageData != null;
    }

    @Override
    public String getFriendlyName() {
        return "Redaction";
    }

    public byte[] getImageData() {
        return imageData;
    }

    @Override
    public boolean getSupportsBorderStyle() {
        return false;
    }

    @Override
    public boolean getSupportsOpacity() {
        return false;
    }

    @Override
    public boolean getSupportsStroke() {
        return false;
    }

    public boolean isRealized() {
        return realized;
    }

    public void realize(AnnDataProvider imageDataProvider, AnnContainer container) {
        if (container == null)
            ExceptionHelper.argumentNullException("container");
        if (imageDataProvider == null)
            ExceptionHelper.argumentNullException("provider");

        // A locked object leaves both the image and its own state unchanged.
        if (isLocked())
            return;

        realizedRect = getRect();

        AnnContainerMapper mapper = container.getMapper();
        // This mapper's target DPI equals its source DPI, so the rectangle maps to pixels at the
        // image's own resolution.
        AnnContainerMapper imgMapper = new AnnContainerMapper(mapper.getSourceDpiX(), mapper.getSourceDpiY(), mapper.getSourceDpiX(), mapper.getSourceDpiY());
        LeadRectD srcRect = realizedRect.clone();

        LeadRectD rect = imgMapper.rectFromContainerCoordinates(getRect(), getFixedStateOperations());

        // The pixels are captured before the fill; in the other order the saved bytes would be
        // black.
        imageData = imageDataProvider.getImageData(container, rect);
        imageDataProvider.fill(container, rect, "black");

        realized = true;
    }

    public void restore(AnnDataProvider imageDataProvider, AnnContainer container) {
        if (container == null)
            ExceptionHelper.argumentNullException("container");
        if (imageDataProvider == null)
            ExceptionHelper.argumentNullException("provider");

        if (isLocked())
            return;

        AnnContainerMapper mapper = container.getMapper();
        AnnContainerMapper imgMapper = new AnnContainerMapper(mapper.getSourceDpiX(), mapper.getSourceDpiY(), mapper.getSourceDpiX(), mapper.getSourceDpiY());

        if (canRestore()) {
            imageDataProvider.setImageData(container, imgMapper.rectFromContainerCoordinates(getRect(), getFixedStateOperations()), imageData);
            // Clearing the data makes a second restore call do nothing.
            imageData = null;

            realized = false;
        }
    }

    @Override
    public void serialize(AnnSerializeOptions options, Node item, Document document) {
        super.serialize(options, item, document);

        if (imageData != null) {
            AnnXmlHelper.writeDataElement(document, "RedactImageData", item, imageData);
        }
    }

    public void setImageData(byte[] value) {
        imageData = value;
    }

    @Override
    public AnnObject clone() {
        AnnObject temp = super.clone();
        AnnRedactionObject redactionObject = (temp instanceof AnnRedactionObject) ? (AnnRedactionObject) temp : null;
        // The clone shares the same byte array reference rather than a copy.
        redactionObject.setImageData(this.imageData);
        return redactionObject;
    }
}
