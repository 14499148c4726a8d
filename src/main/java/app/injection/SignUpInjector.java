/*
 * Declares how a component injects dependencies into SignUpActivity.
 */
package app.injection;

import com.ixmevex.ui.signup.view.SignUpActivity;

public interface SignUpInjector {

    void inject(SignUpActivity signUpActivity);

}
