/*
 * Covers what tapping a row of the Promotions list does with its link. openPromotions creates rows
 * owned by a new user, opens the list from menu row 5 and waits for the rows; opened then collects
 * whatever the tap started, waiting for either a started activity or a toast. Image, jpeg and pdf
 * links are downloaded to /sdcard/galnotia plus the link's extension under a progress dialog and a
 * wake lock, while audio, video and page links open without downloading. Shared preferences
 * written through settings change the tap (a debug toast) and what WebActivity's share action
 * offers.
 */
package com.galnotia.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.UserHandle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ActivityChooserModel;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ShareActionProvider;

import com.galnotia.android.activity.MainMenuActivity;
import com.galnotia.android.activity.PromotionsActivity;
import com.galnotia.android.activity.WebActivity;
import com.galnotia.android.library.R;
import com.android.internal.content.PackageMonitor;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shadow is installed for every test in the class, so each WebActivity built here can create
 * its share action.
 */
@Config(shadows = OpenItemTest.ShadowPackageMonitor.class)
public class OpenItemTest extends AppTestCase {

	/** Robolectric cannot register the package monitor that a ShareActionProvider's model sets up. */
	@Implements(PackageMonitor.class)
	public static class ShadowPackageMonitor {
		@Implementation
		protected void register(Context context, UserHandle user, Handler handler) {
		}
	}

	private static final String YOUTUBE = "https://www.youtube.com/watch?v=abc";

	/**
	 * Set by openPromotions and read by list, opened and tap, so each test must call
	 * openPromotions first.
	 */
	private PromotionsActivity promotions;

	private void openPromotions(Object[]... rows) throws Exception {
		String username = createUser();
		for (Object[] row : rows) {
			// Each row gets the new user's name appended, e.g. {"name", "a"} becomes {"name", "a",
			// "username", <new user>}, so the signed-in user sees the row.
			Object[] fields = java.util.Arrays.copyOf(row, row.length + 2);
			fields[row.length] = "username";
			fields[row.length + 1] = username;
			createRow("Promotions", fields);
		}
		signIn(username);
		MainMenuActivity menu = mainMenu();
		tapRow((ListView) menu.findViewById(R.id.list), 5);
		promotions = next(menu);
		// Waits until the list shows one item per created row.
		waitForRows(list(), rows.length);
	}

	private ListView list() {
		return (ListView) promotions.findViewById(R.id.promotions_list);
	}

	private Intent opened() throws Exception {
		// peek leaves the intent in place so the wait does not consume it; getNextStartedActivity
		// then takes it, giving null when a toast ended the wait.
		waitUntil(() -> shadowOf(promotions).peekNextStartedActivity() != null
				|| ShadowToast.getLatestToast() != null);
		return shadowOf(promotions).getNextStartedActivity();
	}

	private Intent tap(int position) throws Exception {
		tapRow(list(), position);
		return opened();
	}

