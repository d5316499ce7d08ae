/*
 * Lists the Promotions records owned by the signed-in user, in name order, as editable swipe rows
 * for EditMenuPromotionActivity. The base adapter loads the records through the factory's query
 * and binds each one in getItemView. Each row's tap areas pass its record to the activity's
 * PromotionRemove or PromotionEdit, and a Tag on the row keeps its display values.
 */
package com.galnotia.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fanrunqi.swipelayoutlibrary.SwipeLayout;

import com.galnotia.android.activity.EditMenuPromotionActivity;
import com.galnotia.android.domain.Promotions;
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

public class EditMenuPromotionsListAdapter extends
		ParseQueryAdapter<Promotions> {

	public EditMenuPromotionsListAdapter(Context context) {
		// The factory is queried on each load, so the username condition always follows the user
		// signed in when the list is loaded.
		super(context, new ParseQueryAdapter.QueryFactory<Promotions>() {
			public ParseQuery create() {
				ParseQuery query = new ParseQuery(Promotions.class);
				query.whereEqualTo("username", ParseUser.getCurrentUser()
						.getUsername());
				query.addAscendingOrder("name");
				return query;
			}
		});
	}

	/**
	 * A null view means a fresh inflation, and any other view is a recycled row. Either way, all
	 * values and listeners are reassigned for this promotion.
	 */
	@Override
	public View getItemView(final Promotions dto, View view, ViewGroup parent) {
		View customView = view;
		if (customView == null) {
			customView = View.inflate(getContext(),
					R.layout.editmenu_promotionsdetail_rowlayout, null);
		}
		super.getItemView(dto, customView, parent);

		Tag tag = new Tag();
		tag.setName(dto.getName());
		tag.setName2(dto.getName2());
		// The prep time is used as the URL when it is not null, and otherwise the image's URL;
		// with no prep time the tag holds the image URL.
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

		// Each bind installs a new listener holding this dto, so removal hits the row's current
		// record. The adapter must be created with an EditMenuPromotionActivity as its context.
		layout_remove.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				((EditMenuPromotionActivity) getContext())
						.PromotionRemove(dto);
			}
		});

		final LinearLayout contentLayout = (LinearLayout) customView
				.findViewById(R.id.content_layout);
		contentLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				((EditMenuPromotionActivity) getContext())
						.PromotionEdit(dto);

			}
		});

		return customView;
	}

}
