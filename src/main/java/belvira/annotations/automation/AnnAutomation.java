package belvira.annotations.automation;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import belvira.LeadDoubleTools;
import belvira.LeadEvent;
import belvira.LeadMatrix;
import belvira.LeadRectD;
import belvira.NotifyLeadCollectionChangedAction;
import belvira.annotations.designers.AnnDesigner;
import belvira.annotations.designers.AnnDrawDesigner;
import belvira.annotations.designers.AnnEditDesigner;
import belvira.annotations.designers.AnnRunDesigner;
import belvira.annotations.engine.AnnActivator;
import belvira.annotations.engine.AnnAutomationControlGetContainersCallback;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnContainerCollection;
import belvira.annotations.engine.AnnDesignerOperationStatus;
import belvira.annotations.engine.AnnDrawDesignerEvent;
import belvira.annotations.engine.AnnDrawDesignerListener;
import belvira.annotations.engine.AnnEditContentEvent;
import belvira.annotations.engine.AnnEditContentListener;
import belvira.annotations.engine.AnnEditDesignerEvent;
import belvira.annotations.engine.AnnEditDesignerListener;
import belvira.annotations.engine.AnnEditDesignerOperation;
import belvira.annotations.engine.AnnEditTextEvent;
import belvira.annotations.engine.AnnEditTextListener;
import belvira.annotations.engine.AnnEventListener;
import belvira.annotations.engine.AnnLockEventListener;
import belvira.annotations.engine.AnnNotifyCollectionChangedEvent;
import belvira.annotations.engine.AnnNotifyCollectionChangedListener;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnObjectCollectionEvent;
import belvira.annotations.engine.AnnObjectCollectionListener;
import belvira.annotations.engine.AnnPointerEvent;
import belvira.annotations.engine.AnnPointerListener;
import belvira.annotations.engine.AnnRenderingEngine;
import belvira.annotations.engine.AnnRunDesignerEvent;
import belvira.annotations.engine.AnnRunDesignerListener;
import belvira.annotations.engine.AnnSelectionObject;
import belvira.annotations.engine.AnnSerializeObjectListener;
import belvira.annotations.engine.AnnUnlockEventListener;
import belvira.annotations.engine.ExceptionHelper;
import belvira.annotations.engine.IAnnAutomationControl;
import belvira.annotations.engine.IAnnObjectRenderer;

public class AnnAutomation {
	private IAnnAutomationControl automationControl;
	private AnnDrawDesigner drawDesigner;
	private AnnRunDesigner runDesigner;
	private AnnEditDesigner editDesigner;
	private AnnDesigner currentDesigner;
	/**
	 * _undoRedos keeps one UndoRedo per container, in the order of containers.
	 */
	public UndoRedo _undoRedo;
	public List<UndoRedo> _undoRedos;
	private AnnAutomationManager manager;
	private boolean active;
	private boolean enabled;
	private AnnContainer activeContainer;
	private AnnObject hoverObject = null;
	private boolean creatingObject = false;
	private boolean enableDragDrop = true;
	private boolean busy = false;
	private AnnContainerCollection containers = new AnnContainerCollection();

	/**
	 * Hands out the live containers collection, not a copy.
	 */
	private AnnAutomationControlGetContainersCallback containersCallback = new AnnAutomationControlGetContainersCallback() {
		@Override
		public AnnContainerCollection getContainers() {
			return containers;
		}
	};

