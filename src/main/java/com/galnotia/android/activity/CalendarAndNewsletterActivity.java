/*
 * Shows a list of Newsletter records loaded by CalendarAndNewsletterQueryAdapter, with taps
 * handled by SubMenuOnItemClickListener and sharing turned on. The title comes from the current
 * user's "calendarLabel" field.
 */
package com.galnotia.android.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnotia.android.adapter.CalendarAndNewsletterQueryAdapter;
import com.galnotia.android.domain.Newsletter;
import com.galnotia.android.library.R;
import com.galnotia.android.util.SubMenuOnItemClickListener;
import com.parse.ParseQueryAdapter;
import com.parse.ParseUser;

public class CalendarAndNewsletterActivity extends SubMenuActivity {


	private LinearLayout rootlayout;
	ParseUser currentUser = ParseUser.getCurrentUser();
	/**
	 * This initializer runs when the activity is constructed, before onCreate, so a user must
	 * already be logged in.
	 */
	String calendarLabel = currentUser.getString("calendarLabel");

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setShare(true);
		setContentView(R.layout.calendar_and_newsletter_activity_layout);

		ParseQueryAdapter<Newsletter> adapter = new CalendarAndNewsletterQueryAdapter(this);
		// loadObjects starts the query; the list shows results once it is attached to the adapter.
		adapter.loadObjects();
		ListView list = (ListView) findViewById(R.id.calendar_and_newsletter_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new SubMenuOnItemClickListener(this));
		
		this.setTitle(calendarLabel);
		
		rootlayout = (LinearLayout) findViewById(R.id.rootlayout);
		// The background is applied only after setContentView, because it needs rootlayout from
		// that layout.
		super.ActivitysetBackgroundImage(rootlayout);
	}

}
