// Stand-in for me.toptas.fancyshowcase:fancyshowcaseview (not served): told of the custom view.
package me.toptas.fancyshowcase.listener;

import android.view.View;

/**
 * Told when a showcase's custom view has been inflated.
 */
public interface OnViewInflateListener {

    /**
     * @param view the inflated custom view
     */
    void onViewInflated(View view);
}
