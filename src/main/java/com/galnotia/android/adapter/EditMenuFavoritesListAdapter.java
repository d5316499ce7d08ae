/*
 * Shows the signed-in user's Favorites records, sorted by name, as list rows with a name and an
 * icon, and sends taps back to EditMenuFavoritesActivity. The query factory builds the server
 * query, and the base adapter runs it and calls getItemView once per row. The two tap areas of
 * each row pass that row's record to the activity's remove and edit methods.
 */
package com.galnotia.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fanrunqi.swipelayoutlibrary.SwipeLayout;

import com.galnotia.android.activity.EditMenuFavoritesActivity;
import com.galnotia.android.domain.Favorites;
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

public class EditMenuFavoritesListAdapter extends ParseQueryAdapter<Favorites> {

	public EditMenuFavoritesListAdapter(Context context) {
		super(context, new ParseQueryAdapter.QueryFactory<Favorites>() {
			// The adapter calls this each time it loads, so the username filter uses whoever is
			// signed in at that load, not at construction.
			public ParseQuery create() {
				ParseQuery query = new ParseQuery(Favorites.class);
				query.whereEqualTo("username", ParseUser.getCurrentUser()
						.getUsername());
				query.addAscendingOrder("name");
				return query;
			}
		});
	}

	/**
	 * The incoming view is either null or a row recycled from another item, so every field, tag
	 * and listener is set again on each call.
	 */
	@Override
	public View getItemView(final Favorites dto, View view, ViewGroup parent) {
		View customView = view;
		if (customView == null) {
			customView = View.inflate(getContext(),
					R.layout.editmenu_promotionsdetail_rowlayout, null);
		}
		super.getItemView(dto, customView, parent);

		Tag tag = new Tag();
		tag.setName(dto.getName());
		tag.setName2(dto.getName2());
		// The URL is the prep time when that is set, and otherwise the image's URL; a record whose
		// prep time is null therefore yields the image URL.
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
			image.loadInBackground(new GetDataCallback() {
				@Override
				public void done(byte[] data, ParseException e) {
				}
			});
		}

		LinearLayout layout_remove = (LinearLayout) customView
				.findViewById(R.id.layout_remove);

		layout_remove.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				((EditMenuFavoritesActivity) getContext())
						.FavoritesRemove(dto);
			}
		});

		final LinearLayout contentLayout = (LinearLayout) customView
				.findViewById(R.id.content_layout);
		// The listener is replaced on each bind with this dto captured, so a recycled row edits
		// the item it now shows. The cast requires the adapter's context to be an
		// EditMenuFavoritesActivity.
		contentLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				((EditMenuFavoritesActivity) getContext())
						.FavoritesEdit(dto);

			}
		});

		return customView;
	}

}
