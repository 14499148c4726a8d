package app.util.visibility;

import android.view.View;

import app.ui.state.Visibility;

/**
 * Applies a {@link Visibility} to a view.
 */
public final class VisibilityUtils {

    private VisibilityUtils() {
    }

    /**
     * Shows, hides or removes the view.
     */
    public static void apply(View view, Visibility visibility) {
        switch (visibility) {
            case VISIBLE:
                view.setVisibility(View.VISIBLE);
                break;
            case INVISIBLE:
                view.setVisibility(View.INVISIBLE);
                break;
            default:
                view.setVisibility(View.GONE);
                break;
        }
    }
}
