package com.galnotia.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.galnotia.android.activity.MainMenuActivity;
import com.galnotia.android.library.R;
import com.parse.ParseTestSupport;
import com.parse.ParseUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the local Parse Server (server/start.sh). Test data is
 * made through the server's REST API with the master key, under a username new to each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	/** server/config.json's masterKey */
	protected static final String MASTER_KEY = "galnotiaMasterKey";
	/**
	 * Every test user gets this password; signIn relies on it.
	 */
	protected static final String PASSWORD = "secret-1";

	@After
	public void destroyParse() {
		// Runs after every test, passed or failed.
		ParseTestSupport.destroy();
	}

	/** A new user with the given field/value pairs; returns its username. */
	protected String createUser(Object... fields) throws Exception {
		// A fresh username per call, so tests sharing one server never see each other's rows.
		String username = "user" + System.nanoTime();
		// Put after the fields, so these replace any "username" or "password" given in them.
		JSONObject body = json(fields).put("username", username).put("password", PASSWORD);
		rest("POST", "users", body);
		return username;
	}

	/** Signs in as the app does and returns the user. */
	protected ParseUser signIn(String username) throws Exception {
		return ParseUser.logIn(username, PASSWORD);
	}

	/** A row of the given server class; returns its objectId. */
	protected String createRow(String className, Object... fields) throws Exception {
		// All helper requests carry the master key, so rows are written regardless of class
		// permissions.
		return rest("POST", "classes/" + className, json(fields)).getString("objectId");
	}

	/** Uploads bytes as a file and returns the pointer a row's "image" field takes. */
	protected JSONObject uploadFile(String name, byte[] data) throws Exception {
		JSONObject file = request("POST", "files/" + name, "image/png", data);
		// The {"__type":"File", name, url} form is how the REST API points a field at an uploaded
		// file.
		return new JSONObject().put("__type", "File").put("name", file.getString("name"))
				.put("url", file.getString("url"));
	}

	/** The rows of a class whose "username" is the given one. */
	protected JSONArray rows(String className, String username) throws Exception {
		// The constraint goes in as URL-encoded JSON, e.g. {"username":"user123"}.
		String where = URLEncoder.encode(new JSONObject().put("username", username).toString(), "UTF-8");
		return rest("GET", "classes/" + className + "?where=" + where, null).getJSONArray("results");
	}

	protected JSONObject rest(String method, String path, JSONObject body) throws Exception {
		// A null body sends no content, as for GET.
		return request(method, path, "application/json",
				body == null ? null : body.toString().getBytes("UTF-8"));
	}

	private JSONObject request(String method, String path, String type, byte[] body) throws Exception {
		// The path is appended as is, so parse_server_url must end with "/", e.g. ".../parse/" +
		// "users".
		HttpURLConnection c = (HttpURLConnection) new URL(
				RuntimeEnvironment.getApplication().getString(R.string.parse_server_url) + path)
				.openConnection();
		c.setRequestMethod(method);
		c.setRequestProperty("X-Parse-Application-Id",
				RuntimeEnvironment.getApplication().getString(R.string.parse_app_id));
		c.setRequestProperty("X-Parse-Master-Key", MASTER_KEY);
		c.setRequestProperty("Content-Type", type);
		// Only requests with a body open the output stream; GET calls send none.
		if (body != null) {
			c.setDoOutput(true);
			OutputStream out = c.getOutputStream();
			out.write(body);
			out.close();
		}
		int code = c.getResponseCode();
		// At 400 and above getInputStream throws, so the body is read from the error stream
		// instead.
		String text = read(code < 400 ? c.getInputStream() : c.getErrorStream());
		if (code >= 400) {
			// The server's message is included so a failed setup names its cause.
			throw new IllegalStateException(method + " " + path + ": " + code + " " + text);
		}
		return new JSONObject(text);
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		// -1 marks the end of the stream.
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}

	private static JSONObject json(Object... fields) throws Exception {
		JSONObject o = new JSONObject();
		// Pairs of key and value. An odd count throws ArrayIndexOutOfBoundsException, and a
		// non-String key throws ClassCastException.
		for (int i = 0; i < fields.length; i += 2) {
			o.put((String) fields[i], fields[i + 1]);
		}
		return o;
	}

	/** Runs the main looper until the condition holds; Parse callbacks post to it. */
	protected static void waitUntil(Callable<Boolean> condition) throws Exception {
		// Gives up after 20 seconds.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			// Runs the tasks posted to the main looper, where Parse delivers its callbacks.
			shadowOf(Looper.getMainLooper()).idle();
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			// Lets background network threads make progress between checks.
			Thread.sleep(10);
		}
	}

	/** Waits until the list has loaded the given number of rows. */
	protected static void waitForRows(final ListView list, final int count) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The count must match exactly; if a list overshoots, the wait runs until it times
				// out.
				return list.getAdapter().getCount() == count;
			}
		});
	}

	/** The main menu, as the signed-in user reaches it. */
	protected MainMenuActivity mainMenu() {
		// setup runs create, start and resume, as a real launch does.
		return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
	}

	/** Taps the row of a list and returns the list's view of it. */
	protected static View tapRow(ListView list, int position) {
		// Builds a fresh, unattached row (no convertView) just for the click.
		View row = list.getAdapter().getView(position, null, list);
		// Passes the adapter's own item id, as a real tap would.
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
		return row;
	}

	/** Opens the activity that the last startActivity of the given one asked for. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from) {
		// Consumes the recorded intent, so a second call looks at the next start. If there is
		// none, it fails with a NullPointerException.
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			// Built from the intent, so its extras reach the new activity.
			return (T) Robolectric.buildActivity(
					(Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
					.setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
