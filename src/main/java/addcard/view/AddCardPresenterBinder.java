/*
 * Puts a presenter into the fragment's public presenter field, which every watcher, click and
 * activation call in the fragment then uses.
 */
package addcard.view;

import app.payment.addcard.AddCardPresenter;

import org.jetbrains.annotations.NotNull;

public final class AddCardPresenterBinder {
     public static final void bindPresenter(@NotNull AddCardFragment fragment,
          @NotNull AddCardPresenter presenter) {
          fragment.presenter = presenter;
     }
}
