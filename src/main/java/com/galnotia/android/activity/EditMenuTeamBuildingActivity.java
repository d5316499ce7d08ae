/*
 * Lists TeamBuilding entries from a Parse query adapter and provides add, edit and delete.
 * onCreate runs the first query and onResume reruns it, so the list catches up with whatever the
 * add and edit screens changed. Edits pass the entry to EditObjectActivity via a static
 * AppConstants field, and deletes run in the background with a progress dialog shown until the
 * result comes back.
 */
package com.galnotia.android.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.galnotia.android.adapter.EditMenuTeamBuildingListAdapter;
import com.galnotia.android.domain.TeamBuilding;
import com.galnotia.android.library.R;
import com.galnotia.android.util.AppConstants;
import com.parse.DeleteCallback;
import com.parse.ParseException;
import com.parse.ParseQueryAdapter;

public class EditMenuTeamBuildingActivity extends SubMenuActivity {
	private LinearLayout rootlayout;
	private ListView listview;
	private ParseQueryAdapter<?> adapter;
	/**
	 * Tracks the dialog of the current or last delete for onDestroy; null before any delete.
	 */
	private ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_menu_detail_layout);
		rootlayout = (LinearLayout) findViewById(R.id.rootlayout);
		listview = (ListView) findViewById(R.id.list);
		adapter = new EditMenuTeamBuildingListAdapter(this);
		adapter.loadObjects();
		listview.setAdapter(adapter);
		super.ActivitysetBackgroundImage(rootlayout);
		setTitle(getResources().getString(R.string.add_remove));
	}

	@Override
	public void onResume() {
		super.onResume();

		adapter.loadObjects();
		adapter.notifyDataSetChanged();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.editmenu_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The add screen is opened only for action_settings, with sender "teambuilding"; the click
		// is consumed by returning true.
		if (id == R.id.action_settings) {
			Intent i = new Intent(this, AddObjectActivity.class);
			i.putExtra("sender", "teambuilding");
			startActivity(i);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void TeamBuildingEdit(TeamBuilding obj) {
		// The entry is shared through this static field while the Intent only tells the edit
		// screen which kind it is, so a later edit replaces the stored one.
		AppConstants.editTeamBuildingObject = obj;

		Intent i = new Intent(this, EditObjectActivity.class);
		i.putExtra("type", "teambuilding");
		startActivity(i);
	}

	public void TeamBuildingRemove(TeamBuilding obj) {

		progressDialog = ProgressDialog.show(this, null, "Delete...");

		obj.deleteInBackground(new DeleteCallback() {
			public void done(ParseException e) {
				progressDialog.dismiss();
				// On a null exception the query reruns and the list loses the deleted entry;
				// otherwise the list stays and a toast asks the user to try again.
				if (e == null) {
					adapter.loadObjects();
					adapter.notifyDataSetChanged();
				} else {
					Toast.makeText(EditMenuTeamBuildingActivity.this,
							"Failed, Please try again.", Toast.LENGTH_SHORT)
							.show();

				}
			}
		});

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
