package com.ixmevex.data.api.models.textoperations;

import com.google.gson.annotations.SerializedName;

/**
 * Page metadata. width and height are ints, so a fractional JSON value fails to parse; unit names
 * the measure they use.
 */
public class ReadResultsItem{

	@SerializedName("angle")
	private double angle;

	@SerializedName("height")
	private int height;

	@SerializedName("language")
	private String language;

	@SerializedName("page")
	private int page;

	@SerializedName("unit")
	private String unit;

	@SerializedName("width")
	private int width;

	public double getAngle(){
		return angle;
	}

	public int getHeight(){
		return height;
	}

	public String getLanguage(){
		return language;
	}

	public int getPage(){
		return page;
	}

	public String getUnit(){
		return unit;
	}

	public int getWidth(){
		return width;
	}
}
