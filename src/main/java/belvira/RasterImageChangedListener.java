package belvira;

import java.util.EventListener;

/**
 * Receives the change events of a {@link RasterImage}.
 */
public interface RasterImageChangedListener extends EventListener {
    void onImageChanged(RasterImageChangedEvent event);
}
