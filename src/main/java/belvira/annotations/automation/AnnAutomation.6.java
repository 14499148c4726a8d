package belvira.annotations.automation;
import java.util.ArrayList;
import java.util.List;
import belvira.LeadDoubleTools;
import belvira.LeadEvent;
import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterSupport;
import belvira.RasterSupportType;
import belvira.annotations.designers.AnnDesigner;
import belvira.annotations.designers.AnnDrawDesigner;
import belvira.annotations.designers.AnnEditDesigner;
import belvira.annotations.designers.AnnRunDesigner;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnContainerCollection;
import belvira.annotations.engine.AnnEventListener;
import belvira.annotations.engine.AnnLabel;
import belvira.annotations.engine.AnnLayer;
import belvira.annotations.engine.AnnLayerCollection;
import belvira.annotations.engine.AnnLockObjectEvent;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnObjectCollection;
import belvira.annotations.engine.AnnObjectCollectionEvent;
import belvira.annotations.engine.AnnObjectCollectionListener;
import belvira.annotations.engine.AnnPointerEvent;
import belvira.annotations.engine.AnnRedactionObject;
import belvira.annotations.engine.AnnRunDesignerListener;
import belvira.annotations.engine.AnnSelectionObject;
import belvira.annotations.engine.AnnTextRollupObject;
import belvira.annotations.engine.AnnUnlockEventListener;
import belvira.annotations.engine.AnnUserMode;
import belvira.annotations.engine.ExceptionHelper;
import belvira.annotations.engine.IAnnAutomationControl;
import belvira.annotations.engine.Utils;

public class AnnAutomation 
{   
	private IAnnAutomationControl automationControl;
	private AnnDrawDesigner drawDesigner;
	private AnnRunDesigner runDesigner;
	private AnnEditDesigner editDesigner;
	private AnnDesigner currentDesigner;
	public UndoRedo _undoRedo;
	public List<UndoRedo> _undoRedos;

	private AnnAutomationManager manager;
	private boolean designersAttached;
	private boolean active;

	// Containers
	private AnnContainer activeContainer;

	private boolean enabled = true;
	private boolean enableDragDrop = false;
	private AnnContainerCollection containers = new AnnContainerCollection();

	// List of the subscribed events 
	private ArrayList<AnnObjectModifiedListener> objectModifiedListeners = new ArrayList<AnnObjectModifiedListener>();
	private ArrayList<AnnUnlockEventListener> unlockEventListeners = new ArrayList<AnnUnlockEventListener>();
	private ArrayList<AnnEventListener> eventListeners = new ArrayList<AnnEventListener>();
	private ArrayList<AnnRunDesignerListener> runDesignerListeners = new ArrayList<AnnRunDesignerListener>();
	private ArrayList<AnnEventListener> selectedObjectsChangedListeners = new ArrayList<AnnEventListener>();
	private ArrayList<AnnOnShowContextMenuListener> contextMenuListeners = new ArrayList<AnnOnShowContextMenuListener>();
	private ArrayList<AnnAutomationEventListener> automationEventListeners = new ArrayList<AnnAutomationEventListener>();
	private ArrayList<AnnSetCursorListener> setCursorListeners = new ArrayList<AnnSetCursorListener>();
	private ArrayList<AnnEventListener> restoreCursorListeners = new ArrayList<AnnEventListener>();
	private ArrayList<AnnToolTiptListener> toolTipListeners = new ArrayList<AnnToolTiptListener>();

	private AnnObjectCollectionListener objectCollectionListener = new AnnObjectCollectionListener() {
		@Override
		public void onObjectCollection(AnnObjectCollectionEvent event) {
			onCollectionObject(event.getObject());
		}
	};

	private boolean autoRefresh = true;

	/**
	 * Only the first matching registration is removed; unknown listeners are ignored.
	 */
	public void removeObjectModifiedListener(AnnObjectModifiedListener listener)
	{
		if (objectModifiedListeners.contains(listener)) {
			objectModifiedListeners.remove(listener);
		}
	}

