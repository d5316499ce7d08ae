/*
 * Checks the fourteen read-only content screens reached from the main menu. Each must list only
 * the signed-in user's three rows and show the user's label field as its title, with the NY theme
 * as background. Rows must carry the link or image URL in their tag, and a recycled row must drop
 * the old icon. Up must lead back to the main menu. Message rows use a different order and show a
 * created time instead of a tag URL. Special1Activity is checked last: its Up goes to
 * SpecialActivity.
 */
package com.galnotia.android;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnotia.android.activity.MainMenuActivity;
import com.galnotia.android.activity.Special1Activity;
import com.galnotia.android.activity.SpecialActivity;
import com.galnotia.android.library.R;
import com.galnotia.android.util.Tag;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContentListsTest extends AppTestCase {

	/**
	 * Each row holds the main-menu position, the server class, the user field holding the screen
	 * title (null where the screen shows the app name), and the screen's list view id.
	 */
	private static final Object[][] SCREENS = {
			{0, "Message", null, R.id.message_list},
			{1, "Hot", "hotLabel", R.id.video_of_the_week_list},
			{2, "Locations", "locationsLabel", R.id.mk_catalogs_list},
			{3, "Events", "eventsLabel", R.id.events_list},
			{4, "Invite", "invitesLabel", R.id.send_an_invite_list},
			{5, "Promotions", "promotionsLabel", R.id.promotions_list},
			{6, "TeamBuilding", "tbLabel", R.id.team_building_list},
			{7, "NewConsultants", "ncLabel", R.id.new_consultant_list},
			{8, "Newsletter", "calendarLabel", R.id.calendar_and_newsletter_list},
			{9, "ExtraOpen", "starLabel", R.id.favorites_list},
			{10, "TrainingVideos", "trainingLabel", R.id.training_videos_list},
			{11, "Resources", "resourcesLabel", R.id.resources_list},
			{12, "ContactUs", null, R.id.contact_us_list},
			{13, "WebSite", null, R.id.web_and_social_media_list},
	};

	/**
	 * Depth-first search of the view tree for any TextView whose text equals the given string
	 * exactly.
	 */
	private static boolean shows(View view, String text) {
		if (view instanceof TextView) {
			return text.equals(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void eachListShowsTheUsersRowsUnderItsTitleAndThemeAndGoesUpToTheMenu() throws Exception {
		// The user gets theme "NY" plus a "Title <field>" value for each label field, for example
		// hotLabel = "Title hotLabel", so each screen's expected title is known.
		List<Object> fields = new ArrayList<Object>(Arrays.<Object>asList("theme", "NY"));
		for (Object[] screen : SCREENS) {
			if (screen[2] != null) {
				fields.addAll(Arrays.asList(screen[2], "Title " + screen[2]));
			}
		}
		String username = createUser(fields.toArray());
		// A second user whose rows must never appear on the first user's screens.
		String other = createUser();
		JSONObject image = uploadFile("pic.png", new byte[] {1, 2, 3});
		for (Object[] screen : SCREENS) {
			String serverClass = (String) screen[1];
			// Per class: Bravo has only a link, Charlie only an image, Alpha neither. Aaron
			// belongs to the other user.
			createRow(serverClass, "username", username, "name", "Bravo", "prepTime", "example.com/b");
			createRow(serverClass, "username", username, "name", "Charlie", "image", image);
			createRow(serverClass, "username", username, "name", "Alpha");
			createRow(serverClass, "username", other, "name", "Aaron");
		}
		signIn(username);
		MainMenuActivity menu = mainMenu();
		ListView menuList = (ListView) menu.findViewById(R.id.list);

		for (Object[] screen : SCREENS) {
			String serverClass = (String) screen[1];
			boolean messages = "Message".equals(serverClass);
			tapRow(menuList, (Integer) screen[0]);
			Activity activity = next(menu);
			ListView list = (ListView) activity.findViewById((Integer) screen[3]);
			// Expecting three rows, not four, proves the other user's Aaron is filtered out.
			waitForRows(list, 3);

			// Rows were created Bravo, Charlie, Alpha. Message is expected in the reverse of that
			// order, the other screens in name order.
			List<String> expected = messages ? Arrays.asList("Alpha", "Charlie", "Bravo")
					: Arrays.asList("Alpha", "Bravo", "Charlie");
			for (int i = 0; i < 3; i++) {
				String name = expected.get(i);
				View row = list.getAdapter().getView(i, null, list);
				assertTrue(serverClass + " row " + i + " shows " + name, shows(row, name));
				if (messages) {
					String created = ((TextView) row.findViewById(R.id.message_created_at)).getText().toString();
					// The created time must look like "Mon, Jan 5, 3:07 PM".
					assertTrue(created, created.matches("\\w{3}, \\w{3} \\d{1,2}, \\d{1,2}:\\d{2} [AP]M"));
				} else {
					// The tag URL is the link when one is set (Bravo), else the image URL
					// (Charlie), else null (Alpha).
					String url = ((Tag) row.getTag()).getUrl();
					if (name.equals("Bravo")) {
						assertEquals(serverClass, "example.com/b", url);
					} else if (name.equals("Charlie")) {
						assertEquals(serverClass, image.getString("url"), url);
					} else {
						assertNull(serverClass, url);
					}
				}
			}
			// Loads Charlie's icon into a fresh row view, then reuses that view for Alpha. Alpha
			// has no image, so the icon must be cleared rather than keep Charlie's picture.
			View recycled = list.getAdapter().getView(expected.indexOf("Charlie"), null, list);
			ImageView icon = (ImageView) recycled.findViewById(R.id.iconimage);
			waitUntil(() -> icon.getDrawable() != null);
			list.getAdapter().getView(expected.indexOf("Alpha"), recycled, list);
			assertNull(serverClass, icon.getDrawable());

			// Screens with a label field use the user's value as title; the others fall back to
			// app_name.
			assertEquals(screen[2] == null ? activity.getString(R.string.app_name) : "Title " + screen[2],
					activity.getTitle().toString());
			// Theme "NY" must give the root layout the ny2 drawable as background.
			assertEquals(serverClass, R.drawable.ny2, shadowOf(
					activity.findViewById(R.id.rootlayout).getBackground()).getCreatedFromResId());

			// Pressing Up (home) must start MainMenuActivity.
			shadowOf(activity).clickMenuItem(android.R.id.home);
			assertEquals(serverClass, MainMenuActivity.class.getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}

		// Special1Activity is not in SCREENS and is built directly; its Up goes to SpecialActivity
		// instead of the main menu.
		Special1Activity special1 = Robolectric.buildActivity(Special1Activity.class).setup().get();
		shadowOf(special1).clickMenuItem(android.R.id.home);
		assertEquals(SpecialActivity.class.getName(),
				shadowOf(special1).getNextStartedActivity().getComponent().getClassName());
	}
}
