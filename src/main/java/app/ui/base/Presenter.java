package app.ui.base;

/**
 * Presenter bound to view type T: the base screens attach themselves when created and detach
 * when destroyed.
 */
public interface Presenter<T> {

    /**
     * Gives the presenter its view.
     */
    void attachView(T view);

    /**
     * Takes the view away again; later view actions are skipped.
     */
    void detachView();
}
