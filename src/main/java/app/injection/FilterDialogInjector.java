package app.injection;

import app.amount.di.FilterDialog;

/**
 * Injection contract for FilterDialog; implementations decide which members get set.
 */
public interface FilterDialogInjector {
    void injectView(FilterDialog view);
}
