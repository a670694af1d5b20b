/*
 * Holds a Gson-mapped object with an accessibility child and a simpleText string, bound through
 * their SerializedName keys, and exposes both through plain getters and setters.
 */
package com.yash.youtube_extractor.pojo.search;

import com.google.gson.annotations.SerializedName;

public class LengthText {

	@SerializedName("accessibility")
	private Accessibility accessibility;

	@SerializedName("simpleText")
	private String simpleText;

	public Accessibility getAccessibility(){
		return accessibility;
	}

	public String getSimpleText(){
		return simpleText;
	}

	public void setAccessibility(Accessibility accessibility){
		this.accessibility = accessibility;
	}

	public void setSimpleText(String simpleText){
		this.simpleText = simpleText;
	}

	/**
	 * Prints simpleText before accessibility, and a null field appears as the word null inside
	 * quotes.
	 */
	@Override
	public String toString(){
		return 
			"LengthText{" + 
			"simpleText = '" + simpleText + '\'' + 
			",accessibility = '" + accessibility + '\'' + 
			"}";
		}
}
