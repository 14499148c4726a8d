package belvira.annotations.engine;

import belvira.LeadRectD;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * AnnFreehandHotspotObject implements a closed freehand hot spot region that can render a picture.
 * Properties like fill, stroke, border style, and line endings are not supported.
 */
public class AnnFreehandHotspotObject extends AnnPolylineObject {
    private AnnPicture picture;
    /**
     * Any value above -1 makes getHitTestInterior true, so with this default the interior is
     * hit-tested even without a picture.
     */
    private int defaultPicture = 2;

    public AnnFreehandHotspotObject()
    {
        setId(-19);
        // The class summary defines a hot spot as a closed region.
        setClosed(true);

    }

    @Override
    public AnnObject clone()
    {
        // Returns null when the base clone is not a hot spot.
        AnnObject cloned = super.clone();
        AnnFreehandHotspotObject hotspot = cloned instanceof AnnFreehandHotspotObject ? (AnnFreehandHotspotObject)cloned : null;
        if (hotspot != null)
        {
            if (picture != null)
            {
                // The picture is cloned so the copy does not share it with this object.
                hotspot.picture = picture.clone();
            }
        }

        return hotspot;
    }

    /// <inheritdoc />
    @Override
    public boolean getSupportsStroke()
    {
        return false;
    }

    /// <inheritdoc />
    @Override
    public boolean getSupportsFill()
    {
        return false;
    }

    /// <inheritdoc />
    @Override
    public boolean getSupportsBorderStyle()
    {
        return false;
    }

    /// <inheritdoc />
    @Override
    public boolean getSupportsLineEndings()
    {
        return false;
    }

    @Override
    public AnnObject create()
    {
        return new AnnFreehandHotspotObject();
    }

    @Override
    public void deserialize(AnnDeserializeOptions deserializeOptions, Node node, Document xmlDocument)
    {
        super.deserialize(deserializeOptions, node, xmlDocument);
        // Replaces the current picture with whatever the Picture element yields.
        picture = AnnXmlHelper.readPictureElement(xmlDocument, "Picture", node);
    }

    /**
     * Default picture for the hot spot
     */
    public int getDefaultPicture()
    {
        return defaultPicture;
    }

    /**
     * Whether the interior of the object is considered when hit testing
     */
    @Override
    public boolean getHitTestInterior()
    {
        // True when the base reports it, a picture is set, or the default picture is above -1.
        return super.getHitTestInterior() | getPicture() != null | getDefaultPicture() > -1;
    }

    /// <summary>
    /// Invalidate rectangle of the hot spot
    /// <summary>
    /// <param name="mapper">Container mapper instance<param>
    /// <param name="objectRenderer">The AnnObjectRender use the AnnObject to render itself<param>
    /// <returns>Invalidate rectangle<returns>

    @Override
    public LeadRectD getInvalidateRect(AnnContainerMapper mapper, IAnnObjectRenderer objectRenderer)
    {
        // Inflate the base invalidate rectangle by 2 on each side
        return LeadRectD.inflateRect(super.getInvalidateRect(mapper, objectRenderer), 2, 2);
    }

    /**
     * Picture used when rendering the object
     */
    public AnnPicture getPicture()
    {
        return picture;
    }

    @Override
    public void serialize(AnnSerializeOptions serializeOptions, Node node, Document xmlDocument)
    {
        super.serialize(serializeOptions, node, xmlDocument);
        AnnXmlHelper.writePictureElement(xmlDocument, "Picture", node, picture);
    }

    public void setDefaultPicture(int value)
    {
        // The BEFORE event lets a listener cancel; only if it does not is the value stored and the
        // same event re-sent as AFTER.
        if (defaultPicture != value)
        {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "DefaultPicture", PropertyChangedStatus.BEFORE, defaultPicture, value);
            onPropertyChanged(e);

            if (!e.getCancel())
            {
                e.setStatus(PropertyChangedStatus.AFTER);
                defaultPicture = value;
                onPropertyChanged(e);
            }
        }
    }

    public void setPicture(AnnPicture value)
    {
        // Compared by reference, so an equal but distinct picture still raises both events.
        if (picture != value)
        {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "Picture", PropertyChangedStatus.BEFORE, picture, value);
            onPropertyChanged(e);
            if (!e.getCancel())
            {
                e.setStatus(PropertyChangedStatus.AFTER);
                picture = value;
                onPropertyChanged(e);
            }
        }
    }

    @Override
    public String getFriendlyName(){
        return "Freehand Hotspot";
    }
}
