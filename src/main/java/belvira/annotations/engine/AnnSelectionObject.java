package belvira.annotations.engine;

import java.util.Iterator;

import belvira.LeadDoubleTools;
import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.NotifyLeadCollectionChangedAction;

/**
 * A rectangle that wraps a set of objects. Edits to the selection are applied to every selected
 * object that is not locked.
 */
public class AnnSelectionObject extends AnnRectangleObject {

	/**
	 * Tracks the one selected object flagged as the alignment target. The listener clears it on
	 * reset and moves it to the last object when the target is removed.
	 */
	private AnnObject alignmentTarget2 = null;
	private double selectionOpacity = 1;
	private AnnObjectCollection selectedObjects = new AnnObjectCollection();
	private LeadRectD workRect;
	private LeadRectD lastInvalidateRect = LeadRectD.getEmpty();
	private AnnContainer container;

	public AnnSelectionObject() {
		setId(-1);
		container = (getParent() instanceof AnnContainer) ? (AnnContainer) getParent()
				: null;
		selectedObjects = new AnnObjectCollection();
		workRect = LeadRectD.getEmpty();
		// Selection outline drawn as a 1-unit dashed stroke with the pattern 4,2,2,2,2,2.
		AnnStroke stroke = new AnnStroke(new AnnSolidColorBrush("#FF006400"),
				new LeadLengthD(1));
		stroke.setStrokeDashArray(new double[] { 4, 2, 2, 2, 2, 2 });
		setSelectionStroke(stroke);
		// Keeps each object's parent, selected flag and point grouping in step as it enters or
		// leaves the selection.
		selectedObjects.addCollectionChangedListener(selectionListener);
	}

	private void setPointsFromRect(LeadRectD rect) {
		// The container is read again on every call because the parent can change after
		// construction.
		container = (getParent() instanceof AnnContainer) ? (AnnContainer) getParent()
				: null;
		if (container != null) {
			// add objects from the current container that intersect the rect
			AnnObject[] objectsHit;
			// A zero width or height falls back to a point hit test at the rectangle's top-left
			// corner.
			if (rect.getWidth() != 0 && rect.getHeight() != 0)
				objectsHit = container.hitTestRect(rect);
			else
				objectsHit = container.hitTestPoint(new LeadPointD(getRect()
						.getX(), getRect().getY()));
			if (objectsHit != null && objectsHit.length > 0) {
				int length = objectsHit.length;
				for (int i = 0; i < length; i++) {
					AnnObject next = objectsHit[i];
					// Skips the selection itself, hidden objects, and locked objects outside a
					// group. Locked objects with a group name are still picked.
					if (next != this && next.isVisible()
							&& !(next.isLocked() && Utils.isNullOrEmpty(next.getGroupName())))
						this.selectedObjects.add(next);
				}
			}

		}
	}

	/**
	 * True only when all four components are NaN.
	 */
	private boolean isNaNRect(LeadRectD rect) {
		return Double.isNaN(rect.getX()) && Double.isNaN(rect.getY())
				&& Double.isNaN(rect.getWidth())
				&& Double.isNaN(rect.getHeight());
	}

	/**
	 * Adjust the bounding rectangle of the selection object to be that the
	 * bounding rectangle of the selected objects.
	 */
	public void adjustBounds() {
		workRect = getRect().clone();

		// Clearing the selection can notify the listener, which drops the alignment target, so the
		// target and its flag are saved first. They are restored whenever anything is reselected,
		// even if the target is not among the new objects.
		AnnObject tempAlignmentTarget = this.alignmentTarget2;
		boolean alignmentTargetFlag = tempAlignmentTarget == null ? false
				: tempAlignmentTarget.isAlignmentTarget();

		if (this.selectedObjects.size() > 0)
			this.selectedObjects.clear();
		setPointsFromRect(workRect);

		LeadRectD result = LeadRectD.getEmpty();

		if (this.getSelectedObjects().size() > 0) {
			result = this.getSelectedObjects().get(0).getBounds();
			for (int i = 1; i < this.getSelectedObjects().size(); i++) {
				result.union(this.getSelectedObjects().get(i).getBounds());
			}

			if (tempAlignmentTarget != null) {
				this.alignmentTarget2 = tempAlignmentTarget;
				tempAlignmentTarget.setAlignmentTarget(alignmentTargetFlag);
			}
		}

		// With nothing selected the rect becomes empty. The rotate center is reset in every case.
		this.setRect(result.clone());
		this.setRotateCenter(LeadPointD.getEmpty());
	}

