/*
 * Drives annotation editing for one control. It owns a collection of containers, each paired by
 * index with its own UndoRedo history in _undoRedos, and keeps one of them active. Pointer events
 * from the control go to a single current designer (draw, edit or run), built through AnnActivator
 * from the manager's automation objects. A collection listener wires up each container that is
 * added or removed, and the control's size, transform and DPI events remap the container mappers.
 * Changes are announced by before-change events that listeners may cancel, followed by
 * after-change and modified events; BeginUpdateContainers and EndUpdateContainers defer transform
 * refreshes during bulk container changes.
 */
package belvira.annotations.automation;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import belvira.InvalidOperationException;
import belvira.LeadCollection;
import belvira.LeadDoubleTools;
import belvira.LeadEvent;
import belvira.LeadLengthD;
import belvira.LeadMatrix;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.NotifyLeadCollectionChangedAction;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterSupport;
import belvira.RasterSupportType;
import belvira.annotations.designers.AnnCrossProductEditDesigner;
import belvira.annotations.designers.AnnDesigner;
import belvira.annotations.designers.AnnDrawDesigner;
import belvira.annotations.designers.AnnEditDesigner;
import belvira.annotations.designers.AnnPolylineEditDesigner;
import belvira.annotations.designers.AnnRunDesigner;
import belvira.annotations.designers.AnnSelectionEditDesigner;
import belvira.annotations.designers.AnnTextEditDesigner;
import belvira.annotations.engine.AnnActivator;
import belvira.annotations.engine.AnnAutomationControlGetContainersCallback;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnContainerCollection;
import belvira.annotations.engine.AnnDeserializeOptions;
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
import belvira.annotations.engine.AnnEncryptObject;
import belvira.annotations.engine.AnnEventListener;
import belvira.annotations.engine.AnnFixedStateOperations;
import belvira.annotations.engine.AnnGroupsRoles;
import belvira.annotations.engine.AnnLabel;
import belvira.annotations.engine.AnnLayer;
import belvira.annotations.engine.AnnLayerCollection;
import belvira.annotations.engine.AnnLockEventListener;
import belvira.annotations.engine.AnnLockObjectEvent;
import belvira.annotations.engine.AnnNotifyCollectionChangedEvent;
import belvira.annotations.engine.AnnNotifyCollectionChangedListener;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnObjectCollection;
import belvira.annotations.engine.AnnObjectCollectionEvent;
import belvira.annotations.engine.AnnObjectCollectionListener;
import belvira.annotations.engine.AnnOperationInfoEvent;
import belvira.annotations.engine.AnnOperationType;
import belvira.annotations.engine.AnnPointerEvent;
import belvira.annotations.engine.AnnPointerListener;
import belvira.annotations.engine.AnnRedactionObject;
import belvira.annotations.engine.AnnRenderingEngine;
import belvira.annotations.engine.AnnResources;
import belvira.annotations.engine.AnnRubberStampObject;
import belvira.annotations.engine.AnnRubberStampType;
import belvira.annotations.engine.AnnRunDesignerEvent;
import belvira.annotations.engine.AnnRunDesignerListener;
import belvira.annotations.engine.AnnSelectionObject;
import belvira.annotations.engine.AnnSerializeObjectEvent;
import belvira.annotations.engine.AnnSerializeObjectListener;
import belvira.annotations.engine.AnnSerializeOptions;
import belvira.annotations.engine.AnnTextObject;
import belvira.annotations.engine.AnnTextPointerObject;
import belvira.annotations.engine.AnnTextRollupObject;
import belvira.annotations.engine.AnnToolTipEvent;
import belvira.annotations.engine.AnnUnlockEventListener;
import belvira.annotations.engine.AnnUserMode;
import belvira.annotations.engine.AnnXmlHelper;
import belvira.annotations.engine.ExceptionHelper;
import belvira.annotations.engine.IAnnAutomationControl;
import belvira.annotations.engine.IAnnObjectRenderer;
import belvira.annotations.engine.IAnnThumbStyle;
import belvira.annotations.engine.Utils;

/**
 * Annotation automation control composition object
 */
public class AnnAutomation {
	/**
	 * Control whose pointer, size, transform and DPI events drive this automation. attachControl
	 * replaces it and detachControl unhooks its listeners, but detachControl leaves the reference
	 * in place, so later calls still reach the old control.
	 */
	private IAnnAutomationControl automationControl;
	/**
	 * Designer drawing a new object; it is non-null only from createDrawDesigner until
	 * endDrawDesigner. While it is set, a press that did not land on the edit designer's object or
	 * rotate thumbs goes to it before any edit designer gets the press.
	 */
	private AnnDrawDesigner drawDesigner;
	/**
	 * Designer created by startRunDesigner when a press in RUN mode hits an unlocked object;
	 * endRunDesigner ends it and clears both this field and currentDesigner.
	 */
	private AnnRunDesigner runDesigner;
	/**
	 * Designer editing the selected object or the container's selection object. Several can*
	 * methods read its target object directly, so they first check that currentDesigner is an
	 * AnnEditDesigner; endEditDesigner sets it back to null.
	 */
	private AnnEditDesigner editDesigner;
	/**
	 * Designer that receives pointer moves, pointer releases and double taps. It is set to
	 * whichever designer was started last and cleared when that designer ends, so it can point at
	 * the edit designer while drawDesigner is still held.
	 */
	private AnnDesigner currentDesigner;
	/**
	 * History of the active container, read by canUndo, canRedo, getUndoCapacity and
	 * getUndoRedoObject. A pointer press reassigns it from _undoRedos by the active container's
	 * index, while undo, redo and the begin, commit and cancel calls walk _undoRedos instead.
	 */
	public UndoRedo _undoRedo;
	/**
	 * One history per container, kept at the same index as its container. The containers listener
	 * inserts an entry when a container is added and removes the entry at the old index when one
	 * is removed; a reset clears the whole list.
	 */
	public List<UndoRedo> _undoRedos;
	/**
	 * Source of every setting read here, such as user mode, snap options, thumbs, alignment,
	 * drag-drop and the redaction password. It also holds the automation object definitions that
	 * designers are created from.
	 */
	private AnnAutomationManager manager;
	/**
	 * True while this automation receives input. setActive changes it and, when activating, first
	 * deactivates every other active automation of the same manager; getActive reports false
	 * whenever there is no active container.
	 */
	private boolean active;
	/**
	 * When false, endEditDesigner skips the selection-changed notification. Callers clear it
	 * around an end that is followed by a new start, so listeners get one notification from
	 * startEditDesigner instead of two.
	 */
	private boolean enabled = true;
	private AnnContainer activeContainer;
	/**
	 * Object the tooltip was last raised for. A move over the same topmost object does not raise
	 * the tooltip again, and leaving all objects resets this to null.
	 */
	private AnnObject hoverObject = null;
	/**
	 * True from createDrawDesigner until the next pointer release. applyLabelTemplate returns
	 * without touching labels while it is false, so a label template is written only while this
	 * flag is set, for drawn and pasted objects alike.
	 */
	private boolean creatingObject = false;
	/**
	 * Turns processDragDrop on; when false, every edit move is accepted without any drag-drop
	 * events.
	 */
	private boolean enableDragDrop = false;
	private boolean busy = false;
	/**
	 * Containers shown by the control. initialize attaches containersChangedListener to this
	 * instance once, and attachContainer clears and refills the same instance rather than
	 * replacing it.
	 */
	private AnnContainerCollection containers = new AnnContainerCollection();

	/**
	 * Handed to the control on attach so it can enumerate containers. It returns the live
	 * collection, so the control sees later additions and removals without needing a new callback.
	 */
	private AnnAutomationControlGetContainersCallback containersCallback = new AnnAutomationControlGetContainersCallback() {
		@Override
		public AnnContainerCollection getContainers() {
			return containers;
		}
	};

	/**
	 * Listener lists for the public events. Each add method ignores a listener that is already
	 * present, and each remove method removes it only if present, so registering twice still
	 * yields one call per event.
	 */
	private ArrayList<AnnObjectModifiedListener> objectModifiedListeners = new ArrayList<>();
	private ArrayList<AnnDragDropListener> dragDropListeners = new ArrayList<>();
	private ArrayList<AnnLockEventListener> lockEventListeners = new ArrayList<>();
	private ArrayList<AnnUnlockEventListener> unlockEventListeners = new ArrayList<>();
	private ArrayList<AnnEditTextListener> editTextListeners = new ArrayList<>();
	private ArrayList<AnnEditContentListener> editContentListeners = new ArrayList<>();
	/**
	 * Receives the undo/redo-changed notification. addUndoRedoChangedListener and
	 * removeUndoRedoChangedListener use this list, and onUndoRedoChanged iterates it after every
	 * commit, cancel, undo, redo and capacity change.
	 */
	private ArrayList<AnnEventListener> eventListeners = new ArrayList<>();
	private ArrayList<AnnDrawDesignerListener> drawDesignerListeners = new ArrayList<>();
	private ArrayList<AnnEditDesignerListener> editDesignerListeners = new ArrayList<>();
	private ArrayList<AnnRunDesignerListener> runDesignerListeners = new ArrayList<>();
	/**
	 * Notified when startEditDesigner starts a designer, when endEditDesigner ends one while
	 * enabled is true, and from a press when no edit designer could be started for the hit object.
	 */
	private ArrayList<AnnEventListener> selectedObjectsChangedListeners = new ArrayList<>();
	private ArrayList<AnnOnShowContextMenuListener> contextMenuListeners = new ArrayList<>();
	private ArrayList<AnnAutomationEventListener> automationEventListeners = new ArrayList<>();
	private ArrayList<AnnSetCursorListener> setCursorListeners = new ArrayList<>();
	/**
	 * Notified by internalSetActiveContainer, and only when the active container actually changes.
	 */
	private ArrayList<AnnEventListener> activeContainerChangedListeners = new ArrayList<>();
	private ArrayList<AnnToolTiptListener> toolTipListeners = new ArrayList<>();
	/**
	 * Nesting depth of BeginUpdateContainers. While it is above zero, adding or removing a
	 * container skips the transform refresh, and the outermost EndUpdateContainers runs that
	 * refresh once for all containers.
	 */
	private int suspendCount = 0;

