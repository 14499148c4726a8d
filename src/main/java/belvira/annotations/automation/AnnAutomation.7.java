package belvira.annotations.automation;
import java.util.ArrayList;
import java.util.HashMap;
import belvira.LeadEvent;
import belvira.LeadMatrix;
import belvira.LeadRectD;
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
import belvira.annotations.engine.AnnEditContentEvent;
import belvira.annotations.engine.AnnEditContentListener;
import belvira.annotations.engine.AnnEditTextEvent;
import belvira.annotations.engine.AnnEditTextListener;
import belvira.annotations.engine.AnnEncryptObject;
import belvira.annotations.engine.AnnEventListener;
import belvira.annotations.engine.AnnLabel;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnObjectCollection;
import belvira.annotations.engine.AnnObjectCollectionEvent;
import belvira.annotations.engine.AnnObjectCollectionListener;
import belvira.annotations.engine.AnnOperationType;
import belvira.annotations.engine.AnnPointerEvent;
import belvira.annotations.engine.AnnRedactionObject;
import belvira.annotations.engine.AnnRenderingEngine;
import belvira.annotations.engine.AnnSelectionObject;
import belvira.annotations.engine.AnnTextObject;
import belvira.annotations.engine.AnnToolTipEvent;
import belvira.annotations.engine.AnnUnlockEventListener;
import belvira.annotations.engine.AnnUserMode;
import belvira.annotations.engine.ExceptionHelper;
import belvira.annotations.engine.IAnnAutomationControl;
import belvira.annotations.engine.IAnnObjectRenderer;
import belvira.annotations.engine.Utils;

public class AnnAutomation {

	private IAnnAutomationControl automationControl;

	private AnnDrawDesigner drawDesigner;

	private AnnRunDesigner runDesigner;

	private AnnEditDesigner editDesigner;

	private AnnDesigner currentDesigner;

	private boolean designersAttached;

	private AnnContainer activeContainer;

	private boolean creatingObject = false;
	private boolean enabled = true;

	private AnnAutomationControlGetContainersCallback containersCallback = new AnnAutomationControlGetContainersCallback() {

		@Override
		public AnnContainerCollection getContainers() {
			return containers;
		}
	};

	private ArrayList<AnnUnlockEventListener> unlockEventListeners =
			new ArrayList<AnnUnlockEventListener>();

	private ArrayList<AnnEditTextListener> editTextListeners =
      new ArrayList<AnnEditTextListener>();

	private ArrayList<AnnEditContentListener> editContentListeners =
      new ArrayList<AnnEditContentListener>();

	private ArrayList<AnnEventListener> selectedObjectsChangedListeners =
      new ArrayList<AnnEventListener>();

	private ArrayList<AnnOnShowContextMenuListener> contextMenuListeners =
      new ArrayList<AnnOnShowContextMenuListener>();

	private ArrayList<AnnSetCursorListener> setCursorListeners =
      new ArrayList<AnnSetCursorListener>();

  private ArrayList<AnnToolTiptListener> toolTipListeners =
      new ArrayList<AnnToolTiptListener>();

	private AnnObjectCollectionListener objectCollectionListener = new AnnObjectCollectionListener() {

		@Override
		public void onObjectCollection(AnnObjectCollectionEvent e) {
			detachObject(e.getObject());
		}
	};

	private AnnEventListener refreshListener = new AnnEventListener() {

		@Override
		public void onAnnEvent(LeadEvent e) {
			if (activeContainer == null) return;

			updateResolutions(activeContainer, -1);
		}
	};

	private AnnEventListener refreshAllListener = new AnnEventListener() {

		@Override
		public void onAnnEvent(LeadEvent e) {
			refreshContainers();
		}
	};

	private boolean autoRefresh = true;

	private AnnEditContentListener editContentListener =
			new AnnEditContentListener() {

		@Override
		public void onEditContent(AnnEditContentEvent e) {
			fireEditContent(e);
		}
	};

  private AnnEditTextListener editTextListener =
      new AnnEditTextListener() {

    @Override
    public void onEditText(AnnEditTextEvent e) {
      fireEditText(e);
    }
  };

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

		// The after-change notification is sent whether or not the before-change handler accepted
		// the change.
		if (notify)
			invokeAfterObjectChanged(objs,
					AnnObjectChangedType.REALIZE_REDACTION);