	private ArrayList<AnnObjectModifiedListener> objectModifiedListeners = new ArrayList<>();
	private ArrayList<AnnDragDropListener> dragDropListeners = new ArrayList<>();
	private ArrayList<AnnLockEventListener> lockEventListeners = new ArrayList<>();
	private ArrayList<AnnUnlockEventListener> unlockEventListeners = new ArrayList<>();
	private ArrayList<AnnEditTextListener> editTextListeners = new ArrayList<>();
	private ArrayList<AnnEditContentListener> editContentListeners = new ArrayList<>();
	private ArrayList<AnnEventListener> eventListeners = new ArrayList<>();
	private ArrayList<AnnDrawDesignerListener> drawDesignerListeners = new ArrayList<>();
	private ArrayList<AnnEditDesignerListener> editDesignerListeners = new ArrayList<>();
	private ArrayList<AnnRunDesignerListener> runDesignerListeners = new ArrayList<>();
	private ArrayList<AnnEventListener> selectedObjectsChangedListeners = new ArrayList<>();
	private ArrayList<AnnOnShowContextMenuListener> contextMenuListeners = new ArrayList<>();
	private ArrayList<AnnAutomationEventListener> automationEventListeners = new ArrayList<>();
	private ArrayList<AnnSetCursorListener> setCursorListeners = new ArrayList<>();
	private ArrayList<AnnEventListener> activeContainerChangedListeners = new ArrayList<>();
	private ArrayList<AnnToolTiptListener> toolTipListeners = new ArrayList<>();
	/**
	 * While this is above zero, container changes do not trigger a transform refresh.
	 */
	private int suspendCount = 0;

	private AnnNotifyCollectionChangedListener<AnnContainer> containersChangedListener = new AnnNotifyCollectionChangedListener<AnnContainer>() {
		@Override
		public void collectionChanged(AnnNotifyCollectionChangedEvent<AnnContainer> e) {
			// A reset drops every per-container undo stack and the active container together. The
			// transform refresh is skipped while suspendCount is above zero.
			if (e.getAction() == NotifyLeadCollectionChangedAction.RESET) {
				_undoRedos.clear();
				setActiveContainer(null);
				if (suspendCount == 0) {
					transformListener.onAnnEvent(LeadEvent.getEmpty(AnnAutomation.this));
				}
			}
			else {
				if (e.getOldItems().size() > 0) {
					// Only the first removed item is handled. Its object listeners and resources
					// are taken off before its undo stack is dropped.
					AnnContainer container = (e.getOldItems().get(0) instanceof AnnContainer) ? (AnnContainer)e.getOldItems().get(0) : null;
					container.removeObjectRemovedListener(objectCollectionListener);
					container.removeObjectAddedListener(objectAddedListener);
					applyContainerResources(container, null);
					// _undoRedos holds one entry per container in the same order as containers, so
					// the entry at the removed item's old index is the one dropped.
					_undoRedos.remove(e.getOldStartingIndex());
					if (container == activeContainer) {
						// When the active container is removed, the first remaining container
						// takes its place, or null when none remain.
						if (containers.size() > 0) {
							setActiveContainer(containers.get(0));
						}
						else {
							setActiveContainer(null);
						}
					}
					
					if (suspendCount == 0)
						transformListener.onAnnEvent(LeadEvent.getEmpty(AnnAutomation.this));
				}

				if (e.getNewItems().size() > 0) {
					AnnContainer container = (e.getNewItems().get(0) instanceof AnnContainer) ? (AnnContainer)e.getNewItems().get(0) : null;
					// A new container takes on the manager's user mode.
					if (container != null && container.getUserMode() != getManager().getUserMode()) {
						container.setUserMode(getManager().getUserMode());
					}

					// The undo stack is inserted at the container's own position so that
					// _undoRedos stays index-aligned with containers.
					int index = containers.indexOf(container);
					_undoRedos.add(index, new UndoRedo(10));
					applyContainerResources(container, getManager().getResources());
					container.setGroupsRoles(getManager().getGroupsRoles());
					container.getMapper().setFontRelativeToImageDpi(getManager().getFontRelativeToImageDpi());
					container.addObjectRemovedListener(objectCollectionListener);
					container.addObjectAddedListener(objectAddedListener);
					// The first container added while none is active becomes the active one.
					if (activeContainer == null)
						setActiveContainer(container);
					updateResolutions(container, index);

					if (suspendCount == 0) {
						updateTotalObjectsInvalidRect(container);
						transformListener.onAnnEvent(LeadEvent.getEmpty(AnnAutomation.this));
					}

				}
			}
		}
	};

	private ArrayList<AnnEventListener> afterUndoRedoListeners = new ArrayList<>();

