package com.galnotia.android.util;

import com.parse.ParseFile;

public class ParseFileUtils {

	/**
	 * The URL the server gave the file, or null when there is no file.
	 */
	public static String getURL(ParseFile file) {
		// Lets callers pass getImage() straight in, even for rows without an image.
		return file == null ? null : file.getUrl();
	}
}
