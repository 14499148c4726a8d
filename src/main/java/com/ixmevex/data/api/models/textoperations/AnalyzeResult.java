/*
 * Top level of a parsed analysis result. Gson fills its lists of document, page and read results,
 * along with errors and a version string, and each list item has its own model type. Any key
 * missing from the JSON leaves its list null, so callers check before iterating.
 */
package com.ixmevex.data.api.models.textoperations;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnalyzeResult{

	@SerializedName("documentResults")
	private List<DocumentResultsItem> documentResults;

	@SerializedName("errors")
	private List<Object> errors;

	@SerializedName("pageResults")
	private List<PageResultsItem> pageResults;

	@SerializedName("readResults")
	private List<ReadResultsItem> readResults;

	@SerializedName("version")
	private String version;

	public List<DocumentResultsItem> getDocumentResults(){
		return documentResults;
	}

	public List<Object> getErrors(){
		return errors;
	}

	public List<PageResultsItem> getPageResults(){
		return pageResults;
	}

	public List<ReadResultsItem> getReadResults(){
		return readResults;
	}

	public String getVersion(){
		return version;
	}
}
