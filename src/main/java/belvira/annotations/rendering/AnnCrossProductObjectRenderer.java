/*
 * Draws a cross product as two rulers by building a temporary AnnPolyRulerObject for each of its
 * lines and passing it to the inherited poly ruler rendering. createRuler copies the style and
 * picks the points and label of one line; render draws the first line, then the second, and widens
 * the object's rendered bounds to cover both.
 */
package belvira.annotations.rendering;

import belvira.LeadRectD;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnCrossProductObject;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnPolyRulerObject;
import belvira.annotations.engine.AnnUnit;
import belvira.annotations.engine.ExceptionHelper;

/**
 * The AnnCrossProductObjectRenderer class renders AnnCrossProductObject objects as two rulers: the
 * first line with the "RulerLength" label and the second with the "SecondaryRulerLength" label,
 * each with the object's gauge, tick marks, units and stroke.
 */
public class AnnCrossProductObjectRenderer extends AnnPolyRulerObjectRenderer {

	/**
	 * Builds a ruler over one line of the cross product, with the object's style.
	 */
	private static AnnPolyRulerObject createRuler(AnnCrossProductObject crossProduct, boolean first) {
		AnnPolyRulerObject ruler = new AnnPolyRulerObject();
		ruler.setShowGauge(crossProduct.getShowGauge());
		ruler.setShowTickMarks(crossProduct.getShowTickMarks());
		ruler.setTickMarksStroke(crossProduct.getTickMarksStroke());
		ruler.setStroke(crossProduct.getStroke());
		ruler.setMeasurementUnit(crossProduct.getMeasurementUnit());
		// Abbreviations are copied entry by entry into the ruler's own map, so entries it already
		// holds for other units remain.
		for (AnnUnit unit : crossProduct.getUnitsAbbreviation().keySet()) {
			ruler.getUnitsAbbreviation().put(unit, crossProduct.getUnitsAbbreviation().get(unit));
		}
		ruler.setPrecision(crossProduct.getPrecision());
		ruler.setFixedStateOperations(crossProduct.getFixedStateOperations());
		ruler.setGaugeLength(crossProduct.getGaugeLength());
		ruler.setTickMarksLength(crossProduct.getTickMarksLength());
		ruler.setOpacity(crossProduct.getOpacity());

		// Existing labels are cleared first; the chosen label is stored under the RulerLength key
		// for both lines, and a missing one leaves the ruler with no label.
		ruler.getLabels().clear();
		String label = first ? "RulerLength" : "SecondaryRulerLength";
		if (crossProduct.getLabels().get(label) != null)
			ruler.getLabels().put("RulerLength", crossProduct.getLabels().get(label));

		// The ruler's existing points are cleared so it holds exactly the two ends of the chosen
		// line.
		ruler.getPoints().clear();
		ruler.getPoints().add(first ? crossProduct.getFirstStartPoint() : crossProduct.getSecondStartPoint());
		ruler.getPoints().add(first ? crossProduct.getFirstEndPoint() : crossProduct.getSecondEndPoint());
		return ruler;
	}

	@Override
	public void render(AnnContainerMapper mapper, AnnObject annObject) {
		if (mapper == null)
			ExceptionHelper.argumentNullException("mapper");
		if (annObject == null)
			ExceptionHelper.argumentNullException("annObject");

		// Objects of any other class are ignored and nothing is drawn.
		AnnCrossProductObject crossProduct = (annObject instanceof AnnCrossProductObject) ? (AnnCrossProductObject)annObject : null;
		if (crossProduct == null)
			return;

		// Starts from the bounds already on the object and unions in each ruler's bounds, read
		// after that ruler is rendered, so the stored bounds cover both lines.
		LeadRectD renderedBounds = crossProduct.getRenderedObjectBounds();
		for (boolean first : new boolean[] { true, false }) {
			AnnPolyRulerObject ruler = createRuler(crossProduct, first);
			super.render(mapper, ruler);
			renderedBounds = LeadRectD.unionRects(renderedBounds, ruler.getRenderedObjectBounds());
		}
		crossProduct.setRenderedObjectBounds(renderedBounds);
	}
}
