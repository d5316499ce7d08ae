/*
 * Turns a Parse exception into text for the user: two known codes map to localized strings and the
 * rest show their code and message.
 */
package com.galnotia.android.util;

import android.content.Context;

import com.galnotia.android.library.R;
import com.parse.ParseException;

public class ParseExceptionUtils {

	public static String getMessage(Context context, ParseException e) {

		String message;
		// A null exception still yields a generic message, so the result is never null.
		if (e == null) {
			message = "An unexpected error has occurred.";
		} else {
			switch(e.getCode()) {
			case ParseException.CONNECTION_FAILED:
				message = context.getString(R.string.error_parse_connection_failed);
				break;
			case ParseException.OBJECT_NOT_FOUND:
				message = context.getString(R.string.error_parse_object_not_found);
				break;
			default:
				// Unmapped codes are shown as "(code) message".
				message = "(" + e.getCode() + ") " + e.getMessage();
			}
		}

		return message;
	}

}