	private AnnObjectCollectionListener objectAddedListener = new AnnObjectCollectionListener() {
		@Override
		public void onObjectCollection(AnnObjectCollectionEvent e) {
			attachObject(e.getObject());
			if (getManager().getRestrictDesigners())
				restrictObjectToContainer(e.getObject(), (AnnContainer)e.getSource(), null);
		}
	};

	private AnnObjectCollectionListener objectCollectionListener = new AnnObjectCollectionListener() {
		@Override
		public void onObjectCollection(AnnObjectCollectionEvent e) {
			detachObject(e.getObject());
		}
	};

	private AnnEventListener refreshListener = new AnnEventListener() {
		@Override
		public void onAnnEvent(LeadEvent event) {
			if (activeContainer != null) {
				updateResolutions(activeContainer, -1);
			}
			else {
				return;
			}
		}
	};

	private AnnEventListener transformListener = new AnnEventListener() {
		@Override
		public void onAnnEvent(LeadEvent event) {
			AnnContainer container;
			for (int index = 0; index < containers.size(); index++) {
				// The control is pointed at each container's index before its scroll offset and
				// transform are read. It is set back to -1 after the loop.
				setControlContainerIndex(automationControl, index);
				container = containers.get(index);
				container.getMapper().setScrollOffset(automationControl.getAutomationScrollOffset());
				container.getMapper().updateTransform(automationControl.getAutomationTransform());
				updateTotalObjectsInvalidRect(container);

				// Split the container transform into its rotation and the rest
				double rotateAngle = getRotationAngle(container.getMapper().getTransform());
				LeadMatrix m = new LeadMatrix();
				LeadMatrix inverted;
				LeadMatrix newTransform;
				// With no rotation, or a NaN angle, the rotate part is identity and the
				// rotation-free part is a copy of the full transform. The split below is skipped.
				if (rotateAngle == 0 || Double.isNaN(rotateAngle)) {
					container.getMapper().setRotateTransform(LeadMatrix.getIdentity());
					container.getMapper().setTransformWithoutRotate(container.getMapper().getTransform().clone());
					continue;
				}
				// m holds only the rotation, and newTransform is the full transform times the
				// inverse of m. Multiplying newTransform by m therefore gives back the full
				// transform.
				m.rotate(-rotateAngle);
				inverted = m.clone();
				inverted.invert();
				newTransform = LeadMatrix.multiply(container.getMapper().getTransform().clone(), inverted);
				container.getMapper().setRotateTransform(m);
				container.getMapper().setTransformWithoutRotate(newTransform);
			}

			setControlContainerIndex(automationControl, -1);

			// Replays the last pointer move so an active designer works against the updated
			// transform.
			if (currentDesigner != null && lastPointerEvent != null) {
				onAutomationPointerMove(lastPointerEvent);
			}
		}
	};

	private AnnEventListener refreshAllListener = new AnnEventListener() {
		@Override
		public void onAnnEvent(LeadEvent event) {
			refreshContainers();
		}
	};

	private int currentContainerIndex = -1;
	private AnnPointerEvent lastPointerEvent = null;
	private boolean ignoreDraw = false;
	private boolean autoRefresh = true;
	private boolean locked = false;

	private AnnPointerListener pointerListener = new AnnPointerListener() {
		@Override
		public void onPointerDoubleTap(AnnPointerEvent e) {
			handlePointerDoubleTap(e);
		}

		@Override
		public void onPointerDown(AnnPointerEvent e) {
			onAutomatiOnPointerDown(e);
			// Records whether the pointer-down was handled.
			locked = e.isHandled();
		}

		@Override
		public void onPointerMove(AnnPointerEvent e) {
			handlePointerMove(e);
		}

		@Override
		public void onPointerUp(AnnPointerEvent e) {
			onAutomatiOnPointerUp(e);
		}
	};

	private ArrayList<AnnEventListener> renderListeners = new ArrayList<>();

	private AnnEditContentListener editContentListener = new AnnEditContentListener() {
		@Override
		public void onEditContent(AnnEditContentEvent event) {
			fireEditContent(event);
		}
	};

