/*
 * Returns the text after the last dot in a path, ignoring dots that belong to directory names.
 */
package com.galnotia.android.util;

public class FilenameUtils {

	public static String
	getExtension(String filename) {
		String extension = "";

		int i = filename.lastIndexOf('.');
		int p = Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\'));

		// For example, "a.b/c" gives "", while "dir/f.PDF" gives "PDF"; with no dot, i is -1,
		// which is never greater than p.
		if (i > p) {
		    extension = filename.substring(i+1);
		}

		return extension;
	}

}
