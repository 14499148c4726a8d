/*
 * Changes the corner points that the note renderer would use for a rollup annotation. When the
 * rollup is not expanded, points 2 and 3 are pulled toward points 1 and 0 so only a strip about
 * one text line tall remains. In every other case the parent's points come back unchanged.
 */
package belvira.annotations.rendering;

import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadSizeD;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnTextRollupObject;
import belvira.annotations.engine.ExceptionHelper;
import belvira.annotations.engine.Utils;

public class AnnTextRollupObjectRenderer extends AnnNoteObjectRenderer {

	@Override
	public LeadPointD[] getRenderPoints(AnnContainerMapper mapper, AnnObject annObject) {
		if (mapper == null) ExceptionHelper.argumentNullException("mapper");
		if (annObject == null) ExceptionHelper.argumentNullException("annObject");

		LeadPointD[] points = super.getRenderPoints(mapper, annObject);

		AnnTextRollupObject rollup = (AnnTextRollupObject)((annObject instanceof AnnTextRollupObject) ? annObject : null);

		if (rollup != null && !rollup.getExpanded()) {
			// The current distance from point 1 to point 2 is the default height. It is kept when
			// there is no font, so the points move to where they already are.
			double height = Utils.distance(points[1], points[2]);

			// Set height to the font height
			if (rollup.getFont() != null)
			{
				// The sample has a capital and a descending letter, so its measured height covers
				// a full line of text.
				String dummyText = "gM";

				double width = rollup.getBounds().getWidth();
				double rollupHeight = rollup.getBounds().getHeight();

				LeadSizeD currentSize = AnnAndroidRenderingEngine.getTextSize(dummyText, mapper.fontFromContainerCoordinates(rollup.getFont(), rollup.getFixedStateOperations()), new LeadSizeD(width, rollupHeight));
				// The size is measured with the mapped font, then converted back to container
				// coordinates before it is used as the height.
				currentSize = mapper.sizeToContainerCoordinates(currentSize);

				height = currentSize.getHeight();
			}

			// Move the points closer together to make it look icon like
			points[2] = Utils.transformPoint(Utils.getUnitVector(points[1], points[2]), new LeadLengthD(height), points[1]);
			points[3] = Utils.transformPoint(Utils.getUnitVector(points[0], points[3]), new LeadLengthD(height), points[0]);
		}

		return points;
	}
}
