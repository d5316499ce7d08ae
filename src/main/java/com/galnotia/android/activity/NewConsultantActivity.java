/*
 * Shows NewConsultants objects in a list, with sharing turned on. The title comes from the user's
 * ncLabel field. Rows come from NewConsultantQueryAdapter, SubMenuOnItemClickListener handles
 * taps, and the superclass sets the background.
 */
package com.galnotia.android.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnotia.android.adapter.NewConsultantQueryAdapter;
import com.galnotia.android.domain.NewConsultants;
import com.galnotia.android.library.R;
import com.galnotia.android.util.SubMenuOnItemClickListener;
import com.parse.ParseQueryAdapter;
import com.parse.ParseUser;

public class NewConsultantActivity extends SubMenuActivity {

	ParseUser currentUser = ParseUser.getCurrentUser();
	/**
	 * Read once at construction. It is null when the user lacks the field, and later changes to
	 * the user are not seen.
	 */
	String ncLabel = currentUser.getString("ncLabel");
			
	private LinearLayout rootlayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setShare(true);
		
		setContentView(R.layout.new_consultant_activity_layout);
		
		ParseQueryAdapter<NewConsultants> queryAdapter = new NewConsultantQueryAdapter(this);
		queryAdapter.loadObjects();
		
		ListView listView = (ListView) findViewById(R.id.new_consultant_list);
		
		listView.setAdapter(queryAdapter);
		
		listView.setOnItemClickListener(new SubMenuOnItemClickListener(this));
		
		// Set after setContentView, so the title reflects ncLabel even when it is null.
		setTitle(ncLabel);
		
		rootlayout = (LinearLayout) findViewById(R.id.rootlayout);
		super.ActivitysetBackgroundImage(rootlayout);
	}

}
