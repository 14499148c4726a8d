/*
 * Outermost wrapper for a response. It keeps the status and the created and last-updated
 * timestamps as raw strings, and parses the analyzeResult key into the azure AnalyzeAzureResult
 * model rather than this package's AnalyzeResult.
 */
package com.ixmevex.data.api.models.textoperations;

import com.ixmevex.data.api.models.textoperations.azure.AnalyzeAzureResult;

import com.google.gson.annotations.SerializedName;

public class ResponseR{

	/**
	 * The annotation fixes the JSON key, so this field can be renamed without changing which JSON
	 * it reads.
	 */
	@SerializedName("analyzeResult")
	private AnalyzeAzureResult analyzeAzureResult;

	/**
	 * The timestamps stay as strings and are not parsed into date types.
	 */
	@SerializedName("createdDateTime")
	private String createdDateTime;

	@SerializedName("lastUpdatedDateTime")
	private String lastUpdatedDateTime;

	@SerializedName("status")
	private String status;

	public AnalyzeAzureResult getAnalyzeAzureResult(){
		return analyzeAzureResult;
	}

	public String getCreatedDateTime(){
		return createdDateTime;
	}

	public String getLastUpdatedDateTime(){
		return lastUpdatedDateTime;
	}

	public String getStatus(){
		return status;
	}
}
