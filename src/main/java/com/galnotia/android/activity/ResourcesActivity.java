/*
 * Shows the current user's resources: a ResourcesQueryAdapter starts its query and is bound to the
 * resources list with the shared sub-menu click listener, then the title and background are set.
 * setContentView comes first because the findViewById calls need the inflated layout.
 */
package com.galnotia.android.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnotia.android.adapter.ResourcesQueryAdapter;
import com.galnotia.android.domain.Resources;
import com.galnotia.android.library.R;
import com.galnotia.android.util.SubMenuOnItemClickListener;
import com.parse.ParseQueryAdapter;
import com.parse.ParseUser;

public class ResourcesActivity extends SubMenuActivity {  
	


	private LinearLayout rootlayout;
	
	/**
	 * Read when the activity object is constructed, before onCreate runs, so the title shows the
	 * user's resourcesLabel as it was at that moment.
	 */
	ParseUser currentUser = ParseUser.getCurrentUser();
    String resourcesLabel = currentUser.getString("resourcesLabel");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setShare(true);

		
		setContentView(R.layout.resources_activity_layout);
		
		ParseQueryAdapter<Resources> resourcesQueryAdapter = new ResourcesQueryAdapter(this);
		resourcesQueryAdapter.loadObjects();
		
		ListView lv = (ListView)findViewById(R.id.resources_list);
		lv.setAdapter(resourcesQueryAdapter);
		
		lv.setOnItemClickListener(new SubMenuOnItemClickListener(ResourcesActivity.this));
		
		 setTitle(resourcesLabel);
		 
		 rootlayout = (LinearLayout)findViewById(R.id.rootlayout);
			super.ActivitysetBackgroundImage(rootlayout);
	}
}