	private static SharedPreferences.Editor settings() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
	}

	private static byte[] bytes(String name) throws Exception {
		// The nanoTime suffix makes each file's content unique, so a file left on the card by an
		// earlier run cannot match.
		return (name + System.nanoTime()).getBytes("UTF-8");
	}

	private static byte[] saved(String path) throws Exception {
		return Files.readAllBytes(Paths.get(path));
	}

	private static WebActivity web(Intent intent) {
		return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
	}

	/** What the share action of the page offers, or null when it has no share action. */
	private static Intent shared(WebActivity web) {
		// The PopupMenu only supplies an empty Menu for the page to fill.
		Menu menu = new PopupMenu(web, web.findViewById(R.id.web_view)).getMenu();
		assertTrue(web.onCreateOptionsMenu(menu));
		MenuItem item = menu.findItem(R.id.menu_item_share);
		if (item == null) {
			// A page without a share item must add no other items either.
			assertEquals(0, menu.size());
			return null;
		}
		assertTrue(item.getActionProvider() instanceof ShareActionProvider);
		// Reads the intent the share provider's chooser model holds under the default history
		// file.
		Intent intent = ActivityChooserModel.get(web, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME)
				.getIntent();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		return intent;
	}

	@Test
	public void tappingAnImageRowDownloadsItThenShowsAndSharesIt() throws Exception {
		byte[] data = bytes("png");
		JSONObject image = uploadFile("a.png", data);
		openPromotions(new Object[] {"name", "Spring", "name2", "Sale", "image", image});

		tapRow(list(), 0);
		// The progress dialog shows while the download runs and is hidden once the file opens.
		assertTrue(promotions.getDownloadProgressDialog().isShowing());
		Intent opened = opened();
		assertFalse(promotions.getDownloadProgressDialog().isShowing());
		assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("Spring", opened.getStringExtra("name"));
		// A row with only an image field is saved under that image's png extension.
		assertEquals("/sdcard/galnotia.png", opened.getStringExtra("filename"));
		assertEquals(image.getString("url"), opened.getStringExtra("url"));
		assertTrue(opened.getBooleanExtra("share", false));
		assertArrayEquals(data, saved("/sdcard/galnotia.png"));

		WebActivity web = web(opened);
		// The page shows the downloaded local file, not the remote url passed in the extras.
		assertEquals("file:///sdcard/galnotia.png", shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
		Intent shared = shared(web);
		assertEquals("image/*", shared.getType());
		assertEquals(Uri.parse("file:///sdcard/galnotia.png"), shared.getParcelableExtra(Intent.EXTRA_STREAM));
		// The shared text is name and name2 joined by a newline.
		assertEquals("Spring\nSale", shared.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void cancellingADownloadReleasesItsWakeLockAndOpensNothing() throws Exception {
		// The file comes from a server of the test's own that sends its second half only after
		// the cancel is made, so the download cannot end first.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// Released only after the test has cancelled, so the second half of the body is held
			// back until then.
			CountDownLatch cancelled = new CountDownLatch(1);
			new Thread(() -> {
				try (Socket socket = server.accept()) {
					OutputStream out = socket.getOutputStream();
					// Content-Length 8 promises "half" plus "rest", so the download cannot
					// complete after only the first four bytes.
					out.write("HTTP/1.1 200 OK\r\nContent-Length: 8\r\n\r\nhalf".getBytes("UTF-8"));
					out.flush();
					cancelled.await(20, TimeUnit.SECONDS);
					out.write("rest".getBytes("UTF-8"));
				} catch (Exception e) {
					// the test fails on the lock that stays held
				}
			}).start();
			// The prepTime field carries the link the row opens; here it points at the loopback
			// server.
			openPromotions(new Object[] {"name", "a", "prepTime",
					"http://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort() + "/a.png"});
			tapRow(list(), 0);
			// The newest wake lock is the one the tap took for this download.
			PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
			assertTrue(lock.isHeld());
			promotions.getDownloadProgressDialog().cancel();
			// Lets the cancel handling posted to the main thread run before the server is allowed
			// to finish.
			shadowOf(Looper.getMainLooper()).idle();
			cancelled.countDown();
			// The lock must be released even though the transfer was cut off, and no screen is
			// started.
			waitUntil(() -> !lock.isHeld());
			assertNull(shadowOf(promotions).getNextStartedActivity());
		}
	}

	@Test
	public void downloadsKeepTheLinksExtensionAndReportFailures() throws Exception {
		byte[] jpeg = bytes("jpeg");
		byte[] pdf = bytes("pdf");
		// A path under the server's files area that was never uploaded, giving a failed download.
		String server = RuntimeEnvironment.getApplication().getString(R.string.parse_server_url);
		openPromotions(
				new Object[] {"name", "a", "prepTime", uploadFile("a.jpeg", jpeg).getString("url"),
						"image", uploadFile("i.png", bytes("png"))},
				new Object[] {"name", "b", "prepTime", uploadFile("b.pdf", pdf).getString("url")},
				new Object[] {"name", "c", "prepTime", server + "files/none/missing.png"});

		// This row also has an image field, but the saved name takes the jpeg extension of its
		// prepTime link.
		assertEquals("/sdcard/galnotia.jpeg", tap(0).getStringExtra("filename"));
		assertArrayEquals(jpeg, saved("/sdcard/galnotia.jpeg"));

		// A pdf is downloaded and then handed to a viewer through ACTION_VIEW with the local file
		// and its type.
		Intent view = tap(1);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		assertEquals("file:///sdcard/galnotia.pdf", view.getDataString());
		assertArrayEquals(pdf, saved("/sdcard/galnotia.pdf"));

		// A failed download starts nothing, shows a "Download error: " toast and hides the
		// progress dialog.
		assertNull(tap(2));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Download error: "));
		assertFalse(promotions.getDownloadProgressDialog().isShowing());
	}

	@Test
	public void otherLinksOpenWithoutDownloading() throws Exception {
		String mp3 = "http://example.com/song.mp3";
		openPromotions(new Object[] {"name", "a", "prepTime", mp3},
				new Object[] {"name", "b", "prepTime", YOUTUBE},
				new Object[] {"name", "c", "prepTime", "https://vimeo.com/42"},
				new Object[] {"name", "d", "prepTime", "www.example.com/page"},
				new Object[] {"name", "e", "prepTime", "https://example.com/page"});

		Intent song = tap(0);
		assertEquals(Intent.ACTION_VIEW, song.getAction());
		assertEquals(mp3, song.getDataString());
		// An mp3 link is handed straight to a player by URL with type audio/mp3.
		assertEquals("audio/mp3", song.getType());

		String[] videos = {YOUTUBE, "https://vimeo.com/42"};
		for (int i = 0; i < 2; i++) {
			// Rows 1 and 2, named "b" and "c", hold the YouTube and Vimeo links, which both open
			// in WebActivity with sharing on.
			Intent video = tap(1 + i);
			assertEquals(WebActivity.class.getName(), video.getComponent().getClassName());
			assertEquals("bc".substring(i, i + 1), video.getStringExtra("name"));
			assertEquals(videos[i], video.getStringExtra("url"));
			assertTrue(video.getBooleanExtra("share", false));
		}

		Intent page = tap(3);
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://www.example.com/page", page.getDataString());
		assertEquals("https://example.com/page", tap(4).getDataString());
		// None of the five links reports an error toast.
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void debugSettingToastsTheRowFirst() throws Exception {
		// Committed before the list opens, so the tap sees it.
		settings().putBoolean("preference_debug", true).commit();
		String mp3 = "http://example.com/song.mp3";
		openPromotions(new Object[] {"name", "Tune", "prepTime", mp3});

		assertEquals("audio/mp3", tap(0).getType());
		// Exactly one toast, the row's description, and the mp3 still opens normally.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("Tag [name=Tune, name2=null, name3=null, url=" + mp3 + "]",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void linksAndFilesOverTheLimitAreSharedAsTextAndOnlyWhereSharing() throws Exception {
		String url = uploadFile("a.png", bytes("png")).getString("url");
		openPromotions(new Object[] {"name", "a", "prepTime", url},
				new Object[] {"name", "b", "prepTime", YOUTUBE});

		Intent video = tap(1);
		Intent shared = shared(web(video));
		assertEquals("text/plain", shared.getType());
		// A video page shares its link, a blank line and the row name as plain text, with no
		// attached file.
		assertEquals(YOUTUBE + "\n\nb", shared.getStringExtra(Intent.EXTRA_TEXT));
		assertNull(shared.getParcelableExtra(Intent.EXTRA_STREAM));

		// A limit of "0" puts every file over it, so the image page shares its link as text
		// instead of the file.
		settings().putString("preference_max_message_size", "0").commit();
		shared = shared(web(tap(0)));
		assertEquals("text/plain", shared.getType());
		assertEquals(url + "\n\na", shared.getStringExtra(Intent.EXTRA_TEXT));
		assertNull(shared.getParcelableExtra(Intent.EXTRA_STREAM));

		// With share set to false the page adds no share action, and shared returns null.
		assertNull(shared(web(video.putExtra("share", false))));
	}
}
