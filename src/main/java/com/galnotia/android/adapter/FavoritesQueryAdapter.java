/*
 * Shows the current user's Favorites from Parse, sorted by name, one row each with its name and
 * icon. The constructor's factory gives ParseQueryAdapter the query. getItemView binds each result
 * to a recycled or new row and attaches a Tag holding the names and a URL.
 */
package com.galnotia.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class FavoritesQueryAdapter extends ParseQueryAdapter<Favorites> {

	public FavoritesQueryAdapter(Context context) {
		super(context, new ParseQueryAdapter.QueryFactory<Favorites>() {
			public ParseQuery create() {
				ParseQuery query = new ParseQuery(Favorites.class);
				// A user must be logged in when the query is built, since getCurrentUser() is
				// dereferenced to read the username filter.
				query.whereEqualTo("username", ParseUser.getCurrentUser().getUsername());
				query.addAscendingOrder("name");
				return query;
			}
		});
	}

	@Override
	public View getItemView(Favorites dto, View view, ViewGroup parent) {
		if (view == null) {
			view = View.inflate(getContext(), R.layout.favorites_row_layout, null);
		}

		super.getItemView(dto, view, parent);

		Tag tag = new Tag();
		tag.setName(dto.getName());
		tag.setName2(dto.getName2());
		// prepTime, when non-null, is used as the URL; otherwise the URL comes from the image file
		// through ParseFileUtils.
		if (dto.getPrepTime()==null)
			tag.setUrl(ParseFileUtils.getURL(dto.getImage()));
		else
			tag.setUrl(dto.getPrepTime());		
		view.setTag(tag);

		TextView name = (TextView) view.findViewById(R.id.favorites_name);
		name.setText(dto.getName());

		ParseImageView image = (ParseImageView) view.findViewById(R.id.iconimage);
		ParseFile imageFile = dto.getParseFile("image");
		// Set even when null: that clears the icon, so a recycled row drops the last item's picture.
		image.setParseFile(imageFile);
		// A background load starts only when the object has an image file, and the callback does
		// not act on the result.
		if (imageFile != null) {
			image.loadInBackground(new GetDataCallback() {
				public void done(byte[] data, ParseException e) {
					// nothing to do
				}
			});
		}

		return view;
	}
}
