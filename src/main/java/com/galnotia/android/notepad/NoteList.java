/*
 * Keeps one writable notes database open for the activity's life, with a SimpleCursorAdapter
 * showing each note's text in a one-line row. Every insert, update or delete is followed by
 * reload, which swaps in a fresh cursor over all notes ordered by _id. onDestroy releases the
 * cursor before closing the database.
 */
package com.galnotia.android.notepad;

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
 * "My Notes": the notes kept on the device. Add from the action bar, tap a row to edit it,
 * long press a row to delete it.
 */
public class NoteList extends ListActivity {

	private SQLiteDatabase db;
	private SimpleCursorAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.my_notes);
		db = new NotesDbHelper(this).getWritableDatabase();
		// Starts with no cursor and flags 0, so the adapter never requeries on its own. The list
		// stays empty until reload runs at the end of onCreate.
		adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, null,
				new String[] { NotesDbHelper.COLUMN_TEXT }, new int[] { android.R.id.text1 }, 0);
		setListAdapter(adapter);
		getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// id is the row's _id, which the cursor adapter reports as the item id. Returning
				// true consumes the press, so no click follows.
				db.delete(NotesDbHelper.TABLE, "_id=?", new String[] { String.valueOf(id) });
				reload();
				return true;
			}
		});
		reload();
	}

	@Override
	protected void onDestroy() {
		// changeCursor(null) closes the current cursor, so it must run before the database that
		// produced it is closed.
		adapter.changeCursor(null);
		db.close();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.note_list, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.add_note) {
			// -1 marks a new note. SQLite ids start at 1, so -1 never matches a saved row.
			showEditDialog(-1, "");
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// getItem returns the adapter's cursor moved to that position, so the text read here is
		// the tapped row's text.
		Cursor c = (Cursor) adapter.getItem(position);
		showEditDialog(id, c.getString(c.getColumnIndexOrThrow(NotesDbHelper.COLUMN_TEXT)));
	}

	/** Shows the note dialog; Save inserts a new note when id is -1, else updates that note. */
	private void showEditDialog(final long id, String text) {
		View view = getLayoutInflater().inflate(R.layout.note_dialog, null);
		final EditText noteText = (EditText) view.findViewById(R.id.note_text);
		noteText.setText(text);
		new AlertDialog.Builder(this)
				.setTitle(R.string.my_notes)
				.setView(view)
				.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ContentValues values = new ContentValues();
						// The typed text is stored as it stands; an empty field saves an empty
						// note.
						values.put(NotesDbHelper.COLUMN_TEXT, noteText.getText().toString());
						if (id == -1) {
							db.insert(NotesDbHelper.TABLE, null, values);
						} else {
							db.update(NotesDbHelper.TABLE, values, "_id=?", new String[] { String.valueOf(id) });
						}
						reload();
					}
				})
				.setNegativeButton(R.string.cancel, null)
				.show();
	}

	private void reload() {
		// Fetches every column ordered by _id, so the oldest note comes first; changeCursor closes
		// the cursor it replaces.
		adapter.changeCursor(db.query(NotesDbHelper.TABLE, null, null, null, null, null, "_id"));
	}
}
