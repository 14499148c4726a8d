/*
 * Adds a LoginResponseData payload to BaseResponse, plus failedLoginAttempts. That count is kept
 * as a String rather than a number, so callers must parse it before comparing and must allow for
 * null when the reply omits it.
 */
package com.ixmevex.data.api.models.response;

import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.login.LoginResponseData;

public class LoginResponse extends BaseResponse {
    private LoginResponseData data;
    private String failedLoginAttempts;

    public LoginResponseData getData() {
        return this.data;
    }

    public void setData(LoginResponseData data) {
        this.data = data;
    }

    public String getFailedLoginAttempts() {
        return this.failedLoginAttempts;
    }

    public void setFailedLoginAttempts(String failedLoginAttempts) {
        this.failedLoginAttempts = failedLoginAttempts;
    }
}
