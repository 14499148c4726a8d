// Stand-in for com.microsoft.azure:azure-storage (blob storage client, not rebuilt here): a
// storage account read from its connection string.
package com.microsoft.azure.storage;

import com.microsoft.azure.storage.blob.CloudBlobClient;

import java.net.URI;
import java.net.URISyntaxException;
import java.security.InvalidKeyException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * A storage account: its blob endpoint and credentials (an account key or a shared access
 * signature).
 */
public final class CloudStorageAccount {

    private final URI blobEndpoint;
    private final String accountName;
    private final byte[] accountKey;
    private final String sharedAccessSignature;

    private CloudStorageAccount(URI blobEndpoint, String accountName, byte[] accountKey, String sharedAccessSignature) {
        this.blobEndpoint = blobEndpoint;
        this.accountName = accountName;
        this.accountKey = accountKey;
        this.sharedAccessSignature = sharedAccessSignature;
    }

    /**
     * Reads a connection string of {@code name=value} pairs separated by {@code ;}: the blob
     * endpoint is {@code BlobEndpoint}, or else made from {@code DefaultEndpointsProtocol},
     * {@code AccountName} and {@code EndpointSuffix}; credentials are {@code AccountKey} or
     * {@code SharedAccessSignature}.
     *
     * @throws IllegalArgumentException when the string names no endpoint
     * @throws InvalidKeyException      when the account key is not base64
     */
    public static CloudStorageAccount parse(String connectionString) throws URISyntaxException, InvalidKeyException {
        Map<String, String> settings = new HashMap<>();
        for (String pair : (connectionString == null ? "" : connectionString).split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                settings.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        String accountName = settings.get("AccountName");
        String endpoint = settings.get("BlobEndpoint");
        if (endpoint == null && accountName != null) {
            String protocol = settings.getOrDefault("DefaultEndpointsProtocol", "https");
            String suffix = settings.getOrDefault("EndpointSuffix", "core.windows.net");
            endpoint = protocol + "://" + accountName + ".blob." + suffix;
        }
        if (endpoint == null) {
            throw new IllegalArgumentException("Invalid connection string.");
        }
        byte[] key = null;
        if (settings.get("AccountKey") != null) {
            try {
                key = Base64.getDecoder().decode(settings.get("AccountKey"));
            } catch (IllegalArgumentException e) {
                throw new InvalidKeyException("Storage Key is not a valid base64 encoded string.", e);
            }
        }
        String sas = settings.get("SharedAccessSignature");
        if (sas != null && sas.startsWith("?")) {
            sas = sas.substring(1);
        }
        return new CloudStorageAccount(new URI(endpoint.replaceAll("/+$", "")), accountName, key, sas);
    }

    /**
     * @return a client for the account's blob service
     */
    public CloudBlobClient createCloudBlobClient() {
        return new CloudBlobClient(blobEndpoint, accountName, accountKey, sharedAccessSignature);
    }
}
