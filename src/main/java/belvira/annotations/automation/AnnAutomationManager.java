package belvira.annotations.automation;

import java.util.ArrayList;
import java.util.Iterator;

import belvira.LeadEvent;
import belvira.LeadRectD;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterSupport;
import belvira.RasterSupportType;
import belvira.annotations.designers.AnnCrossProductDrawDesigner;
import belvira.annotations.designers.AnnCrossProductEditDesigner;
import belvira.annotations.designers.AnnDesigner;
import belvira.annotations.designers.AnnEditDesigner;
import belvira.annotations.designers.AnnFreehandDrawDesigner;
import belvira.annotations.designers.AnnLineDrawDesigner;
import belvira.annotations.designers.AnnPointDrawDesigner;
import belvira.annotations.designers.AnnPointEditDesigner;
import belvira.annotations.designers.AnnPolylineDrawDesigner;
import belvira.annotations.designers.AnnPolylineEditDesigner;
import belvira.annotations.designers.AnnProtractorDrawDesigner;
import belvira.annotations.designers.AnnRectangleDrawDesigner;
import belvira.annotations.designers.AnnRectangleEditDesigner;
import belvira.annotations.designers.AnnRunDesigner;
import belvira.annotations.designers.AnnSelectionEditDesigner;
import belvira.annotations.designers.AnnStickyNoteDrawDesigner;
import belvira.annotations.designers.AnnTextEditDesigner;
import belvira.annotations.designers.AnnTextPointerDrawDesigner;
import belvira.annotations.designers.AnnTextPointerEditDesigner;
import belvira.annotations.designers.AnnTextReviewDrawDesigner;
import belvira.annotations.designers.AnnTextReviewEditDesigner;
import belvira.annotations.designers.AnnTextRollupRunDesigner;
import belvira.annotations.engine.AnnAudioObject;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnCrossProductObject;
import belvira.annotations.engine.AnnCurveObject;
import belvira.annotations.engine.AnnEllipseObject;
import belvira.annotations.engine.AnnEncryptObject;
import belvira.annotations.engine.AnnEventListener;
import belvira.annotations.engine.AnnFixedStateOperations;
import belvira.annotations.engine.AnnFreehandHotspotObject;
import belvira.annotations.engine.AnnGroupsRoles;
import belvira.annotations.engine.AnnHiliteObject;
import belvira.annotations.engine.AnnHitTestBehavior;
import belvira.annotations.engine.AnnHotspotObject;
import belvira.annotations.engine.AnnImageObject;
import belvira.annotations.engine.AnnKeys;
import belvira.annotations.engine.AnnMediaObject;
import belvira.annotations.engine.AnnNoteObject;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnPointObject;
import belvira.annotations.engine.AnnPolyRulerObject;
import belvira.annotations.engine.AnnPolylineObject;
import belvira.annotations.engine.AnnProtractorObject;
import belvira.annotations.engine.AnnRectangleObject;
import belvira.annotations.engine.AnnRedactionObject;
import belvira.annotations.engine.AnnRenderingEngine;
import belvira.annotations.engine.AnnResources;
import belvira.annotations.engine.AnnRubberStampObject;
import belvira.annotations.engine.AnnRubberStampType;
import belvira.annotations.engine.AnnSelectionObject;
import belvira.annotations.engine.AnnSnapToGridOptions;
import belvira.annotations.engine.AnnSolidColorBrush;
import belvira.annotations.engine.AnnStampObject;
import belvira.annotations.engine.AnnStickyNoteObject;
import belvira.annotations.engine.AnnStrokeAlignment;
import belvira.annotations.engine.AnnTextHiliteObject;
import belvira.annotations.engine.AnnTextObject;
import belvira.annotations.engine.AnnTextPointerObject;
import belvira.annotations.engine.AnnTextRedactionObject;
import belvira.annotations.engine.AnnTextRollupObject;
import belvira.annotations.engine.AnnTextStrikeoutObject;
import belvira.annotations.engine.AnnTextUnderlineObject;
import belvira.annotations.engine.AnnUserMode;
import belvira.annotations.engine.ExceptionHelper;
import belvira.annotations.engine.Utils;

/**
 * Contains a collection of AnnAutomation object that link the objects to their controls.
 */
public class AnnAutomationManager {
   
   // Private Fields
   private int currentObjectId = -1000;
   private ArrayList<AnnEventListener> currentObjectIdChangedListeners;
   private AnnRubberStampType currentRubberStampType;
   private ArrayList<AnnEventListener> currentRubberStampTypeChangedListeners;
   private boolean editContentAfterDraw;
   private boolean editObjectAfterDraw = true;
   private boolean editTextAfterDraw;
   private boolean enableObjectsAlignment;
   private boolean endDrawWhenLostFocus = true;
   private String redactionRealizePassword = "";
   private AnnHitTestBehavior hitTestBehavior;
   private AnnResources resources;
   private AnnRenderingEngine renderingEngine;
   private boolean restrictDesigners;
   private boolean useRotateThumbs;
   private AnnUserMode userMode;
   private ArrayList<AnnEventListener> userModeChangedListeners;
   private boolean usePDFMode;
   private AnnKeys rotateModifierKey;
   private boolean fontRelativeToImageDpi;
   private boolean enableToolTip;
   private boolean endEditDesignerBeforeDraw;
   private boolean maintainAspectRatio;
   private boolean enableDeselectObject;
   private int thumbsHitTestBuffer;
   private int thumbsGap;
   private boolean cancelInactiveDesigners;
   private AnnGroupsRoles groupsRoles;
   private boolean enablePartialDrop;
   private int runHitTestBuffer;

   private AnnKeys extendedModeModifierKey;
   private AnnKeys multiSelectModifierKey;
   private AnnSnapToGridOptions snapToGridOptions;
   private boolean deselectOnDown;
   private boolean enableThumbsSelection;

   public boolean getEnableThumbsSelection() {
      return enableThumbsSelection;
   }

   public void setEnableThumbsSelection(boolean value) {
      enableThumbsSelection = value;
   }
   
   private boolean showThumbs;
      
   // Static Fields
   
   private static AnnPlatformCallbacks platformCallbacks;

   /**
    * Static reentrancy guard for setCurrentObjectId. Because it is static, it spans all
    * AnnAutomationManager instances.
    */
   private static boolean currentObjectChanging;
   
   private AnnAutomations automations;   
   private AnnAutomationObjects objects;
      
   
   static{
      // One callbacks instance is shared by all managers for the life of the class.
      platformCallbacks = new AnnPlatformCallbacks();
   }
   
   /**
    * Creates a new instance of the AnnAutomationManager class.
    */
   public AnnAutomationManager(){     
      // The license check runs before any field is initialised, so a locked Annotations feature
      // leaves no partly built manager.
      if (RasterSupport.isLocked(RasterSupportType.ANNOTATIONS))
            throw new RasterException(RasterExceptionCode.ANNOTATIONS_NOT_ENABLED);
         
      
      // Listener lists are created here and never replaced, so the add and remove methods can use
      // them without null checks.
      currentObjectIdChangedListeners = new ArrayList<AnnEventListener>();
      
      automations = new AnnAutomations();
      objects = new AnnAutomationObjects();
      // A new manager starts in DESIGN mode with no automation objects registered. Call
      // createDefaultObjects or loadPackage to populate it.
      userMode = AnnUserMode.DESIGN;
      useRotateThumbs = true;
      editContentAfterDraw = false;
      editTextAfterDraw = false;
      userModeChangedListeners = new ArrayList<AnnEventListener>();
      endDrawWhenLostFocus = true;
      maintainAspectRatio = true;
      enableDeselectObject = true;
      cancelInactiveDesigners = true;
      deselectOnDown = true;
      showThumbs = true;
      // All three modifier keys default to SHIFT. Rotating, extended mode and multi-selection
      // share that key until they are reassigned.
      rotateModifierKey = AnnKeys.SHIFT;
      extendedModeModifierKey = AnnKeys.SHIFT;
      multiSelectModifierKey = AnnKeys.SHIFT;
      
      currentRubberStampTypeChangedListeners = new ArrayList<AnnEventListener>();
      fontRelativeToImageDpi = true;
      enablePartialDrop = true;
      // Default thumb hit-test buffer is 15 pixels. The run hit-test buffer and the thumbs gap
      // start at 0.
      thumbsHitTestBuffer = 15;
      
      deselectOnDown = true;
      enableDeselectObject = true;
      usePDFMode = false;
      endEditDesignerBeforeDraw = true;
      useRotateThumbs = true;
      redactionRealizePassword = "";
      // Hit testing defaults to CONTAINS.
      hitTestBehavior = AnnHitTestBehavior.CONTAINS;
      // The snap-to-grid options are never null after construction unless null is set explicitly.
      snapToGridOptions = new AnnSnapToGridOptions();
   }
   
