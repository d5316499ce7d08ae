/*
 * Checks the main menu a signed-in user sees: its title, its 18 rows, each row's label, icon and
 * target screen, the background theme, the settings menu and the push channel saved for the
 * device. Each test builds a user with chosen fields through menuOf, which signs in and opens the
 * menu. assertTheme then reads the icons, the background and
 * AppConstants.activity_backgroundimg_flag, a static value the menu writes. The first twelve row
 * labels come from the user's label fields and the last six are fixed strings.
 */
package com.galnotia.android;

import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnotia.android.activity.*;
import com.galnotia.android.library.R;
import com.galnotia.android.notepad.NoteList;
import com.galnotia.android.nsdl.LeadList;
import com.galnotia.android.util.AppConstants;
import com.parse.ParseInstallation;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.net.URLEncoder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainMenuTest extends AppTestCase {

	/**
	 * User fields that name rows 0 to 11, in row order; rows 12 to 17 have no label field.
	 */
	static final String[] LABELS = { "nsdLabel", "hotLabel", "locationsLabel", "eventsLabel",
			"invitesLabel", "promotionsLabel", "tbLabel", "ncLabel", "calendarLabel", "starLabel",
			"trainingLabel", "resourcesLabel" };
	/**
	 * Base drawable names of the 18 row icons in row order; a themed menu adds a suffix such as
	 * "_orange" to each.
	 */
	static final String[] ICONS = { "message", "video_of_the_week", "mk_catalogs", "events",
			"send_an_invite", "promotions", "team_building", "new_consultant",
			"calendar_and_newsletter", "special", "training_videos", "resources", "phone",
			"web_and_social_media", "leads", "notes", "lock", "gears" };
	/**
	 * Activity each row starts when tapped, indexed like ICONS.
	 */
	static final Class<?>[] TARGETS = { MessageActivity.class, VideoOfTheWeekActivity.class,
			MKCatalogsActivity.class, EventsActivity.class, SendAnInviteActivity.class,
			PromotionsActivity.class, TeamBuildingActivity.class, NewConsultantActivity.class,
			CalendarAndNewsletterActivity.class, FavoritesActivity.class,
			TrainingVideosActivity.class, ResourcesActivity.class, ContactUsActivity.class,
			WebAndSocialMediaActivity.class, LeadList.class, NoteList.class,
			SpecialActivity.class, GearpasswordActivity.class };

	/**
	 * Reads a static int constant by reflection, for example id(R.drawable.class, "phone_orange")
	 * gives that drawable's resource id; a name with no such field throws NoSuchFieldException.
	 */
	static int id(Class<?> r, String name) throws Exception {
		return r.getField(name).getInt(null);
	}

	/** Signs in a new user with the fields and opens the menu, the theme flag first spoiled. */
	MainMenuActivity menuOf(Object... fields) throws Exception {
		String username = createUser(fields);
		signIn(username);
		// Set to a value no case expects, so assertTheme can only pass if opening the menu wrote 6
		// or 0 itself.
		AppConstants.activity_backgroundimg_flag = 99;
		return mainMenu();
	}

	/** Asserts each row's icon is ICONS[i] + suffix and the root's background. */
	static void assertTheme(MainMenuActivity menu, String suffix, int flag, int background)
			throws Exception {
		ListView list = (ListView) menu.findViewById(R.id.list);
		assertEquals(18, list.getAdapter().getCount());
		for (int i = 0; i < 18; i++) {
			ImageView icon = (ImageView) list.getAdapter().getView(i, null, list)
					.findViewById(R.id.main_menu_icon);
			// ICONS[i] is the failure message, naming the icon whose resource differs.
			assertEquals(ICONS[i], id(R.drawable.class, ICONS[i] + suffix),
					shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
		assertEquals(flag, (int) AppConstants.activity_backgroundimg_flag);
		assertEquals(background, shadowOf(menu.findViewById(R.id.rootlayout).getBackground())
				.getCreatedFromResId());
	}

	@Test
	public void nyOrangeUserGetsHerTitleRowsIconsThemeTargetsAndPushChannel() throws Exception {
		// Twelve label pairs plus three more pairs (title, theme, icon colour) give 2 * 12 + 6 =
		// 30 entries.
		Object[] fields = new Object[2 * LABELS.length + 6];
		for (int i = 0; i < LABELS.length; i++) {
			fields[2 * i] = LABELS[i];
			fields[2 * i + 1] = "Label " + i;
		}
		System.arraycopy(new Object[] { "navTitle", "Team NY", "theme", "NY", "iconColor",
				"Orange" }, 0, fields, 2 * LABELS.length, 6);
		MainMenuActivity menu = menuOf(fields);
		final String username = com.parse.ParseUser.getCurrentUser().getUsername();

		assertEquals("Team NY", menu.getTitle());
		assertTheme(menu, "_orange", 6, R.drawable.ny1);
		String[] fixed = { menu.getString(R.string.contact_us),
				menu.getString(R.string.web_and_social_media), menu.getString(R.string.my_leads),
				menu.getString(R.string.my_notes), menu.getString(R.string.special), "" };
		ListView list = (ListView) menu.findViewById(R.id.list);
		for (int i = 0; i < 18; i++) {
			View row = tapRow(list, i);
			// Rows 0 to 11 show "Label i"; rows 12 to 17 show fixed[i - 12], the last of them an
			// empty name.
			assertEquals(i < 12 ? "Label " + i : fixed[i - 12],
					((TextView) row.findViewById(R.id.main_menu_name)).getText().toString());
			assertEquals("row " + i, TARGETS[i].getName(),
					shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}

		// The query {"installationId": ...} is URL-encoded to select this device's record over
		// REST.
		final String where = URLEncoder.encode(new JSONObject().put("installationId",
				ParseInstallation.getCurrentInstallation().getInstallationId()).toString(), "UTF-8");
		final JSONArray[] found = new JSONArray[1];
		// Polls until exactly one installation matches and it has a channels field; the
		// one-element array lets the lambda pass its last result out.
		waitUntil(() -> (found[0] = rest("GET", "classes/_Installation?where=" + where, null)
				.getJSONArray("results")).length() == 1
				&& found[0].getJSONObject(0).has("channels"));
		JSONObject installation = found[0].getJSONObject(0);
		// The device is subscribed to one channel, the username.
		assertEquals(new JSONArray().put(username).toString(),
				installation.getJSONArray("channels").toString());
		assertEquals(menu.getString(R.string.gcm_id), installation.getString("GCMSenderId"));
	}

	@Test
	public void otherThemesAndIconColorsFallBack() throws Exception {
		// An unknown theme still takes a known colour ("Black" gives _black icons), while
		// lower-case "ny" and "orange" match nothing; each case keeps the default background and
		// writes flag 0.
		assertTheme(menuOf("theme", "Nope", "iconColor", "Black"), "_black", 0,
				R.drawable.background1);
		assertTheme(menuOf("theme", "ny", "iconColor", "orange"), "", 0, R.drawable.background1);
		assertTheme(menuOf(), "", 0, R.drawable.background1);
	}

	@Test
	public void settingsMenuOpensBothPreferences() throws Exception {
		MainMenuActivity menu = menuOf();
		// clickMenuItem is true only when the settings item was handled.
		assertTrue(shadowOf(menu).clickMenuItem(R.id.action_settings));
		PreferenceActivity settings = next(menu);
		assertTrue(settings instanceof SettingsActivity);
		assertTrue(settings.findPreference("preference_debug")
				instanceof android.preference.CheckBoxPreference);
		assertTrue(settings.findPreference("preference_max_message_size")
				instanceof android.preference.EditTextPreference);
	}
}
