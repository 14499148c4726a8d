/*
 * Single method that fills in a CameraTiltActivity's injected dependencies.
 */
package app.injection;

import com.ixmevex.ui.cameratilt.view.CameraTiltActivity;

public interface CameraTiltInjector {
  void inject(CameraTiltActivity splashActivityStep2);
}
