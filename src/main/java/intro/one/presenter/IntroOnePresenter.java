/*
 * Empty presenter contract for the first intro page, typed over Object.
 */
package intro.one.presenter;

import app.ui.base.Presenter;

public interface IntroOnePresenter extends Presenter<Object> {

}
