package belvira.annotations.automation;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import belvira.LeadCollection;
import belvira.LeadEvent;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.RasterException;
import belvira.annotations.designers.AnnDesigner;
import belvira.annotations.designers.AnnDrawDesigner;
import belvira.annotations.designers.AnnEditDesigner;
import belvira.annotations.designers.AnnRunDesigner;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnContainerCollection;
import belvira.annotations.engine.AnnEventListener;
import belvira.annotations.engine.AnnFixedStateOperations;
import belvira.annotations.engine.AnnLayer;
import belvira.annotations.engine.AnnLayerCollection;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnObjectCollection;
import belvira.annotations.engine.AnnOperationType;
import belvira.annotations.engine.AnnRedactionObject;
import belvira.annotations.engine.AnnRubberStampObject;
import belvira.annotations.engine.AnnRubberStampType;
import belvira.annotations.engine.AnnSelectionObject;
import belvira.annotations.engine.AnnSerializeOptions;
import belvira.annotations.engine.AnnUnlockEventListener;
import belvira.annotations.engine.AnnUserMode;
import belvira.annotations.engine.AnnXmlHelper;
import belvira.annotations.engine.ExceptionHelper;
import belvira.annotations.engine.IAnnAutomationControl;
import belvira.annotations.engine.IAnnObjectRenderer;
import belvira.annotations.engine.Utils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AnnAutomation {
   /**
    * Returns true as soon as one redaction can still be realized, meaning canRestore() is false,
    * either directly in the container or inside a selection. An empty container, no control, or a
    * provider that cannot both read and write gives false.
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

   public boolean canRealizeRedaction() {
      AnnContainer container = getContainer();
      if (!isContainerDesignable(container)) {
         return false;
      }

      IAnnAutomationControl control = automationControl;
      // Realizing needs an edit designer whose target is an unlocked redaction that has not been
      // realized (canRestore() false), plus the REALIZE_REDACT role.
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

   public boolean canRedo() {
      AnnContainer container = getContainer();
      if (!isContainerDesignable(container)) {
         return false;
      }

      return _undoRedo.canRedo();
   }

   public boolean canResetRotatePoints() {
      AnnContainer container = getContainer();
      if (!isContainerDesignable(container)) {
         return false;
      }
      // Resetting rotate points needs an unlocked target that can rotate while rotate thumbs are
      // in use.
      if (currentDesigner != null && currentDesigner instanceof AnnEditDesigner) {
         return !isObjectLocked(editDesigner.getTargetObject()) && editDesigner.getTargetObject().canRotate() && editDesigner.getUseRotateThumbs();
      }
      return false;
   }

   /**
    * Mirror of canRealizeAllRedactions: true on the first direct or selected redaction whose
    * canRestore() is true.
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

   public boolean canRestoreRedaction() {
      AnnContainer container = getContainer();
      if (!isContainerDesignable(container)) {
         return false;
      }

      IAnnAutomationControl control = automationControl;
      // The instanceof test in the condition ensures the cast below never yields null.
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
    * Unlike the other checks, this one does not require a designable container: a container and a
    * control are enough.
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
    * True only when the active layer has siblings and is not already first (index 0).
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
    * Same as canSendLayerToBack, except it tests index != 0 rather than > 0.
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

   public boolean canSendToBack() {
      AnnContainer container = getContainer();
      if (!isContainerDesignable(container)) {
         return false;
      }

      // Order is checked inside the object's layer when it has one, otherwise among the
      // container's children. With one sibling or fewer, the answer is false.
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

   public boolean canShowObjectContextMenu() {
      AnnContainer container = getContainer();
      if (!isContainerDesignable(container)) {
         return false;
      }

      // No context menu appears while a draw designer exists, even if an edit designer is current.
      if (drawDesigner != null) {
         return false;
      }

      return currentDesigner != null && currentDesigner instanceof AnnEditDesigner;
 
   }

   public boolean canShowObjectProperties() {
      AnnContainer container = getContainer();
      if (!isContainerDesignable(container)) {
         return false;
      }

      return currentDesigner != null && currentDesigner instanceof AnnEditDesigner && !isObjectLocked(editDesigner.getTargetObject());
   }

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

   public boolean canUndo() {
      AnnContainer container = getContainer();
      if (!isContainerDesignable(container)) {
         return false;
      }

      return _undoRedo.canUndo();
   }

   /**
    * Needs DESIGN mode and at least two selected objects. The first must have a non-empty group
    * name, and every other object must match it under Utils.compare with its flag true. A single
    * selected object never qualifies.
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
    * For a selection, only the first locked member decides: its role check is returned without
    * looking at the rest.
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
 
   public void cancel() {
      cancelActiveDesigners(true);
   }

   /**
    * Every container has its own UndoRedo, found by the container's index in containers.
    * _undoRedos must therefore stay parallel to containers, or the wrong history is cancelled.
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
    * Writes the edit target to the clipboard as XML, using AnnObject.class.toString() as the
    * format name. Without a clipboard callback, nothing is copied and no error is raised.
    */
   public void copy() {
      AnnContainer container = getContainer();
      if (container == null) {
         return;
      }

      if (canCopy()) {
         try {
            AnnObject obj = ((AnnEditDesigner)(currentDesigner instanceof AnnEditDesigner ? currentDesigner : null)).getTargetObject().clone();
            String formatCF = AnnObject.class.toString();

            DocumentBuilderFactory  documentFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = documentFactory.newDocumentBuilder();
            Document document = documentBuilder.newDocument();
            Element root = document.createElement("Objects");
            document.appendChild(root);

            // A selection is clone-checked, but the objects serialized are the container's
            // currently selected objects. Each one records the same CopyPasteOffset, the top-left
            // of the selection bounds, so a paste can keep their relative layout.
            AnnSelectionObject selectionObj = obj instanceof AnnSelectionObject ? (AnnSelectionObject)obj : null;
            LeadPointD leftTopObject = new LeadPointD(obj.getBounds().getX(), obj.getBounds().getY());

            if (selectionObj != null) {
               for (AnnObject automationObject : container.getSelectionObject().getSelectedObjects()) {
                  Element objElement = document.createElement("Object");
                  AnnSerializeOptions options = new AnnSerializeOptions();
                  automationObject.serialize(options, objElement, document);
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
            // Any failure while building or writing the XML reaches the caller as a
            // RasterException.
            throw RasterException.fromThrowable(e);
         }
      }
   }

   /**
    * Only the default object id -1 can keep createDraw true. Any other id means an inactive
    * designer is cancelled first, when the manager asks for that, before a draw designer is
    * created.
    */
   public void currentObjectChanged() {
      AnnContainer container = getContainer();
      if (container == null) {
         return;
      }

      if (container.isEnabled()) {
         boolean createDraw = true;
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

         if (shouldEndEditDesignerBeforeDraw()) {
            if (active) {
               if (getManager().getCancelInactiveDesigners()) {
                  if (!createDraw) {
                     cancel();
                  }
               }
            }
         }

         // No draw designer is created while the current id equals the default current id.
         if (getManager().getCurrentObjectId() != getDefaultCurrentObjectId()) {
            createDrawDesigner(getManager().getCurrentObjectId());
         }

      }
   }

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
    * With recursive set, the layer's objects that are in the active container are detached and
    * removed from it, child layers are deleted the same way, and then the layer leaves its parent.
    */
   public void deleteLayer(AnnLayer layer, boolean recursive) {
      if (layer == null)
         ExceptionHelper.argumentNullException("layer");

      AnnObjectCollection layerObjects = layer.getChildren();
      AnnLayerCollection layerLayers = layer.getLayers();
      AnnLayer parentLayer = layer.getParent();

      if (recursive) {
         AnnObjectCollection allObjects = activeContainer.getChildren();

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
            for (AnnLayer layerChild : l) {
               deleteLayer(layerChild, recursive);
            }
         }

         if (parentLayer != null) {
            parentLayer.getLayers().remove(layer);
         }
      }

      // A nested layer hands its objects to the parent layer, skipping duplicates. Child layers
      // are moved up only inside the same branch, so they move only when the layer had objects.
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
            for (AnnObject obj : layerObjects)
               obj.setLayer(null);
         }

         // A top-level layer is removed from the container only while the container is enabled.
         // Its objects have already lost their layer either way.
         AnnContainer container = getContainer();
         if (container != null && container.isEnabled()) {
            container.getLayers().remove(layer);
         }
      }
   }

   /**
    * Locked objects inside a selection are left out, but a single non-selection target is always
    * added. The before-change handlers may veto the whole delete.
    */
   public void deleteSelectedObjects() {
      AnnContainer container = getContainer();
      if (container == null) {
         return;
      }

      if (canDeleteObjects()) {
         beginUndo();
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
            // The edit designer is ended before any object is removed so that it no longer points
            // at a deleted target.
            endEditDesigner(false);
            onCurrentDesignerChanged(LeadEvent.getEmpty(this));
            if (objectList.size() > 0) {
               LeadRectD rcUnion = LeadRectD.getEmpty();

               for (int i = 0; i < objectList.size(); i++) {
                  obj = objectList.get(i);

                  // Each invalidate rectangle is taken before the object leaves the container,
                  // while it can still be mapped. A single invalidate then covers the union.
                  rcUnion = LeadRectD.unionRects(rcUnion, obj.getInvalidateRect(container.getMapper(), renderer));

                  // A selection object is flattened before it is removed
                  selectionObj = obj instanceof AnnSelectionObject ? (AnnSelectionObject)obj : null;
                  if (selectionObj != null) {
                     // A selection object is flattened first so that its members are handled
                     // before the selection itself is removed.
                     flattenSelection(container, selectionObj);
                  }

                  container.getChildren().remove(obj);
                  if (container.getSelectionObject() != null) {
                     if (container.getSelectionObject().getSelectedObjects().contains(obj)) {
                        container.getSelectionObject().getSelectedObjects().remove(obj);
                     }
                  }
               }
               invalidate(rcUnion);
            }
            endUndo();

            // After-change handlers run only once the undo step is committed.
            invokeAfterObjectChanged(objectList, AnnObjectChangedType.DELETED);
         }
      }
   }

   public void detach() {
      detachControl(true);
   }

   public void endDesigner() {
      cancelActiveDesigners(false);
   }

   /**
    * Commits the pending undo step of every container, not only the active one, using the same
    * index pairing as cancelUndo, then raises the undo/redo change event.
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
    * Mirrors the target about its own centre: scale -1 on x for horizontal, -1 on y otherwise. For
    * bounds left 10 and width 40, the axis is x = 30, so 10 maps to 50.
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
            newObj.scale(horizontal ? -1 : 1, horizontal ? 1 : -1, new LeadPointD(newObj.getBounds().getLeft() + newObj.getBounds().getWidth() / 2, newObj.getBounds().getTop() + newObj.getBounds().getHeight() / 2));
            endUndo();
            // Both the designer and the control are invalidated with an empty rectangle after the
            // undo step has been committed.
            d.invalidate(LeadRectD.getEmpty());
            automationControl.automationInvalidate(LeadRectD.getEmpty());

            internalOnAfterObjectChanged2(newObj, type);
         }
      }
   }

   /**
    * Reports false whenever there is no container, whatever the active flag holds.
    */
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

   /**
    * Same field as getActiveContainer; there is no separate current container.
    */
   public AnnContainer getContainer() { 
      return activeContainer; 
   }

   /**
    * Returns an empty rectangle for a hidden container or one with an empty size, so callers
    * redraw nothing.
    */
   public LeadRectD getContainerInvalidRect(AnnContainer container, boolean includeTotalObject) {
      if (container == null) {
         ExceptionHelper.argumentNullException("container");
      }

      if (!container.isVisible()) {
         return LeadRectD.getEmpty();
      }

      if (container.getSize().isEmpty()) {
         return LeadRectD.getEmpty();
      }

     
      // Corners are listed in drawing order (top-left, top-right, bottom-right, bottom-left) so
      // that all four can be mapped when the view is rotated.
      LeadPointD[] p = { container.getBounds().getTopLeft(), container.getBounds().getTopRight(), container.getBounds().getBottomRight(), container.getBounds().getBottomLeft() };

      LeadRectD rcInvalidate = container.getMapper().rectFromContainerCoordinates(container.getBounds(), AnnFixedStateOperations.NONE.getValue());

      // Under rotation the mapped bounds rectangle does not cover the rotated corners. Each mapped
      // corner outside it is unioned in, so the result is the axis-aligned box around the rotated
      // container.
      if (!container.getMapper().getRotateTransform().isIdentity()) {
         p = container.getMapper().pointsFromContainerCoordinates(p, AnnFixedStateOperations.NONE.getValue());
         int l = p.length;
         for (int i = 0; i < l; i++) {
            if (!rcInvalidate.containsPoint(p[i])) {
               rcInvalidate = LeadRectD.union(rcInvalidate, p[i]);
            }
         }
      }

      // Half the mapped stroke thickness is added on every side because the stroke is centred on
      // the edge. For example, a mapped thickness of 4 inflates the rectangle by 2 in each
      // direction.
      if (container.getStroke() != null) {
         double scaledThickness = container.getMapper().strokeFromContainerCoordinates(container.getStroke(), AnnFixedStateOperations.STROKE_WIDTH.getValue()).getStrokeThickness().getValue() / 2;
         rcInvalidate.inflate(scaledThickness, scaledThickness);
      }

      // With includeTotalObject, the area of all objects is unioned in as well. A clone is passed
      // so the container's own rectangle is not the one being combined.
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

   private IAnnAutomationControl automationControl;
   private AnnDrawDesigner drawDesigner;
   private AnnRunDesigner runDesigner;
   private AnnEditDesigner editDesigner;
   private AnnDesigner currentDesigner;

   public UndoRedo _undoRedo;
   /**
    * Kept parallel to containers: entry i holds the undo history for containers.get(i).
    */
   public List<UndoRedo> _undoRedos;

   private AnnAutomationManager manager;
   private boolean active;
   private AnnContainer activeContainer;
   private boolean enabled = true;
   private AnnContainerCollection containers = new AnnContainerCollection();
   private ArrayList<AnnUnlockEventListener> unlockEventListeners = new ArrayList<AnnUnlockEventListener>();
   private ArrayList<AnnEventListener> eventListeners = new ArrayList<AnnEventListener>();
   private ArrayList<AnnEventListener> restoreCursorListeners = new ArrayList<AnnEventListener>();
   private ArrayList<AnnToolTiptListener> toolTipListeners = new ArrayList<AnnToolTiptListener>();
}
