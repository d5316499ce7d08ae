package com.galnotia.android.adapter;

import android.content.Context;

import com.galnotia.android.domain.Special3;
import com.galnotia.android.library.R;

/**
 * Lists the current user's Special3 entries by name.
 */
public class Special3QueryAdapter extends UserContentQueryAdapter<Special3> {

	public Special3QueryAdapter(Context context) {
		// The shared row layout provides iconimage and the content_name text view.
		super(context, Special3.class, R.layout.content_row_layout, R.id.content_name);
	}
}