	public void removeOnShowContextMenuListener(AnnOnShowContextMenuListener listener)
	{
		if (contextMenuListeners.contains(listener)) {
			contextMenuListeners.remove(listener);
		}
	}

	public void removeOnShowObjectPropertiesListener(AnnAutomationEventListener listener)
	{
		if (automationEventListeners.contains(listener)) {
			automationEventListeners.remove(listener);
		}
	}

	public void removeRestoreCursorsListener(AnnEventListener listener)
	{
		if (restoreCursorListeners.contains(listener)) {
			restoreCursorListeners.remove(listener);
		}
	}

	public void removeRunDesignerListener(AnnRunDesignerListener listener)
	{
		if (runDesignerListeners.contains(listener)) {
			runDesignerListeners.remove(listener);
		}
	}

	public void removeSelectedObjectsChangedListener(AnnEventListener listener)
	{
		if (selectedObjectsChangedListeners.contains(listener)) {
			selectedObjectsChangedListeners.remove(listener);
		}
	}

	public void removeSetCursorListener(AnnSetCursorListener listener)
	{
		if (setCursorListeners.contains(listener)) {
			setCursorListeners.remove(listener);
		}
	}

	public void removeToolTipListener(AnnToolTiptListener listener)
	{
		if (toolTipListeners.contains(listener)) {
			toolTipListeners.remove(listener);
		}
	}

	/**
	 * Undo/redo-changed listeners are kept in eventListeners.
	 */
	public void removeUndoRedoChangedListener(AnnEventListener listener)
	{
		if (eventListeners.contains(listener)) {
			eventListeners.remove(listener);
		}
	}

	public void removeUnlockEventListener(AnnUnlockEventListener listener)
	{
		if (unlockEventListeners.contains(listener)) {
			unlockEventListeners.remove(listener);
		}
	}

	///	 <summary>
	///	 Resets the rotate point of the current object being edited.
	///	 </summary>
	public void resetRotatePoints()
	{
		if (getContainer() == null) {
			return;
		}

		// Make sure that there is an object selected
		if (canResetRotatePoints()) {
			beginUndo();

			// The undo step is opened before the current rotate center and gripper are read, so
			// the reset below falls inside it.
			AnnEditDesigner edit = (AnnEditDesigner) ((currentDesigner instanceof AnnEditDesigner) ? currentDesigner : null);
			AnnObject targetObject = edit.getTargetObject();			
			LeadPointD rotateCenter = targetObject.getRotateCenter();
			LeadLengthD rotateGripper = targetObject.getRotateGripper();

			edit.resetRotateThumbs();
			// These are reference comparisons: if resetting left the same center and gripper
			// instances on the object, the undo step is dropped and no repaint or change event is
			// raised.
			if ((rotateCenter == targetObject.getRotateCenter()) && (rotateGripper == targetObject.getRotateGripper())) {
				cancelUndo();
			} else {
				endUndo();
				
				invalidateObject(targetObject);

				internalOnAfterObjectChanged2(targetObject, AnnObjectChangedType.RESET_ROTATE_POINTS);
			}
		}
	}

	/// <summary>	   
	/// Checks if the current object - inside the bounds of the container.
	/// If the object bounds is inside the bounds of the container,
	/// this function will put it in the object in the collection of the the container.
	/// </summary>
	public void resolveObject()
	{
		if (getCurrentEditObject() != null) {
			LeadRectD bounds = getCurrentEditObject().getBounds();
			AnnContainer owningContainer = null;

			// The first container whose full bounds contain the object wins; partial overlap does
			// not count.
			for (AnnContainer container : containers) {
				LeadPointD offset = container.getOffset();
				LeadSizeD size = container.getSize();
				LeadRectD containerBounds = new LeadRectD(offset.getX(),offset.getY(),size.getWidth(),size.getHeight());
				
				if (containerBounds.containsRect(bounds)) {
					owningContainer = container;
					break;
				}
			}

			if (owningContainer != null) {
				// The object is moved only when its owning container differs from the active one,
				// and it is removed from the active container before it is added to the new one.
				if (owningContainer != activeContainer) {
					activeContainer.getChildren().remove(getCurrentEditObject());
					owningContainer.getChildren().add(getCurrentEditObject());
					
					((AnnLabel)getCurrentEditObject().getLabels().get("AnnObjectName")).setVisible(true);
					((AnnLabel)getCurrentEditObject().getLabels().get("AnnObjectName")).setText(
						String.format("Object has been moved from Container %1$s to Container %2$s",
						Integer.toString(this.activeContainer.getPageNumber()),
						Integer.toString(owningContainer.getPageNumber())));
				}
			}
		}
	}

