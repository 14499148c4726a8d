/*
 * Gson fills the four fields from an HTTP error body by their SerializedName keys, after which
 * ApiErrorSubscriber overwrites error with the raw body text.
 */
package app.network;

import com.google.gson.annotations.SerializedName;

/**
 * Error body parsed from a failed API response
 */
public final class ApiResponse {


    @SerializedName("error")
    public String error;



    @SerializedName("message")
    public String message;



    @SerializedName("status")
    public String status;

    /**
     * A missing success key leaves false.
     */
    @SerializedName("success")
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
