package belvira.annotations.engine;

import java.util.ArrayList;
import java.util.HashMap;

import belvira.LeadLengthD;
import belvira.LeadMatrix;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.RasterImage;

/**
 * Represents a base class for all classes that can render annotations.
 */
public abstract class AnnRenderingEngine {

    /**
     * Returns the container label renderer.
     *
     * @return The container label renderer.
     */
    public static IAnnLabelRenderer getContainerLabelRenderer() {
        return containerLabelRenderer;
    }

    /**
     * Sets the container label renderer.
     *
     * @param newValue The new container label renderer.
     */
    public static void setContainerLabelRenderer(IAnnLabelRenderer newValue) {
        containerLabelRenderer = newValue;
    }

    private static IAnnLabelRenderer containerLabelRenderer;

    private AnnContainer container;
    private AnnSnapToGridOptions snapToGridOptions = new AnnSnapToGridOptions();

    /**
     * An invisible container draws nothing. The label renderer is initialized before rendering
     * starts.
     */
    private void renderContainerIfVisible(LeadRectD clipRect, boolean burning) {
        if (!container.isVisible())
            return;

        if (getContainerLabelRenderer() != null)
            getContainerLabelRenderer().initialize(this);

        renderContainer(clipRect, container, burning);
    }

    private AnnContainerMapper originalMapper = null;

    /**
     * Adds a new <b>AnnLoadPictureEventListener</b> to the engine.
     *
     * @param listener The listener to be added.
     */
    public void addLoadPictureEventListener(AnnLoadPictureEventListener listener) {
        // Duplicates are ignored, so each listener is called once per event.
        if (!loadPictureListeners.contains(listener))
            loadPictureListeners.add(listener);
    }

    public void attach(AnnContainer container, Object context) {
        attachContainer(container);
    }

    /**
     * Attaches a new container to the engine
     *
     * @param container The container to attach to.
     */
    public void attachContainer(AnnContainer container) {
        // Only non-null containers may be attached.
        if (container == null)
            ExceptionHelper.argumentNullException("container");

        this.container = container;
    }

    /**
     * Renders all container objects.
     */
    public void burn() {
        AnnContainerMapper mapper = container.getMapper();
        // While burnToRectWithDpi runs, originalMapper is set. The burn then
        // multiplies the burn scale by that mapper's source/target DPI ratio, for example 300 / 96
        // = 3.125.
        if (originalMapper != null)
            mapper.setBurnScaleFactor(mapper.getBurnScaleFactor() * originalMapper.getSourceDpiX() / originalMapper.getTargetDpiX());

        renderContainerIfVisible(LeadRectD.getEmpty(), true);
        // The factor is reset to 1.0, not to the value it had before the call.
        mapper.setBurnScaleFactor(1.0);
    }

    /**
     * Renders all container objects within the specified rectangle.
     *
     * @param newSize The specified rectangle.
     */
    public void burnToRect(LeadRectD newSize) {
        // The transform is saved because updateDestinationRectangle replaces it; it is put back
        // after burning.
        LeadMatrix transform = container.getMapper().getTransform();
        LeadSizeD size = container.getSize().clone();

        // The burn scale grows by the ratio of the longer sides. For example, a 1200x800 target
        // for a 600x400 container gives 1200 / 600 = 2. An empty or zero-sized target keeps the
        // current factor instead of scaling it to 0.
        if (!newSize.isEmpty() && (newSize.getWidth() != 0) && (newSize.getHeight() != 0))
            container.getMapper().setBurnScaleFactor(
                    container.getMapper().getBurnScaleFactor()
                            * Math.max(newSize.getWidth(), newSize.getHeight())
                            / Math.max(size.getWidth(), size.getHeight()));

        container.getMapper().updateDestinationRectangle(newSize, size);

        burn();

        container.getMapper().updateTransform(transform);

        container.getMapper().setBurnScaleFactor(1.0);
    }

