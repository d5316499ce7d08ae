/*
 * Base activity for the list screens that follow. onCreate turns on the action bar Up button and
 * creates a download progress dialog, which other code reaches through getDownloadProgressDialog.
 * onPause cancels whatever download task was last handed in through setDownloadAsyncTask.
 * Subclasses call ActivitysetBackgroundImage after setContentView so the root layout and the
 * action bar get a matching pair of drawables chosen by AppConstants.activity_backgroundimg_flag.
 * The share flag is only stored here; subclasses set it and callers read it with isShare.
 */
package com.galnotia.android.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.galnotia.android.library.R;
import com.galnotia.android.util.AppConstants;
import com.galnotia.android.util.DownloadAsyncTask;
import com.galnotia.android.util.DownloadProgressDialog;

public class SubMenuActivity extends Activity{
	
	/**
	 * Created in onCreate with this activity as its context, so it stays null until onCreate has
	 * run.
	 */
	private DownloadProgressDialog downloadProgressDialog;
	/**
	 * Holds one task at a time; a new call to setDownloadAsyncTask replaces the reference, and
	 * only the task held at pause time is cancelled.
	 */
	private DownloadAsyncTask downloadAsyncTask;
	private Activity current_Activity;
	/**
	 * Starts false; each subclass shown sets it to true in onCreate.
	 */
	private boolean share;
	
	
	public void setDownloadAsyncTask(DownloadAsyncTask downloadAsyncTask) {
		this.downloadAsyncTask = downloadAsyncTask;
	}
	