   private void applySnapToGridOptions() {
      // The rendering engine is updated even with no active automation.
      if ((renderingEngine != null)){
         renderingEngine.setSnapToGridOptions(snapToGridOptions);
      }
      
      if (getActiveAutomation() == null) {
         return;
      }
      
      AnnDesigner designer = getActiveAutomation().getCurrentDesigner();
      if (designer != null) {
         designer.setSnapToGridOptions(snapToGridOptions);
      }
      
      // Every container of the active automation is repainted so that the new grid settings show
      // immediately.
      for (AnnContainer container : getActiveAutomation().getContainers()) {
         getActiveAutomation().invalidateContainer(container);
      }
}
   
   private void updateAlignmentTarget() {
      if (getActiveAutomation() == null) {
         return;
      }
      
      AnnSelectionObject selection = null;
      if (getActiveAutomation().getCurrentEditObject() instanceof AnnSelectionObject) {
         selection = (AnnSelectionObject)getActiveAutomation().getCurrentEditObject();
      }
      
      if (selection != null && selection.getSelectedObjects().size() > 1) {
         if (enableObjectsAlignment) {
            if (selection.getAlignmentTarget() == null) {
               // The last object in the selection list becomes the alignment target. This is done
               // only when more than one object is selected and no target has been chosen yet.
               selection.setAlignmentTarget(selection.getSelectedObjects().get(selection.getSelectedObjects().size()-1));
               selection.getAlignmentTarget().setAlignmentTarget(true);
            }
         } else {
            // Disabling alignment clears the flag on the old target and repaints it, so its target
            // marking is redrawn without it. A selection of one or zero objects is left as it is
            // in both branches.
            if (selection.getAlignmentTarget() != null) {
               selection.getAlignmentTarget().setAlignmentTarget(false);
               getActiveAutomation().invalidateObject(selection.getAlignmentTarget());
               selection.setAlignmentTarget(null);
            }
         }
      }
   }
   
   private void applyFontRelativeToImageDpi() {
      AnnAutomation automation = getActiveAutomation();
      if (automation == null)
         return;

      for (AnnContainer container : automation.getContainers()) {
         // Each container's mapper receives the flag, and the container is repainted so text is
         // re-measured. Only the active automation's containers are affected.
         container.getMapper().setFontRelativeToImageDpi(fontRelativeToImageDpi);
         automation.invalidateContainer(container);
      }
   }
   
   /**
    * Returns the first active automation in collection order, or null if none is active. All apply
    * helpers act only on that one.
    */
   private AnnAutomation getActiveAutomation() {
      for (AnnAutomation a : getAutomations()) {
         if (a.getActive()) {
            return a;
         }
      }
      
      return null;
   }
   
   private void applyResources() {   
      // Resources are stored even without an engine; they are forwarded only when an engine is
      // present at this call.
      if (renderingEngine != null)
         renderingEngine.setResources(resources);
   }
   
   private void applyPDFMode() {
      if (getActiveAutomation() == null) {
         return;
      }
      
      // The container pass is nested inside the loop over automation objects. When the objects
      // collection is empty, the objects already in the containers are not touched either. With N
      // automation objects, every child is processed N times, and the result is the same each
      // time.
      for (AnnAutomationObject i : getObjects()) {
         if (usePDFMode) {
            for (AnnContainer container : getActiveAutomation().getContainers()) {
               for (AnnObject obj : container.getChildren()) {
                  // PDF mode clears the STROKE_WIDTH bit from each object's fixed-state operations
                  // and insets the stroke. Other bits in the mask are kept unchanged by the AND
                  // with the complement.
                  obj.setFixedStateOperations(obj.getFixedStateOperations() & ~(AnnFixedStateOperations.STROKE_WIDTH.getValue()));
                  if (obj.getStroke() != null) {
                     obj.getStroke().setStrokeAlignment(AnnStrokeAlignment.INSET);
                  }
               }
            }
            
            // Templates are updated as well, so objects drawn after the switch start in the same
            // mode as the existing ones.
            i.getObjectTemplate().setFixedStateOperations(i.getObjectTemplate().getFixedStateOperations() & ~(AnnFixedStateOperations.STROKE_WIDTH.getValue()));
            if (i.getObjectTemplate().getStroke() != null) {
               i.getObjectTemplate().getStroke().setStrokeAlignment(AnnStrokeAlignment.INSET);
            }
         } else {
            for (AnnContainer container : getActiveAutomation().getContainers()) {
               for (AnnObject obj : container.getChildren()) {
                  // Leaving PDF mode sets the STROKE_WIDTH bit back and returns strokes to centre
                  // alignment. Only the active automation's containers are affected; objects in
                  // other automations keep their previous state.
                  obj.setFixedStateOperations(obj.getFixedStateOperations() | (AnnFixedStateOperations.STROKE_WIDTH.getValue()));
                  if (obj.getStroke() != null) {
                     obj.getStroke().setStrokeAlignment(AnnStrokeAlignment.CENTER);
                  }
               }
            }
            
            i.getObjectTemplate().setFixedStateOperations(i.getObjectTemplate().getFixedStateOperations() | (AnnFixedStateOperations.STROKE_WIDTH.getValue()));
            if (i.getObjectTemplate().getStroke() != null) {
               i.getObjectTemplate().getStroke().setStrokeAlignment(AnnStrokeAlignment.CENTER);
            }
         }
      }
   }
   
   /** 
```csharp
 
Initializes a new instance of the <see cref="AnnAutomationManager"/> class.
```
 
@param renderingEngine 
*/
public static AnnAutomationManager create(AnnRenderingEngine renderingEngine) {
   // The engine is set after construction, so the snap-to-grid options created by the constructor
   // are pushed into it.
   AnnAutomationManager automationManager = new AnnAutomationManager();
   automationManager.setRenderingEngine(renderingEngine);
   
   return automationManager;
}

   /** 
```csharp
 
Gets the platform callbacks.
```
 
*/
public static AnnPlatformCallbacks getPlatformCallbacks() {
      return platformCallbacks;
   }

   /** 
```csharp
 
Adds the current object id changed listener.
```
 
@param listener 
*/
public void addCurrentObjectIdChangedListener(AnnEventListener listener) {
   // Adding the same listener twice is ignored, so each listener is called at most once per event.
   if (!currentObjectIdChangedListeners.contains(listener))
      currentObjectIdChangedListeners.add(listener);
}


   
   
   /** 
```csharp
 
Adds the current rubber stamp type changed listener.
```
 
@param listener 
*/
public void addCurrentRubberStampTypeChangedListener(AnnEventListener listener) {
   // Duplicate registrations are ignored.
   if (!currentRubberStampTypeChangedListeners.contains(listener))
      currentRubberStampTypeChangedListeners.add(listener);
}


   

   /** 
```csharp
 
Adds the user mode changed listener.
```
 
@param listener 
*/
public void addUserModeChangedListener(AnnEventListener listener)
   {
      // Duplicate registrations are ignored.
      if (!userModeChangedListeners.contains(listener))
         userModeChangedListeners.add(listener);
   }
   