	/// <summary>	   
	/// Restore all of the redaction objects in the active container	<para> </para>
	/// If the selected object is a selection object, this function will restore all of the selected redaction objects.
	/// </summary>
	public void restoreAllRedactions()
	{
		AnnContainer container = getContainer();
		if (container == null) {
			return;
		}

		if (canRestoreAllRedactions()) {
			AnnObjectCollection objects = new AnnObjectCollection();
			
			for (AnnObject obj : container.getChildren()) {
				AnnRedactionObject redactionObject = (AnnRedactionObject) ((obj instanceof AnnRedactionObject) ? obj : null);
				
				if (redactionObject != null) {
					if (redactionObject.canRestore()) {
						objects.add(obj);
					}
				} else {
					AnnSelectionObject selection = (AnnSelectionObject) ((obj instanceof AnnSelectionObject) ? obj : null);
					if (selection != null) {
						for (AnnObject redaction : selection.getSelectedObjects()) {
							AnnRedactionObject selectedRedaction = (AnnRedactionObject) ((redaction instanceof AnnRedactionObject) ? redaction : null);
							if (selectedRedaction != null) {
								if (selectedRedaction.canRestore()) {
									objects.add(redaction);
								}
							}
						}
					}
				}				
			}
					
			// Redactions are restored in the reverse of the order they were collected from the
			// children.
			reverseCollection(objects);

			// Nothing is restored unless the before-change handlers allow the change for the whole
			// collection.
			if (internalOnBeforeObjectChanged(objects, AnnObjectChangedType.RESTORE_REDACTION)) {
				LeadRectD invalidateRect = LeadRectD.getEmpty();
				boolean first = true;
				for (AnnObject redaction : objects) {
					LeadRectD tempRect = restoreRedaction2(redaction, false);
					if (first) {
						first = false;
						invalidateRect = tempRect;
					} else {
						invalidateRect = LeadRectD.unionRects(invalidateRect, tempRect);
					}
				}

				invalidate(LeadRectD.getEmpty());

				invokeAfterObjectChanged(objects, AnnObjectChangedType.RESTORE_REDACTION);
			}
		}
	}

	/// <summary>
	/// Restore the selected redaction object.
	/// </summary>
	public void restoreRedaction()
	{
		if (getContainer() == null) {
			return;
		}

		if (canRestoreRedaction()) {
			restoreRedaction2(editDesigner.getTargetObject(), true);
			invalidateObject(editDesigner.getTargetObject());
		}
	}

