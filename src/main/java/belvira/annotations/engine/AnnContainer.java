package belvira.annotations.engine;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import belvira.LeadCollection;
import belvira.LeadDoubleTools;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.NotifyLeadCollectionChangedAction;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterSupport;
import belvira.RasterSupportType;
import belvira.RasterViewPerspective;

/**
 * Defines the bounds of the annotation area and holds the annotation objects, layers and labels
 * that belong to it.
 */
public class AnnContainer {
  private double hitTestBuffer;
  private boolean enabled;
  private boolean modified;
  private String stateId = ""; // State identifier

  private ArrayList<AnnPropertyChangedListener> propertyChangedListeners = new ArrayList<AnnPropertyChangedListener>();

  private AnnContainerMapper mapper = AnnContainerMapper.createDefault();

  private int pageNumber = 1;

  private LeadSizeD size = new LeadSizeD(0, 0);
  private LeadPointD offset = new LeadPointD();
  private LeadRectD bounds = LeadRectD.getEmpty();

  private double rotateAngle = 0;
  private AnnUserMode userMode = AnnUserMode.DESIGN;
  private AnnBrush fill;
  private AnnStroke stroke;
  private Object userData = null;
  private boolean visible;
  private List<AnnLabel> labels = new ArrayList<AnnLabel>();

  private RasterViewPerspective viewPerspective = RasterViewPerspective.TOP_LEFT;

  private AnnHitTestBehavior hitTestBehavior;
  private AnnLayerCollection layers;
  private ArrayList<AnnObjectCollectionListener> objectAddedListeners;
  private ArrayList<AnnObjectCollectionListener> objectRemovedListeners;
  private AnnLayer activeLayer;
  private AnnGroupsRoles groupsRoles;
  private LeadRectD totalObjectsInvalidRect;

  private AnnObjectCollection children;
  private AnnSelectionObject selectionObject;

  private AnnPropertyChangedListener propertyListener;
  private AnnNotifyCollectionChangedListener<AnnObject> collectionListener = new AnnNotifyCollectionChangedListener<AnnObject>() {

    @Override
    public void collectionChanged(AnnNotifyCollectionChangedEvent<AnnObject> e) {
      // Only the first old item and the first new item of the change are handled. A RESET detaches
      // nothing and raises no removed event.
      if (e.getOldItems().size() > 0) {
        if (e.getAction() != NotifyLeadCollectionChangedAction.RESET) {
          // Unhooks the removed object from this container and forgets it if it was the current
          // selection object.
          AnnObject obj = (e.getOldItems().get(0) instanceof AnnObject) ? e.getOldItems().get(0) : (AnnObject) null;
          
          obj.setParent(null);

          obj.removePropertyChangedListener(propertyListener);
          if (obj instanceof AnnSelectionObject)
            selectionObject = null;

          // Notify the listeners that the object is removed
          if (objectRemovedListeners.size() > 0 && !obj.getInternalAdd()) {
            // Objects flagged by getInternalAdd are removed without notifying listeners. A new
            // event is built for each listener.
            for (AnnObjectCollectionListener listener : objectRemovedListeners) {
              AnnObjectCollectionEvent evnt = AnnObjectCollectionEvent.create(AnnContainer.this, obj);
              listener.onObjectCollection(evnt);
            }
          }
        }
      }

      if (e.getNewItems().size() > 0) {
        // The property listener is attached before the parent is set, so later property changes of
        // the object reach this container's listeners.
        AnnObject obj = (e.getNewItems().get(0) instanceof AnnObject) ? e.getNewItems().get(0) : (AnnObject) null;
        obj.addPropertyChangedListener(propertyListener);
        obj.setParent(AnnContainer.this);
        // Gives the current user as owner only to objects that have no user id yet. An existing id
        // is never replaced.
        if (groupsRoles != null && Utils.isNullOrEmpty(obj.getUserId())) {
          obj.setUserId(groupsRoles.getCurrentUser());
        }

        AnnSelectionObject selObj = (obj instanceof AnnSelectionObject) ? (AnnSelectionObject) obj : null;
        if (selObj != null) {
          selectionObject = selObj;
        }

        AnnPolyRulerObject ruler = (obj instanceof AnnPolyRulerObject) ? (AnnPolyRulerObject) obj : null;
        if (ruler != null) {
          // A ruler takes the mapper's calibration unit only when the calibration scale is not 1,
          // the ruler does not measure in pixels, and neither the mapper nor the ruler uses UNIT.
          // A custom unit also copies the converter's abbreviation and units per inch.
          if (mapper.getCalibrationScale() != 1 && ruler.getMeasurementUnit() != AnnUnit.PIXEL) {
            if (mapper.getCalibrationUnit() != AnnUnit.UNIT && ruler.getMeasurementUnit() != AnnUnit.UNIT) {
              // Use the calibration unit of the mapper
              ruler.setMeasurementUnit(mapper.getCalibrationUnit());

              if (ruler.getMeasurementUnit() == AnnUnit.CUSTOM_UNIT) {
                ruler.setCustomUnitAbbreviation(AnnUnitConverter.getCustomUnitAbbreviation());
                ruler.setCustomUnitPerInch(AnnUnitConverter.getCustomUnitPerInch());
              }
            }
          }
        }

        // Notify the listeners that the object is added
        if (objectAddedListeners != null && !obj.getInternalAdd()) {
          // Objects flagged by getInternalAdd are added without notifying listeners.
          for (AnnObjectCollectionListener listener : objectAddedListeners) {
            AnnObjectCollectionEvent evnt = new AnnObjectCollectionEvent(AnnContainer.this, obj);
            listener.onObjectCollection(evnt);
          }
        }
      }
    }
  };

