/*
 * Binds Newsletter to the shared user-content list, using content_row_layout with its content_name
 * text view.
 */
package com.galnotia.android.adapter;

import android.content.Context;

import com.galnotia.android.domain.Newsletter;
import com.galnotia.android.library.R;

/**
 * Lists the current user's Newsletter entries by name.
 */
public class CalendarAndNewsletterQueryAdapter extends UserContentQueryAdapter<Newsletter> {

	public CalendarAndNewsletterQueryAdapter(Context context) {
		super(context, Newsletter.class, R.layout.content_row_layout, R.id.content_name);
	}
}
