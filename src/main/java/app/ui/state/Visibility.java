/*
 * Names three visibility states, matching the names of Android's View visibility constants.
 */
package app.ui.state;

public enum Visibility {
    VISIBLE,
    INVISIBLE,
    GONE
}
