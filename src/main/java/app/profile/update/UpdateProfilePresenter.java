/*
 * Presenter contract for sending a user profile update request, bound to UpdateProfileView.
 */
package app.profile.update;

import com.ixmevex.data.api.models.request.UpdateUserProfileRequest;

import app.ui.base.Presenter;

public interface UpdateProfilePresenter extends Presenter<UpdateProfileView> {
  void updateProfile(UpdateUserProfileRequest request);
}
