package app.modelids.mvp;

import app.ui.base.View2;

/**
 * Adds nothing to View2; the presenter uses it only as the error target of the subscriber.
 */
public interface ModelIdsView extends View2 {
}