  // Computes a combined z-order of an object from its index in the container, its index in its layer
  // and the indices of the layer and its parents (each layer level adds (index + 1) * 10000)
  private int computeZOrder(AnnObject obj) {
    // Example: an object at index 3 of the container and index 2 of its layer, with that layer at
    // index 1 of the top-level layers, gets 3 + 2 + (1 + 1) * 10000 = 20005. An object with no
    // layer keeps its plain container index.
    int z = getChildren().indexOf(obj);
    if (obj.getLayer() != null) {
      // Make sure layer is visible first for hit/testing
      AnnLayer layer = obj.getLayer();
      // Any object on a hidden layer gets 0, whatever its indices, so it sorts to the front when
      // hit results are reordered.
      if (!layer.isVisible()) {
        z = 0;
      } else {
        z += layer.getChildren().indexOf(obj);
        // The weight stays 10000 at every level. A layer at index 0 under a parent at index 2 adds
        // 1 * 10000 + 3 * 10000.
        int count = 10000;
        while (layer != null) {
          int index = 0;
          if (layer.getParent() != null) {
            index = layer.getParent().getLayers().indexOf(layer);
          } else {
            index = getLayers().indexOf(layer);
          }
          layer = layer.getParent();
          z += (index + 1) * count;
        }
      }
    }
    return z;
  }

  /**
   * Creates a new instance of the \ref AnnContainer class with the specified offset, size and mapper.
   *              \param offset                          [in] The offset of the new container.
   *              \param size                             [in] The size of the new container.
   *              \param  mapper                      [in] The AnnContainerMapper to use by this container.
   */
  public static AnnContainer create(LeadPointD offset, LeadSizeD size, AnnContainerMapper mapper) {
    return new AnnContainer(offset, size, mapper);
  }

  /**
   *              This method will return a map of all objects corresponding to a list of GUIDs in the projected containers.
   *              Objects only appear once in the returned collection. The map is keyed by the index of the container
   *              in which the objects are found.
   *
   *              \remarks Only guids provided in the guids param will be tested.
   *
   *              \param containers A list of the annotation containers that will be searched.
   *              \param guids      A list of unique identifiers to retrieve the associated objects.
   *            
   *              If any of the parameters are null, this method will return null.
   */
  public static Map<Integer, List<AnnObject>> findObjectsByGuid(Iterable<AnnContainer> containers, Iterable<String> guids) {
    // Empty inputs give an empty map, not null.
    if (containers == null || guids == null) {
      return null;
    }

    Map<Integer, List<AnnObject>> objs = new HashMap<Integer, List<AnnObject>>();
    Map<String, Integer> uids = new HashMap<String, Integer>();

    // Null, empty and repeated guids are ignored, so each guid is looked up once.
    for (String uid : guids) {
      if (!Utils.isNullOrEmpty(uid)) {
        if (!uids.containsKey(uid)) {
          uids.put(uid, 0);
        }
      }
    }

    int contIdx = 0;
    for (AnnContainer cont : containers) {
      if (cont != null) {
        List<AnnObject> based = new ArrayList<AnnObject>();

        for (AnnObject obj : cont.getChildren()) {
          String uid = obj.getGuid();
          if (!Utils.isNullOrEmpty(uid)) {
            // A matched guid is removed from the lookup, so an object is reported only in the
            // first container, in iteration order, that holds it.
            if (uids.containsKey(uid)) {
              uids.remove(uid);
              based.add(obj);
            }
          }
        }

        if (based.size() > 0)
          objs.put(contIdx, based);
      }

      // The index advances for null containers too, so keys are positions in the given sequence.
      // Containers with no matches get no entry.
      contIdx++;
    }

    return objs;
  }

  /**
   * Adds a listener that is notified when an object has been added to the children.
   */
  public void addObjectAddedListener(AnnObjectCollectionListener listener) {
    // Adding a listener that is already registered does nothing.
    if (!objectAddedListeners.contains(listener))
      objectAddedListeners.add(listener);
  }

  /**
   * Adds a listener that is notified when an object has been removed from the children.
   */
  public void addObjectRemovedListener(AnnObjectCollectionListener listener) {
    if (!objectRemovedListeners.contains(listener))
      objectRemovedListeners.add(listener);
  }

  /**
   * Adds the specified listener to the property changed event.
   */
  public void addPropertyChangedListener(AnnPropertyChangedListener listener) {
    if (!propertyChangedListeners.contains(listener))
      propertyChangedListeners.add(listener);
  }

