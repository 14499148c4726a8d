/*
 * Gives welcome screen code typed access to six of the fifteen views its constructor receives: the
 * touch id row, the speedometer and four text views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.presentation.custom.RippleLayout;
import com.github.anastr.speedviewlib.TubeSpeedometer;

public abstract class WelcomeBinding extends ViewDataBinding {

    /**
     * btnLogin and btnRegister, both RippleLayout, are dropped, while txtLogin and txtRegister are
     * kept as loginText and registerText.
     */
    public WelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottomView, RippleLayout btnLogin, RippleLayout btnRegister, androidx.appcompat.widget.AppCompatImageView ivLogo, LinearLayout loutTouchId,
                             RelativeLayout parentView, TubeSpeedometer pointerSpeedometer, LinearLayout routLanguage, RelativeLayout routTopView, TextView tvPercentage, TextView txtGaLog, TextView txtLanguage, TextView txtLogin, TextView txtRegister, View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.touchIdLayout = loutTouchId;
        this.speedometer = pointerSpeedometer;
        this.percentageText = tvPercentage;
        this.languageText = txtLanguage;
        this.loginText = txtLogin;
        this.registerText = txtRegister;
    }

    /**
     * Final and set once; a null view passed in stays null.
     */
    public final LinearLayout touchIdLayout;
    public final TubeSpeedometer speedometer;
    public final TextView percentageText;
    public final TextView languageText;
    public final TextView loginText;
    public final TextView registerText;
}