    /**
     * Renders all container objects within the specified rectangle and DPI.
     *
     * @param newSize    The specified rectangle.
     * @param sourceDpiX The source X DPI.
     * @param sourceDpiY The source Y DPI.
     * @param targetDpiX The target X DPI.
     * @param targetDpiY The target Y DPI.
     */
    public void burnToRectWithDpi(LeadRectD newSize, double sourceDpiX, double sourceDpiY, double targetDpiX, double targetDpiY) {
        // A temporary mapper with the requested DPI replaces the container's mapper during the
        // burn. It copies the device DPI, calibration scale and burn factor from the original.
        originalMapper = container.getMapper();
        AnnContainerMapper mapper = new AnnContainerMapper(sourceDpiX, sourceDpiY, targetDpiX, targetDpiY);
        mapper.setDeviceDpiX(originalMapper.getDeviceDpiX());
        mapper.setDeviceDpiY(originalMapper.getDeviceDpiY());
        mapper.setCalibrationScale(originalMapper.getCalibrationScale());
        mapper.setBurnScaleFactor(originalMapper.getBurnScaleFactor());

        LeadSizeD size = container.getSize().clone();
        if (!newSize.isEmpty() && (newSize.getWidth() != 0) && (newSize.getHeight() != 0))
            mapper.setBurnScaleFactor(mapper.getBurnScaleFactor() * Math.max(newSize.getWidth(), newSize.getHeight()) / Math.max(size.getWidth(), size.getHeight()));
        else {
            // to retain the correct font size after burning
            AnnContainerMapper mapper1 = originalMapper.clone();
            mapper1.updateTransform(LeadMatrix.getIdentity());
            LeadRectD rc1 = new LeadRectD(0, 0, container.getSize().getWidth(), container.getSize().getHeight());
            rc1 = mapper1.rectFromContainerCoordinates(rc1, AnnFixedStateOperations.NONE.getValue());
            LeadRectD rc2 = new LeadRectD(0, 0, container.getSize().getWidth(), container.getSize().getHeight());
            rc2 = originalMapper.rectFromContainerCoordinates(rc2, AnnFixedStateOperations.NONE.getValue());
            double scale = rc2.getWidth() / rc1.getWidth();
            mapper.setBurnScaleFactor(mapper.getBurnScaleFactor() / scale);
        }
        mapper.updateDestinationRectangle(newSize, size);
        mapper.setFontRelativeToDevice(container.getMapper().getFontRelativeToDevice());
        mapper.updateDestinationRectangle(newSize, size);
        // The container must use the temporary mapper, because burn and the renderers read
        // container.getMapper().
        container.setMapper(mapper);

        burn();

        mapper.setBurnScaleFactor(1.0);
        // This is not in a finally block, so an exception from burn leaves the temporary mapper
        // attached.
        container.setMapper(originalMapper);
        originalMapper = null;
    }

    /**
     * Detaches the container from the rendering engine.
     */
    public void detach() {
        container = null;
    }

    /**
     * Returns the clipping rectangle of the attached container.
     *
     * @return The clipping rectangle.
     */
    public LeadRectD getClipRectangle() {
        // The clip rectangle combines the mapper offset with the container size. It is empty while
        // no container is attached.
        if (container != null)
            return new LeadRectD(container.getMapper().getOffset().getX(), container.getMapper().getOffset().getY(),
                    container.getSize().getWidth(), container.getSize().getHeight());
        return LeadRectD.getEmpty();
    }

    /**
     * Returns the current container.
     *
     * @return The annotation container.
     */
    public AnnContainer getContainer() {
        return container;
    }

    /**
     * Returns the fill property used when drawing rectangle around pictures that being loaded.
     */
    public AnnBrush getLoadingPictureFill() {
        return loadingPictureFill;
    }

    /**
     * Sets the fill property used when drawing rectangle around pictures that being loaded.
     *
     * @param newValue The new fill property.
     */
    public void setLoadingPictureFill(AnnBrush newValue) {
        loadingPictureFill = newValue;
    }

    /**
     * Returns the stroke property used when drawing picture that being loaded.
     */
    public AnnStroke getLoadingPictureStroke() {
        return loadingPictureStroke;
    }

    /**
     * Sets the stroke property used when drawing picture that being loaded.
     */
    public void setLoadingPictureStroke(AnnStroke newValue) {
        loadingPictureStroke = newValue;
    }

    private ArrayList<AnnLoadPictureEventListener> loadPictureListeners = new ArrayList<AnnLoadPictureEventListener>();

    /**
     * By default, locked marks, content marks and labels are all rendered.
     */
    private int renderState = AnnRenderState.ALL.getValue();

    /**
     * Returns the object renderers.
     *
     * @return The object renderers.
     */
    public HashMap<Integer, IAnnObjectRenderer> getRenderers() {
        return renderers;
    }

    /**
     * Sets the object renderers.
     *
     * @param newValue The new object renderers.
     */
    public void setRenderers(HashMap<Integer, IAnnObjectRenderer> newValue) {
        renderers = newValue;
    }

