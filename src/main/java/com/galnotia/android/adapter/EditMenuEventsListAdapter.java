/*
 * Backs the events edit list. The query fetches Events whose username equals the signed-in user's,
 * sorted by name, and each row shows the name and the image. The row's remove area and content
 * area call EventRemove and EventEdit on the adapter's context, so that context must be an
 * EditMenuEventsActivity.
 */
package com.galnotia.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fanrunqi.swipelayoutlibrary.SwipeLayout;

import com.galnotia.android.activity.EditMenuEventsActivity;
import com.galnotia.android.domain.Events;
import com.galnotia.android.library.R;
import com.galnotia.android.util.ParseFileUtils;
import com.galnotia.android.util.Tag;
import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseImageView;
import com.parse.ParseQuery;
import com.parse.ParseQueryAdapter;
import com.parse.ParseUser;

/**
 * Lists the current user's events by name and sends remove and edit clicks to
 * EditMenuEventsActivity.
 */
public class EditMenuEventsListAdapter extends ParseQueryAdapter<Events> {

	public EditMenuEventsListAdapter(Context context) {
		super(context, new ParseQueryAdapter.QueryFactory<Events>() {
			public ParseQuery create() {
				// Created each time the adapter loads, so the username is read at load time rather
				// than when the adapter is constructed.
				ParseQuery query = new ParseQuery(Events.class);
				query.whereEqualTo("username", ParseUser.getCurrentUser()
						.getUsername());
				query.addAscendingOrder("name");
				return query;
			}
		});
	}

	@Override
	public View getItemView(final Events dto, View view, ViewGroup parent) {
		View customView = view;
		if (customView == null) {
			customView = View.inflate(getContext(),
					R.layout.editmenu_promotionsdetail_rowlayout, null);
		}
		// Lets ParseQueryAdapter bind the row first; the fields below are set after it.
		super.getItemView(dto, customView, parent);

		Tag tag = new Tag();
		tag.setName(dto.getName());
		tag.setName2(dto.getName2());
		// The tag's url is the prepTime link when one is set, and otherwise the image's URL from
		// ParseFileUtils; an empty prepTime is not null, so it still wins over the image.
		tag.setUrl(dto.getPrepTime() == null ? ParseFileUtils.getURL(dto
				.getImage()) : dto.getPrepTime());

		customView.setTag(tag);

		TextView name = (TextView) customView
				.findViewById(R.id.promotions_name);
		name.setText(dto.getName());

		SwipeLayout swipeLayout = (SwipeLayout) customView.findViewById(R.id.swipe);
		SwipeLayout.removeSwipeView(swipeLayout);

		ParseImageView image = (ParseImageView) customView
				.findViewById(R.id.promotions_icon);
		ParseFile photoFile = dto.getParseFile("image");
		// Set even when null: that clears the icon, so a recycled row drops the last item's picture.
		image.setParseFile(photoFile);
		if (photoFile != null) {
			// The empty callback means load results and load errors are both ignored.
			image.loadInBackground(new GetDataCallback() {
				@Override
				public void done(byte[] data, ParseException e) {
				}
			});
		}

		LinearLayout layout_remove = (LinearLayout) customView
				.findViewById(R.id.layout_remove);

		// The listeners are replaced on every bind, so a recycled row always acts on the dto it
		// now shows.
		layout_remove.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				((EditMenuEventsActivity) getContext())
						.EventRemove(dto);
			}
		});

		final LinearLayout contentLayout = (LinearLayout) customView
				.findViewById(R.id.content_layout);
		contentLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				((EditMenuEventsActivity) getContext())
						.EventEdit(dto);

			}
		});

		return customView;

	}

}
