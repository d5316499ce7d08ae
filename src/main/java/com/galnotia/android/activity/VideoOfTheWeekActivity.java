/*
 * Shows the list backed by the Hot class. onCreate sets up the base activity and marks the screen
 * shareable, then binds a VideoOfTheWeekQueryAdapter to the ListView and sends taps to
 * SubMenuOnItemClickListener. It then titles the screen with the current user's hotLabel and
 * applies the themed background.
 */
package com.galnotia.android.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnotia.android.adapter.VideoOfTheWeekQueryAdapter;
import com.galnotia.android.domain.Hot;
import com.galnotia.android.library.R;
import com.galnotia.android.util.SubMenuOnItemClickListener;
import com.parse.ParseQueryAdapter;
import com.parse.ParseUser;

public class VideoOfTheWeekActivity extends SubMenuActivity {

	private LinearLayout rootlayout;
	
	/**
	 * Initialised at construction time, before onCreate, so hotLabel reflects the user cached
	 * then.
	 */
	ParseUser currentUser = ParseUser.getCurrentUser();
	String hotLabel = currentUser.getString("hotLabel");
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setShare(true);
        setContentView(R.layout.video_of_the_week_activity_layout);
        
        //--------------------//
        //-PARSE CONFIG START-//
        //--------------------//        
        // Create a ParseQueryAdapter for the Hot class
       ParseQueryAdapter<Hot> videoOfTheWeekQueryAdapter = new VideoOfTheWeekQueryAdapter(
                VideoOfTheWeekActivity.this);
        
        // The fetch runs in the background, and the adapter set below shows rows when it finishes.
        videoOfTheWeekQueryAdapter.loadObjects();
        
        ListView listView = (ListView) findViewById(R.id.video_of_the_week_list);
        listView.setAdapter(videoOfTheWeekQueryAdapter);
        listView.setOnItemClickListener(new SubMenuOnItemClickListener(VideoOfTheWeekActivity.this));
        //--------------------//
        //--PARSE CONFIG END--//
        //--------------------//
        this.setTitle(hotLabel);
        
        // Adding background image
        rootlayout = (LinearLayout) findViewById(R.id.rootlayout);
        // Placed after setContentView because rootlayout comes from the inflated layout.
        super.ActivitysetBackgroundImage(rootlayout);

    }
	
}