	private AnnEditTextListener editTextListener = new AnnEditTextListener() {
		@Override
		public void onEditText(AnnEditTextEvent event) {
			fireEditText(event);
		}
	};

	private LeadRectD originalBounds = LeadRectD.getEmpty();

	private AnnEditDesignerListener editDesignerListener = new AnnEditDesignerListener() {
		@Override
		public void onEditDesigner(AnnEditDesignerEvent event) {
			if (event.getOperationStatus() == AnnDesignerOperationStatus.START) {
				fireToolTip(null);
				// A listener that rejects the change cancels the operation. The early return also
				// keeps it from reaching editDesignerListeners, and no undo step is opened.
				boolean cancel = !internalOnBeforeObjectChanged2(event.getObject(), AnnObjectChangedType.DESIGNER_EDIT);
				if (cancel) {
					event.setCancel(true);
					return;
				}
				// Start bounds are kept only for a move with a target object, so a rejected drop
				// can be put back. Otherwise they are emptied.
				if (event.getOperation() == AnnEditDesignerOperation.MOVE && editDesigner != null && editDesigner.getTargetObject() != null)
					originalBounds = editDesigner.getTargetObject().getBounds();
				else
					originalBounds = LeadRectD.getEmpty();
				beginUndo();
			}
			else if (event.getOperationStatus() == AnnDesignerOperationStatus.WORKING) {
				if (event.getOperation() == AnnEditDesignerOperation.MOVE && editDesigner != null && editDesigner.getTargetObject() != null) {
					processDragDrop(event, AnnDragDropOperation.OVER);
				}
			}
			else if (event.getOperationStatus() == AnnDesignerOperationStatus.END) {
				boolean allow = true;
				// Only moves go through drop handling. Other operations are always allowed.
				if (event.getOperation() == AnnEditDesignerOperation.MOVE) {
					allow = processDragDrop(event, AnnDragDropOperation.DROP);
				}
				if (!allow) {
					// A rejected drop discards the undo step and moves the object back by the
					// offset from where it started. For example, a start X of 10 and a current X
					// of 40 gives deltaX = -30.
					cancelUndo();
					// Move the object back to where the drag started
					if (editDesigner != null && editDesigner.getTargetObject() != null) {
						if (!originalBounds.isEmpty()) {
							LeadRectD newBounds = editDesigner.getTargetObject().getBounds();
							double deltaX = originalBounds.getX() - newBounds.getX();
							double deltaY = originalBounds.getY() - newBounds.getY();
							// Offsets within LeadDoubleTools' zero tolerance cause no move.
							if (!LeadDoubleTools.isZero(deltaX) || !LeadDoubleTools.isZero(deltaY)) {
								editDesigner.callMove(deltaX, deltaY);
							}
						}
					}
				}
				else {
					endUndo();
				}
				if (getManager().getRestrictDesigners())
					restrictObjectToContainer(event.getObject(), activeContainer, editDesigner);
				dragDropEvent = null;
				// Listeners hear of the change only when the drop was allowed and the designer
				// reports a modification.
				if (allow && editDesigner != null && editDesigner.isModified()) {
					internalOnAfterObjectChanged2(event.getObject(), AnnObjectChangedType.DESIGNER_EDIT);
				}

				fireToolTip(event.getObject());
			}

			// Outside listeners are told after the internal handling for every status except a
			// rejected start.
			for (AnnEditDesignerListener listener : editDesignerListeners) {
				listener.onEditDesigner(event);
			}
		}
	};

	private AnnDragDropEvent dragDropEvent = null;

