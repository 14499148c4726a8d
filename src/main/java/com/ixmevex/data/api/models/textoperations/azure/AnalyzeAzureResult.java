/*
 * Top-level analysis payload. It holds the full text in content, plus lists of documents,
 * entities, key-value pairs, pages, styles and tables, each mapped to its own model type, and
 * strings naming the API version, model and string index type. Most field names differ from their
 * JSON keys, so the @SerializedName annotations alone tie them to the payload. Gson fills the
 * fields, and the setters let code replace any part afterwards.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnalyzeAzureResult {

    @SerializedName("apiVersion")
    private String apiVersion;

    @SerializedName("content")
    private String content;

    /**
     * The JSON key is documents while the Java name is documentResults, so renaming the field
     * leaves parsing unchanged as long as the annotation stays.
     */
    @SerializedName("documents")
    private List<Documents> documentResults;

    @SerializedName("entities")
    private List<Entities> entitiesResults;

    @SerializedName("keyValuePairs")
    private List<KeyValuePairs> keyValuePairsItemResults;

    @SerializedName("modelId")
    private String modelId;

    /**
     * A payload without a pages key leaves this null rather than empty, so callers check before
     * iterating.
     */
    @SerializedName("pages")
    private List<Pages> pageResults;

    /**
     * Carried as a plain string and not interpreted anywhere in this class.
     */
    @SerializedName("stringIndexType")
    private String stringIndexType;

    @SerializedName("styles")
    private List<Styles> stylesResults;

    @SerializedName("tables")
    private List<Tables> tableResults;

    public String getApiVersion() {
        return apiVersion;
    }

    public String getContent() {
        return content;
    }

    public List<Documents> getDocumentResults() {
        return documentResults;
    }

    public List<Entities> getEntitiesResults() {
        return entitiesResults;
    }

    public List<KeyValuePairs> getKeyValuePairsItemResults() {
        return keyValuePairsItemResults;
    }

    public String getModelId() {
        return modelId;
    }

    public List<Pages> getPageResults() {
        return pageResults;
    }

    public String getStringIndexType() {
        return stringIndexType;
    }

    public List<Styles> getStylesResults() {
        return stylesResults;
    }

    public List<Tables> getTableResults() {
        return tableResults;
    }

    /**
     * Each setter stores the argument itself. For the list setters, this means later changes to
     * the passed list show through the matching getter.
     */
    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDocumentResults(List<Documents> documentResults) {
        this.documentResults = documentResults;
    }

    public void setEntitiesResults(List<Entities> entitiesResults) {
        this.entitiesResults = entitiesResults;
    }

    public void setKeyValuePairsItemResults(List<KeyValuePairs> keyValuePairsItemResults) {
        this.keyValuePairsItemResults = keyValuePairsItemResults;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setPageResults(List<Pages> pageResults) {
        this.pageResults = pageResults;
    }

    public void setStringIndexType(String stringIndexType) {
        this.stringIndexType = stringIndexType;
    }

    public void setStylesResults(List<Styles> stylesResults) {
        this.stylesResults = stylesResults;
    }

    public void setTableResults(List<Tables> tableResults) {
        this.tableResults = tableResults;
    }
}
