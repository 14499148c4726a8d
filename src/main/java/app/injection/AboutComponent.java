/*
 * Declares the one method that injects dependencies into an AboutActivity.
 */
package app.injection;

import com.ixmevex.ui.about.view.AboutActivity;

public interface AboutComponent {
    void inject(AboutActivity view);

}
