/*
 * Empty presenter contract for the intro screen, typed over Object.
 */
package intro.screen.presenter;

import app.ui.base.Presenter;

public interface IntroScreenPresenter extends Presenter<Object> {


}
