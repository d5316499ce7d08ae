/*
 * Handles taps on sub-menu rows by reading the Tag stored on the tapped view and opening its URL
 * according to its kind. PNG, JPG, JPEG and PDF files are downloaded by a DownloadAsyncTask that
 * is handed to the activity. MP3 files go to an external audio viewer, YouTube and Vimeo links
 * open in WebActivity, and any other URL goes to the system browser. Rows without a tag or URL do
 * nothing.
 */
package com.galnotia.android.util;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.galnotia.android.activity.SubMenuActivity;
import com.galnotia.android.activity.WebActivity;

public class SubMenuOnItemClickListener implements AdapterView.OnItemClickListener {

	SubMenuActivity subMenuActivity = null;

	public SubMenuOnItemClickListener(SubMenuActivity subMenuActivity) {
		this.subMenuActivity = subMenuActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row view must carry a Tag object as its view tag; any other type would throw
		// ClassCastException here.
		Tag tag = (Tag) view.getTag();
		if (tag != null) {
			String url = tag.getUrl();
			if (url != null) {

				// Lowercasing first makes the checks below ignore case, so "FILE.PDF" matches
				// "pdf".
				String type = FilenameUtils.getExtension(url.toLowerCase());

				boolean debug = PreferenceManager.getDefaultSharedPreferences(subMenuActivity).getBoolean("preference_debug", false);
				if (debug) {
					Toast.makeText(this.subMenuActivity, tag.toString(), Toast.LENGTH_LONG).show();
				}

				if (type.equals("png") || type.equals("jpg") || type.equals("jpeg") || type.equals("pdf")) {
					DownloadAsyncTask task = new DownloadAsyncTask(this.subMenuActivity, tag);
					// The activity receives the task before it starts, so it holds the running
					// download.
					this.subMenuActivity.setDownloadAsyncTask(task);
					task.execute(tag.getUrl());
				}
				else if (type.equals("mp3")) {
					Uri path = Uri.parse(url);
					Intent intent = new Intent();
					intent.setAction(android.content.Intent.ACTION_VIEW);
					intent.setDataAndType(path, "audio/mp3");
	        		this.subMenuActivity.startActivity(intent);
				}
				else if (url.toLowerCase().contains("youtube.com") || url.toLowerCase().contains("vimeo.com")) {
					Intent intent = new Intent(this.subMenuActivity, WebActivity.class);
					intent.putExtra("name", tag.getName());
					intent.putExtra("name2", tag.getName2());
					intent.putExtra("url", url);
					intent.putExtra("share", this.subMenuActivity.isShare());
					this.subMenuActivity.startActivity(intent);
				}
				else {
					String urlex = null;
					if (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://")) {
						urlex = url;
					}
					else {
						urlex = "http://" + url;
					}
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(urlex));
					this.subMenuActivity.startActivity(i);
				}
			}
		}
	}
}
