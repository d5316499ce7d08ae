/*
 * Shows Message objects in a list, with sharing turned off. A MessageQueryAdapter supplies the
 * rows, SubMenuOnItemClickListener handles taps, and the superclass applies the background image
 * to the root layout.
 */
package com.galnotia.android.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnotia.android.adapter.MessageQueryAdapter;
import com.galnotia.android.domain.Message;
import com.galnotia.android.library.R;
import com.galnotia.android.util.SubMenuOnItemClickListener;
import com.parse.ParseQueryAdapter;

public class MessageActivity extends SubMenuActivity {

	private LinearLayout rootlayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setShare(false);
		
		setContentView(R.layout.message_activity_layout);
		
		ParseQueryAdapter<Message> queryAdapter = new MessageQueryAdapter(this);
		// ParseQueryAdapter loads asynchronously, so rows appear after the query returns, not
		// during onCreate.
		queryAdapter.loadObjects();
		
		ListView listView = (ListView) findViewById(R.id.message_list);
		
		listView.setAdapter(queryAdapter);
		
		listView.setOnItemClickListener(new SubMenuOnItemClickListener(this));
		
		// Looked up after setContentView, since before that the view does not exist.
		rootlayout = (LinearLayout) findViewById(R.id.rootlayout);
		super.ActivitysetBackgroundImage(rootlayout);
	}

}
