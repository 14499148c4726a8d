package com.ixmevex.data.api.models.textoperations;

import com.google.gson.annotations.SerializedName;

/**
 * Page metadata. width and height are doubles, so a fractional value (a page in inches) parses;
 * unit names the measure they use.
 */
public class ReadResultsItem{

	@SerializedName("angle")
	private double angle;

	@SerializedName("height")
	private double height;

	@SerializedName("language")
	private String language;

	@SerializedName("page")
	private int page;

	@SerializedName("unit")
	private String unit;

	@SerializedName("width")
	private double width;

	public double getAngle(){
		return angle;
	}

	public double getHeight(){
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

	public double getWidth(){
		return width;
	}
}
