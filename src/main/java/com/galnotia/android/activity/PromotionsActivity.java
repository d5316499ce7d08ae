/*
 * Shows the current user's promotions: a PromotionsQueryAdapter starts its query and is bound to
 * the promotions list with the shared sub-menu click listener, then the title and background are
 * set. setContentView comes first because the findViewById calls need the inflated layout.
 */
package com.galnotia.android.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnotia.android.adapter.PromotionsQueryAdapter;
import com.galnotia.android.domain.Promotions;
import com.galnotia.android.library.R;
import com.galnotia.android.util.SubMenuOnItemClickListener;
import com.parse.ParseQueryAdapter;
import com.parse.ParseUser;

public class PromotionsActivity extends SubMenuActivity {
	
	private LinearLayout rootlayout;
	
	/**
	 * Read when the activity object is constructed, before onCreate runs, so the title shows the
	 * user's promotionsLabel as it was at that moment.
	 */
	ParseUser currentUser = ParseUser.getCurrentUser();
	String promotionsLabel = currentUser.getString("promotionsLabel");


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setShare(true);
		
		setContentView(R.layout.promotions_activity_layout);
		
		ParseQueryAdapter<Promotions> promotionsQueryAdapter = new PromotionsQueryAdapter(this);
		promotionsQueryAdapter.loadObjects();
		
		ListView lv = (ListView)findViewById(R.id.promotions_list);
		lv.setAdapter(promotionsQueryAdapter);
		
		lv.setOnItemClickListener(new SubMenuOnItemClickListener(PromotionsActivity.this));
		
		 setTitle(promotionsLabel);
		 
		 rootlayout = (LinearLayout)findViewById(R.id.rootlayout);
			super.ActivitysetBackgroundImage(rootlayout);
	}
}
