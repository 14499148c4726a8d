package app.network;

import d.g.d.w.c_2;

/**
 * Error body parsed from a failed API response
 */
public final class ApiResponse {


    /**
     * ApiErrorSubscriber overwrites this with the whole raw body, so its contains() checks search
     * the full text.
     */
    @c_2("error")
    public String error;



    @c_2("message")
    public String message;



    @c_2("status")
    public String status;

    @c_2("success")
    public boolean success;




    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setError(String error) {
        this.error = error;
    }


}
