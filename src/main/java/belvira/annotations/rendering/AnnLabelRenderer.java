package belvira.annotations.rendering;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import belvira.LeadLengthD;
import belvira.LeadMatrix;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnFixedStateOperations;
import belvira.annotations.engine.AnnFont;
import belvira.annotations.engine.AnnLabel;
import belvira.annotations.engine.AnnLabelPositionMode;
import belvira.annotations.engine.AnnLabelRestriction;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnRenderState;
import belvira.annotations.engine.AnnRenderingEngine;
import belvira.annotations.engine.AnnSolidColorBrush;
import belvira.annotations.engine.ExceptionHelper;
import belvira.annotations.engine.IAnnLabelRenderer;
import belvira.annotations.engine.Utils;
import belvira.internal.StringHelper;

/** 
 * This class represents a label renderer that is used to render annotation label object.
 * 
 * @see AnnContainerMapper
 * 
 */

public class AnnLabelRenderer implements IAnnLabelRenderer {
	/**
	 * Null until initialize is called. getBounds measures text through it.
	 */
	private AnnRenderingEngine _engine = null;
	private boolean _rotateWithParent = true;
	
	/**
	 * Gets the text size.
	 *
	 * @param renderingEngine the rendering engine to get the text size from it.
	 * @param text the text to get its size.
	 * @param font the text font.
	 * @return a {@link LeadSizeD} that contains the text height and its Width.
	 */
	private LeadSizeD getTextSize(AnnRenderingEngine renderingEngine, String text, AnnFont font) {
		// Empty or null text gives a 0 x 0 size without asking the engine.
		LeadSizeD textSize = new LeadSizeD(0, 0);
		
		if (Utils.isNullOrEmpty(text)) {
			return textSize;
		}
		
		textSize = renderingEngine.measureString(text, font);
		
		return textSize;
	}

	/**
	 * Gets the bounds of an annotation label object using the specified label object and fixed state operation.
	 * @param mapper {@link AnnContainerMapper} object.
	 * @param annLabel annotation {@link AnnLabel} object.
	 * @param fixedState fixed state operation { @link AnnFixedStateOperations } Value. 
	 * @return a {@link LeadRectD} contains the annotation location and size.
	 */
	@Override
	public LeadRectD getBounds(AnnContainerMapper mapper, AnnLabel annLabel, int fixedState) {
		// You must pass a Label, we do not need a container here
		if (mapper == null)
			ExceptionHelper.argumentNullException("mapper"); //$NON-NLS-1$

		if (annLabel == null)
			ExceptionHelper.argumentNullException("label"); //$NON-NLS-1$
		
		// An empty rectangle is returned for empty text, a null font, a hidden label or an empty
		// mapped position.
		LeadRectD boundsRect = LeadRectD.getEmpty();
		if (Utils.isNullOrEmpty(annLabel.getText())) {
			return boundsRect;
		}

		if (annLabel.getFont() == null || !annLabel.isVisible())
			return boundsRect;

		LeadPointD position = mapper.pointFromContainerCoordinates(new LeadPointD(annLabel.getOriginalPosition().getX(), annLabel.getOriginalPosition().getY()), fixedState);

		
		if (position.isEmpty())
			return LeadRectD.getEmpty();
			

		LeadSizeD textSize = getTextSize(_engine, annLabel.getText(), annLabel.getFont());
		// A dirty font takes the measured text height, truncated to int, as its height. The flag
		// is then cleared, so only the first measurement after a change sets it.
		if (annLabel.getFont().isDirty())
		{
			annLabel.getFont().setFontHeight((int)textSize.getHeight());
			annLabel.getFont().setDirty(false);
		}

		position.setX(position.getX() + annLabel.getOffset().getX());
		// With offset height set, the label is raised by its text height, so the position marks
		// the text bottom.
		position.setY(position.getY() + (annLabel.getOffsetHeight() ? annLabel.getOffset().getY() - textSize.getHeight() : annLabel.getOffset().getY()));

		// Applies only when the container bit is set, a container exists and the clip rectangle is
		// not empty.
		if ((annLabel.getRestrictionMode() & AnnLabelRestriction.RESTRICT_TO_CONTAINER.getValue()) == AnnLabelRestriction.RESTRICT_TO_CONTAINER.getValue() &&
			getRenderingEngine().getContainer() != null && !getRenderingEngine().getClipRectangle().isEmpty()) {
			LeadRectD clipRect = mapper.rectFromContainerCoordinates(getRenderingEngine().getClipRectangle(), fixedState);

			// Clamp so the text stays inside the clip rectangle. With clip left 0, width 100 and
			// text width 30, x = 90 becomes 70. If the text is wider than the clip, the upper
			// bound wins and x falls left of the clip.
			position.setX(Math.min(Math.max(position.getX(), clipRect.getLeft()), clipRect.getLeft() + clipRect.getWidth() - textSize.getWidth()));
			position.setY(Math.min(Math.max(position.getY(), clipRect.getTop()), clipRect.getTop() + clipRect.getHeight() - textSize.getHeight()));
		}

		LeadRectD labelRect = new LeadRectD(position.getX(), position.getY(), textSize.getWidth(), textSize.getHeight());

		double angle = getRotationAngle(mapper.getTransform());
		LeadMatrix rotationMatrix = new LeadMatrix();
		// The label is turned by the negative view angle about its bottom-left corner. The result
		// is the box around that turned rectangle.
		rotationMatrix.rotateAt(-angle, labelRect.getBottomLeft().getX(), labelRect.getBottomLeft().getY());

		boundsRect = rotationMatrix.transformRect(labelRect);

		return boundsRect;
	}
	
