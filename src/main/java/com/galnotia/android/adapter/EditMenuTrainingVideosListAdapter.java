/*
 * Lists the logged-in user's TrainingVideos objects from Parse, sorted by name, in swipeable
 * edit-menu rows. The constructor hands ParseQueryAdapter a factory for the query. For each
 * fetched object, getItemView fills a reused or newly inflated row with a Tag, the name and the
 * icon. Taps on the remove and content areas go to EditMenuTrainingVideosActivity, so that
 * activity must be the Context passed in.
 */
package com.galnotia.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fanrunqi.swipelayoutlibrary.SwipeLayout;

import com.galnotia.android.activity.EditMenuTrainingVideosActivity;
import com.galnotia.android.domain.TrainingVideos;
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

public class EditMenuTrainingVideosListAdapter extends ParseQueryAdapter<TrainingVideos> {

	public EditMenuTrainingVideosListAdapter(Context context) {
		super(context, new ParseQueryAdapter.QueryFactory<TrainingVideos>() {
			public ParseQuery create() {
				ParseQuery query = new ParseQuery(TrainingVideos.class);
				query.whereEqualTo("username", ParseUser.getCurrentUser().getUsername());
				query.addAscendingOrder("name");
				return query;
			}
		});
	}

	@Override
	public View getItemView(final TrainingVideos dto, View view, ViewGroup parent) {
		// A row is inflated only when there is no recycled view; a recycled row keeps its old
		// content until each field below is rebound.
		if (view == null) {
			view = View.inflate(getContext(), R.layout.editmenu_promotionsdetail_rowlayout, null);
		}

		super.getItemView(dto, view, parent);

		Tag tag = new Tag();
		tag.setName(dto.getName());
		tag.setName2(dto.getName2());
		// The Tag's URL is prepTime when set, else the image file's URL from ParseFileUtils; a
		// null prepTime selects the image path.
		if (dto.getPrepTime()==null)
			tag.setUrl(ParseFileUtils.getURL(dto.getImage()));
		else
			tag.setUrl(dto.getPrepTime());
		view.setTag(tag);

		TextView name = (TextView) view.findViewById(R.id.promotions_name);
		name.setText(dto.getName());

		SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
		SwipeLayout.removeSwipeView(swipeLayout);

		ParseImageView image = (ParseImageView) view.findViewById(R.id.promotions_icon);
		ParseFile imageFile = dto.getParseFile("image");
		// Set even when null: that clears the icon, so a recycled row drops the last item's picture.
		image.setParseFile(imageFile);
		if (imageFile != null) {
			image.loadInBackground(new GetDataCallback() {
				public void done(byte[] data, ParseException e) {
					// nothing to do
				}
			});
		}

		((LinearLayout) view.findViewById(R.id.layout_remove)).setOnClickListener(new View.OnClickListener() {
		    // Both handlers cast getContext() to EditMenuTrainingVideosActivity, so the adapter
		    // must be created with that activity as its Context.
		    @Override
		    public void onClick(View v) {
		    	((EditMenuTrainingVideosActivity) getContext()).TrainingVideosRemove(dto);
		    }
		});

		((LinearLayout) view.findViewById(R.id.content_layout)).setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	((EditMenuTrainingVideosActivity) getContext()).TrainingVideosEdit(dto);
		    }
		});

		return view;
	}
}