  /**
   * Initializes a new instance of the \ref AnnContainer class. 
   */
  public AnnContainer() {
    
    // Creating a container fails while annotation support is locked.
    if (RasterSupport.isLocked(RasterSupportType.ANNOTATIONS)) {
      throw new RasterException(RasterExceptionCode.ANNOTATIONS_NOT_ENABLED);
    }

    stroke = null;
    fill = null;

    enabled = true;
    visible = true;

    children = new AnnObjectCollection();
    hitTestBehavior = AnnHitTestBehavior.CONTAINS;
    // Default hit test buffer, converted to container units by the mapper when hit testing.
    hitTestBuffer = 37.5;

    layers = new AnnLayerCollection(null);

    objectAddedListeners = new ArrayList<AnnObjectCollectionListener>();
    objectRemovedListeners = new ArrayList<AnnObjectCollectionListener>();

    activeLayer = null;

    groupsRoles = null;

    totalObjectsInvalidRect = LeadRectD.getEmpty();

    // Initialize the listener before the selection object is created
    propertyListener = new AnnPropertyChangedListener() {

      @Override
      public void propertyChanged(AnnPropertyChangedEvent e) {
        firePropertyChanged(e);
      }
    };

    // The collection listener is hooked before anything is added, so every child gets its parent
    // and property listener set.
    children.addCollectionChangedListener(collectionListener);

    // The selection object is parented here but never added to the children.
    selectionObject = new AnnSelectionObject();
    selectionObject.setParent(this);
  }

  public AnnContainer(LeadPointD offset, LeadSizeD size, AnnContainerMapper mapper) {
    this();
    // Offset and size are copied. Bounds stay empty until setSize or rotate is called.
    this.offset = offset.clone();
    this.size = size.clone();

    if (mapper == null) {
      this.mapper = AnnContainerMapper.createDefault();
    } else {
      this.mapper = mapper;
    }

    // The mapper gets the caller's offset instance, not the stored copy.
    this.mapper.setOffset(offset);
  }

  /**
   * Returns a clone of this container and its labels and children.
   */
  @Override
  public AnnContainer clone() {
    AnnContainer container = new AnnContainer();
    container.getMapper().mapResolutions(getMapper().getSourceDpiX(), getMapper().getSourceDpiY(),
        getMapper().getTargetDpiX(), getMapper().getTargetDpiY());
    container.getMapper().updateTransform(getMapper().getTransform());
    container.setVisible(isVisible());
    container.setHitTestBuffer(getHitTestBuffer());
    container.setPageNumber(getPageNumber());
    // Size is assigned directly so setSize does not overwrite the bounds copied below.
    container.size = getSize().clone();
    container.setOffset(getOffset().clone());
    container.setFill((getFill() != null) ? getFill().clone() : null);
    container.setStroke((getStroke() != null) ? getStroke().clone() : null);
    container.setUserMode(getUserMode());
    container.setEnabled(isEnabled());
    container.rotateAngle = getRotateAngle();
    container.bounds = getBounds().clone();
    // userData is not copied to the clone
    container.setUserData(null);

    for (AnnLabel label : getLabels())
      container.getLabels().add(label.clone());

    // Each source object's selected state is read before cloning and written back afterwards, so
    // the source keeps its selection.
    for (AnnObject obj : getChildren()) {
      boolean hasFocus = obj.isSelected();
      container.getChildren().add(obj.clone());
      obj.setSelected(hasFocus);
    }

    // Layers are added by reference, so both containers share the same layer instances.
    for (AnnLayer layer : getLayers()) {
      container.getLayers().add(layer);
    }

    return container;
  }

  /**
   * Flips the container and all children.
   */
  public void flip(boolean isHorizontal) {
    // Each object is mirrored about the container centre. Example: width 200, x = 30 moves to -70,
    // mirrors to 70 and ends at 170.
    LeadRectD oriRct = new LeadRectD(0, 0, getSize().getWidth(), getSize().getHeight());
    LeadPointD oriCenter = new LeadPointD(oriRct.getWidth() / 2, oriRct.getHeight() / 2);
    LeadRectD dstRect = oriRct.clone();

    LeadPointD oriPnt = new LeadPointD(0, 0);

    for (AnnObject obj : getChildren()) {
      AnnTextReviewObject textReview = null;
      if (obj instanceof AnnTextReviewObject) {
        textReview = (AnnTextReviewObject) obj;
        if (textReview != null) {
          // Text review objects accept translation only while the flip runs.
          textReview.setCanTranslate(true);
        }
      }
      obj.translate(-oriCenter.getX(), -oriCenter.getY());
      if (isHorizontal)
        obj.scale(-1, 1, oriPnt);
      else
        obj.scale(1, -1, oriPnt);
      obj.translate(dstRect.getWidth() / 2, dstRect.getHeight() / 2);
      if (textReview != null) {
        textReview.setCanTranslate(false);
      }
    }
    // The size is unchanged, but setSize resets the bounds to start at (0, 0).
    setSize(new LeadSizeD(dstRect.getWidth(), dstRect.getHeight()));
  }

  /**
   * Gets the current active layer for this container.
   */
  public AnnLayer getActiveLayer() {
    return activeLayer;
  }

