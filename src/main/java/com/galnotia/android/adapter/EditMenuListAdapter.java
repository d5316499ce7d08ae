/*
 * Shows a list of MainMenuItem names for the edit menu. It reuses the rows the list hands back and
 * sets the name again on each call.
 */
package com.galnotia.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnotia.android.library.R;
import com.galnotia.android.util.MainMenuItem;

import java.util.List;

/**
 * Lists the editable sections of EditMenuActivity, one row with the item's name each.
 */
public class EditMenuListAdapter extends BaseAdapter {

	private Context context;
	private List<MainMenuItem> items;

	public EditMenuListAdapter(Context context, List<MainMenuItem> items) {
		this.context = context;
		// The list is kept by reference; later changes to it appear after notifyDataSetChanged.
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they do not follow an item if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.edit_menu_rowlayout, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.edit_menu_name);
		name.setText(items.get(position).getName());
		return convertView;
	}
}
