package app.injection;

import app.di.bankdialog.binding.BriveVikFragment;

public interface BriveVikFragmentInjector {
    /**
     * Implementations fill the injectable members of the given BriveVikFragment.
     */
    void injectMembers(BriveVikFragment attachActivity);

}
