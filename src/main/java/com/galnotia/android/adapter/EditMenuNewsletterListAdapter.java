/*
 * Shows the signed-in user's Newsletter records, sorted by name, in an editable list for
 * EditMenuNewsletterActivity. The query factory gives the base adapter its query, and the base
 * adapter calls getItemView per loaded record. Each bound row carries a Tag with the name, second
 * name and URL, displays the name and image, and sends remove or edit taps with its record to the
 * activity.
 */
package com.galnotia.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fanrunqi.swipelayoutlibrary.SwipeLayout;

import com.galnotia.android.activity.EditMenuNewsletterActivity;
import com.galnotia.android.domain.Newsletter;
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

public class EditMenuNewsletterListAdapter extends
		ParseQueryAdapter<com.galnotia.android.domain.Newsletter> {

	public EditMenuNewsletterListAdapter(Context context) {
		super(context, new ParseQueryAdapter.QueryFactory<Newsletter>() {
			// Rebuilt on each load, so the current user's username is read at load time rather
			// than when the adapter is created.
			public ParseQuery create() {
				ParseQuery query = new ParseQuery(Newsletter.class);
				query.whereEqualTo("username", ParseUser.getCurrentUser()
						.getUsername());
				query.addAscendingOrder("name");
				return query;
			}
		});
	}

	/**
	 * The view may be a row recycled from another newsletter, so every field and listener below is
	 * overwritten on each call.
	 */
	@Override
	public View getItemView(final Newsletter dto, View view, ViewGroup parent) {
		View customView = view;
		if (customView == null) {
			customView = View.inflate(getContext(),
					R.layout.editmenu_promotionsdetail_rowlayout, null);
		}
		super.getItemView(dto, customView, parent);

		Tag tag = new Tag();
		tag.setName(dto.getName());
		tag.setName2(dto.getName2());
		// If the prep time is set it becomes the URL; only when it is null does the tag fall back
		// to the image's URL.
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

				((EditMenuNewsletterActivity) getContext())
						.NewsletterRemove(dto);
			}
		});

		final LinearLayout contentLayout = (LinearLayout) customView
				.findViewById(R.id.content_layout);
		// Setting a new listener with this dto on each bind keeps edits aimed at the record the
		// row shows now. The host context must be an EditMenuNewsletterActivity.
		contentLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				((EditMenuNewsletterActivity) getContext())
						.NewsletterEdit(dto);

			}
		});

		return customView;
	}

}
