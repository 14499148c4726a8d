// Stand-in for me.toptas.fancyshowcase:fancyshowcaseview (not served): shape of the focus hole.
package me.toptas.fancyshowcase;

/**
 * Shape of the hole that a showcase cuts around its focused view.
 */
public enum FocusShape {
    CIRCLE,
    ROUNDED_RECTANGLE
}
