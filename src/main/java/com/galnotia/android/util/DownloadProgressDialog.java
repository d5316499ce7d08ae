package com.galnotia.android.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress shown while DownloadAsyncTask fetches a file: indeterminate until the size is
 * known, then a percentage. Cancelling it (back button) cancels the download.
 */
public class DownloadProgressDialog extends ProgressDialog {

	public DownloadProgressDialog(Context context) {
		super(context);
		setMessage("Downloading...");
		setIndeterminate(true);
		// The horizontal style is what lets the percentage show once setIndeterminate(false) is
		// called.
		setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		setCancelable(true);
	}
}
