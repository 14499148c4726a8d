package app.profile.update;

import com.ixmevex.data.api.models.BaseResponse;

import app.ui.base.View2;

public interface UpdateProfileView extends View2 {
  /**
   * Called with the server response once a profile update returns a result.
   */
  void onProfileUpdated(BaseResponse response);
}
