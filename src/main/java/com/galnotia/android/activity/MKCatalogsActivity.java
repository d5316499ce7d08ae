/*
 * Lists the signed-in user's Catalogs by name through MKCatalogsQueryAdapter and passes row clicks
 * to SubMenuOnItemClickListener. The screen title is the user's "locationsLabel" value.
 */
package com.galnotia.android.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnotia.android.adapter.MKCatalogsQueryAdapter;
import com.galnotia.android.domain.Catalogs;
import com.galnotia.android.library.R;
import com.galnotia.android.util.SubMenuOnItemClickListener;
import com.parse.ParseQueryAdapter;
import com.parse.ParseUser;

public class MKCatalogsActivity extends SubMenuActivity {
	
	private LinearLayout rootlayout;
	
	/**
	 * These initializers run when the activity is constructed, before onCreate, so a user must
	 * already be signed in; the label is read only once.
	 */
	ParseUser currentUser = ParseUser.getCurrentUser();
	String locationsLabel = currentUser.getString("locationsLabel");


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setShare(true);
		
		setContentView(R.layout.mk_catalogs_activity_layout);
		
		ParseQueryAdapter<Catalogs> mkCatalogsQueryAdapter = new MKCatalogsQueryAdapter(this);
		// Starts the query now; the rows appear when it returns.
		mkCatalogsQueryAdapter.loadObjects();
		
		ListView lv = (ListView)findViewById(R.id.mk_catalogs_list);
		lv.setAdapter(mkCatalogsQueryAdapter);
		
		lv.setOnItemClickListener(new SubMenuOnItemClickListener(MKCatalogsActivity.this));
		
		 setTitle(locationsLabel);
		 
		 rootlayout = (LinearLayout)findViewById(R.id.rootlayout);
			super.ActivitysetBackgroundImage(rootlayout);
	}
}
