package belvira.annotations.automation;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import belvira.LeadEvent;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.RasterException;
import belvira.annotations.designers.AnnCrossProductEditDesigner;
import belvira.annotations.designers.AnnDesigner;
import belvira.annotations.designers.AnnDrawDesigner;
import belvira.annotations.designers.AnnEditDesigner;
import belvira.annotations.designers.AnnRunDesigner;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnContainerCollection;
import belvira.annotations.engine.AnnDrawDesignerListener;
import belvira.annotations.engine.AnnEditContentListener;
import belvira.annotations.engine.AnnEditDesignerListener;
import belvira.annotations.engine.AnnEditDesignerOperation;
import belvira.annotations.engine.AnnEditTextListener;
import belvira.annotations.engine.AnnEventListener;
import belvira.annotations.engine.AnnLockEventListener;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnObjectCollection;
import belvira.annotations.engine.AnnPointerEvent;
import belvira.annotations.engine.AnnRedactionObject;
import belvira.annotations.engine.AnnSelectionObject;
import belvira.annotations.engine.AnnSerializeObjectEvent;
import belvira.annotations.engine.AnnSerializeObjectListener;
import belvira.annotations.engine.AnnUnlockEventListener;
import belvira.annotations.engine.AnnUserMode;
import belvira.annotations.engine.AnnXmlHelper;
import belvira.annotations.engine.IAnnAutomationControl;
import belvira.annotations.engine.IAnnObjectRenderer;
import belvira.annotations.engine.IAnnThumbStyle;
import belvira.annotations.engine.Utils;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class AnnAutomation {

    private IAnnAutomationControl automationControl;
    private AnnDrawDesigner drawDesigner;
    private AnnRunDesigner runDesigner;
    private AnnEditDesigner editDesigner;
    private AnnDesigner currentDesigner;
    private AnnAutomationManager manager;

    private boolean designersAttached;
    private AnnContainer activeContainer;
    private AnnObject hoverObject = null;

    /**
     * Indexed in parallel with containers: redo looks up the entry at
     * containers.indexOf(container).
     */
    public List<UndoRedo> _undoRedos;
    private boolean creatingObject = false;
    private boolean enabled = true;

    private AnnContainerCollection containers = new AnnContainerCollection();

    private ArrayList<AnnObjectModifiedListener> objectModifiedListeners = new ArrayList<AnnObjectModifiedListener>();
    private ArrayList<AnnDragDropListener> dragDropListeners = new ArrayList<AnnDragDropListener>();
    private ArrayList<AnnLockEventListener> lockEventListeners = new ArrayList<AnnLockEventListener>();
    private ArrayList<AnnUnlockEventListener> unlockEventListeners = new ArrayList<AnnUnlockEventListener>();
    private ArrayList<AnnEditTextListener> editTextListeners = new ArrayList<AnnEditTextListener>();
    private ArrayList<AnnEditContentListener> editContentListeners = new ArrayList<AnnEditContentListener>();
    private ArrayList<AnnEventListener> eventListeners = new ArrayList<AnnEventListener>();
    private ArrayList<AnnDrawDesignerListener> drawDesignerListeners = new ArrayList<AnnDrawDesignerListener>();
    private ArrayList<AnnEditDesignerListener> editDesignerListeners = new ArrayList<AnnEditDesignerListener>();
    private ArrayList<AnnSetCursorListener> setCursorListeners = new ArrayList<AnnSetCursorListener>();
    private ArrayList<AnnEventListener> restoreCursorListeners = new ArrayList<AnnEventListener>();
    private ArrayList<AnnToolTiptListener> toolTipListeners = new ArrayList<AnnToolTiptListener>();
    private ArrayList<AnnEventListener> activeContainerChangedListeners = new ArrayList<AnnEventListener>();
    private AnnPointerEvent lastPointerEvent = null;

    private boolean autoRefresh = true;
    private boolean locked = false;
    private ArrayList<AnnEventListener> currentDesignerChangedListeners = new ArrayList<AnnEventListener>();
    private ArrayList<AnnEventListener> afterUndoRedoListeners = new ArrayList<AnnEventListener>();
    private ArrayList<AnnBeforeObjectChangedListener> beforeObjectChangedListeners = new ArrayList<AnnBeforeObjectChangedListener>();
    private ArrayList<AnnAfterObjectChangedListener> afterObjectChangedListeners = new ArrayList<AnnAfterObjectChangedListener>();
    private ArrayList<AnnSerializeObjectListener> serializeListeners = new ArrayList<AnnSerializeObjectListener>();

    /**
     * Handles the pointer up event.
     *
     * @param e AnnPointerEvent
     */
    public void onAutomatiOnPointerUp(AnnPointerEvent e) {
        // With autoRefresh off the whole pointer-up is ignored, including resetting creatingObject
        // and storing the last event.
        if (!autoRefresh)
            return;

        creatingObject = false;

        if (!shouldDeselectOnDown() && !locked && activeContainer != null) {
            LeadPointD cp = activeContainer.getMapper().pointToContainerCoordinates(e.getLocation());
            AnnObject[] objs = activeContainer.hitTestPoint(cp);
            // A null result is not treated as empty; only an empty array ends the edit designer.
            if (objs != null && objs.length == 0)
                endEditDesigner(true);
        }

        // A clone is kept so later changes to e do not alter the stored event.
        lastPointerEvent = e != null ? e.clone() : null;

        if (getManager().getUserMode() == AnnUserMode.RENDER || automationControl == null || !automationControl.getAutomationEnabled() || !getActive())
            return;

        AnnContainer c = getContainer();

        boolean isSupportDesigner = isContainerActive(c);
        if (!isSupportDesigner)
            return;

        // Cleared so that only the designer's own result below decides whether the event was
        // handled.
        e.setHandled(false);

        if (currentDesigner != null) {
            LeadPointD cp = activeContainer.getMapper().pointToContainerCoordinates(e.getLocation());
            AnnPointerEvent pe = new AnnPointerEvent(this, cp);
            e.setHandled(currentDesigner.onPointerUp(c, pe));

            if (getManager().getEnableObjectsAlignment() && currentDesigner != null) {
                AnnSelectionObject so = null;
                if (currentDesigner.getTargetObject() instanceof AnnSelectionObject)
                    so = (AnnSelectionObject)currentDesigner.getTargetObject();

                // Once more than one object is selected and no alignment target is set, the last
                // selected becomes the target. With three selected, that is index 2.
                if (so != null && so.getSelectedObjects().size() > 1 && so.getAlignmentTarget() == null) {
                    so.setAlignmentTarget(so.getSelectedObjects().get(so.getSelectedObjects().size() - 1));
                    so.getAlignmentTarget().setAlignmentTarget(true);
                    invalidateObject(so);
                }
            }
        }

        // Used only when the current designer did not consume the event. A new draw designer is
        // created for the current object id unless edit-after-draw is enabled.
        if (drawDesigner != null && !e.isHandled()) {
            if (!shouldEndEditDesignerBeforeDraw())
                createDrawDesigner(getManager().getCurrentObjectId());
            else {
                endDrawDesigner(true, false);
            }

            if (!getManager().getEditObjectAfterDraw())
                createDrawDesigner(getManager().getCurrentObjectId());
        }

        // Selection is refreshed only as a last resort: in design mode, with designers attached,
        // and nothing else handled.
        if (!e.isHandled() && getManager().getUserMode() == AnnUserMode.DESIGN && designersAttached) {
            e.setHandled(refreshSelection());
        }
    }

    public void onAutomationPointerMove(AnnPointerEvent e) {
        // Stored before the render-mode check, so the last pointer position is tracked in every
        // mode.
        lastPointerEvent = e != null ? e.clone() : null;

        if (getManager().getUserMode() == AnnUserMode.RENDER)
            return;

        boolean handled = false;
        boolean hasMousePositionListeners = setCursorListeners.size() > 0 && restoreCursorListeners.size() > 0;
        boolean hasToolTipListeners = getManager().getEnableToolTip() && toolTipListeners.size() > 0;

        LeadPointD location = e.getLocation().clone();
        AnnContainer c = getContainer();

        updateTotalObjectsInvalidRect(c);

        AnnObject[] objs = null;
        if (c != null && (hasMousePositionListeners || hasToolTipListeners)) {
            LeadPointD cp = c.getMapper().pointToContainerCoordinates(location);

            // While a cross-product designer is running an operation, no hit test is done and objs
            // stays null. The cursor and tooltip branches then act as if the pointer is over
            // nothing.
            if (getCurrentDesigner() != null && getCurrentDesigner() instanceof AnnCrossProductEditDesigner) {
                AnnCrossProductEditDesigner pd = (AnnCrossProductEditDesigner)getCurrentDesigner();
                if (pd.getOperation() == AnnEditDesignerOperation.NONE)
                    objs = c.hitTestPoint(cp);
            } else if (c != null)
                objs = c.hitTestPoint(cp);
        }

        // The hit test above used control coordinates. From here on, location is in container
        // coordinates for the designer and the thumb tests.
        if (activeContainer != null)
            location = activeContainer.getMapper().pointToContainerCoordinates(location);

        AnnPointerEvent pe = new AnnPointerEvent(this, location);
        if (c != null) {
            if (c.getUserMode() == AnnUserMode.RUN) {
                if (objs != null && objs.length > 0) {
                    fireCursorChanged(objs[objs.length - 1].getId(), AnnDesignerType.RUN, -1, false, false, lastPointerEvent, null);
                    handled = true;
                }
            } else if (currentDesigner != null) {
                // This sets the caller's handled flag. The local handled only decides whether the
                // cursor is restored at the end.
                e.setHandled(currentDesigner.onPointerMove(getContainer(), pe));

                // Without both cursor listener lists this returns here, so the tooltip handling
                // further down is skipped too, even when tooltip listeners exist.
                if (!hasMousePositionListeners)
                    return;

                if (getManager().getUserMode() == AnnUserMode.DESIGN) {
                    AnnEditDesigner editDesigner = currentDesigner instanceof AnnEditDesigner ? (AnnEditDesigner)currentDesigner : null;

                    boolean isOnCenterPoint = false;
                    boolean isOnGripper = false;

                    // When the edit designer stays alive alongside a draw designer, it still
                    // drives the cursor. Over empty space it does so only on a rotate center or
                    // gripper thumb, and over any object it always does. The two flags are kept so
                    // the same hit tests are not repeated below.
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

                    if (editDesigner != null && editDesigner.getOperation() == AnnEditDesignerOperation.NONE) {
                        AnnObject targetObject = editDesigner.getTargetObject();

                        IAnnObjectRenderer ren = editDesigner.getRenderer();
                        LeadPointD[] thumbPts = editDesigner.getThumbLocations();

                        if (ren != null) {
                            LeadPointD pt = Utils.fixPoint(location, c.getMapper(), targetObject.getFixedStateOperations());

                            if (thumbPts != null && editDesigner.getShowThumbs()) {
                                IAnnThumbStyle style = ren.getLocationsThumbStyle();
                                // The first thumb that hits wins, and its index goes with the
                                // cursor event.
                                for (int i = 0; i < thumbPts.length; i++) {
                                    if (style.renderHitTest(thumbPts[i], pt, 0, c.getMapper())) {
                                        fireCursorChanged(targetObject.getId(), AnnDesignerType.EDIT, i, false, false, lastPointerEvent, null);
                                        handled = true;
                                        break;
                                    }
                                }
                            }
                            if (editDesigner.getUseRotateThumbs() && !handled) {
                                // The center thumb is tested before the gripper, so where they
                                // overlap the center cursor wins.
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

                        // Fallback when the pointer is over an object but no thumb: the event
                        // carries the edit target's id, not the id of the object under the
                        // pointer.
                        if (!handled && objs != null && objs.length > 0) {
                            fireCursorChanged(targetObject.getId(), AnnDesignerType.EDIT, -1, false, false, lastPointerEvent, null);
                            handled = true;
                        }
                    } else {
                        // This branch also runs while an edit operation is in progress. Because
                        // handled is always set, the cursor is never restored during a drag or a
                        // draw.
                        AnnDrawDesigner drawDesigner = currentDesigner instanceof AnnDrawDesigner ? (AnnDrawDesigner)currentDesigner : null;
                        if (drawDesigner != null && drawDesigner.getTargetObject() != null) {
                            fireCursorChanged(drawDesigner.getFinalTargetObject().getId(), AnnDesignerType.DRAW, -1, false, false, lastPointerEvent, null);
                        }
                        handled = true;
                    }
                }
            } else if (hasMousePositionListeners) {
                if (objs != null && objs.length > 0) {
                    fireCursorChanged(objs[objs.length - 1].getId(), AnnDesignerType.NONE, -1, false, false, lastPointerEvent, null);
                    handled = true;
                }
            }

            if (hasToolTipListeners) {
                if (objs != null && objs.length > 0) {
                    AnnObject o = objs[objs.length - 1];
                    // The tooltip fires only when the hovered object changes and nothing is being
                    // drawn. hoverObject is updated even when the edit designer is busy and no
                    // tooltip fires, so that object gets no tooltip until the pointer leaves it.
                    if (o != hoverObject && !(currentDesigner instanceof AnnDrawDesigner)) {
                        if (editDesigner != null && editDesigner.getOperation() == AnnEditDesignerOperation.NONE)
                            fireToolTip(o);
                        hoverObject = o;
                    }
                } else {
                    // With nothing under the pointer, a null tooltip is sent on every move, not
                    // just once on leaving.
                    fireToolTip((AnnObject)null);
                    hoverObject = null;
                }
            }

            if (!handled && hasMousePositionListeners) {
                fireRestoreCursor();
            }
        }
    }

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

    public void onObjectModified(AnnObjectModifiedEvent e) {
        // Listeners receive a new event whose container is the current one, not the one on the
        // incoming event.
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
        pasteAt(LeadPointD.getEmpty());
    }

    public void pasteAt(LeadPointD offset) {
        AnnContainer c = getContainer();
        if (c == null)
            return;

        if (canPaste()) {
            AnnGetClipboardDataCallback getClipboardData = AnnAutomationManager.getPlatformCallbacks().getGetClipboardData();
            // Clipboard access belongs to the platform callback. Without one, pasting does
            // nothing. The format argument is the Class.toString form of the AnnObject class name.
            if (getClipboardData != null)
                getClipboardData.getClipboardData(this, offset, AnnObject.class.toString());
        }
    }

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
                    // A parser that lacks one of these features throws
                    // ParserConfigurationException. That is swallowed, and parsing goes ahead with
                    // the parser's defaults.
                    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                } catch (ParserConfigurationException ignored) {
                }

                Document doc = factory.newDocumentBuilder().parse(inputSource);
                // Matches every Object element at any depth, in document order.
                NodeList objectItems = doc.getElementsByTagName("Object");

                AnnObjectCollection copied = new AnnObjectCollection();
                AnnObject selectionObject = null;
                AnnObject deserializedObj = null;

                for (int i = 0; i < objectItems.getLength(); i++) {
                    Node node = objectItems.item(i);
                    deserializedObj = deserializeObject(doc, node);
                    if (deserializedObj != null) {
                        // A missing CopyPasteOffset reads as 0,0. The move is the paste offset
                        // minus the stored one, so an object stored at offset 10,10 and pasted at
                        // 50,30 moves by 40,20.
                        LeadPointD copyPasteOffset = AnnXmlHelper.readPointElement(doc, "CopyPasteOffset", node, new LeadPointD(0, 0));

                        // The "PASTE" prefix gives pasted objects a group name that differs from
                        // their source's, so a paste joins no group that already exists in the
                        // container.
                        if (!Utils.isNullOrEmpty(deserializedObj.getGroupName()))
                            deserializedObj.setGroupName("PASTE" + deserializedObj.getGroupName());

                        // An empty offset, as paste() passes, leaves each object at the position
                        // it was stored with.
                        if (!offset.isEmpty())
                            deserializedObj.translate(offset.getX() - copyPasteOffset.getX(), offset.getY() - copyPasteOffset.getY());

                        // Objects with id -1 skip the label template lookup.
                        if (deserializedObj.getId() != -1) {
                            AnnAutomationObject automationObj = getManager().findObjectById(deserializedObj.getId());
                            if (automationObj != null)
                                applyLabelTemplate(automationObj, deserializedObj);
                        }

                        copied.add(deserializedObj);
                    }
                }

                // Adding the children and ending the draw designer both happen within one
                // beginUndo/endUndo pair.
                internalOnBeforeObjectChanged(copied, AnnObjectChangedType.PASTE);
                beginUndo();

                for (AnnObject copy : copied)
                    c.getChildren().add(copy);
                endDrawDesigner(true, false);

                endUndo();

                // Several pasted objects are gathered into the container's selection object, which
                // is emptied and re-bounded first. A single pasted object is edited on its own.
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

                // Only the object from the last loop iteration is reported here, not the whole
                // pasted collection.
                internalOnAfterObjectChanged2(deserializedObj, AnnObjectChangedType.PASTE);
                if (selectionObject != null)
                    startEditDesigner(selectionObject, false, false, null);
            }
        } catch (Throwable ex) {
            // Any failure, including malformed XML, reaches the caller as a RasterException.
            throw RasterException.fromThrowable(ex);
        }
    }

    public void realizeAllRedactions() {
        AnnContainer c = getContainer();
        if (c == null)
            return;

        if (!canRealizeAllRedactions())
            return;

        AnnObjectCollection redactionObjects = new AnnObjectCollection();
        AnnRedactionObject redObj = null;
        // Collects redactions that cannot be restored, both top-level ones and those directly
        // inside a selection object.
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
        // Nothing is realized unless the before-change notification returns true.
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

    public void realizeRedaction() {
        AnnContainer c = getContainer();
        if (c == null)
            return;

        if (canRealizeRedaction()) {
            // Acts on the edit designer's current target, not on every redaction.
            realizeRedaction2(editDesigner.getTargetObject(), true);
            invalidate(LeadRectD.getEmpty());
        }
    }

    public void redo() {
        AnnContainer c = getContainer();
        if (!isContainerActive(c))
            return;

        // Read before the edit designer is ended below, so redo can restart editing on the same
        // object.
        AnnObject focusedObject = getCurrentEditObject();

        if (currentDesigner != null && currentDesigner instanceof AnnEditDesigner)
            endEditDesigner(true);

        for (AnnContainer container : containers) {
            if (container.getActiveLayer() != null)
                container.getActiveLayer().getChildren().clear();

            container.getSelectionObject().getSelectedObjects().clear();

            // The listener is attached only while redo rewrites the children, so those changes go
            // through objectsChangedListener. It is removed again before the next container.
            container.getChildren().addCollectionChangedListener(objectsChangedListener);
            // Each container's undo stack sits at that container's own index in _undoRedos. The
            // object returned by one container's redo is handed on to the next container's redo.
            focusedObject = _undoRedos.get(containers.indexOf(container)).redo(container.getChildren(), focusedObject);
            container.getChildren().removeCollectionChangedListener(objectsChangedListener);

            if (focusedObject != null)
                startEditDesigner(focusedObject, false, true, null);

            updateTotalObjectsInvalidRect(container);
        }
        // Both notifications fire once, after all containers, with the undo/redo change first.
        onUndoRedoChanged(LeadEvent.getEmpty(this));
        onAfterUndoRedo(LeadEvent.getEmpty(this));

        invalidate(LeadRectD.getEmpty());
    }

    /**
     * ArrayList.remove drops only the first match, so a listener added twice needs two removals.
     * Removing an absent listener does nothing.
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

}
