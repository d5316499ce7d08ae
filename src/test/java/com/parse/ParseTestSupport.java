package com.parse;

/**
 * Parse keeps static state between tests; this reaches its package-private reset.
 */
public class ParseTestSupport {

	/**
	 * This class is public, so tests outside com.parse can reset Parse through it.
	 */
	public static void destroy() {
		Parse.destroy();
	}
}
