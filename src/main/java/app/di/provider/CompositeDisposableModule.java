/*
 * Hands out a new, empty CompositeDisposable on every call, with no instance shared between
 * callers.
 */
package app.di.provider;

import io.reactivex.disposables.CompositeDisposable;

public class CompositeDisposableModule {
   public CompositeDisposable provideCompositeDisposable() {
      return new CompositeDisposable();
   }
}
