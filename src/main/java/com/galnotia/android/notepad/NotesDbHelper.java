/*
 * On first open, creates the notes table with an auto-numbered _id, which cursor adapters need as
 * the row id, and a text column. The schema is version 1, and onUpgrade changes nothing.
 */
package com.galnotia.android.notepad;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens "notes.db", which keeps the user's notes in the table "notes".
 */
public class NotesDbHelper extends SQLiteOpenHelper {

	public static final String TABLE = "notes";
	public static final String COLUMN_TEXT = "text";

	public NotesDbHelper(Context context) {
		super(context, "notes.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ COLUMN_TEXT + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
