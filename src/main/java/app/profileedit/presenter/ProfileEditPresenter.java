/*
 * Declares the profile edit screen's single action: loading the profile.
 */
package app.profileedit.presenter;

import app.ui.base.Presenter;

/**
 * Presenter
 */
public interface ProfileEditPresenter extends Presenter<ProfileEditView>
{
    void loadUserProfile();
}
