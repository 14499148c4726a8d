/*
 * Static view helpers: setVisible maps false to GONE, so a hidden view takes no layout space, and
 * inflateView inflates a layout through the system LayoutInflater.
 */
package app.ui.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static View inflateView(Context context, int resId, ViewGroup root, boolean attach) {
        return ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resId, root, attach);
    }
}
