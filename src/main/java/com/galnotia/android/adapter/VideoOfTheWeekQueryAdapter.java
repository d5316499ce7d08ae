package com.galnotia.android.adapter;

import android.content.Context;

import com.galnotia.android.domain.Hot;
import com.galnotia.android.library.R;

/**
 * Lists the current user's Hot entries (video of the week) by name.
 */
public class VideoOfTheWeekQueryAdapter extends UserContentQueryAdapter<Hot> {

	/**
	 * Shares its row layout and name view with WebAndSocialMediaQueryAdapter; only the Parse class
	 * differs.
	 */
	public VideoOfTheWeekQueryAdapter(Context context) {
		super(context, Hot.class, R.layout.content_row_layout, R.id.content_name);
	}
}
