/*
 * Holds a page number and a tables value typed as Object, so Gson builds generic maps or lists for
 * whatever the tables contain.
 */
package com.ixmevex.data.api.models.textoperations;

import com.google.gson.annotations.SerializedName;

public class PageResultsItem{

	@SerializedName("page")
	private int page;

	@SerializedName("tables")
	private Object tables;

	public int getPage(){
		return page;
	}

	public Object getTables(){
		return tables;
	}
}
