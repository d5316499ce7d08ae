package com.galnotia.android.sharpearea;

import android.app.Application;

import com.galnotia.android.library.R;
import com.parse.Parse;

/**
 * Connects the app to its Parse backend once, before any screen starts. The app id, client key
 * and server URL are string resources, so they can point at another server.
 */
public class SharpeAreaApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Application.onCreate runs before any activity, so every Parse query or save happens
		// after this call.
		Parse.initialize(new Parse.Configuration.Builder(this)
				.applicationId(getString(R.string.parse_app_id))
				.clientKey(getString(R.string.parse_client_key))
				.server(getString(R.string.parse_server_url))
				.build());
	}
}
