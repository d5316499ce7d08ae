/*
 * Drives the sign-in screen under Robolectric against users created for each test. It checks that
 * a right password finishes the screen and opens a main menu titled from the user's navTitle
 * field. It checks that a user already signed in is sent on without typing, and that a refusal
 * shows a toast and leaves no current user. Every typed attempt goes through signIn, which waits
 * for one of the two outcomes.
 */
package com.galnotia.android;

import android.widget.EditText;

import com.galnotia.android.activity.LoginActivity;
import com.galnotia.android.activity.MainMenuActivity;
import com.galnotia.android.library.R;
import com.parse.ParseUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestCase {

	/**
	 * Types both fields and clicks sign-in, then waits until the screen is finishing (success) or
	 * any toast exists (refusal), so callers must assert which of the two happened.
	 */
	private LoginActivity signIn(String username, String password) throws Exception {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.username)).setText(username);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.signin).performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing() || ShadowToast.getLatestToast() != null;
			}
		});
		return login;
	}

	@Test
	public void rightPasswordOpensTheUsersMainMenu() throws Exception {
		String username = createUser("navTitle", "Team Ann");
		LoginActivity login = signIn(username, PASSWORD);

		assertTrue(login.isFinishing());
		MainMenuActivity menu = next(login);
		assertEquals("Team Ann", menu.getTitle());
		assertEquals(username, ParseUser.getCurrentUser().getUsername());
	}

	@Test
	public void signedInUserGoesStraightToTheMainMenu() throws Exception {
		// The one-argument signIn is the inherited helper, so a user is already current when this
		// fresh login screen is built; it must finish at once and start the main menu.
		signIn(createUser());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

		assertTrue(login.isFinishing());
		assertEquals(MainMenuActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refusalsShowTheServersMessageAndStay() throws Exception {
		String username = createUser();

		LoginActivity wrong = signIn(username, "wrong");
		// A wrong password is reported with the app's own error_parse_object_not_found string, and
		// the screen must neither finish nor start anything.
		assertEquals(wrong.getString(R.string.error_parse_object_not_found),
				ShadowToast.getTextOfLatestToast());
		assertTrue(!wrong.isFinishing() && shadowOf(wrong).getNextStartedActivity() == null);
		assertNull(ParseUser.getCurrentUser());

		// Without clearing, the old toast would end the next signIn's wait before the server
		// answers.
		ShadowToast.reset();
		LoginActivity empty = signIn("", PASSWORD);
		// An empty username shows the server's message verbatim, code included.
		assertEquals("(200) username/email is required.", ShadowToast.getTextOfLatestToast());
		assertTrue(!empty.isFinishing());
	}
}
