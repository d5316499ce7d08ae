/*
 * Shows the training videos list. onCreate sets up the base activity and marks the screen
 * shareable, then binds a TrainingVideosQueryAdapter to the ListView and routes item taps to
 * SubMenuOnItemClickListener. It then titles the screen with the current user's trainingLabel and
 * applies the themed background.
 */
package com.galnotia.android.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnotia.android.adapter.TrainingVideosQueryAdapter;
import com.galnotia.android.domain.TrainingVideos;
import com.galnotia.android.library.R;
import com.galnotia.android.util.SubMenuOnItemClickListener;
import com.parse.ParseQueryAdapter;
import com.parse.ParseUser;

public class TrainingVideosActivity extends SubMenuActivity {

	private LinearLayout rootlayout;
	
	/**
	 * Read during construction, before onCreate, from whichever user is cached at that moment.
	 */
	ParseUser currentUser = ParseUser.getCurrentUser();
	String trainingLabel = currentUser.getString("trainingLabel");
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setShare(true);
        setContentView(R.layout.training_videos_activity_layout);
        
        //--------------------//
        //-PARSE CONFIG START-//
        //--------------------//        
        // Create a ParseQueryAdapter for the TrainingVideos class
       ParseQueryAdapter<TrainingVideos> trainingVideosQueryAdapter = new TrainingVideosQueryAdapter(
                TrainingVideosActivity.this);
        
        // Starts a background fetch, and rows appear once it completes.
        trainingVideosQueryAdapter.loadObjects();
        
        ListView listView = (ListView) findViewById(R.id.training_videos_list);
        listView.setAdapter(trainingVideosQueryAdapter);
        listView.setOnItemClickListener(new SubMenuOnItemClickListener(TrainingVideosActivity.this));
        //--------------------//
        //--PARSE CONFIG END--//
        //--------------------//
        this.setTitle(trainingLabel);
        
        // Adding background image
        rootlayout = (LinearLayout) findViewById(R.id.rootlayout);
        // Runs after setContentView so the root layout and action bar both exist.
        super.ActivitysetBackgroundImage(rootlayout);

    }
	
}