  /**
   * Gets the associated rectangle with the annotation area.
   */
  public LeadRectD getBounds() {
    // Returns a copy, so changing it does not change the container.
    return bounds.clone();
  }

  /**
   * Gets the collection of Annotation objects that are children of this container.
   */
  public AnnObjectCollection getChildren() {
    return children;
  }

  /**
   * Gets the default fill brush to use when creating objects.
   */
  public AnnBrush getFill() {
    return fill;
  }

  /**
   * Gets the groups and roles used to check the permissions of the current user.
   */
  public AnnGroupsRoles getGroupsRoles() {
    return groupsRoles;
  }

  /**
   * Gets whether the rectangle hit test uses intersection or containment against the container's children.
   */
  public AnnHitTestBehavior getHitTestBehavior() {
    return hitTestBehavior;
  }

  /**
   * Gets the hit test buffer of the container.
   */
  public double getHitTestBuffer() {
    return hitTestBuffer;
  }

  /**
   * Gets the labels for this container.
   */
  public List<AnnLabel> getLabels() {
    return labels;
  }

  /**
   * Gets the layers present on the container.
   */
  public AnnLayerCollection getLayers() {
    return layers;
  }

  /**
   * Gets the container mapper to use for this container.
   */
  public AnnContainerMapper getMapper() {
    return mapper;
  }

  /**
   * Gets the offset of the container, or top-left position of the annotation area.
   */
  public LeadPointD getOffset() {
    // Returns the stored instance. Changing it changes the container but not the mapper's offset.
    return offset;
  }

  /**
   * Gets the page number this container belongs to.
   */
  public int getPageNumber() {
    return pageNumber;
  }

  /**
   * Gets the rotation angle of the contents of the container.
   */
  public double getRotateAngle() {
    return rotateAngle;
  }

  /**
   * Gets the selection object associated with the annotation area.
   */
  public AnnSelectionObject getSelectionObject() {
    return selectionObject;
  }

  /**
   * Gets the size of the container.
   */
  public LeadSizeD getSize() {
    return size.clone();
  }


  /**
   *  Gets a string value that can be used to identify a state that can be used to keep track of previous changes.
   *
   *  \remarks This property can be used for keeping track of state.
   *            
   */
  public String getStateId() {
    return stateId;
  }

  /**
   * Gets the default stroke to use when creating objects.
   */
  public AnnStroke getStroke() {
    return stroke;
  }

  /**
   * Gets the stored invalid rectangle of the objects.
   */
  public LeadRectD getTotalObjectsInvalidRect() {
    return totalObjectsInvalidRect.clone();
  }

  /**
   * Gets the user data associated with this object.
   */
  public Object getUserData() {
    return userData;
  }

  /**
   * Gets the user mode for this container.
   */
  public AnnUserMode getUserMode() {
    return userMode;
  }

  /**
   * Gets the view perspective for the container.
   */
  public RasterViewPerspective getViewPerspective() {
    return viewPerspective;
  }

