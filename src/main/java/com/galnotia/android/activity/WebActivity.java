/*
 * Shows one page in a WebView, taking the title, address and optional local file path from the
 * launching Intent; when a filename is present, it is loaded instead of the url. The options menu
 * reads the same Intent again. When the share extra is true, it attaches a share action that sends
 * either the file itself or the address as text, depending on a size limit in the default
 * preferences. onDestroy blanks and destroys the view.
 */
package com.galnotia.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ShareActionProvider;
import android.widget.Toast;

import com.galnotia.android.library.R;

import java.io.File;

public class WebActivity extends Activity {

	private WebView webView;
	private LinearLayout rootlayout;
	
	@SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);		
		Intent i = getIntent();
		
		final String name = i.getStringExtra("name");
		String url = i.getStringExtra("url");
		String filename = i.getStringExtra("filename");
		
		// Window features must be requested before setContentView adds content, so this call has
		// to stay above it.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		final Activity activity = this;
		
		getActionBar().setTitle(name);
		setContentView(R.layout.web_activity_layout);
		
		webView = (WebView) findViewById(R.id.web_view);
	
		webView.getSettings().setJavaScriptEnabled(true);
		// zoom controls
        webView.getSettings().setBuiltInZoomControls(true);
        
        // fit the page to the screen width
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
		
		webView.setWebChromeClient(new WebChromeClient() {
			
	         public void onProgressChanged(WebView view, int progress) {
	               // WebView reports progress from 0 to 100, while the activity progress bar runs
	               // from 0 to 10000, so 50 becomes 5000.
	               activity.setProgress(progress * 100);
	         }
	         
	    });
		
		webView.setWebViewClient(new WebViewClient() {
	        
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		        Toast.makeText(activity, "Oh no! " + description, Toast.LENGTH_LONG).show();
		    }
		    
		});
	
		String pageUrl = url;
		
		// Load from the device
		if (filename != null) {
			
			// When both url and filename are set, only the local file is loaded.
			pageUrl = "file://" + filename;
			
		}
		
		webView.loadUrl(pageUrl);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		final String url = getIntent().getStringExtra("url");
		final String filename = getIntent().getStringExtra("filename");
		final String name = getIntent().getStringExtra("name");
		final String name2 = getIntent().getStringExtra("name2");
		final boolean share = getIntent().getBooleanExtra("share", false);
		
		// Without the share extra, no menu is inflated, yet the method still returns true.
		if (share) {

			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			
			boolean fileSmallerThanMaxFileSize = false;
			
			if (filename != null) {
				
				SharedPreferences preferences = PreferenceManager
						.getDefaultSharedPreferences(this);
				
				// The limit is stored as a string in kilobytes and defaults to 600; a value
				// parseInt cannot read throws NumberFormatException.
				String maxFileSizeString = preferences.getString(
						"preference_max_message_size", "600");
				
				int maxFileSize = Integer.parseInt(maxFileSizeString);
				
				// Kilobytes become bytes and the comparison is strict: with the default of 600,
				// the file must be under 614400 bytes to go as an attachment.
				fileSmallerThanMaxFileSize = (new File(filename)).length() < maxFileSize * 1024;
				
			}
			
			// With no filename this stays false, so the text branch is taken.
			if (fileSmallerThanMaxFileSize) {
				
				shareIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.parse("file://" + filename));
				
				shareIntent.putExtra(Intent.EXTRA_TEXT,	name + (name2 == null ? "" : "\n" + name2));
				
				shareIntent.setType("image/*");

			} else {
				
				// A text share puts the url first, then a blank line, then the name and the
				// optional second name.
				shareIntent.putExtra(Intent.EXTRA_TEXT,	url + "\n\n" + name + (name2 == null ? "" : "\n" + name2));

				shareIntent.setType("text/plain");

			}

			getMenuInflater().inflate(R.menu.action_bar_share_menu, menu);
			ShareActionProvider shareActionProvider = (ShareActionProvider) menu
					.findItem(R.id.menu_item_share).getActionProvider();
			shareActionProvider.setShareIntent(shareIntent);

		}

		return true;
	}
	
	@Override
	protected void onDestroy() {

		super.onDestroy();

		// Loading an empty page stops any content that is still running, and destroy frees the view
		// once the activity is gone.

		// Display a blank page
		webView.stopLoading();
		webView.loadData("", "text/html", "utf-8");
		webView.destroy();

	}
	
	

}
