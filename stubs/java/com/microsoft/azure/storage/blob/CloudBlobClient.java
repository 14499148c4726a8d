// Stand-in for com.microsoft.azure:azure-storage (blob storage client, not rebuilt here): sends
// the blob service's REST requests, signed with the account key (SharedKey) or carrying the
// shared access signature.
package com.microsoft.azure.storage.blob;

import com.microsoft.azure.storage.StorageException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Client of an account's blob service.
 */
public final class CloudBlobClient {

    private static final String VERSION = "2019-02-02";

    private final URI endpoint;
    private final String accountName;
    private final byte[] accountKey;
    private final String sharedAccessSignature;

    /**
     * Made by {@code CloudStorageAccount.createCloudBlobClient()}.
     */
    public CloudBlobClient(URI endpoint, String accountName, byte[] accountKey, String sharedAccessSignature) {
        this.endpoint = endpoint;
        this.accountName = accountName;
        this.accountKey = accountKey;
        this.sharedAccessSignature = sharedAccessSignature;
    }

    /**
     * @return the container of that name (not created)
     */
    public CloudBlobContainer getContainerReference(String containerName) throws URISyntaxException {
        return new CloudBlobContainer(this, containerName);
    }

    /**
     * Sends a PUT of the given path with the x-ms headers and body.
     *
     * @param query  the request's own query parameters, or null
     * @param body   the body, or null for none
     * @return the HTTP status
     */
    int put(String path, Map<String, String> query, Map<String, String> headers, String contentType,
            InputStream body, long length) throws StorageException, IOException {
        TreeMap<String, String> params = new TreeMap<>();
        if (query != null) {
            params.putAll(query);
        }
        StringBuilder queryString = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            queryString.append(queryString.length() == 0 ? "" : "&").append(param.getKey()).append('=').append(param.getValue());
        }
        if (sharedAccessSignature != null) {
            queryString.append(queryString.length() == 0 ? "" : "&").append(sharedAccessSignature);
        }
        URI uri;
        try {
            uri = URI.create(endpoint + new URI(null, null, path, null).getRawPath()
                    + (queryString.length() == 0 ? "" : "?" + queryString));
        } catch (URISyntaxException | IllegalArgumentException e) {
            throw new StorageException("InvalidUri", e.getMessage(), e);
        }
        TreeMap<String, String> msHeaders = new TreeMap<>(headers);
        msHeaders.put("x-ms-date", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)));
        msHeaders.put("x-ms-version", VERSION);

        HttpURLConnection connection = (HttpURLConnection) uri.toURL().openConnection();
        connection.setRequestMethod("PUT");
        for (Map.Entry<String, String> header : msHeaders.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (contentType != null) {
            connection.setRequestProperty("Content-Type", contentType);
        }
        if (accountKey != null && sharedAccessSignature == null) {
            connection.setRequestProperty("Authorization", "SharedKey " + accountName + ":"
                    + sign(path, params, msHeaders, contentType, length));
        }
        connection.setDoOutput(true);
        connection.setFixedLengthStreamingMode(length);
        try (OutputStream out = connection.getOutputStream()) {
            byte[] buffer = new byte[8192];
            long left = length;
            while (body != null && left > 0) {
                int n = body.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (n < 0) {
                    throw new IOException("The stream ended " + left + " bytes before the given length");
                }
                out.write(buffer, 0, n);
                left -= n;
            }
        }
        int status = connection.getResponseCode();
        connection.disconnect();
        return status;
    }

    /**
     * The SharedKey signature: HMAC-SHA256 with the account key over the verb, the standard
     * headers, the canonical x-ms headers and the canonical resource.
     */
    private String sign(String path, TreeMap<String, String> params, TreeMap<String, String> msHeaders,
                        String contentType, long length) throws StorageException {
        StringBuilder toSign = new StringBuilder("PUT\n\n\n");
        toSign.append(length > 0 ? Long.toString(length) : "").append("\n\n");
        toSign.append(contentType != null ? contentType : "").append("\n\n\n\n\n\n\n");
        for (Map.Entry<String, String> header : msHeaders.entrySet()) {
            toSign.append(header.getKey()).append(':').append(header.getValue()).append('\n');
        }
        toSign.append('/').append(accountName).append(endpoint.getPath()).append(path);
        for (Map.Entry<String, String> param : params.entrySet()) {
            toSign.append('\n').append(param.getKey()).append(':').append(param.getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(accountKey, "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(toSign.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new StorageException("AuthenticationFailed", e.getMessage(), e);
        }
    }
}