   /** 
```csharp
 
Creates the audio automation object.
```
 
*/
public AnnAutomationObject createAudioAutomationObject()
   {
      AnnAutomationObject obj = createAutomationObject();
      
      AnnAudioObject root = new AnnAudioObject();
      obj.setId(-28);
      obj.setName("Audio");
      obj.setDrawDesignerType(AnnRectangleDrawDesigner.class);
      obj.setEditDesignerType(AnnRectangleEditDesigner.class);
      obj.setRunDesignerType(AnnRunDesigner.class);
      obj.setObjectTemplate(root);
      
      return obj;
   }
   
   /** 
```csharp
 
Creates a new automation object instance.
```
 
*/
public AnnAutomationObject createAutomationObject() {
      // Every factory method goes through this one, so overriding it changes the type produced by
      // all built-in creators.
      return new AnnAutomationObject();
   }
   

   /** 
```csharp
 
Creates the closed curve automation object.
```
 
*/
public AnnAutomationObject createClosedCurveAutomationObject()
   {
      AnnAutomationObject obj = createAutomationObject();
      
      AnnPolylineObject root = new AnnCurveObject();
      // Same curve class as Curve (-7); only the closed flag and the id tell the two apart.
      root.setClosed(true);
      obj.setId(-8);
      obj.setName("Closed Curve");
      obj.setDrawDesignerType(AnnPolylineDrawDesigner.class);
      obj.setEditDesignerType(AnnPolylineEditDesigner.class);
      obj.setRunDesignerType(AnnRunDesigner.class);
      obj.setObjectTemplate(root);
      
      return obj;
   }
   
   /** 
```csharp
 
Creates the cross product automation object.
```
 
*/
public AnnAutomationObject createCrossProductAutomationObject()
   {
      AnnAutomationObject obj = createAutomationObject();
      
      AnnCrossProductObject root = new AnnCrossProductObject();      
      obj.setId(-26);
      obj.setName("Cross Product");
      obj.setDrawDesignerType(AnnCrossProductDrawDesigner.class);
      obj.setEditDesignerType(AnnCrossProductEditDesigner.class);
      obj.setRunDesignerType(AnnRunDesigner.class);
      obj.setObjectTemplate(root);
      obj.setUseRotateThumbs(true);
      
      return obj;
   }

   /** 
```csharp
 
Creates the curve automation object.
```
 
*/
public AnnAutomationObject createCurveAutomationObject()
   {
      AnnAutomationObject obj = createAutomationObject();
      
      AnnCurveObject root = new AnnCurveObject();      
      obj.setId(-7);
      obj.setName("Curve");
      obj.setDrawDesignerType(AnnPolylineDrawDesigner.class);
      obj.setEditDesignerType(AnnPolylineEditDesigner.class);
      obj.setRunDesignerType(AnnRunDesigner.class);
      obj.setObjectTemplate(root);
      
      return obj;
   }
   

   /** 
```csharp
 
Creates the default objects.
```
 
*/
public void createDefaultObjects()
   {
      // Objects are appended in this order, which is also the order findObject and findObjectById
      // search. The collection is not cleared first, so a second call adds a duplicate of every
      // entry.
      objects.add(createSelectAutomationObject());
      objects.add(createLineAutomationObject());
      objects.add(createRectangleAutomationObject());
      objects.add(createEllipseAutomationObject());
      objects.add(createPolylineAutomationObject());
      objects.add(createPolygonAutomationObject());
      objects.add(createCurveAutomationObject());
      objects.add(createClosedCurveAutomationObject());
      objects.add(createPointerAutomationObject());
      objects.add(createFreeHandAutomationObject());
      objects.add(createTextAutomationObject());
      objects.add(createTextPointerAutomationObject());
      objects.add(createNoteAutomationObject());
      objects.add(createStampAutomationObject());
      objects.add(createRubberStampAutomationObject());
      objects.add(createHotspotAutomationObject());
      objects.add(createFreehandHotspotAutomationObject());
      objects.add(createPointAutomationObject());
      objects.add(createRedactionAutomationObject());
      objects.add(createRulerAutomationObject());
      objects.add(createPolyRulerAutomationObject());
      objects.add(createProtractorAutomationObject());
      objects.add(createCrossProductAutomationObject());
      objects.add(createTextRollupAutomationObject());
      objects.add(createVideoAutomationObject());
      objects.add(createAudioAutomationObject());
      objects.add(createEncryptAutomationObject());
      objects.add(createHiliteAutomationObject());
      objects.add(createImageAutomationObject());
      // Text automation objects
      objects.add(createTextHilite());
      objects.add(createTextStrikeout());
      objects.add(createTextUnderline());
      objects.add(createTextRedaction());
      
      objects.add(createStickyNote());
   }
   
   /** 
```csharp
 
Creates the ellipse automation object.
```
 
*/
public AnnAutomationObject createEllipseAutomationObject()
   {
      AnnAutomationObject obj = createAutomationObject();
      
      AnnEllipseObject root = new AnnEllipseObject();      
      obj.setId(-4);
      obj.setName("Ellipse");
      obj.setDrawDesignerType(AnnRectangleDrawDesigner.class);
      obj.setEditDesignerType(AnnRectangleEditDesigner.class);
      obj.setRunDesignerType(AnnRunDesigner.class);
      obj.setObjectTemplate(root);
      
      return obj;
   }
   
   /** 
```csharp
 
Creates the encrypt automation object.
```
 
*/
public AnnAutomationObject createEncryptAutomationObject()
   {
      AnnAutomationObject obj = createAutomationObject();
      
      AnnEncryptObject root = new AnnEncryptObject();
      // The id and name come from the template itself, so the automation object and its template
      // always agree on the id.
      obj.setId(root.getId());
      obj.setName(root.getFriendlyName());
      obj.setDrawDesignerType(AnnRectangleDrawDesigner.class);
      obj.setEditDesignerType(AnnRectangleEditDesigner.class);
      obj.setRunDesignerType(AnnRunDesigner.class);
      obj.setObjectTemplate(root);
      
      return obj;
   }
   

   /** 
```csharp
 
Creates the free hand automation object.
```
 
*/
public AnnAutomationObject createFreeHandAutomationObject()
   {
      AnnAutomationObject automationObject = createAutomationObject();
      
      AnnPolylineObject polylineObject = new AnnPolylineObject();
      
      // The template gets the same id -10 as the automation object. findObject compares ids, so
      // objects drawn from this template map back to Freehand rather than to Polyline (-5).
      automationObject.setId(-10);
      polylineObject.setId(-10);
      
      automationObject.setName("Freehand");
      automationObject.setDrawDesignerType(AnnFreehandDrawDesigner.class);
      automationObject.setEditDesignerType(AnnPolylineEditDesigner.class);
      automationObject.setRunDesignerType(AnnRunDesigner.class);
      automationObject.setObjectTemplate(polylineObject);
      
      return automationObject;
   }

   /** 
```csharp
 
Creates the free hand hotspot automation object.
```
 
*/
public AnnAutomationObject createFreehandHotspotAutomationObject()
   {
      AnnAutomationObject obj = createAutomationObject();
      
      AnnFreehandHotspotObject root = new AnnFreehandHotspotObject();
      obj.setId(-19);
      obj.setName("Freehand Hotspot");
      obj.setDrawDesignerType(AnnFreehandDrawDesigner.class);
      obj.setEditDesignerType(AnnPolylineEditDesigner.class);
      obj.setRunDesignerType(AnnRunDesigner.class);
      obj.setObjectTemplate(root);
      
      return obj;
   }

   /** 
```csharp
 
Creates the hilite automation object.
```
 
*/
public AnnAutomationObject createHiliteAutomationObject()
   {
      AnnAutomationObject obj = createAutomationObject();
      
      AnnHiliteObject root = new AnnHiliteObject();
      obj.setId(-11);
      obj.setName("Hilite");
      obj.setDrawDesignerType(AnnRectangleDrawDesigner.class);
      obj.setEditDesignerType(AnnRectangleEditDesigner.class);
      obj.setRunDesignerType(AnnRunDesigner.class);
      obj.setObjectTemplate(root);
      
      return obj;
   }

