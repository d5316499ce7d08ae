package com.galnotia.android.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.galnotia.android.library.R;

/**
 * Shows the app's settings from R.xml.preferences; the list screens read them.
 */
public class SettingsActivity extends PreferenceActivity {

	/**
	 * addPreferencesFromResource is deprecated on PreferenceActivity; the warning is silenced, not
	 * avoided.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
