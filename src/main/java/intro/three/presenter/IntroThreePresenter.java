/*
 * Empty presenter contract for the third intro page, typed over Object.
 */
package intro.three.presenter;

import app.ui.base.Presenter;

public interface IntroThreePresenter extends Presenter<Object> {

}
