/*
 * A group keeps its members in a collection whose change events drive membership. A removed child
 * loses its parent; an added child is deselected, taken out of any container holding it, given the
 * group as parent and merged into the group's rectangle, and the matching listeners are told.
 * Translate, scale and rotate run on the group first and then on every child with the same
 * arguments.
 */
package belvira.annotations.engine;

import java.util.ArrayList;

import belvira.LeadPointD;
import belvira.LeadRectD;

/**
 * Represents a group of objects.
 */
public class AnnGroupObject  extends AnnRectangleObject {
    private AnnObjectCollection children = null;
    /**
     * The listener lists are created in the constructor; adding skips a listener already present
     * and removing skips one that is absent.
     */
    private ArrayList<AnnEventListener> objectAddedListeners;
    private ArrayList<AnnEventListener> objectRemovedListeners;

    public void addObjectAddedListener(AnnEventListener listener)
    {
        if(!objectAddedListeners.contains(listener))
            objectAddedListeners.add(listener);
    }

    public void removeObjectAddedListener(AnnEventListener listener)
    {
        if(objectAddedListeners.contains(listener))
            objectAddedListeners.remove(listener);
    }

    public void addObjectRemovedListener(AnnEventListener listener)
    {
        if(!objectRemovedListeners.contains(listener))
            objectRemovedListeners.add(listener);
    }

    public void removeObjectRemovedListener(AnnEventListener listener)
    {
        if(objectRemovedListeners.contains(listener))
            objectRemovedListeners.remove(listener);
    }

    public AnnGroupObject() {
        objectAddedListeners = new ArrayList<AnnEventListener>();
        objectRemovedListeners = new ArrayList<AnnEventListener>();
        setId(0);

        children = new AnnObjectCollection();
        // Every change to the children collection is routed to handleChildrenChanged, so adding or
        // removing through getChildren() is enough to set or clear a member's parent.
        children.addCollectionChangedListener(new AnnNotifyCollectionChangedListener<AnnObject>() {
            @Override
            public void collectionChanged(AnnNotifyCollectionChangedEvent<AnnObject> event){
                handleChildrenChanged(event);
            }
        });
    }

    /**
     * Children of the GroupObject
     */
    public AnnObjectCollection getChildren() {
        return children;
    }

    private void handleChildrenChanged(AnnNotifyCollectionChangedEvent<AnnObject> event)
    {
        if (event.getOldItems().size() > 0)
        {
            // Only the first old item of an event is taken; removed-object listeners get a new
            // AnnObjectCollectionEvent for that child, whereas added-object listeners later
            // receive the raw collection event.
            AnnObject o = event.getOldItems().get(0) instanceof AnnObject ? event.getOldItems().get(0) : null;
            o.setParent(null);
            if (objectRemovedListeners.size() > 0) {
                for (AnnEventListener e : objectRemovedListeners) {
                    e.onAnnEvent(AnnObjectCollectionEvent.create(this, o));
                }
            }
        }

        if (event.getNewItems().size() > 0)
        {
            AnnObject o = event.getNewItems().get(0) instanceof AnnObject ? event.getNewItems().get(0) : null;

            o.setSelected(false);
            boolean raiseRectChanged = false;
            if (o.getParent() != null)
            {
                // A child still owned by a container is removed from that container's children
                // first, so it does not belong to both.
                AnnContainer c = o.getParent() instanceof AnnContainer ?(AnnContainer)o.getParent() : null;
                if (c != null)
                {
                    c.getChildren().remove(o);
                }
            }

            o.setParent(this);
            raiseRectChanged = true;

            if (raiseRectChanged)
            {
                // The rectangle only grows: a group spanning x 0..10 plus a child whose bounds
                // span x 5..20 gives x 0..20, and removing a child never shrinks it.
                setRect(LeadRectD.unionRects(getRect(), o.getBounds()));
            }

            if (objectAddedListeners != null) {
                for (AnnEventListener e : objectAddedListeners) {
                    e.onAnnEvent(event);
                }
            }
        }
    }

    @Override
    public void translate(double x, double y)
    {
        super.translate(x, y);

        // Apply to the children also
        for(AnnObject child : getChildren())
        {
            child.translate(x, y);
        }
    }

    /// <inheritdoc />
    @Override
    public void scale(double sx, double sy, LeadPointD anchorPoint)
    {
        super.scale(sx, sy, anchorPoint);

        // Apply to children also
        for(AnnObject child : getChildren())
        {
            // The anchor point is passed unchanged, so children scale and rotate about the same
            // point as the group rather than about their own centres.
            child.scale(sx, sy, anchorPoint);
        }
    }

    /// <inheritdoc />
    @Override
    public void rotate(double angle, LeadPointD anchorPoint)
    {
        super.rotate(angle, anchorPoint);
        // Apply to children also
        for(AnnObject child : getChildren())
        {
            child.rotate(angle, anchorPoint);
        }
    }

    /// <inheritdoc />
    @Override
    public boolean getSupportsBorderStyle()
    {
        return false;
    }

    @Override
    public String getFriendlyName(){
        return "Group";
    }
}
