/*
 * Shows the web and social media list. onCreate sets up the base activity and marks the screen
 * shareable, then binds a WebAndSocialMediaQueryAdapter to the ListView and sends taps to
 * SubMenuOnItemClickListener. It then applies the themed background. Unlike the other list
 * screens, it reads no label from the current user, so the activity keeps its default title.
 */
package com.galnotia.android.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnotia.android.adapter.WebAndSocialMediaQueryAdapter;
import com.galnotia.android.domain.WebSite;
import com.galnotia.android.library.R;
import com.galnotia.android.util.SubMenuOnItemClickListener;
import com.parse.ParseQueryAdapter;

public class WebAndSocialMediaActivity extends SubMenuActivity {
	
	private LinearLayout rootlayout;

	@Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setShare(true);
        setContentView(R.layout.web_and_social_media_activity_layout);
        
        //--------------------//
        //-PARSE CONFIG START-//
        //--------------------//        
        // Create a ParseQueryAdapter for the WebSite class
       ParseQueryAdapter<WebSite> webAndSocialMediaQueryAdapter = new WebAndSocialMediaQueryAdapter(
                WebAndSocialMediaActivity.this);
        
        // The query runs in the background, and rows show up after the adapter is attached.
        webAndSocialMediaQueryAdapter.loadObjects();
        
        ListView listView = (ListView) findViewById(R.id.web_and_social_media_list);
        listView.setAdapter(webAndSocialMediaQueryAdapter);
        
        listView.setOnItemClickListener(new SubMenuOnItemClickListener(WebAndSocialMediaActivity.this));
        //--------------------//
        //--PARSE CONFIG END--//
        //--------------------//
        
        // Adding background image
    	rootlayout = (LinearLayout) findViewById(R.id.rootlayout);
    	// Called after setContentView, so rootlayout exists in the inflated layout.
    	super.ActivitysetBackgroundImage(rootlayout);

    }
	
}
