package com.ixmevex.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.ixmevex.app.R;

/**
 * The header of the settings screens, inflated from {@code view_settings_toolbar}; it works
 * like {@link ToolbarView}.
 */
public class SettingsToolbarView extends ToolbarView {

    public SettingsToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.view_settings_toolbar);
    }
}
