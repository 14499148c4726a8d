/*
 * Models a point annotation: one stored point acts as the center, and it is drawn either as a
 * picture centered there or as a circle of the stored radius. The showPicture flag decides which
 * of these shapes the bounding, invalidation and hit-test geometry follows. Each setter except
 * setGrouped raises a cancelable BEFORE property-changed event and, unless that event is canceled,
 * stores the value and raises the same event again as AFTER. serialize and deserialize handle the
 * base object's data first, then ShowPicture, Picture and Radius in the same order.
 */
package belvira.annotations.engine;

import belvira.LeadCollection;
import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class AnnPointObject extends AnnObject {

    /**
     * Only its getter and its event-raising setter touch this value; nothing else in the class
     * reads it.
     */
    private int defaultPicture;
    private AnnPicture picture;
    /**
     * Circle radius in container units, defaulting to 144; the bounding rectangle uses it only
     * when showPicture is false.
     */
    private LeadLengthD radius;
    private boolean showPicture;

    /**
     * Changes to this flag raise no property-changed events, and it alone decides canRotate.
     */
    private boolean grouped;

    public AnnPointObject() {
        this.defaultPicture = 0;
        this.grouped = false;
        this.setId(-21);

        // The point list is reset to exactly one empty point because getCenterPoint and
        // setCenterPoint read and replace index 0 and expect it to exist.
        LeadPointCollection points = this.getPoints();
        points.clear();
        points.add(LeadPointD.getEmpty());

        this.picture = null;
        this.radius = new LeadLengthD(144);
        this.showPicture = true;
    }

    @Override
    public boolean canRotate() {
        // Rotation is allowed only while the object is grouped.
        return this.grouped;
    }

    @Override
    public AnnObject clone() {
        // clone base object data
        AnnObject clone = super.clone();
        AnnPointObject obj = (clone instanceof AnnPointObject) ? (AnnPointObject)clone : null;

        // clone picture
        if (this.picture != null)
            obj.picture = this.picture.clone();

        // clone point object data
        obj.radius = this.radius;
        obj.showPicture = this.showPicture;

        return obj;
    }

    @Override
    public AnnObject create() {
        return new AnnPointObject();
    }

    @Override
    public void deserialize(AnnDeserializeOptions options, Node node, Document xmlDoc) {
        // Base data, including the points, is read first; the boolean and length reads get the
        // current field as their fallback, while the picture read gets no current value and its
        // result replaces the field outright.
        super.deserialize(options, node, xmlDoc);

        // read show picture
        this.showPicture = AnnXmlHelper.readBooleanElement(xmlDoc, "ShowPicture", node, this.showPicture);

        // read the picture
        this.picture = AnnXmlHelper.readPictureElement(xmlDoc, "Picture", node);

        // read "Radius"
        this.radius = AnnXmlHelper.readLengthElement(xmlDoc, "Radius", node, this.radius);
    }

    @Override
    public LeadRectD getBoundingRectangle() {
        LeadRectD boundingRect = LeadRectD.getEmpty();
        // With a picture shown, the rectangle is the picture's size centered on the center point,
        // so center (100,100) and a 40x20 picture give (80,90,40,20).
        if (this.showPicture) {
            if(this.picture != null)
                boundingRect = new LeadRectD(this.getCenterPoint().getX() - (this.getPicture().getWidth() / 2.0),
                                             this.getCenterPoint().getY() - (this.getPicture().getHeight() / 2.0),
                                             this.getPicture().getWidth(),
                                             this.getPicture().getHeight());
            else
            	boundingRect = new LeadRectD(0.0,0.0,0.0,0.0);
        }
        else {
            // Otherwise the result is the square around the circle: the default radius 144 around
            // center (100,100) gives (-44,-44,288,288).
            double r = this.radius.getValue();
            double rd = 2 * r;
            boundingRect = new LeadRectD(this.getCenterPoint().getX() - r, this.getCenterPoint().getY() - r, rd, rd);
        }
        return boundingRect;
    }

    /**
     * Reads index 0 of the point list, which the constructor makes sure exists.
     */
    public LeadPointD getCenterPoint() {
        return this.getPoints().get(0);
    }

    public int getDefaultPicture() {
        return this.defaultPicture;
    }

    @Override
    public String getFriendlyName() {
        return "Point";
    }

    @Override
    public LeadRectD getInvalidateRect(AnnContainerMapper mapper, IAnnObjectRenderer renderer) {
        // The base rectangle is kept only in the circle branch, where it is merged with the mapped
        // bounds; the picture branch replaces it.
        LeadRectD invalidationRect = super.getInvalidateRect(mapper, renderer);
        if (this.showPicture) {
            LeadRectD boundsInContainerCoords = this.getBounds();

            // Empty bounds make the whole result empty, which also skips the stroke inflation
            // below.
            if (boundsInContainerCoords.isEmpty())
                return LeadRectD.getEmpty();

            LeadSizeD boundsInContainerCoordinatesSize = LeadSizeD.create(boundsInContainerCoords.getWidth(), boundsInContainerCoords.getHeight());

            // capture the mapper zoom factor
            AnnContainerMapper zoomOnlyMapper = AnnContainerMapper.createDefault();
            // A default mapper given only the transform converts the size by zoom alone, so only
            // the center point goes through the full mapping with fixed-state operations, and the
            // device rectangle is then centered on that mapped point.
            zoomOnlyMapper.updateTransform(mapper.getTransform());
            LeadSizeD deviceSize = zoomOnlyMapper.sizeFromContainerCoordinates(boundsInContainerCoordinatesSize);

            LeadPointD centerPoint = mapper.pointFromContainerCoordinates(this.getCenterPoint(), this.getFixedStateOperations());

            invalidationRect = LeadRectD.create(
                                    centerPoint.getX() - deviceSize.getWidth() / 2,
                                    centerPoint.getY() - deviceSize.getHeight() / 2,
                                    deviceSize.getWidth(),
                                    deviceSize.getHeight());

            // A present, visible name label with non-empty bounds widens the area so the label is
            // repainted too.
            if (this.getLabels().containsKey("AnnObjectName")) {
                AnnLabel label = this.getLabels().get("AnnObjectName");
                if (label.isVisible()) {
                    // get the bounds
                    LeadRectD labelBounds = renderer.getLabelRenderer().getBounds(mapper, label, this.getFixedStateOperations());
                    if (!labelBounds.isEmpty())
                        invalidationRect = LeadRectD.unionRects(invalidationRect, labelBounds);
                }
            }
        }
        else
            invalidationRect = LeadRectD.unionRects(mapper.rectFromContainerCoordinates(this.getBounds(), this.getFixedStateOperations()), invalidationRect);

        if (this.getSupportsStroke() && this.getStroke() != null) {
            double handleThickness = mapper.strokeFromContainerCoordinates(this.getStroke(), this.getFixedStateOperations()).getStrokeThickness().getValue();
            // Thickness is floored at 1 and the rectangle is grown by thickness plus 1, so a 0.5
            // stroke counts as 1 and inflates by 2, and a 3 stroke inflates by 4.
            handleThickness = Math.max(handleThickness, 1);

            double inflateDistance = handleThickness + 1;
            invalidationRect = LeadRectD.inflateRect(invalidationRect, inflateDistance, inflateDistance);
        }

        return invalidationRect;
    }

    public AnnPicture getPicture() {
        return this.picture;
    }

    public LeadLengthD getRadius() {
        return this.radius;
    }

    public boolean getShowPicture() {
        return this.showPicture;
    }

    @Override
    public boolean getSupportsBorderStyle() {
        return false;
    }

    @Override
    public boolean getSupportsFill() {
        return true;
    }

    @Override
    public boolean getSupportsStroke() {
        return true;
    }

    @Override
    public boolean hitTest(LeadPointD point, double tolerance) {
        // Returns false when the object is hidden, when its bounds are empty or when no mapper is
        // attached; otherwise it builds the same zoom-sized device rectangle as getInvalidateRect
        // and tests the mapped point against it.
        if (!this.isVisible()) {
            return false;
        }

        if (this.getBounds().isEmpty()) {
            return false;
        }

        AnnContainerMapper mapper = this.getMapper();

        if (mapper == null) {
            return false;
        }
        LeadRectD boundsInContainerCoords = this.getBounds().clone();
        LeadSizeD boundsInContainerCoordinatesSize = LeadSizeD.create(boundsInContainerCoords.getWidth(), boundsInContainerCoords.getHeight());

        // capture the mapper zoom factor
        AnnContainerMapper zoomOnlyMapper = AnnContainerMapper.createDefault();
        zoomOnlyMapper.updateTransform(mapper.getTransform());
        LeadSizeD deviceSize = zoomOnlyMapper.sizeFromContainerCoordinates(boundsInContainerCoordinatesSize);

        // Unlike getInvalidateRect, both the center and the tested point are mapped with no
        // fixed-state operations.
        LeadPointD centerPoint = mapper.pointFromContainerCoordinates(this.getCenterPoint(), AnnFixedStateOperations.NONE.getValue());

        LeadRectD pictureBounds = LeadRectD.create(
                                     centerPoint.getX() - deviceSize.getWidth() / 2,
                                     centerPoint.getY() - deviceSize.getHeight() / 2,
                                     deviceSize.getWidth(),
                                     deviceSize.getHeight());

        return pictureBounds.containsPoint(mapper.pointFromContainerCoordinates(point, AnnFixedStateOperations.NONE.getValue()));
    }

    public boolean isGrouped() {
        return this.grouped;
    }

    @Override
    public void serialize(AnnSerializeOptions options, Node node, Document xmlDoc) {
        // the base class
        super.serialize(options, node, xmlDoc);
        // put in "ShowPicture"
        AnnXmlHelper.writeBooleanElement(xmlDoc, "ShowPicture", node, this.showPicture);
        // put in "Picture"
        AnnXmlHelper.writePictureElement(xmlDoc, "Picture", node, this.picture);
        // put in "Radius"
        AnnXmlHelper.writeLengthElement(xmlDoc, "Radius", node, this.radius);
    }

    public void setCenterPoint(LeadPointD value) {
        // make the center point a new value
        LeadCollection points = this.getPoints();
        LeadPointD oldPoint = (LeadPointD) points.get(0);

        // Points are compared with equals, so an equal point raises no event, and a canceled
        // BEFORE event leaves index 0 unchanged.
        if (!oldPoint.equals(value)) {
            AnnPropertyChangedEvent propertyChangedEvent = new AnnPropertyChangedEvent(
                this, "CenterPoint", PropertyChangedStatus.BEFORE, oldPoint, value);
            this.onPropertyChanged(propertyChangedEvent);
            if (!propertyChangedEvent.getCancel()) {
                // The same event object is reused for the AFTER notification with only its status
                // changed.
                propertyChangedEvent.setStatus(PropertyChangedStatus.AFTER);
                points.set(0, value);
                this.onPropertyChanged(propertyChangedEvent);
            }
        }
    }

    public void setDefaultPicture(int value) {
        if (this.defaultPicture != value) {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "DefaultPicture", PropertyChangedStatus.BEFORE, this.defaultPicture, value);
            this.onPropertyChanged(e);
            if (!e.getCancel()) {
                e.setStatus(PropertyChangedStatus.AFTER);
                this.defaultPicture = value;
                this.onPropertyChanged(e);
            }
        }
    }

    /**
     * Changes the rotation capability silently, without the events the other setters raise.
     */
    public void setGrouped(boolean value) {
        this.grouped = value;
    }

    public void setPicture(AnnPicture value) {
        // The picture is compared by reference, so an equal but distinct picture object still
        // raises both events.
        if (this.picture != value) {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "Picture", PropertyChangedStatus.BEFORE, this.picture, value);
            this.onPropertyChanged(e);
            if (!e.getCancel()) {
                e.setStatus(PropertyChangedStatus.AFTER);
                this.picture = value;
                this.onPropertyChanged(e);
            }
        }
    }

    public void setRadius(LeadLengthD value) {
        // The radius is also compared by reference, so a distinct LeadLengthD with the same length
        // still counts as a change.
        if (this.radius != value) {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "Radius", PropertyChangedStatus.BEFORE, this.radius, value);
            this.onPropertyChanged(e);
            if (!e.getCancel()) {
                e.setStatus(PropertyChangedStatus.AFTER);
                this.radius = value;
                this.onPropertyChanged(e);
            }
        }
    }

    public void setShowPicture(boolean value) {
        if (this.showPicture != value) {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "ShowPicture", PropertyChangedStatus.BEFORE, this.showPicture, value);
            this.onPropertyChanged(e);
            if (!e.getCancel()) {
                e.setStatus(PropertyChangedStatus.AFTER);
                this.showPicture = value;
                this.onPropertyChanged(e);
            }
        }
    }
}