	/// <summary>
	/// Restricts the given object to be inside the Container.
	/// If the object doesn't fit in the container,
	/// the object will be translated and/or scaled to fit in the container.
	/// </summary>
	/// <param name="obj">Object to fit in the container</param>
	/// <param name="container">Container to fit the Object in</param>
	/// <param name="designer">The peration can be a result of transform. If a designer is attached to the operation, it will be notified</param>
	public void restrictObjectToContainer(AnnObject obj, AnnContainer container,
			AnnEditDesigner designer)
	{
		if (obj == null) {
			return;
		}
		// A non-selection object is left alone while more than one object is selected, so a
		// multi-selection is restricted only through its selection object. This test reads the
		// automation's own container, not the container argument.
		if (!(obj instanceof AnnSelectionObject) && getContainer().getSelectionObject().getSelectedObjects().size() > 1) {
			return;
		}
		
		LeadRectD containerBounds = container.getMapper().rectToContainerCoordinates(getContainerInvalidRect(
				container, false));

		LeadRectD targetRect = obj.getBounds();
		double factor = 1.0;

		// For these object types, only the first point is used as the bounds and they are not scaled
		boolean notRestrictedObjects = (obj.getId() == -21) || (obj.getId() == -32);

		if (notRestrictedObjects) {
			LeadPointD point = obj.getPoints().get(0);
			// The object is reduced to a 1x1 box centred on its first point, so a point at (10,
			// 20) is tested as the rectangle (9.5, 19.5, 1, 1) and is only moved, never scaled.
			targetRect = LeadRectD.create(point.getX() - 0.5, point.getY() - 0.5, 1, 1);
		}

		// check if the width of the rectangle is bigger than the width of the container
		if ((targetRect.getWidth() > containerBounds.getWidth()) && !notRestrictedObjects) {
			// Scaling keeps the top-left corner fixed and keeps the aspect ratio. A 1000-wide
			// object in a 500-wide container gets a factor of 0.5.
			factor = containerBounds.getWidth() / targetRect.getWidth();// New scaling factor
			obj.scale(factor, factor, targetRect.getTopLeft());
			
		}

		// The height is checked after the width scaling. A height of 800 at a factor of 0.5 gives
		// 400; with a container 300 high the new factor is 0.75, applied on top of the first
		// scale, for 0.375 in all.
		double height = targetRect.getHeight() * factor;
		
		// check if the height of the rectangle is bigger than the height of the container
		if ((height > containerBounds.getHeight()) && !notRestrictedObjects) {
			factor = containerBounds.getHeight() / height;// New scaling factor
			obj.scale(factor, factor, targetRect.getTopLeft());
			
		}

		containerBounds = container.getMapper().rectToContainerCoordinates(getContainerInvalidRect(
				container, false));

		// Bounds are read again only for objects that were scaled; the point-based objects keep
		// their 1x1 box.
		if (!notRestrictedObjects) {
			targetRect = obj.getBounds();
		}

		// Check if the Bounds is inside the Container
		if (!containerBounds.containsRect(targetRect)) {
			double dx = 0;
			double dy = 0;

			// Check which part of the rectangle is sticking out
			if (targetRect.getRight() > containerBounds.getRight()) // Object is sticking out to the right  
			{
				dx = containerBounds.getRight() - targetRect.getRight();
			} else if (targetRect.getLeft() < containerBounds.getLeft()) // Object is sticking out to the left
			{
				dx = containerBounds.getLeft() - targetRect.getLeft();
			}

			if (targetRect.getTop() < containerBounds.getTop()) // Object is sticking out to the top 
			{
				dy = containerBounds.getTop() - targetRect.getTop();
			} else if (targetRect.getBottom() > containerBounds.getBottom()) // Object is sticking out to the bottom		  	
			{
				dy = containerBounds.getBottom() - targetRect.getBottom();
			}

			// Moves below the tolerance of LeadDoubleTools.isZero are skipped.
			if ((!LeadDoubleTools.isZero(dx)) || (!LeadDoubleTools.isZero(dy))) {
				// Translate the object so that it fits in the container
				if (designer != null) {
					designer.callMove(dx, dy);
				} else {
					obj.translate(dx, dy);
				}
			}
			
			// The object is repainted whenever it was outside the container, even if no move was
			// made.
			invalidateObject(obj);
		}
	}

	/// <summary>
	/// Selects the given layer in the ActiveContainer and returns the previously active layer
	/// </summary>
	public AnnLayer selectLayer(AnnLayer layer)
	{
		AnnLayer res = activeContainer.getActiveLayer();
		activeContainer.setActiveLayer(layer);
		return res;
	}

