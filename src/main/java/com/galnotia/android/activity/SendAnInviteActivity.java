/*
 * Shows invite entries: a SendAnInviteQueryAdapter starts its query and is bound to the
 * send_an_invite list with the shared sub-menu click listener, then the title and background are
 * set. setContentView comes first because the findViewById calls need the inflated layout.
 */
package com.galnotia.android.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnotia.android.adapter.SendAnInviteQueryAdapter;
import com.galnotia.android.domain.Invite;
import com.galnotia.android.library.R;
import com.galnotia.android.util.SubMenuOnItemClickListener;
import com.parse.ParseQueryAdapter;
import com.parse.ParseUser;

public class SendAnInviteActivity extends SubMenuActivity {
	
	private LinearLayout rootlayout;
	
	/**
	 * Read when the activity object is constructed, before onCreate runs, so the title shows the
	 * user's invitesLabel as it was at that moment.
	 */
	ParseUser currentUser = ParseUser.getCurrentUser();
	String invitesLabel = currentUser.getString("invitesLabel");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setShare(true);
		
		setContentView(R.layout.send_an_invite_activity_layout);
		
		ParseQueryAdapter<Invite> promotionsQueryAdapter = new SendAnInviteQueryAdapter(this);
		promotionsQueryAdapter.loadObjects();
		
		ListView lv = (ListView)findViewById(R.id.send_an_invite_list);
		lv.setAdapter(promotionsQueryAdapter);
		
		lv.setOnItemClickListener(new SubMenuOnItemClickListener(SendAnInviteActivity.this));
		
		 setTitle(invitesLabel);
		 
		 rootlayout = (LinearLayout)findViewById(R.id.rootlayout);
			super.ActivitysetBackgroundImage(rootlayout);
	}
}
