package belvira.codecs;

import java.util.EventListener;

/**
 * Receives the completion of {@link RasterCodecs#loadAsync(belvira.ILeadStream, Object)}.
 */
public interface CodecsLoadAsyncCompletedListener extends EventListener {
    void onLoadAsyncCompleted(CodecsLoadAsyncCompletedEvent event);
}
