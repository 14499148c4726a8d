package standin.server;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static standin.server.Call.map;

/**
 * Plain stand-ins, on the stand-in server (stubs/server), of the cloud services the app uses: the
 * blob storage the cheque images are uploaded to, and the form reader. The form reader is not
 * rebuilt (no recognition engine stands behind it): every analysis it accepts ends, in the
 * service's own form, as failed because it could not read the image.
 */
public final class Cloud {
    /** A stored blob. */
    record Blob(String contentType, byte[] bytes) {
    }

    private final Set<String> containers = new HashSet<>();
    private final Map<String, Blob> blobs = new HashMap<>();
    /** The accepted analyses: operation id to the time each was created. */
    private final Map<String, String> analyses = new HashMap<>();

    /** True when the path names a blob of a created container, or a created container itself. */
    boolean holds(String path) {
        String[] parts = path.split("/", 3);
        return parts.length > 1 && containers.contains(parts[1]);
    }

    /**
     * PUT /container?restype=container: creates the container (201), or 409 when it exists. PUT
     * /container/blob with x-ms-blob-type BlockBlob: stores the body as the blob (201).
     */
    Object put(Call call) {
        String[] parts = call.path().split("/", 3);
        if (parts.length == 2 && !parts[1].isEmpty() && "container".equals(call.query("restype"))) {
            if (!containers.add(parts[1])) {
                throw storageError(409, "ContainerAlreadyExists", "The specified container already exists.");
            }
            return new Call.Raw(201, "text/plain", new byte[0]).header("ETag", "\"0x" + Long.toHexString(System.nanoTime())
                    .toUpperCase() + "\"").header("Last-Modified", now());
        }
        if (parts.length < 3 || parts[2].isEmpty()) {
            throw storageError(400, "InvalidUri", "The requested URI does not represent any resource on the server.");
        }
        if (!"BlockBlob".equals(call.header("x-ms-blob-type"))) {
            throw storageError(400, "MissingRequiredHeader", "An HTTP header that's mandatory for this request is not specified.");
        }
        if (!containers.contains(parts[1])) {
            throw storageError(404, "ContainerNotFound", "The specified container does not exist.");
        }
        String type = call.header("x-ms-blob-content-type");
        blobs.put(call.path(), new Blob(type != null ? type : String.valueOf(call.header("Content-Type")), call.bytes));
        String tag = "\"0x" + Integer.toHexString(Arrays.hashCode(call.bytes)).toUpperCase() + "\"";
        return new Call.Raw(201, "text/plain", new byte[0]).header("ETag", tag).header("Last-Modified", now());
    }

    private static String now() {
        return DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC));
    }

    /** An error of the blob service: its status and its XML error body. */
    private static Call.Halt storageError(int code, String error, String message) {
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><Error><Code>" + error + "</Code><Message>" + message
                + "</Message></Error>").getBytes(StandardCharsets.UTF_8);
        return new Call.Halt(code, new Call.Raw(code, "application/xml", xml).header("x-ms-error-code", error));
    }

    /** GET /container/blob: a stored blob. */
    Object get(Call call) {
        Blob blob = blobs.get(call.path());
        if (blob == null) {
            throw storageError(404, "BlobNotFound", "The specified blob does not exist.");
        }
        return new Call.Raw(200, blob.contentType(), blob.bytes());
    }

    /** POST formrecognizer/documentModels/model:analyze: accepts an image URL, answers 202 with Operation-Location. */
    Object analyze(Call call) {
        String path = call.path();
        String model = path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf(":analyze"));
        String id = UUID.randomUUID().toString();
        analyses.put(id, Instant.now().toString());
        String location = "https://" + call.header("Host").replaceFirst(":443$", "") + path.substring(0, path.lastIndexOf('/'))
                + "/" + model + "/analyzeResults/" + id + "?api-version=2022-08-31";
        return new Call.Raw(202, "text/plain", new byte[0]).header("Operation-Location", location);
    }

    /**
     * GET formrecognizer/documentModels/model/analyzeResults/id: the analysis, failed with the
     * service's error for content it cannot read.
     */
    Object result(Call call) {
        String created = analyses.get(call.path().substring(call.path().lastIndexOf('/') + 1));
        if (created == null) {
            throw new Call.Halt(404, map("error", map("code", "NotFound", "message", "Analyze operation not found")));
        }
        return map("status", "failed", "createdDateTime", created, "lastUpdatedDateTime", Instant.now().toString(),
                "error", map("code", "InvalidRequest", "message", "Invalid request.", "innererror", map("code",
                        "InvalidContent", "message", "The file is corrupted or format is unsupported.")));
    }
}
