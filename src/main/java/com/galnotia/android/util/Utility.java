package com.galnotia.android.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class Utility {

	/**
	 * Comes back in the activity's onRequestPermissionsResult; it must be non-negative and differ
	 * from the activity's other request codes.
	 */
	public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;

	/**
	 * True when the app may read external storage (always below API 23). Otherwise asks the user
	 * for it and returns false, so the caller's action is dropped and must be chosen again.
	 */
	public static boolean checkPermission(Activity activity) {
		// Runtime permissions start at API 23 (M). Below that, the grant made at install is
		// enough.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
				|| activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		activity.requestPermissions(
				new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
				MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
		// The request is asynchronous, so the answer is not known yet.
		return false;
	}
}
