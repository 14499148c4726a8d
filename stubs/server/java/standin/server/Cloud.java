package standin.server;

import java.time.Instant;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static standin.server.Call.map;

/**
 * Plain stand-ins, on the stand-in server (stubs/server), of the cloud services the app uses: the
 * blob storage the cheque images are uploaded to, and the form reader. The form reader reads
 * nothing (no recognition engine stands behind it): an analysis of a stored image succeeds with
 * no fields, so the app's own form is left for the user to fill in.
 */
public final class Cloud {
    /** A stored blob. */
    record Blob(String contentType, byte[] bytes) {
    }

    private final Map<String, Blob> blobs = new HashMap<>();
    private final Map<String, Map<String, Object>> analyses = new HashMap<>();

    /** PUT allcheques?restype=container (create) and PUT allcheques/name (upload). */
    Object put(Call call) {
        String path = call.path();
        if (!path.startsWith("/allcheques/")) {
            return new Call.Raw(201, "text/plain", new byte[0]);
        }
        String type = call.header("x-ms-blob-content-type");
        blobs.put(path, new Blob(type != null ? type : String.valueOf(call.header("Content-Type")), call.bytes));
        String tag = "\"0x" + Integer.toHexString(java.util.Arrays.hashCode(call.bytes)).toUpperCase() + "\"";
        return new Call.Raw(201, "text/plain", new byte[0]).header("ETag", tag)
                .header("Last-Modified", java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME.format(
                        java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC)));
    }

    /** GET allcheques/name: a stored blob. */
    Object get(Call call) {
        Blob blob = blobs.get(call.path());
        if (blob == null) {
            throw Call.halt(404, "The specified blob does not exist.");
        }
        return new Call.Raw(200, blob.contentType(), blob.bytes());
    }

    /** POST formrecognizer/documentModels/model:analyze: accepts an image URL, answers 202 with Operation-Location. */
    Object analyze(Call call) {
        String path = call.path();
        String model = path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf(":analyze"));
        String source = call.str("urlSource");
        String id = UUID.randomUUID().toString();
        analyses.put(id, map("model", model, "source", source, "created", Instant.now().toString()));
        String location = "https://" + call.header("Host").replaceFirst(":443$", "") + path.substring(0, path.lastIndexOf('/'))
                + "/" + model + "/analyzeResults/" + id + "?api-version=2022-08-31";
        return new Call.Raw(202, "text/plain", new byte[0]).header("Operation-Location", location);
    }

    /** GET formrecognizer/documentModels/model/analyzeResults/id: the analysis of the image. */
    Object result(Call call) {
        String id = call.path().substring(call.path().lastIndexOf('/') + 1);
        Map<String, Object> analysis = analyses.get(id);
        if (analysis == null) {
            throw new Call.Halt(404, map("error", map("code", "NotFound", "message", "Analyze operation not found")));
        }
        String source = String.valueOf(analysis.get("source"));
        String blobPath = source.replaceFirst("^https://[^/]+", "");
        String now = Instant.now().toString();
        if (!blobs.containsKey(blobPath)) {
            return map("status", "failed", "createdDateTime", analysis.get("created"), "lastUpdatedDateTime", now,
                    "error", map("code", "InvalidContent", "message", "The image at " + source + " could not be read"));
        }
        return map("status", "succeeded", "createdDateTime", analysis.get("created"), "lastUpdatedDateTime", now,
                "analyzeResult", map("apiVersion", "2022-08-31", "modelId", analysis.get("model"), "content", "",
                        "pages", List.of(), "documents", List.of(map("docType", analysis.get("model"),
                                "fields", map(), "confidence", "0"))));
    }
}
