/*
 * Callback through which the screen receives the server response to a profile update.
 */
package app.profile.update;

import com.ixmevex.data.api.models.BaseResponse;

import app.ui.base.BaseView;

public interface UpdateProfileView extends BaseView {
  void onProfileUpdated(BaseResponse response);
}