		return ret;
	}

	private void detachControl(boolean fullDetach) {
		if (automationControl == null)
			return;

		// Only a full detach cancels the running designers before the listeners are unhooked.
		if (fullDetach)
			cancel();

		AnnContainer ctnrUnused = activeContainer;

		if (ctnrUnused != null) {
			ctnrUnused.removeObjectAddedListener(objectAddedListener);
			ctnrUnused.removeObjectRemovedListener(objectCollectionListener);
		}

		// Clearing the callback stops the control from reaching this automation's containers after
		// detaching.
		automationControl.setAutomationGetContainersCallback(null);
		automationControl.removeAutomationSizeChangedListener(refreshListener);
		automationControl.removeAutomationTransformChangedListener(transformListener);
		automationControl.removeAutomationUseDpiChangedListener(refreshAllListener);
		automationControl.removeAutomationTouchListener(pointerListener);
	}

  private boolean notifyObjectsChanged(AnnObjectCollection affectedObjects, AnnObjectChangedType type) {
    if (this.getContainer() == null)
      return true;

    // A null or empty collection sends no notifications.
    if ((affectedObjects == null) || (affectedObjects.size() <= 0)) return true;

    notifyObjectChanged(affectedObjects, type);

    // A designer draw is reported to modified listeners as ADDED.
    if (type == AnnObjectChangedType.ADDED ||
        type == AnnObjectChangedType.DESIGNER_DRAW)
      invokeObjectModified(affectedObjects, AnnObjectChangedType.ADDED);

    AnnAfterObjectChangedEvent e =
        new AnnAfterObjectChangedEvent(this, affectedObjects, type, currentDesigner);

    onAfterObjectChanged(e);

    // Returns false only when an after-changed handler cancelled. No container or no affected
    // objects counts as success.
    return !e.getCancel();
  }
	private boolean showContextMenu2() {
		if (getContainer() == null)
			return false;

		boolean retVal = false;

		// Returns true only when the menu can be shown and at least one listener exists to receive
		// it.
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

	private boolean isContainerDesignable(AnnContainer container) {
		return container != null && container.isEnabled() && container.isVisible()
				&& container.getUserMode() == AnnUserMode.DESIGN;
	}

	private boolean showContextMenuWithoutDesigner() {
		boolean retVal = false;

		if (getContainer() == null)
			return false;

		// Only applies when no draw designer is active. Listeners receive a null automation
		// object.
		if (drawDesigner == null && contextMenuListeners != null) {
			endDesigner();

			for (AnnOnShowContextMenuListener listener : contextMenuListeners)
				listener.onShowContextMenu(new AnnAutomationEvent(this, null));

			retVal = true;
		}

		return retVal;
	}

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

	private void cancelActiveDesigners(boolean cancel) {
		AnnContainer container = getContainer();

		if (container == null)
			return;

		boolean changed = false;

		// Local copies are taken because the end methods set the fields to null. Designers are
		// ended in the order draw, edit, run.
		AnnDrawDesigner drawDesigner = this.drawDesigner;
		if (drawDesigner != null) {
			// Only the draw designer gets an explicit cancel here. The edit and run designers are
			// always ended with cancel set to true.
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

		// The whole surface is invalidated, using an empty rectangle, only when some designer or
		// selection state was actually ended.
		if (changed)
			invalidate(LeadRectD.getEmpty());
	}

	private boolean isContainerActive(AnnContainer container) {
		return container != null && container.isVisible() && container.isEnabled();
	}

	private void endRunDesigner(boolean cancel) {
		// The designer is cancelled before its listener is removed and before end() is called.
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
		// The setter is skipped when the control is already bound to this automation.
		if (control != null && control.getAutomationObject() != automation)
			control.setAutomationObject(automation);
	}

	private void setControlContainerIndex(IAnnAutomationControl control,
			int index) {
		if (control != null)
			control.setAutomationContainerIndex(index);
	}

	private double getRotationAngle(LeadMatrix value) {
		// Rotation in degrees, in the range -180 to 180. For example, M11 = 0 and M21 = 1 give 90.
		return (Math.atan2(value.getM21(), value.getM11()) * 180.0 / Math.PI);
	}

	private void attachControl(IAnnAutomationControl control) {
		if (control == null) {
			ExceptionHelper.argumentNullException("automationControl");
		}

		// A previous control is detached without cancelling its designers; only a full detach
		// cancels.
		if (automationControl != null)
			detachControl(false);

		automationControl = control;

		if (control != null) {
			setControlAutomationObject(control, this);

			Utils.setRenderingEngine(automationControl, resolveRenderingEngine());
		}

		updateResolutions(activeContainer, -1);

		// activeContainer must already be set, because it is dereferenced here before any null
		// check.
		activeContainer.addObjectAddedListener(objectAddedListener);
		activeContainer.addObjectRemovedListener(objectCollectionListener);

		// The containers callback is installed before automationAttach, so the control can query
		// containers while it attaches.
		automationControl.setAutomationGetContainersCallback(containersCallback);
		automationControl.automationAttach(activeContainer);

		automationControl.addAutomationSizeChangedListener(refreshListener);
		automationControl.addAutomationTransformChangedListener(transformListener);
		automationControl.addAutomationUseDpiChangedListener(refreshAllListener);
		automationControl.addAutomationTouchListener(pointerListener);

		attachObject(activeContainer.getSelectionObject());

		AnnContainer container = activeContainer;

		if (container != null) {
			// The mapper transform is synced last, after the control's listeners are in place.
			container.getMapper()
					.updateTransform(automationControl.getAutomationTransform());

		}
	}

	private void updateResolutions(AnnContainer container, int index) {
		// The container index is set only for the duration of this mapping and is always reset to
		// -1 afterwards.
		setControlContainerIndex(automationControl, index);

		boolean useDpi = automationControl.getAutomationUseDpi();
		double xResolution = automationControl.getAutomationXResolution();
		double yResolution = automationControl.getAutomationYResolution();
		// When DPI is not used, the DPI passed to the mapper equals the resolution.
		double xDpi = xResolution;
		double yDpi = yResolution;

		if (useDpi) {
			xDpi = automationControl.getAutomationDpiX();
			yDpi = automationControl.getAutomationDpiY();
		}

		container.getMapper().mapResolutions(xResolution, yResolution, xDpi, yDpi);
		setControlContainerIndex(automationControl, -1);
	}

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
        // The rectangle stays empty unless the rendering engine has a renderer registered for the
        // object's id.
        if (renderers != null && renderers.containsKey(obj.getId()))
          objRenderer = renderers.get(obj.getId());
      }

      if (objRenderer != null)
        ret = obj.getInvalidateRect(container.getMapper(), objRenderer);
    }

    return ret;
  }

	private boolean refreshSelection() {
		AnnContainer container = getContainer();

		if ((container != null) && container.getSelectionObject() != null &&
				container.getSelectionObject().getSelectedObjects().size() > 0) {
			designersAttached = false;
			return true;
		}

		return false;
	}

  private void createDrawDesigner(int id) {
    AnnAutomationObject autoObj = getManager().findObjectById(id);
    AnnContainer container = getContainer();
    if ((container == null) || !container.isVisible() || !container.isEnabled() ||
        (autoObj == null) || (autoObj.getDrawDesignerType() == null)) return;

    // This is set before the permission and before-change checks, so it stays true even when one
    // of them returns early. applyLabelTemplate only labels objects while this is true.
    creatingObject = true;

    AnnObject obj = container.getSelectionObject();

    // An id of -1 draws with the container's selection object itself. Any other id draws a clone,
    // so the automation object's template is never changed by drawing.
    if (id != -1) {
      if (autoObj.getObjectTemplate() instanceof AnnObject) {
        AnnObject template = autoObj.getObjectTemplate();
        obj = template.clone();
      }
      else
        obj = null;
      obj.setId(id);
    }

    if (!AnnAutomation.isUserInRole(AnnOperationType.CREATE_OBJECTS, obj, getContainer()))
      return;

    AnnObjectCollection objs = new AnnObjectCollection();
    objs.add(obj);

    if (!internalOnBeforeObjectChanged(objs, AnnObjectChangedType.DESIGNER_DRAW))
      return;

    // Drawing with the selection object opens no undo group.
    if (!(obj instanceof AnnSelectionObject))
      beginUndo();

    drawDesigner = (AnnDrawDesigner)AnnActivator.createInstance(
        autoObj.getDrawDesignerType(), automationControl, container, obj);

    drawDesigner.setSnapToGridOptions(getManager().getSnapToGridOptions());
    currentDesigner = drawDesigner;
    drawDesigner.setRestrictDesigners(getManager().getRestrictDesigners());

    drawDesigner.addDrawDesignerListener(drawDesignerListener);

    // The cursor is updated before the designer starts.
    fireCursorChanged(autoObj.getId(), AnnDesignerType.DRAW, -1, false, false, null, null);
    drawDesigner.start();
    onCurrentDesignerChanged(LeadEvent.getEmpty(this));
  }

	private void fireEditContent(AnnEditContentEvent e) {
		for (AnnEditContentListener listener : editContentListeners) {
			listener.onEditContent(e);
			// The same event is passed to every listener, and cancel is checked after each one.
			// With N listeners that leave it uncancelled, the modified and after-changed
			// notifications are sent N times.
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

	private void applyLabelTemplate(AnnAutomationObject autoObj,
			AnnObject newObj) {
		if (!creatingObject)
			return;

		String template = autoObj.getLabelTemplate();

		// Nothing is labelled unless the template is non-empty and the object already has an
		// "AnnObjectName" label.
		if (Utils.isNullOrEmpty(template)
				|| !newObj.getLabels().containsKey("AnnObjectName"))
			return;

		AnnLabel label = (AnnLabel) newObj.getLabels()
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

	private boolean endEditDesigner(boolean cancel) {
		// Returns false when there was no edit designer to end.
		if (editDesigner == null)
			return false;

		// The modified notification and undo cancellation only happen if the designer had started.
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

		// Selection-changed listeners are only notified while the automation is enabled.
		if (enabled)
			for(AnnEventListener listener : selectedObjectsChangedListeners)
				listener.onAnnEvent(LeadEvent.getEmpty(this));

		return true;
	}

  private void fireEditText(AnnEditTextEvent e) {
    for (AnnEditTextListener listener : editTextListeners) {
      listener.onEditText(e);
      // Same rule as fireEditContent: one modified/after-changed pair per listener that leaves the
      // event uncancelled.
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

  private void fireToolTip(AnnObject obj)
  {
    // Tooltips fire only when listeners exist and the manager enables tooltips.
    if ((toolTipListeners != null) && (toolTipListeners.size() > 0) &&
        (getManager().getEnableToolTip()))
    {
      // A null object still notifies listeners, with an empty rectangle.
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

	private void endDrawDesigner(boolean cancel, boolean forceRefresh) {
		if (drawDesigner != null) {
			// The listener is removed before end() is called, so ending does not notify this
			// automation.
			drawDesigner.removeDrawDesignerListener(drawDesignerListener);

			if (drawDesigner.hasStarted()) {
				drawDesigner.end();

				AnnObject createdObj =
						drawDesigner.getFinalTargetObject();

				// Post-draw editing only follows a finished drawing: no forced refresh, an id
				// other than -1 (the selection rubber band) and at least one point.
				if (!forceRefresh && activeContainer != null
						&& createdObj.getId() != -1
						&& createdObj.getPoints().size() > 0) {
					// currentDesigner is cleared before content or text editing is fired, so
					// handlers don't see the draw designer as current.
					if (currentDesigner instanceof AnnDrawDesigner)
						currentDesigner = null;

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

			drawDesigner = null;
			if (currentDesigner instanceof AnnDrawDesigner) {
				currentDesigner = null;
			}

			this.fireRestoreCursor();
		}
	}

  private boolean startEditDesigner(AnnObject obj, boolean screenCoordinates, boolean cancelStart,
                                   Object mouseArgs)
  {
    AnnContainer container = getContainer();
    // Editing requires a visible, enabled container in design mode, and the user must have the
    // edit role for the object.
    if (!isContainerActive(container) || !AnnAutomation.isUserInRole(
        AnnOperationType.EDIT_OBJECTS, obj, getContainer())
        || (container.getUserMode() != AnnUserMode.DESIGN))
      return false;

    boolean retVal = false;

    if (screenCoordinates && currentDesigner != null) {
      boolean canEditDraw = currentDesigner instanceof AnnEditDesigner;
    }

    // An active edit designer is ended first, unless it is the selection editor. The current
    // object id then goes back to its default.
    if (currentDesigner != null && currentDesigner instanceof AnnEditDesigner &&
        !(currentDesigner instanceof AnnSelectionEditDesigner)) {
      endEditDesigner(cancelStart);

      int currentObjectId = this.getDefaultCurrentObjectId();

      if (getManager().getCurrentObjectId() != currentObjectId)
        getManager().setCurrentObjectId(currentObjectId);
    }

    AnnAutomationObject autoObj = getManager().findObject(obj);

    AnnSelectionObject selObj = container.getSelectionObject();
    if (obj != selObj) {
      // Editing a different object first empties and resets the selection.
      selObj.getSelectedObjects().clear();
      selObj.setSelected(false);
      selObj.setRect(LeadRectD.getEmpty());
      selObj.adjustBounds();

      // Objects sharing a group name are selected together
      if (!Utils.isNullOrEmpty(obj.getGroupName())) {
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

    // No designer is created, and false is returned, when the object has no automation object or
    // no edit designer type.
    if (autoObj != null && autoObj.getEditDesignerType() != null) {
      editDesigner = (AnnEditDesigner) AnnActivator.createInstance(
          autoObj.getEditDesignerType(), automationControl, container, obj);
      // Content and text listeners are attached before start(). The edit listener is attached only
      // after start() and the selection-changed notification.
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

      editDesigner.setShowThumbs(getManager().getShowThumbs());
      editDesigner.setRestrictDesigners(getManager().getRestrictDesigners());
      editDesigner.setSnapToGridOptions(getManager().getSnapToGridOptions());
      editDesigner.setThumbsHitTestBuffer(getManager().getThumbsHitTestBuffer());

      editDesigner.setMaintainAspectRatio(getManager().getMaintainAspectRatio());
      editDesigner.setUseRotateThumbs(autoObj.getUseRotateThumbs());

      editDesigner.getUseRotateThumbs();
      editDesigner.start();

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
}
