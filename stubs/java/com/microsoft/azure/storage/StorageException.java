// Stand-in for com.microsoft.azure:azure-storage (blob storage client, not rebuilt here): the
// error of a storage request.
package com.microsoft.azure.storage;

/**
 * A storage request failed.
 */
public class StorageException extends Exception {

    private final String errorCode;

    /**
     * @param errorCode      the service's error code, or the HTTP status
     * @param message        what failed
     * @param innerException the cause, or null
     */
    public StorageException(String errorCode, String message, Exception innerException) {
        super(message, innerException);
        this.errorCode = errorCode;
    }

    /**
     * @return the service's error code
     */
    public String getErrorCode() {
        return errorCode;
    }
}