  /**
   * Determines which objects in this container are hit by the point specified.
   *              If there are layers, the resulting objects are ordered by their layer and layer z-order.
   *              \param point       [in] The point to use to perform the hit test.
   *            
   * \return The objects hit by the point, or null if the container is not visible.
   */
  public AnnObject[] hitTestPoint(LeadPointD point) {
    if (!isVisible()) {
      return null;
    }

    AnnObjectCollection objects = new AnnObjectCollection();

    // The buffer is set in the mapper's terms and converted here to container units.
    double bufferInContainerCoords = mapper.getHitTestBuffer(getHitTestBuffer());

    AnnSelectionObject selection = getSelectionObject();
    // Check if the point is on top of the selection object for quick access to
    // its controls.

    if (selection.getSelectedObjects().size() > 1) {
      // With more than one object selected, a hit on the selection returns only the selection
      // object, or nothing if the role check fails, and children are not tested.
      if (selection.hitTest(point, bufferInContainerCoords)) {
        if (groupsRoles != null) {
          if (groupsRoles.isCurrentUserInRole(new AnnOperationInfoEvent(this, AnnOperationType.HIT_TEST_OBJECTS, selection))) {
            objects.add(selection);
          }
        } else {
          objects.add(selection);
        }

        return objects.toArray(new AnnObject[0]);
      }
    } else if (selection.getSelectedObjects().size() == 1) {
      // A single selected object is tested first, with its fixed-state point, so it leads the
      // result unless it is hit again below.
      AnnObject obj = selection.getSelectedObjects().get(0);
      if (obj != null) {
        LeadPointD fixedPt = Utils.fixPoint(point, getMapper(), obj.getFixedStateOperations());

        if (obj.hitTest(fixedPt, bufferInContainerCoords)) {
          AnnObject objFact = selection.getSelectedObjects().get(0);
          if (groupsRoles != null) {
            if (groupsRoles.isCurrentUserInRole(new AnnOperationInfoEvent(this, AnnOperationType.HIT_TEST_OBJECTS, objFact))) {
              objects.add(objFact);
            }
          } else {
            objects.add(objFact);
          }
        }
      }
    } // selection.SelectedObjects.Count == 1

    // Objects are visited in collection order. A repeat hit removes the earlier entry and appends
    // it again, so later children end up nearer the end.
    for (int i = 0; i < getChildren().size(); i++) {
      LeadPointD fixedPnt = point.clone();
      AnnObject obj = getChildren().get(i);
      if ((obj.getFixedStateOperations() & AnnFixedStateOperations.SCROLLING.getValue()) == AnnFixedStateOperations.SCROLLING
          .getValue()) {
        LeadPointD pnt2 = getMapper().pointToContainerCoordinates(new LeadPointD(0, 0));
        // Scrolling-fixed objects are tested against the point shifted back by the scroll offset,
        // taken relative to where the origin maps in container coordinates.
        fixedPnt = Utils
            .subtractPoint(
                point,
                Utils.subtractPoint(getMapper().pointToContainerCoordinates(
                    new LeadPointD(getMapper().getScrollOffset().getX(), getMapper().getScrollOffset().getY())), pnt2));
      }

      if ((obj.getFixedStateOperations() & AnnFixedStateOperations.ZOOMING.getValue()) == AnnFixedStateOperations.ZOOMING
          .getValue()) {
        // For zoom-fixed objects this replaces the scrolling adjustment, because it starts again
        // from the original point.
        fixedPnt = Utils.fixPoint(point, getMapper(), obj.getFixedStateOperations());
      }

      if (obj.hitTest(fixedPnt, bufferInContainerCoords)) {
        // Objects owned by the selection are never added here. They are only moved to the end if
        // they are already in the result.
        if (obj.getParent() != selection) {
          if (groupsRoles != null) {
            if (groupsRoles.isCurrentUserInRole(new AnnOperationInfoEvent(this, AnnOperationType.HIT_TEST_OBJECTS, obj))) {
              if (objects.contains(obj)) {
                objects.remove(obj);
              }
              objects.add(obj);
            }
          } else {
            if (objects.contains(obj)) {
              objects.remove(obj);
            }
            objects.add(obj);
          }
        } else {
          if (objects.contains(obj)) {
            objects.remove(obj);
            objects.add(obj);
          }
        }
      }
    }

    if (getLayers().size() > 0) {
      // we need to re-order the objects in the hit test collection
      // based on the layer and layer object's Z order
      // this should make multiple overlapping objects act correctly
      // that are on different layers

      Map<Integer, AnnObject> workItem = new LinkedHashMap<Integer, AnnObject>();
      if (objects.size() > 0) {
        int index = 0;
        ArrayList<Integer> zOrders = new ArrayList<Integer>();
        for (AnnObject obj : objects) {
          // Objects that share a z-order collapse to the first one seen.
          int z = computeZOrder(obj);
          if (!workItem.containsKey(z)) {
            workItem.put(z, obj);
            zOrders.add(index++, z);
          }
        }

        // now reorder the objects in the collection of hit test objects
        Utils.sortList(zOrders);
        int idx = 0;

        // The first zOrders.size() slots are rewritten in ascending z-order. Any later slots keep
        // their previous contents.
        for (int z = 0; z < zOrders.size(); z++) {
          objects.set(idx++, workItem.get(zOrders.get(z)));
        }
      }
    }

    return objects.toArray(new AnnObject[0]);
  }

  /**
   * Determines which objects in this container are hit by the rectangle specified.
   *              Objects that belong to a group are only collected if the bounds of the whole group
   *              are contained within the rectangle.
   *              \param  rect   [in] The bounding rectangle to perform the hit test.
   *            
   * \return The objects hit by the rectangle, or null if the container is not visible.
   */
  public AnnObject[] hitTestRect(LeadRectD rect) {
    if (!isVisible()) {
      return null;
    }

    AnnObjectCollection objects = new AnnObjectCollection();
    AnnObject obj;

    HashMap<String, LeadRectD> groupToRect = new HashMap<String, LeadRectD>();
    for (int j = 0; j < getChildren().size(); j++) {
      obj = getChildren().get(j);

      // Grouped objects are skipped in this pass and only record their group name. Their hit is
      // decided per group below.
      if (!obj.getGroupName().equals("")) {
        if (!groupToRect.containsKey(obj.getGroupName())) {
          groupToRect.put(obj.getGroupName(), LeadRectD.getEmpty());
        }
      } else {
        boolean isObjectInBoundingRect = false;


        // The behaviour setting applies only to ungrouped objects. Groups always need full
        // containment.
        if (getHitTestBehavior() == AnnHitTestBehavior.INTERSECTS) {
          // Check if the two rectangles intersect
          isObjectInBoundingRect = !LeadRectD.intersectRects(rect, obj.getBounds()).isEmpty();
        } else {
          // Check if the rectangle contains the objects bounding rectangle
          isObjectInBoundingRect = rect.containsRect(obj.getBounds());
        }


        if (isObjectInBoundingRect) {
          if (Utils.isNullOrEmpty(obj.getGroupName())) {
            if (groupsRoles != null) {
              if (groupsRoles.isCurrentUserInRole(new AnnOperationInfoEvent(this, AnnOperationType.HIT_TEST_OBJECTS, obj))) {
                objects.add(obj);
              }
            } else {
              objects.add(obj);
            }
          }
        }
      }
    }

    Map<String, LeadRectD> tempGroups = new HashMap<String, LeadRectD>();
    Set<String> keys = groupToRect.keySet();
    for (String key : keys) {
      // The group rectangle starts empty, takes the first member's bounds, then grows by union
      // with each further member.
      LeadRectD rectToBe = groupToRect.get(key).clone();

      Iterator<AnnObject> iterator = getChildren().iterator();
      while (iterator.hasNext()) {
        AnnObject objOfSameGroup = iterator.next();

        if (key.equals(objOfSameGroup.getGroupName())) {
          if (rectToBe.isEmpty()) {
            rectToBe = objOfSameGroup.getBounds();
          } else {
            rectToBe = LeadRectD.unionRects(objOfSameGroup.getBounds(), rectToBe);
          }
        }
      }

      tempGroups.put(key, rectToBe);
    }

    groupToRect.clear();

    for (String key : tempGroups.keySet()) {
      LeadRectD groupRect = tempGroups.get(key);
      // Every member of a fully contained group is added without the role check used for ungrouped
      // objects.
      if (rect.containsRect(groupRect)) {
        Iterator<AnnObject> iteratorGrouping = getChildren().iterator();
        while (iteratorGrouping.hasNext()) {
          AnnObject objOfSameGroup = iteratorGrouping.next();

          if (key.equals(objOfSameGroup.getGroupName())) {
            objects.add(objOfSameGroup);
          }
        }
      }
    }

    return objects.toArray(new AnnObject[0]);
  }

