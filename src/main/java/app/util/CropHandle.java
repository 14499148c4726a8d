/*
 * Identifies a crop rectangle's handle: none, its body, four corners or four edge midpoints.
 */
package app.util;

public enum CropHandle {

    NONE, RECT_BODY, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT,
    TOP_MID, LEFT_MID, RIGHT_MID, BOTTOM_MID
}
