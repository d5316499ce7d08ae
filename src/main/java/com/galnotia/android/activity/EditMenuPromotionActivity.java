/*
 * Lists Promotions objects through a Parse query adapter and lets the user add, edit or delete
 * them. The adapter queries once in onCreate and again on each onResume, so returning from the add
 * or edit screen shows the current data. For an edit, the promotion is placed in a static
 * AppConstants field and EditObjectActivity is started with type "promotion"; a delete runs in the
 * background while a progress dialog is shown.
 */
package com.galnotia.android.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.galnotia.android.adapter.EditMenuPromotionsListAdapter;
import com.galnotia.android.domain.Promotions;
import com.galnotia.android.library.R;
import com.galnotia.android.util.AppConstants;
import com.parse.DeleteCallback;
import com.parse.ParseException;
import com.parse.ParseQueryAdapter;

public class EditMenuPromotionActivity extends SubMenuActivity {
	private LinearLayout rootlayout;
	private ListView listview;
	private ParseQueryAdapter<?> adapter;
	/**
	 * Reassigned on every delete and checked in onDestroy; null until the first delete starts.
	 */
	private ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_menu_detail_layout);
		rootlayout = (LinearLayout) findViewById(R.id.rootlayout);
		listview = (ListView) findViewById(R.id.list);
		adapter = new EditMenuPromotionsListAdapter(this);
		adapter.loadObjects();
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			}
		});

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
		// action_settings is the only item acted on here; it opens the add screen with sender
		// "promotion", and any other item falls through to the superclass.
		if (id == R.id.action_settings) {
			Intent i = new Intent(this, AddObjectActivity.class);
			i.putExtra("sender", "promotion");
			startActivity(i);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void PromotionEdit(Promotions obj) {
		// The promotion travels in this static field rather than in the Intent, and the next edit
		// overwrites it.
		AppConstants.editPromotionObject = obj;

		Intent i = new Intent(this, EditObjectActivity.class);
		i.putExtra("type", "promotion");
		startActivity(i);
	}

	public void PromotionRemove(Promotions obj) {

		progressDialog = ProgressDialog.show(this, null, "Delete...");

		obj.deleteInBackground(new DeleteCallback() {
			public void done(ParseException e) {
				progressDialog.dismiss();
				// Only a null exception counts as success and reloads the list; any error leaves
				// the rows as they are and shows a toast.
				if (e == null) {
					adapter.loadObjects();
					adapter.notifyDataSetChanged();
				} else {
					Toast.makeText(EditMenuPromotionActivity.this,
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
