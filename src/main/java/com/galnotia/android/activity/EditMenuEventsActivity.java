package com.galnotia.android.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.galnotia.android.adapter.EditMenuEventsListAdapter;
import com.galnotia.android.domain.Events;
import com.galnotia.android.library.R;
import com.galnotia.android.util.AppConstants;
import com.parse.DeleteCallback;
import com.parse.ParseException;
import com.parse.ParseQueryAdapter;

/**
 * Add/remove screen for events: lists them through a Parse query adapter, and offers edit, delete
 * and add.
 */
public class EditMenuEventsActivity extends SubMenuActivity {
	private LinearLayout rootlayout;
	private ListView listview;
	private ParseQueryAdapter<?> adapter;
	private ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_menu_detail_layout);
		// initialize components
		rootlayout = (LinearLayout) findViewById(R.id.rootlayout);
		listview = (ListView) findViewById(R.id.list);
		// initalize parse adapter
		adapter = new EditMenuEventsListAdapter(this);
		// The adapter's own query loads the rows; setting it on the list afterwards still shows
		// them once they arrive.
		adapter.loadObjects();
		listview.setAdapter(adapter);
		
		// set the background
		super.ActivitysetBackgroundImage(rootlayout);
		
		// set the title
		setTitle(getResources().getString(R.string.add_remove));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every return, so items added or edited in other screens show up; on first
		// start this repeats the load begun in onCreate.
		adapter.loadObjects();
		adapter.notifyDataSetChanged();
	}

	public void EventEdit(Events editEventObject) {
		// The event goes to the edit screen through a static field, not the intent; it holds only
		// the last object chosen.
		AppConstants.editEventObject = editEventObject;
		Intent intent = new Intent(this, EditObjectActivity.class);
		// The edit screen reads the "type" extra to know which static field to use.
		intent.putExtra("type", "event");
		startActivity(intent);
	}

	public void EventRemove(Events eventsToDelete) {
		// A blocking dialog stays up until the delete callback runs.
		progressDialog = ProgressDialog.show(this, null, "Delete...");
		eventsToDelete.deleteInBackground(new DeleteCallback() {

			@Override
			public void done(ParseException e) {
				// Dismissed on both success and failure so the screen never stays blocked.
				progressDialog.dismiss();
				if (e == null) {
					// The list is refreshed from the server only after a delete succeeds.
					adapter.loadObjects();
					adapter.notifyDataSetChanged();
				} else {
					Toast.makeText(EditMenuEventsActivity.this,
							"Failed, Please try again.", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.editmenu_menu, menu);
		return true;
	}

	// shows add event page
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
 
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
        	Intent intent = new Intent(this, AddObjectActivity.class);
		 	// Uses the "sender" key, unlike the "type" key the edit screen expects.
		 	intent.putExtra("sender", "event");
		 	// tell the add page which type of object to create
		 	startActivity(intent);	
            return true;
        }
 
        return super.onOptionsItemSelected(item);
    }

	@Override
	protected void onDestroy() {
		// A delete still running must not leave its dialog on a screen that is gone; the
		// callback's dismiss then does nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

}