	/// <summary>
	/// The selected object is the only object in the editObjects collection 
	/// Property Representation:	<para></para>
	/// None
	/// </summary>
	/// <param name="obj">AnnObject to select</param>
	public void selectObject(AnnObject obj)
	{
		if (obj != null) {
			AnnObjectCollection objects = new AnnObjectCollection();
			objects.add(obj);

			selectObjects(objects);
		} else {
			selectObjects(null);
		}
	}

	/// <summary>
	/// The selected objects are the objects in the given list <para></para>
	/// Property Representation:	<para></para>
	/// None
	/// </summary>
	/// <param name="objects">objects to select</param>

	public void selectObjects(AnnObjectCollection objects)
	{
		AnnContainer container = getContainer();
		if (container == null) {
			return;
		}

		// A null or empty collection clears the selection.
		if ((objects == null) || (objects.size() == 0)) {
			cancel();

			if (container.getSelectionObject().getSelectedObjects().size() > 0) {
				container.getSelectionObject().getSelectedObjects().clear();
			}
			
			invalidate(LeadRectD.getEmpty());
		} else {
			cancel();

			if (objects.size() == 1) {
				if (objects.get(0) != getCurrentEditObject()) {
					startEditDesigner(objects.get(0), false, false, objects.get(0));
					invalidate(LeadRectD.getEmpty());
				}
			} else {
				AnnObject[] objArray = objects.toArray(new AnnObject[0]);
				// enabled is cleared only for this cancel call and is then set to true, whatever
				// it was before.
				enabled = false;
				cancel();
				enabled = true;

				if (objArray.length == 1) {
					if (objArray[0] != getCurrentEditObject()) {
						startEditDesigner(objects.get(0), false, false, objArray[0]);
						invalidate(LeadRectD.getEmpty());
					}
				} else {
					AnnSelectionObject selectionObject = container.getSelectionObject();
					// The previous selection is emptied and its bounds adjusted before the new
					// objects are added.
					selectionObject.getSelectedObjects().clear();
					selectionObject.adjustBounds();

					for (AnnObject tempObject : objArray) {
						// Hidden objects are never selected, so the selection may end up with one
						// object or none.
						if (tempObject.isVisible()) {
							selectionObject.getSelectedObjects().add(tempObject);
							
						}
					}

					if (getManager().getEnableObjectsAlignment()) {
						if (selectionObject.getSelectedObjects().size() > 1) {
							// When alignment is on, the last selected object becomes the alignment
							// target, but only if no target is set yet.
							if (selectionObject.getAlignmentTarget() == null) {
								selectionObject.setAlignmentTarget(selectionObject.getSelectedObjects().get(
										selectionObject.getSelectedObjects().size() - 1));
								selectionObject.getAlignmentTarget().setAlignmentTarget(true);
							}
						}
					}

					// If one visible object remains, it is edited directly; otherwise, including
					// when none remain, the selection object is edited.
					if (selectionObject.getSelectedObjects().size() == 1) {
						AnnObject singleObject = selectionObject.getSelectedObjects().get(0);

						if (singleObject != getCurrentEditObject()) {
							startEditDesigner(singleObject, false, false, singleObject);							
						}
					} else {
						startEditDesigner(selectionObject, false, false, null);						
					}
					invalidate(LeadRectD.getEmpty());
				}
			}
		}
	}

	/// <summary>	   
	/// Sends the active layer to front/last inside the collection of layers that owns the active layer
	/// </summary>
	public void sendLayerToBack(boolean last)
	{
		AnnLayer activeLayer = activeContainer.getActiveLayer();
		// last == false uses the send-to-back check and last == true uses the send-to-last check.
		if ((canSendLayerToBack() && last == false) || (canSendLayerToLast() && last == true)) {
			AnnLayerCollection layers = getOwningLayers(activeLayer);
			if (layers != null) {
				layers.bringToFront(activeLayer, last);
			}
		}
	}

