/*
 * Base for line-end decorations drawn at a line's ends, holding a fill, a stroke and a style
 * length. Subclasses supply an id, a name, a hit test and getStylePoints, which gives the polygon
 * for a segment. getInvalidateRect bounds those points, maps them through the container mapper and
 * pads them for the stroke. serialize and deserialize write and read the same Fill, Stroke and
 * StyleLength element names, and serialize also writes the id as StyleId. clone builds the new
 * instance through the subclass's create.
 */
package belvira.annotations.engine;

import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadRectD;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class AnnLineEnding
{

	/**
	 * Built-in style ids are negative, and getId's value is what serialize writes as StyleId.
	 */
	public static final int ARROW_LINE_ENDING_ID = -1;
	public static final int BUTT_LINE_ENDING_ID = -2;
	public static final int SLASH_LINE_ENDING_ID = -3;
	public static final int SQUARE_LINE_ENDING_ID = -4;
	public static final int DIAMOND_LINE_ENDING_ID = -5;
	public static final int ROUND_LINE_ENDING_ID = -6;

	private AnnBrush fill;

	/**
	 * The default style length is 70 container units, and the default stroke is a solid red brush
	 * of thickness 1.
	 */
	private LeadLengthD length = LeadLengthD.create(70.0);

	private AnnStroke stroke = AnnStroke.create(AnnSolidColorBrush.create("red"), LeadLengthD.create(1.0));

	public AnnLineEnding clone()
	{
		// create() returns a fresh instance of the concrete subclass, so the clone keeps the right
		// type, and fill and stroke are then deep-copied when present.
		AnnLineEnding result = create();
	
		if (fill != null)
		{
			result.setFill(fill.clone());
		}
	
		if (stroke != null)
		{
			result.setStroke(stroke.clone());
		}
	
		// The length reference is shared with the clone rather than copied.
		result.setLength(length);
	
		return result;
	}

	public void deserialize(AnnDeserializeOptions options, Node node, Document document)
	{
		// Each read is given the current value of its property along with the element name.
		fill = AnnXmlHelper.readBrushElement(document, "Fill", node, fill);
		stroke = AnnXmlHelper.readStrokeElement(document, "Stroke", node, stroke);
		length = AnnXmlHelper.readLengthElement(document, "StyleLength", node, length);
	}

	public abstract AnnLineEnding create();

	public abstract String getFriendlyName();

	public AnnBrush getFill()
	{
		return fill;
	}

	public abstract int getId();

	public LeadRectD getInvalidateRect(AnnContainerMapper mapper, int handleIndex, LeadPointD point1, LeadPointD point2)
	{
		if (mapper == null)
		{
			ExceptionHelper.argumentNullException("mapper");
		}

		// A zero-length segment has no ending to draw, so nothing needs repainting.
		if (point1.equals(point2))
		{
			return LeadRectD.getEmpty();
		}
		else
		{
			LeadRectD rectangle = Utils.getPointsBoundingRectangle(getStylePoints(point1, point2));
			rectangle = mapper.rectFromContainerCoordinates(rectangle, handleIndex);
			// This local shadows the field and holds the stroke mapped for this handle.
			AnnStroke stroke = mapper.strokeFromContainerCoordinates(this.stroke, handleIndex);

			if (stroke != null)
			{
				// The pad is the mapped thickness, at least 1, plus 1. Thickness 3 gives 4, and
				// thickness 0.5 gives 2.
				double delta = Math.max(stroke.getStrokeThickness().getValue(), 1.0) + 1.0;

				rectangle = LeadRectD.inflateRect(rectangle, delta, delta);
			}

			return rectangle;

		}
	}

	public LeadLengthD getLength()
	{
		return length;
	}

	public AnnStroke getStroke()
	{
		return stroke;
	}

	public abstract boolean hitTest(LeadPointD point, double distance, LeadPointD point1, LeadPointD point2);

	public Node serialize(AnnSerializeOptions options, Node parentElement, Document document, String elementName)
	{
		// The element is filled in completely before it is appended to the parent.
		Element element = AnnXmlHelper.createElement(document, elementName);
		AnnXmlHelper.writeNumericElement(document, "StyleId", element, getId());
		AnnXmlHelper.writeBrushElement(document, "Fill", element, fill);
		AnnXmlHelper.writeStrokeElement(document, "Stroke", element, stroke);
		AnnXmlHelper.writeLengthElement(document, "StyleLength", element, length);

		AnnXmlHelper.appendChild(parentElement, element);

		return element;
	}

	public void setFill(AnnBrush value)
	{
		fill = value;
	}

	public void setLength(LeadLengthD value)
	{
		length = value;
	}

	public void setStroke(AnnStroke value)
	{
		stroke = value;
	}

	public abstract LeadPointD[] getStylePoints(LeadPointD startPoint, LeadPointD endPoint);
}
