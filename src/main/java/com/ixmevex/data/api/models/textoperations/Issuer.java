/*
 * Holds one extracted issuer value parsed from JSON by Gson, which matches each @SerializedName
 * key to a private field. Fields also reuses this type for its IBAN and MICR entries.
 */
package com.ixmevex.data.api.models.textoperations;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Issuer{

	/**
	 * A JSON array of numbers parses into this Float list, and an absent key leaves it null.
	 */
	@SerializedName("boundingBox")
	private List<Float> boundingBox;

	/**
	 * This is a primitive, so if the key is missing it reads as 0.0.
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