	/**
	 * Apply all the properties assigned to the selection object to all the
	 * selected objects.
	 */
	public void applyProperties() {
		// Fixed-state flags are OR'ed, so they are only added, never removed. Stroke, fill and
		// label are cloned per object so the objects share no instances. The selection must have
		// an "AnnObjectName" label.
		for (AnnObject next : this.getSelectedObjects()) {
			next.setHyperlink(this.getHyperlink());
			next.setFixedStateOperations(next.getFixedStateOperations()
					| this.getFixedStateOperations());
			next.getLabels().put("AnnObjectName",getLabels().get("AnnObjectName").clone());
			next.setOpacity(this.getOpacity());
			if (this.getStroke() != null)
				next.setStroke(this.getStroke().clone());
			if (this.getFill() != null)
				next.setFill(this.getFill().clone());
		}
	}

	/**
	 * Gets a value indicating whether the object can be rotated.
	 * 
	 * @return True if the object can be rotated; False otherwise.
	 */
	@Override
	public boolean canRotate() {
		// True if any selected object can rotate; an empty selection gives false.
		Iterator<AnnObject> iterator = this.getSelectedObjects().iterator();
		while (iterator.hasNext())
			if (iterator.next().canRotate()) {
				return true;
			}
		return false;
	}

	/**
	 * Clone the {@link AnnSelectionObject}
	 * 
	 * @return a {@link AnnSelectionObject} with same values of the current one.
	 */
	@Override
	public AnnObject clone() {
		return (AnnSelectionObject) super.clone();
	}

	@Override
	public AnnObject create() {
		return new AnnSelectionObject();
	}

	/**
	 * Gets the object that will be used as a base object to align other
	 * selected objects. The translation is applied only to the horizontal or
	 * vertical direction depending on type of the alignment operation. The
	 * rotateCenter of this object is used as one of the alignment coordinates,
	 * therefore the object should be set explicitly if its rotateCenter is not
	 * set.
	 * 
	 * @return The object that will be used as a base object to align other
	 *         selected objects
	 */
	public AnnObject getAlignmentTarget() {
		return alignmentTarget2;
	}

	/**
	 * Gets the bounds of the object to be invalidated.
	 * 
	 * @param mapper
	 *            Mapper to be used to get the invalidated rectangle.
	 * @param renderer
	 *            Renderer to be used to get the invalidated rectangle.
	 * @return The rectangle to be invalidated.
	 * 
	 * @see AnnContainerMapper
	 * @see IAnnObjectRenderer
	 */
	@Override
	public LeadRectD getInvalidateRect(AnnContainerMapper mapper,
			IAnnObjectRenderer renderer) {

		// If any selected object reports an empty rect, that empty rect is returned at once and
		// lastInvalidateRect stays unchanged.
		LeadRectD result = LeadRectD.getEmpty();

		for (AnnObject next : this.getSelectedObjects()) {
			LeadRectD invalidateRect = next
					.getInvalidateRect(mapper, renderer);
			if (invalidateRect.isEmpty())
				return invalidateRect;
			result = LeadRectD.unionRects(result, invalidateRect);
		}

		LeadRectD r = super.getInvalidateRect(mapper, renderer);
		r.union(result);
		// The previous result is included so the area left behind is repainted too; it is then
		// replaced by this result.
		if (!isNaNRect(lastInvalidateRect))
			r = LeadRectD.unionRects(r, lastInvalidateRect);
		lastInvalidateRect = r.clone();
		return r;
	}

	/**
	 * A collection that holds the currently selected objects.
	 */
	public AnnObjectCollection getSelectedObjects() {
		return this.selectedObjects;
	}

	/**
	 * A global value for the opacity to use while drawing the selection handles
	 * of the selection object. The opacity value ranges from 0 to 1, where 0
	 * means that the object is completely transparent, and 1 means that the
	 * object is completely opaque.
	 * 
	 * @return The global opacity value.
	 */
	public double getSelectionOpacity() {
		return this.selectionOpacity;
	}

	/**
	 * Sets the group name of all the selected objects, including the objects
	 * of nested selection objects.
	 * 
	 * @param groupName
	 *            The group name to set.
	 */
	public void group(String groupName) {
		// Recurses into nested selection objects, so their members receive the same group name.
		for (AnnObject next : this.getSelectedObjects()) {
			next.setGroupName(groupName);
			AnnSelectionObject selectionObject = (next instanceof AnnSelectionObject) ? (AnnSelectionObject) next
					: null;
			if (selectionObject != null) {
				selectionObject.group(groupName);
			}
		}
	}