    private HashMap<Integer, IAnnObjectRenderer> renderers = new HashMap<Integer, IAnnObjectRenderer>();

    /**
     * Returns the render state.
     *
     * @return The render state.
     */
    public int getRenderState() {
        return renderState;
    }

    /**
     * Sets the render state.
     *
     * @param newValue The new render state.
     */
    public void setRenderState(int newValue) {
        renderState = newValue;
    }

    private AnnResources resources = null;

    /**
     * Returns the resources associated with the container.
     *
     * @return The resources associated with the container.
     */
    public AnnResources getResources() {
        return resources;
    }

    /**
     * Sets the resources associated with the container.
     *
     * @param newValue The new resources associated with the container.
     */
    public void setResources(AnnResources newValue) {
        resources = newValue;
    }

    private AnnStroke loadingPictureStroke = new AnnStroke(new AnnSolidColorBrush("white"), new LeadLengthD(1.0));
    private AnnBrush loadingPictureFill = new AnnSolidColorBrush("black");


    /**
     * Returns the SnapToGrid options for rendering engine
     *
     * @return The SnapToGrid options.
     */
    public AnnSnapToGridOptions getSnapToGridOptions() {
        return snapToGridOptions;
    }

    /**
     * Sets SnapToGrid options for rendering engine
     *
     * @param newValue The new SnapToGrid options
     */
    public void setSnapToGridOptions(AnnSnapToGridOptions newValue) {
        snapToGridOptions = newValue;
    }

    /**
     * Fires LoadPicture event.
     *
     * @param e An AnnLoadPictureEvent containing the event data.
     */
    public void onLoadPicture(AnnLoadPictureEvent e) {
        // Listeners are called in registration order.
        if (loadPictureListeners != null) {
            for (AnnLoadPictureEventListener item : loadPictureListeners)
                item.onLoadPicture(e);
        }
    }

    /**
     * Attempts to unregister a certain <b>AnnLoadPictureEventListener</b>.
     *
     * @param listener The listener to be removed.
     */
    public void removeLoadPictureEventListener(AnnLoadPictureEventListener listener) {
        if (loadPictureListeners.contains(listener))
            loadPictureListeners.remove(listener);
    }

    /**
     * Renders the specified container onto the specified image.
     *
     * @param cont  The container to render.
     * @param Image The image to render onto.
     * @return The resulting image.
     */
    public abstract RasterImage renderOnImage(AnnContainer cont, RasterImage Image);

    /**
     * Measures the specified string with specified annotation font.
     *
     * @param text The string to be measured.
     * @param font The annotation font used to measure the string.
     * @return The size of the string in the container coordinate system.
     */
    public abstract LeadSizeD measureString(String text, AnnFont font);

    /**
     * Disposes the engine and frees internal resources.
     */
    public void dispose() {
    }

    /**
     * Returns a value that indicates whether the renderer engine supports off-context rendering and indicates the support for the render method. If the rendering engine supports off-context rendering then the render method can be used to render into a drawing context or directly onto the attached container.
     *
     * @return true if the renderer supports off-context rendering; otherwise, false.
     */
    public boolean getStateless() {
        return true;
    }

    /**
     * Renders all container objects within the current update rectangle into the attached container.
     *
     * @param clipRect The specified rectangle.
     * @param burning  Whether the objects are being burned.
     */
    public void render(LeadRectD clipRect, boolean burning) {
        // Only stateless engines render through this path. Nothing happens while detached.
        if (container != null && getStateless())
            renderContainerIfVisible(clipRect, burning);
    }

    public void renderGrid(boolean burning, AnnContainer container) {
    }

