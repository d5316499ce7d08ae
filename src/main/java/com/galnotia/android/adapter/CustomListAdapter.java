/*
 * Fills the main-menu rows from a list of MainMenuItem, putting each item's icon resource beside
 * its name.
 */
package com.galnotia.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnotia.android.library.R;
import com.galnotia.android.util.MainMenuItem;

import java.util.List;

/**
 * Menu rows: each item's icon beside its name.
 */
public class CustomListAdapter extends ArrayAdapter<MainMenuItem> {

	public CustomListAdapter(Context context, List<MainMenuItem> items) {
		super(context, R.layout.main_menu_row_layout, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is. Both views are set again on every call, so nothing
		// from the earlier item remains.
		View view = convertView;
		if (view == null) {
			view = View.inflate(getContext(), R.layout.main_menu_row_layout, null);
		}
		MainMenuItem item = getItem(position);

		ImageView icon = (ImageView) view.findViewById(R.id.main_menu_icon);
		// getIcon must return a drawable resource id, because it is passed to setImageResource.
		icon.setImageResource(item.getIcon());

		TextView name = (TextView) view.findViewById(R.id.main_menu_name);
		name.setText(item.getName());

		return view;
	}
}