	/**
	 * Maps the flag to one of 22 layout and navbar drawable pairs, for values 0 through 21, so the
	 * two backgrounds always change together. Any other value matches no branch and leaves both
	 * backgrounds as they were. For example, flag 2 puts bluelights2 on rootlayout and
	 * bluelightsnavbar on the action bar.
	 */
	public void ActivitysetBackgroundImage(LinearLayout rootlayout) {


		
		// The flag is a static value read at call time, so changing it later does not restyle this
		// screen until this method runs again.
		if (AppConstants.activity_backgroundimg_flag == 0) {
			rootlayout.setBackgroundResource(R.drawable.background2);
			
			Drawable background = getResources().getDrawable(R.drawable.backgroundnavbar);
			getActionBar().setBackgroundDrawable(background);
		}

		else if (AppConstants.activity_backgroundimg_flag == 1){
			rootlayout.setBackgroundResource(R.drawable.awblue2);
			
			Drawable background = getResources().getDrawable(R.drawable.awbluenavbar);
			getActionBar().setBackgroundDrawable(background);	
		}
		
		else if (AppConstants.activity_backgroundimg_flag == 2) {
			rootlayout.setBackgroundResource(R.drawable.bluelights2);
			
			Drawable background = getResources().getDrawable(R.drawable.bluelightsnavbar);
			getActionBar().setBackgroundDrawable(background);	
		}
		
		else if(AppConstants.activity_backgroundimg_flag == 3) {
			rootlayout.setBackgroundResource(R.drawable.dc2);
			
			Drawable background = getResources().getDrawable(R.drawable.dcnavbar);
			getActionBar().setBackgroundDrawable(background);	
		}
		
		else if(AppConstants.activity_backgroundimg_flag == 4)
		{
			rootlayout.setBackgroundResource(R.drawable.goldlights2);
			
			Drawable background = getResources().getDrawable(R.drawable.goldlightsnavbar);
			getActionBar().setBackgroundDrawable(background);	
		}
		
		else if(AppConstants.activity_backgroundimg_flag == 5)
		{
			rootlayout.setBackgroundResource(R.drawable.mia2);
			
			Drawable background = getResources().getDrawable(R.drawable.mianavbar);
			getActionBar().setBackgroundDrawable(background);	
		}
		
		else if(AppConstants.activity_backgroundimg_flag == 6)
		{
			rootlayout.setBackgroundResource(R.drawable.ny2);
			
			Drawable background = getResources().getDrawable(R.drawable.nynavbar);
			getActionBar().setBackgroundDrawable(background);	
		}
		
		else if(AppConstants.activity_backgroundimg_flag == 7)
		{
			rootlayout.setBackgroundResource(R.drawable.pinkhearts2);
			
			Drawable background = getResources().getDrawable(R.drawable.pinkheartsnavbar);
			getActionBar().setBackgroundDrawable(background);	
		}
		
		else if(AppConstants.activity_backgroundimg_flag == 8)
		{
			rootlayout.setBackgroundResource(R.drawable.aqualights2);
			
			Drawable background = getResources().getDrawable(R.drawable.aqualightsnavbar);
			getActionBar().setBackgroundDrawable(background);	
		}
		
		else if(AppConstants.activity_backgroundimg_flag == 9)
		{
			rootlayout.setBackgroundResource(R.drawable.platinum2);
			
			Drawable background = getResources().getDrawable(R.drawable.platinumnavbar);
			getActionBar().setBackgroundDrawable(background);	
		}
		
		else if(AppConstants.activity_backgroundimg_flag == 10)
		{
			rootlayout.setBackgroundResource(R.drawable.purple2);
			
			Drawable background = getResources().getDrawable(R.drawable.purplenavbar);
			getActionBar().setBackgroundDrawable(background);	
		}
		
		else if(AppConstants.activity_backgroundimg_flag == 11)
		{
			rootlayout.setBackgroundResource(R.drawable.purpleglitter2);
			
			Drawable background = getResources().getDrawable(R.drawable.purpleglitternavbar);
			getActionBar().setBackgroundDrawable(background);	
		}
		
		else if(AppConstants.activity_backgroundimg_flag == 12)
		{
			rootlayout.setBackgroundResource(R.drawable.red2);
			
			Drawable background = getResources().getDrawable(R.drawable.rednavbar);
			getActionBar().setBackgroundDrawable(background);	
		}
		
		else if(AppConstants.activity_backgroundimg_flag == 13)
		{
			rootlayout.setBackgroundResource(R.drawable.silver2);
			
			Drawable background = getResources().getDrawable(R.drawable.silvernavbar);
			getActionBar().setBackgroundDrawable(background);	
		}
		
		else if(AppConstants.activity_backgroundimg_flag == 14)
		{
			rootlayout.setBackgroundResource(R.drawable.sky2);
			
			Drawable background = getResources().getDrawable(R.drawable.skynavbar);
			getActionBar().setBackgroundDrawable(background);	
		}
		
		else if(AppConstants.activity_backgroundimg_flag == 15)
		{
			rootlayout.setBackgroundResource(R.drawable.white2);
			
			Drawable background = getResources().getDrawable(R.drawable.whitenavbar);
			getActionBar().setBackgroundDrawable(background);	
		}

		else if(AppConstants.activity_backgroundimg_flag == 16)
		{
			rootlayout.setBackgroundResource(R.drawable.purplelights2);
			
			Drawable background = getResources().getDrawable(R.drawable.purplelightsnavbar);
			getActionBar().setBackgroundDrawable(background);
		}
		
		else if(AppConstants.activity_backgroundimg_flag == 17)
		{
			rootlayout.setBackgroundResource(R.drawable.wtgreen2);
			
			Drawable background = getResources().getDrawable(R.drawable.wtgreennavbar);
			getActionBar().setBackgroundDrawable(background);
		}
		
		else if(AppConstants.activity_backgroundimg_flag == 18)
		{
			rootlayout.setBackgroundResource(R.drawable.custom2);
			
			Drawable background = getResources().getDrawable(R.drawable.customnavbar);
			getActionBar().setBackgroundDrawable(background);
		}
		
		else if(AppConstants.activity_backgroundimg_flag == 19)
		{
			rootlayout.setBackgroundResource(R.drawable.carnation2);
			
			Drawable background = getResources().getDrawable(R.drawable.carnationnavbar);
			getActionBar().setBackgroundDrawable(background);
		}
		
		else if(AppConstants.activity_backgroundimg_flag == 20)
		{
			rootlayout.setBackgroundResource(R.drawable.hlgreen2);
			
			Drawable background = getResources().getDrawable(R.drawable.hlgreennavbar);
			getActionBar().setBackgroundDrawable(background);
		}
		
		else if(AppConstants.activity_backgroundimg_flag == 21)
		{
			rootlayout.setBackgroundResource(R.drawable.iwgreen2);
			
			Drawable background = getResources().getDrawable(R.drawable.iwgreennavbar);
			getActionBar().setBackgroundDrawable(background);
		}
}

public boolean isShare() {
	
	return share;
	
}

public void setShare(boolean share) {
	
	this.share = share;
	
}

@Override
protected void onCreate(Bundle savedInstanceState) {

	// Must run first so the window and action bar exist before they are used below.
	super.onCreate(savedInstanceState);
	// A press on this Up button arrives in onOptionsItemSelected as android.R.id.home.
	getActionBar().setDisplayHomeAsUpEnabled(true);
	
	// The dialog is only created here, not shown.
	downloadProgressDialog = new DownloadProgressDialog(SubMenuActivity.this);
}

@Override
public void onPause() {
	
	super.onPause();

	// Passing true lets the running task's thread be interrupted. Clearing the reference makes a
	// second onPause do nothing, and a task must be set again after the activity resumes.
	if (downloadAsyncTask != null) {
		downloadAsyncTask.cancel(true);
		downloadAsyncTask = null;
	}
}

public DownloadProgressDialog getDownloadProgressDialog() {
	return downloadProgressDialog;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
        case android.R.id.home:
            // This is called when the Home (Up) button is pressed
            // in the action bar.
            NavUtils.navigateUpFromSameTask(this);
            // Returning true marks the item handled, so the superclass is not asked.
            return true;
    }
    // Any other item goes to the platform's default handling.
    return super.onOptionsItemSelected(item);
}

}