    /**
     * Renders the specified container.
     *
     * @param clipRect The specified rectangle.
     * @param cont     The container to render.
     * @param burning  Whether the objects are being burned.
     */
    public void renderContainer(LeadRectD clipRect, AnnContainer cont, boolean burning) {

        if (!cont.isVisible())
            return;

        AnnContainerMapper mapper = cont.getMapper();

        if (getContainerLabelRenderer() != null)
            getContainerLabelRenderer().initialize(this);

        // The container's own fill and stroke are drawn through a temporary rectangle object and
        // the renderer registered for its id. Without that renderer, nothing is drawn for them.
        if (cont.getFill() != null || cont.getStroke() != null) {
            // Create a rectangle object to draw the container
            AnnRectangleObject rectangle = new AnnRectangleObject();
            rectangle.setRect(cont.getBounds());
            rectangle.setFill(cont.getFill());
            rectangle.setStroke(cont.getStroke());

            IAnnObjectRenderer renderer = getRenderers().get(rectangle.getId());
            if (renderer != null) {
                renderer.initialize(this);
                renderer.render(cont.getMapper(), rectangle);
            }
        }

        if (this.snapToGridOptions != null && this.snapToGridOptions.getShowGrid())
            renderGrid(burning, cont);

        LeadRectD zeroRect = LeadRectD.getEmpty();

        AnnSelectionObject selection = cont.getSelectionObject();
        // The rendered bounds restart from the selection's own bounds, then grow with each
        // selected object drawn below.
        selection.setRenderedObjectBounds(selection.getBounds());

        for (AnnObject curObject : cont.getChildren()) {
            // Objects that belong to a layer are skipped here. They are drawn by renderLayers
            // afterwards, so they appear above the top-level children.
            if (curObject.getLayer() != null)
                continue;

            // The empty clip rectangle makes every object pass the clip test.
            renderObject(zeroRect, curObject, cont, burning);

            if ((selection.getSelectedObjects().contains(curObject))) {
                selection.setRenderedObjectBounds(LeadRectD.unionRects(selection.getRenderedObjectBounds(),
                        curObject.getRenderedObjectBounds()));
            }
        }

        renderLayers(zeroRect, cont.getLayers(), cont, burning);

        // Container labels are drawn only when the LABEL bit is set in renderState.
        if ((renderState & AnnRenderState.LABEL.getValue()) == AnnRenderState.LABEL.getValue()) {
            if (cont.getLabels().size() > 0) {
                for (AnnLabel label : cont.getLabels()) {
                    if (getContainerLabelRenderer() != null) {
                        getContainerLabelRenderer().renderLabel(mapper, label, AnnFixedStateOperations.FONT_SIZE.getValue());
                    }
                }
            }
        }
        // Draw the selection marks.
        if (!burning) {
            // Selection marks are drawn only when not burning, so handles never end up in burned
            // output.
            if (getRenderers().containsKey(selection.getId())) {
                IAnnObjectRenderer renderer = getRenderers().get(selection.getId());
                renderer.initialize(this);
                // An empty selection draws neither its outline nor its thumbs.
                if (!selection.getBounds().isEmpty()) {
                    renderer.render(mapper, selection);
                    if (selection.isSelected() && !selection.isLocked()) {
                        if (selection.canRotate())
                            renderer
                                    .renderRotatePointThumbs(
                                            mapper, selection.getInternalRotateCenterLocation(),
                                            selection.getInternalRotateGripperLocation(),
                                            selection.getFixedStateOperations());
                        renderer.renderThumbs(mapper, selection.getInternalThumbLocations(), selection.getFixedStateOperations());
                    }
                }
            }
        }

    }

