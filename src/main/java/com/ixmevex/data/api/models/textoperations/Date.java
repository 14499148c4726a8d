/*
 * Holds one extracted date parsed from JSON by Gson, which matches each @SerializedName key to a
 * private field. There are no setters, so the getters return the values exactly as they were
 * parsed.
 */
package com.ixmevex.data.api.models.textoperations;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Date{

	@SerializedName("boundingBox")
	private List<Float> boundingBox;

	@SerializedName("confidence")
	private double confidence;

	/**
	 * This is a primitive, so if the key is missing it reads as 0.
	 */
	@SerializedName("page")
	private int page;

	@SerializedName("text")
	private String text;

	@SerializedName("type")
	private String type;

	/**
	 * The date is kept as raw text and is not converted to any date type, so callers parse it
	 * themselves.
	 */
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
