/*
 * Uploads a stream to a fixed Azure Blob Storage container and returns a link to it. Each upload
 * resolves the container from the account connection string, creates it if absent, sets the blob's
 * content type, then writes sizeInBytes bytes from the stream.
 */
package app.util;

import com.ixmevex.AppConstants;

import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.StorageException;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.microsoft.azure.storage.blob.CloudBlockBlob;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.security.InvalidKeyException;

public class BlobUploader
{

    /**
     * Read once when the class loads, so this value stays fixed for the life of the process.
     */
    public static final String storageConnectionString = AppConstants.getStorageConnectionString();

    public static String uploadBlob(InputStream inputStream, int sizeInBytes, String blobNameWithExt, String contentType) throws StorageException, IOException, URISyntaxException, InvalidKeyException {
        CloudBlobContainer container = getContainer();
        container.createIfNotExists();
        CloudBlockBlob blob = container.getBlockBlobReference(blobNameWithExt);
        blob.getProperties().setContentType(contentType);
        blob.upload(inputStream, sizeInBytes);
        // The returned link is built from a fixed base plus the blob name, not taken from the blob
        // object.
        return ("https://uploads.example/allcheques/" + blobNameWithExt);
    }

    public static CloudBlobContainer getContainer() throws URISyntaxException, InvalidKeyException, StorageException
    {
        CloudBlobContainer container = CloudStorageAccount.parse(storageConnectionString)
                .createCloudBlobClient().getContainerReference("allcheques");
        return container;
    }
}
