// Stand-in for com.microsoft.azure:azure-storage (blob storage client, not rebuilt here): a
// block blob, uploaded in one request.
package com.microsoft.azure.storage.blob;

import com.microsoft.azure.storage.StorageException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * A block blob.
 */
public final class CloudBlockBlob {

    private final CloudBlobClient client;
    private final String path;
    private final BlobProperties properties = new BlobProperties();

    CloudBlockBlob(CloudBlobClient client, String path) {
        this.client = client;
        this.path = path;
    }

    /**
     * @return the properties sent with the next upload
     */
    public BlobProperties getProperties() {
        return properties;
    }

    /**
     * Uploads the next {@code length} bytes of the stream as the blob's content, replacing it.
     */
    public void upload(InputStream sourceStream, long length) throws StorageException, IOException {
        int status = client.put(path, null, Collections.singletonMap("x-ms-blob-type", "BlockBlob"),
                properties.getContentType(), sourceStream, length);
        if (status != 201) {
            throw new StorageException(String.valueOf(status), "Upload " + path + ": HTTP " + status, null);
        }
    }
}
