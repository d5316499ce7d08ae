/*
 * Checks the password-gated menu rows for a freshly created, signed-in user. Row 16 lists three
 * labelled sections, and each section opens its own list screen only with its own password. Row 17
 * asks for the account password before it opens the edit menu. openRow seeds the user and rows and
 * stores the menu in a field that tap reuses, so openRow must run before tap.
 */
package com.galnotia.android;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galnotia.android.activity.*;
import com.galnotia.android.library.R;
import com.galnotia.android.util.MainMenuItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SpecialTest extends AppTestCase {

	static final String WRONG = "Password is incorrect, Please try again.";
	/**
	 * PW[i] is the password for section i, in the same order as the labels Reds, Directors and
	 * Unit and the section list's rows.
	 */
	static final String[] PW = { "r1", "d1", "u1" };
	/**
	 * NAMES[i] is the id of the view that shows a row's name on section i's list screen.
	 */
	static final int[] NAMES = { R.id.special1_name, R.id.special2_name, R.id.content_name };

	MainMenuActivity menu;

	/** Taps the given row of the main menu as a new user and returns what it opened. */
	<T extends Activity> T openRow(int row) throws Exception {
		String username = createUser("redsLabel", "Reds", "directorsLabel", "Directors",
				"unitLabel", "Unit", "redsPW", PW[0], "directorsPW", PW[1], "unitPW", PW[2]);
		// Each section n gets B{n} and A{n} for this user and C{n} for another user. Tests expect
		// exactly A{n} then B{n}, which checks both that other users' rows are filtered out and
		// that rows are ordered by name.
		for (int n = 1; n <= 3; n++) {
			createRow("Special" + n, "username", username, "name", "B" + n);
			createRow("Special" + n, "username", username, "name", "A" + n);
			createRow("Special" + n, "username", "someone else", "name", "C" + n);
		}
		signIn(username);
		menu = mainMenu();
		return tap(row);
	}

	<T extends Activity> T tap(int row) {
		tapRow((ListView) menu.findViewById(R.id.list), row);
		return next(menu);
	}

	/** Taps a section and sends the password in its dialog. */
	static void send(SpecialActivity special, int section, String password) {
		tapRow((ListView) special.findViewById(R.id.special_list), section);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.emailtxt)).setText(password);
		dialog.findViewById(R.id.sendbtn).performClick();
		// The dialog closes on send whether or not the password matches.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void eachRightPasswordOpensItsSectionWithItsRows() throws Exception {
		SpecialActivity special = openRow(16);
		ListView sections = (ListView) special.findViewById(R.id.special_list);
		assertEquals(3, sections.getAdapter().getCount());
		String[] labels = { "Reds", "Directors", "Unit" };
		Class<?>[] screens = { Special1Activity.class, Special2Activity.class,
				Special3Activity.class };
		for (int i = 0; i < 3; i++) {
			assertEquals(labels[i], ((MainMenuItem) sections.getAdapter().getItem(i)).getName());
			send(special, i, PW[i]);
			assertNull(ShadowToast.getLatestToast());
			// peekNextStartedActivity leaves the intent queued, so next(special) can still open
			// it.
			assertEquals(screens[i].getName(), shadowOf(special).peekNextStartedActivity()
					.getComponent().getClassName());
			Activity screen = next(special);
			// All three screens are read through the same list id; only the name view id differs,
			// taken from NAMES.
			ListView list = (ListView) screen.findViewById(R.id.special1_list);
			waitForRows(list, 2);
			for (int r = 0; r < 2; r++) {
				// For example, with i = 1 the test expects "A2" then "B2" in the view with id
				// special2_name.
				assertEquals((r == 0 ? "A" : "B") + (i + 1), ((TextView) list.getAdapter()
						.getView(r, null, list).findViewById(NAMES[i])).getText().toString());
			}
		}
	}

	@Test
	public void wrongOrEmptyPasswordOpensNothing() throws Exception {
		SpecialActivity special = openRow(16);
		// t % 3 gives sections 0, 1, 2, 0, 1, 2. The first three tries send another section's
		// password, the next two are empty, and the last sends "U1" where "u1" is expected, so the
		// match is case-sensitive.
		String[] tries = { PW[1], PW[2], PW[0], "", "", "U1" };
		for (int t = 0; t < tries.length; t++) {
			// The toast is reset so that each try asserts its own toast and not one left over from
			// an earlier try.
			ShadowToast.reset();
			send(special, t % 3, tries[t]);
			assertEquals("try " + t, WRONG, ShadowToast.getTextOfLatestToast());
			// getNextStartedActivity also consumes the intent, so a stray start cannot carry over
			// to the next try.
			assertNull(shadowOf(special).getNextStartedActivity());
		}
	}

	@Test
	public void gearsRowAsksForTheAccountPassword() throws Exception {
		final GearpasswordActivity gear = openRow(17);
		EditText pwd = (EditText) gear.findViewById(R.id.emailtxt);

		pwd.setText("wrong");
		gear.findViewById(R.id.sendbtn).performClick();
		// The check finishes later, so the test waits for the toast before reading it.
		waitUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals(WRONG, ShadowToast.getTextOfLatestToast());
		assertFalse(gear.isFinishing());
		assertNull(shadowOf(gear).getNextStartedActivity());

		pwd.setText(PASSWORD);
		gear.findViewById(R.id.sendbtn).performClick();
		// The account password finishes this screen and starts the edit menu.
		waitUntil(gear::isFinishing);
		assertEquals(EditMenuActivity.class.getName(),
				shadowOf(gear).getNextStartedActivity().getComponent().getClassName());

		// Tapping the row again gives a fresh screen, because the first one has finished.
		GearpasswordActivity other = tap(17);
		other.findViewById(R.id.cancelbtn).performClick();
		assertTrue(other.isFinishing());
	}
}
