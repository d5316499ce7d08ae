/*
 * Binds Events to the shared user-content list, using content_row_layout with its content_name
 * text view.
 */
package com.galnotia.android.adapter;

import android.content.Context;

import com.galnotia.android.domain.Events;
import com.galnotia.android.library.R;

/**
 * Lists the current user's Events by name.
 */
public class EventsQueryAdapter extends UserContentQueryAdapter<Events> {

	public EventsQueryAdapter(Context context) {
		super(context, Events.class, R.layout.content_row_layout, R.id.content_name);
	}
}
