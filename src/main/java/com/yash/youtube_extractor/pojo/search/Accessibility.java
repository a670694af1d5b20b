package com.yash.youtube_extractor.pojo.search;

import com.google.gson.annotations.SerializedName;

/**
 * The "accessibility" object of a search result's length text: its spoken label.
 */
public class Accessibility {

	@SerializedName("accessibilityData")
	private AccessibilityData accessibilityData;

	public AccessibilityData getAccessibilityData(){
		return accessibilityData;
	}

	public void setAccessibilityData(AccessibilityData accessibilityData){
		this.accessibilityData = accessibilityData;
	}

	@Override
	public String toString(){
		return "Accessibility{accessibilityData = '" + accessibilityData + "'}";
	}

	/** The label read out for the length, e.g. "3 minutes, 5 seconds". */
	public static class AccessibilityData {

		@SerializedName("label")
		private String label;

		public String getLabel(){
			return label;
		}

		public void setLabel(String label){
			this.label = label;
		}

		@Override
		public String toString(){
			return "AccessibilityData{label = '" + label + "'}";
		}
	}
}
