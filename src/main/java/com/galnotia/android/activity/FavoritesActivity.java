/*
 * Lists the signed-in user's Favorites by name through FavoritesQueryAdapter and passes row clicks
 * to SubMenuOnItemClickListener. The screen title is the user's "starLabel" value.
 */
package com.galnotia.android.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnotia.android.adapter.FavoritesQueryAdapter;
import com.galnotia.android.domain.Favorites;
import com.galnotia.android.library.R;
import com.galnotia.android.util.SubMenuOnItemClickListener;
import com.parse.ParseQueryAdapter;
import com.parse.ParseUser;

public class FavoritesActivity extends SubMenuActivity {
	
	private LinearLayout rootlayout;
	
	/**
	 * These initializers run when the activity is constructed, before onCreate, so a user must
	 * already be signed in; the label is read only once.
	 */
	ParseUser currentUser = ParseUser.getCurrentUser();
	String starLabel = currentUser.getString("starLabel");


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setShare(true);
		
		setContentView(R.layout.favorites_activity_layout);
		
		ParseQueryAdapter<Favorites> favoritesQueryAdapter = new FavoritesQueryAdapter(this);
		// Starts the query now; the rows appear when it returns.
		favoritesQueryAdapter.loadObjects();
		
		ListView lv = (ListView)findViewById(R.id.favorites_list);
		lv.setAdapter(favoritesQueryAdapter);
		
		lv.setOnItemClickListener(new SubMenuOnItemClickListener(FavoritesActivity.this));
		
		 setTitle(starLabel);
		 
		 rootlayout = (LinearLayout)findViewById(R.id.rootlayout);
			super.ActivitysetBackgroundImage(rootlayout);
	}
}
