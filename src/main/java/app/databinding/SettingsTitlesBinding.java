/*
 * Exposes the four title rows of a settings titles layout, each a CommonTitleViewer, as titleOne
 * to titleFour. The constructor also receives the container routTitleSetting and the toolbar but
 * keeps neither.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.presentation.commontitleview.CommonTitleViewer;
import com.ixmevex.presentation.customviews.SettingsToolbarView;

public abstract class SettingsTitlesBinding extends ViewDataBinding {

    public SettingsTitlesBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout routTitleSetting, CommonTitleViewer titleOne, CommonTitleViewer titleTwo, CommonTitleViewer titleThree, CommonTitleViewer titleFour, SettingsToolbarView toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        // Parameters and fields share names, so each row is reached under the same name it is
        // passed with.
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.titleThree = titleThree;
        this.titleFour = titleFour;
    }

    public final CommonTitleViewer titleOne;
    public final CommonTitleViewer titleTwo;
    public final CommonTitleViewer titleThree;
    public final CommonTitleViewer titleFour;
}
