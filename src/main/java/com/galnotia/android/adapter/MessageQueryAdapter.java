/*
 * Shows the current user's Message objects from Parse, newest first, each row with its name, a
 * formatted creation time and an icon. The constructor's query factory feeds ParseQueryAdapter.
 * getItemView formats the timestamp, reuses or inflates a row and fills it, setting no Tag on the
 * row.
 */
package com.galnotia.android.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnotia.android.domain.Message;
import com.galnotia.android.library.R;
import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseImageView;
import com.parse.ParseQuery;
import com.parse.ParseQueryAdapter;
import com.parse.ParseUser;

public class MessageQueryAdapter extends ParseQueryAdapter<Message> {

	public MessageQueryAdapter(Context context) {
		super(context, new ParseQueryAdapter.QueryFactory<Message>() {
			public ParseQuery create() {
				ParseQuery query = new ParseQuery(Message.class);
				query.whereEqualTo("username", ParseUser.getCurrentUser().getUsername());
				// Descending createdAt puts the most recently created messages at the top.
				query.addDescendingOrder("createdAt");
				return query;
			}
		});
	}

	@Override
	public View getItemView(Message dto, View view, ViewGroup parent) {

		// The pattern gives the abbreviated weekday and month, the day of the month, and a 12-hour
		// clock time with an AM/PM marker, in the device's default locale.
		String checkinDate = DateFormat.format("E, MMM d, h:mm aa",
				dto.getCreatedAt()).toString();

		if (view == null) {
			view = View.inflate(getContext(), R.layout.message_row_layout, null);
		}

		super.getItemView(dto, view, parent);

		TextView name = (TextView) view.findViewById(R.id.message_name);
		name.setText(dto.getName());
		
		TextView createdAt = (TextView) view.findViewById(R.id.message_created_at);
		createdAt.setText(checkinDate);

		ParseImageView image = (ParseImageView) view.findViewById(R.id.iconimage);
		ParseFile imageFile = dto.getParseFile("image");
		// Set even when null: that clears the icon, so a recycled row drops the last item's picture.
		image.setParseFile(imageFile);
		// Loading begins only when an image file exists; the callback ignores both its data and
		// its error.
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
