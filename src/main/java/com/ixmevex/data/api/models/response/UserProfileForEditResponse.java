/*
 * Adds a UserProfileDetail payload to BaseResponse, public and also reachable through getData.
 * Because the class is Serializable, a non-null data must be serializable too.
 */
package com.ixmevex.data.api.models.response;

import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.settings.UserProfileDetail;

import java.io.Serializable;

public class UserProfileForEditResponse extends BaseResponse implements Serializable {

    public UserProfileDetail data;

    public UserProfileDetail getData() {
        return data;
    }

    public void setData(UserProfileDetail data) {
        this.data = data;
    }
}