   /** 
```csharp
 
Creates the hotspot automation object.
```
 
*/
public AnnAutomationObject createHotspotAutomationObject()
   {
      AnnAutomationObject obj = createAutomationObject();
      
      AnnHotspotObject root = new AnnHotspotObject();
      obj.setId(-18);
      obj.setName("Hotspot");
      obj.setDrawDesignerType(AnnRectangleDrawDesigner.class);
      obj.setEditDesignerType(AnnRectangleEditDesigner.class);
      obj.setRunDesignerType(AnnRunDesigner.class);
      obj.setObjectTemplate(root);
      
      return obj;
   }

   /** 
```csharp
 
Creates the image automation object.
```
 
*/
public AnnAutomationObject createImageAutomationObject()
   {
      AnnAutomationObject obj = createAutomationObject();
      
      AnnImageObject root = new AnnImageObject();
      obj.setId(-31);
      obj.setName("Image");
      obj.setDrawDesignerType(AnnRectangleDrawDesigner.class);
      obj.setEditDesignerType(AnnRectangleEditDesigner.class);
      obj.setRunDesignerType(AnnRunDesigner.class);
      obj.setObjectTemplate(root);
      
      return obj;
   }

   /** 
```csharp
 
Creates the line automation object.
```
 
*/
public AnnAutomationObject createLineAutomationObject()
   {
      AnnAutomationObject automationObject = createAutomationObject();
      
      AnnPolylineObject polylineObject = new AnnPolylineObject();
      
      // The template id is set to -2 so that lines drawn from it resolve to this Line entry
      // through findObject, not to Polyline.
      polylineObject.setId(-2);
      automationObject.setId(-2);
      
      automationObject.setName("Line");
      automationObject.setDrawDesignerType(AnnLineDrawDesigner.class);
      automationObject.setEditDesignerType(AnnPolylineEditDesigner.class);
      automationObject.setRunDesignerType(AnnRunDesigner.class);
      automationObject.setObjectTemplate(polylineObject);
      
      return automationObject;
   }
   

   /** 
```csharp
 
Creates the note automation object.
```
 
*/
public AnnAutomationObject createNoteAutomationObject()
   {
      AnnAutomationObject obj = createAutomationObject();
      
      AnnNoteObject root = new AnnNoteObject();
      obj.setId(-15);
      obj.setName("Note");
      obj.setDrawDesignerType(AnnRectangleDrawDesigner.class);
      obj.setEditDesignerType(AnnTextEditDesigner.class);
      obj.setRunDesignerType(AnnRunDesigner.class);
      obj.setObjectTemplate(root);
      
      return obj;
   }


   /** 
```csharp
 
Creates the point automation object.
```
 
*/
public AnnAutomationObject createPointAutomationObject()
   {
      AnnAutomationObject obj = createAutomationObject();
      
      AnnPointObject root = new AnnPointObject();
      obj.setId(-21);
      obj.setName("Point");
      obj.setDrawDesignerType(AnnPointDrawDesigner.class);
      obj.setEditDesignerType(AnnPointEditDesigner.class);
      obj.setRunDesignerType(AnnRunDesigner.class);
      obj.setObjectTemplate(root);
      // Point objects are created without rotate thumbs. setUseRotateThumbs on the manager
      // overrides this later.
      obj.setUseRotateThumbs(false);
      
      return obj;
   }
   
   /** 
```csharp
 
Creates the pointer automation object.
```
 
*/
public AnnAutomationObject createPointerAutomationObject()
   {
      AnnAutomationObject obj = createAutomationObject();
      
      // The pointer template comes from a helper; it is drawn with the line designer and edited as
      // a polyline.
      AnnPolylineObject root = Utils.createPointerObject();
      obj.setId(-9);
      obj.setName("Pointer");
      obj.setDrawDesignerType(AnnLineDrawDesigner.class);
      obj.setEditDesignerType(AnnPolylineEditDesigner.class);
      obj.setRunDesignerType(AnnRunDesigner.class);
      obj.setObjectTemplate(root);
      
      return obj;
   }

   /** 
```csharp
 
Creates the poly ruler automation object.
```
 
*/
public AnnAutomationObject createPolyRulerAutomationObject()
   {
      AnnAutomationObject obj = createAutomationObject();
      
      AnnPolyRulerObject root = new AnnPolyRulerObject();            
      obj.setId(-24);
      obj.setName("Poly Ruler");
      obj.setDrawDesignerType(AnnPolylineDrawDesigner.class);
      obj.setEditDesignerType(AnnPolylineEditDesigner.class);
      obj.setRunDesignerType(AnnRunDesigner.class);
      obj.setObjectTemplate(root);
      obj.setUseRotateThumbs(true);
      
      return obj;
   }

   /** 
```csharp
 
Creates the polygon automation object.
```
 
*/
public AnnAutomationObject createPolygonAutomationObject()
   {
      AnnAutomationObject obj = createAutomationObject();
      
      AnnPolylineObject root = new AnnPolylineObject();
      // Polygon is a closed polyline; the id -6 separates it from Polyline (-5).
      root.setClosed(true);
      obj.setId(-6);
      obj.setName("Polygon");
      obj.setDrawDesignerType(AnnPolylineDrawDesigner.class);
      obj.setEditDesignerType(AnnPolylineEditDesigner.class);
      obj.setRunDesignerType(AnnRunDesigner.class);
      obj.setObjectTemplate(root);
      
      return obj;
   }
   
   /** 
```csharp
 
Creates the polyline automation object.
```
 
*/
public AnnAutomationObject createPolylineAutomationObject()
   {
      AnnAutomationObject obj = createAutomationObject();
      
      AnnPolylineObject root = new AnnPolylineObject();
      obj.setId(-5);
      obj.setName("Polyline");
      obj.setDrawDesignerType(AnnPolylineDrawDesigner.class);
      obj.setEditDesignerType(AnnPolylineEditDesigner.class);
      obj.setRunDesignerType(AnnRunDesigner.class);
      obj.setObjectTemplate(root);
      
      return obj;
   }
   
   /** 
```csharp
 
Creates the protractor automation object.
```
 
*/
public AnnAutomationObject createProtractorAutomationObject()
   {
      AnnAutomationObject obj = createAutomationObject();
      
      AnnProtractorObject root = new AnnProtractorObject();            
      obj.setId(-25);
      obj.setName("Protractor");
      obj.setDrawDesignerType(AnnProtractorDrawDesigner.class);
      obj.setEditDesignerType(AnnPolylineEditDesigner.class);
      obj.setRunDesignerType(AnnRunDesigner.class);
      obj.setObjectTemplate(root);
      obj.setUseRotateThumbs(true);
      
      return obj;
   }

   /** 
```csharp
 
Creates the rectangle automation object.
```
 
*/
public AnnAutomationObject createRectangleAutomationObject()
   {
      AnnAutomationObject obj = createAutomationObject();
      
      AnnRectangleObject root = new AnnRectangleObject();      
      obj.setId(-3);
      obj.setName("Rectangle");
      obj.setDrawDesignerType(AnnRectangleDrawDesigner.class);
      obj.setEditDesignerType(AnnRectangleEditDesigner.class);
      obj.setObjectTemplate(root);
      obj.setRunDesignerType(AnnRunDesigner.class);
      
      return obj;
   }
   
   /** 
```csharp
 
Creates the redaction automation object.
```
 
*/
public AnnAutomationObject createRedactionAutomationObject()
   {
      AnnAutomationObject obj = createAutomationObject();
      
      AnnRedactionObject root = new AnnRedactionObject();
      // Redaction templates start with a solid black fill, so drawn redactions cover what is
      // beneath them.
      root.setFill(new AnnSolidColorBrush("black"));
      obj.setId(-22);
      obj.setName("Redaction");
      obj.setDrawDesignerType(AnnRectangleDrawDesigner.class);
      obj.setEditDesignerType(AnnRectangleEditDesigner.class);
      obj.setRunDesignerType(AnnRunDesigner.class);
      obj.setObjectTemplate(root);
      obj.setUseRotateThumbs(true);
      
      return obj;
   }

