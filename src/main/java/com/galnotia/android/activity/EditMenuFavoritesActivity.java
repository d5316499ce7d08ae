/*
 * Shows an editable list of Favorites objects through a Parse query adapter and reloads it
 * whenever the screen resumes. FavoritesEdit hands a Favorites object to EditObjectActivity
 * through the static AppConstants.editFavoritesObject. FavoritesRemove deletes the object in the
 * background behind a progress dialog and reloads the list on success. The options menu opens
 * AddObjectActivity with sender "favorites".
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

import com.galnotia.android.adapter.EditMenuFavoritesListAdapter;
import com.galnotia.android.domain.Favorites;
import com.galnotia.android.library.R;
import com.galnotia.android.util.AppConstants;
import com.parse.DeleteCallback;
import com.parse.ParseException;
import com.parse.ParseQueryAdapter;

public class EditMenuFavoritesActivity extends SubMenuActivity {
	private LinearLayout rootlayout;

	private ListView listview;

	private ParseQueryAdapter<?> adapter;
	private ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_menu_detail_layout);

		rootlayout = (LinearLayout) findViewById(R.id.rootlayout);

		listview = (ListView) findViewById(R.id.list);

		adapter = new EditMenuFavoritesListAdapter(this);
		// onResume runs right after onCreate and loads again, so the first display queries twice.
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
		// Reloading here picks up changes made in the edit or add screens once they finish and
		// this screen returns.
		adapter.loadObjects();
		adapter.notifyDataSetChanged();
	}

	public void FavoritesEdit(Favorites editFavoritesObject) {
		// Set before startActivity so the object is in place when the edit screen starts; the
		// intent itself carries only the "type" string.
		AppConstants.editFavoritesObject = editFavoritesObject;
		Intent intent = new Intent(this, EditObjectActivity.class);
		intent.putExtra("type", "favorites");
		startActivity(intent);
	}

	public void FavoritesRemove(Favorites favoritesToDelete) {
	
		// Each call replaces the field, so it holds only the latest dialog, which is the one
		// onDestroy dismisses.
		progressDialog = ProgressDialog.show(this, null, "Delete...");
		favoritesToDelete.deleteInBackground(new DeleteCallback() {

			@Override
			public void done(ParseException e) {
				// Dismissed for success and failure alike, before the result is checked.
				progressDialog.dismiss();
				// On success the list is reloaded from the query; on failure it is left as it was
				// and only the toast appears.
				if (e == null) {
					adapter.loadObjects();
					adapter.notifyDataSetChanged();
				} else {
					Toast.makeText(EditMenuFavoritesActivity.this,
							"Failed, Please try again.", Toast.LENGTH_SHORT)
							.show();
				}
			}

		});
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.editmenu_menu, menu);
		// Returning true is what makes Android display the inflated menu.
		return true;
	}

	// shows add favorite page
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
 
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
        	Intent intent = new Intent(this, AddObjectActivity.class);
		 	intent.putExtra("sender", "favorites");
		 	// tell the add page which type of object to create
		 	startActivity(intent);	
            return true;
        }
 
        // Any other item, such as home, falls through to the default handling.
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
