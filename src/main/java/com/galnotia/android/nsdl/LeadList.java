/*
 * Keeps one writable leads database open for the activity's life. A SimpleCursorAdapter binds name
 * to text1 and phone to text2 of a two-line row. Every insert, update or delete is followed by
 * reload, which swaps in a fresh cursor over all leads ordered by _id. The email is not shown in
 * the list, but it is read from the cursor when a row is tapped, so the dialog edits all three
 * fields.
 */
package com.galnotia.android.nsdl;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.galnotia.android.library.R;

/**
 * "My Leads": the leads kept on the device, each row showing the name and the phone. Add from
 * the action bar, tap a row to edit it, long press a row to delete it.
 */
public class LeadList extends ListActivity {

	private SQLiteDatabase db;
	private SimpleCursorAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.my_leads);
		db = new LeadsDbHelper(this).getWritableDatabase();
		// Starts with no cursor and flags 0, so the adapter never requeries by itself. The list
		// stays empty until reload runs at the end of onCreate.
		adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, null,
				new String[] { LeadsDbHelper.COLUMN_NAME, LeadsDbHelper.COLUMN_PHONE },
				new int[] { android.R.id.text1, android.R.id.text2 }, 0);
		setListAdapter(adapter);
		getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// id is the row's _id as the cursor adapter reports it. Returning true consumes
				// the long press, so no item click follows.
				db.delete(LeadsDbHelper.TABLE, "_id=?", new String[] { String.valueOf(id) });
				reload();
				return true;
			}
		});
		reload();
	}

	@Override
	protected void onDestroy() {
		// changeCursor(null) closes the adapter's cursor, and it must happen before the database
		// it came from is closed.
		adapter.changeCursor(null);
		db.close();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.lead_list, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.add_lead) {
			// -1 marks a new lead with three empty fields. SQLite ids start at 1, so -1 never
			// names a saved row.
			showEditDialog(-1, "", "", "");
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// getItem hands back the adapter's cursor positioned on the tapped row, so all three
		// columns are read from that lead.
		Cursor c = (Cursor) adapter.getItem(position);
		showEditDialog(id, c.getString(c.getColumnIndexOrThrow(LeadsDbHelper.COLUMN_NAME)),
				c.getString(c.getColumnIndexOrThrow(LeadsDbHelper.COLUMN_PHONE)),
				c.getString(c.getColumnIndexOrThrow(LeadsDbHelper.COLUMN_EMAIL)));
	}

	/** Shows the lead dialog; Save inserts a new lead when id is -1, else updates that lead. */
	private void showEditDialog(final long id, String name, String phone, String email) {
		View view = getLayoutInflater().inflate(R.layout.lead_dialog, null);
		final EditText leadName = (EditText) view.findViewById(R.id.lead_name);
		final EditText leadPhone = (EditText) view.findViewById(R.id.lead_phone);
		final EditText leadEmail = (EditText) view.findViewById(R.id.lead_email);
		leadName.setText(name);
		leadPhone.setText(phone);
		leadEmail.setText(email);
		new AlertDialog.Builder(this)
				.setTitle(R.string.my_leads)
				.setView(view)
				.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ContentValues values = new ContentValues();
						// All three values are always written. An update therefore overwrites
						// every column, and blank fields are stored as empty strings.
						values.put(LeadsDbHelper.COLUMN_NAME, leadName.getText().toString());
						values.put(LeadsDbHelper.COLUMN_PHONE, leadPhone.getText().toString());
						values.put(LeadsDbHelper.COLUMN_EMAIL, leadEmail.getText().toString());
						if (id == -1) {
							db.insert(LeadsDbHelper.TABLE, null, values);
						} else {
							db.update(LeadsDbHelper.TABLE, values, "_id=?", new String[] { String.valueOf(id) });
						}
						reload();
					}
				})
				.setNegativeButton(R.string.cancel, null)
				.show();
	}

	private void reload() {
		// Fetches every column, email included, so a tapped row can fill the dialog's email field
		// even though the list does not show it.
		adapter.changeCursor(db.query(LeadsDbHelper.TABLE, null, null, null, null, null, "_id"));
	}
}
