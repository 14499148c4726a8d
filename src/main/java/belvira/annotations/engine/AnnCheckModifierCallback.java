package belvira.annotations.engine;

/**
 * Tells whether a modifier key is held down; the platform supplies it through AnnPlatformCallbacks.
 */
public interface AnnCheckModifierCallback {
    /**
     * Checks a modifier key.
     *
     * @param key The modifier key.
     * @return true when the key is held down.
     */
    boolean CheckModifier(AnnKeys key);
}