	/// <summary>
	/// Sends the selected object to front/last inside the collection of the objects that owns it
	/// </summary>
	public void sendToBack(boolean last)
	{
		AnnContainer container = getContainer();
		if (container == null) {
			return;
		}

		if ((canSendToBack() && last == false) || (canSendToLast() && last == true)) {
			AnnObject tempEditObject = ((AnnEditDesigner) ((currentDesigner instanceof AnnEditDesigner) ? currentDesigner : null)).getTargetObject();
			AnnObjectChangedType objectChangeType = AnnObjectChangedType.SEND_TO_BACK;
			
			if (internalOnBeforeObjectChanged2(tempEditObject, objectChangeType)) {
				beginUndo();
				// Only the container reorder is inside the undo step; the owning layer's list is
				// reordered after it with the same flag.
				container.getChildren().bringToFront(tempEditObject, last);
				endUndo();
				
				AnnLayer owningLayer = tempEditObject.getLayer();
				if (owningLayer != null) {
					owningLayer.getChildren().bringToFront(tempEditObject, last);

				}

				automationControl.automationInvalidate(LeadRectD.getEmpty());
				
				internalOnAfterObjectChanged2(tempEditObject, objectChangeType);
			}			
		}
	}

	/// <summary>
	/// Activates or deactivates this automation.
	/// </summary>
	/// <param name="activate">true to activate the automation, false to deactivate it</param>
	public void setActive(boolean activate)
	{
		if (getContainer() == null) {
			return;
		}

		if (activate != getActive()) {
			if (activate == false) {
				// The flag is cleared before the designers are ended, so code run during teardown
				// sees this automation as inactive.
				active = false;
				if (getManager().getCancelInactiveDesigners()) {
					if (drawDesigner != null) {
						endDrawDesigner(false, false);
					}

					if (editDesigner != null) {
						endEditDesigner(true);
					}

					if (runDesigner != null) {
						endRunDesigner(true);
					}

					if (designersAttached) {
						refreshSelection();
					}

					if (automationControl != null) {
						automationControl.automationDetach();
					}
				}

				for (AnnAutomation automation : getManager().getAutomations()) {
					if (automation != this) {
						if (automation.getActive()) {
							break;
						}
					}
				}
			} else {
				// Every other active automation is deactivated first, so at most one automation is
				// active at a time.
				for (AnnAutomation automation : getManager().getAutomations()) {
					if (automation != this) {
						if (automation.getActive()) {
							automation.setActive(false);

							if (getManager().getCancelInactiveDesigners()) {
								automation.detach();
							}
						}
					}
				}

				// Activation attaches only when a control is set; without one the flag stays
				// false.
				if ((automationControl != null) && (getActive() == false)) {
					active = true;
					attach(automationControl);
				}
			}
		}
	}
	
	public void setActiveContainer(AnnContainer container)
	{
		// A null container is reported when containers exist; it is accepted only when the
		// collection is empty.
		if (container == null) {
			if (containers.size() > 0) {
				ExceptionHelper.argumentNullException("ActiveContainer");
			}
			activeContainer = null;	
		}
		internalSetActiveContainer(container);
	}

	private int defaultCurrentObjectId = -1;

	/// <summary>
	/// Sets the object id for making the default object current.
	/// </summary>
	/// <param name="id">Id of the default current object</param>
	public void setDefaultCurrentObjectId(int id)
	{
		defaultCurrentObjectId = id;
	}
	
	/// <summary>
	/// Enables drag and drop type operation
	/// </summary>
	public void setEnableDragDrop(boolean enable)
	{
		enableDragDrop = enable;
	}

	public void setUndoCapacity(int capacity)
	{
		if (capacity < 0) {
			ExceptionHelper.invalidOperationException(
					"Undo capacity must be a value greater than or equal to 0");
		}

		// The capacity is applied to every container's undo history, and listeners are told of the
		// change.
		for (UndoRedo undoRedo : _undoRedos) {
			undoRedo.setCapacity(capacity);
		}
		onUndoRedoChanged(LeadEvent.getEmpty(this));
	}

