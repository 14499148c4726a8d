/*
 * Marker view type for the FAQ screen, adding nothing to BaseView.
 */
package app.faqs.presenter;

import app.ui.base.BaseView;

public interface FaqsView extends BaseView {
}
