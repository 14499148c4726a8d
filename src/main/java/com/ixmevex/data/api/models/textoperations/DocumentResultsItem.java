/*
 * Pairs one document's type string with its Fields model and a pageRange list of integers. Gson
 * fills all three from the matching JSON keys, and any key that is absent leaves its field null.
 */
package com.ixmevex.data.api.models.textoperations;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentResultsItem{

	@SerializedName("docType")
	private String docType;

	@SerializedName("fields")
	private Fields fields;

	@SerializedName("pageRange")
	private List<Integer> pageRange;

	public String getDocType(){
		return docType;
	}

	public Fields getFields(){
		return fields;
	}

	public List<Integer> getPageRange(){
		return pageRange;
	}
}