	/**
	 * Locks all the selected objects that are not locked yet.
	 * 
	 * @param password
	 *            The password used to lock the objects.
	 */
	@Override
	public void lock(String password) {
		// Already locked objects are skipped, so their existing password is kept.
		for (AnnObject next : this.getSelectedObjects()) {
			if (!next.isLocked())
				next.lock(password);
		}
	}

	/**
	 * Rotates the selection object and all the selected objects by the
	 * specified angle.
	 * 
	 * @param angle
	 *            Angle measured in degrees by which to rotate the selection
	 *            object and the selected objects.
	 * @param rotateCenter
	 *            A {@link LeadPointD} representing the center of rotation for
	 *            this object.
	 */
	@Override
	public void rotate(double angle, LeadPointD rotateCenter) {
		// The selection rectangle always rotates; locked members stay where they are.
		super.rotate(angle, rotateCenter);
		for (AnnObject next : this.getSelectedObjects()) {
			if (!next.isLocked())
				next.rotate(angle, rotateCenter);
		}
	}

	/**
	 * Scales the selection object and all the selected objects by the specified
	 * factors along the horizontal and vertical axes. The new size is the
	 * product of the old size and the incremental size.
	 * 
	 * @param horizontalScale
	 *            Factor by which to increase the horizontal size.
	 * @param verticalScale
	 *            Factor by which to increase the vertical size.
	 * @param scaleOrigin
	 *            A {@link LeadPointD} that specifies the origin of scaling.
	 */
	@Override
	public void scale(double horizontalScale, double verticalScale,
			LeadPointD scaleOrigin) {
		super.scale(horizontalScale, verticalScale, scaleOrigin);
		// Locked members are skipped, and text review objects scale only if canScale allows it.
		for (AnnObject next : this.getSelectedObjects()) {
			boolean scalable = !next.isLocked();
			if (scalable) {
				AnnTextReviewObject textReviewObject = (next instanceof AnnTextReviewObject) ? (AnnTextReviewObject) next
						: null;
				if (textReviewObject != null)
					scalable = textReviewObject.canScale();
			}
			if (scalable)
				next.scale(horizontalScale, verticalScale, scaleOrigin);

		}
	}

	/**
	 * Sets the object that will be used as a base object to align other
	 * selected objects. The translation is applied only to the horizontal or
	 * vertical direction depending on type of the alignment operation. The
	 * rotateCenter of this object is used as one of the alignment coordinates,
	 * therefore the object should be set explicitly if its rotateCenter is not
	 * set.
	 * 
	 * @param value
	 *            The object used as the alignment target.
	 */
	public void setAlignmentTarget(AnnObject value) {
		alignmentTarget2 = value;
	}

	/**
	 * A global value for the opacity to use while drawing the selection handles
	 * of the selection object. The opacity value ranges from 0 to 1, where 0
	 * means that the object is completely transparent, and 1 means that the
	 * object is completely opaque.
	 * 
	 * @param value
	 *            The global opacity value.
	 */
	public void setSelectionOpacity(double value) {
		// Values outside 0 to 1 are rejected through ExceptionHelper; comparisons use
		// LeadDoubleTools tolerance. If opacity is unsupported the value is forced to 1.
		if (LeadDoubleTools.lessThan(value, 0)
				|| LeadDoubleTools.greaterThan(value, 1))
			ExceptionHelper
					.argumentOutOfRangeException(
							"SelectionOpacity",
							value,
							"Must be a value greater than or equals to 0 and less than or equals to 1");

		if (!this.getSupportsOpacity())
			selectionOpacity = 1;
		else
			selectionOpacity = value;
	}

	/**
	 * Translates the selected objects by the specified amounts in the
	 * horizontal and vertical directions, and the selection object itself if
	 * any of them was translated.
	 * 
	 * @param deltaX
	 *            Specifies the amount of horizontal translation. It should be
     *            in the client coordinate system.
	 * @param deltaY
	 *            Specifies the amount of vertical translation. It should be in
     *            the client coordinate system.
	 */
	@Override
	public void translate(double deltaX, double deltaY) {
		// The flag stays true only while no member has moved. The selection itself moves only if
		// at least one member moved.
		boolean translate = true;

        for (AnnObject next : this.getSelectedObjects())
        {
            boolean translatable = !next.isLocked();
            if (translatable)
            {
                AnnTextReviewObject textReviewObject = (next instanceof AnnTextReviewObject) ? (AnnTextReviewObject) next : null;
                if (textReviewObject != null)
                    translatable = textReviewObject.canTranslate();
            }
            if (translatable)
            {
				translate = false;
				next.translate(deltaX, deltaY);
				// The rendered bounds grow to cover both the old and the new position.
				next.setRenderedObjectBounds(LeadRectD.unionRects(next
						.getRenderedObjectBounds(), next.getBounds()));
			}
		}

		if (!translate)
			super.translate(deltaX, deltaY);
	}

