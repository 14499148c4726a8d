/*
 * Declares the one method that injects dependencies into an AddCardFragment.
 */
package app.injection;

import addcard.view.AddCardFragment;

public interface AddCardComponent {
    void inject(AddCardFragment view);

}
