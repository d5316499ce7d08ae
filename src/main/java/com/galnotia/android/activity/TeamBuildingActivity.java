/*
 * Shows the team building list. onCreate sets up the base activity and marks the screen shareable,
 * then binds a TeamBuildingQueryAdapter to the ListView and sends item taps to
 * SubMenuOnItemClickListener. It then titles the screen with the current user's tbLabel and
 * applies the themed background.
 */
package com.galnotia.android.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnotia.android.adapter.TeamBuildingQueryAdapter;
import com.galnotia.android.domain.TeamBuilding;
import com.galnotia.android.library.R;
import com.galnotia.android.util.SubMenuOnItemClickListener;
import com.parse.ParseQueryAdapter;
import com.parse.ParseUser;

public class TeamBuildingActivity extends SubMenuActivity {

	private LinearLayout rootlayout;
	
	/**
	 * Field initialisers run when the activity object is constructed, before onCreate, so the
	 * label comes from the user cached at that moment.
	 */
	ParseUser currentUser = ParseUser.getCurrentUser();
	String tbLabel = currentUser.getString("tbLabel");
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setShare(true);
        setContentView(R.layout.team_building_activity_layout);
        
        //--------------------//
        //-PARSE CONFIG START-//
        //--------------------//        
        // Create a ParseQueryAdapter for the TeamBuilding class
       ParseQueryAdapter<TeamBuilding> teamBuildingQueryAdapter = new TeamBuildingQueryAdapter(
                TeamBuildingActivity.this);
        
        // loadObjects fetches in the background, and the list fills once results arrive through
        // the adapter attached below.
        teamBuildingQueryAdapter.loadObjects();
        
        ListView listView = (ListView) findViewById(R.id.team_building_list);
        listView.setAdapter(teamBuildingQueryAdapter);
        listView.setOnItemClickListener(new SubMenuOnItemClickListener(TeamBuildingActivity.this));
        //--------------------//
        //--PARSE CONFIG END--//
        //--------------------//
        this.setTitle(tbLabel);
        
        // Adding background image
        rootlayout = (LinearLayout) findViewById(R.id.rootlayout);
        // Must follow setContentView, because rootlayout is looked up in the inflated layout.
        super.ActivitysetBackgroundImage(rootlayout);

    }
	
}