  /**
   * Gets a value indicating whether the container is enabled.
   */
  public boolean isEnabled() {
    return this.enabled;
  }

  /**
   * Gets a value indicating whether this annotation container was modified.
   */
  public boolean isModified() {
    return this.modified;
  }

  /**
   * Gets a value indicating whether the container is visible.
   */
  public boolean isVisible() {
    return this.visible;
  }

  /**
   * Removes a listener for the object added event.
   */
  public void removeObjectAddedListener(AnnObjectCollectionListener listener) {
    if (objectAddedListeners.contains(listener))
      objectAddedListeners.remove(listener);
  }

  /**
   * Removes a listener for the object removed event.
   */
  public void removeObjectRemovedListener(AnnObjectCollectionListener listener) {
    if (objectRemovedListeners.contains(listener))
      objectRemovedListeners.remove(listener);
  }

  /**
   * Removes the specified listener from the property changed event.
   */
  public void removePropertyChangedListener(AnnPropertyChangedListener listener) {
    if (propertyChangedListeners.contains(listener))
      propertyChangedListeners.remove(listener);
  }

  /**
   * Resizes the container and the objects contained in the container.
   *              \param newSize      [in] The new size of the container.
   *              \param resizeFlags  [in] Bitwise flags that indicate how to resize the container objects.  For more information, \ref AnnResizeContainerFlags.
   *              \param mode         [in] The mode.
   */
  public void resize(LeadSizeD newSize, int resizeFlags, AnnResizeMode mode) {
    double scaleX = 1;
    double scaleY = 1;
    LeadSizeD old = getSize();

    // The width ratio is used by every mode unless a mode replaces it.
    scaleX = newSize.getWidth() / old.getWidth();

    // True only when the new size is larger in both dimensions.
    boolean isSmallerSize = old.getWidth() < newSize.getWidth() && old.getHeight() < newSize.getHeight();

    switch (mode) {
      case STRETCH:
        scaleY = newSize.getHeight() / old.getHeight();
        break;

      case FIT_WIDTH:
        scaleY = scaleX;
        break;

      case FIT_HEIGHT:
        scaleY = newSize.getHeight() / old.getHeight();
        scaleX = scaleY;
        break;

      case FIT_ALWAYS:
      // For FIT, and for FIT_ALWAYS unless the new size is larger in both dimensions, scaleY stays
      // 1 and scaleX keeps the width ratio. Example for FIT_ALWAYS: 100x50 to 200x100 gives 2 for
      // both axes. 100x50 to 200x120 gives 2.4 for both.
      case FIT:
        if (isSmallerSize && mode == AnnResizeMode.FIT_ALWAYS) {
          // If scaling the height by the width ratio misses the new height by less than 1, the
          // width ratio is used for both axes. Otherwise the height ratio is.
          if (Math.abs((old.getHeight() * scaleX) - newSize.getHeight()) < 1) {
            scaleY = scaleX;
          } else {
            scaleY = newSize.getHeight() / old.getHeight();
            scaleX = scaleY;
          }
        }
        break;

      default:
        break;
    }

    // When both scales are close to 1, neither calibration, objects nor size change.
    if (LeadDoubleTools.areClose(scaleX, 1) && LeadDoubleTools.areClose(scaleY, 1)) {
      return;
    }

    LeadPointD anchor = new LeadPointD(0, 0);
    AbstractList<AnnObject> objects = getChildren();

    if ((resizeFlags & AnnResizeContainerFlags.AUTO_CALIBRATE.getValue()) == AnnResizeContainerFlags.AUTO_CALIBRATE
        .getValue()) {
      // Equal scales give the reciprocal, so 2 gives 0.5. Unequal scales give the reciprocal of
      // sqrt((sx² + sy²) / 2), which is the same where they meet, so 1 and 7 give 0.2.
      if (scaleX == scaleY)
        getMapper().setCalibrationScale(1 / scaleX);
      else
        getMapper().setCalibrationScale(1 / Math.sqrt((Math.pow(scaleX, 2) + Math.pow(scaleY, 2)) / 2));
    }

    if ((resizeFlags & AnnResizeContainerFlags.RESIZE_OBJECTS.getValue()) == AnnResizeContainerFlags.RESIZE_OBJECTS
        .getValue()) {
      for (AnnObject obj : objects) {
        obj.scale(scaleX, scaleY, anchor);
      }
    }

    // Objects scale about (0, 0). setSize also resets the bounds, discarding any rotated bounds.
    setSize(new LeadSizeD(this.size.getWidth() * scaleX, this.size.getHeight() * scaleY));
  }

