package belvira.annotations.engine;

/**
 * Listens for the event raised when the user asks to unlock an annotation object.
 */
public interface AnnUnlockEventListener {
    /**
     * Called before the object is unlocked; the listener may cancel or supply the password.
     *
     * @param e The event data.
     */
    void unlock(AnnLockObjectEvent e);
}