	/**
	 * Gets the rendering engine.
	 * @return {@link AnnRenderingEngine} rendering engine.
	 */
	@Override
	public AnnRenderingEngine getRenderingEngine() {
		return _engine;
	}
	
	/**
	 * Gets a value indicating whether the label is rotating with its parent 
	 * @return rotating with the parent. 
	 */
	public boolean getRotateWithParent() {
		return _rotateWithParent;
	}
	
	/**
	 * Sets a value indicating whether the label is rotating with its parent 
	 * @param value rotating with the parent.
	 * 
	 * @see AnnLabelRenderer#getRotateWithParent()
	 */
	public void setRotateWithParent(boolean value) {
		_rotateWithParent = value;
	}
	
	/**
	 * Gets the rotation angle of the label.
	 *
	 * @param transform location matrix
	 * @return the rotated angle.
	 */
	public double getRotationAngle(LeadMatrix transform) {
		// View rotation in degrees from the M21 and M11 matrix terms. An identity matrix gives 0.
		// M11 = 0 with M21 = 1 gives 90.
		return Math.atan2(transform.getM21(), transform.getM11()) * 180.0 / Math.PI;
	}
	
	/**
	 * Initialize the annotation label
	 * @param renderingEngine rendering engine to initialize from it.
	 */
	@Override
	public void initialize(AnnRenderingEngine renderingEngine) {

		if (renderingEngine == null)
			ExceptionHelper.argumentNullException("renderingEngine"); //$NON-NLS-1$

		_engine = renderingEngine;
	}
	
