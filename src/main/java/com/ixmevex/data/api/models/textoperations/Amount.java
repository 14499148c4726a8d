/*
 * Holds one extracted amount parsed from JSON by Gson, which matches each @SerializedName key to a
 * private field. There are no setters, so the getters return the values exactly as they were
 * parsed.
 */
package com.ixmevex.data.api.models.textoperations;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Amount{

	/**
	 * A JSON array of numbers parses into this Float list, and an absent key leaves it null.
	 */
	@SerializedName("boundingBox")
	private List<Float> boundingBox;

	/**
	 * This is a primitive, so if the key is missing it reads as 0.0, which looks the same as a
	 * real zero confidence.
	 */
	@SerializedName("confidence")
	private double confidence;

	@SerializedName("page")
	private int page;

	@SerializedName("text")
	private String text;

	@SerializedName("type")
	private String type;

	@SerializedName("valueString")
	private String valueString;

	public List<Float> getBoundingBox(){
		return boundingBox;
	}

	public double getConfidence(){
		return confidence;
	}

	public int getPage(){
		return page;
	}

	public String getText(){
		return text;
	}

	public String getType(){
		return type;
	}

	public String getValueString(){
		return valueString;
	}
}
