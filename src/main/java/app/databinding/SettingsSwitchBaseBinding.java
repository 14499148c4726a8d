/*
 * Base for a settings screen with a switch. Of the six constructor views it keeps the two title
 * viewers and the switch in public fields, and it passes the binding component, root and field
 * count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.presentation.commontitleview.CommonTitleViewer;
import com.ixmevex.presentation.customviews.SettingsToolbarView;

public abstract class SettingsSwitchBaseBinding extends ViewDataBinding {

    public final CommonTitleViewer firstTitleView;
    public final CommonTitleViewer secondTitleView;
    public final Switch toggleSwitch;

    /**
     * firstTitleView and secondTitleView share a type, so a call that swaps them still compiles.
     */
    public SettingsSwitchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommonTitleViewer firstTitleView
        , CommonTitleViewer secondTitleView
        , LinearLayout linearLayout
        , Switch toggleSwitch
        , RelativeLayout topLayout
        , SettingsToolbarView toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTitleView = firstTitleView;
        this.secondTitleView = secondTitleView;
        this.toggleSwitch = toggleSwitch;
    }

}
