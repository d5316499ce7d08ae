/*
 * Sets up the shared user-content adapter for WebSite rows, using the common row layout with each
 * name shown in content_name.
 */
package com.galnotia.android.adapter;

import android.content.Context;

import com.galnotia.android.domain.WebSite;
import com.galnotia.android.library.R;

/**
 * Lists the current user's WebSite entries by name.
 */
public class WebAndSocialMediaQueryAdapter extends UserContentQueryAdapter<WebSite> {

	public WebAndSocialMediaQueryAdapter(Context context) {
		super(context, WebSite.class, R.layout.content_row_layout, R.id.content_name);
	}
}
