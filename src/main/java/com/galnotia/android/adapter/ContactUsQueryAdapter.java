package com.galnotia.android.adapter;

import android.content.Context;

import com.galnotia.android.domain.ContactUs;
import com.galnotia.android.library.R;

/**
 * Lists the current user's ContactUs entries by name.
 */
public class ContactUsQueryAdapter extends UserContentQueryAdapter<ContactUs> {

	public ContactUsQueryAdapter(Context context) {
		// The shared row layout provides iconimage and the content_name text view.
		super(context, ContactUs.class, R.layout.content_row_layout, R.id.content_name);
	}
}