   /** 
```csharp
 
Creates the rubber stamp automation object.
```
 
*/
public AnnAutomationObject createRubberStampAutomationObject()
   {
      AnnAutomationObject obj = createAutomationObject();
      
      AnnRubberStampObject root = new AnnRubberStampObject();
      // The template starts as STAMP_APPROVED. setCurrentRubberStampType later rewrites this
      // template through id -17.
      root.setRubberStampType(AnnRubberStampType.STAMP_APPROVED);
      obj.setId(-17);
      obj.setName("Rubber Stamp");
      obj.setDrawDesignerType(AnnRectangleDrawDesigner.class);
      obj.setEditDesignerType(AnnRectangleEditDesigner.class);
      obj.setRunDesignerType(AnnRunDesigner.class);
      obj.setObjectTemplate(root);
      
      return obj;
   }

   /** 
```csharp
 
Creates the ruler automation object.
```
 
*/
public AnnAutomationObject createRulerAutomationObject()
   {
      AnnAutomationObject obj = createAutomationObject();
      
      AnnPolyRulerObject root = new AnnPolyRulerObject();
      // The ruler reuses the poly ruler class, but its template id is -23 so that it resolves to
      // Ruler and not to Poly Ruler (-24). The gauge is turned on only for this variant.
      root.setId(-23);
      root.setShowGauge(true);
      obj.setId(-23);
      obj.setName("Ruler");
      obj.setDrawDesignerType(AnnLineDrawDesigner.class);
      obj.setEditDesignerType(AnnPolylineEditDesigner.class);
      obj.setRunDesignerType(AnnRunDesigner.class);
      obj.setObjectTemplate(root);
      obj.setUseRotateThumbs(true);
      
      return obj;
   }
   

   /** 
```csharp
 
Creates the select automation object.
```
 
*/
public AnnAutomationObject createSelectAutomationObject()
   {
      AnnAutomationObject obj = createAutomationObject();
      // Id -1 marks the selection tool; isMultiSelectionEnabled looks for exactly this id. Select
      // has no run designer, so it takes no part in run mode.
      obj.setId(-1);
      
      obj.setName("Select");
      obj.setDrawDesignerType(AnnRectangleDrawDesigner.class);
      obj.setEditDesignerType(AnnSelectionEditDesigner.class);
      obj.setRunDesignerType(null);
      obj.setObjectTemplate(new AnnSelectionObject());
      
      return obj;
   }

   /** 
```csharp
 
Creates the stamp automation object.
```
 
*/
public AnnAutomationObject createStampAutomationObject()
   {
      AnnAutomationObject obj = createAutomationObject();
      
      AnnStampObject root = new AnnStampObject();
      obj.setId(-16);
      obj.setName("Stamp");
      obj.setDrawDesignerType(AnnRectangleDrawDesigner.class);
      obj.setEditDesignerType(AnnTextEditDesigner.class);
      obj.setRunDesignerType(AnnRunDesigner.class);
      obj.setObjectTemplate(root);
      
      return obj;
   }

   /** 
```csharp
 
Creates the sticky note automation object.
```
 
*/
public AnnAutomationObject createStickyNote()
   {
      AnnAutomationObject obj = createAutomationObject();
      
      AnnStickyNoteObject root = new AnnStickyNoteObject();
      obj.setId(-32);
      obj.setName("Sticky Note");
      obj.setDrawDesignerType(AnnStickyNoteDrawDesigner.class);
      // Sticky notes use the plain edit designer rather than a rectangle or text editor.
      obj.setEditDesignerType(AnnEditDesigner.class);
      obj.setRunDesignerType(AnnRunDesigner.class);
      obj.setObjectTemplate(root);
      
      return obj;
   }

   /** 
```csharp
 
Creates the text automation object.
```
 
*/
public AnnAutomationObject createTextAutomationObject()
   {
      AnnAutomationObject obj = createAutomationObject();
      
      AnnTextObject root = new AnnTextObject();
      obj.setId(-12);
      obj.setName("Text");
      obj.setDrawDesignerType(AnnRectangleDrawDesigner.class);
      obj.setEditDesignerType(AnnTextEditDesigner.class);
      obj.setRunDesignerType(AnnRunDesigner.class);
      obj.setObjectTemplate(root);
      
      return obj;
   }
   
   /** 
```csharp
 
Creates the text hilite automation object.
```
 
*/
public AnnAutomationObject createTextHilite()
   {
      AnnAutomationObject obj = createAutomationObject();
      
      AnnTextHiliteObject root = new AnnTextHiliteObject();
      obj.setId(-33);
      obj.setName("Text hilite");
      obj.setDrawDesignerType(AnnTextReviewDrawDesigner.class);
      obj.setEditDesignerType(AnnTextReviewEditDesigner.class);
      obj.setRunDesignerType(AnnRunDesigner.class);
      obj.setObjectTemplate(root);
      
      return obj;
   }
   
   /** 
```csharp
 
Creates the text pointer automation object.
```
 
*/
public AnnAutomationObject createTextPointerAutomationObject()
   {
      AnnAutomationObject obj = createAutomationObject();
      
      AnnTextPointerObject root = new AnnTextPointerObject();
      obj.setId(-14);
      obj.setName("Text Pointer");
      obj.setDrawDesignerType(AnnTextPointerDrawDesigner.class);
      obj.setEditDesignerType(AnnTextPointerEditDesigner.class);
      obj.setRunDesignerType(AnnRunDesigner.class);
      obj.setObjectTemplate(root);
      obj.setUseRotateThumbs(true);
      
      return obj;
   }

   /** 
```csharp
 
Creates the text redaction automation object.
```
 
*/
public AnnAutomationObject createTextRedaction()
   {
      AnnAutomationObject obj = createAutomationObject();
      
      AnnTextRedactionObject root = new AnnTextRedactionObject();
      // The id is taken from the template, which keeps this entry and the objects drawn from it
      // matched by findObject.
      obj.setId(root.getId());
      obj.setName("Text redaction");
      obj.setDrawDesignerType(AnnTextReviewDrawDesigner.class);
      obj.setEditDesignerType(AnnTextReviewEditDesigner.class);
      obj.setRunDesignerType(AnnRunDesigner.class);
      obj.setObjectTemplate(root);
      
      return obj;
   }

   /** 
```csharp
 
Creates the text rollup automation object.
```
 
*/
public AnnAutomationObject createTextRollupAutomationObject()
   {
      AnnAutomationObject automationObject = createAutomationObject();
      
      AnnTextRollupObject textRollupObject = new AnnTextRollupObject();
      
      automationObject.setId(-13);
      automationObject.setName("Text Rollup");
      automationObject.setDrawDesignerType(AnnRectangleDrawDesigner.class);
      automationObject.setEditDesignerType(AnnTextEditDesigner.class);
      // Text rollup is the only built-in object with its own run designer.
      automationObject.setRunDesignerType(AnnTextRollupRunDesigner.class);
      automationObject.setObjectTemplate(textRollupObject);
      
      return automationObject;
   }

   /** 
```csharp
 
Creates the text strikeout automation object.
```
 
*/
public AnnAutomationObject createTextStrikeout()
   {
      AnnAutomationObject obj = createAutomationObject();
      
      AnnTextStrikeoutObject root = new AnnTextStrikeoutObject();
      obj.setId(-34);
      obj.setName("Text strikeout");
      obj.setDrawDesignerType(AnnTextReviewDrawDesigner.class);
      obj.setEditDesignerType(AnnTextReviewEditDesigner.class);
      obj.setRunDesignerType(AnnRunDesigner.class);
      obj.setObjectTemplate(root);
      
      return obj;
   }

