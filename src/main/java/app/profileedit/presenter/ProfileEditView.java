/*
 * Single callback through which ProfileEditPresenterImpl delivers the email, mobile and full reply
 * for editing.
 */
package app.profileedit.presenter;

import com.ixmevex.data.api.models.response.UserProfileForEditResponse;

import app.ui.base.BaseView;

/**
 * View to match presenter methods
 */
public interface ProfileEditView extends BaseView
{
    void showUserProfile(String email, String mobile, UserProfileForEditResponse userProfileForEditResponse);

}
