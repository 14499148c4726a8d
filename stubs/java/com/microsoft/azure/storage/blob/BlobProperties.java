// Stand-in for com.microsoft.azure:azure-storage (blob storage client, not rebuilt here): the
// properties sent with a blob.
package com.microsoft.azure.storage.blob;

/**
 * Properties of a blob.
 */
public final class BlobProperties {

    private String contentType;

    /**
     * Sets the MIME type the blob is served with.
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    String getContentType() {
        return contentType;
    }
}
