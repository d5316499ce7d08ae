/*
 * Starts the app through its launcher activity and signs in. It polls for up to 20 seconds for the
 * next screen and saves a PNG at each step. If no activity starts in time, it saves the sign-in
 * screen again and prints the last toast text; otherwise it captures the started screen.
 */
package com.galnotia.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.galnotia.android.library.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, as Android starts it: the manifest's launcher activity, then
 * whatever it opens. Types -Dusername and -Dpassword, presses Sign in and writes a PNG of each
 * screen under target/screens/. Not a test: run it as the README says.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestCase {

	@Test
	public void start() throws Exception {
		// Setting the package limits matches to this app's activities, and get(0) takes the first
		// match, which throws if there is none.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.galnotia.android.sharpearea");
		String launcher = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0).get(0).activityInfo.name;
		Activity activity = Robolectric.buildActivity(
				Class.forName(launcher).asSubclass(Activity.class)).setup().get();
		screenshot(activity, "1-sign-in");

		((EditText) activity.findViewById(R.id.username)).setText(System.getProperty("username", ""));
		((EditText) activity.findViewById(R.id.password)).setText(System.getProperty("password", ""));
		activity.findViewById(R.id.signin).performClick();

		// The loop runs pending main-looper work with idle() and sleeps 10 ms between checks,
		// stopping after 20000 ms.
		long end = System.currentTimeMillis() + 20000;
		Intent next;
		// Peeking leaves the intent queued, so next(activity) can still start it.
		while ((next = shadowOf(activity).peekNextStartedActivity()) == null
				&& System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		if (next == null) {
			screenshot(activity, "2-sign-in-refused");
			// The latest toast is taken as the reason for the refusal and may be null if none was
			// shown.
			System.out.println("Sign-in refused: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
			return;
		}
		Activity menu = next(activity);
		screenshot(menu, "2-" + menu.getClass().getSimpleName());
		System.out.println("Signed in; " + menu.getClass().getSimpleName() + " shows \"" + menu.getTitle() + "\"");
	}

	private static void screenshot(Activity activity, String name) throws Exception {
		// Running pending work first gives the decor view its size; a zero width or height would
		// make createBitmap throw.
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		File file = new File(dir, name + ".png");
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality argument has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Wrote " + file);
	}
}