	private AnnDrawDesignerListener drawDesignerListener = new AnnDrawDesignerListener() {
		@Override
		public void onDrawDesigner(AnnDrawDesignerEvent event) {
			switch (event.getOperationStatus()) {
				case END:
					endUndo();
					internalOnAfterObjectChanged2(event.getObject(), AnnObjectChangedType.DESIGNER_DRAW);
					AnnObject drawnObject = null;
					if (getCurrentDesigner() != null)
						drawnObject = getCurrentDesigner().getTargetObject();
					// The drawn object is read from the current designer before the draw designer
					// is ended.
					endDrawDesigner(true, false);
					if (drawnObject != null) {
						AnnSelectionObject selObj = (AnnSelectionObject)((drawnObject instanceof AnnSelectionObject) ? drawnObject : null);

						if (selObj != null) {
							// A selection with several objects is edited as the selection object,
							// and a selection with one object is edited as that object. An empty
							// selection starts no editor.
							if (selObj.getSelectedObjects().size() > 1) {
								startEditDesigner(drawnObject, false, true, null);
							}
							else if (selObj.getSelectedObjects().size() == 1) {
								startEditDesigner(selObj.getSelectedObjects().get(0), false, true, null);
							}
						}
						else {
							if (getManager().getEditObjectAfterDraw()) {
								// When ignoreDraw is set, a new draw designer is started instead
								// of editing the drawn object.
								if (!ignoreDraw) {
									getManager().setCurrentObjectId(getDefaultCurrentObjectId());

									if (editDesigner != null && editDesigner.getTargetObject() != null) {
										editDesigner.end();
									}
									startEditDesigner(drawnObject, false, true, null);
								}
								else {
									createDrawDesigner(getManager().getCurrentObjectId());
								}
							}
							else {
								// -1 means there is no default, so the current object id is left
								// as it is.
								int def = getDefaultCurrentObjectId();
								if (def != -1)
									getManager().setCurrentObjectId(def);
								createDrawDesigner(getManager().getCurrentObjectId());

							}
						}
					}
					break;

				case CANCELED:
					cancelUndo();
					endDrawDesigner(true, true);
					if (getManager().getEditObjectAfterDraw()) {
						getManager().setCurrentObjectId(getDefaultCurrentObjectId());
					}
					break;

				default:
					break;
			}

			if (drawDesignerListeners != null) {
				for (AnnDrawDesignerListener listener : drawDesignerListeners) {
					listener.onDrawDesigner(event);
				}
			}
		}
	};

	private ArrayList<AnnEventListener> undoRedoChangedListeners = new ArrayList<>();

	private AnnNotifyCollectionChangedListener<AnnObject> objectsCollectionChangedListener = new AnnNotifyCollectionChangedListener<AnnObject>() {
		@Override
		public void collectionChanged(AnnNotifyCollectionChangedEvent<AnnObject> event) {
			for (Object item : event.getOldItems()) {
				detachObject((AnnObject)item);
			}
			for (Object item : event.getNewItems()) {
				attachObject((AnnObject)item);
			}
		}
	};

	private ArrayList<AnnBeforeObjectChangedListener> beforeObjectChangedListeners = new ArrayList<>();
	private ArrayList<AnnAfterObjectChangedListener> afterObjectChangedListeners = new ArrayList<>();

	private AnnRunDesignerListener runDesignerListener = new AnnRunDesignerListener() {
		@Override
		public void onRunDesigner(AnnRunDesignerEvent event) {
			// Outside listeners see the event before the run designer is ended on END or CANCELED.
			if (runDesignerListeners != null) {
				for (AnnRunDesignerListener listener : runDesignerListeners) {
					listener.onRunDesigner(event);
				}
			}

			switch (event.getOperationStatus()) {
				case END:
				case CANCELED:
					endRunDesigner(false);
					break;
				default:
					break;
			}
		}
	};

	private ArrayList<AnnSerializeObjectListener> serializeListeners = new ArrayList<AnnSerializeObjectListener>();

	public AnnAutomation(AnnAutomationManager manager, IAnnAutomationControl control) {
		if (manager == null) {
			ExceptionHelper.argumentNullException("automationManager");
		}
		if (control == null) {
			ExceptionHelper.argumentNullException("automationControl");
		}
		initialize(manager, control);
	}