   /** 
```csharp
 
Creates the text underline automation object.
```
 
*/
public AnnAutomationObject createTextUnderline()
   {
      AnnAutomationObject obj = createAutomationObject();
      
      AnnTextUnderlineObject root = new AnnTextUnderlineObject();
      // As with text redaction, the id is read from the template rather than written as a literal.
      obj.setId(root.getId());
      obj.setName("Text underline");
      obj.setDrawDesignerType(AnnTextReviewDrawDesigner.class);
      obj.setEditDesignerType(AnnTextReviewEditDesigner.class);
      obj.setRunDesignerType(AnnRunDesigner.class);
      obj.setObjectTemplate(root);
      
      return obj;
   }
   
   /** 
```csharp
 
Creates the video automation object.
```
 
*/
public AnnAutomationObject createVideoAutomationObject()
   {
      AnnAutomationObject obj = createAutomationObject();
      
      AnnMediaObject root = new AnnMediaObject();
      obj.setId(-30);
      obj.setName("Media");
      obj.setDrawDesignerType(AnnRectangleDrawDesigner.class);
      obj.setEditDesignerType(AnnRectangleEditDesigner.class);
      obj.setRunDesignerType(AnnRunDesigner.class);
      obj.setObjectTemplate(root);
      
      return obj;
   }
   
   /** 
```csharp
 
Finds the automation object.
```
 
@param obj 
*/
public AnnAutomationObject findObject(AnnObject obj) {
   for(AnnAutomationObject automationObject : getObjects()) {
      // Matching is by id only, not by type or reference. An object created from a template that
      // shares the automation object's id resolves back to that automation object. A null obj
      // causes a NullPointerException.
      if (automationObject.getId() == obj.getId())
         return automationObject;
   }
   
   return null;
}


   /** 
```csharp
 
Finds the object using its id.
```
 
@param objectId 
*/
public AnnAutomationObject findObjectById(int objectId)
   {
      for(AnnAutomationObject automationObject : getObjects()) {
         if (automationObject.getId() == objectId)
            return automationObject;
      }
         
      return null;
   }
   
   /** 
```csharp
 
Gets the automations.
```
 
*/
public AnnAutomations getAutomations() {
      return automations;
   }
   

   /** 
```csharp
 
Gets a value indicating whether inactive designers should be cancelled.
```
 
*/
public boolean getCancelInactiveDesigners() {
   return cancelInactiveDesigners;
}


   /** 
```csharp
 
Gets the current object id.
```
 
*/
public int getCurrentObjectId()
   {
      return currentObjectId;
   }


   /** 
```csharp
 
Gets the type of the current rubber stamp.
```
 
*/
public AnnRubberStampType getCurrentRubberStampType()
   {
      return currentRubberStampType;
   }


   

   /** 
```csharp
 
Gets a value indicating whether all objects should be deselected when mouse is pressed and no object is pointed to.
```
 
*/
public boolean getDeselectOnDown() {
   return deselectOnDown;
}


   

   /** 
```csharp
 
Gets whether the automation should edit the content after draw an image or container.
```
 
*/
public boolean getEditContentAfterDraw()
   {
      return editContentAfterDraw;
   }
   

   /** 
```csharp
 
Gets whether the automation should edit the object after draw.
```
 
*/
public boolean getEditObjectAfterDraw()
   {
      return editObjectAfterDraw;
   }
   

   /** 
```csharp
 
Gets a value indicating whether [edit text after draw] is enabled.
```
 
*/
public boolean getEditTextAfterDraw() {
   return editTextAfterDraw;
}

/**
 * Enables or disables automatically deselecting objects when clicking empty space.
 */
public boolean getEnableDeselectObject() {
	return enableDeselectObject;
}

   /** 
```csharp
 
Gets whether the selection object should align the children with alignment target or not.
```
 
*/
public boolean getEnableObjectsAlignment()
   {
      return enableObjectsAlignment;
   }
   
   public boolean getEnablePartialDrop()
   {
      return enablePartialDrop;
   }

   

   /** 
```csharp
 
Gets if the automation should display tool tip.
```
 
*/
public boolean getEnableToolTip()
   {
      return enableToolTip;
   }
   

   /** 
```csharp
 
Gets if the automation should ends drawing the current object when it loses focus.
```
 
*/
public boolean getEndDrawWhenLostFocus()
   {
      return endDrawWhenLostFocus;
   }
   

   /** 
```csharp
 
Gets whether the automation should end EditDesigner before draw a new object or not.
```
 
*/
public boolean getEndEditDesignerBeforeDraw() {
   return endEditDesignerBeforeDraw;
}


   

   /** 
```csharp
 
Gets or sets the modifier key to be used in changing from draw to select mode.
```
 
*/
public AnnKeys getExtendedModeModifierKey() {
   return extendedModeModifierKey;
}

   /** 
```csharp
 
Gets the Font-size-in-points relative to the DPI.
```
 
*/
public boolean getFontRelativeToImageDpi()
   {
      return fontRelativeToImageDpi;
   }

   /** 
```csharp
 
Groups' roles
```
 
*/
public AnnGroupsRoles getGroupsRoles()
   {
      return groupsRoles;
   }
   
   /** 
```csharp
 
Gets the hit test behavior.
```
 
*/
public AnnHitTestBehavior getHitTestBehavior()
   {
      return hitTestBehavior;
   }
   

   /** 
```csharp
 
Gets whether the width must equal the height on draw rectangle or ellipse automation objects.
```
 
*/
public boolean getMaintainAspectRatio() {
   return maintainAspectRatio;
}


   

   public AnnKeys getMultiSelectModifierKey() {
   return multiSelectModifierKey;
}

   /** 
```csharp
 
Gets the objects.
```
 
*/
public AnnAutomationObjects getObjects() {
      return objects;
   }
   

   /** 
```csharp
 
Gets the redaction object realize password.
```
 
*/
public String getRedactionRealizePassword()
   {
      return redactionRealizePassword;
   }
   

   /** 
```csharp
 
Gets the rendering engine.
```
 
*/
public AnnRenderingEngine getRenderingEngine() {
      return renderingEngine;
   }
  

   /** 
```csharp
 
Gets the resources which are used by built in objects.
```
 
*/
public AnnResources getResources()
   {
      return resources;
   }
   

   /** 
```csharp
 
Gets whether the automation should restrict the objects to their container area or not.
```
 
*/
public boolean getRestrictDesigners()
   {
      return restrictDesigners;
   }
   

   /** 
```csharp
 
Gets the modifier key to be used for rotating.
```
 
*/
public AnnKeys getRotateModifierKey() {
   return rotateModifierKey;
}

   /** 
```csharp
 
Gets a value that specifies a hit test 'buffer' for an object when being hit tested during mouse run, in pixels.
```
 
*/
public int getRunHitTestBuffer() {
	return runHitTestBuffer;
}

   
   public boolean getShowThumbs()
   {
      return showThumbs;
   }
   
   /** 
```csharp
 
Gets the options associated with a Snap-To-Grid feature.
```
 
*/
public AnnSnapToGridOptions getSnapToGridOptions()
   {
      return snapToGridOptions;
   }
   



  
  /**
 * Determines the gap in pixels between an annotation object and its thumbs.
 */
public int getThumbsGap()
   {
      return thumbsGap;
   }
   

   public int getThumbsHitTestBuffer() {
	   return thumbsHitTestBuffer;
   }

   /** 
```csharp
 
Gets whether PDF mode is used (inset stroke alignment, stroke width not fixed).
```
 
*/
public boolean getUsePDFMode()
   {
      return usePDFMode;
   }

   /** 
```csharp
 
Gets whether the automation should use rotate thumbs or not.
```
 
*/
public boolean getUseRotateThumbs()
   {
      return useRotateThumbs;
   }
   

   /** 
```csharp
 
Gets the user mode.
```
 
*/
public AnnUserMode getUserMode() {
      return userMode;
   }

