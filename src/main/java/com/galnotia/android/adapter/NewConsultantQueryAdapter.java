/*
 * Binds NewConsultants to the shared user-content list, using content_row_layout with its
 * content_name text view.
 */
package com.galnotia.android.adapter;

import android.content.Context;

import com.galnotia.android.domain.NewConsultants;
import com.galnotia.android.library.R;

/**
 * Lists the current user's NewConsultants entries by name.
 */
public class NewConsultantQueryAdapter extends UserContentQueryAdapter<NewConsultants> {

	public NewConsultantQueryAdapter(Context context) {
		super(context, NewConsultants.class, R.layout.content_row_layout, R.id.content_name);
	}
}
