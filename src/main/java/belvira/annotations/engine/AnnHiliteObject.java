package belvira.annotations.engine;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Implements a rectangle object which can be used to overlay a highlighted rectangle over another object in order to highlight it.
 * The HiliteColor property specifies the color used to fill the highlighted rectangle.
 */
public class AnnHiliteObject extends AnnRectangleObject {
    private String hiliteColor = null;

    public AnnHiliteObject()
    {
        setId(-11);
        // New highlights are yellow until a color is set or read from the Color element.
        hiliteColor = "yellow";
    }

    @Override
    public AnnObject create()
    {
        return new AnnHiliteObject();
    }

    @Override
    public void deserialize(AnnDeserializeOptions deserializeOptions, Node node, Document xmlDocument)
    {
        super.deserialize(deserializeOptions, node, xmlDocument);
        hiliteColor = AnnXmlHelper.readColorElement(xmlDocument, "Color", node, hiliteColor);
    }

    /// <inheritdoc />
    @Override
    public boolean getSupportsStroke()
    {
        return false;
    }

    /**
     * Color used to display the object.
     */
    public String getHiliteColor()
    {
        return hiliteColor;
    }

    /**
     * Whether the object considers the interior hit as well.
     */
    @Override
    public boolean getHitTestInterior()
    {
        // Always true, so a hit anywhere inside the highlighted rectangle counts, not only on its
        // edge.
        return true;
    }

    @Override
    public void serialize(AnnSerializeOptions serializeOptions, Node node, Document xmlDocument)
    {
        super.serialize(serializeOptions, node, xmlDocument);
        // Written under the same Color element name that deserialize reads.
        AnnXmlHelper.writeColorElement(xmlDocument, "Color", node, hiliteColor);
    }

    public void setHiliteColor(String value)
    {
        // Setting the same color raises no events; otherwise listeners may cancel during BEFORE,
        // and the color changes only if they do not.
        if (!hiliteColor.equals(value))
        {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "HiliteColor", PropertyChangedStatus.BEFORE, hiliteColor, value);
            onPropertyChanged(e);
            if (!e.getCancel())
            {
                e.setStatus(PropertyChangedStatus.AFTER);
                hiliteColor = value;
                onPropertyChanged(e);
            }
        }
    }

    @Override
    public AnnObject clone()
    {
        AnnObject hiliteBlur = super.clone();
        AnnHiliteObject hilite = hiliteBlur instanceof AnnHiliteObject ? (AnnHiliteObject)hiliteBlur : null;
        // Goes through the setter, so the clone raises property change events whenever its color
        // differs, and a listener can cancel the copy.
        hilite.setHiliteColor(hiliteColor);

        return hilite;
    }

    @Override
    public String getFriendlyName(){
        return "Hilite";
    }

    @Override
    public boolean getSupportsBorderStyle()
    {
        // Only the fill color is drawn, so stroke and border style are reported unsupported.
        return false;
    }
}
