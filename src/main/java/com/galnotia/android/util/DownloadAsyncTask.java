package com.galnotia.android.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.widget.Toast;

import com.galnotia.android.activity.SubMenuActivity;
import com.galnotia.android.activity.WebActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file to local storage and opens it when done.
 *
 */
public class DownloadAsyncTask extends AsyncTask<String, Integer, String> {

	private SubMenuActivity subMenuActivity;
	private Tag tag;
	private PowerManager.WakeLock mWakeLock;
	private String filename;

	public DownloadAsyncTask(SubMenuActivity subMenuActivity, Tag tag) {
		this.subMenuActivity = subMenuActivity;
		this.tag = tag;

		// Cancelling the progress dialog cancels this task, and the loop in doInBackground then
		// stops.
		this.subMenuActivity.getDownloadProgressDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				DownloadAsyncTask.this.cancel(true);
			}
		});
	}

	public void setSubMenuActivity(SubMenuActivity subMenuActivity) {
		this.subMenuActivity = subMenuActivity;
	}

	@Override
	protected String doInBackground(String... params) {
		// Only the extension of the URL is kept, so every download with the same extension
		// overwrites one shared file.
		filename = FilenameUtils.getExtension(params[0]);
		filename = "/sdcard/galnotia." + filename;

		InputStream input = null;
		OutputStream output = null;
		HttpURLConnection connection = null;
		try {
			URL url = new URL(params[0]);
			connection = (HttpURLConnection) url.openConnection();
			connection.connect();

			// expect HTTP 200 OK, so we don't mistakenly save error report
			// instead of the file
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "Server returned HTTP " + connection.getResponseCode() + " "
						+ connection.getResponseMessage();
			}

			// this will be useful to display download percentage
			// might be -1: server did not report the length
			int fileLength = connection.getContentLength();

			// download the file
			input = connection.getInputStream();
			output = new FileOutputStream(filename);

			byte data[] = new byte[4096];
			long total = 0;
			int count;
			// Each pass copies at most 4096 bytes; cancelling stops the loop early, and the task
			// then ends in onCancelled instead of onPostExecute.
			while ((count = input.read(data)) != -1) {
				// allow canceling with back button
				if (isCancelled()) {
					input.close();
					return null;
				}
				total += count;
				// publishing the progress....
				if (fileLength > 0) { // only if total length is known
					// Percent is computed in long to avoid overflow, e.g. 2048 of 8192 bytes gives
					// 25; the check above skips it when the length is -1.
					publishProgress((int) (total * 100 / fileLength));
				}
				output.write(data, 0, count);
			}
		} catch (Exception e) {
			// Any failure comes back as text, so onPostExecute shows it instead of opening the
			// file.
			return e.toString();
		} finally {
			// The nested finally makes sure the connection is disconnected even if closing a
			// stream throws.
			try {
				IOUtils.closeQuietly(output);
				IOUtils.closeQuietly(input);
			}
			finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// take CPU lock to prevent CPU from going off if the user
		// presses the power button during download
		PowerManager pm = (PowerManager) this.subMenuActivity.getSystemService(Context.POWER_SERVICE);
		// A partial wake lock keeps the CPU running while the screen is off; it is released in
		// onPostExecute, or in onCancelled when the task is cancelled.
		mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
		mWakeLock.acquire();
		subMenuActivity.getDownloadProgressDialog().show();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		// if we get here, length is known, now set indeterminate to false
		this.subMenuActivity.getDownloadProgressDialog().setIndeterminate(false);
		this.subMenuActivity.getDownloadProgressDialog().setMax(100);
		this.subMenuActivity.getDownloadProgressDialog().setProgress(values[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		// The lock is released on every completed result, error or success.
		mWakeLock.release();
		this.subMenuActivity.getDownloadProgressDialog().dismiss();
		if (result != null) Toast.makeText(this.subMenuActivity, "Download error: " + result, Toast.LENGTH_LONG).show();
		else {
			try {
				// PDFs go to an external viewer; every other downloaded file opens in WebActivity
				// together with the tag data.
				if (this.filename.toLowerCase().endsWith(".pdf")) {
					Uri path = Uri.fromFile(new File(this.filename));
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(path, "application/pdf");
					this.subMenuActivity.startActivity(intent);
				} else {
					Intent intent = new Intent(this.subMenuActivity, WebActivity.class);
					intent.putExtra("name", tag.getName());
					intent.putExtra("name2", tag.getName2());
					intent.putExtra("name3", tag.getName3());
					intent.putExtra("filename", this.filename);
					intent.putExtra("url", tag.getUrl());
					intent.putExtra("share", this.subMenuActivity.isShare());
					this.subMenuActivity.startActivity(intent);
				}
			} catch (Exception ex){
				Toast.makeText(this.subMenuActivity, "Open error: " + ex, Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	protected void onCancelled() {
		// A cancelled task never reaches onPostExecute, so the lock and the dialog end here.
		mWakeLock.release();
		this.subMenuActivity.getDownloadProgressDialog().dismiss();
	}
}
