/*
 * A named layer that owns two collections built in its constructor: child layers in an
 * AnnLayerCollection and annotation objects in a MyLayerObjectCollection, each created with this
 * layer. Name, layerId and parent start null and are plain fields with setters, and visibility
 * starts true. create(name) does the same as the named constructor.
 */
package belvira.annotations.engine;

public class AnnLayer {
    private String layerId;
    private String name;
    private AnnLayer parent;

    private boolean visible;
    private MyLayerObjectCollection children;
    private AnnLayerCollection layers;

    public AnnLayer() {
        this.visible = true;
        this.children = null;
        this.layers = null;
        this.layers = new AnnLayerCollection(this);
        this.children = MyLayerObjectCollection.Create(this);
    }

    public AnnLayer(String name) {
        // Chains to the no-argument constructor so both collections exist before the name is set.
        this();
        this.setName(name);
    }

    public static AnnLayer create(String name) {
        return new AnnLayer(name);
    }

    /**
     * Returns the same collection instance for the whole life of the layer, since nothing
     * reassigns the field after construction.
     */
    public AnnObjectCollection getChildren() {
        return this.children;
    }

    public String getLayerId() {
        return this.layerId;
    }

    public AnnLayerCollection getLayers() {
        return this.layers;
    }

    public String getName() {
        return this.name;
    }

    public AnnLayer getParent() {
        return this.parent;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setLayerId(String layerId) {
        this.layerId = layerId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent(AnnLayer parent) {
        this.parent = parent;
    }

    public void setVisible(boolean value) {
        this.visible = value;
    }
}