  /**
   * Rotates all objects in the container around the centre of the container.
   *              The angle is added to the current rotate angle of the container.
   *              \param angle [in] The angle to rotate the container.
   */
  public void rotate(double angle) {

    // The normalized angle is what is added. An angle that normalizes to 0 changes nothing.
    double angleInDegrees = Utils.normalizeAngle(angle);
    if (LeadDoubleTools.areClose(angleInDegrees, 0)) {
      // No change
      return;
    }

    LeadRectD oldContent = LeadRectD.create(0, 0, getSize().getWidth(), getSize().getHeight());
    double hspan = oldContent.getWidth() / 2;
    double vspan = oldContent.getHeight() / 2;

    LeadPointD refpt = LeadPointD.create(hspan, vspan);

    // Objects are first returned to the unrotated layout, then rotated by the new total angle in
    // one step.
    if (!LeadDoubleTools.isZero(rotateAngle)) {
      // Undo the previous angle
      bounds = rotateContents(oldContent, refpt, -rotateAngle);
    }

    // Add the new angle and rotate
    rotateAngle += angleInDegrees;

    // the top left of the bounding rect of the rotated content could be some other
    // than (0,0) so it may be outside the reference rectangle for the mapping transform
    bounds = rotateContents(oldContent, refpt, rotateAngle);
    // The rotated bounds are moved to the origin, so the mapping transform keeps (0, 0) as its
    // reference.
    bounds.setX(0);
    bounds.setY(0);
  }

  /**
   * Selects the specified object. Returns false if the object is null or already selected.
   */
  public boolean select(AnnObject obj) {
    // Check that we found the object
    if (obj == null)
      return false;

    // If the object is already selected, return false
    if (obj.isSelected())
      return false;

    // Select the object
    obj.setSelected(true);

    // Return true, if the object is now selected, false otherwise
    return obj.isSelected();
  }

  /**
   * Sets the active layer for this container.
   */
  public void setActiveLayer(AnnLayer value) {
    activeLayer = value;
  }

  /**
   * Enables or disables the container.
   */
  public void setEnabled(boolean value) {
    enabled = value;
  }

  /**
   * Sets the default fill brush to use when creating annotation objects.
   */
  public void setFill(AnnBrush value) {
    fill = value;
  }

  /**
   * Sets the groups and roles used to check the permissions of the current user.
   */
  public void setGroupsRoles(AnnGroupsRoles value) {
    groupsRoles = value;
  }

  /**
   * Sets the hit test behavior of the container, which affects the rectangle hit testing of
  		the container's children.
   */
  public void setHitTestBehavior(AnnHitTestBehavior value) {
    hitTestBehavior = value;
  }

  /**
   * Sets the hit test buffer of the container.
   */
  public void setHitTestBuffer(double value) {
    if (value < 0) {
      ExceptionHelper.invalidOperationException("Hit test buffer must be a value greater than or equal to 0");
    }

    this.hitTestBuffer = value;
  }

  /**
   * Sets the container mapper to use for the container.
   */
  public void setMapper(AnnContainerMapper value) {
    // Null restores a default mapper. The container offset is not pushed to the new mapper.
    if (value == null) {
      this.mapper = AnnContainerMapper.createDefault();
    } else {
      this.mapper = value;
    }
  }

  /**
   * Sets the container modified.
   */
  public void setModified(boolean value) {
    modified = value;
  }

  /**
   * Sets the offset of the container.
   */
  public void setOffset(LeadPointD value) {
    // The mapper receives the stored copy, so it and the container share one offset instance.
    offset = value.clone();
    mapper.setOffset(offset);
  }

  /**
   * Sets the page number this container belongs to.
   */
  public void setPageNumber(int value) {
    if (value < 1) {
      ExceptionHelper.invalidOperationException("Page number must be a value greater than or equal to 1");
    }

    this.pageNumber = value;
  }

  /**
   * Replaces the default selection object.
   */
  public void setSelectionObject(AnnSelectionObject value) {
    if (value == null) {
      ExceptionHelper.invalidOperationException("Selection object cannot be null");
    }

    selectionObject = value;
    selectionObject.setParent(this);
  }

