/*
 * Fills an editable list with the signed-in user's NewConsultants records, sorted ascending by
 * name, for EditMenuNewConsultantsActivity. The base adapter runs the factory's query and asks
 * getItemView to bind each result to a row. Each row stores a Tag of display values, shows the
 * name and image, and passes its record to the activity's remove or edit method when tapped.
 */
package com.galnotia.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fanrunqi.swipelayoutlibrary.SwipeLayout;

import com.galnotia.android.activity.EditMenuNewConsultantsActivity;
import com.galnotia.android.domain.NewConsultants;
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

public class EditMenuNewConsultantsListAdapter extends
		ParseQueryAdapter<NewConsultants> {

	public EditMenuNewConsultantsListAdapter(Context context) {
		super(context, new ParseQueryAdapter.QueryFactory<NewConsultants>() {
			// The adapter calls this on each load, so a different signed-in user is picked up on
			// the next reload.
			public ParseQuery create() {
				ParseQuery query = new ParseQuery(NewConsultants.class);
				query.whereEqualTo("username", ParseUser.getCurrentUser()
						.getUsername());
				query.addAscendingOrder("name");
				return query;
			}
		});
	}

	/**
	 * Rows arrive null or recycled, so all text, tag, icon and click handlers are written
	 * unconditionally to replace the previous item's state.
	 */
	@Override
	public View getItemView(final NewConsultants dto, View view, ViewGroup parent) {
		View customView = view;
		if (customView == null) {
			customView = View.inflate(getContext(),
					R.layout.editmenu_promotionsdetail_rowlayout, null);
		}
		// The base binding runs first, so the name and image set afterwards are the ones that
		// stay.
		super.getItemView(dto, customView, parent);

		Tag tag = new Tag();
		tag.setName(dto.getName());
		tag.setName2(dto.getName2());
		// The URL is the prep time if that is non-null, else the image's URL; for example, a null
		// prep time leaves the image URL in the tag.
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

		// The listener is replaced on every bind with this row's dto, so a recycled row removes
		// its current record. A ClassCastException follows if the context is not an
		// EditMenuNewConsultantsActivity.
		layout_remove.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				((EditMenuNewConsultantsActivity) getContext())
						.NewConsultantsRemove(dto);
			}
		});

		final LinearLayout contentLayout = (LinearLayout) customView
				.findViewById(R.id.content_layout);
		contentLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				((EditMenuNewConsultantsActivity) getContext())
						.NewConsultantsEdit(dto);

			}
		});

		return customView;
	}

}
