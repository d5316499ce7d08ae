/*
 * Shows a list of ContactUs records loaded by ContactUsQueryAdapter, with taps handled by
 * SubMenuOnItemClickListener and sharing turned on.
 */
package com.galnotia.android.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnotia.android.adapter.ContactUsQueryAdapter;
import com.galnotia.android.domain.ContactUs;
import com.galnotia.android.library.R;
import com.galnotia.android.util.SubMenuOnItemClickListener;
import com.parse.ParseQueryAdapter;

public class ContactUsActivity extends SubMenuActivity {

	private LinearLayout rootlayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setShare(true);
		setContentView(R.layout.contact_us_activity_layout);
		

		ParseQueryAdapter<ContactUs> adapter = new ContactUsQueryAdapter(this);
		// The query starts before the adapter is attached, and the rows appear when it completes.
		adapter.loadObjects();
		ListView list = (ListView) findViewById(R.id.contact_us_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new SubMenuOnItemClickListener(this));

		
		rootlayout = (LinearLayout) findViewById(R.id.rootlayout);
		// The background needs rootlayout, so it runs after the layout is set.
		super.ActivitysetBackgroundImage(rootlayout);
		
	}

}
