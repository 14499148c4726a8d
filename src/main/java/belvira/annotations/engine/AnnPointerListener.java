package belvira.annotations.engine;

/**
 * Listens for the pointer (touch) events of an automation control.
 */
public interface AnnPointerListener {
    /**
     * Called when a pointer goes down.
     *
     * @param e The pointer location in control coordinates; set handled when consumed.
     */
    void onPointerDown(AnnPointerEvent e);

    /**
     * Called when a pointer moves.
     *
     * @param e The pointer location in control coordinates; set handled when consumed.
     */
    void onPointerMove(AnnPointerEvent e);

    /**
     * Called when a pointer goes up.
     *
     * @param e The pointer location in control coordinates; set handled when consumed.
     */
    void onPointerUp(AnnPointerEvent e);

    /**
     * Called when the control is double-tapped.
     *
     * @param e The pointer location in control coordinates; set handled when consumed.
     */
    void onPointerDoubleTap(AnnPointerEvent e);
}
