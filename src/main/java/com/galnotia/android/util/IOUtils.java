package com.galnotia.android.util;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {

	/**
	 * Closes the stream, if there is one, ignoring any failure to close it.
	 */
	public static void closeQuietly(Closeable closeable) {
		// Only IOException is swallowed; a runtime exception from close still propagates.
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException e) {
			// nothing to do
		}
	}
}