  /**
   * Sets the size of the container. The bounds of the annotation area are set to the new size,
  	 * anchored at the upper-left hand corner of the container.
   */
  public void setSize(LeadSizeD value) {
    // Bounds are rebuilt from the origin, which drops any bounds set by rotate.
    this.size = value.clone();
    this.bounds = LeadRectD.create(0, 0, this.size.getWidth(), this.size.getHeight());
  }

  /**
   *  Sets a string value that can be used to identify a state that can be used to keep track of previous changes.
   *
   *  \remarks This property can be used for keeping track of state.
   *  
   */
  public void setStateId(String value) {
    stateId = value;
  }

  /**
   * Sets the default stroke to use when creating annotation objects.
   */
  public void setStroke(AnnStroke value) {
    stroke = value;
  }

  /**
   * Sets the stored invalid rectangle of the objects.
   */
  public void setTotalObjectsInvalidRect(LeadRectD value) {
    totalObjectsInvalidRect = value.clone();
  }

  /**
   * Sets the user data for developer use.
   */
  public void setUserData(Object value) {
    userData = value;
  }

  /**
   * Sets the user mode of the container.
   */
  public void setUserMode(AnnUserMode value) {
    userMode = value;
  }

  /**
   * Sets the view perspective for the container.
   */
  public void setViewPerspective(RasterViewPerspective value) {
    viewPerspective = value;
  }

  /**
   * Makes the container visible or invisible.
   */
  public void setVisible(boolean value) {
    visible = value;
  }

  /**
   * Unselects the specified object by removing the object from the selection collection.
   */
  public boolean unselect(AnnObject obj) {
    // Check that the annObject was specified
    if (obj == null)
      ExceptionHelper.argumentNullException("annObject");

    // Cast the annotation object to a selection object
    AnnSelectionObject selObj = (obj instanceof AnnSelectionObject) ? (AnnSelectionObject) obj : null;

    // If the object was cast to an AnnSelectionObject then ...
    if (selObj != null) {
      // First lose the focus and then empty the selection collection
      selObj.setSelected(false);
      // Clearing a selection object empties its list and recomputes its bounds.
      selObj.getSelectedObjects().clear();
      selObj.adjustBounds();
    } else {
      // Remove the object from the selection collection
      getSelectionObject().getSelectedObjects().remove(obj);
    }

    // Lose the focus of the specified object
    obj.setSelected(false);

    // Return true if the object lost the focus, false otherwise
    return !obj.isSelected();
  }

  /**
   * Receives property changes forwarded from every child through the property listener.
   */
  private void firePropertyChanged(AnnPropertyChangedEvent e) {
    if (propertyChangedListeners != null)
      for (AnnPropertyChangedListener listener : propertyChangedListeners)
        listener.propertyChanged(e);
  }

  /**
   * Used for objects whose canRotate is false: their points are rotated in place about the anchor.
   */
  private void rotateObjectPoints(AnnObject obj, double angle, LeadPointD anchor) {
    LeadCollection pts = obj.getPoints();

    for (int i = 0; i < pts.size(); i++) {
      LeadPointD pt = (LeadPointD)pts.get(i);
      pts.set(i, AnnTransformer.rotatePointAt(pt, angle, anchor.getX(), anchor.getY()));
    }
  }

  private LeadRectD rotateContents(LeadRectD clientRect, LeadPointD anchor, double angleDegrees) {
    AnnRectangleObject rotateRect = new AnnRectangleObject();
    rotateRect.setRect(clientRect);

    // A negative angle marks the undo step. It translates before rotating, while a forward
    // rotation translates after, so the two steps cancel.
    boolean setupStage = angleDegrees < 0;

    // To simulate content rotating next to the rect in a fixed position we will calculate
    // the bounding rect of the client area after rotation
    rotateRect.rotate(-angleDegrees, anchor);

    LeadRectD rotatedRect = rotateRect.getBounds();

    // calc the translation, it will be distance between the rotated 0,0 and the original 0,0
    double deltaX = clientRect.getX() - rotatedRect.getX();
    // Example: a 100x50 area rotated 90 degrees about (50, 25) has bounds at (25, -25). The delta
    // is then (-25, 25).
    double deltaY = clientRect.getY() - rotatedRect.getY();

    for (AnnObject obj : getChildren()) {
      AnnTextReviewObject objFactTemp = null;
      // Allow text review objects to be translated while rotating
      if (obj instanceof AnnTextReviewObject) {
        objFactTemp = (AnnTextReviewObject) obj;

      }

      if (objFactTemp != null) {
        objFactTemp.setCanTranslate(true);
      }

      if (setupStage) {
        obj.translate(-deltaX, -deltaY);
      }

      // Objects that cannot rotate still have their points moved, so they keep their place
      // relative to the content.
      if (obj.canRotate()) {
        obj.rotate(angleDegrees, anchor);
      } else {
        rotateObjectPoints(obj, angleDegrees, anchor);
      }

      if (!setupStage) {
        obj.translate(deltaX, deltaY);
      }

      if (objFactTemp != null) {
        objFactTemp.setCanTranslate(false);
      }
    }

    return rotateRect.getBounds();
  }
}
