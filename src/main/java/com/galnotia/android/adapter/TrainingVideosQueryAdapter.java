/*
 * Binds TrainingVideos to the shared user-content list, using content_row_layout with its
 * content_name text view.
 */
package com.galnotia.android.adapter;

import android.content.Context;

import com.galnotia.android.domain.TrainingVideos;
import com.galnotia.android.library.R;

/**
 * Lists the current user's TrainingVideos entries by name.
 */
public class TrainingVideosQueryAdapter extends UserContentQueryAdapter<TrainingVideos> {

	public TrainingVideosQueryAdapter(Context context) {
		super(context, TrainingVideos.class, R.layout.content_row_layout, R.id.content_name);
	}
}