   /** 
```csharp
 
Gets whether selection is enabled by looking for the select automation object.
```
 
*/
public boolean isMultiSelectionEnabled()
   {
      // Multi-selection counts as enabled exactly when an automation object with id -1 (Select) is
      // registered. Removing that object turns multi-selection off.
      return findObjectById(-1) != null;
   }
   

   /** 
```csharp
 
Loads the objects from the specified IAnnPackage class.
```
 
@param pack 
@param groupName 
*/
public void loadPackage(IAnnPackage pack, String groupName) {
   if (pack == null)
      ExceptionHelper.argumentNullException("pack");

   for (AnnAutomationObject i : pack.getAutomationObjects()) {
      // Every object from the package is tagged with the group name before it is added. Objects
      // are appended even when one with the same id already exists; the find methods then return
      // whichever was added first.
      i.setGroupName(groupName);
      objects.add(i);

      // The rendering engine must be set before a package is loaded; a null engine here causes a
      // NullPointerException. A renderer already registered for an id is kept, so the first
      // renderer registered for an id wins.
      if (!getRenderingEngine().getRenderers().containsKey(i.getId())) {
         getRenderingEngine().getRenderers().put(i.getId(), i.getRenderer());
      }
   }
}

   /** 
```csharp
 
Removes the current object id changed listener.
```
 
@param listener 
*/
public void removeCurrentObjectIdChangedListener(AnnEventListener listener) {
   // Removing a listener that was never added is a no-op.
   if (currentObjectIdChangedListeners.contains(listener))
      currentObjectIdChangedListeners.remove(listener);
}


   
   
   /** 
```csharp
 
Removes the current rubber stamp type changed listener.
```
 
@param listener 
*/
public void removeCurrentRubberStampTypeChangedListener(AnnEventListener listener) {
   // Removing a listener that was never added is a no-op.
   if (currentRubberStampTypeChangedListeners.contains(listener))
      currentRubberStampTypeChangedListeners.remove(listener);
}


   /** 
```csharp
 
Removes the user mode changed listener.
```
 
@param listener 
*/
public void removeUserModeChangedListener(AnnEventListener listener)
   {
      // Removing a listener that was never added is a no-op.
      if (userModeChangedListeners.contains(listener))
         userModeChangedListeners.remove(listener);
   }
   

   /** 
```csharp
 
Gets or sets a value indicating whether inactive designers should be cancelled.
```
 
@param value 
*/
public void setCancelInactiveDesigners(boolean value)
   {
      cancelInactiveDesigners = value;
   }
   

   /** 
```csharp
 
Gets or sets the current object id.
```
 
@param value 
*/
public void setCurrentObjectId(int value)
   {
      if (getUserMode() == AnnUserMode.DESIGN && !currentObjectChanging)
      {
         // The guard flag is static, so it is shared by every manager instance. While one manager
         // is changing its current object, a call from a listener or from another manager is
         // ignored rather than nested. The change also applies only in DESIGN mode; in any other
         // mode the id is left unchanged and no one is notified.
         currentObjectChanging = true;

         currentObjectId = value;
         
         // When inactive designers are cancelled, only the first active automation is told about
         // the change. Otherwise every automation is told, so designers in inactive automations
         // react as well.
         if (cancelInactiveDesigners) {
            AnnAutomation automation = getActiveAutomation();
            if (automation != null) {
               automation.currentObjectChanged();
               automation.invalidate(LeadRectD.getEmpty());
            }
         } else {
            for (AnnAutomation automation : getAutomations()) {
               if (automation != null) {
                  automation.currentObjectChanged();
                  automation.invalidate(LeadRectD.getEmpty());
               }
            }
         }
         
         if (currentObjectIdChangedListeners != null) {
            for (AnnEventListener listener : currentObjectIdChangedListeners) {
         
               // Listeners run only after the automations have been updated, so a listener that
               // reads the automations sees the new current object.
               listener.onAnnEvent(LeadEvent.getEmpty(this));
            }
         }
               
         currentObjectChanging = false;
      }
   }
   
   

   /** 
```csharp
 
Gets or sets the type of the current rubber stamp.
```
 
@param value 
*/
public void setCurrentRubberStampType(AnnRubberStampType value)
   {
      if (value != getCurrentRubberStampType())
      {
         currentRubberStampType = value;
         
         // The rubber stamp type is pushed through the automation object with id -17, the one
         // built by createRubberStampAutomationObject. If no object with that id is registered,
         // the automations are not told about the new type either.
         AnnAutomationObject obj = findObjectById(-17);
         if (obj != null) {
            // The template may be replaced with another type, so it is checked with instanceof
            // before casting. If it is not a rubber stamp object, the template update is skipped,
            // but the automations are still notified.
            AnnRubberStampObject root = obj.getObjectTemplate() instanceof AnnRubberStampObject ? (AnnRubberStampObject)obj.getObjectTemplate() : null;
            if (root != null) {
               root.setRubberStampType(getCurrentRubberStampType());
            }

            for (AnnAutomation a : automations) {
               a.currentRubberStampTypeChanged(currentRubberStampType);
            }
         }
      }
      
      // Listeners are notified on every call, including when the value passed equals the current
      // one. Only the template and automation updates above depend on the value actually changing.
      if (currentRubberStampTypeChangedListeners != null) {
         for (AnnEventListener listener : currentRubberStampTypeChangedListeners) {

            listener.onAnnEvent(LeadEvent.getEmpty(this));
         }
      }
   }
   
   

   /** 
```csharp
 
Gets or sets a value indicating whether all objects should be deselected when mouse is pressed and no object is pointed to.
```
 
@param value 
*/
public void setDeselectOnDown(boolean value)
   {
      deselectOnDown = value;
   }
   

   /** 
```csharp
 
Sets whether the automation should edit the content after draw an image or container.
```
 
@param value 
*/
public void setEditContentAfterDraw(boolean value)
   {
      editContentAfterDraw = value;
   }
   

   /** 
```csharp
 
Sets whether the automation should edit the object after draw.
```
 
@param value 
*/
public void setEditObjectAfterDraw(boolean value)
   {
      editObjectAfterDraw = value;
   }
   

   /** 
```csharp
 
Sets a value indicating whether [edit text after draw].
```
 
@param value 
*/
public void setEditTextAfterDraw(boolean value)
   {
      editTextAfterDraw = value;
   }
   

   /** 
```csharp
 
Enables or disables automatically deselecting objects when clicking empty space.
```
 
@param value 
*/
public void setEnableDeselectObject(boolean value)
   {
      enableDeselectObject = value;
   }
   

   /** 
```csharp
 
Sets whether the selection object should align the children with alignment target or not.
```
 
@param value 
*/
public void setEnableObjectsAlignment(boolean value)
   {
      if (enableObjectsAlignment != value)
      {
         // The alignment target is recomputed only on an actual change, so repeated calls with the
         // same value are cheap.
         enableObjectsAlignment = value;
         updateAlignmentTarget();
      }
   }
   
   public void setEnablePartialDrop(boolean value)
   {
      enablePartialDrop = value;
   }
   
   /** 
```csharp
 
Sets if the automation should display tool tip.
```
 
@param value 
*/
public void setEnableToolTip(boolean value)
   {
      enableToolTip = value;
   }
   

   /** 
```csharp
 
Sets if the automation should ends drawing the current object when it loses focus.
```
 
@param value 
*/
public void setEndDrawWhenLostFocus(boolean value)
   {
      endDrawWhenLostFocus = value;
   }
   

   /** 
```csharp
 
Sets whether the automation should end EditDesigner before draw a new object or not.
```
 
@param value 
*/
public void setEndEditDesignerBeforeDraw(boolean value)
   {
      endEditDesignerBeforeDraw = value;
   }
   

   /** 
```csharp
 
Gets or sets the modifier key to be used in changing from draw to select mode.
```
 
@param value 
*/
public void setExtendedModeModifierKey(AnnKeys value)
   {
      extendedModeModifierKey = value;
   }
   

