package com.galnotia.android;

import android.Manifest;

import com.galnotia.android.sharpearea.SharpeAreaApplication;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's Application as the tests run it: Robolectric grants no manifest permission, and
 * Parse needs these two before it starts.
 */
public class TestApplication extends SharpeAreaApplication {

	@Override
	public void onCreate() {
		// These must be granted before super.onCreate, which starts Parse.
		shadowOf(this).grantPermissions(Manifest.permission.INTERNET,
				Manifest.permission.ACCESS_NETWORK_STATE);
		super.onCreate();
	}
}