	///	 <summary>						  
	///	 Shows a context menu on the current designer if possible
	///	 </summary>
	public void showContextMenu()
	{
		showContextMenuWithoutDesigner();
	}

	public void showObjectContextMenu()
	{
		showContextMenu2();
	}

	/// <summary>						  
	/// Shows properties dialog box on the current designer
	/// </summary>	 
	public void showObjectProperties()
	{
		if (!canShowObjectProperties()) {
			return;
		}

		if (automationEventListeners != null) {
			AnnAutomationObject automationObject = getManager().findObject(editDesigner.getTargetObject());
			AnnAutomationEvent autoEvent = new AnnAutomationEvent(this, automationObject);
			// Listeners run inside an undo step so edits they make can be undone; the step is
			// ended even when the event is cancelled.
			beginUndo();
			for (AnnAutomationEventListener listener : automationEventListeners) {
				listener.onAutomationEvent(autoEvent);
			}
			// A cancelled event skips the repaint and the modified and changed notifications.
			if (autoEvent.getCancel() == false) {
				if (editDesigner.getTargetObject() != null) {
					invalidateObject(editDesigner.getTargetObject());
				}

				internalOnObjectModified2(editDesigner.getTargetObject(), AnnObjectChangedType.MODIFIED);

				internalOnAfterObjectChanged2(editDesigner.getTargetObject(), AnnObjectChangedType.MODIFIED);
			}
			endUndo();
		}
	}

	/// <summary>	   
	/// Undo from the last redo operation to the container.
	/// </summary>
	public void undo()
	{
		if (isContainerActive(getContainer()) == false) {
			return;
		}
		 
		AnnObject currentObject = getCurrentEditObject();

		if (currentDesigner != null) {
			if ((currentDesigner instanceof AnnEditDesigner)) {
				// An active edit designer is ended before any history is replayed.
				endEditDesigner(true);
			}
		}

		for (AnnContainer container : containers) {
			if (isContainerActive(container) == false) {
				continue;
			}
			
			// The children listener is attached only while this container's history is replayed,
			// so only the changes made by the undo are observed.
			container.getChildren().addCollectionChangedListener(objectsChangedListener);
			
			if (container.getActiveLayer() != null) {
				container.getActiveLayer().getChildren().clear();
			}

			// Undo histories are kept in the same order as the containers: the history at index i
			// belongs to the container at index i. The current object returned here is passed on
			// to the next container.
			currentObject = _undoRedos.get(containers.indexOf(container)).undo(container.getChildren(),
					currentObject);
			container.getChildren().removeCollectionChangedListener(objectsChangedListener);

			updateTotalObjectsInvalidRect(container);
		}

		onUndoRedoChanged(LeadEvent.getEmpty(this));
		onAfterUndoRedo(LeadEvent.getEmpty(this));

		invalidate(LeadRectD.getEmpty());
	}

	public void unlock()
	{
		if (getContainer() == null) {
			return;
		}

		if (canUnlock()) {
			if (unlockEventListeners != null) {
				beginUndo();

				AnnObject tempEditObject = getCurrentEditObject();
				if (tempEditObject != null) {
					AnnLockObjectEvent lockObjectEvent = new AnnLockObjectEvent(this, tempEditObject);

					if (unlockEventListeners != null) {
						for (AnnUnlockEventListener listener : unlockEventListeners) {
							listener.unlock(lockObjectEvent);
						}
					}

					// A cancelled unlock rolls back the undo step and leaves the object locked.
					if (lockObjectEvent.getCancel()) {
						cancelUndo();
						return;
					}

					// The password comes from the event, so listeners supply it.
					tempEditObject.unlock(lockObjectEvent.getPassword());

					internalOnAfterObjectChanged2(tempEditObject, AnnObjectChangedType.UNLOCK);

					invalidateObject(tempEditObject);
				}

				endUndo();
			}
		}
	}