	/**
	 * Clears the group name only on members whose name equals groupName. Every member must have a
	 * non-null group name.
	 */
	public void unGroup(String groupName) {
		for (AnnObject next : this.getSelectedObjects()) {
			if (next.getGroupName().compareTo(groupName) == 0)
				next.setGroupName("");
		}
	}

	/**
	 * Unlocks all the selected objects that are locked.
	 * 
	 * @param password
     *            The password of the locked object.
	 */
	@Override
	public void unlock(String password) {
		// Only locked members are unlocked; the others are untouched.
		for (AnnObject next : this.getSelectedObjects()) {
			if (next.isLocked())
				next.unlock(password);
		}
	}

	/**
	 * Rebuilds the selection rect. With more than one member it is the union of their bounds, and
	 * with none it is empty.
	 */
	private void computeAngle() {
		if (this.selectedObjects.size() > 0) {
			if (this.selectedObjects.size() > 1) {
				workRect = this.selectedObjects.get(0).getBounds().clone();
				AnnObject nextObject;
				for (int i = 1; i < this.selectedObjects.size(); i++) {
					nextObject = this.selectedObjects.get(i);
					workRect = LeadRectD.unionRects(workRect, nextObject
							.getBounds());
				}
			}
			this.setRect(workRect.clone());
		} else
			this.setRect(LeadRectD.getEmpty());
	}

	/**
	 * Gets the unlocalized name describing the object behavior (for UI
	 * purposes).
	 * 
	 * @return The name of the object.
	 */
	@Override
	public String getFriendlyName() {
		return "Select";
	}

	@Override
	public boolean getHitTestInterior() {
		return true;
	}
	
	@Override
	public boolean getSupportsBorderStyle() {
		return false;		
	}

	@Override
	public boolean getSupportsContent() {
		return false;
	}

	@Override
	public boolean getSupportsFill() {
		return false;		
	}

	private AnnNotifyCollectionChangedListener<AnnObject> selectionListener = new AnnNotifyCollectionChangedListener<AnnObject>() {

		@Override
		public void collectionChanged(
				AnnNotifyCollectionChangedEvent<AnnObject> e) {
			// On reset every item reported as new gets the selection's parent and is deselected
			// and ungrouped; the alignment target is dropped and the rect set to zero.
			if (e.getAction() == NotifyLeadCollectionChangedAction.RESET) {
				for (int i = 0; i < e.getNewItems().size(); i++) {
					AnnObject annObject = e.getNewItems().get(i);
					annObject.setParent(getParent());
					annObject.setSelected(false);
					alignmentTarget2 = null;
					AnnPointObject pointObject = (annObject instanceof AnnPointObject) ? (AnnPointObject) annObject
							: null;
					if (pointObject != null)
						pointObject.setGrouped(false);
				}
				setRect(new LeadRectD(0, 0, 0, 0));
			} else {
				// Only the first old item and the first new item of a change are handled.
				if (e.getOldItems().size() > 0) {
					AnnObject oldObject = e.getOldItems().get(0);
					oldObject.setSelected(false);
					oldObject.setParent(getParent());
					// When the removed object was the alignment target, the flag passes to the
					// last object if the collection still holds more than one.
					if (oldObject.isAlignmentTarget()) {
						oldObject.setAlignmentTarget(false);
						if (selectedObjects.size() > 1) {
							alignmentTarget2 = selectedObjects
									.get(selectedObjects.size() - 1);
							alignmentTarget2.setAlignmentTarget(true);
						}
					}

					AnnPointObject pointObject = (oldObject instanceof AnnPointObject) ? (AnnPointObject) oldObject
							: null;
					if (pointObject != null)
						pointObject.setGrouped(false);

					computeAngle();
				}

				if (e.getNewItems().size() > 0) {
					AnnObject newObject = e.getNewItems().get(0);
					newObject.setSelected(false);
					// Members take the selection as their parent while selected, and get the
					// selection's own parent back when removed.
					newObject.setParent(AnnSelectionObject.this);
					// Once more than one object is selected, point objects with id -21 or -32 are
					// marked grouped.
					if (selectedObjects != null && selectedObjects.size() > 1) {
						for (AnnObject next : selectedObjects) {
							if (next.getId() == -21 || next.getId() == -32) {
								AnnPointObject pointObject = (next instanceof AnnPointObject) ? (AnnPointObject) next
										: null;
								if (pointObject != null)
									pointObject.setGrouped(true);
							}
						}
					}
					computeAngle();
				}
			}
		}
	};

}