	/**
	 * Restarts numbering at 1 for every automation object of the manager.
	 */
	private void resetObjectNumbers() {
		AnnAutomationManager manager = this.manager;
		if (manager != null) {
			Iterator<AnnAutomationObject> iterator = manager.getObjects().iterator();
			while (iterator.hasNext()) {
				iterator.next().setNextNumber(1);
			}
		}
	}

	/**
	 * Raises DELETED first, then removes the object from its layer and clears the layer. Stateful
	 * engines are also told to drop it from its renderer.
	 */
	private void detachObject(AnnObject obj) {
		internalOnObjectModified2(obj, AnnObjectChangedType.DELETED);
		if (obj.getLayer() != null) {
			obj.getLayer().getChildren().remove(obj);
			obj.setLayer(null);
		}
		AnnRenderingEngine engine = resolveRenderingEngine();
		if (engine != null && !engine.getStateless()) {
			IAnnObjectRenderer renderer = (IAnnObjectRenderer)resolveRenderingEngine().getRenderers().get(obj.getId());
			if (renderer != null)
				renderer.removeObject(obj);
		}
	}

	private void forwardDragDrop(AnnDragDropEvent e) {
		// The event is re-raised with this automation as its source, and the listeners' verdict is
		// copied back to the original event.
		AnnDragDropEvent newE = new AnnDragDropEvent(this, e.getAnnObject(), e.getSourceContainer(), e.getTargetContainer(), e.getOperation(), e.getOperationContainer());
		onDragDrop(newE);
		e.setAllowed(newE.getAllowed());
	}

	private boolean shouldDeselectOnDown() {
		return getManager().getDeselectOnDown();
	}

	private void refreshContainers() {
		// Does nothing unless a control and an active container are present.
		if (automationControl != null && activeContainer != null) {
			for (int i = 0; i < containers.size(); i++) {
				updateResolutions(containers.get(i), i);
			}
		}
	}

	/**
	 * activeContainer must be set, because it is dereferenced here. The object is added to the
	 * active layer only if it is not already a child, so it never appears twice.
	 */
	private void attachObject(AnnObject obj) {
		internalOnObjectModified2(obj, AnnObjectChangedType.ADDED);
		if (activeContainer.getActiveLayer() != null) {
			obj.setLayer(activeContainer.getActiveLayer());
			if (activeContainer.getActiveLayer() != null && !activeContainer.getActiveLayer().getChildren().contains(obj)) {
				activeContainer.getActiveLayer().getChildren().add(obj);
			}
		}
		AnnRenderingEngine engine = resolveRenderingEngine();
		// Stateless engines keep no per-object state, so nothing is registered with them.
		if (engine != null && !engine.getStateless()) {
			IAnnObjectRenderer renderer = (IAnnObjectRenderer)engine.getRenderers().get(obj.getId());
			if (renderer != null)
				renderer.addObject(obj);
		}
	}

	// The manager's engine wins over the control's
	private AnnRenderingEngine resolveRenderingEngine() {
		AnnRenderingEngine engine = getManager().getRenderingEngine();
		if (engine != null)
			return engine;
		return automationControl.getRenderingEngine();
	}

	private void refreshAllContainers() {
		refreshAllContainers(true);
	}

	private void startRunDesigner(AnnObject obj) {
		AnnContainer container = getContainer();
		// A run designer starts only on an active container, and only for objects whose automation
		// object names a run designer type.
		if (!isContainerActive(container))
			return;

		AnnAutomationObject automationObject = getManager().findObject(obj);
		if (automationObject != null && automationObject.getRunDesignerType() != null) {
			runDesigner = (AnnRunDesigner)AnnActivator.createInstance(automationObject.getRunDesignerType(), automationControl, container, obj);
			runDesigner.setSnapToGridOptions(getManager().getSnapToGridOptions());
			runDesigner.start();
			currentDesigner = runDesigner;
			onCurrentDesignerChanged(LeadEvent.getEmpty(this));
			runDesigner.setRestrictDesigners(getManager().getRestrictDesigners());
			// The listener is attached after the designer is started and made current.
			runDesigner.addRunDesignerListener(runDesignerListener);
		}
	}
}
