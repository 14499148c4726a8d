package app.injection;

import com.ixmevex.ui.brivevik.view.BriveVikActivityStep3;

public interface BriveVikStep3Injector {
    /**
     * Implementations fill the injectable members of the given BriveVikActivityStep3.
     */
    void injectMembers(BriveVikActivityStep3 attachActivity);

}