	/**
	 * Keeps _undoRedos, the container object listeners and the active container in step with the
	 * containers collection. Only the first old item and the first new item of an event are
	 * handled, so containers are expected to be added and removed one at a time.
	 */
	private AnnNotifyCollectionChangedListener<AnnContainer> containersChangedListener = new AnnNotifyCollectionChangedListener<AnnContainer>() {
		@Override
		public void collectionChanged(AnnNotifyCollectionChangedEvent<AnnContainer> e) {
			// A reset means the collection was cleared: every history is dropped and the active
			// container becomes null, which setActiveContainer accepts only when the collection is
			// empty.
			if (e.getAction() == NotifyLeadCollectionChangedAction.RESET) {
				_undoRedos.clear();
				setActiveContainer(null);
				if (suspendCount == 0) {
					transformListener.onAnnEvent(LeadEvent.getEmpty(AnnAutomation.this));
				}
			}
			else {
				// Removal: the old container stops reporting object additions and removals to this
				// automation, and the history at the position the container had is removed, so the
				// remaining pairs stay aligned.
				if (e.getOldItems().size() > 0) {
					AnnContainer container = (e.getOldItems().get(0) instanceof AnnContainer) ? e.getOldItems().get(0) : null;
					container.removeObjectRemovedListener(objectCollectionListener);
					container.removeObjectAddedListener(objectAddedListener);
					applyContainerResources(container, null);
					// Removing the container at index 1 of three removes history 1, and the third
					// container's history moves to index 1 together with its container.
					_undoRedos.remove(e.getOldStartingIndex());
					// If the removed container was active, the first remaining container takes
					// over, or null when none remain.
					if (container == activeContainer) {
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

				// Addition: the new container is brought to the manager's user mode and gets a
				// fresh history of capacity 10 at its own index, the manager's groups, roles and
				// font setting, and the object listeners.
				if (e.getNewItems().size() > 0) {
					AnnContainer container = (e.getNewItems().get(0) instanceof AnnContainer) ? e.getNewItems().get(0) : null;
					if (container != null && container.getUserMode() != getManager().getUserMode()) {
						container.setUserMode(getManager().getUserMode());
					}

					// Inserting at the container's index keeps the pairing; adding at index 0 in
					// front of two containers shifts their histories to indexes 1 and 2.
					int index = containers.indexOf(container);
					_undoRedos.add(index, new UndoRedo(10));
					applyContainerResources(container, getManager().getResources());
					container.setGroupsRoles(getManager().getGroupsRoles());
					container.getMapper().setFontRelativeToImageDpi(getManager().getFontRelativeToImageDpi());
					container.addObjectRemovedListener(objectCollectionListener);
					container.addObjectAddedListener(objectAddedListener);
					// When nothing is active yet, the added container becomes the active one.
					if (activeContainer == null)
						setActiveContainer(container);
					// The control's resolution and DPI are mapped onto the new container, with the
					// control's container index set to this container for the duration of the
					// call.
					updateResolutions(container, index);

					// Outside a BeginUpdateContainers block, the object bounds union and the
					// transforms of all containers are recomputed right away.
					if (suspendCount == 0) {
						updateTotalObjectsInvalidRect(container);
						transformListener.onAnnEvent(LeadEvent.getEmpty(AnnAutomation.this));
					}

				}
			}
		}
	};

	private ArrayList<AnnEventListener> afterUndoRedoListeners = new ArrayList<>();

	/**
	 * Runs for objects added to the container the control is attached to. The object joins the
	 * active layer and the stateful renderer, and with RestrictDesigners on it is moved or scaled
	 * so it stays inside the container that raised the event.
	 */
	private AnnObjectCollectionListener objectAddedListener = new AnnObjectCollectionListener() {
		@Override
		public void onObjectCollection(AnnObjectCollectionEvent e) {
			attachObject(e.getObject());
			if (getManager().getRestrictDesigners())
				restrictObjectToContainer(e.getObject(), (AnnContainer)e.getSource(), null);
		}
	};

	/**
	 * Runs for removed objects: raises a DELETED modification and takes the object off its layer
	 * and off its stateful renderer.
	 */
	private AnnObjectCollectionListener objectCollectionListener = new AnnObjectCollectionListener() {
		@Override
		public void onObjectCollection(AnnObjectCollectionEvent e) {
			detachObject(e.getObject());
		}
	};

	/**
	 * On a control size change only the active container is remapped, passing -1 as the control's
	 * container index. Without an active container nothing happens.
	 */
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

	/**
	 * On a transform change, each container index is set on the control in turn, and the control's
	 * scroll offset and transform are then read into that container's mapper before the rotation
	 * is split out.
	 */
	private AnnEventListener transformListener = new AnnEventListener() {
		@Override
		public void onAnnEvent(LeadEvent event) {
			AnnContainer container;
			for (int index = 0; index < containers.size(); index++) {
				setControlContainerIndex(automationControl, index);
				container = containers.get(index);
				container.getMapper().setScrollOffset(automationControl.getAutomationScrollOffset());
				container.getMapper().updateTransform(automationControl.getAutomationTransform());
				// The objects' bounds union is recomputed under the new transform.
				updateTotalObjectsInvalidRect(container);

				// Split the container transform into its rotation and the rest
				double rotateAngle = getRotationAngle(container.getMapper().getTransform());
				LeadMatrix m = new LeadMatrix();
				LeadMatrix inverted;
				LeadMatrix newTransform;
				// With no rotation, or an angle that is not a number, the rotate part is the
				// identity and the rest is a copy of the whole transform; continue skips the split
				// for this container.
				if (rotateAngle == 0 || Double.isNaN(rotateAngle)) {
					container.getMapper().setRotateTransform(LeadMatrix.getIdentity());
					container.getMapper().setTransformWithoutRotate(container.getMapper().getTransform().clone());
					continue;
				}
				// The rotate part is a rotation by the negated angle, and the rest is the full
				// transform multiplied by that rotation's inverse. Inverting a clone keeps the
				// stored rotate part unchanged.
				m.rotate(-rotateAngle);
				inverted = m.clone();
				inverted.invert();
				newTransform = LeadMatrix.multiply(container.getMapper().getTransform().clone(), inverted);
				container.getMapper().setRotateTransform(m);
				container.getMapper().setTransformWithoutRotate(newTransform);
			}

			// The control's container index is reset to -1 once every container has been
			// processed.
			setControlContainerIndex(automationControl, -1);

			// The last pointer event is replayed as a move so that the current designer's hover
			// and cursor state follow the new transform.
			if (currentDesigner != null && lastPointerEvent != null) {
				onAutomationPointerMove(lastPointerEvent);
			}
		}
	};

	/**
	 * When the control switches its use of DPI, every container is remapped with its own index.
	 */
	private AnnEventListener refreshAllListener = new AnnEventListener() {
		@Override
		public void onAnnEvent(LeadEvent event) {
			refreshContainers();
		}
	};

	private int currentContainerIndex = -1;
	/**
	 * Copy of the latest pointer event. It is replayed after transform changes, passed along with
	 * cursor events, and its location decides the target container during drag and drop.
	 */
	private AnnPointerEvent lastPointerEvent = null;
	/**
	 * Set when a press hits the edit designer's object or rotate thumbs while designers may
	 * coexist. Such a press goes to the edit designer instead of the draw designer, and the
	 * draw-end handler reads this flag to choose between editing the drawn object and drawing
	 * again.
	 */
	private boolean ignoreDraw = false;
	/**
	 * Cleared when a press falls outside every container or on a disabled one; the matching
	 * release then returns at once.
	 */
	private boolean autoRefresh = true;
	/**
	 * Whether the last press was handled. A release over empty space ends the edit designer only
	 * when the press was not handled and deselect-on-down is off.
	 */
	private boolean locked = false;

	/**
	 * Forwards the control's touch events to the press, move, release and double-tap handlers.
	 */
	private AnnPointerListener pointerListener = new AnnPointerListener() {
		@Override
		public void onPointerDoubleTap(AnnPointerEvent e) {
			handlePointerDoubleTap(e);
		}

		@Override
		public void onPointerDown(AnnPointerEvent e) {
			onAutomatiOnPointerDown(e);
			// Read after the press handler has run, so it reflects whichever designer took the
			// press.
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

	/**
	 * Forwards content-edit requests from the edit designer to the public listeners, along with
	 * the modification events.
	 */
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

	/**
	 * Bounds of the moved object when a MOVE operation starts. It is empty for other operations,
	 * which also turns off the move-back when a drop is refused.
	 */
	private LeadRectD originalBounds = LeadRectD.getEmpty();

	/**
	 * Brackets every edit operation. START may be vetoed and prepares undo, WORKING drives
	 * drag-over, and END decides the drop, commits or discards undo, restricts the object and
	 * reports the change.
	 */
	private AnnEditDesignerListener editDesignerListener = new AnnEditDesignerListener() {
		@Override
		public void onEditDesigner(AnnEditDesignerEvent event) {
			// The tooltip is hidden while editing. A before-change listener that cancels stops the
			// operation before undo is prepared and before the public listeners hear of it.
			if (event.getOperationStatus() == AnnDesignerOperationStatus.START) {
				fireToolTip(null);
				boolean cancel = !internalOnBeforeObjectChanged2(event.getObject(), AnnObjectChangedType.DESIGNER_EDIT);
				if (cancel) {
					event.setCancel(true);
					return;
				}
				if (event.getOperation() == AnnEditDesignerOperation.MOVE && editDesigner != null && editDesigner.getTargetObject() != null)
					originalBounds = editDesigner.getTargetObject().getBounds();
				else
					originalBounds = LeadRectD.getEmpty();
				beginUndo();
			}
			else if (event.getOperationStatus() == AnnDesignerOperationStatus.WORKING) {
				// During a move, each step updates the drag-drop state so that listeners see
				// LEAVE, ENTER and OVER as the pointer crosses containers.
				if (event.getOperation() == AnnEditDesignerOperation.MOVE && editDesigner != null && editDesigner.getTargetObject() != null) {
					processDragDrop(event, AnnDragDropOperation.OVER);
				}
			}
			else if (event.getOperationStatus() == AnnDesignerOperationStatus.END) {
				boolean allow = true;
				if (event.getOperation() == AnnEditDesignerOperation.MOVE) {
					// Only a MOVE can be refused by processDragDrop; every other operation counts
					// as allowed here.
					allow = processDragDrop(event, AnnDragDropOperation.DROP);
				}
				// A refused drop discards the undo snapshot and moves the object back by the
				// offset from its current position to its original one; from (60, 50) back to (10,
				// 20) that is callMove(-50, -30).
				if (!allow) {
					cancelUndo();
					// Move the object back to where the drag started
					if (editDesigner != null && editDesigner.getTargetObject() != null) {
						if (!originalBounds.isEmpty()) {
							LeadRectD newBounds = editDesigner.getTargetObject().getBounds();
							double deltaX = originalBounds.getX() - newBounds.getX();
							double deltaY = originalBounds.getY() - newBounds.getY();
							if (!LeadDoubleTools.isZero(deltaX) || !LeadDoubleTools.isZero(deltaY)) {
								editDesigner.callMove(deltaX, deltaY);
							}
						}
					}
				}
				else {
					endUndo();
				}
				// With RestrictDesigners on, the edited object is kept inside the active container
				// after the drop or edit.
				if (getManager().getRestrictDesigners())
					restrictObjectToContainer(event.getObject(), activeContainer, editDesigner);
				// The drag sequence ends here, so the next move starts fresh and looks up its
				// source container again.
				dragDropEvent = null;
				// Only accepted operations that changed the object are reported as DESIGNER_EDIT
				// after-changes.
				if (allow && editDesigner != null && editDesigner.isModified()) {
					internalOnAfterObjectChanged2(event.getObject(), AnnObjectChangedType.DESIGNER_EDIT);
				}

				// The tooltip is shown again for the edited object.
				fireToolTip(event.getObject());
			}

			// Public listeners hear every status except a START cancelled above, which returns
			// before this loop.
			for (AnnEditDesignerListener listener : editDesignerListeners) {
				listener.onEditDesigner(event);
			}
		}
	};

	/**
	 * State of a drag in progress, carried across WORKING steps; null when no move is crossing
	 * containers.
	 */
	private AnnDragDropEvent dragDropEvent = null;

	/**
	 * Finishes or cancels a drawing, then decides whether to edit what was drawn or to start
	 * drawing the next object of the same type.
	 */
	private AnnDrawDesignerListener drawDesignerListener = new AnnDrawDesignerListener() {
		@Override
		public void onDrawDesigner(AnnDrawDesignerEvent event) {
			switch (event.getOperationStatus()) {
				// The undo step prepared by createDrawDesigner is committed and DESIGNER_DRAW is
				// reported. The drawn object is read before endDrawDesigner clears the designer
				// fields.
				case END:
					endUndo();
					internalOnAfterObjectChanged2(event.getObject(), AnnObjectChangedType.DESIGNER_DRAW);
					AnnObject drawnObject = null;
					if (getCurrentDesigner() != null)
						drawnObject = getCurrentDesigner().getTargetObject();
					// Passing false for forceRefresh lets endDrawDesigner fire the content and
					// text edit requests for the new object.
					endDrawDesigner(true, false);
					if (drawnObject != null) {
						// A selection rectangle that caught more than one object opens the
						// selection for editing, exactly one opens that object, and none starts
						// nothing.
						AnnSelectionObject selObj = (AnnSelectionObject)((drawnObject instanceof AnnSelectionObject) ? drawnObject : null);

						if (selObj != null) {
							if (selObj.getSelectedObjects().size() > 1) {
								startEditDesigner(drawnObject, false, true, null);
							}
							else if (selObj.getSelectedObjects().size() == 1) {
								startEditDesigner(selObj.getSelectedObjects().get(0), false, true, null);
							}
						}
						else {
							// For a regular object with edit-after-draw on, the current id returns
							// to the default and the new object is edited. When the press that
							// ended the drawing was aimed at the edit designer, drawing restarts
							// with the same id instead.
							if (getManager().getEditObjectAfterDraw()) {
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
								// Without edit-after-draw, drawing restarts at once; a default id
								// of -1 leaves the current object id as it is.
								int def = getDefaultCurrentObjectId();
								if (def != -1)
									getManager().setCurrentObjectId(def);
								createDrawDesigner(getManager().getCurrentObjectId());

							}
						}
					}
					break;

				// A cancelled drawing discards its undo step and ends the designer with
				// forceRefresh true, which skips the post-draw edit requests.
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

			// Public listeners run after the internal handling, so currentDesigner already
			// reflects the next designer when they are called.
			if (drawDesignerListeners != null) {
				for (AnnDrawDesignerListener listener : drawDesignerListeners) {
					listener.onDrawDesigner(event);
				}
			}
		}
	};

	private ArrayList<AnnEventListener> undoRedoChangedListeners = new ArrayList<>();

	/**
	 * Attached to a container's children only for the duration of an undo or redo call, so that
	 * objects the history removes or restores are detached from, or attached to, layers and
	 * renderers.
	 */
	private AnnNotifyCollectionChangedListener<AnnObject> objectsChangedListener = new AnnNotifyCollectionChangedListener<AnnObject>() {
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

	/**
	 * Before-change listeners may cancel the pending change through the shared event; after-change
	 * listeners run once the change is done.
	 */
	private ArrayList<AnnBeforeObjectChangedListener> beforeObjectChangedListeners = new ArrayList<>();
	private ArrayList<AnnAfterObjectChangedListener> afterObjectChangedListeners = new ArrayList<>();

	/**
	 * Public listeners hear the run designer's status first. On END or CANCELED the designer is
	 * then ended without calling its cancel.
	 */
	private AnnRunDesignerListener runDesignerListener = new AnnRunDesignerListener() {
		@Override
		public void onRunDesigner(AnnRunDesignerEvent event) {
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

	/**
	 * Listeners told when a pasted object's type cannot be loaded; they may skip the object or
	 * supply a replacement.
	 */
	private ArrayList<AnnSerializeObjectListener> serializeListeners = new ArrayList<AnnSerializeObjectListener>();
    /**
     * Called through fireRestoreCursor when a designer ends or no cursor applies to the pointer
     * position. Pointer moves send cursor events only when both this list and the set-cursor list
     * have entries.
     */
    private ArrayList<AnnEventListener> restoreCursorListeners = new ArrayList<AnnEventListener>();

    private ArrayList<AnnEventListener> currentDesignerChangedListeners = new ArrayList<AnnEventListener>();
    /**
     * Set when a press on empty space passes into a draw designer. refreshSelection clears it only
     * while the selection has members, and releases consult it to decide whether to refresh the
     * selection.
     */
    private boolean designersAttached;
    /**
     * Object id made current again when a press lands on empty space or a drawing ends; it stays
     * -1 until setDefaultCurrentObjectId is called.
     */
    private int defaultCurrentObjectId = -1;


    /**
     * Align mask
     */
    public enum AlignDirection {
        /**
         * The left.
         */
        LEFT,
        /**
         * The center.
         */
        CENTER,
        /**
         * The right.
         */
        RIGHT,
        /**
         * The top.
         */
        TOP,
        /**
         * The middle.
         */
        MIDDLE,
        /**
         * The bottom.
         */
        BOTTOM
    }



    /**
     * Which dimensions to make the same when resizing selected objects.
     */
    public enum AdjustSize
    {
        /**
         * Change size to make the width same from one object to the other.
         */
        WIDTH,
        /**
         * Change size to make the height same from one object to the other.
         */
        HEIGHT,
        /**
         * Change size to make the width and height same from one object to the other.
         */
        BOTH
    }

	/**
	 * Both arguments are checked before initialize, which reads the manager's settings and the
	 * control's offset and transform.
	 */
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
	 * Restarts the label counter of every automation object at 1, so a template containing ##
	 * numbers the next labelled object 1.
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
	 * The DELETED modification is raised while the object still has its layer. Only then is the
	 * layer link removed and a stateful renderer, looked up by object id, told to drop it.
	 */
	private void detachObject(AnnObject obj) {
		internalOnObjectModified2(obj, AnnObjectChangedType.DELETED);
		if (obj.getLayer() != null) {
			obj.getLayer().getChildren().remove(obj);
			obj.setLayer(null);
		}
		AnnRenderingEngine engine = resolveRenderingEngine();
		if (engine != null && !engine.getStateless()) {
			IAnnObjectRenderer renderer = resolveRenderingEngine().getRenderers().get(obj.getId());
			if (renderer != null)
				renderer.removeObject(obj);
		}
	}

	/**
	 * Listeners get a copy with this automation as the source. The allowed flag they set is copied
	 * back so processDragDrop can read it on the original event.
	 */
	private void forwardDragDrop(AnnDragDropEvent e) {
		AnnDragDropEvent newE = new AnnDragDropEvent(this, e.getAnnObject(), e.getSourceContainer(), e.getTargetContainer(), e.getOperation(), e.getOperationContainer());
		onDragDrop(newE);
		e.setAllowed(newE.getAllowed());
	}

	private boolean shouldDeselectOnDown() {
		return getManager().getDeselectOnDown();
	}

	/**
	 * Remaps every container's resolutions with its own index on the control; nothing happens
	 * until both a control and an active container exist.
	 */
	private void refreshContainers() {
		if (automationControl != null && activeContainer != null) {
			for (int i = 0; i < containers.size(); i++) {
				updateResolutions(containers.get(i), i);
			}
		}
	}

	/**
	 * The added object joins the active container's active layer, when there is one, without being
	 * added twice to the layer. Its stateful renderer is told next. The active container must not
	 * be null here.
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
		if (engine != null && !engine.getStateless()) {
			IAnnObjectRenderer renderer = engine.getRenderers().get(obj.getId());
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
		refreshContainers();
	}

	/**
	 * Starts only when the active container is visible and enabled and the object's automation
	 * definition names a run designer type. The designer becomes current before its listener is
	 * attached.
	 */
	private void startRunDesigner(AnnObject obj) {
		AnnContainer container = getContainer();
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
			runDesigner.addRunDesignerListener(runDesignerListener);
		}
	}

    /**
     * Tells if the current user of the container's groups and roles may perform the operation on the object.
     *
     * @param operationType  the operation type
     * @param objectToUpdate input anno object
     * @param container      container holding the anno object
     * @return true if current user is in role for passed anno object
     */
    public static boolean isUserInRole(AnnOperationType operationType, AnnObject objectToUpdate,
                                       AnnContainer container) {
        // The rules are checked in order: no container gives false; a container without groups and
        // roles gives true; groups and roles with no users give false; otherwise the current
        // user's role check decides.
        if (container != null) {
            AnnGroupsRoles groupsRoles = container.getGroupsRoles();
            if (groupsRoles != null) {
                if (groupsRoles.getGroupUsers() != null && groupsRoles.getGroupUsers().size() > 0) {
                    // When an object is being created and has no user id, it is stamped with the
                    // current user first, so the role check sees the creator as the object's user.
                    if (operationType == AnnOperationType.CREATE_OBJECTS
                            && Utils.isNullOrEmpty(objectToUpdate.getUserId()))
                        objectToUpdate.setUserId(groupsRoles.getCurrentUser());

                    AnnOperationInfoEvent operationInfoEvent = new AnnOperationInfoEvent(null, operationType,
                            objectToUpdate);
                    return groupsRoles.isCurrentUserInRole(operationInfoEvent);
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }
        return false;

    }

    /**
     * Starts a BeginUpdateContainers/EndUpdateContainers block; must be used when adding or removing containers
     * during program runtime to update annotation state
     */
    public void BeginUpdateContainers() {
        // Calls nest. Each must be paired with EndUpdateContainers, and container additions and
        // removals made in between skip their transform refresh.
        this.suspendCount++;
    }

    /**
     * Ends a BeginUpdateContainers/EndUpdateContainers block; when the outermost block ends the change event is
     * raised to update annotation state
     */
    public void EndUpdateContainers() {
        // An unmatched end is rejected rather than driving the count below zero.
        if (this.suspendCount == 0) {
            throw new InvalidOperationException(
                    "'EndUpdateContainers' called without a matching 'BeginUpdateContainers'");
        }

        this.suspendCount--;

        // Only the outermost end refreshes, running the transform listener once for every
        // container.
        if (this.suspendCount == 0) {
            transformListener.onAnnEvent(LeadEvent.getEmpty(this));
        }
    }

    /**
     * Add active container change event listener
     *
     * @param listener method to process active container changed callback
     */
    public void addActiveContainerChangedListener(AnnEventListener listener) {
        // Duplicate registrations are ignored here and in the other add methods, so each listener
        // is called once per event.
        if (!activeContainerChangedListeners.contains(listener))
            activeContainerChangedListeners.add(listener);
    }

    /**
     * Add ObjectAfterChanged event listener after any object has been added, removed, drawn, manipulated or its
     * properties were changed
     *
     * @param listener method to process onAfterObjectChanged callback
     */
    public void addAfterObjectChangedListener(AnnAfterObjectChangedListener listener) {
        if (!afterObjectChangedListeners.contains(listener))
            afterObjectChangedListeners.add(listener);
    }

    /**
     * Add after undo or redo listener
     *
     * @param listener method to process onAfterUndoRedo callback
     */
    public void addAfterUndoRedoListener(AnnEventListener listener) {
        if (!afterUndoRedoListeners.contains(listener))
            afterUndoRedoListeners.add(listener);
    }

    /**
     * Add ObjectBeforeChanged event listener before any object is added, removed, drawn, manipulated or its
     * properties are changed
     *
     * @param listener method to process onBeforeObjectChanged callback
     */
    public void addBeforeObjectChangedListener(AnnBeforeObjectChangedListener listener) {
        if (!beforeObjectChangedListeners.contains(listener))
            beforeObjectChangedListeners.add(listener);
    }

    /**
     * Add current designer change event listener
     *
     * @param listener method to process onCurrentDesignerChanged callback
     */
    public void addCurrentDesignerChangedListener(AnnEventListener listener) {
        if (!currentDesignerChangedListeners.contains(listener))
            currentDesignerChangedListeners.add(listener);
    }

    /**
     * Add deserialize object error listener
     *
     * @param listener handler method
     */
    public void addDeserializeObjectErrorListener(AnnSerializeObjectListener listener) {
        if (!serializeListeners.contains(listener))
            serializeListeners.add(listener);
    }

    /**
     * Add drag-drop listener
     *
     * @param listener method to be called
     */
    public void addDragDropListener(AnnDragDropListener listener) {
        if (!dragDropListeners.contains(listener))
            dragDropListeners.add(listener);
    }

    /**
     * Add draw designer event
     *
     * @param listener method to be called
     */
    public void addDrawDesignerListener(AnnDrawDesignerListener listener) {
        if (!drawDesignerListeners.contains(listener))
            drawDesignerListeners.add(listener);
    }

    /**
     * Add edit content listener
     *
     * @param listener handler method
     */
    public void addEditContentListener(AnnEditContentListener listener) {
        if (!editContentListeners.contains(listener))
            editContentListeners.add(listener);
    }

    /**
     * Add edit designer event
     *
     * @param listener method to process onEditDesignerChanged callback
     */
    public void addEditDesignerListener(AnnEditDesignerListener listener) {
        if (!editDesignerListeners.contains(listener))
            editDesignerListeners.add(listener);
    }

    /**
     * Add edit text event
     *
     * @param listener method to process edit text callback
     */
    public void addEditTextListener(AnnEditTextListener listener) {
        if (!editTextListeners.contains(listener))
            editTextListeners.add(listener);
    }

    /**
     * Add layer to the owner layer, or to the current container when no owner is given.
     *
     * @param owner the owner
     * @param layer the layer
     */
    public void addLayer(AnnLayer owner, AnnLayer layer) {
        // Without an owner, the layer goes to the current container's top level, and only when
        // that container exists and is enabled; otherwise nothing is added.
        if (layer == null)
            ExceptionHelper.argumentNullException("layer");

        if (owner != null) {
            owner.getLayers().add(layer);
        } else {
            AnnContainer container = getContainer();
            if (container != null && container.isEnabled()) {
                container.getLayers().add(layer);
            }
        }
    }

    /**
     * Add listener for the lock event
     *
     * @param listener method to be called on lock
     */
    public void addLockEventListener(AnnLockEventListener listener) {
        if (!lockEventListeners.contains(listener))
            lockEventListeners.add(listener);
    }

    /**
     * Add listener for the ObjectModified event after any object has been added, removed, drawn, manipulated or its
     * properties were changed
     *
     * @param listener method to process onObjectModified callback
     */
    public void addObjectModifiedListener(AnnObjectModifiedListener listener) {
        if (!objectModifiedListeners.contains(listener))
            objectModifiedListeners.add(listener);
    }

    /**
     * Add the context menu listener
     *
     * @param listener handler method
     */
    public void addOnShowContextMenuListener(AnnOnShowContextMenuListener listener) {
        if (!contextMenuListeners.contains(listener))
            contextMenuListeners.add(listener);
    }

    /**
     * Add show object properties event listener
     *
     * @param listener handler method
     */
    public void addOnShowObjectPropertiesListener(AnnAutomationEventListener listener) {
        if (!automationEventListeners.contains(listener))
            automationEventListeners.add(listener);
    }

    /**
     * Add restore cursors listener
     *
     * @param listener method to process cursor restore callback
     */
    public void addRestoreCursorsListener(AnnEventListener listener) {
        if (!restoreCursorListeners.contains(listener))
            restoreCursorListeners.add(listener);
    }

    /**
     * Add run designer event listener
     *
     * @param listener method to process onRunDesignerChanged callback
     */
    public void addRunDesignerListener(AnnRunDesignerListener listener) {
        if (!runDesignerListeners.contains(listener))
            runDesignerListeners.add(listener);
    }

    /**
     * Add selection change event listener
     *
     * @param listener method to process selected objects changed callback
     */
    public void addSelectedObjectsChangedListener(AnnEventListener listener) {
        if (!selectedObjectsChangedListeners.contains(listener))
            selectedObjectsChangedListeners.add(listener);
    }

    /**
     * Add cursor set listener
     *
     * @param listener method to process set cursor callback
     */
    public void addSetCursorListener(AnnSetCursorListener listener) {
        if (!setCursorListeners.contains(listener))
            setCursorListeners.add(listener);
    }

    /**
     * Add tooltip event listener
     *
     * @param listener method to process tooltip callback
     */
    public void addToolTipListener(AnnToolTiptListener listener) {
        if (!toolTipListeners.contains(listener))
            toolTipListeners.add(listener);
    }

    /**
     * Add listener for the UndoRedoChanged event
     *
     * @param listener method to process undo/redo changed callback
     */
    public void addUndoRedoChangedListener(AnnEventListener listener) {
        if (!eventListeners.contains(listener))
            eventListeners.add(listener);
    }

    /**
     * Add listener for the unlock event
     *
     * @param listener method to be called on unlock
     */
    public void addUnlockEventListener(AnnUnlockEventListener listener) {
        if (!unlockEventListeners.contains(listener))
            unlockEventListeners.add(listener);
    }

    /**
     * Aligns the bottoms.
     */
    public void alignBottoms() {
        // Each alignment wrapper moves the unlocked selected objects onto one edge or center of
        // the alignment target; canAlign gates all of them.
        alignObjects(AlignDirection.BOTTOM);
    }

    /**
     * Aligns the centers.
     */
    public void alignCenters() {
        alignObjects(AlignDirection.CENTER);
    }

    /**
     * Aligns the lefts.
     */
    public void alignLefts() {
        alignObjects(AlignDirection.LEFT);
    }

    /**
     * Aligns the middles.
     */
    public void alignMiddles() {
        alignObjects(AlignDirection.MIDDLE);
    }

    /**
     * Aligns the rights.
     */
    public void alignRights() {
        alignObjects(AlignDirection.RIGHT);
    }

    /**
     * Aligns the tops.
     */
    public void alignTops() {
        alignObjects(AlignDirection.TOP);
    }

    /**
     * Applies all decryptors if possible
     */
    public void applyAllDecryptors() {
        // Decrypts every decryptable object of the active container, including those inside
        // selection objects, with one before-change event and one after-change event for the whole
        // batch.
        AnnContainer container = getContainer();
        if (container == null)
        {
            return;
        }

        // The can-check runs first, so the scan is skipped when nothing qualifies or the container
        // is not designable.
        if (canApplyAllDecryptors()) {
            AnnObjectCollection encryptObjects = new AnnObjectCollection();
            for (AnnObject object : container.getChildren()) {
                if (object instanceof AnnEncryptObject && ((AnnEncryptObject) object).canDecrypt()) {
                    encryptObjects.add(object);
                } else if (object instanceof AnnSelectionObject) {
                    AnnSelectionObject selectionObject = (AnnSelectionObject) object;
                    for (AnnObject selectedObject : selectionObject.getSelectedObjects()) {
                        if (selectedObject instanceof AnnEncryptObject) {
                            AnnEncryptObject encryptObject = (AnnEncryptObject) selectedObject;
                            if (encryptObject.canDecrypt()) {
                                encryptObjects.add(selectedObject);
                            }
                        }
                    }
                }
            }

            // Objects are decrypted in the reverse of the order they were collected in; children
            // a, b, c are processed as c, b, a.
            reverseCollection(encryptObjects);

            // A cancel from any before-change listener leaves every object untouched.
            if (internalOnBeforeObjectChanged(encryptObjects, AnnObjectChangedType.APPLY_DECRYPTOR)) {
                LeadRectD rectangle = LeadRectD.getEmpty();
                boolean firstTime = true;
                // The first rectangle is taken as is rather than united with the empty starting
                // rect; each later rectangle is united into it.
                for (AnnObject annObject : encryptObjects) {
                    LeadRectD localRectangle = applyEncrypt(annObject, false);
                    if (firstTime) {
                        firstTime = false;
                        rectangle = localRectangle;
                    } else {
                        rectangle = LeadRectD.unionRects(rectangle, localRectangle);
                    }
                }

                // One invalidation covers all the changed objects.
                automationControl.automationInvalidate(rectangle);

                invokeAfterObjectChanged(encryptObjects, AnnObjectChangedType.APPLY_DECRYPTOR);
            }
        }

    }

    /**
     * Applies all encryptors if possible
     */
    public void applyAllEncryptors() {
        // Same flow as applyAllDecryptors but using canEncrypt, and the objects are processed in
        // collection order.
        AnnContainer container = getContainer();
        if (container == null)
        {
            return;
        }

        if (canApplyAllEncryptors()) {
            AnnObjectCollection encryptObjects = new AnnObjectCollection();
            for (AnnObject object : container.getChildren()) {
                if (object instanceof AnnEncryptObject && ((AnnEncryptObject) object).canEncrypt()) {
                    encryptObjects.add(object);
                } else if (object instanceof AnnSelectionObject) {
                    AnnSelectionObject selectionObject = (AnnSelectionObject) object;
                    for (AnnObject selectedObject : selectionObject.getSelectedObjects()) {
                        if (selectedObject instanceof AnnEncryptObject) {
                            AnnEncryptObject encryptObject = (AnnEncryptObject) selectedObject;
                            if (encryptObject.canEncrypt()) {
                                encryptObjects.add(selectedObject);
                            }
                        }
                    }
                }
            }

            if (internalOnBeforeObjectChanged(encryptObjects, AnnObjectChangedType.APPLY_ENCRYPTOR)) {
                LeadRectD rectangle = LeadRectD.getEmpty();
                boolean firstTime = true;
                for (AnnObject annObject : encryptObjects) {

                    LeadRectD localRectangle = applyEncrypt(annObject, false);
                    if (firstTime) {
                        firstTime = false;
                        rectangle = localRectangle;
                    } else {
                        rectangle = LeadRectD.unionRects(rectangle, localRectangle);
                    }
                }
                automationControl.automationInvalidate(rectangle);

                invokeAfterObjectChanged(encryptObjects, AnnObjectChangedType.APPLY_ENCRYPTOR);
            }
        }

    }

    /**
     * Apply decryptor method
     */
    public void applyDecryptor() {
        AnnContainer container = getContainer();
        if (container == null)
        {
            return;
        }

        // canApplyDecryptor guarantees that the edit designer's target is an encrypt object, so
        // the target is used directly. applyEncrypt with notify true raises the before and after
        // events itself.
        if (canApplyDecryptor()) {
            LeadRectD rectangle = applyEncrypt(editDesigner.getTargetObject(), true);
            automationControl.automationInvalidate(rectangle);
        }

    }

    /**
     * Apply encryptor method
     */
    public void applyEncryptor() {
        AnnContainer container = getContainer();
        if (container == null)
        {
            return;
        }

        // canApplyEncryptor guarantees that the edit target is an encrypt object that can be
        // encrypted.
        if (canApplyEncryptor()) {
            LeadRectD rectangle = applyEncrypt(editDesigner.getTargetObject(), true);
            automationControl.automationInvalidate(rectangle);
        }

    }

    /**
     * Attach annotation control to the AnnAutomation see attachContainer for details
     *
     * @param automationControl the automation control
     */
    public void attach(IAnnAutomationControl automationControl) {
        if (automationControl == null) {
            ExceptionHelper.argumentNullException("automationControl");
        }

        attachControl(automationControl);
    }

    /**
     * Attach a container to the AnnAutomation. Any attached control is detached first. If the container is null
     * a new container is created.
     *
     * @param container Container to be attached
     * @param undoRedo  Undo/redo object whose state is reused, or null to start a new undo/redo buffer
     */
    public void attachContainer(AnnContainer container, AnnAutomationUndoRedoObject undoRedo) {
        // The current control is detached here and reattached at the end, so its listeners and its
        // attach call follow the new container.
        if (automationControl != null) {
            detach();
        }

        // Clearing raises the reset branch of the containers listener, which drops all histories
        // and the active container; the add below then raises the add branch for the new
        // container.
        containers.clear();
        if (container == null)
            container = new AnnContainer();

        containers.add(container);

        // Made active explicitly, which also attaches the control to it and invalidates the view.
        this.internalSetActiveContainer(container);

        this.activeContainer.setUserMode(manager.getUserMode());

        this.activeContainer
                .setOffset(Utils.getAutomationOffset(this.automationControl, this.activeContainer));

        // _undoRedo is taken from the given object or created new with capacity 10; the entry in
        // _undoRedos for this container comes from the add branch.
        if (undoRedo != null) {
            this._undoRedo = undoRedo.getUndoRedo();
        } else {
            this._undoRedo = new UndoRedo(10);
        }

        attachControl(this.automationControl);
    }

    /**
     * Prepare the Undo data for all containers
     */
    public void beginUndo() {
        // Every container's history prepares a snapshot of its children together with the current
        // edit object; nothing happens without an active container. Pair each call with endUndo or
        // cancelUndo.
        AnnContainer container = getContainer();

        if (container == null)
            return;

        for (AnnContainer cont : containers) {
            int index = containers.indexOf(cont);
            UndoRedo undoRedo = _undoRedos.get(index);
            undoRedo.prepare(cont.getChildren(), this.getCurrentEditObject());
        }
    }

    /**
     * Brings the active layer to front, or to first.
     *
     * @param first the first
     */
    public void bringLayerToFront(boolean first) {
        // Reorders the active layer inside the collection that owns it: its parent's sublayers, or
        // the container's top-level layers for a root layer.
        AnnLayer layer = activeContainer.getActiveLayer();

        // The first flag picks the gate: canBringLayerToFirst when true, canBringLayerToFront when
        // false.
        if ((canBringLayerToFront() && !first) || (canBringLayerToFirst() && first)) {
            AnnLayerCollection layers = getOwningLayers(layer);
            if (layers != null)
                layers.sendToBack(layer, first);
        }

    }

    /**
     * Brings the target object to front, or to first.
     *
     * @param first the first
     */
    public void bringToFront(boolean first) {
        // Reorders the edit designer's target among its siblings, inside a vetoable before-change
        // event and an undo step.
        AnnContainer container = getContainer();
        if (container == null)
        {
            return;
        }

        if ((canBringToFront() && !first) || (canBringToFirst() && first)) {
            AnnObject object = ((AnnEditDesigner) (currentDesigner instanceof AnnEditDesigner ? currentDesigner : null))
                    .getTargetObject();

            AnnObjectChangedType changedType = AnnObjectChangedType.BRING_TO_FRONT;

            if (internalOnBeforeObjectChanged2(object, changedType)) {
                beginUndo();

                // The container's child list is reordered inside the undo step, and the object's
                // layer list then gets the same reorder so the two orders agree.
                container.getChildren().sendToBack(object, first);

                endUndo();

                AnnLayer layer = object.getLayer();
                if (layer != null)
                    layer.getChildren().sendToBack(object, first);

                this.automationControl.automationInvalidate(LeadRectD.getEmpty());

                internalOnAfterObjectChanged2(object, changedType);
            }
        }

    }

    /**
     * Determines whether this instance can align.
     *
     * @return true if this instance can align; otherwise, false
     */
    public boolean canAlign() {
        // Alignment needs the manager option, a designable container, and an edit designer whose
        // target is a selection of more than one object with an alignment target. isObjectLocked
        // on a selection looks at its first selected object.
        if (!getManager().getEnableObjectsAlignment()) {
            return false;
        }

        if (!isContainerDesignable(getContainer())) {
            return false;
        }

        if (currentDesigner != null && currentDesigner instanceof AnnEditDesigner) {
            AnnSelectionObject selectionObject = this.editDesigner.getTargetObject() instanceof AnnSelectionObject
                    ? (AnnSelectionObject) this.editDesigner.getTargetObject()
                    : null;
            if (selectionObject != null && selectionObject.getSelectedObjects().size() > 1
                    && selectionObject.getAlignmentTarget() != null && !isObjectLocked(selectionObject)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check applyAllDecryptors method calling capability
     *
     * @return true if apply all decryptors method can be called
     */
    public boolean canApplyAllDecryptors() {
        // Returns true as soon as one top-level encrypt object, or one encrypt object inside a
        // selection object, can be decrypted.
        AnnContainer container = getContainer();

        if (!isContainerDesignable(container)) {
            return false;
        }

        if (container.getChildren().size() > 0) {
            for (AnnObject object : container.getChildren()) {
                if (object instanceof AnnEncryptObject && ((AnnEncryptObject) object).canDecrypt()) {
                    return true;
                }
                if (object instanceof AnnSelectionObject) {
                    AnnSelectionObject selectionObject = (AnnSelectionObject) object;
                    for (AnnObject selectedObject : selectionObject.getSelectedObjects()) {
                        if (selectedObject instanceof AnnEncryptObject) {
                            AnnEncryptObject encryptObject = (AnnEncryptObject) selectedObject;
                            if (encryptObject.canDecrypt()) {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Check applyAllEncryptors method calling capability
     *
     * @return true if applyAllEncryptors method can be called
     */
    public boolean canApplyAllEncryptors() {
        // Mirror of canApplyAllDecryptors using canEncrypt.
        AnnContainer container = getContainer();

        if (!isContainerDesignable(container)) {
            return false;
        }

        if (container.getChildren().size() > 0) {
            for (AnnObject object : container.getChildren()) {
                if (object instanceof AnnEncryptObject) {
                    AnnEncryptObject encryptObject = (AnnEncryptObject) object;
                    if (encryptObject.canEncrypt()) {
                        return true;
                    }
                } else if (object instanceof AnnSelectionObject) {
                    AnnSelectionObject selectionObject = (AnnSelectionObject) object;
                    for (AnnObject selectedObject : selectionObject.getSelectedObjects()) {
                        if (selectedObject instanceof AnnEncryptObject) {
                            AnnEncryptObject encryptObject = (AnnEncryptObject) selectedObject;
                            if (encryptObject.canEncrypt()) {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Check applyDecryptor method calling capability
     *
     * @return true if applyDecryptor method can be called
     */
    public boolean canApplyDecryptor() {
        // Requires a read/write data provider on the control, an edit designer whose target is an
        // encrypt object that can decrypt, and the DECRYPT_OBJECTS role.
        if (!isContainerDesignable(getContainer())) {
            return false;
        }

        if (automationControl != null && Utils.dataProviderCanReadWrite(automationControl)
                && currentDesigner != null && currentDesigner instanceof AnnEditDesigner
                && this.editDesigner.getTargetObject() instanceof AnnEncryptObject) {
            AnnEncryptObject encryptObject = (AnnEncryptObject) this.editDesigner.getTargetObject();
            if (encryptObject != null && encryptObject.canDecrypt() && isUserInRole(AnnOperationType.DECRYPT_OBJECTS,
                    encryptObject, this.getContainer()))
                return true;

        }
        return false;
    }

    /**
     * Check applyEncryptor method calling capability
     *
     * @return true if applyEncryptor method can be called
     */
    public boolean canApplyEncryptor() {
        // Requires a read/write data provider, an edit designer whose target is an encrypt object
        // that can encrypt, and a passing role check.
        if (!isContainerDesignable(getContainer())) {
            return false;
        }

        if (automationControl != null && Utils.dataProviderCanReadWrite(automationControl)
                && currentDesigner != null && currentDesigner instanceof AnnEditDesigner
                && this.editDesigner.getTargetObject() instanceof AnnEncryptObject) {
            AnnEncryptObject encryptObject = (AnnEncryptObject) this.editDesigner.getTargetObject();
            if (encryptObject != null && encryptObject.canEncrypt() && isUserInRole(AnnOperationType.RESTORE_REDACT,
                    encryptObject, this.getContainer()))
                return true;
        }
        return false;
    }

    /**
     * Determines whether this instance [can bring layer to first].
     *
     * @return true if this instance [can bring layer to first]; otherwise, false
     */
    public boolean canBringLayerToFirst() {
        // True when the active layer is not last in its owning collection; with three layers,
        // index 1 gives true and index 2 gives false.
        if (!isContainerDesignable(getContainer())) {
            return false;
        }

        AnnLayer layer = activeContainer.getActiveLayer();
        if (layer != null) {
            AnnLayerCollection collection = getOwningLayers(layer);
            if (collection != null && collection.size() > 1 && collection.indexOf(layer) != (collection.size() - 1)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Determines whether this instance [can bring layer to front].
     *
     * @return true if this instance [can bring layer to front]; otherwise, false
     */
    public boolean canBringLayerToFront() {
        // True when the active layer sits before the last index of an owning collection of at
        // least two layers.
        if (!isContainerDesignable(getContainer())) {
            return false;
        }

        AnnLayer layer = activeContainer.getActiveLayer();
        if (layer != null) {
            AnnLayerCollection collection = getOwningLayers(layer);
            if (collection != null && collection.size() > 1 && collection.indexOf(layer) < (collection.size() - 1)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Check bringToFirst capability
     *
     * @return true if bringToFirst method can be called
     */
    public boolean canBringToFirst() {
        // Sibling order is read from the target's layer when it has one, and from the container's
        // children otherwise. With four siblings, a target at index 3 cannot move, and a locked
        // target is refused.
        AnnContainer container = getContainer();

        if (!isContainerDesignable(container)) {
            return false;
        }

        if (currentDesigner != null && currentDesigner instanceof AnnEditDesigner) {

            AnnObject targetObject = this.editDesigner.getTargetObject();
            AnnObjectCollection containerObjects = container.getChildren();

            AnnLayer layer = targetObject.getLayer();
            if (layer != null) {
                containerObjects = layer.getChildren();
            }

            // A single sibling has nothing to be reordered against.
            if (containerObjects.size() <= 1) {
                return false;
            }

            if (!isObjectLocked(targetObject) && containerObjects.indexOf(targetObject) != containerObjects.size() - 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check bringToFront capability
     *
     * @return true if bringToFront method can be called
     */
    public boolean canBringToFront() {
        // Same checks as canBringToFirst: the target must be unlocked and sit before the last
        // index among its siblings.
        AnnContainer container = getContainer();

        if (!isContainerDesignable(container)) {
            return false;
        }

        if (currentDesigner != null && currentDesigner instanceof AnnEditDesigner) {

            AnnObject targetObject = this.editDesigner.getTargetObject();
            AnnObjectCollection containerObjects = container.getChildren();

            AnnLayer layer = targetObject.getLayer();
            if (layer != null) {
                containerObjects = layer.getChildren();
            }

            if (containerObjects.size() <= 1) {
                return false;
            }

            if (!isObjectLocked(targetObject)
                    && containerObjects.indexOf(targetObject) < (containerObjects.size() - 1)) {
                return true;
            }

        }
        return false;
    }

    /**
     * Check copy capability; the container must be designable and the copy operation allowed
     *
     * @return true if can copy objects in a given container
     */
    public boolean canCopy() {
        // Copying needs a selected, unlocked edit target and the COPY_OBJECTS role, as checked by
        // canExecuteOperation.
        if (!isContainerDesignable(getContainer())) {
            return false;
        }

        return canExecuteOperation(AnnOperationType.COPY_OBJECTS);
    }

    /**
     * Check delete capability; the container must be designable and the delete operation allowed
     *
     * @return true if can delete objects in a given container
     */
    public boolean canDeleteObjects() {
        if (!isContainerDesignable(getContainer())) {
            return false;
        }

        // Same rule, with the DELETE_OBJECTS role.
        return canExecuteOperation(AnnOperationType.DELETE_OBJECTS);
    }

    /**
     * Check flip capability; the container must be designable, AnnAutomation.canDeleteObjects must be true and the
     * target object must not be a text pointer object
     *
     * @return true if AnnAutomation.flip method can be called
     */
    public boolean canFlip() {
        if (!isContainerDesignable(getContainer())) {
            return false;
        }

        // Flipping reuses the delete permission and excludes text pointer objects.
        return canDeleteObjects() && !(this.editDesigner.getTargetObject() instanceof AnnTextPointerObject);
    }

    /**
     * Determines whether this instance can group.
     *
     * @return true if this instance can group; otherwise, false
     */
    public boolean canGroup() {
        // Grouping needs DESIGN mode and more than one selected object, none of which already has
        // a group name. The container's visibility and enabled state are not checked.
        AnnContainer container = getContainer();

        if (container == null || container.getUserMode() != AnnUserMode.DESIGN) {
            return false;
        }

        LeadCollection list = container.getSelectionObject().getSelectedObjects();
        if (list != null && list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                if (!Utils.isNullOrEmpty(((AnnObject) list.get(i)).getGroupName())) {
                    return false;
                }
            }
            return true;
        }

        return false;
    }

    /**
     * Check lock capability; the container must be designable, the active designer must be an edit designer and
     * the item must not be locked
     *
     * @return true if can lock objects in a given container
     */
    public boolean canLock() {
        // For the selection, the first unlocked selected object decides through the LOCK_OBJECTS
        // role, and when all are locked, locking is refused. A single target must be unlocked and
        // pass the same role.
        AnnContainer container = getContainer();
        if (!isContainerDesignable(container)) {
            return false;
        }

        if (currentDesigner != null && currentDesigner instanceof AnnEditDesigner) {
            if (editDesigner.getTargetObject() == container.getSelectionObject()) {
                for (AnnObject object : container.getSelectionObject().getSelectedObjects()) {
                    if (!object.isLocked()) {
                        return isUserInRole(AnnOperationType.LOCK_OBJECTS, object, getContainer());
                    }
                }

                return false;
            }

            if (!editDesigner.getTargetObject().isLocked() && isUserInRole(AnnOperationType.LOCK_OBJECTS,
                    editDesigner.getTargetObject(), getContainer())) {
                return true;
            }

        }
        return false;

    }

    /**
     * Check paste capability; the container must be designable, clipboard data must contain annotation objects and
     * the paste operation must be allowed
     *
     * @return true if can paste data in a given container
     */
    public boolean canPaste() {
        // Clipboard content is identified by the AnnObject class name as its format; with no
        // platform callback, the clipboard counts as empty.
        if (!isContainerDesignable(getContainer())) {
            return false;
        }

        boolean isClipboardDataPresent = false;

        AnnIsClipboardDataPresentCallback callback = AnnAutomationManager.getPlatformCallbacks()
                .getIsClipboardDataPresent();

        if (callback != null) {
            isClipboardDataPresent = callback.isClipboardDataPresent(this, AnnObject.class.toString());
        }

        if (isClipboardDataPresent) {
            return canExecuteOperation(AnnOperationType.PASTE_OBJECTS);
        }

        return false;
    }
   /**
    * True when the control has a read/write data provider and some redaction, top-level or inside
    * a selection object, reports that it cannot be restored.
    */
   public boolean canRealizeAllRedactions() {
      AnnContainer container = getContainer();
      if (!isContainerDesignable(container)) {
         return false;
      }

      IAnnAutomationControl control = automationControl;
      if (control != null && Utils.dataProviderCanReadWrite(control) && container.getChildren().size() > 0) {
         for (AnnObject obj : container.getChildren()) {
            AnnRedactionObject redactionObject = obj instanceof AnnRedactionObject ? (AnnRedactionObject)obj : null;
            if (redactionObject != null) {
               if (!redactionObject.canRestore()) {
                  return true;
               } 
            } else {
               AnnSelectionObject selectionObject = obj instanceof AnnSelectionObject ? (AnnSelectionObject)obj : null;
               if (selectionObject != null) {
                  for (AnnObject selectionObj : selectionObject.getSelectedObjects()) {
                     AnnRedactionObject selectionRedactionObject = selectionObj instanceof AnnRedactionObject ? (AnnRedactionObject)selectionObj : null;
                     if (selectionRedactionObject != null && !selectionRedactionObject.canRestore()) {
                        return true;
                     }
                  }
               }
            }    
         }
      }
      return false;
   }

   /**
    * The edit target must be an unlocked redaction that reports it cannot be restored, and the
    * user needs the REALIZE_REDACT role.
    */
   public boolean canRealizeRedaction() {
      AnnContainer container = getContainer();
      if (!isContainerDesignable(container)) {
         return false;
      }

      IAnnAutomationControl control = automationControl;
      if (control != null && Utils.dataProviderCanReadWrite(control) && currentDesigner != null && currentDesigner instanceof AnnEditDesigner) {
         AnnRedactionObject redactionObject = editDesigner.getTargetObject() instanceof AnnRedactionObject ? (AnnRedactionObject)editDesigner.getTargetObject() : null;
         if (redactionObject != null) {
            if (!redactionObject.canRestore()) {
               if (!redactionObject.isLocked()) {
                  if (isUserInRole(AnnOperationType.REALIZE_REDACT, redactionObject, getContainer()))
                     return true;
               }
            }
         }
      }
      return false;
   }

   /**
    * Reads only the active container's history held in _undoRedo.
    */
   public boolean canRedo() {
      AnnContainer container = getContainer();
      if (!isContainerDesignable(container)) {
         return false;
      }

      return _undoRedo.canRedo();
   }

   /**
    * The edit target must be unlocked and able to rotate, and it must be edited with rotate
    * thumbs.
    */
   public boolean canResetRotatePoints() {
      AnnContainer container = getContainer();
      if (!isContainerDesignable(container)) {
         return false;
      }
      if (currentDesigner != null && currentDesigner instanceof AnnEditDesigner) {
         return !isObjectLocked(editDesigner.getTargetObject()) && editDesigner.getTargetObject().canRotate() && editDesigner.getUseRotateThumbs();
      }
      return false;
   }

   /**
    * True when a read/write provider is present and some redaction, top-level or selected, reports
    * that it can be restored.
    */
   public boolean canRestoreAllRedactions() {
      AnnContainer container = getContainer();
      if (!isContainerDesignable(container)) {
         return false;
      }

      IAnnAutomationControl control = automationControl;
      if (control != null && Utils.dataProviderCanReadWrite(control) && container.getChildren().size() > 0) {
         for (AnnObject obj : container.getChildren()) {
            AnnRedactionObject redactionObject = obj instanceof AnnRedactionObject ? (AnnRedactionObject)obj : null;
            if (redactionObject != null) {
               if (redactionObject.canRestore()) {
                  return true;
               }
            } else { 
               AnnSelectionObject selectionObject = obj instanceof AnnSelectionObject ? (AnnSelectionObject)obj : null;
               if (selectionObject != null) {
                  for (AnnObject selectionObj : selectionObject.getSelectedObjects()) {
                     AnnRedactionObject selectionRedactionObject = selectionObj instanceof AnnRedactionObject ? (AnnRedactionObject)selectionObj : null;
                     if (selectionRedactionObject != null && selectionRedactionObject.canRestore()) {
                        return true;
                     }
                  }
               }
            }
         }
      }
      return false;
   }

   /**
    * Requires a redaction edit target that can be restored and the RESTORE_REDACT role.
    */
   public boolean canRestoreRedaction() {
      AnnContainer container = getContainer();
      if (!isContainerDesignable(container)) {
         return false;
      }

      IAnnAutomationControl control = automationControl;
      if (control != null && Utils.dataProviderCanReadWrite(control) && currentDesigner != null && currentDesigner instanceof AnnEditDesigner
            && editDesigner.getTargetObject() instanceof AnnRedactionObject) {
         AnnRedactionObject redactionObject = editDesigner.getTargetObject() instanceof AnnRedactionObject ? (AnnRedactionObject)editDesigner.getTargetObject() : null;
         if (redactionObject.canRestore()) {
            if (isUserInRole(AnnOperationType.RESTORE_REDACT, redactionObject, getContainer())) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Works in any user mode; it needs an active container, a control and a non-empty selection.
    */
   public boolean canSelectNone() {
      AnnContainer container = getContainer();
      if (container == null) {
         return false;
      }

      if (automationControl == null) {
         return false;
      }

      return container.getSelectionObject() != null && container.getSelectionObject().getSelectedObjects().size() > 0;
   }

   /**
    * Needs a designable container, a control and at least one child object.
    */
   public boolean canSelectObjects() {
      AnnContainer container = getContainer();
      if (!isContainerDesignable(container)) {
         return false;
      }

      if (automationControl == null) {
         return false;
      }
      return container.getChildren().size() > 0;
   }

   /**
    * True when the active layer is past index 0 of an owning collection holding at least two
    * layers.
    */
   public boolean canSendLayerToBack() {
      AnnContainer container = getContainer();
      if (!isContainerDesignable(container)) {
         return false;
      }
      AnnLayer currentLayer = activeContainer.getActiveLayer();
      if (currentLayer != null) {
         AnnLayerCollection owningLayers = getOwningLayers(currentLayer);
         if (owningLayers != null) {
            if (owningLayers.size() > 1) {
               return owningLayers.indexOf(currentLayer) > 0;
            }
         }
      }
      return false;
   }

   /**
    * Same test, written as the index not being 0.
    */
   public boolean canSendLayerToLast() {
      AnnContainer container = getContainer();
      if (!isContainerDesignable(container)) {
         return false;
      }
      AnnLayer currentLayer = activeContainer.getActiveLayer();
      if (currentLayer != null) {
         AnnLayerCollection owningLayers = getOwningLayers(currentLayer);
         if (owningLayers != null) {
            if (owningLayers.size() > 1) {
               return owningLayers.indexOf(currentLayer) != 0; 
            }
         } 
      }
      return false;
   }

   /**
    * Sibling order comes from the target's layer when set; the target must be unlocked and past
    * index 0 among at least two siblings.
    */
   public boolean canSendToBack() {
      AnnContainer container = getContainer();
      if (!isContainerDesignable(container)) {
         return false;
      }

      if (currentDesigner != null && currentDesigner instanceof AnnEditDesigner) {
         AnnObject obj = editDesigner.getTargetObject();
         AnnObjectCollection parentList = container.getChildren();
         if (obj.getLayer() != null) {
            parentList = obj.getLayer().getChildren();
         }
         if (parentList.size() > 1) {
            return !isObjectLocked(obj) && parentList.indexOf(obj) > 0;
         }
      }
      return false;
   }

   public boolean canSendToLast() {
      AnnContainer container = getContainer();
      if (!isContainerDesignable(container)) {
         return false;
      }

      if (currentDesigner != null && currentDesigner instanceof AnnEditDesigner) {
         AnnObject obj = editDesigner.getTargetObject();
         AnnObjectCollection parentList = container.getChildren();
         if (obj.getLayer() != null) {
            parentList = obj.getLayer().getChildren();
         }
         if (parentList.size() > 1) {
            return !isObjectLocked(obj) && parentList.indexOf(obj) != 0;
         }
      }
      return false;
   }

   /**
    * No object context menu while a drawing is in progress; otherwise an edit designer must be
    * current.
    */
   public boolean canShowObjectContextMenu() {
      AnnContainer container = getContainer();
      if (!isContainerDesignable(container)) {
         return false;
      }

      if (drawDesigner != null) {
         return false;
      }

      return currentDesigner != null && currentDesigner instanceof AnnEditDesigner;
 
   }

   /**
    * Needs an edit designer whose target, or the first selected object for a selection, is
    * unlocked.
    */
   public boolean canShowObjectProperties() {
      AnnContainer container = getContainer();
      if (!isContainerDesignable(container)) {
         return false;
      }

      return currentDesigner != null && currentDesigner instanceof AnnEditDesigner && !isObjectLocked(editDesigner.getTargetObject());
   }

   /**
    * Needs a current edit object and the EDIT_OBJECTS role for it.
    */
   public boolean canShowProperties() {
      AnnContainer container = getContainer();
      if (!isContainerDesignable(container)) {
         return false;
      }

      AnnObject current = getCurrentEditObject();
      if (current != null) {
         return isUserInRole(AnnOperationType.EDIT_OBJECTS, current, getContainer());
      }
      return false;
   }

   /**
    * Reads only the active container's history held in _undoRedo.
    */
   public boolean canUndo() {
      AnnContainer container = getContainer();
      if (!isContainerDesignable(container)) {
         return false;
      }

      return _undoRedo.canUndo();
   }

   /**
    * Every selected object must carry the first one's group name, compared through Utils.compare;
    * with names A, A, B the result is false. A single selected object cannot be ungrouped.
    */
   public boolean canUngroup() {
      AnnContainer container = getContainer();
      if (container != null) {
         if (container.getUserMode() == AnnUserMode.DESIGN) {
            LeadCollection selectedObjects = container.getSelectionObject().getSelectedObjects();
            if (selectedObjects != null && selectedObjects.size() > 1) {
               String s = ((AnnObject)(selectedObjects.get(0))).getGroupName();
               if (!Utils.isNullOrEmpty(s)) {
                  boolean result = true;

                  for (int i = 1; i < selectedObjects.size(); i++) {
                     if (!Utils.compare(((AnnObject)(selectedObjects.get(i))).getGroupName(), s, true)) {
                        result = false;
                     }
                  }
                  return result;
               }
            }
         }
      }
      return false;
   }

   /**
    * For the selection, the first locked selected object decides through the UNLOCK_OBJECTS role;
    * a single target must be locked and pass that role.
    */
   public boolean canUnlock() {
      AnnContainer container = getContainer();
      if (!isContainerDesignable(container)) { 
         return false;
      }

      if (currentDesigner != null && currentDesigner instanceof AnnEditDesigner) {

         if (editDesigner.getTargetObject() == container.getSelectionObject()) {
            for (AnnObject obj : container.getSelectionObject().getSelectedObjects()) {
               if (obj.isLocked()) {
                  return isUserInRole(AnnOperationType.UNLOCK_OBJECTS, obj, getContainer());
               }
            }
         }
         else {
            if (editDesigner.getTargetObject().isLocked()) {
               if (isUserInRole(AnnOperationType.UNLOCK_OBJECTS, editDesigner.getTargetObject(), getContainer())) {
                  return true;
               }
            }
         }
      }
      return false;
   }
 
   /**
    * Cancels the draw designer and ends the edit and run designers; endDesigner does the same
    * without cancelling the draw designer.
    */
   public void cancel() {
      cancelActiveDesigners(true);
   }

   /**
    * Discards the prepared snapshot in every container's history and reports the undo/redo change.
    */
   public void cancelUndo() {
      if (getContainer() == null) {
         return;
      }
      for (AnnContainer container : containers) {
         _undoRedos.get(containers.indexOf(container)).cancel();
      }
      onUndoRedoChanged(LeadEvent.getEmpty(this));
   }

   /**
    * Serializes the edit target, or each member of the container's selection, as Object elements
    * under an Objects root. Each element carries the copied target's top-left as CopyPasteOffset,
    * and the XML goes to the platform clipboard callback.
    */
   public void copy() {
      AnnContainer container = getContainer();
      if (container == null) {
         return;
      }

      if (canCopy()) {
         try {
            // The target is cloned. For a selection, the clone only supplies the top-left, while
            // the container's selected objects themselves are serialized.
            AnnObject obj = ((AnnEditDesigner)(currentDesigner instanceof AnnEditDesigner ? currentDesigner : null)).getTargetObject().clone();
            String formatCF = AnnObject.class.toString();

            DocumentBuilderFactory  documentFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = documentFactory.newDocumentBuilder();
            Document document = documentBuilder.newDocument();
            Element root = document.createElement("Objects");
            document.appendChild(root);

            AnnSelectionObject selectionObj = obj instanceof AnnSelectionObject ? (AnnSelectionObject)obj : null;
            LeadPointD leftTopObject = new LeadPointD(obj.getBounds().getX(), obj.getBounds().getY());

            if (selectionObj != null) {
               for (AnnObject automationObject : container.getSelectionObject().getSelectedObjects()) {
                  Element objElement = document.createElement("Object");
                  AnnSerializeOptions options = new AnnSerializeOptions();
                  automationObject.serialize(options, objElement, document);
                  // pasteStringAt subtracts this point from the paste offset, so every pasted
                  // object moves by the same amount.
                  AnnXmlHelper.writePointElement(document, "CopyPasteOffset", objElement, leftTopObject);
                  root.appendChild(objElement);
               }
            }
            else {
               Element objElement = document.createElement("Object");
               AnnSerializeOptions options = new AnnSerializeOptions();
               obj.serialize(options, objElement, document);
               AnnXmlHelper.writePointElement(document, "CopyPasteOffset", objElement, leftTopObject);
               root.appendChild(objElement);
            }
            String data = AnnXmlHelper.toXml(document);
            AnnSetClipboardDataCallback cb = AnnAutomationManager.getPlatformCallbacks().getSetClipboardData();
            if (cb != null) {
               cb.setClipboardData(this, formatCF, data);
            }
         }
         catch (Throwable e) {
            // Any parser or serializer failure is rethrown as a RasterException.
            throw RasterException.fromThrowable(e);
         }
      }
   }

   /**
    * Reacts to a new current object id: designers may be cancelled when they cannot coexist with
    * drawing, and a draw designer is created when the id differs from the default.
    */
   public void currentObjectChanged() {
      AnnContainer container = getContainer();
      if (container == null) {
         return;
      }

      if (container.isEnabled()) {
         boolean createDraw = true;
         // createDraw only affects whether the active designers are cancelled below.
         boolean isDefaultObject = getManager().getCurrentObjectId() == -1;
         if (isDefaultObject) {
            AnnAutomationObject automationObject = getManager().findObjectById(-1);
            if (automationObject == null || automationObject.getDrawDesignerType() != null || shouldDeselectOnDown() || editDesigner == null) {
               createDraw = isAutomationActive();
            }
         }
         else {
            createDraw = false;
         }

         // Cancelling requires that edit designers end before drawing, that this automation is
         // active, that the manager cancels inactive designers, and that createDraw is false.
         if (shouldEndEditDesignerBeforeDraw()) {
            if (active) {
               if (getManager().getCancelInactiveDesigners()) {
                  if (!createDraw) {
                     cancel();
                  }
               }
            }
         }

         // createDrawDesigner returns without effect when the id has no draw designer type or the
         // container is hidden or disabled.
         if (getManager().getCurrentObjectId() != getDefaultCurrentObjectId()) {
            createDrawDesigner(getManager().getCurrentObjectId());
         }

      }
   }

   /**
    * Changes the stamp type of the object being drawn; nothing happens unless a draw designer
    * holds a rubber stamp target.
    */
   public void currentRubberStampTypeChanged(AnnRubberStampType type) {
      if (drawDesigner == null) {
         return;
      }
      AnnObject newObj = drawDesigner.getTargetObject();
      if (newObj == null) {
         return;
      }
      AnnRubberStampObject rs = newObj instanceof AnnRubberStampObject ? (AnnRubberStampObject)newObj : null;
      if (rs == null) {
         return;
      }
      rs.setRubberStampType(type);
   }

   /**
    * Non-recursive deletion moves the layer's objects to the parent layer, or unlinks them from
    * any layer at top level, and then removes the layer. Recursive deletion first removes the
    * layer's objects from the active container and deletes the sublayers.
    */
   public void deleteLayer(AnnLayer layer, boolean recursive) {
      if (layer == null)
         ExceptionHelper.argumentNullException("layer");

      AnnObjectCollection layerObjects = layer.getChildren();
      AnnLayerCollection layerLayers = layer.getLayers();
      AnnLayer parentLayer = layer.getParent();

      if (recursive) {
         AnnObjectCollection allObjects = activeContainer.getChildren();

         // In the recursive case, objects are unlinked from the layer and removed from the active
         // container's children.
         if (layerObjects != null && layerObjects.size() > 0) {
            for (AnnObject obj : layerObjects) {
               if (allObjects.contains(obj)) {
                  obj.setLayer(null);
                  allObjects.remove(obj);
               }
            }
         }

         AnnLayerCollection l = layer.getLayers();
         if (l != null && l.size() > 0) {
            // Sublayers are deleted from the last index down because each recursive call removes
            // that sublayer from this layer's list; walking upward would skip the sublayer that
            // shifts into the freed slot.
            for (int i = l.size() - 1; i >= 0; i--) {
               deleteLayer(l.get(i), recursive);
            }
         }

         if (parentLayer != null) {
            parentLayer.getLayers().remove(layer);
         }
      }

      // Objects move under the parent layer, and an object already in the parent's list is not
      // added again.
      if (parentLayer != null) {
         AnnObjectCollection parentObjects = parentLayer.getChildren();
         AnnLayerCollection parentLayers = parentLayer.getLayers();

         if (parentObjects != null && layerObjects != null && layerObjects.size() > 0) {
            // Go thru all objects and add them to the parent layer
            for (AnnObject obj : layerObjects) {
               obj.setLayer(parentLayer);
               if (!parentObjects.contains(obj)) {
                  parentObjects.add(obj);
               }
            }

            // Go thru all layers and add them to the parent layer
            for (AnnLayer l : layerLayers) {
               if (!parentLayers.contains(l)) {
                  parentLayers.add(l);
               }
            }
         }

         // Remove the layer objects and the layer
         layer.getChildren().clear();
         parentLayer.getLayers().remove(layer);
      }
      else {
         // Since this is top level, just go thru all objects and get rid of the layer
         if (layerObjects != null && layerObjects.size() > 0) {
            // Top-level layer: the objects keep their place in the container but lose the layer
            // link, and the layer leaves the container only when the container is enabled.
            for (AnnObject obj : layerObjects)
               obj.setLayer(null);
         }

         AnnContainer container = getContainer();
         if (container != null && container.isEnabled()) {
            container.getLayers().remove(layer);
         }
      }
   }

   /**
    * Deletes the edit target, or the unlocked members of a selection, under one before-change
    * event and one undo step.
    */
   public void deleteSelectedObjects() {
      AnnContainer container = getContainer();
      if (container == null) {
         return;
      }

      if (canDeleteObjects()) {
         beginUndo();
         // The renderer is taken before endEditDesigner clears currentDesigner, because the
         // invalidation rectangles need it.
         IAnnObjectRenderer renderer = currentDesigner != null ? currentDesigner.getRenderer() : null;
         AnnObject obj = ((AnnEditDesigner)(currentDesigner instanceof AnnEditDesigner ? currentDesigner : null)).getTargetObject();
         AnnObjectCollection objectList = new AnnObjectCollection();
         AnnSelectionObject selectionObj = obj instanceof AnnSelectionObject ? (AnnSelectionObject)obj : null;
         if (selectionObj != null) {
            for (AnnObject selectedObj : selectionObj.getSelectedObjects()) {
               if (!selectedObj.isLocked()) {
                  objectList.add(selectedObj);
               }
            }
         }
         else {
            objectList.add(obj);
         }
         if (internalOnBeforeObjectChanged(objectList, AnnObjectChangedType.DELETED)) {
            // The designer ends without cancelling, so the snapshot prepared above is kept for
            // endUndo.
            endEditDesigner(false);
            onCurrentDesignerChanged(LeadEvent.getEmpty(this));
            if (objectList.size() > 0) {
               LeadRectD rcUnion = LeadRectD.getEmpty();

               for (int i = 0; i < objectList.size(); i++) {
                  obj = objectList.get(i);

                  // Each rectangle is taken before its object leaves the container, and the union
                  // is invalidated once after the loop.
                  rcUnion = LeadRectD.unionRects(rcUnion, obj.getInvalidateRect(container.getMapper(), renderer));

                  // A selection object is flattened before it is removed
                  selectionObj = obj instanceof AnnSelectionObject ? (AnnSelectionObject)obj : null;
                  if (selectionObj != null) {
                     // flattenSelection empties the selection and puts locked members back into
                     // the container before the selection itself is removed.
                     flattenSelection(container, selectionObj);
                  }

                  container.getChildren().remove(obj);
                  if (container.getSelectionObject() != null) {
                     // Removed objects also leave the container's selection, so the selection
                     // holds no deleted objects.
                     if (container.getSelectionObject().getSelectedObjects().contains(obj)) {
                        container.getSelectionObject().getSelectedObjects().remove(obj);
                     }
                  }
               }
               invalidate(rcUnion);
            }
            endUndo();

            invokeAfterObjectChanged(objectList, AnnObjectChangedType.DELETED);
         }
      }
   }

   public void detach() {
      // A full detach cancels the designers before unhooking the control.
      detachControl(true);
   }

   public void endDesigner() {
      cancelActiveDesigners(false);
   }

   /**
    * Commits the prepared snapshot in every container's history and reports the change; nothing
    * happens without an active container.
    */
   public void endUndo() {
      if (getContainer() == null) {
         return;
      }
      for (AnnContainer container : containers) {
         _undoRedos.get(containers.indexOf(container)).commit();
      }
      onUndoRedoChanged(LeadEvent.getEmpty(this));
   }

   /**
    * Restore listeners are notified only while an active container exists.
    */
   public void fireRestoreCursor() {
      if (getContainer() == null) {
         return;
      }
      if (restoreCursorListeners != null && restoreCursorListeners.size() > 0) {
         for (AnnEventListener e : restoreCursorListeners) {
            e.onAnnEvent(LeadEvent.getEmpty(this));
         }
      }
   }

   /**
    * Mirrors the edit target about its bounds center by scaling one axis by -1; bounds (10, 20,
    * 100, 40) give the center (60, 40).
    */
   public void flip(boolean horizontal) {
      AnnContainer container = getContainer();
      if (container == null) {
         return;
      }

      if (canFlip()) {
         AnnEditDesigner d = (AnnEditDesigner)(currentDesigner instanceof AnnEditDesigner ? currentDesigner : null);

         AnnObject newObj = d.getTargetObject();
         AnnObjectChangedType type = AnnObjectChangedType.FLIP;

         if (internalOnBeforeObjectChanged2(newObj, type)) {
            beginUndo();
            // horizontal true scales x by -1 and keeps y; false does the reverse.
            newObj.scale(horizontal ? -1 : 1, horizontal ? 1 : -1, new LeadPointD(newObj.getBounds().getLeft() + newObj.getBounds().getWidth() / 2, newObj.getBounds().getTop() + newObj.getBounds().getHeight() / 2));
            endUndo();
            // Both the designer and the control are invalidated, so the thumbs are redrawn along
            // with the object.
            d.invalidate(LeadRectD.getEmpty());
            automationControl.automationInvalidate(LeadRectD.getEmpty());

            internalOnAfterObjectChanged2(newObj, type);
         }
      }
   }

   public boolean getActive() { 
      if (getContainer() == null) {
         return false;
      }
      return active; 
   }

   public AnnContainer getActiveContainer() { 
      return activeContainer; 
   }

   public IAnnAutomationControl getAutomationControl() { 
      return automationControl; 
   }

   public AnnContainer getContainer() { 
      return activeContainer; 
   }

   /**
    * The container's bounds are mapped to control coordinates, widened to cover rotated corners
    * and half the stroke, and optionally united with the bounds of all visible objects.
    */
   public LeadRectD getContainerInvalidRect(AnnContainer container, boolean includeTotalObject) {
      if (container == null) {
         ExceptionHelper.argumentNullException("container");
      }

      // Hidden or zero-size containers have no area; an empty rect also makes hitTestContainer
      // pass over them.
      if (!container.isVisible()) {
         return LeadRectD.getEmpty();
      }

      if (container.getSize().isEmpty()) {
         return LeadRectD.getEmpty();
      }

     
      LeadPointD[] p = { container.getBounds().getTopLeft(), container.getBounds().getTopRight(), container.getBounds().getBottomRight(), container.getBounds().getBottomLeft() };

      LeadRectD rcInvalidate = container.getMapper().rectFromContainerCoordinates(container.getBounds(), AnnFixedStateOperations.NONE.getValue());

      // Under a rotation, each mapped corner that falls outside the rect extends it, so the rect
      // bounds the whole rotated outline.
      if (!container.getMapper().getRotateTransform().isIdentity()) {
         p = container.getMapper().pointsFromContainerCoordinates(p, AnnFixedStateOperations.NONE.getValue());
         int l = p.length;
         for (int i = 0; i < l; i++) {
            if (!rcInvalidate.containsPoint(p[i])) {
               rcInvalidate = LeadRectD.union(rcInvalidate, p[i]);
            }
         }
      }

      if (container.getStroke() != null) {
         // Half the mapped stroke width is added on every side; a mapped width of 4 grows each
         // edge by 2.
         double scaledThickness = container.getMapper().strokeFromContainerCoordinates(container.getStroke(), AnnFixedStateOperations.STROKE_WIDTH.getValue()).getStrokeThickness().getValue() / 2;
         rcInvalidate.inflate(scaledThickness, scaledThickness);
      }

      // Including the objects makes the rect cover objects that reach past the container; the
      // stored union is cloned before use.
      return includeTotalObject ? LeadRectD.unionRects(container.getTotalObjectsInvalidRect().clone(), rcInvalidate) : rcInvalidate;
   }
   
   public AnnContainerCollection getContainers() {
      return containers;
   }

   public AnnDesigner getCurrentDesigner() {
      if (getContainer() == null) {
         return null;
      }
      return currentDesigner;
   }


    /**
     * The target object of the current edit designer, if it belongs to the active container or is a selection.
     */
    public AnnObject getCurrentEditObject() {
        // Returns the target only when it is a child of the active container or the designer is a
        // selection designer, so a target that sits in another container is not reported.
        AnnDesigner currentEditDesigner = (currentDesigner instanceof AnnEditDesigner) ? (AnnEditDesigner)currentDesigner : null;
        if (getContainer() != null && currentEditDesigner != null) {
            if (getContainer().getChildren().contains(currentEditDesigner.getTargetObject()) || currentEditDesigner instanceof AnnSelectionEditDesigner) {
                return currentEditDesigner.getTargetObject();
            }
        }
        return null;
    }



    /**
     * Gets the ID of the automation object that is made current again when the pointer goes down on empty space.
     */
    public int getDefaultCurrentObjectId() {
        return defaultCurrentObjectId;
    }

    /**
     * Whether drag and drop is enabled.
     */
    public boolean getEnableDragDrop() {
        return enableDragDrop;
    }

    /**
     * The annotation manager that implements this automation engine.
     */
    public AnnAutomationManager getManager() {
        return manager;
    }

    /**
     * The invalidation rectangle for an object in the active container.
     *
     * @param obj The object for which you want to get the invalidate rectangle.
     *
     * @return The desired invalidation rectangle.
     */
    public LeadRectD getObjectInvalidateRect(AnnObject obj) {
        // Uses the active container. The rect is empty without a container, without a control, or
        // when no renderer is registered for the object's id.
        return getObjectInvalidateRect2(getContainer(), obj);
    }

    /**
     * Gets the capacity of the undo/redo stack.
     */
    public int getUndoCapacity() {
        // Capacity of the active container's history only; setUndoCapacity changes all of them.
        return _undoRedo.getCapacity();
    }

    /**
     * Creates a standalone object that contains the undo/redo history for the automation associated with the current container.
     */
    public AnnAutomationUndoRedoObject getUndoRedoObject() {
        // Wraps the current history object itself, so attachContainer can carry on from it.
        AnnAutomationUndoRedoObject obj = new AnnAutomationUndoRedoObject();

        obj.setUndoRedo(_undoRedo);

        return obj;
    }



    /**
     * Hit tests to determine which container a point belongs to.
     * <p>
     * The active container is tested first, then the other visible and enabled containers.
     * If the point is not inside any of the containers, null is returned.
     * </p>
     *
     * @param point          The point to hit test.
     * @param staySpecialIDs Passed on when computing each container's invalid rectangle.
     */
    public AnnContainer hitTestContainer(LeadPointD point, boolean staySpecialIDs) {
        // Giving the active container priority matters where containers overlap. The flag is
        // passed on as includeTotalObject, so with true an object hanging off a container still
        // counts as inside it.
        if (activeContainer != null) {
            LeadRectD rect = getContainerInvalidRect(activeContainer, staySpecialIDs);
            if (!rect.isEmpty() && rect.containsPoint(point)) {
                return activeContainer;
            }
        }

        for (AnnContainer container : containers) {
            if (container != activeContainer && container.isVisible() && container.isEnabled()) {
                LeadRectD rect = getContainerInvalidRect(container, staySpecialIDs);
                if (!rect.isEmpty() && rect.containsPoint(point)) {
                    return container;
                }
            }
        }

        return null;
    }

    /**
     * Reports that an object has been changed.
     *
     * @param obj                An {@link AnnObject} instance that has changed. If null is passed for this argument this function exits without firing any events.
     * @param annObjectChangedType An {@link AnnObjectChangedType} to specify the type of change.
     *
     * @return false if the event was cancelled. true otherwise.
     */

    public boolean internalOnAfterObjectChanged2(AnnObject obj, AnnObjectChangedType annObjectChangedType) {
        // A null object reports nothing and counts as not cancelled.
        if (obj != null) {
            AnnObjectCollection collection = new AnnObjectCollection();
            collection.add(obj);

            return notifyObjectsChanged(collection, annObjectChangedType);
        }

        return true;
    }



    /**
     * This method is called by any designer that wants to notify the control that some object is about to be changed.
     *
     * @param objects            An {@link AnnObjectCollection} instance that is about to be changed.
     *                           If null or empty, this function exits without raising any events.
     * @param annObjectChangedType An {@link AnnObjectChangedType} to specify the type of change that
     *                           will be reported in the {@link AnnBeforeObjectChangedEvent}.
     *                           If cancelled, the designer may decide not to proceed with the change.
     *
     * @return False if the event was cancelled. True otherwise.
     */

    public boolean internalOnBeforeObjectChanged(AnnObjectCollection objects, AnnObjectChangedType annObjectChangedType) {
        // Without an active container, or with no objects, no event is raised and the change
        // counts as allowed.
        boolean result = true;
        if (getContainer() == null) {
            return result;
        }
        if (objects != null && objects.size() > 0) {
            AnnBeforeObjectChangedEvent args = new AnnBeforeObjectChangedEvent(this, objects, annObjectChangedType, null);

            onBeforeObjectChanged(args);

            result = !args.getCancel();
        }

        return result;
    }

    /**
     * This method is called by any designer that wants to notify the control that some object is about to be changed.
     *
     * @param obj                An {@link AnnObject} instance that is about to be changed.
     *                           If null is passed for this argument, this function exits without raising any events.
     * @param annObjectChangedType An {@link AnnObjectChangedType} to specify the type of change that
     *                           will be reported in the {@link AnnBeforeObjectChangedEvent}.
     *                           If cancelled, the designer may decide not to proceed with the change.
     *
     * @return false if the event was cancelled. true otherwise.
     */

    public boolean internalOnBeforeObjectChanged2(AnnObject obj, AnnObjectChangedType annObjectChangedType) {
        // Wraps the single object in a collection; a null object is allowed without raising an
        // event.
        boolean result = true;

        if (obj != null) {
            AnnObjectCollection collection = new AnnObjectCollection();
            collection.add(obj);

            result = internalOnBeforeObjectChanged(collection, annObjectChangedType);
        }

        return result;
    }

    /**
     * Raises an {@link AnnObjectModifiedEvent} for the specified object, unless it is null or locked.
     *
     * @param obj                An {@link AnnObject} instance that has been modified.
     * @param annObjectChangedType An {@link AnnObjectChangedType} to specify the type of change.
     */

    public void internalOnObjectModified2(AnnObject obj, AnnObjectChangedType annObjectChangedType) {
        // Locked objects raise no modification event.
        if (obj != null && !obj.isLocked()) {
            AnnObjectCollection collection = new AnnObjectCollection();
            collection.add(obj);

            invokeObjectModified(collection, annObjectChangedType);
        }
    }
    /**
     * Sets the specified container as the active container for use in the automation of the attached control.
     *
     * @param container The container to be set as the active container. This object should belong to the automation's container collection.
     *                  Throws an InvalidOperationException if it does not.
     */
    public void internalSetActiveContainer(AnnContainer container) {
        // Switching the active container carries drawing over: the draw designer's object id is
        // kept, all designers are cancelled, and a draw designer for that id is created in the new
        // container before the control attaches to it.
        if (container != null) {
            if (!containers.contains(container)) {
                ExceptionHelper.invalidOperationException("Container is not added to this automation");
            }
        }

        // Setting the container that is already active does nothing, so listeners hear only actual
        // changes.
        if (activeContainer != container) {
            activeContainer = container;

            if (activeContainer != null) {
                // Switching from one container to the other
                if (automationControl != null) {
                    AnnDesigner designer = null;
                    if (drawDesigner != null)
                        designer = drawDesigner;

                    cancel();
                    if (designer != null)
                        createDrawDesigner(designer.getTargetObject().getId());

                    automationControl.automationAttach(activeContainer);
                    automationControl.automationInvalidate(LeadRectD.getEmpty());
                }
            }

            invalidate(LeadRectD.getEmpty());

            for (AnnEventListener listener : activeContainerChangedListeners) {
                listener.onAnnEvent(LeadEvent.getEmpty(this));
            }
        }
    }

    /**
     * Invalidates the automation view of the attached control.
     *
     * @param rect The invalid area.
     */
    public void invalidate(LeadRectD rect) {
        // When inactive, the active container's mapper first takes the control's current
        // transform. The current edit designer is invalidated with the same rect as the control.
        if (automationControl != null) {
            if (!active && activeContainer != null) {
                activeContainer.getMapper().updateTransform(automationControl.getAutomationTransform());
            }

            automationControl.automationInvalidate(rect);

            AnnEditDesigner local = (AnnEditDesigner) ((getCurrentDesigner() instanceof AnnEditDesigner) ? getCurrentDesigner() : null);
            if (local != null) {
                local.invalidate(rect);
            }
        }
    }

    /**
     * Invalidates a given container.
     *
     * @param container The container to be invalidated. If it is null, the currently active container is invalidated.
     */
    public void invalidateContainer(AnnContainer container) {
        // A null argument means the active container. The rect includes all objects, and nothing
        // is invalidated for a hidden container or an empty rect.
        AnnContainer local = container;

        if (local == null) {
            local = getContainer();
        }

        if (local != null && local.isVisible()) {
            LeadRectD rect = getContainerInvalidRect(local, true);
            if (!rect.isEmpty()) {
                invalidate(rect);
            }
        }
    }

    /**
     * Invalidates the area associated with an object on the automation view in the attached control.
     *
     * @param object The object to be invalidated.
     */
    public void invalidateObject(AnnObject object) {
        // With a stateless engine, an edit designer repaints only when its target is the object,
        // and without a designer the object's rect is invalidated. With a stateful engine, the
        // object's renderer draws it directly through the active container's mapper.
        AnnRenderingEngine renderer = resolveRenderingEngine();
        if (renderer.getStateless()) {

            AnnEditDesigner design = (AnnEditDesigner) ((getCurrentDesigner() instanceof AnnEditDesigner) ? getCurrentDesigner() : null);
            if (design != null) {
                if (design.getTargetObject() == object) {
                    design.invalidate(LeadRectD.getEmpty());
                }
            }
            else {
                LeadRectD rect = getObjectInvalidateRect(object);
                if (!rect.isEmpty()) {
                    automationControl.automationInvalidate(rect);
                }
            }
        } else {
            IAnnObjectRenderer automationObjectRenderer = renderer.getRenderers().get(object.getId());
            AnnContainer mapper = getContainer();

            if (mapper != null) {
                automationObjectRenderer.render(mapper.getMapper(), object);
            }
        }
    }

    /**
     * Reports a change to a group of objects.
     *
     * @param objects            The collection of objects.
     * @param annObjectChangedType The type of change that has been made.
     */
    public void invokeAfterObjectChanged(AnnObjectCollection objects, AnnObjectChangedType annObjectChangedType) {
        // Reports through notifyObjectsChanged and ignores its cancel result.
        notifyObjectsChanged(objects, annObjectChangedType);
    }

    /**
     * Fires the {@link AnnAutomation#onObjectModified} event for the specified collection of objects.
     *
     * @param objects            The collection of objects.
     * @param annObjectChangedType The type of change.
     */
    public void invokeObjectModified(AnnObjectCollection objects, AnnObjectChangedType annObjectChangedType) {
        if (objects != null && objects.size() > 0) {
            onObjectModified(new AnnObjectModifiedEvent(this, objects, annObjectChangedType));
        }
    }

    /**
     * Creates a new layer composed of the currently selected, unlocked objects of the automation control.
     * <p>
     * The edit designer is ended and the objects are removed from the container's selection.
     * </p>
     * @param name The name of the new layer.
     */
    public AnnLayer layerFromSelectedObjects(String name) {
        // The collected objects stay in the container and only leave its selection. A layer is
        // returned even when nothing was collected; it then has no children.
        AnnContainer container = getContainer();
        AnnObjectCollection objects = new AnnObjectCollection();

        if (container != null && canDeleteObjects()) {
            beginUndo();

            AnnDesigner designer = currentDesigner;
            // canDeleteObjects guarantees that an edit designer is current, so its target can be
            // read here.
            AnnObject anncurrentEditObject = ((designer instanceof AnnEditDesigner) ? (AnnEditDesigner)designer : null).getTargetObject();
            AnnSelectionObject selectionObject = (anncurrentEditObject instanceof AnnSelectionObject) ? (AnnSelectionObject)anncurrentEditObject : null;

            if (selectionObject != null) {
                for (AnnObject obj : selectionObject.getSelectedObjects()) {
                    if (!obj.isLocked()) {
                        objects.add(obj);
                    }
                }
            }
            else {
                objects.add(anncurrentEditObject);
            }

            // Ending without cancel keeps the snapshot for endUndo.
            endEditDesigner(false);
            onCurrentDesignerChanged(LeadEvent.getEmpty(this));

            if (objects.size() > 0) {
                for (int index = 0; index < objects.size(); index++) {
                    AnnObject obj = objects.get(index);
                    if (container.getSelectionObject() != null) {
                        if (container.getSelectionObject().getSelectedObjects().contains(obj)) {
                            container.getSelectionObject().getSelectedObjects().remove(obj);
                        }
                    }
                }
            }

            endUndo();
        }

        AnnLayer layer = new AnnLayer(name);
        for (AnnObject obj : objects) {
            layer.getChildren().add(obj);
        }

        return layer;
    }

    /**
     * Locks the object currently associated with the active designer. This function does nothing if no designer is present.
     */
    public void lock() {
        // Lock listeners may supply the password or cancel. A cancel discards the undo snapshot
        // and leaves the object unlocked.
        if (getContainer() == null) {
            return;
        }

        if (canLock() && lockEventListeners != null) {
            beginUndo();

            AnnObject anncurrentEditObject = getCurrentEditObject();
            if (anncurrentEditObject != null) {
                AnnLockObjectEvent ev = new AnnLockObjectEvent(this, anncurrentEditObject);

                for (AnnLockEventListener listener : lockEventListeners) {
                    listener.lock(ev);
                }

                if (ev.getCancel()) {
                    cancelUndo();
                    return;
                }

                // The object is locked with whatever password the listeners put on the event.
                anncurrentEditObject.lock(ev.getPassword());

                internalOnAfterObjectChanged2(anncurrentEditObject, AnnObjectChangedType.LOCK);
            }

            endUndo();
            invalidate(LeadRectD.getEmpty());
        }
    }

    /**
     * Makes all selected objects the same height.
     */
    public void makeSameHeight() {
        adjustSize(AdjustSize.HEIGHT);
    }

    /**
     * Makes all selected objects the same height and width.
     */
    public void makeSameSize() {
        adjustSize(AdjustSize.BOTH);
    }

    /**
     * Makes objects selected in a multi object edit designer the same width.
     */
    public void makeSameWidth() {
        adjustSize(AdjustSize.WIDTH);
    }


    /**
     * Notifies the after-object-changed listeners.
     *
     * @param args Event data.
     */
    public void onAfterObjectChanged(AnnAfterObjectChangedEvent args) {
        // After all listeners have run, the active container's object bounds union is recomputed,
        // so container hit tests include the changed objects.
        for (AnnAfterObjectChangedListener listener : afterObjectChangedListeners) {
            listener.onAfterChangedEvent(args);
        }

        updateTotalObjectsInvalidRect(activeContainer);
    }

    /**
     * Notifies the listeners that an undo/redo action has been performed.
     */
    public void onAfterUndoRedo(LeadEvent args) {
        // Each listener gets a new empty event with this automation as the source, not the
        // argument.
        for (AnnEventListener listener : afterUndoRedoListeners) {
            listener.onAnnEvent(LeadEvent.getEmpty(this));
        }
    }

    /**
     * Handles a pointer-down event from the attached control and routes it to the draw, edit or run designer.
     *
     * @param arg Event Data.
     */

    public void onAutomatiOnPointerDown(AnnPointerEvent arg) {
        // Every press starts by clearing ignoreDraw, and a copy of the event is kept for later
        // cursor and replay use.
        ignoreDraw = false;
        lastPointerEvent = arg != null ? arg.clone() : null;

        // Presses are ignored in RENDER mode, and when the control is missing or disabled or this
        // automation is inactive.
        if (getManager().getUserMode() == AnnUserMode.RENDER) {
            return;
        }

        if (automationControl == null || !automationControl.getAutomationEnabled() || !getActive()) {
            return;
        }

        LeadPointD loc = arg.getLocation();

        // Container under the mouse cursor
        AnnContainer container = hitTestContainer(loc, false);
        // A press outside every container, or on a disabled one, is dropped, and so is the release
        // that follows it.
        if (container == null) {
            autoRefresh = false;
            return;
        } else if (!container.isEnabled()) {
            autoRefresh = false;
            return;
        } else {
            autoRefresh = true;
        }

        // If we dropped the mouse in a new container, change the active container before executing any designers
        if (container != null && container != activeContainer) {
            // Changing containers cancels the running designers first, so what follows acts on the
            // new active container.
            setActiveContainer(container);
        }

        // Exit if we have no active container
        if (getContainer() == null) {
            return;
        }

        // Signal we have not acted on this event yet
        arg.setHandled(false);

        // Convert into container coordinates
        LeadPointD containerPoint = activeContainer.getMapper().pointToContainerCoordinates(loc);
        // contArg carries the press in container coordinates for the designers; the original event
        // keeps control coordinates.
        AnnPointerEvent contArg = new AnnPointerEvent(this, containerPoint);

        // The history used by canUndo and the capacity calls follows the container that was
        // pressed.
        _undoRedo = _undoRedos.get(containers.indexOf(activeContainer));

        // Hit test for objects that fall under this point
        AnnObject[] hitObjects = activeContainer.hitTestPoint(containerPoint);
        // Point used by the hit tests below; it moves into another container's coordinates only if an object is hit there
        LeadPointD hitPoint = containerPoint;
        // When the active container has no object under the press, the other enabled containers
        // are tried in order. The first one with a hit becomes active, and its coordinates are
        // used from then on.
        if (hitObjects != null && hitObjects.length == 0) {
            for (AnnContainer tmpContainer : containers) {
                if (tmpContainer != activeContainer && tmpContainer.isEnabled()) {
                    LeadPointD tmpPoint = tmpContainer.getMapper().pointToContainerCoordinates(arg.getLocation());
                    // Hit test for objects that fall under this point
                    hitObjects = tmpContainer.hitTestPoint(tmpPoint);
                    if (hitObjects != null && hitObjects.length != 0) {
                        hitPoint = tmpPoint;
                        contArg = new AnnPointerEvent(this, tmpPoint);
                        internalSetActiveContainer(tmpContainer);
                        break;
                    }
                }
            }
        }

        AnnContainer currentContainer = getContainer();

        if (!isContainerActive(currentContainer)) {
            return;
        }

        // When edit designers may stay while drawing, the press is checked against the edit
        // designer first. A hit object, rotate center or gripper sets ignoreDraw, so the draw
        // designer is passed over.
        if (!shouldEndEditDesignerBeforeDraw()) {
            if (editDesigner != null) {
                boolean hitRotateCenter = false;
                boolean hitObject = false;
                boolean hitRotateGripper = false;

                if (hitObjects != null && hitObjects.length > 0) {
                    // An object hit that is only the draw designer's own target does not count
                    if (hitObjects.length == 1 && drawDesigner != null && hitObjects[0] == drawDesigner.getTargetObject()) {
                        hitRotateCenter = false;
                        hitObject = false;
                        hitRotateGripper = false;
                    }
                    else {
                        hitObject = true;
                        hitRotateGripper = false;
                        hitRotateCenter = false;
                    }
                }
                else {
                    // With nothing hit, only the rotate thumbs count, tested with the point
                    // adjusted for the target's fixed-state operations.
                    AnnObject obj = editDesigner.getTargetObject();
                    IAnnObjectRenderer objectRenderer = editDesigner.getRenderer();

                    LeadPointD diff = Utils.fixPoint(hitPoint, currentContainer.getMapper(), obj.getFixedStateOperations());
                    if (editDesigner.getUseRotateThumbs()) {
                        if (objectRenderer.getRotateCenterThumbStyle() != null && objectRenderer.getRotateCenterThumbStyle().renderHitTest(obj.getInternalRotateCenterLocation(), diff, 0, currentContainer.getMapper())) {
                            hitRotateCenter = true;
                            hitObject = false;
                            hitRotateGripper = false;
                        }
                        else if (objectRenderer.getRotateGripperThumbStyle() != null && objectRenderer.getRotateGripperThumbStyle().renderHitTest(obj.getInternalRotateGripperLocation(), diff, 0, currentContainer.getMapper())) {
                            hitRotateCenter = false;
                            hitObject = false;
                            hitRotateGripper = true;
                        }
                        else {
                            hitRotateCenter = false;
                            hitObject = false;
                            hitRotateGripper = false;
                        }
                    }
                }

                ignoreDraw = hitObject || hitRotateGripper || hitRotateCenter;
            }
        }

        // stayDone true routes the press to the edit designer even though a draw designer exists.
        boolean stayDone = ignoreDraw;

        // Drawing branch: the draw designer gets the press.
        if (!stayDone && drawDesigner != null) {
            // Continue drawing only if the draw designer's object is added or the pointer is inside the container

            boolean shouldDraw = drawDesigner.isTargetObjectAdded() || getContainerInvalidRect(currentContainer, stayDone).containsPoint(arg.getLocation());
            if (shouldDraw) {
                // For a non-default id, the label template is written on the drawn object. When
                // the designer keeps a separate final object, that object's AnnObjectName label
                // receives the same text and is shown.
                int currentObjectId = getManager().getCurrentObjectId();
                AnnAutomationObject currentAutomationObject = getManager().findObjectById(currentObjectId);

                AnnObject automationObject = drawDesigner.getTargetObject();
                if (currentObjectId != -1 && automationObject != null) {

                    // Apply label styles
                    applyLabelTemplate(currentAutomationObject, automationObject);

                    // Copy over label to final object
                    AnnObject finalObject = drawDesigner.getFinalTargetObject();
                    if (finalObject != automationObject && finalObject.getLabels().containsKey("AnnObjectName")) {
                        if (automationObject.getLabels().containsKey("AnnObjectName")) {
                            finalObject.getLabels().get("AnnObjectName").setText(automationObject.getLabels().get("AnnObjectName").getText());
                            finalObject.getLabels().get("AnnObjectName").setVisible(true);
                        }
                    }
                }


                // The designer gets its own clone of the container-coordinate event.
                arg.setHandled(drawDesigner.onPointerDown(currentContainer, contArg.clone()));
            }
            else {
                // A press outside the container is consumed, so no edit or run handling follows.
                arg.setHandled(true);
            }
        }
        else if (editDesigner != null) {
            // Makes the edit designer current again while a draw designer is still held.
            if (stayDone) {
                currentDesigner = (AnnDesigner) editDesigner;
            }

            if (hitObjects != null && hitObjects.length > 0) {
                // The last element of the hit array is treated as the topmost object; pressing it
                // while it is the edit target lets the designer handle the drag.
                if (editDesigner.getTargetObject() == hitObjects[hitObjects.length - 1]) {
                    arg.setHandled(editDesigner.onPointerDown(currentContainer, contArg.clone()));

                    AnnSelectionObject so = (editDesigner.getTargetObject() instanceof AnnSelectionObject) ? (AnnSelectionObject)editDesigner.getTargetObject() : null;

                    // For a multi-selection, the alignment target becomes the last selected object
                    // within a hit tolerance of 10 of the press. Every member's flag is cleared
                    // first, so only one carries it.
                    if (so != null && so.getSelectedObjects().size() > 1) {
                        // Set the alignment target
                        AnnObject lasttarget = null;
                        for (AnnObject obj : so.getSelectedObjects()) {
                            obj.setAlignmentTarget(false);
                            if (obj.hitTest(hitPoint, 10)) {
                                lasttarget = obj;
                            }
                        }

                        if (getManager().getEnableObjectsAlignment()) {
                            if (lasttarget != null) {
                                so.setAlignmentTarget(lasttarget);
                            }

                            if (so.getAlignmentTarget() != null) {
                                so.getAlignmentTarget().setAlignmentTarget(true);
                            }
                        }
                    }
                }
                else {
                    // Did we hit the thumbs of the edit designer
                    arg.setHandled(editDesigner.hitTestThumbs(hitPoint));
                    if (arg.isHandled())
                        arg.setHandled(editDesigner.onPointerDown(currentContainer, contArg.clone()));

                    // Missing the thumbs moves the selection to the object under the press.
                    if (!arg.isHandled()) {
                        AnnObject obj = hitObjects[hitObjects.length - 1];

                        // With multi-selection enabled and isInteractive true, the old single
                        // target and the hit object are both added to the selection, which then
                        // gets a selection designer.
                        if (this.manager.isMultiSelectionEnabled() && isInteractive()) {
                            // Add the selected object and create a selection editdesigner
                            // If the current designer target is not selectionobject then make it
                            AnnObject oldtarget = editDesigner.getTargetObject();
                            if (!(oldtarget instanceof AnnSelectionObject)) {
                                endEditDesigner(true);
                                currentDesigner = null;
                                currentContainer.getSelectionObject().getSelectedObjects().add(oldtarget);
                            }

                            currentContainer.getSelectionObject().getSelectedObjects().add(obj);

                            // Now add the selectionobject to an editdesigner
                            startEditDesigner(currentContainer.getSelectionObject(), false, true, obj);

                            if (editDesigner != null && !getManager().getEnableThumbsSelection()) {
                                editDesigner.setIgnoreHitTestThumbs(true);
                            }
                        }
                        else {
                            // enabled is cleared so that ending the old designer does not notify
                            // selection listeners. startEditDesigner notifies them, and if it
                            // starts nothing they are notified here instead.
                            enabled = false;
                            endEditDesigner(true);
                            enabled = true;
                            boolean handled = startEditDesigner(obj, false, true, obj);

                            if (editDesigner != null && !getManager().getEnableThumbsSelection()) {
                                editDesigner.setIgnoreHitTestThumbs(true);
                            }

                            if (!handled) {
                                if (selectedObjectsChangedListeners != null) {
                                    for (AnnEventListener listener : selectedObjectsChangedListeners) {
                                        listener.onAnnEvent(LeadEvent.getEmpty(this));
                                    }
                                }
                            }

                        }

                        // The new designer gets the same press, so a drag can start in the same
                        // gesture.
                        if (editDesigner != null) {
                            arg.setHandled(editDesigner.onPointerDown(currentContainer, contArg.clone()));
                        }
                    }
                }
            }
            else {
                // With no object hit, only a thumb hit, which can lie outside the object, keeps
                // the designer working.
                arg.setHandled(editDesigner.hitTestThumbs(hitPoint));
                if (arg.isHandled()) {
                    arg.setHandled(editDesigner.onPointerDown(currentContainer, contArg.clone()));
                }
            }

            // No objects were hit in the container
            if (!arg.isHandled()) {
                // If Selection then end the edit designer
                boolean shouldDeselect = shouldDeselectOnDown();

                // A selection designer with the default id -1 is also ended by an empty press,
                // even when deselect-on-down is off.
                if (!shouldDeselect && (getManager().getCurrentObjectId() == -1 && (currentDesigner instanceof AnnSelectionEditDesigner)))
                    shouldDeselect = true;

                if (shouldDeselect) {
                    endEditDesigner(true);
                }
            }
        }
        else if (editDesigner == null && getManager().getUserMode() == AnnUserMode.DESIGN) {
            // Without an edit designer in DESIGN mode, pressing an object starts editing the
            // topmost one and passes the press on.
            if (hitObjects != null && hitObjects.length > 0) {
                AnnObject obj = hitObjects[hitObjects.length - 1];

                startEditDesigner(obj, false, true, obj);

                if (editDesigner != null && !getManager().getEnableThumbsSelection()) {
                    editDesigner.setIgnoreHitTestThumbs(true);
                }

                if (editDesigner != null) {
                    // The location is mapped again through the current active container's mapper
                    // before the press is passed on.
                    contArg.setLocation(activeContainer.getMapper().pointToContainerCoordinates(arg.getLocation()));
                    arg.setHandled(editDesigner.onPointerDown(currentContainer, contArg.clone()));

                    // A handled press with a target switches the cursor to the edit cursor for
                    // that object.
                    if (arg.isHandled() && editDesigner.getTargetObject() != null)
                        fireCursorChanged(editDesigner.getTargetObject().getId(), AnnDesignerType.EDIT, -1, false, false, lastPointerEvent, null);
                }
            }
        }

        // Nothing hit and no draw designer: start drawing with the default object
        if (hitObjects != null && hitObjects.length == 0 && drawDesigner == null && (editDesigner == null || !shouldDeselectOnDown()) && !arg.isHandled() && getManager().getUserMode() == AnnUserMode.DESIGN) {
            // On an empty-space press that nothing else handled, the selection is cleared when no
            // edit designer exists, and the current id returns to the default.
            if (editDesigner == null)
                currentContainer.getSelectionObject().getSelectedObjects().clear();

            int defaultCurrentObjectID = getDefaultCurrentObjectId();
            if (getManager().getCurrentObjectId() != defaultCurrentObjectID) {
                getManager().setCurrentObjectId(defaultCurrentObjectID);
            }

            if (getManager().getCurrentObjectId() != -1 || !isAutomationActive())
                if (!isInteractive())
                    createDrawDesigner(getManager().getCurrentObjectId());

            // Initialize the draw designer if any
            if (drawDesigner != null) {
                // Passing the press to a draw designer sets designersAttached, which the release
                // uses to refresh the selection.
                drawDesigner.onPointerDown(currentContainer, contArg.clone());
                designersAttached = true;
                arg.setHandled(true);
            }
        }

        // RUN mode: an unlocked topmost object under the press starts its run designer, which then
        // gets the press.
        if (!arg.isHandled() && getManager().getUserMode() == AnnUserMode.RUN) {
            AnnObject[] neutralhitObjects = currentContainer.hitTestPoint(hitPoint);
            AnnObject hitObject = neutralhitObjects.length > 0 ? neutralhitObjects[neutralhitObjects.length - 1] : null;

            // If in run mode start run designer
            if (hitObject != null && !hitObject.isLocked()) {
                startRunDesigner(hitObject);
                if (runDesigner != null) {
                    arg.setHandled(runDesigner.onPointerDown(currentContainer, contArg.clone()));
                }
            }
        }
        else if (getManager().getUserMode() == AnnUserMode.DESIGN) {
            // If Selection then end the edit designer
            if (!arg.isHandled()) {
                AnnObject[] neutralhitObjects = currentContainer.hitTestPoint(hitPoint);
                AnnObject hitObject = (neutralhitObjects != null && neutralhitObjects.length > 0) ? neutralhitObjects[neutralhitObjects.length - 1] : null;
                if (hitObject != null) {
                }
                // If we have not handled this yet then we should deselect
                if (!arg.isHandled() && currentDesigner instanceof AnnEditDesigner) {
                    // A press still unhandled in DESIGN mode ends the edit designer when
                    // deselect-on-down is on, and that counts as handling it.
                    if (shouldDeselectOnDown()) {
                        arg.setHandled(endEditDesigner(true));
                    }
                }
            }
        }
    }

    /**
     * Handles the pointer up event.
     *
     * @param e AnnPointerEvent
     */
    public void onAutomatiOnPointerUp(AnnPointerEvent e) {
        // A release that follows a press outside every container is ignored entirely.
        if (!autoRefresh)
            return;

        // Any label-numbering window opened by createDrawDesigner closes here.
        creatingObject = false;

        // When deselect-on-down is off and the press was not handled, releasing over empty space
        // ends the edit designer.
        if (!shouldDeselectOnDown() && !locked && activeContainer != null) {
            LeadPointD cp = activeContainer.getMapper().pointToContainerCoordinates(e.getLocation());
            AnnObject[] objs = activeContainer.hitTestPoint(cp);
            if (objs != null && objs.length == 0)
                endEditDesigner(true);
        }

        lastPointerEvent = e != null ? e.clone() : null;

        // The same gates as a press apply: RENDER mode, a missing or disabled control, or an
        // inactive automation stop here.
        if (getManager().getUserMode() == AnnUserMode.RENDER || automationControl == null || !automationControl.getAutomationEnabled() || !getActive())
            return;

        AnnContainer c = getContainer();

        boolean isSupportDesigner = isContainerActive(c);
        if (!isSupportDesigner)
            return;

        e.setHandled(false);

        // The release goes to the current designer in active-container coordinates.
        if (currentDesigner != null) {
            LeadPointD cp = activeContainer.getMapper().pointToContainerCoordinates(e.getLocation());
            AnnPointerEvent pe = new AnnPointerEvent(this, cp);
            e.setHandled(currentDesigner.onPointerUp(c, pe));

            // After a release on a multi-selection that has no alignment target, the last selected
            // object becomes the target and is redrawn with its flag.
            if (getManager().getEnableObjectsAlignment() && currentDesigner != null) {
                AnnSelectionObject so = null;
                if (currentDesigner.getTargetObject() instanceof AnnSelectionObject)
                    so = (AnnSelectionObject)currentDesigner.getTargetObject();

                if (so != null && so.getSelectedObjects().size() > 1 && so.getAlignmentTarget() == null) {
                    so.setAlignmentTarget(so.getSelectedObjects().get(so.getSelectedObjects().size() - 1));
                    so.getAlignmentTarget().setAlignmentTarget(true);
                    invalidateObject(so);
                }
            }
        }

        // A draw designer that did not take the release is replaced: with coexisting designers a
        // fresh one is created, otherwise it is ended. Without edit-after-draw, a new one is also
        // created for the current id.
        if (drawDesigner != null && !e.isHandled()) {
            if (!shouldEndEditDesignerBeforeDraw())
                createDrawDesigner(getManager().getCurrentObjectId());
            else {
                endDrawDesigner(true, false);
            }

            if (!getManager().getEditObjectAfterDraw())
                createDrawDesigner(getManager().getCurrentObjectId());
        }

        // An unhandled release in DESIGN mode after a press that went to a draw designer refreshes
        // the selection state.
        if (!e.isHandled() && getManager().getUserMode() == AnnUserMode.DESIGN && designersAttached) {
            e.setHandled(refreshSelection());
        }
    }

    /**
     * Moves keep a copy of the event, hit test only when cursor or tooltip listeners exist, and
     * pick a cursor from the user mode and the designer state.
     */
    public void onAutomationPointerMove(AnnPointerEvent e) {
        lastPointerEvent = e != null ? e.clone() : null;

        if (getManager().getUserMode() == AnnUserMode.RENDER)
            return;

        boolean handled = false;
        // Cursor events need both set and restore listeners; tooltips need the manager option and
        // at least one tooltip listener.
        boolean hasMousePositionListeners = setCursorListeners.size() > 0 && restoreCursorListeners.size() > 0;
        boolean hasToolTipListeners = getManager().getEnableToolTip() && toolTipListeners.size() > 0;

        LeadPointD location = e.getLocation().clone();
        AnnContainer c = getContainer();

        // The object bounds union is recomputed on every move, so container hit tests see objects
        // that are being dragged.
        updateTotalObjectsInvalidRect(c);

        AnnObject[] objs = null;
        if (c != null && (hasMousePositionListeners || hasToolTipListeners)) {
            LeadPointD cp = c.getMapper().pointToContainerCoordinates(location);

            // While a cross-product designer is in an operation, no hit test is made.
            if (getCurrentDesigner() != null && getCurrentDesigner() instanceof AnnCrossProductEditDesigner) {
                AnnCrossProductEditDesigner pd = (AnnCrossProductEditDesigner)getCurrentDesigner();
                if (pd.getOperation() == AnnEditDesignerOperation.NONE)
                    objs = c.hitTestPoint(cp);
            } else if (c != null)
                objs = c.hitTestPoint(cp);
        }

        // The location becomes container coordinates only after the hit test, which maps it
        // separately.
        if (activeContainer != null)
            location = activeContainer.getMapper().pointToContainerCoordinates(location);

        AnnPointerEvent pe = new AnnPointerEvent(this, location);
        if (c != null) {
            // RUN mode: the cursor follows the topmost object under the pointer.
            if (c.getUserMode() == AnnUserMode.RUN) {
                if (objs != null && objs.length > 0) {
                    fireCursorChanged(objs[objs.length - 1].getId(), AnnDesignerType.RUN, -1, false, false, lastPointerEvent, null);
                    handled = true;
                }
            } else if (currentDesigner != null) {
                // The move goes to the current designer before any cursor work.
                e.setHandled(currentDesigner.onPointerMove(getContainer(), pe));

                // Without cursor listeners the method returns here, which also skips tooltips.
                if (!hasMousePositionListeners)
                    return;

                if (getManager().getUserMode() == AnnUserMode.DESIGN) {
                    AnnEditDesigner editDesigner = currentDesigner instanceof AnnEditDesigner ? (AnnEditDesigner)currentDesigner : null;

                    boolean isOnCenterPoint = false;
                    boolean isOnGripper = false;

                    // When edit and draw designers coexist and nothing is under the pointer, the
                    // rotate thumbs decide whether the edit designer controls the cursor, using
                    // the same tests as a press.
                    if (!shouldEndEditDesignerBeforeDraw()) {
                        if (this.editDesigner != null && drawDesigner != null) {
                            if (objs == null || objs.length <= 0) {
                                AnnObject targetObject = this.editDesigner.getTargetObject();
                                IAnnObjectRenderer ren = this.editDesigner.getRenderer();
                                LeadPointD pt = Utils.fixPoint(location, c.getMapper(), targetObject.getFixedStateOperations());

                                if (this.editDesigner.getUseRotateThumbs()) {
                                    isOnCenterPoint = ren.getRotateCenterThumbStyle() != null
                                            && ren.getRotateCenterThumbStyle().renderHitTest(targetObject.getInternalRotateCenterLocation(), pt, 0, c.getMapper());
                                    if (!isOnCenterPoint) {
                                        isOnGripper = ren.getRotateGripperThumbStyle() != null
                                                && ren.getRotateGripperThumbStyle().renderHitTest(targetObject.getInternalRotateGripperLocation(), pt, 0, c.getMapper());
                                        if (isOnGripper)
                                            editDesigner = this.editDesigner;
                                    }
                                    else
                                        editDesigner = this.editDesigner;
                                }
                            } else {
                                editDesigner = this.editDesigner;
                            }
                        }
                    }

                    // An idle edit designer picks a cursor: a thumb hit first, giving its index,
                    // then the rotate center and gripper, then a plain edit cursor over an object.
                    if (editDesigner != null && editDesigner.getOperation() == AnnEditDesignerOperation.NONE) {
                        AnnObject targetObject = editDesigner.getTargetObject();

                        IAnnObjectRenderer ren = editDesigner.getRenderer();
                        LeadPointD[] thumbPts = editDesigner.getThumbLocations();

                        if (ren != null) {
                            LeadPointD pt = Utils.fixPoint(location, c.getMapper(), targetObject.getFixedStateOperations());

                            if (thumbPts != null && editDesigner.getShowThumbs()) {
                                IAnnThumbStyle style = ren.getLocationsThumbStyle();
                                // The first thumb hit wins, and its index is passed as the handle
                                // id.
                                for (int i = 0; i < thumbPts.length; i++) {
                                    if (style.renderHitTest(thumbPts[i], pt, 0, c.getMapper())) {
                                        fireCursorChanged(targetObject.getId(), AnnDesignerType.EDIT, i, false, false, lastPointerEvent, null);
                                        handled = true;
                                        break;
                                    }
                                }
                            }
                            if (editDesigner.getUseRotateThumbs() && !handled) {
                                if (ren.getRotateCenterThumbStyle() != null && (
                                        /*No hit test required if already checked above*/
                                        isOnCenterPoint || ren.getRotateCenterThumbStyle().renderHitTest(targetObject.getInternalRotateCenterLocation(), pt, 0, c.getMapper()))) {
                                    fireCursorChanged(targetObject.getId(), AnnDesignerType.EDIT, -1, true, false, lastPointerEvent, null);
                                    handled = true;
                                } else if (ren.getRotateGripperThumbStyle() != null && (
                                        /*No hit test required if already checked above*/
                                        isOnGripper || ren.getRotateGripperThumbStyle().renderHitTest(targetObject.getInternalRotateGripperLocation(), pt, 0, c.getMapper()))) {
                                    fireCursorChanged(targetObject.getId(), AnnDesignerType.EDIT, -1, false, true, lastPointerEvent, null);
                                    handled = true;
                                }
                            }
                        }

                        if (!handled && objs != null && objs.length > 0) {
                            fireCursorChanged(targetObject.getId(), AnnDesignerType.EDIT, -1, false, false, lastPointerEvent, null);
                            handled = true;
                        }
                    } else {
                        // Otherwise a draw cursor is set for the final object of a running draw
                        // designer, and the move counts as handled even when no cursor was set.
                        AnnDrawDesigner drawDesigner = currentDesigner instanceof AnnDrawDesigner ? (AnnDrawDesigner)currentDesigner : null;
                        if (drawDesigner != null && drawDesigner.getTargetObject() != null) {
                            fireCursorChanged(drawDesigner.getFinalTargetObject().getId(), AnnDesignerType.DRAW, -1, false, false, lastPointerEvent, null);
                        }
                        handled = true;
                    }
                }
            } else if (hasMousePositionListeners) {
                // With no designer, a neutral cursor is set for the topmost object.
                if (objs != null && objs.length > 0) {
                    fireCursorChanged(objs[objs.length - 1].getId(), AnnDesignerType.NONE, -1, false, false, lastPointerEvent, null);
                    handled = true;
                }
            }

            // The tooltip changes only when the topmost object changes and no drawing is running.
            // It is raised only with an idle edit designer, but hoverObject moves on either way.
            if (hasToolTipListeners) {
                if (objs != null && objs.length > 0) {
                    AnnObject o = objs[objs.length - 1];
                    if (o != hoverObject && !(currentDesigner instanceof AnnDrawDesigner)) {
                        if (editDesigner != null && editDesigner.getOperation() == AnnEditDesignerOperation.NONE)
                            fireToolTip(o);
                        hoverObject = o;
                    }
                } else {
                    // Leaving every object clears the tooltip.
                    fireToolTip((AnnObject)null);
                    hoverObject = null;
                }
            }

            // With cursor listeners present but no cursor chosen, the default cursor is restored.
            if (!handled && hasMousePositionListeners) {
                fireRestoreCursor();
            }
        }
    }

    /**
     * All listeners share one event, so a later listener sees an earlier cancel and may override
     * it.
     */
    public void onBeforeObjectChanged(AnnBeforeObjectChangedEvent event) {
        if (beforeObjectChangedListeners != null) {
            for (AnnBeforeObjectChangedListener listener : beforeObjectChangedListeners)
                listener.onBeforeChangedEvent(event);
        }
    }

    public void onCurrentDesignerChanged(LeadEvent event) {
        if (currentDesignerChangedListeners != null) {
            for (AnnEventListener listener : currentDesignerChangedListeners)
                listener.onAnnEvent(event);
        }
    }

    public void onDeserializeObjectError(AnnSerializeObjectEvent event) {
        if (serializeListeners != null) {
            for (AnnSerializeObjectListener listener : serializeListeners)
                listener.serializeObject(event);
        }
    }

    public void onDragDrop(AnnDragDropEvent event) {
        for (AnnDragDropListener listener : dragDropListeners)
            listener.onDragDrop(event);
    }

    /**
     * Listeners get a new event whose source is the active container rather than this automation.
     */
    public void onObjectModified(AnnObjectModifiedEvent e) {
        AnnObjectModifiedEvent modifiedEvent = new AnnObjectModifiedEvent(getContainer(), e.getObjects(), e.getChangeType());
        for (AnnObjectModifiedListener listener : this.objectModifiedListeners)
            listener.onObjectModified(modifiedEvent);
    }

    /**
     * Handles the undo/redo changed event.
     *
     * @param e the event to pass on to the listeners
     */
    public void onUndoRedoChanged(LeadEvent e) {
        if (this.eventListeners != null) {
            for (AnnEventListener listener : this.eventListeners)
                listener.onAnnEvent(e);
        }
    }

    //pastes at the default container offset or at the supplied offset
    public void paste() {
        // An empty offset makes pasteStringAt keep the serialized positions.
        pasteAt(LeadPointD.getEmpty());
    }

    /**
     * Only asks the platform callback for data, passing the offset and the AnnObject class name as
     * the format; nothing is added here.
     */
    public void pasteAt(LeadPointD offset) {
        AnnContainer c = getContainer();
        if (c == null)
            return;

        if (canPaste()) {
            AnnGetClipboardDataCallback getClipboardData = AnnAutomationManager.getPlatformCallbacks().getGetClipboardData();
            if (getClipboardData != null)
                getClipboardData.getClipboardData(this, offset, AnnObject.class.toString());
        }
    }

    /**
     * Parses the XML written by copy, builds each object from its ObjectType, places it relative
     * to the offset, and adds all of them in one undo step under one PASTE before-change event.
     */
    public void pasteStringAt(String text, LeadPointD offset) {
        AnnContainer c = getContainer();
        if (c == null || Utils.isNullOrEmpty(text))
            return;

        try {
            if (!Utils.isNullOrEmpty(text)) {
                InputSource inputSource = new InputSource();
                inputSource.setCharacterStream(new StringReader(text));

                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // refuse external entities where the parser supports these features
                try {
                    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                } catch (ParserConfigurationException ignored) {
                }

                // Every Object element in the document is read, whatever its nesting.
                Document doc = factory.newDocumentBuilder().parse(inputSource);
                NodeList objectItems = doc.getElementsByTagName("Object");

                AnnObjectCollection copied = new AnnObjectCollection();
                AnnObject selectionObject = null;
                AnnObject deserializedObj = null;

                for (int i = 0; i < objectItems.getLength(); i++) {
                    Node node = objectItems.item(i);
                    deserializedObj = deserializeObject(doc, node);
                    if (deserializedObj != null) {
                        // A missing CopyPasteOffset reads as (0, 0).
                        LeadPointD copyPasteOffset = AnnXmlHelper.readPointElement(doc, "CopyPasteOffset", node, new LeadPointD(0, 0));

                        // Group names get a PASTE prefix, so pasted groups stay apart from the
                        // originals; G1 becomes PASTEG1.
                        if (!Utils.isNullOrEmpty(deserializedObj.getGroupName()))
                            deserializedObj.setGroupName("PASTE" + deserializedObj.getGroupName());

                        // With an offset of (200, 150) and a copied top-left of (50, 40), every
                        // object moves by (150, 110), keeping their relative layout.
                        if (!offset.isEmpty())
                            deserializedObj.translate(offset.getX() - copyPasteOffset.getX(), offset.getY() - copyPasteOffset.getY());

                        // Objects that carry a definition id get their definition's label
                        // template.
                        if (deserializedObj.getId() != -1) {
                            AnnAutomationObject automationObj = getManager().findObjectById(deserializedObj.getId());
                            if (automationObj != null)
                                applyLabelTemplate(automationObj, deserializedObj);
                        }

                        copied.add(deserializedObj);
                    }
                }

                // When nothing was parsed, or a listener cancelled the before-change event, the
                // container is left unchanged.
                if (copied.size() == 0 || !internalOnBeforeObjectChanged(copied, AnnObjectChangedType.PASTE))
                    return;
                beginUndo();

                for (AnnObject copy : copied)
                    c.getChildren().add(copy);
                // Any drawing in progress ends after the objects are added and before the step is
                // committed.
                endDrawDesigner(true, false);

                endUndo();

                // Several pasted objects become the container's selection; a single one is edited
                // on its own.
                if (copied.size() > 1) {
                    c.getSelectionObject().getSelectedObjects().clear();
                    c.getSelectionObject().setRect(LeadRectD.getEmpty());
                    c.getSelectionObject().adjustBounds();
                    for (AnnObject copy : copied)
                        c.getSelectionObject().getSelectedObjects().add(copy);
                    selectionObject = c.getSelectionObject();
                } else
                    selectionObject = copied.get(0);

                automationControl.automationInvalidate(LeadRectD.getEmpty());

                internalOnAfterObjectChanged2(deserializedObj, AnnObjectChangedType.PASTE);
                // Editing starts without cancelling the undo step that was already committed.
                if (selectionObject != null)
                    startEditDesigner(selectionObject, false, false, null);
            }
        } catch (Throwable ex) {
            throw RasterException.fromThrowable(ex);
        }
    }

    /**
     * Realizes every redaction that cannot yet be restored, top-level or inside a selection, under
     * one REALIZE_REDACTION before event and one after event; each object is realized without
     * events of its own.
     */
    public void realizeAllRedactions() {
        AnnContainer c = getContainer();
        if (c == null)
            return;

        if (!canRealizeAllRedactions())
            return;

        AnnObjectCollection redactionObjects = new AnnObjectCollection();
        AnnRedactionObject redObj = null;
        for (AnnObject o : c.getChildren()) {
            redObj = o instanceof AnnRedactionObject ? (AnnRedactionObject)o : null;
            if (redObj != null) {
                if (!redObj.canRestore())
                    redactionObjects.add(o);
            } else {
                AnnSelectionObject so = (AnnSelectionObject)(o instanceof AnnSelectionObject ? o : null);
                if (so != null) {
                    for (AnnObject so2 : so.getSelectedObjects()) {
                        redObj = so2 instanceof AnnRedactionObject ? (AnnRedactionObject)so2 : null;
                        if (redObj != null) {
                            if (!redObj.canRestore())
                                redactionObjects.add(so2);
                        }
                    }
                }
            }
        }
        LeadRectD invalidRect = LeadRectD.getEmpty();
        if (internalOnBeforeObjectChanged(redactionObjects, AnnObjectChangedType.REALIZE_REDACTION)) {
            boolean isFirst = true;
            LeadRectD tempRect;
            for (AnnObject o : redactionObjects) {
                tempRect = realizeRedaction2(o, false);
                if (isFirst) {
                    invalidRect = tempRect;
                    isFirst = false;
                } else
                    invalidRect = LeadRectD.unionRects(invalidRect, tempRect);
            }

            invalidate(LeadRectD.getEmpty());
            invokeAfterObjectChanged(redactionObjects, AnnObjectChangedType.REALIZE_REDACTION);
        }
    }

    /**
     * realizeRedaction2 with notify true raises the before and after events itself.
     */
    public void realizeRedaction() {
        AnnContainer c = getContainer();
        if (c == null)
            return;

        if (canRealizeRedaction()) {
            realizeRedaction2(editDesigner.getTargetObject(), true);
            invalidate(LeadRectD.getEmpty());
        }
    }

    /**
     * Redo runs container by container: the active layer and the selection are cleared, a
     * collection listener attaches or detaches swapped objects during the call, and the focused
     * object returned by one history is passed to the next.
     */
    public void redo() {
        AnnContainer c = getContainer();
        if (!isContainerActive(c))
            return;

        // The current edit object is remembered before the designer ends, so focus can be
        // restored.
        AnnObject focusedObject = getCurrentEditObject();

        if (currentDesigner != null && currentDesigner instanceof AnnEditDesigner)
            endEditDesigner(true);

        for (AnnContainer container : containers) {
            if (container.getActiveLayer() != null)
                container.getActiveLayer().getChildren().clear();

            container.getSelectionObject().getSelectedObjects().clear();

            container.getChildren().addCollectionChangedListener(objectsChangedListener);
            focusedObject = _undoRedos.get(containers.indexOf(container)).redo(container.getChildren(), focusedObject);
            container.getChildren().removeCollectionChangedListener(objectsChangedListener);

            // A returned focus object is edited again.
            if (focusedObject != null)
                startEditDesigner(focusedObject, false, true, null);

            updateTotalObjectsInvalidRect(container);
        }
        // Listeners hear the change after all containers are done, then the after-undo/redo event
        // fires, then everything is invalidated.
        onUndoRedoChanged(LeadEvent.getEmpty(this));
        onAfterUndoRedo(LeadEvent.getEmpty(this));

        invalidate(LeadRectD.getEmpty());
    }

    /**
     * Remove methods test membership first, so removing an unknown listener does nothing.
     */
    public void removeActiveContainerChangedListener(AnnEventListener listener) {
        if (this.activeContainerChangedListeners.contains(listener))
            this.activeContainerChangedListeners.remove(listener);
    }

    public void removeAfterObjectChangedListener(AnnAfterObjectChangedListener listener) {
        if (this.afterObjectChangedListeners.contains(listener))
            this.afterObjectChangedListeners.remove(listener);
    }

    public void removeAfterUndoRedoListener(AnnEventListener listener) {
        if (this.afterUndoRedoListeners.contains(listener))
            this.afterUndoRedoListeners.remove(listener);
    }

    public void removeBeforeObjectChangedListener(AnnBeforeObjectChangedListener listener) {
        if (this.beforeObjectChangedListeners.contains(listener))
            this.beforeObjectChangedListeners.remove(listener);
    }

    public void removeCurrentDesignerChangedListener(AnnEventListener listener) {
        if (this.currentDesignerChangedListeners.contains(listener))
            this.currentDesignerChangedListeners.remove(listener);
    }

    public void removeDeserializeObjectErrorListener(AnnSerializeObjectListener listener) {
        if (this.serializeListeners.contains(listener))
            this.serializeListeners.remove(listener);
    }

    public void removeDragDropListener(AnnDragDropListener listener) {
        if (this.dragDropListeners.contains(listener))
            this.dragDropListeners.remove(listener);

    }

    public void removeDrawDesignerListener(AnnDrawDesignerListener listener) {
        if (this.drawDesignerListeners.contains(listener))
            this.drawDesignerListeners.remove(listener);
    }

    public void removeEditContentListener(AnnEditContentListener listener) {
        if (this.editContentListeners.contains(listener))
            this.editContentListeners.remove(listener);
    }

    public void removeEditDesignerListener(AnnEditDesignerListener listener) {
        if (this.editDesignerListeners.contains(listener))
            this.editDesignerListeners.remove(listener);
    }

    public void removeEditTextListener(AnnEditTextListener listener) {
        if (this.editTextListeners.contains(listener))
            this.editTextListeners.remove(listener);
    }

    public void removeLockEventListener(AnnLockEventListener listener) {
        if (this.lockEventListeners.contains(listener))
            this.lockEventListeners.remove(listener);
    }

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
		// Resets the rotate center and gripper of the edit target inside an undo step.
		if (getContainer() == null) {
			return;
		}

		// Make sure that there is an object selected
		if (canResetRotatePoints()) {
			beginUndo();

			AnnEditDesigner edit = (AnnEditDesigner) ((currentDesigner instanceof AnnEditDesigner) ? currentDesigner : null);
			AnnObject targetObject = edit.getTargetObject();			
			LeadPointD rotateCenter = targetObject.getRotateCenter();
			LeadLengthD rotateGripper = targetObject.getRotateGripper();

			edit.resetRotateThumbs();
			// References are compared: if the object still returns the same center and gripper
			// instances, the step is discarded as unchanged; otherwise it is committed and
			// reported.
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
		// Moves the edit object into the first container, in collection order, whose
		// offset-and-size rect fully holds the object's bounds, and labels it with the page
		// numbers of both containers.
		if (getCurrentEditObject() != null) {
			LeadRectD bounds = getCurrentEditObject().getBounds();
			AnnContainer owningContainer = null;

			for (AnnContainer container : containers) {
				LeadPointD offset = container.getOffset();
				LeadSizeD size = container.getSize();
				// A container at offset (0, 1100) with size 850 x 1100 spans y from 1100 to 2200.
				LeadRectD containerBounds = new LeadRectD(offset.getX(),offset.getY(),size.getWidth(),size.getHeight());
				
				if (containerBounds.containsRect(bounds)) {
					owningContainer = container;
					break;
				}
			}

			if (owningContainer != null) {
				if (owningContainer != activeContainer) {
					activeContainer.getChildren().remove(getCurrentEditObject());
					owningContainer.getChildren().add(getCurrentEditObject());
					
					// The message goes into the AnnObjectName label, which is made visible.
					getCurrentEditObject().getLabels().get("AnnObjectName").setVisible(true);
					getCurrentEditObject().getLabels().get("AnnObjectName").setText(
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
		// Restores every restorable redaction, top-level or inside a selection, in reverse
		// collected order, under one before event and one after event.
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
					
			reverseCollection(objects);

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
		// restoreRedaction2 with true raises its own events, and the restored object is then
		// redrawn.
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
		// Keeps the object inside the container by shrinking it to fit and then moving it back in;
		// invalidation happens only when a move check was needed.
		if (obj == null) {
			return;
		}
		// While several objects are selected, only the selection object itself is restricted and
		// its members are skipped.
		if (!(obj instanceof AnnSelectionObject) && getContainer().getSelectionObject().getSelectedObjects().size() > 1) {
			return;
		}
		
		// The container's invalid rect without objects, mapped back to container coordinates, so
		// it includes the stroke margin.
		LeadRectD containerBounds = container.getMapper().rectToContainerCoordinates(getContainerInvalidRect(
				container, false));

		LeadRectD targetRect = obj.getBounds();
		double factor = 1.0;

		// For these object types, only the first point is used as the bounds and they are not scaled
		boolean notRestrictedObjects = (obj.getId() == -21) || (obj.getId() == -32);

		// A 1 x 1 rect centered on the first point; a point at (30, 40) gives (29.5, 39.5, 1, 1).
		if (notRestrictedObjects) {
			LeadPointD point = obj.getPoints().get(0);
			targetRect = LeadRectD.create(point.getX() - 0.5, point.getY() - 0.5, 1, 1);
		}

		// check if the width of the rectangle is bigger than the width of the container
		if ((targetRect.getWidth() > containerBounds.getWidth()) && !notRestrictedObjects) {
			// An object 400 wide in a container 300 wide gets factor 0.75 and is scaled about its
			// top-left.
			factor = containerBounds.getWidth() / targetRect.getWidth();// New scaling factor
			obj.scale(factor, factor, targetRect.getTopLeft());
			
		}

		// The height is projected after the width scaling; a height of 200 becomes 150.
		double height = targetRect.getHeight() * factor;
		
		// check if the height of the rectangle is bigger than the height of the container
		if ((height > containerBounds.getHeight()) && !notRestrictedObjects) {
			// In a container 100 high the factor becomes 100 / 150, applied on top of the earlier
			// scaling about the same corner.
			factor = containerBounds.getHeight() / height;// New scaling factor
			obj.scale(factor, factor, targetRect.getTopLeft());
			
		}

		// The bounds are read again after scaling.
		containerBounds = container.getMapper().rectToContainerCoordinates(getContainerInvalidRect(
				container, false));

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
				// Right overflow takes precedence over left, and top over bottom; a right edge at
				// 320 in a container ending at 300 gives dx = -20.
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

			if ((!LeadDoubleTools.isZero(dx)) || (!LeadDoubleTools.isZero(dy))) {
				// Translate the object so that it fits in the container
				if (designer != null) {
					// Moving through the designer keeps the designer's state in step with the
					// object.
					designer.callMove(dx, dy);
				} else {
					obj.translate(dx, dy);
				}
			}
			
			invalidateObject(obj);
		}
	}

	/// <summary>
	/// Selects the given layer in the ActiveContainer and returns the previously active layer
	/// </summary>
	public AnnLayer selectLayer(AnnLayer layer)
	{
		// Returns the previous layer so that callers can restore it.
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
		// null clears the selection through selectObjects.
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
		// Empty input cancels the designers and clears the selection; one object is edited alone;
		// several visible objects become the container's selection and are edited through the
		// selection object.
		AnnContainer container = getContainer();
		if (container == null) {
			return;
		}

		if ((objects == null) || (objects.size() == 0)) {
			cancel();

			if (container.getSelectionObject().getSelectedObjects().size() > 0) {
				container.getSelectionObject().getSelectedObjects().clear();
			}
			
			invalidate(LeadRectD.getEmpty());
		} else {
			cancel();

			if (objects.size() == 1) {
				// An object that is already being edited is left as it is.
				if (objects.get(0) != getCurrentEditObject()) {
					startEditDesigner(objects.get(0), false, false, objects.get(0));
					invalidate(LeadRectD.getEmpty());
				}
			} else {
				AnnObject[] objArray = objects.toArray(new AnnObject[0]);
				// enabled is cleared so this extra cancel does not notify selection listeners.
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
					selectionObject.getSelectedObjects().clear();
					selectionObject.adjustBounds();

					for (AnnObject tempObject : objArray) {
						// Hidden objects are left out, so the selection may end up with one
						// member, which is then edited alone.
						if (tempObject.isVisible()) {
							selectionObject.getSelectedObjects().add(tempObject);
							
						}
					}

					// With alignment on and no target set, the last selected object becomes the
					// target.
					if (getManager().getEnableObjectsAlignment()) {
						if (selectionObject.getSelectedObjects().size() > 1) {
							if (selectionObject.getAlignmentTarget() == null) {
								selectionObject.setAlignmentTarget(selectionObject.getSelectedObjects().get(
										selectionObject.getSelectedObjects().size() - 1));
								selectionObject.getAlignmentTarget().setAlignmentTarget(true);
							}
						}
					}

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
		// Moves the active layer toward the back of its owning collection; last picks which
		// can-check applies.
		AnnLayer activeLayer = activeContainer.getActiveLayer();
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
		// Moves the edit target back among its siblings, in the container and in its layer, inside
		// an undo step and a vetoable SEND_TO_BACK change.
		AnnContainer container = getContainer();
		if (container == null) {
			return;
		}

		if ((canSendToBack() && last == false) || (canSendToLast() && last == true)) {
			AnnObject tempEditObject = ((AnnEditDesigner) ((currentDesigner instanceof AnnEditDesigner) ? currentDesigner : null)).getTargetObject();
			AnnObjectChangedType objectChangeType = AnnObjectChangedType.SEND_TO_BACK;
			
			if (internalOnBeforeObjectChanged2(tempEditObject, objectChangeType)) {
				beginUndo();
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
		// Deactivating ends the designers and detaches from the control only when the manager
		// cancels inactive designers. Activating first deactivates every other active automation
		// of the manager.
		if (getContainer() == null) {
			return;
		}

		if (activate != getActive()) {
			if (activate == false) {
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
				for (AnnAutomation automation : getManager().getAutomations()) {
					if (automation != this) {
						if (automation.getActive()) {
							automation.setActive(false);

							// Other automations are also detached from their control when the
							// manager cancels inactive designers.
							if (getManager().getCancelInactiveDesigners()) {
								automation.detach();
							}
						}
					}
				}

				// Reattaching goes through attachControl, which first unhooks the control from the
				// previous listeners.
				if ((automationControl != null) && (getActive() == false)) {
					active = true;
					attach(automationControl);
				}
			}
		}
	}
	
	public void setActiveContainer(AnnContainer container)
	{
		// null is accepted only when no containers are left; with containers present it is
		// rejected.
		if (container == null) {
			if (containers.size() > 0) {
				ExceptionHelper.argumentNullException("ActiveContainer");
			}
			activeContainer = null;	
		}
		internalSetActiveContainer(container);
	}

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
		// Negative capacities are rejected, and the capacity applies to every container's history.
		if (capacity < 0) {
			ExceptionHelper.invalidOperationException(
					"Undo capacity must be a value greater than or equal to 0");
		}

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
		// Shows the general context menu: designers are ended and listeners get an event with no
		// object; nothing happens while drawing.
		showContextMenuWithoutDesigner();
	}

	public void showObjectContextMenu()
	{
		// Context menu for the edit target, raised through showContextMenu2.
		showContextMenu2();
	}

	/// <summary>						  
	/// Shows properties dialog box on the current designer
	/// </summary>	 
	public void showObjectProperties()
	{
		// Listeners edit the object inside one undo step. When they do not cancel, the object is
		// redrawn and reported as modified; endUndo runs either way.
		if (!canShowObjectProperties()) {
			return;
		}

		if (automationEventListeners != null) {
			AnnAutomationObject automationObject = getManager().findObject(editDesigner.getTargetObject());
			AnnAutomationEvent autoEvent = new AnnAutomationEvent(this, automationObject);
			beginUndo();
			for (AnnAutomationEventListener listener : automationEventListeners) {
				listener.onAutomationEvent(autoEvent);
			}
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
		// Undo mirrors redo, but it skips containers that are hidden or disabled and does not
		// restart editing.
		if (isContainerActive(getContainer()) == false) {
			return;
		}
		 
		AnnObject currentObject = getCurrentEditObject();

		if (currentDesigner != null) {
			if ((currentDesigner instanceof AnnEditDesigner)) {
				endEditDesigner(true);
			}
		}

		for (AnnContainer container : containers) {
			if (isContainerActive(container) == false) {
				continue;
			}
			
			container.getChildren().addCollectionChangedListener(objectsChangedListener);
			
			if (container.getActiveLayer() != null) {
				container.getActiveLayer().getChildren().clear();
			}

			currentObject = _undoRedos.get(containers.indexOf(container)).undo(container.getChildren(),
					currentObject);
			container.getChildren().removeCollectionChangedListener(objectsChangedListener);

			updateTotalObjectsInvalidRect(container);
		}

		onUndoRedoChanged(LeadEvent.getEmpty(this));
		onAfterUndoRedo(LeadEvent.getEmpty(this));

		invalidate(LeadRectD.getEmpty());
	}

	/**
	 * Unlock listeners may supply the password or cancel; a cancel discards the undo step.
	 */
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

					if (lockObjectEvent.getCancel()) {
						cancelUndo();
						return;
					}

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
		// Cancels the designers and applies the manager's user mode to every container. Entering
		// DESIGN expands text rollup objects with id -13 in visible, enabled containers.
		AnnContainer container = getContainer();

		if (container == null) {
			return;
		}

		cancel();

		for (AnnContainer cont : containers) {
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

	/**
	 * Double taps go to the current designer as a clone, still in the control's own coordinates.
	 * RENDER mode, a missing or disabled control and an inactive container stop here.
	 */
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
			e.setHandled(designer.onPointerDoubleTap(container, e.clone()));
		}
	}

	/**
	 * Sets up the manager link, the first container with its history, and the initial transforms.
	 * Construction fails when annotations support is locked.
	 */
	private void initialize(AnnAutomationManager tempManager, IAnnAutomationControl control)
	{
		if (RasterSupport.isLocked(RasterSupportType.ANNOTATIONS)) {
			throw new RasterException(RasterExceptionCode.ANNOTATIONS_NOT_ENABLED);
		}

		this.manager = tempManager;

		// The manager's platform modifier-key callback is installed for Utils.
		Utils.setCheckModifierCallback(AnnAutomationManager.getPlatformCallbacks().getCheckModifier());

		resetObjectNumbers();

		if (control != null) {
			automationControl = control;

			// Sync this automation object to be this instance
			setControlAutomationObject(control, this);

			// Create a container
			AnnContainer firstContainer = new AnnContainer();
			firstContainer.setGroupsRoles(getManager().getGroupsRoles());
						
			automationControl = null;
			
			// This automation joins the manager's list, which setActive walks.
			this.manager.getAutomations().add(this);

			containers = new AnnContainerCollection();
			applyContainerResources(firstContainer, getManager().getResources());
			_undoRedos = new ArrayList<UndoRedo>();
			// Each container has its own undo history, with a default capacity of 10, added by
			// the collection listener; index 0 pairs with the first container.
			activeContainer = firstContainer;
			automationControl = control;

			// The listener goes on before the first container is added, so the add branch creates
			// history 0, which then becomes _undoRedo.
			containers.addCollectionChangedListener(containersChangedListener);
			containers.add(firstContainer);
			_undoRedo = _undoRedos.get(0);

			// The offset is taken from the control once the container exists.
			activeContainer.setOffset(Utils.getAutomationOffset(control, activeContainer));
			
			activeContainer.setUserMode(tempManager.getUserMode());

			// One transform pass sets up the mapper and rotation parts for the first container.
			transformListener.onAnnEvent(LeadEvent.getEmpty(this));
		}		
	}


	/**
	 * For a non-empty selection, the first selected object's lock state stands for the whole
	 * selection; null counts as unlocked.
	 */
	private boolean isObjectLocked(AnnObject obj)
	{
		if (obj != null)
		{
			AnnSelectionObject selection = (AnnSelectionObject) ((obj instanceof AnnSelectionObject) ? obj : null);
			if (selection != null && selection.getSelectedObjects().size() > 0)
			{
				return selection.getSelectedObjects().get(0).isLocked();
			}
			else
			{
				return obj.isLocked();
			}
		}
		return false;
	}

	/**
	 * With notify, one before event and one after event wrap the realization. The manager's
	 * realize password, when set, locks the object afterwards.
	 */
	private LeadRectD realizeRedaction2(AnnObject obj, boolean notify) {
		LeadRectD ret = LeadRectD.getEmpty();

		AnnObjectCollection objs = new AnnObjectCollection();
		objs.add(obj);

		boolean onAfter = true;
		if (notify)
			onAfter = internalOnBeforeObjectChanged(objs,
					AnnObjectChangedType.REALIZE_REDACTION);

		AnnRedactionObject redactionObj = null;
		if (onAfter) {
			redactionObj =
					(AnnRedactionObject) ((obj instanceof AnnRedactionObject) ? obj : null);
		}

		// Realization still runs when the change was rejected, only without a target object
		ret = Utils.realizeRedactAndroid(automationControl, activeContainer, redactionObj);

		if ((getManager().getRedactionRealizePassword() != null)
				&& (getManager().getRedactionRealizePassword().length() != 0))
			obj.lock(getManager().getRedactionRealizePassword());

		if (notify)
			invokeAfterObjectChanged(objs,
					AnnObjectChangedType.REALIZE_REDACTION);

		return ret;
	}

	/**
	 * Unhooks the control and the active container's object listeners from this automation; a full
	 * detach cancels the designers first. Nothing happens without a control.
	 */
	private void detachControl(boolean fullDetach) {
		if (automationControl == null)
			return;

		if (fullDetach)
			cancel();

		AnnContainer ctnrUnused = activeContainer;

		if (ctnrUnused != null) {
			ctnrUnused.removeObjectAddedListener(objectAddedListener);
			ctnrUnused.removeObjectRemovedListener(objectCollectionListener);
		}

		automationControl.setAutomationGetContainersCallback(null);
		automationControl.removeAutomationSizeChangedListener(refreshListener);
		automationControl.removeAutomationTransformChangedListener(transformListener);
		automationControl.removeAutomationUseDpiChangedListener(refreshAllListener);
		automationControl.removeAutomationTouchListener(pointerListener);
	}

  /**
   * ADDED and DESIGNER_DRAW also raise an ADDED modification. The result is false when an
   * after-change listener cancelled.
   */
  private boolean notifyObjectsChanged(AnnObjectCollection affectedObjects, AnnObjectChangedType type) {
    if (this.getContainer() == null)
      return true;

    if ((affectedObjects == null) || (affectedObjects.size() <= 0)) return true;

    notifyObjectChanged(affectedObjects, type);

    if (type == AnnObjectChangedType.ADDED ||
        type == AnnObjectChangedType.DESIGNER_DRAW)
      invokeObjectModified(affectedObjects, AnnObjectChangedType.ADDED);

    AnnAfterObjectChangedEvent e =
        new AnnAfterObjectChangedEvent(this, affectedObjects, type, currentDesigner);

    onAfterObjectChanged(e);

    return !e.getCancel();
  }
	/**
	 * Needs an edit designer, no drawing in progress and at least one context menu listener;
	 * returns whether the listeners were called.
	 */
	private boolean showContextMenu2() {
		if (getContainer() == null)
			return false;

		boolean retVal = false;

		if (canShowObjectContextMenu() && contextMenuListeners.size() > 0) {
			AnnObject obj = editDesigner.getTargetObject();
			AnnAutomationObject autoObj = getManager().findObject(obj);

			AnnAutomationEvent e = new AnnAutomationEvent(this, autoObj);
			for (AnnOnShowContextMenuListener listener : contextMenuListeners)
			listener.onShowContextMenu(e);

			retVal = true;
		}

		return retVal;
	}

	/**
	 * Designable means present, enabled, visible and in DESIGN mode.
	 */
	private boolean isContainerDesignable(AnnContainer container) {
		return container != null && container.isEnabled() && container.isVisible()
				&& container.getUserMode() == AnnUserMode.DESIGN;
	}

	/**
	 * Runs only while no drawing is in progress; the designers are ended first and every listener
	 * then gets an event with no object.
	 */
	private boolean showContextMenuWithoutDesigner() {
		boolean retVal = false;

		if (getContainer() == null)
			return false;

		if (drawDesigner == null && contextMenuListeners != null) {
			endDesigner();

			for (AnnOnShowContextMenuListener listener : contextMenuListeners)
				listener.onShowContextMenu(new AnnAutomationEvent(this, null));

			retVal = true;
		}

		return retVal;
	}

	/**
	 * With notify true, one before and one after APPLY_ENCRYPTOR event wrap the call to
	 * Utils.applyEncrypt, and a cancel skips the call.
	 */
	private LeadRectD applyEncrypt(AnnObject obj, boolean notify) {
		LeadRectD ret = LeadRectD.getEmpty();

		boolean onAfter = true;
		if (notify)
			onAfter = this.internalOnBeforeObjectChanged2(obj,
					AnnObjectChangedType.APPLY_ENCRYPTOR);

		if (onAfter) {
			AnnEncryptObject cryptObj =
					(AnnEncryptObject) ((obj instanceof AnnEncryptObject) ? obj : null);

			Utils.applyEncrypt(automationControl, activeContainer, cryptObj);

			if (notify)
				this.internalOnAfterObjectChanged2(obj,
						AnnObjectChangedType.APPLY_ENCRYPTOR);
		}

		return ret;
	}

	private boolean shouldEndEditDesignerBeforeDraw() {
		return getManager().getEndEditDesignerBeforeDraw();
	}

	/**
	 * cancel only decides whether the draw designer's own cancel runs; edit and run designers are
	 * ended with their cancel flag set either way. The view is invalidated only when something
	 * ended.
	 */
	private void cancelActiveDesigners(boolean cancel) {
		AnnContainer container = getContainer();

		if (container == null)
			return;

		boolean changed = false;

		AnnDrawDesigner drawDesigner = this.drawDesigner;
		if (drawDesigner != null) {
			if (cancel)
				drawDesigner.cancel();

			endDrawDesigner(true, false);

			changed = true;
		}

		AnnEditDesigner editDesigner = this.editDesigner;
		if (editDesigner != null) {
			endEditDesigner(true);

			changed = true;
		}

		AnnRunDesigner runDesigner = this.runDesigner;
		if (runDesigner != null) {
			endRunDesigner(true);

			changed = true;
		}

		if (this.designersAttached) {
			this.refreshSelection();
			changed = true;
		}

		if (changed)
			invalidate(LeadRectD.getEmpty());
	}

	/**
	 * Active means present, visible and enabled, in any user mode.
	 */
	private boolean isContainerActive(AnnContainer container) {
		return container != null && container.isVisible() && container.isEnabled();
	}

	/**
	 * Ends the run designer, removes its listener, and reports the designer change.
	 */
	private void endRunDesigner(boolean cancel) {
		if (runDesigner != null) {
			if (cancel) {
				runDesigner.cancel();
			}

			runDesigner.removeRunDesignerListener(runDesignerListener);
			runDesigner.end();
			runDesigner = null;

			currentDesigner = null;

			onCurrentDesignerChanged(LeadEvent.getEmpty(this));
		}
	}

	private void setControlAutomationObject(IAnnAutomationControl control,
			AnnAutomation automation) {
		if (control != null && control.getAutomationObject() != automation)
			control.setAutomationObject(automation);
	}

	/**
	 * -1 is passed after each per-container operation.
	 */
	private void setControlContainerIndex(IAnnAutomationControl control,
			int index) {
		if (control != null)
			control.setAutomationContainerIndex(index);
	}

	/**
	 * Angle in degrees; the identity matrix gives atan2(0, 1) = 0.
	 */
	private double getRotationAngle(LeadMatrix value) {
		return (Math.atan2(value.getM21(), value.getM11()) * 180.0 / Math.PI);
	}

	/**
	 * Unhooks any previous control without cancelling the designers, installs the rendering
	 * engine, maps the active container, and hooks the object and control listeners. An active
	 * container must exist.
	 */
	private void attachControl(IAnnAutomationControl control) {
		if (control == null) {
			ExceptionHelper.argumentNullException("automationControl");
		}

		if (automationControl != null)
			detachControl(false);

		automationControl = control;

		if (control != null) {
			setControlAutomationObject(control, this);

			Utils.setRenderingEngine(automationControl, resolveRenderingEngine());
		}

		updateResolutions(activeContainer, -1);

		activeContainer.addObjectAddedListener(objectAddedListener);
		activeContainer.addObjectRemovedListener(objectCollectionListener);

		automationControl.setAutomationGetContainersCallback(containersCallback);
		automationControl.automationAttach(activeContainer);

		automationControl.addAutomationSizeChangedListener(refreshListener);
		automationControl.addAutomationTransformChangedListener(transformListener);
		automationControl.addAutomationUseDpiChangedListener(refreshAllListener);
		automationControl.addAutomationTouchListener(pointerListener);

		// The selection object is attached like any added object, so it joins the active layer and
		// its renderer.
		attachObject(activeContainer.getSelectionObject());

		AnnContainer container = activeContainer;

		if (container != null) {
			container.getMapper()
					.updateTransform(automationControl.getAutomationTransform());

		}
	}

	/**
	 * When the control does not use DPI, the resolutions are passed as the DPI too; a control at
	 * 300 x 300 then maps 300, 300, 300, 300.
	 */
	private void updateResolutions(AnnContainer container, int index) {
		setControlContainerIndex(automationControl, index);

		boolean useDpi = automationControl.getAutomationUseDpi();
		double xResolution = automationControl.getAutomationXResolution();
		double yResolution = automationControl.getAutomationYResolution();
		double xDpi = xResolution;
		double yDpi = yResolution;

		if (useDpi) {
			xDpi = automationControl.getAutomationDpiX();
			yDpi = automationControl.getAutomationDpiY();
		}

		container.getMapper().mapResolutions(xResolution, yResolution, xDpi, yDpi);
		setControlContainerIndex(automationControl, -1);
	}

  /**
   * Empty without a container, a control or the object, or when no renderer is registered for the
   * object's id.
   */
  private LeadRectD getObjectInvalidateRect2(AnnContainer container, AnnObject obj) {
    LeadRectD ret = LeadRectD.getEmpty();

    if (container == null) {
      return ret;
    }

    if ((automationControl != null) && (obj != null)) {
      IAnnObjectRenderer objRenderer = null;
      AnnRenderingEngine renderingEngine = resolveRenderingEngine();

      if ((renderingEngine != null)) {
        HashMap<Integer, IAnnObjectRenderer> renderers = renderingEngine.getRenderers();
        if (renderers != null && renderers.containsKey(obj.getId()))
          objRenderer = renderers.get(obj.getId());
      }

      if (objRenderer != null)
        ret = obj.getInvalidateRect(container.getMapper(), objRenderer);
    }

    return ret;
  }

	/**
	 * Returns true and clears designersAttached only while the selection has members.
	 */
	private boolean refreshSelection() {
		AnnContainer container = getContainer();

		if ((container != null) && container.getSelectionObject() != null &&
				container.getSelectionObject().getSelectedObjects().size() > 0) {
			designersAttached = false;
			return true;
		}

		return false;
	}

  /**
   * Creates a draw designer for a definition id: -1 draws with the selection object itself, and
   * other ids draw a clone of the definition's template. The role check and the before-change
   * event may stop it.
   */
  private void createDrawDesigner(int id) {
    AnnAutomationObject autoObj = getManager().findObjectById(id);
    AnnContainer container = getContainer();
    if ((container == null) || !container.isVisible() || !container.isEnabled() ||
        (autoObj == null) || (autoObj.getDrawDesignerType() == null)) return;

    creatingObject = true;

    AnnObject obj = container.getSelectionObject();

    if (id != -1) {
      if (autoObj.getObjectTemplate() instanceof AnnObject) {
        AnnObject template = autoObj.getObjectTemplate();
        obj = template.clone();
      }
      else
        obj = null;
      obj.setId(id);
    }

    // The role check may stamp the current user as the new object's user id.
    if (!AnnAutomation.isUserInRole(AnnOperationType.CREATE_OBJECTS, obj, getContainer()))
      return;

    AnnObjectCollection objs = new AnnObjectCollection();
    objs.add(obj);

    if (!internalOnBeforeObjectChanged(objs, AnnObjectChangedType.DESIGNER_DRAW))
      return;

    // Undo is prepared only for regular objects; drawing with the selection object starts no undo
    // step.
    if (!(obj instanceof AnnSelectionObject))
      beginUndo();

    // The designer is created from the definition's type with the control, the container and the
    // object.
    drawDesigner = (AnnDrawDesigner)AnnActivator.createInstance(
        autoObj.getDrawDesignerType(), automationControl, container, obj);

    drawDesigner.setSnapToGridOptions(getManager().getSnapToGridOptions());
    currentDesigner = drawDesigner;
    drawDesigner.setRestrictDesigners(getManager().getRestrictDesigners());

    drawDesigner.addDrawDesignerListener(drawDesignerListener);

    // The draw cursor is set before the designer starts.
    fireCursorChanged(autoObj.getId(), AnnDesignerType.DRAW, -1, false, false, null, null);
    drawDesigner.start();
    onCurrentDesignerChanged(LeadEvent.getEmpty(this));
  }

	/**
	 * The cancel flag is checked after each listener call, and each uncancelled check reports a
	 * METADATA modification and an after-change.
	 */
	private void fireEditContent(AnnEditContentEvent e) {
		for (AnnEditContentListener listener : editContentListeners) {
			listener.onEditContent(e);
			if (!e.getCancel()) {
				this.internalOnObjectModified2(
						e.getTargetObject(),
						AnnObjectChangedType.METADATA);

				this.internalOnAfterObjectChanged2(
						e.getTargetObject(),
						AnnObjectChangedType.METADATA);
			}
		}
	}

	/**
	 * Writes the definition's label template into the AnnObjectName label while an object is being
	 * created; a template Note ## with counter 3 gives Note 3 and moves the counter to 4.
	 */
	private void applyLabelTemplate(AnnAutomationObject autoObj,
			AnnObject newObj) {
		if (!creatingObject)
			return;

		String template = autoObj.getLabelTemplate();

		if (Utils.isNullOrEmpty(template)
				|| !newObj.getLabels().containsKey("AnnObjectName"))
			return;

		AnnLabel label = newObj.getLabels()
				.get("AnnObjectName");
		int nextNumber = autoObj.getNextNumber();

		// "##" in the template is replaced by the running object number
		if (template.indexOf("##") != -1) {
			label.setText(template.replace("##", Integer.toString(nextNumber)));

			autoObj.setNextNumber(autoObj.getNextNumber() + 1);
		} else
			label.setText(template);

		label.setVisible(true);
	}

	/**
	 * Only a started designer reports MODIFIED, ends, and discards the snapshot when cancel is
	 * true. Every designer then loses its listeners and is cleared, the cursor is restored and
	 * listeners are told. Returns false when no edit designer exists.
	 */
	private boolean endEditDesigner(boolean cancel) {
		if (editDesigner == null)
			return false;

		if (editDesigner.hasStarted()) {
			internalOnObjectModified2(
					editDesigner.getTargetObject(),
					AnnObjectChangedType.MODIFIED);

			editDesigner.removeEditContentListener(editContentListener);

			editDesigner.end();
			if (cancel)
				cancelUndo();
		}

		AnnTextEditDesigner textEditor =
				(AnnTextEditDesigner) ((editDesigner instanceof AnnTextEditDesigner) ? editDesigner : null);
		if (textEditor != null)
			textEditor.removeEditTextListener(editTextListener);

		editDesigner.removeEditListener(editDesignerListener);
		editDesigner = null;
		currentDesigner = null;


		this.fireRestoreCursor();
		onCurrentDesignerChanged(LeadEvent.getEmpty(this));

		if (enabled)
			for(AnnEventListener listener : selectedObjectsChangedListeners)
				listener.onAnnEvent(LeadEvent.getEmpty(this));

		return true;
	}

  /**
   * Same pattern as fireEditContent, reporting TEXT changes.
   */
  private void fireEditText(AnnEditTextEvent e) {
    for (AnnEditTextListener listener : editTextListeners) {
      listener.onEditText(e);
      if (!e.getCancel()) {
        this.internalOnObjectModified2(
            e.getTextObject(),
            AnnObjectChangedType.TEXT);

        this.internalOnAfterObjectChanged2(
            e.getTextObject(),
            AnnObjectChangedType.TEXT);
      }
    }
  }

	private void handlePointerMove(AnnPointerEvent e) {
		onAutomationPointerMove(e);
	}

  /**
   * Builds one cursor event for all set-cursor listeners; no event is built without listeners.
   */
  private void fireCursorChanged(int cursorObjectId, AnnDesignerType designerType, int handleId,
                                boolean showGrip, boolean designerAttached, AnnPointerEvent annPointerEvent,
                                AnnDragDropEvent annDragDropEvent) {
    if ((setCursorListeners != null) && (setCursorListeners.size() > 0)) {
      AnnCursorEvent cursorEvent =
          new AnnCursorEvent(this, cursorObjectId, designerType, handleId, showGrip, designerAttached, annPointerEvent, annDragDropEvent);

      for (AnnSetCursorListener listener : setCursorListeners) {
        listener.setCursor(cursorEvent);
      }
    }
  }

  /**
   * A null object raises a tooltip event with an empty rect, as callers do when the pointer leaves
   * all objects.
   */
  private void fireToolTip(AnnObject obj)
  {
    if ((toolTipListeners != null) && (toolTipListeners.size() > 0) &&
        (getManager().getEnableToolTip()))
    {
      if (obj != null) {
        LeadRectD rect = obj.getBounds();
        AnnToolTipEvent event = new AnnToolTipEvent(this, obj, rect);

        for (AnnToolTiptListener listener : toolTipListeners) {
          listener.onToolTip(event);
        }
      } else {
        AnnToolTipEvent event = new AnnToolTipEvent(this, null, LeadRectD.getEmpty());

        for (AnnToolTiptListener listener : toolTipListeners) {
          listener.onToolTip(event);
        }
      }
    }
  }

	/**
	 * Ends and clears the draw designer. For a started designer whose final object has a
	 * definition id and at least one point, content and text edit requests follow unless
	 * forceRefresh is true.
	 */
	private void endDrawDesigner(boolean cancel, boolean forceRefresh) {
		if (drawDesigner != null) {
			drawDesigner.removeDrawDesignerListener(drawDesignerListener);

			if (drawDesigner.hasStarted()) {
				drawDesigner.end();

				AnnObject createdObj =
						drawDesigner.getFinalTargetObject();

				if (!forceRefresh && activeContainer != null
						&& createdObj.getId() != -1
						&& createdObj.getPoints().size() > 0) {
					if (currentDesigner instanceof AnnDrawDesigner)
						currentDesigner = null;

					// Content editing needs the manager option and an object that supports
					// content; the request carries the object's bounds in control coordinates.
					boolean fireEdit = getManager().getEditContentAfterDraw()
							&& createdObj.getSupportsContent();

					if (fireEdit) {

						LeadRectD rect = activeContainer.getMapper()
								.rectFromContainerCoordinates(createdObj.getBounds(),
										createdObj.getFixedStateOperations());

						AnnEditContentEvent args =
								new AnnEditContentEvent(drawDesigner, createdObj, rect);

						fireEditContent(args);
					}

					if (getManager().getEditTextAfterDraw()) {
						AnnTextObject textObj =
								(AnnTextObject) ((createdObj instanceof AnnTextObject) ? createdObj : null);

						// Text objects are offered for text editing, except those with id -16.
						if (textObj != null
								&& textObj.getId() != -16) {
							LeadRectD rect = activeContainer.getMapper()
									.rectFromContainerCoordinates(createdObj.getBounds(),
											createdObj.getFixedStateOperations());

              AnnEditTextEvent args =
                      new AnnEditTextEvent(drawDesigner, textObj, rect);

              fireEditText(args);
						}
					}
				}
			}

			// currentDesigner is cleared only while it still points at a draw designer, so a
			// current edit designer survives.
			drawDesigner = null;
			if (currentDesigner instanceof AnnDrawDesigner) {
				currentDesigner = null;
			}

			this.fireRestoreCursor();
		}
	}

  /**
   * Starts an edit designer for obj, or for the container's selection when obj belongs to a named
   * group. Returns false when the container is not active or not in DESIGN mode, the role check
   * fails, or the definition has no edit designer type.
   */
  private boolean startEditDesigner(AnnObject obj, boolean screenCoordinates, boolean cancelStart,
                                   Object mouseArgs)
  {
    AnnContainer container = getContainer();
    if (!isContainerActive(container) || !AnnAutomation.isUserInRole(
        AnnOperationType.EDIT_OBJECTS, obj, getContainer())
        || (container.getUserMode() != AnnUserMode.DESIGN))
      return false;

    boolean retVal = false;

    if (screenCoordinates && currentDesigner != null) {
      boolean canEditDraw = currentDesigner instanceof AnnEditDesigner;
    }

    // A single-object edit designer is ended first and the current id returns to the default; a
    // selection designer is left running.
    if (currentDesigner != null && currentDesigner instanceof AnnEditDesigner &&
        !(currentDesigner instanceof AnnSelectionEditDesigner)) {
      endEditDesigner(cancelStart);

      int currentObjectId = this.getDefaultCurrentObjectId();

      if (getManager().getCurrentObjectId() != currentObjectId)
        getManager().setCurrentObjectId(currentObjectId);
    }

    AnnAutomationObject autoObj = getManager().findObject(obj);

    AnnSelectionObject selObj = container.getSelectionObject();
    // Any target other than the selection object resets the selection first.
    if (obj != selObj) {
      selObj.getSelectedObjects().clear();
      selObj.setSelected(false);
      selObj.setRect(LeadRectD.getEmpty());
      selObj.adjustBounds();

      // Objects sharing a group name are selected together
      if (!Utils.isNullOrEmpty(obj.getGroupName())) {
        // Every child with the same group name, including obj, is selected, and editing moves to
        // the selection object with its own definition.
        AnnObjectCollection objects = container.getChildren();

        for (AnnObject subObj : objects) {
          if (Utils.compare(obj.getGroupName(),
              subObj.getGroupName(), true))
            selObj.getSelectedObjects().add(subObj);
        }

        selObj.adjustBounds();

        autoObj = getManager().findObjectById(selObj.getId());
        obj = container.getSelectionObject();
      }
    }

    // Designers are created only for definitions that name an edit designer type.
    if (autoObj != null && autoObj.getEditDesignerType() != null) {
      editDesigner = (AnnEditDesigner) AnnActivator.createInstance(
          autoObj.getEditDesignerType(), automationControl, container, obj);
      editDesigner.addEditContentListener(editContentListener);

      AnnPolylineEditDesigner polylineEditor =
          (AnnPolylineEditDesigner) ((editDesigner instanceof AnnPolylineEditDesigner) ? editDesigner
              : null);
      if (polylineEditor != null) {
        polylineEditor.setThumbsGap(getManager().getThumbsGap());
      }

      AnnTextEditDesigner textEditor =
          (AnnTextEditDesigner) ((editDesigner instanceof AnnTextEditDesigner) ? editDesigner : null);
      if (textEditor != null) {
        textEditor.addEditTextListener(editTextListener);
      }

      // Manager settings are copied into the designer before it starts.
      editDesigner.setShowThumbs(getManager().getShowThumbs());
      editDesigner.setRestrictDesigners(getManager().getRestrictDesigners());
      editDesigner.setSnapToGridOptions(getManager().getSnapToGridOptions());
      editDesigner.setThumbsHitTestBuffer(getManager().getThumbsHitTestBuffer());

      editDesigner.setMaintainAspectRatio(getManager().getMaintainAspectRatio());
      editDesigner.setUseRotateThumbs(autoObj.getUseRotateThumbs());

      editDesigner.getUseRotateThumbs();
      editDesigner.start();

      // The designer becomes current, listeners hear of the change, and its own edit events are
      // listened to last.
      currentDesigner = editDesigner;
      onCurrentDesignerChanged(LeadEvent.getEmpty(this));

      if (selectedObjectsChangedListeners != null) {
        for (AnnEventListener listener : selectedObjectsChangedListeners) {
          listener.onAnnEvent(LeadEvent.getEmpty(this));
        }
      }

      editDesigner.addEditListener(editDesignerListener);
      retVal = true;
    }

    return retVal;
  }

    /**
     * Tracks a move across containers and returns whether the operation may proceed. With
     * drag-drop off, for other operations, or without a pointer event, it returns true.
     */
    private boolean processDragDrop(final AnnEditDesignerEvent e, AnnDragDropOperation operation) {
        if (!getEnableDragDrop() || e.getOperation() != AnnEditDesignerOperation.MOVE || this.lastPointerEvent == null)
            return true;

        final AnnEditDesigner editDesigner = (e.getSource() instanceof AnnEditDesigner ? (AnnEditDesigner)e.getSource() : null);

        AnnObject obj = editDesigner.getTargetObject();
        AnnContainer sourceContainer = null;
        // A new drag finds its source among the containers holding the object or using it as their
        // selection; a DROP with no drag in progress is allowed as is.
        if (this.dragDropEvent == null) {
            if (operation == AnnDragDropOperation.DROP) {
                return true;
            }

            for (AnnContainer container : this.containers) {
                if (container.getChildren().contains(obj) || container.getSelectionObject() == obj) {
                    sourceContainer = container;
                    break;
                }
            }
            if (sourceContainer == null) {
                return true;
            }

        } else {
            sourceContainer = this.dragDropEvent.getSourceContainer();
        }

        final LeadPointD pt = this.lastPointerEvent.getLocation().clone();

        // The target is the container under the pointer; staying in the source container with no
        // drag running needs no events.
        AnnContainer targetContainer = hitTestContainer(pt, false);
        if (targetContainer == sourceContainer && this.dragDropEvent == null) {
            return true;
        }

        // A disabled container cannot receive objects.
        if (targetContainer != null && !targetContainer.isEnabled()) {
            targetContainer = null;
        }

        // With partial drop on and no container under the pointer, the container whose invalid
        // rect overlaps the object most becomes the target; overlaps of 40 x 30 = 1200 and 50 x 10
        // = 500 pick the first.
        if (targetContainer == null && sourceContainer != null) {
            double area = -1;
            LeadRectD srect = sourceContainer.getMapper().rectFromContainerCoordinates(obj.getBounds(), AnnFixedStateOperations.NONE.getValue());
            for (AnnContainer container : this.containers) {
                if (container.isEnabled() && container.isVisible()) {
                    if (getManager().getEnablePartialDrop()) {
                        LeadRectD rect = LeadRectD.intersectRects(getContainerInvalidRect(container, false), srect);
                        if (!rect.isEmpty()) {
                            double a = rect.getWidth() * rect.getHeight();
                            if (a <= area) {
                                continue;
                            }

                            area = a;
                            targetContainer = container;
                        }
                    }
                }
            }
        }

        // A drag starts only on an OVER step, with the source as both its target and its operation
        // container.
        if (this.dragDropEvent == null) {
            if (operation != AnnDragDropOperation.OVER) {
                return true;
            }

            this.dragDropEvent = new AnnDragDropEvent(this, obj, sourceContainer, sourceContainer, AnnDragDropOperation.LEAVE, sourceContainer);
        }

        // On a target change, listeners get LEAVE for the old operation container and ENTER for
        // the new target, and the cursor updates; a null target cannot drop.
        if (this.dragDropEvent.getTargetContainer() != targetContainer) {
            this.dragDropEvent.setTargetContainer(targetContainer);
            this.dragDropEvent.setOperation(AnnDragDropOperation.LEAVE);
            this.dragDropEvent.setOperationContainer(this.dragDropEvent.getOperationContainer());

            if (targetContainer == null) {
                this.dragDropEvent.setCanDrop(false);
            }

            forwardDragDrop(this.dragDropEvent);

            this.dragDropEvent.setOperation(AnnDragDropOperation.ENTER);
            this.dragDropEvent.setOperationContainer(this.dragDropEvent.getTargetContainer());
            forwardDragDrop(this.dragDropEvent);

            fireCursorChanged(obj.getId(), AnnDesignerType.EDIT, -1, false, false, this.lastPointerEvent, this.dragDropEvent);
        }

        this.dragDropEvent.setOperation(operation);

        boolean allowed = true;
        boolean canDrop = true;

        // Hovering over the source is allowed but cannot drop.
        if (operation == AnnDragDropOperation.OVER && this.dragDropEvent.getSourceContainer() == this.dragDropEvent.getTargetContainer()) {
            allowed = true;
            canDrop = false;
        }
        else {
            if (sourceContainer != null && targetContainer != null) {
                // Without partial drop, the object's mapped bounds must lie fully inside the
                // target; listeners may also veto through the allowed flag.
                if (!getManager().getEnablePartialDrop() && !getContainerInvalidRect(targetContainer, false).containsRect(sourceContainer.getMapper().rectFromContainerCoordinates(obj.getBounds(), AnnFixedStateOperations.NONE.getValue())))
                    allowed = false;

                this.dragDropEvent.setCanDrop(allowed);
            }

            forwardDragDrop(this.dragDropEvent);
            canDrop = this.dragDropEvent.getAllowed() && this.dragDropEvent.canDrop();
            fireCursorChanged(obj.getId(), AnnDesignerType.EDIT, -1, false, false, this.lastPointerEvent, this.dragDropEvent);
        }

        if (this.dragDropEvent.getOperation() == AnnDragDropOperation.DROP) {
            fireRestoreCursor();
        }

        // On DROP the object, or each selected member, moves to the target and is shifted by the
        // difference of the pointer's position in the two containers' coordinates; a pointer at
        // (10, 5) in the source and (10, 1105) in the target moves it by (0, 1100).
        if (canDrop && this.dragDropEvent.getOperation() == AnnDragDropOperation.DROP && targetContainer != null) {
            final LeadPointD op = sourceContainer.getMapper().pointToContainerCoordinates(pt);
            final LeadPointD tp = targetContainer.getMapper().pointToContainerCoordinates(pt);
            if (!allowed) {
                return false;
            }

            AnnSelectionObject selObj = (obj instanceof AnnSelectionObject ? (AnnSelectionObject)obj : null);

            AnnObjectCollection movedSelection = null;
            AnnObjectCollection objects = new AnnObjectCollection();
            if (selObj != null) {
                movedSelection = new AnnObjectCollection();
                for (AnnObject o: selObj.getSelectedObjects()) {
                    sourceContainer.getChildren().remove(o);

                    if (!op.isEmpty() && !tp.isEmpty()) {
                        o.translate(tp.getX() - op.getX(), tp.getY() - op.getY());
                    }
                    targetContainer.getChildren().add(o);

                    movedSelection.add(o);
                    objects.add(o);
                }
            }
            else {
                sourceContainer.getChildren().remove(obj);

                if (!op.isEmpty() && !tp.isEmpty()) {
                    obj.translate(tp.getX() - op.getX(), tp.getY() - op.getY());
                }
                targetContainer.getChildren().add(obj);

                objects.add(obj);
            }

            // DELETED is reported before the active container switches and ADDED after it, then
            // editing resumes on the moved objects.
            if (editDesigner != null) {
                if (objects.size() > 0) {
                    invokeAfterObjectChanged(objects, AnnObjectChangedType.DELETED);
                }
                setActiveContainer(targetContainer);
                if (objects.size() > 0) {
                    invokeAfterObjectChanged(objects, AnnObjectChangedType.ADDED);
                }
                if (movedSelection != null) {
                    selectObjects(movedSelection);
                } else {
                    startEditDesigner(obj, false, true, null);
                }
            }
        }

        return canDrop;
    }

    /**
     * Moves each unlocked selected object so one edge or center meets the alignment target; with
     * the target's left at 100, an object whose left is at 140 moves by -40.
     */
    private void alignObjects(AlignDirection direction) {
        if (!canAlign()) {
            return;
        }

        AnnSelectionObject obj = (this.editDesigner.getTargetObject() instanceof AnnSelectionObject ? (AnnSelectionObject) this.editDesigner.getTargetObject() : null);
        if (obj != null) {
            AnnObject alignmentTarget = obj.getAlignmentTarget();

            LeadRectD toRect = alignmentTarget.getBounds();
            LeadRectD fromRect = LeadRectD.getEmpty();

            for (AnnObject o: obj.getSelectedObjects()) {
                if (o != alignmentTarget && !isObjectLocked(o)) {
                    fromRect = o.getBounds();

                    switch (direction) {
                        case LEFT:
                            o.translate(toRect.getLeft() - fromRect.getLeft(), 0);
                            break;
                        case CENTER:
                            // A target spanning 100 to 300 has its center at 200, so an object
                            // spanning 50 to 90 moves by 130.
                            o.translate(toRect.getLeft() + toRect.getWidth() / 2 - (fromRect.getLeft() + fromRect.getWidth() / 2), 0);
                            break;
                        case RIGHT:
                            o.translate(toRect.getRight() - fromRect.getRight(), 0);
                            break;
                        case TOP:
                            o.translate(0, toRect.getTop() - fromRect.getTop());
                            break;
                        case MIDDLE:
                            o.translate(0, toRect.getTop() + toRect.getHeight() / 2 - (fromRect.getTop() + fromRect.getHeight() / 2));
                            break;
                        case BOTTOM:
                            o.translate(0, toRect.getBottom() - fromRect.getBottom());
                            break;
                    }
                }
            }

            // Copy the selected objects
            AnnObjectCollection objects = new AnnObjectCollection();
            for (AnnObject o: obj.getSelectedObjects()) {
                objects.add(o);
            }

            // Select the objects again and restore the original alignment target
            obj.getSelectedObjects().clear();
            // Reselecting rebuilds the designer, and the original alignment target then replaces
            // the one selectObjects may have picked.
            selectObjects(objects);

            if (obj.getSelectedObjects().size() > 0) {
                obj.getSelectedObjects().get(obj.getSelectedObjects().size() - 1).setAlignmentTarget(false);
            }
            obj.setAlignmentTarget(alignmentTarget);
            alignmentTarget.setAlignmentTarget(true);

            invalidateObject(obj);
        }
    }

    /**
     * The edit target must be selected and unlocked, except for PASTE_OBJECTS, and the role check
     * must pass.
     */
    private boolean canExecuteOperation(AnnOperationType operation) {
        AnnObject obj = null;
        if (this.currentDesigner != null) {
            if(this.currentDesigner instanceof AnnEditDesigner) {
                obj = ((AnnEditDesigner)this.currentDesigner ).getTargetObject();
            }
        }
        return (((obj != null) && (obj.isSelected()) && !isObjectLocked(obj)) || operation == AnnOperationType.PASTE_OBJECTS) && (isUserInRole(operation, obj, getContainer()));
    }

    /**
     * Empties a selection, nested selections first, and returns locked members to the container's
     * children so they are not deleted along with it.
     */
    private void flattenSelection(AnnContainer container, AnnSelectionObject selection)
    {
        while (selection.getSelectedObjects().size() > 0) {
            AnnObject obj = selection.getSelectedObjects().get(0);

            AnnSelectionObject childSelection = (obj instanceof AnnSelectionObject ? (AnnSelectionObject)obj : null);
            if (childSelection != null) {
                flattenSelection(container, childSelection);
            }
            selection.getSelectedObjects().remove(obj);

            if(obj.isLocked()) {
                container.getChildren().add(obj);
            }
        }
    }

    /**
     * Scales each selected object about its own top-left to the alignment target's width, height
     * or both; a target 200 wide and an object 100 wide give a width ratio of 2.
     */
    private void adjustSize(AdjustSize dimension)
    {
        if (!canAlign()) {
            return;
        }

        AnnSelectionObject obj = (this.editDesigner.getTargetObject() instanceof AnnSelectionObject ? (AnnSelectionObject)this.editDesigner.getTargetObject() : null);
        if (obj != null) {
            AnnObject alignmentTarget = obj.getAlignmentTarget();

            LeadRectD toRect = alignmentTarget.getBounds();
            LeadRectD fromRect = LeadRectD.getEmpty();

            for (AnnObject o: obj.getSelectedObjects()) {
                // The target itself and objects with ids -21 and -32 are not resized.
                if (o != alignmentTarget && o.getId() != -21 && o.getId() != -32) {
                    fromRect = o.getBounds();

                    double wR = toRect.getWidth() / fromRect.getWidth();
                    double hR = toRect.getHeight() / fromRect.getHeight();

                    LeadMatrix mat = new LeadMatrix();
                    LeadPointD tp = fromRect.getTopLeft();

                    switch (dimension) {
                        case WIDTH:
                            mat.scaleAt(wR, 1, tp.getX(), tp.getY());
                            break;
                        case HEIGHT:
                            mat.scaleAt(1, hR, tp.getX(), tp.getY());
                            break;
                        case BOTH:
                            mat.scaleAt(wR, hR, tp.getX(), tp.getY());
                            break;
                    }

                    // The points are transformed as an array and written back one by one.
                    LeadPointD[] points = o.getPoints().toArray(new LeadPointD[0]);
                    mat.transformPoints(points);

                    for (int i = 0; i < o.getPoints().size(); i++) {
                        o.getPoints().set(i, points[i]);
                    }

                    // A text pointer's pointer position is transformed too, and its pointer points
                    // are then updated.
                    AnnTextPointerObject tpo = (o instanceof AnnTextPointerObject ? (AnnTextPointerObject)o : null);
                    if (tpo != null) {
                        tpo.setPointerPosition(mat.transformPoint(tpo.getPointerPosition()));
                        tpo.updatePointerPoints();
                    }
                }
            }

            // Copy the selected objects
            AnnObjectCollection objects = new AnnObjectCollection();
            for (AnnObject o: obj.getSelectedObjects()) {
                objects.add(o);
            }

            // Select the objects again and restore the original alignment target
            obj.getSelectedObjects().clear();
            // Reselection and the restored alignment target work as in alignObjects.
            selectObjects(objects);

            if (obj.getSelectedObjects().size() > 0) {
                obj.getSelectedObjects().get(obj.getSelectedObjects().size() - 1).setAlignmentTarget(false);
            }
            obj.setAlignmentTarget(alignmentTarget);
            alignmentTarget.setAlignmentTarget(true);

            invalidateObject(obj);
        }
    }

    /**
     * Restores a redaction, with optional before and after events; when the manager's realize
     * password matches the object's password, the object is unlocked.
     */
    private LeadRectD restoreRedaction2(AnnObject object, boolean fireEvents)
    {
        LeadRectD invalidRect = LeadRectD.getEmpty();
        AnnObjectCollection list = new AnnObjectCollection();
        list.add(object);
        boolean validate = true;

        if (fireEvents) {
            validate = internalOnBeforeObjectChanged(list, AnnObjectChangedType.RESTORE_REDACTION);
        }
        AnnRedactionObject ro = null;

        if (validate) {
            ro = (object instanceof AnnRedactionObject ? (AnnRedactionObject)object : null);
        }

        if (ro != null) {
            invalidRect = Utils.restoreRedactAndroid(this.automationControl, getContainer(), ro);
        }

        if (getManager().getRedactionRealizePassword() != null && getManager().getRedactionRealizePassword().length() > 0) {
            if (ro != null && ro.isLocked() && Utils.compare(ro.getPassword(), getManager().getRedactionRealizePassword(), false))
                ro.unlock(getManager().getRedactionRealizePassword());
        }

        if (fireEvents) {
            invokeAfterObjectChanged(list, AnnObjectChangedType.RESTORE_REDACTION);
        }

        return invalidRect;
    }

    /**
     * Reverses in place by swapping from both ends; [a, b, c, d] swaps positions 0 and 3, then 1
     * and 2.
     */
    private static void reverseCollection(AnnObjectCollection coll) {
        int lo = 0; // left bound of the list
        int hi = coll.size() - 1; // right bound of the list
        while (lo < hi)
        { // while left point hasn't crossed the right point
            // swap elements
            AnnObject objBuff = coll.get(lo);
            coll.set(lo, coll.get(hi));
            coll.set(hi, objBuff);

            lo++; // Move left bound forward
            hi--; // Move right bound backward
        }
    }

    /**
     * Unites the invalid rects of the visible children only and stores the result on the
     * container.
     */
    private void updateTotalObjectsInvalidRect(AnnContainer container)
    {
        if (container == null) {
            return;
        }


        LeadRectD rect = LeadRectD.getEmpty();
        for (AnnObject o: container.getChildren()) {
            if (o.isVisible()) {
                rect = LeadRectD.unionRects(rect, getObjectInvalidateRect2(container, o));
            }
        }

        container.setTotalObjectsInvalidRect(rect);
    }

    private void applyContainerResources(AnnContainer container, AnnResources resources) {
    }

    private boolean isAutomationActive() {
        return false;
    }

    private void notifyObjectChanged(AnnObjectCollection objects, AnnObjectChangedType type) {

    }

    private boolean isInteractive() {
        return false;
    }

    /**
     * Reads ObjectType, loads the class without initializing it, and instantiates it only if it is
     * an AnnObject. Load failures go to the deserialize-error listeners, which may skip the object
     * or supply a replacement.
     */
    private AnnObject deserializeObject(Document xmlDocument, Node xmlNode) {
        AnnObject obj = null;
        String typeName = AnnXmlHelper.readStringElement(xmlDocument, "ObjectType", xmlNode, "");
        // Type names stored with the "Belvira.Annotations" prefix are mapped to the Java package
        // name.
        typeName = typeName.replace("Belvira.Annotations", "belvira.annotations");

        Object instance;

        // Without a type name no object is created, and null is returned.
        if (Utils.isNullOrEmpty(typeName)) {
            obj = null;
        } else {
            try
            {
                Class theClass = Class.forName(typeName, false, AnnAutomation.class.getClassLoader());
                if (AnnObject.class.isAssignableFrom(theClass)) {
                    instance = AnnActivator.createInstance(theClass);
                    obj = (instance instanceof AnnObject ? (AnnObject) instance : null);
                }
            }
            catch (Throwable e)
            {
                if (this.serializeListeners != null && this.serializeListeners.size() > 0) {
                    AnnSerializeObjectEvent eo = new AnnSerializeObjectEvent(this, typeName, null, RasterException.fromThrowable(e));
                    onDeserializeObjectError(eo);
                    if (eo.getSkipObject())
                        return null;

                    if (eo.getAnnObject() != null) {
                        obj = eo.getAnnObject();
                    }
                }
            }


        }

        // A created object reads the rest of its state from the same node.
        AnnDeserializeOptions options = new AnnDeserializeOptions();

        if (obj != null) {
            obj.deserialize(options, xmlNode, xmlDocument);
        }

        return obj;
    }

    /**
     * The parent's sublayers, or the active container's top-level layers for a root layer.
     */
    private AnnLayerCollection getOwningLayers(AnnLayer layer)
    {
        AnnLayerCollection layers;

        if (layer.getParent() != null) {
            layers = layer.getParent().getLayers();
        } else {
            layers = this.activeContainer.getLayers();
        }

        return layers;
    }
}
