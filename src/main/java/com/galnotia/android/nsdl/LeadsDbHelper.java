/*
 * On first open, creates the leads table with an auto-numbered _id, which cursor adapters need as
 * the row id, and name, phone and email text columns. The schema is version 1, and onUpgrade
 * changes nothing, so any column change needs a version bump and upgrade code.
 */
package com.galnotia.android.nsdl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens "leads.db", which keeps the user's leads (name, phone, email) in the table "leads".
 */
public class LeadsDbHelper extends SQLiteOpenHelper {

	public static final String TABLE = "leads";
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_PHONE = "phone";
	public static final String COLUMN_EMAIL = "email";

	public LeadsDbHelper(Context context) {
		super(context, "leads.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ COLUMN_NAME + " TEXT, " + COLUMN_PHONE + " TEXT, " + COLUMN_EMAIL + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