	/**
	 * Renders the label.
	 * @param mapper {@link AnnContainerMapper} object.
	 * @param annLabel annotation {@link AnnLabel} object.
	 * @param fixedState fixed state operation { @link AnnFixedStateOperations } Value.
	 */
	@Override
	public void renderLabel(AnnContainerMapper mapper, AnnLabel annLabel, int fixedState) {
		
		// This code does the following
		// 1) Uses a saved position or calculated defult position
		// 2) applies any offsets
		// 3) optionally restricts the location of the calculated position to the parent object, the clipping region or the container
		// 4) Draws the label
		
		// You must pass a Label, we do not need a container here
		if (mapper == null)
			ExceptionHelper.argumentNullException("mapper"); //$NON-NLS-1$

		if (annLabel == null)
			ExceptionHelper.argumentNullException("label"); //$NON-NLS-1$
		
		if (Utils.isNullOrEmpty(annLabel.getText())) {
			return;
		}
		
		double angle = getRotationAngle(mapper.getTransform());
		
		if (getRenderingEngine() == null) return ;
		
		// Labels are drawn only when the engine's render state includes the LABEL bit.
		if ((getRenderingEngine().getRenderState() & AnnRenderState.LABEL.getValue()) != AnnRenderState.LABEL.getValue() ||
				annLabel == null || !annLabel.isVisible())
				return;
		
		LeadSizeD defaultTextSize = new LeadSizeD(0, 0);
		AnnObject parentObject = null;
		LeadPointD position = new LeadPointD(annLabel.getOriginalPosition().getX(), annLabel.getOriginalPosition().getY());
		
		// In RELATIVE_TO_OBJECT mode, the saved position is an offset from the parent bounds'
		// top-left. An empty position is left as it is.
		if (annLabel.getPositionMode() == AnnLabelPositionMode.RELATIVE_TO_OBJECT)
		{
			parentObject = annLabel.getParent();

			if (parentObject != null && !position.isEmpty())
			{
				LeadRectD boundsRect;
				boundsRect = parentObject.getBounds();
				position.setX(position.getX() + boundsRect.getX());
				position.setY(position.getY() + boundsRect.getY());
			}
		}

		// Drawing happens only for a stateless engine that is an AnnAndroidRenderingEngine with a
		// context. Otherwise this method draws nothing.
		boolean useStandardRender = getRenderingEngine().getStateless();
		boolean isAboveJellyBean = getRenderingEngine() instanceof AnnAndroidRenderingEngine;
		AnnAndroidRenderingEngine engine = null;
		
		if (useStandardRender)
		{
			engine = isAboveJellyBean ? (AnnAndroidRenderingEngine)getRenderingEngine() : null;
			
			if (engine != null && engine.getContext() != null) {
				if (annLabel.getFont() == null || StringHelper.isNullOrEmpty(annLabel.getText()))
					return;

				LeadPointD renderedPosition = mapper.pointFromContainerCoordinates(position, fixedState);

				if (renderedPosition.isEmpty())
					return;
				
				Matrix m = new Matrix();
				
				// The canvas turns by the negative view angle around the label anchor, matching
				// getBounds.
				if (!Double.isNaN(angle))
					m.postRotate((float)-angle, (float)renderedPosition.getX(), (float)renderedPosition.getY());
				
				Paint drawingAttributes = AnnAndroidRenderingEngine.toPaint(mapper.fontFromContainerCoordinates(annLabel.getFont(), fixedState));
				Rect textBoundary = new Rect();
				// The text size comes from Paint.getTextBounds at the mapped font size, so width
				// and height are whole pixels.
				drawingAttributes.getTextBounds(annLabel.getText(), 0, annLabel.getText().length(), textBoundary);			
				defaultTextSize.setWidth(textBoundary.width());
				defaultTextSize.setHeight(textBoundary.height());
				
				LeadSizeD textSize = defaultTextSize;
				
				if (annLabel.getFont().isDirty())
				{
					annLabel.getFont().setFontHeight((int)defaultTextSize.getHeight());
					annLabel.getFont().setDirty(false);
				}

				if (!annLabel.getOffset().isEmpty())
				{
					// The offset size is in device respects
					LeadLengthD lengthX = new LeadLengthD(annLabel.getOffset().getX());
					// The offset is mapped with no fixed-state operations, unlike the position.
					double x = mapper.lengthFromContainerCoordinates(lengthX, AnnFixedStateOperations.NONE.getValue());

					LeadLengthD lengthY = new LeadLengthD(annLabel.getOffset().getY());
					double y = mapper.lengthFromContainerCoordinates(lengthY, AnnFixedStateOperations.NONE.getValue());

					renderedPosition.setX(renderedPosition.getX() + x);
					renderedPosition.setY(renderedPosition.getY() + y);
				}

				if (annLabel.getOffsetHeight())
					renderedPosition.setY(renderedPosition.getY() - textSize.getHeight());

				if (annLabel.getRestrictionMode() != AnnLabelRestriction.NONE.getValue())
				{
					LeadRectD restrictionRect = mapper.rectFromContainerCoordinates(annLabel.getRestrictionRectangle(), fixedState);

					boolean restrictToObjectBounds = (annLabel.getRestrictionMode() & AnnLabelRestriction.RESTRICT_TO_OBJECT_BOUNDS.getValue()) == AnnLabelRestriction.RESTRICT_TO_OBJECT_BOUNDS.getValue();
					boolean restrictToUserRect = (annLabel.getRestrictionMode() & AnnLabelRestriction.RESTRICT_TO_USER_RECT.getValue()) == AnnLabelRestriction.RESTRICT_TO_USER_RECT.getValue();
					boolean restrictToContainer = (annLabel.getRestrictionMode() & AnnLabelRestriction.RESTRICT_TO_CONTAINER.getValue()) == AnnLabelRestriction.RESTRICT_TO_CONTAINER.getValue();

					// Object-bounds and user-rectangle modes both clamp to the restriction
					// rectangle. That rectangle is ignored when empty.
					if ((restrictToObjectBounds || restrictToUserRect) && !restrictionRect.isEmpty())
					{
						renderedPosition.setX(Math.min(Math.max(renderedPosition.getX(), restrictionRect.getLeft()), restrictionRect.getLeft() + restrictionRect.getWidth() - textSize.getWidth()));
						renderedPosition.setY(Math.min(Math.max(renderedPosition.getY(), restrictionRect.getTop()), restrictionRect.getTop() + restrictionRect.getHeight() - textSize.getHeight()));
					}

					if (restrictToContainer)
					{
						LeadRectD clipRect = getRenderingEngine().getClipRectangle();

						if (!clipRect.isEmpty())
						{
							// Only the clip size is kept. Its origin is reset to 0,0 before
							// mapping.
							LeadSizeD viewSize = clipRect.getSize().clone();
							clipRect = new LeadRectD(0, 0, viewSize.getWidth(), viewSize.getHeight());

							clipRect = mapper.rectFromContainerCoordinates(clipRect, fixedState);
							renderedPosition.setX(Math.min(Math.max(renderedPosition.getX(), clipRect.getLeft()), clipRect.getLeft() + clipRect.getWidth() - textSize.getWidth()));
							renderedPosition.setY(Math.min(Math.max(renderedPosition.getY(), clipRect.getTop()), clipRect.getTop() + clipRect.getHeight() - textSize.getHeight()));
						}
					}
				}

				RectF textRect = new RectF(
						(float)renderedPosition.getX(), 
						(float)renderedPosition.getY(), 
						(float)(renderedPosition.getX() + textSize.getWidth()),
						(float)(renderedPosition.getY() + textSize.getHeight()));
				
				// The returned save count lets restoreToCount undo the rotation concatenated next.
				int data = engine.getContext().save();
				engine.getContext().concat(m);
					
				if (annLabel.getBackground() != null) 
				{
					Paint paint = AnnAndroidRenderingEngine.toPaint(annLabel.getBackground());
					LeadRectD rect = new LeadRectD(textRect.left, textRect.top, textRect.width(), textRect.height());
					// The rectangle shrinks by 1 on every side, so a 20 x 10 box becomes 18 x 8.
					rect.inflate(-1, -1);
					engine.getContext().drawRect(new RectF((float)rect.getLeft(), (float)rect.getTop(), (float)rect.getRight(), (float)rect.getBottom()), paint);
					engine.getContext().drawRect(textRect, paint);
					
				}
					
				if (annLabel.getForeground() != null) {
					// The foreground must be an AnnSolidColorBrush. Any other brush type fails
					// this cast.
					drawingAttributes.setColor(AnnAndroidRenderingEngine.toColorValue(((AnnSolidColorBrush)annLabel.getForeground()).getColor()));
					if (!Utils.isNullOrEmpty(annLabel.getText()))
						engine.getContext().drawText(annLabel.getText(), (float)renderedPosition.getX(), (float)(renderedPosition.getY() - textBoundary.top), drawingAttributes);
				}
					
				// The stored bounds are the unrotated text rectangle, mapped back to container
				// coordinates.
				if (annLabel.isVisible())
					annLabel.setRenderedLabelBounds(mapper.rectToContainerCoordinates(new LeadRectD(textRect.left, textRect.top, textRect.width(), textRect.height())));
				else
					annLabel.setRenderedLabelBounds(LeadRectD.getEmpty());
				
				engine.getContext().restoreToCount(data);
			}
		}
		
	}
}
