package app.injection;

import com.ixmevex.ui.brivevik.view.BriveVikActivityStep2;

/**
 * Has a single entry point that fills a BriveVikActivityStep2's injected dependencies.
 */
public interface BriveVikStep2Injector {

  void inject(BriveVikActivityStep2 amountActivityStep2);

}
