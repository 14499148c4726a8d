// Stand-in for me.toptas.fancyshowcase:fancyshowcaseview (not served): told when a showcase goes.
package me.toptas.fancyshowcase.listener;

/**
 * Told when a showcase is dismissed, or skipped without being shown.
 */
public interface DismissListener {

    /**
     * The showcase was removed from the screen.
     */
    void onDismiss(String id);

    /**
     * The showcase was not shown.
     */
    void onSkipped(String id);
}