    private void renderObject(LeadRectD clipRect, AnnObject curObject, AnnContainer container, boolean burning) {
        AnnContainerMapper mapper = container.getMapper();
        boolean hasAccess = true;

        if (container.getGroupsRoles() != null)
            hasAccess = container.getGroupsRoles().isCurrentUserInRole(
                    new AnnOperationInfoEvent(this, AnnOperationType.RENDERING_OBJECTS, curObject));

        // Hidden objects and objects the current user may not render are skipped.
        if (!curObject.isVisible() || !hasAccess)
            return;

        if (getRenderers().containsKey(curObject.getId())) {
            IAnnObjectRenderer renderer = getRenderers().get(curObject.getId());
            // A key mapped to null disables rendering for that object type.
            if (renderer == null)
                return;
            renderer.initialize(this);

            // Objects with no points are never drawn.
            if (renderer != null && curObject.getPoints().size() > 0) {
                LeadRectD invalidateRect = curObject.getInvalidateRect(mapper, renderer);
                // The object is drawn when either rectangle is empty or when they intersect.
                if (invalidateRect.isEmpty() || clipRect.isEmpty() || clipRect.intersectsWith(invalidateRect)) {
                    // The rendered bounds are reset before label bounds are unioned in.
                    curObject.setRenderedObjectBounds(curObject.getBounds());
                    renderer.render(mapper, curObject);

                    if (curObject.getLabels() != null && curObject.getLabels().size() > 0 && renderer.getLabelRenderer() != null) {
                        for (String curKey : curObject.getLabels().keySet()) {
                            AnnLabel curLabel = curObject.getLabels().get(curKey);
                            // Labels restricted to the object are confined to its current bounds.
                            if ((curLabel.getRestrictionMode() & AnnLabelRestriction.RESTRICT_TO_OBJECT_BOUNDS.getValue()) == AnnLabelRestriction.RESTRICT_TO_OBJECT_BOUNDS.getValue())
                                curLabel.setRestrictionRectangle(curObject.getBounds());

                            curLabel.setParent(curObject);

                            // In normal mode the name label anchors to the object's top-left
                            // corner. Other modes keep an existing position, or else use the
                            // container point that maps from device (0, 0).
                            if ("AnnObjectName".equals(curKey)) {
                                if (curLabel.getPositionMode() == AnnLabelPositionMode.NORMAL) {
                                    curLabel.setOriginalPosition(LeadPointD.create(curObject.getBounds().getX(), curObject.getBounds().getY()));
                                } else {
                                    if (curLabel.getOriginalPosition().isEmpty())
                                        curLabel.setOriginalPosition(container.getMapper().pointToContainerCoordinates(LeadPointD.create(0, 0)));
                                }
                            }

                            renderer.getLabelRenderer().renderLabel(mapper, curLabel, curObject.getFixedStateOperations());
                            curObject.setRenderedObjectBounds(LeadRectD.unionRects(curObject.getRenderedObjectBounds(), curLabel.getRenderedLabelBounds()));
                        }
                    }

                    // Thumbs, rotate handles and selection outline are drawn only for selected
                    // objects and never while burning.
                    if (!burning && curObject.isSelected()) {
                        if (curObject.canRotate())
                            renderer.renderRotatePointThumbs(mapper, curObject.getInternalRotateCenterLocation(),
                                    curObject.getInternalRotateGripperLocation(), curObject.getFixedStateOperations());
                        renderer.renderThumbs(mapper, curObject.getInternalThumbLocations(), curObject.getFixedStateOperations());

                        if (curObject.getSupportsSelectionStroke())
                            renderer.renderSelection(mapper, curObject);
                    }

                    // A selection object redraws each selected object after itself, using that
                    // object's own renderer.
                    AnnSelectionObject cont = (curObject instanceof AnnSelectionObject) ? (AnnSelectionObject) (curObject) : null;
                    if (cont != null) {
                        for (AnnObject curSelectedObject : cont.getSelectedObjects()) {
                            IAnnObjectRenderer selectedObjectRenderer = getRenderers().get(curSelectedObject.getId());
                            if (selectedObjectRenderer != null && curSelectedObject.getPoints().size() > 0) {
                                selectedObjectRenderer.render(mapper, curSelectedObject);
                            }
                        }
                    }

                    // Locked and content markers appear only in design mode. Each is gated by its
                    // bit in renderState, and NONE turns both off.
                    if (container.getUserMode() == AnnUserMode.DESIGN) {
                        if (renderState != AnnRenderState.NONE.getValue()) {
                            if (curObject.isLocked()) {
                                if ((renderState & AnnRenderState.LOCK.getValue()) == AnnRenderState.LOCK.getValue())
                                    renderer.renderLocked(mapper, curObject, curObject.getFixedStateOperations());
                            }
                            if (curObject.getSupportsContent()) {
                                String content = null;

                                if (curObject.getMetadata().containsKey("Content"))
                                    content = curObject.getMetadata().get("Content");

                                // The content marker needs a non-empty "Content" metadata string.
                                if (!Utils.isNullOrEmpty(content)) {
                                    if ((renderState & AnnRenderState.CONTENT.getValue()) == AnnRenderState.CONTENT.getValue())
                                        renderer.renderContent(mapper, curObject, curObject.getFixedStateOperations());
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    public void renderLayers(LeadRectD clipRect, AnnLayerCollection layers, AnnContainer container, boolean burning) {
        // A null layer collection is allowed and draws nothing.
        if (layers != null) {
            for (AnnLayer curLayer : layers)
                renderLayer(clipRect, curLayer, container, burning);
        }
    }

    public void renderLayer(LeadRectD clipRect, AnnLayer layer, AnnContainer container, boolean burning) {
        // A hidden layer also hides its nested layers. Nested layers are drawn after the layer's
        // own objects, so they appear above them.
        if (layer.isVisible()) {
            for (AnnObject curObject : layer.getChildren())
                renderObject(clipRect, curObject, container, burning);

            renderLayers(clipRect, layer.getLayers(), container, burning);
        }
    }
}
