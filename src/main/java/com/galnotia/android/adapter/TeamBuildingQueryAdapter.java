/*
 * Binds TeamBuilding to the shared user-content list, using content_row_layout with its
 * content_name text view.
 */
package com.galnotia.android.adapter;

import android.content.Context;

import com.galnotia.android.domain.TeamBuilding;
import com.galnotia.android.library.R;

/**
 * Lists the current user's TeamBuilding entries by name.
 */
public class TeamBuildingQueryAdapter extends UserContentQueryAdapter<TeamBuilding> {

	public TeamBuildingQueryAdapter(Context context) {
		super(context, TeamBuilding.class, R.layout.content_row_layout, R.id.content_name);
	}
}
