/*
 * Lists the signed-in user's Events by name through EventsQueryAdapter and passes row clicks to
 * SubMenuOnItemClickListener. The screen title is the user's "eventsLabel" value.
 */
package com.galnotia.android.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnotia.android.adapter.EventsQueryAdapter;
import com.galnotia.android.domain.Events;
import com.galnotia.android.library.R;
import com.galnotia.android.util.SubMenuOnItemClickListener;
import com.parse.ParseQueryAdapter;
import com.parse.ParseUser;

public class EventsActivity extends SubMenuActivity {
	
	private LinearLayout rootlayout;
	
	/**
	 * These initializers run when the activity is constructed, before onCreate, so a user must
	 * already be signed in; the label is read only once.
	 */
	ParseUser currentUser = ParseUser.getCurrentUser();
	String eventsLabel = currentUser.getString("eventsLabel");


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setShare(true);
		
		setContentView(R.layout.events_activity_layout);
		
		ParseQueryAdapter<Events> eventsQueryAdapter = new EventsQueryAdapter(this);
		// Starts the query now; the rows appear when it returns.
		eventsQueryAdapter.loadObjects();
		
		ListView lv = (ListView)findViewById(R.id.events_list);
		lv.setAdapter(eventsQueryAdapter);
		
		lv.setOnItemClickListener(new SubMenuOnItemClickListener(EventsActivity.this));
		
		 setTitle(eventsLabel);
		 
		 rootlayout = (LinearLayout)findViewById(R.id.rootlayout);
			super.ActivitysetBackgroundImage(rootlayout);
	}
}