	/// <summary>
	/// Sets all containers to the new user mode
	/// </summary>
	public void userModeChanged()
	{
		AnnContainer container = getContainer();

		if (container == null) {
			return;
		}

		cancel();

		for (AnnContainer cont : containers) {
			// In design mode, text rollup objects with id -13 in visible, enabled containers are
			// expanded before the new mode is applied.
			if (getManager().getUserMode() == AnnUserMode.DESIGN && cont.isVisible() && cont.isEnabled()) {
				for (AnnObject tempObject : cont.getChildren()) {
					if (tempObject.getId() == -13) {					
						AnnTextRollupObject textRollupObject = (AnnTextRollupObject) ((tempObject instanceof AnnTextRollupObject) ? tempObject : null);
						if (textRollupObject != null) {

							textRollupObject.setExpanded(true);
						}
					}
				}
			}

			cont.setUserMode(getManager().getUserMode());			
		}

		invalidate(LeadRectD.getEmpty());
	}

	private void handlePointerDoubleTap(AnnPointerEvent e)
	{
		if (getManager().getUserMode() == AnnUserMode.RENDER) {
			return;
		}

		if (automationControl == null) {
			return;
		}
		
		if (!automationControl.getAutomationEnabled()) {
			return;
		}

		AnnContainer container = getContainer();

		if (isContainerActive(container) == false) {
			return;
		}
		
		AnnDesigner designer = currentDesigner;
		if (designer != null) {
			// The designer gets a copy of the event, and only its handled result is written back.
			e.setHandled(designer.onPointerDoubleTap(container, e.clone()));
		}
	}

	private void initialize(AnnAutomationManager tempManager, IAnnAutomationControl control)
	{
		// Construction fails when annotation support is locked.
		if (RasterSupport.isLocked(RasterSupportType.ANNOTATIONS)) {
			throw new RasterException(RasterExceptionCode.ANNOTATIONS_NOT_ENABLED);
		}

		this.manager = tempManager;

		Utils.setCheckModifierCallback(AnnAutomationManager.getPlatformCallbacks().getCheckModifier());

		resetNextNumbers();

		if (control != null) {
			automationControl = control;

			// Sync this automation object to be this instance
			setControlAutomationObject(control, this);

			// Create a container
			AnnContainer firstContainer = new AnnContainer();
			firstContainer.setGroupsRoles(getManager().getGroupsRoles());
						
			// The control is held null while the first container and its undo history are built,
			// and is restored afterwards.
			automationControl = null;
			
			this.manager.getAutomations().add(this);

			containers = new AnnContainerCollection();
			applyContainerResources(firstContainer, getManager().getResources());
			_undoRedos = new ArrayList<UndoRedo>();
			// Each container has its own undo history, with a default capacity of 10; index 0
			// pairs with the first container.
			_undoRedos.add(new UndoRedo(10));
			_undoRedo = _undoRedos.get(0);
			activeContainer = firstContainer;
			automationControl = control;

			// The listener is registered before the add so that it also sees the first container.
			containers.addCollectionChangedListener(containersChangedListener);
			containers.add(firstContainer);

			activeContainer.setOffset(Utils.getAutomationOffset(control, activeContainer));
			
			activeContainer.setUserMode(tempManager.getUserMode());

			transformListener.onAnnEvent(LeadEvent.getEmpty(this));
		}		
	}


	private boolean isObjectLocked(AnnObject obj)
	{
		if (obj != null)
		{
			AnnSelectionObject selection = (AnnSelectionObject) ((obj instanceof AnnSelectionObject) ? obj : null);
			if (selection != null && selection.getSelectedObjects().size() > 0)
			{
				// For a non-empty selection, only the first selected object's lock state counts;
				// an empty selection falls back to the selection object's own flag, and null gives
				// false.
				return selection.getSelectedObjects().get(0).isLocked();
			}
			else
			{
				return obj.isLocked();
			}
		}
		return false;
	}


}
