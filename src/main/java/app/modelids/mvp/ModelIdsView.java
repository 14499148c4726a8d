package app.modelids.mvp;

import app.ui.base.BaseView;

/**
 * Adds nothing to BaseView; the presenter uses it only as the error target of the subscriber.
 */
public interface ModelIdsView extends BaseView {
}
