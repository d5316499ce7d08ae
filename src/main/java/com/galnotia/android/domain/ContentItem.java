package com.galnotia.android.domain;

import com.parse.ParseFile;
import com.parse.ParseObject;

/**
 * Base of the content rows a user keeps on the server. AddObjectActivity writes the fields these
 * getters read: "name", "image" and the link in "prepTime".
 */
public abstract class ContentItem extends ParseObject {

	/**
	 * Null when the row has no "name" field.
	 */
	public String getName() {
		return getString("name");
	}

	/**
	 * Null when the row has no "name2"; name3 likewise.
	 */
	public String getName2() {
		return getString("name2");
	}

	public String getName3() {
		return getString("name3");
	}

	/**
	 * The item's link; null when the row has none, and then its image is what it opens.
	 */
	public String getPrepTime() {
		return getString("prepTime");
	}

	/**
	 * Null when the row has no image; ParseFileUtils.getURL then gives null too.
	 */
	public ParseFile getImage() {
		return getParseFile("image");
	}
}
