/*
 * Holds one extracted field parsed from JSON by Gson, which matches each @SerializedName key to a
 * private field. There are no setters, so the getters return the values exactly as they were
 * parsed.
 */
package com.ixmevex.data.api.models.textoperations;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BottomAccountNumber{

	/**
	 * Unlike the sibling field models, this class parses the box values into a Double list, so
	 * callers get List<Double> here.
	 */
	@SerializedName("boundingBox")
	private List<Double> boundingBox;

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

	public List<Double> getBoundingBox(){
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
