package belvira;

/**
 * A drawing engine held by the native engine, onto which documents render.
 */
public interface IRenderingEngine {
    /**
     * Gets the native handle of the engine.
     */
    long getHandle();
}
