package app.injection;

import com.ixmevex.ui.dalnevio.view.DalneVioActivity;

/**
 * Has a single entry point that fills a DalneVioActivity's injected dependencies.
 */
public interface DalneVioInjector {

  void inject(DalneVioActivity amountActivityStep2);

}