   /** 
```csharp
 
Sets the Font-size-in-points relative to the DPI.
```
 
@param value 
*/
public void setFontRelativeToImageDpi(boolean value)
   {
      fontRelativeToImageDpi = value;
      // The flag is reapplied even when the value has not changed.
      applyFontRelativeToImageDpi();
   }


   /** 
```csharp
 
Groups' roles
```
 
@param value 
*/
public void setGroupsRoles(AnnGroupsRoles value)
   {
      groupsRoles = value;
   }
   

   /** 
```csharp
 
Sets the hit test behavior.
```
 
@param value 
*/
public void setHitTestBehavior(AnnHitTestBehavior value)
   {
      hitTestBehavior = value;
   }


   /** 
```csharp
 
Sets whether the width must equal the height on draw rectangle or ellipse automation objects.
```
 
@param value 
*/
public void setMaintainAspectRatio(boolean value) {
   maintainAspectRatio = value;

   for (AnnAutomation automation : getAutomations()) {
      if (automation.getActive()) {
         // Only the current edit designer of an active automation is updated here. Draw designers
         // and inactive automations are left as they are.
         if (automation.getCurrentDesigner() != null && automation.getCurrentDesigner() instanceof AnnEditDesigner) {
            ((AnnEditDesigner)(automation.getCurrentDesigner() instanceof AnnEditDesigner ? automation.getCurrentDesigner() : null)).setMaintainAspectRatio(value);
         }
      }
   }
}


   

   /** 
```csharp
 
Sets the modifier key to be used for multi-selection.
```
 
@param value 
*/
public void setMultiSelectModifierKey(AnnKeys value) {
   multiSelectModifierKey = value;
}

   /** 
```csharp
 
Sets the redaction object realize password.
```
 
@param value 
*/
public void setRedactionRealizePassword(String value)
   {
      redactionRealizePassword = value;
   }
   

   /** 
```csharp
 
Sets the rendering engine.
```
 
@param value 
*/
public void setRenderingEngine(AnnRenderingEngine value) {
      renderingEngine = value;

      // The new engine, which may be null, is pushed into every automation control that exists.
      // The manager's snap-to-grid options are then applied to it.
      for (AnnAutomation a : automations) {
         if (a != null && a.getAutomationControl() != null) {
            Utils.setRenderingEngine(a.getAutomationControl(), value);
         }
      }
      
      if (renderingEngine != null) {
         renderingEngine.setSnapToGridOptions(snapToGridOptions);
      }
   }

   /** 
```csharp
 
Sets the resources which are used by built in objects.
```
 
@param value 
*/
public void setResources(AnnResources value)
   {
      resources = value;
      applyResources();
   }
   

   /** 
```csharp
 
Sets whether the automation should restrict the objects to their container area or not.
```
 
@param value 
*/
public void setRestrictDesigners(boolean value)
   {
      // Work is done only on an actual change. An unchanged value does not re-clamp any objects.
      if (restrictDesigners != value)
      {
         restrictDesigners = value;
         
         if (getActiveAutomation() == null) {
            return;
         }
         
         AnnDesigner designer = getActiveAutomation().getCurrentDesigner();
         if (designer != null) {
            // The current designer is updated as well, because it keeps its own copy of the
            // setting for the drag in progress.
            designer.setRestrictDesigners(restrictDesigners);
         }
         
         // Turning restriction on clamps the selection object and every child of each container of
         // the active automation. Turning it off does not move any objects back.
         if (restrictDesigners) {
            for (AnnContainer container : getActiveAutomation().getContainers()) {
               getActiveAutomation().restrictObjectToContainer(container.getSelectionObject(), container, null);
               for (AnnObject hostedObject : container.getChildren()) {
                  getActiveAutomation().restrictObjectToContainer(hostedObject, container, null);
               }
               
               getActiveAutomation().invalidateContainer(container);
            }
         }
      }
   }
   
   /** 
```csharp
 
Sets the modifier key to be used for rotating.
```
 
@param value 
*/
public void setRotateModifierKey(AnnKeys value) {
   rotateModifierKey = value;
}

   /** 
```csharp
 
Sets the hit test 'buffer' used during mouse run, in pixels.
```
 
@param value 
*/
public void setRunHitTestBuffer(int value)
   {
      runHitTestBuffer = value;
   }
   

   public void setShowThumbs(boolean value)
   {
      showThumbs = value;
      
      if (getActiveAutomation() == null) {
         return;
      }
      
      // The value is always stored, but only the active automation's current edit designer is
      // updated. Any other designer type is skipped by the null result of the cast.
      AnnEditDesigner editDesigner = (AnnEditDesigner)(getActiveAutomation().getCurrentDesigner() instanceof AnnEditDesigner ? getActiveAutomation().getCurrentDesigner() : null);
      if (editDesigner != null) {
         editDesigner.setShowThumbs(showThumbs);
      }
   }
   
   /** 
```csharp
 
Sets the options associated with a Snap-To-Grid feature.
```
 
@param value 
*/
public void setSnapToGridOptions(AnnSnapToGridOptions value)
   {
      // The comparison is by reference. Mutating the current options object and passing the same
      // instance back does not reapply it or repaint.
      if (snapToGridOptions != value)
      {
         snapToGridOptions = value;
         applySnapToGridOptions();
      }
   }
      
   

   /** 
```csharp
 
Sets the gap in pixels between an annotation object and its thumbs.
```
 
@param value 
*/
public void setThumbsGap(int value)
   {
      // Negative gaps are rejected; zero is allowed. Thumbs are then drawn directly against the
      // object.
      if (value < 0)
         ExceptionHelper.invalidOperationException("Thumbs gap must be value greater than or equal to 0");

      thumbsGap = value;
   }

   public void setThumbsHitTestBuffer(int value) {
	   thumbsHitTestBuffer = value;	
   }

   /** 
```csharp
 
Sets whether PDF mode is used (inset stroke alignment, stroke width not fixed).
```
 
@param value 
*/
public void setUsePDFMode(boolean value)
   {
      if (usePDFMode != value)
      {
         usePDFMode = value;            
         applyPDFMode();
      }
   }

   /** 
```csharp
 
Sets whether the automation should use rotate thumbs or not.
```
 
@param value 
*/
public void setUseRotateThumbs(boolean value)
   {
      if (useRotateThumbs != value)
      {
         useRotateThumbs = value;
         
         // Every automation's current edit designer is updated, not just the active one's.
         for (AnnAutomation automation : automations) {
            AnnEditDesigner editDesigner = (AnnEditDesigner)(automation.getCurrentDesigner() instanceof AnnEditDesigner ? automation.getCurrentDesigner() : null);
            if (editDesigner != null) {
               editDesigner.setUseRotateThumbs(useRotateThumbs);
            }
         }
         
         // This overwrites the setting on every registered automation object. Objects created with
         // their own value, such as Point with false or Cross Product with true, afterwards all
         // follow the manager's value.
         Iterator<AnnAutomationObject> iterator = objects.iterator();
         while (iterator.hasNext()) {
            iterator.next().setUseRotateThumbs(useRotateThumbs);
         }
      }
   }
   

   /** 
```csharp
 
Sets the user mode.
```
 
@param value 
*/
public void setUserMode(AnnUserMode value) {
      // Automations and listeners are notified only on an actual change. The automations are
      // notified first, then the listeners.
      if (userMode != value) {
         userMode = value;
         
         // Empty event whose source is this manager, matching the other change notifications.
         fireUserModeChanged(LeadEvent.getEmpty(this));
      }
   }

      /** 
```csharp
 
Notifies the automations and the listeners that the user mode changed.
```
 
@param e 
*/
private void fireUserModeChanged(LeadEvent e) {
   // Automations are notified before the listeners, so listeners see the automations already
   // switched to the new mode.
   for (AnnAutomation a : getAutomations()) {
      a.userModeChanged();
   }

   if (userModeChangedListeners != null) {
      for (AnnEventListener listener : userModeChangedListeners) {
         listener.onAnnEvent(e);
      }
   }
}
   
   

}
