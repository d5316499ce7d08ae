/*
 * Shows the current user's TeamBuilding objects from Parse, ordered by name, as swipeable
 * edit-menu rows. The base ParseQueryAdapter runs the query built in the constructor's factory. It
 * then calls getItemView for each result, which binds a Tag, the name and the icon to the row.
 * Remove and edit taps go to EditMenuTeamBuildingActivity, which must be the adapter's Context.
 */
package com.galnotia.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fanrunqi.swipelayoutlibrary.SwipeLayout;

import com.galnotia.android.activity.EditMenuTeamBuildingActivity;
import com.galnotia.android.domain.TeamBuilding;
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

public class EditMenuTeamBuildingListAdapter extends ParseQueryAdapter<TeamBuilding> {

	public EditMenuTeamBuildingListAdapter(Context context) {
		super(context, new ParseQueryAdapter.QueryFactory<TeamBuilding>() {
			public ParseQuery create() {
				ParseQuery query = new ParseQuery(TeamBuilding.class);
				// Matches the username column against the logged-in user's name, so a user must be
				// logged in whenever the query is built, since getCurrentUser() is dereferenced
				// directly.
				query.whereEqualTo("username", ParseUser.getCurrentUser().getUsername());
				query.addAscendingOrder("name");
				return query;
			}
		});
	}

	@Override
	public View getItemView(final TeamBuilding dto, View view, ViewGroup parent) {
		if (view == null) {
			view = View.inflate(getContext(), R.layout.editmenu_promotionsdetail_rowlayout, null);
		}

		super.getItemView(dto, view, parent);

		Tag tag = new Tag();
		tag.setName(dto.getName());
		tag.setName2(dto.getName2());
		// A non-null prepTime becomes the Tag's URL; only when prepTime is null is the image
		// file's URL from ParseFileUtils used instead.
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
		    // Set on every bind, so a recycled row acts on the current dto (captured by the final
		    // parameter) and not on the item it showed before.
		    @Override
		    public void onClick(View v) {
		    	((EditMenuTeamBuildingActivity) getContext()).TeamBuildingRemove(dto);
		    }
		});

		((LinearLayout) view.findViewById(R.id.content_layout)).setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	((EditMenuTeamBuildingActivity) getContext()).TeamBuildingEdit(dto);
		    }
		});

		return view;
	}
}
