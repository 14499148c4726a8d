// Stand-in for com.microsoft.azure:azure-storage (blob storage client, not rebuilt here): a blob
// container of the account.
package com.microsoft.azure.storage.blob;

import com.microsoft.azure.storage.StorageException;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Collections;

/**
 * A container of blobs.
 */
public final class CloudBlobContainer {

    private final CloudBlobClient client;
    private final String name;

    CloudBlobContainer(CloudBlobClient client, String name) {
        this.client = client;
        this.name = name;
    }

    /**
     * Creates the container unless it exists.
     *
     * @return true when it was created, false when it existed
     */
    public boolean createIfNotExists() throws StorageException {
        int status;
        try {
            status = client.put("/" + name, Collections.singletonMap("restype", "container"),
                    Collections.emptyMap(), null, null, 0);
        } catch (IOException e) {
            throw new StorageException("IOException", e.getMessage(), e);
        }
        if (status == 201 || status == 409) {
            return status == 201;
        }
        throw new StorageException(String.valueOf(status), "Create container " + name + ": HTTP " + status, null);
    }

    /**
     * @return the block blob of that name in this container (not created)
     */
    public CloudBlockBlob getBlockBlobReference(String blobName) throws URISyntaxException, StorageException {
        return new CloudBlockBlob(client, "/" + name + "/" + blobName);
    }
}
