/*
 * Presenter contract with an untyped view, exposing one language lookup.
 */
package app.synotro.presenter;

import app.ui.base.Presenter;

public interface SynoTroContract extends Presenter<Object> {

    String getLanguage();
}
