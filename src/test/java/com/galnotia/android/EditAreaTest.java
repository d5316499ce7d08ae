/*
 * Drives the edit area against the server. The gear password screen opens EditMenuActivity, whose
 * twelve sections each open AddObjectActivity from their action_settings item; saving there writes
 * name, image and link to the section's class. Further tests check that saving needs both an image
 * and a title, and that Rotate Right turns the chosen image a quarter turn. Others cover removing
 * a row and editing a row through EditObjectActivity. The last test checks each section's recycled
 * rows and that leaving a screen mid-call dismisses its busy dialog while the server change still
 * lands.
 */
package com.galnotia.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.galnotia.android.activity.AddObjectActivity;
import com.galnotia.android.activity.EditMenuActivity;
import com.galnotia.android.activity.EditMenuEventsActivity;
import com.galnotia.android.activity.EditMenuFavoritesActivity;
import com.galnotia.android.activity.EditMenuHotActivity;
import com.galnotia.android.activity.EditMenuInviteActivity;
import com.galnotia.android.activity.EditMenuLocationsActivity;
import com.galnotia.android.activity.EditMenuMessagesActivity;
import com.galnotia.android.activity.EditMenuNewConsultantsActivity;
import com.galnotia.android.activity.EditMenuNewsletterActivity;
import com.galnotia.android.activity.EditMenuPromotionActivity;
import com.galnotia.android.activity.EditMenuResourcesActivity;
import com.galnotia.android.activity.EditMenuTeamBuildingActivity;
import com.galnotia.android.activity.EditMenuTrainingVideosActivity;
import com.galnotia.android.activity.EditObjectActivity;
import com.galnotia.android.activity.GearpasswordActivity;
import com.galnotia.android.activity.MainMenuActivity;
import com.galnotia.android.domain.Promotions;
import com.galnotia.android.library.R;
import com.galnotia.android.util.AppConstants;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditAreaTest extends AppTestCase {

	/** Each edit section and the server class it lists. */
	private static final Object[][] SECTIONS = {
			{EditMenuMessagesActivity.class, "Message"},
			{EditMenuHotActivity.class, "Hot"},
			{EditMenuLocationsActivity.class, "Locations"},
			{EditMenuEventsActivity.class, "Events"},
			{EditMenuInviteActivity.class, "Invite"},
			{EditMenuPromotionActivity.class, "Promotions"},
			{EditMenuTeamBuildingActivity.class, "TeamBuilding"},
			{EditMenuNewConsultantsActivity.class, "NewConsultants"},
			{EditMenuNewsletterActivity.class, "Newsletter"},
			{EditMenuFavoritesActivity.class, "ExtraOpen"},
			{EditMenuTrainingVideosActivity.class, "TrainingVideos"},
			{EditMenuResourcesActivity.class, "Resources"},
	};

	/**
	 * A content URI passed as the picked image's data; ShadowBitmapFactory sizes the bitmap for it
	 * from hints.
	 */
	private static final Uri PICTURE = Uri.parse("content://media/external/images/media/7");

	/**
	 * A real 4x4 PNG encoded in memory, so rows made here carry an actual image file.
	 */
	private static byte[] png() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	/** Robolectric's MediaStore.Images.Media.getBitmap reads no stream: it sizes the bitmap from hints. */
	private static void chooseImage(AddObjectActivity add) {
		// The picked image will be 40 wide and 20 high; the rotate test relies on these numbers.
		ShadowBitmapFactory.provideWidthAndHeightHints(PICTURE, 40, 20);
		// Calls onActivityResult directly with request code 100 and RESULT_OK, standing in for the
		// picker returning the URI.
		add.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(PICTURE));
	}

	private static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.list);
	}

	private static EditText field(Activity activity, int id) {
		return (EditText) activity.findViewById(id);
	}

	/**
	 * The section's action_settings menu item starts AddObjectActivity, which next() then builds.
	 */
	private static AddObjectActivity addScreen(Activity section) {
		shadowOf(section).clickMenuItem(R.id.action_settings);
		return next(section);
	}

	private static void add(EditMenuActivity editMenu, int section, String title, String link)
			throws Exception {
		// section is the edit-menu row position, for example 5 for Promotions, 0 for Message and 9
		// for ExtraOpen, as the server checks in the first test show.
		tapRow(list(editMenu), section);
		AddObjectActivity add = addScreen(next(editMenu));
		chooseImage(add);
		field(add, R.id.title_object).setText(title);
		if (link != null) {
			// A null link leaves the link field untouched, so the test can check what a save
			// without a link stores.
			field(add, R.id.youtubelink_object).setText(link);
		}
		add.findViewById(R.id.save_button).performClick();
		// Waits until saving finishes the add screen, so the next add or server read sees the
		// saved row.
		waitUntil(add::isFinishing);
	}

	/**
	 * Signs in and opens the main menu first, as the user would, then builds the section activity
	 * directly.
	 */
	private <T extends Activity> T section(Class<T> type, String username) throws Exception {
		signIn(username);
		mainMenu();
		return Robolectric.buildActivity(type).setup().get();
	}

	/**
	 * Builds a fresh view for the row at position and returns its child with the given id, such as
	 * the remove or content layout.
	 */
	private static View rowPart(ListView list, int position, int id) {
		return list.getAdapter().getView(position, null, list).findViewById(id);
	}

	@Test
	public void gearPasswordOpensTheEditAreaWhereAddingSavesToTheSectionsClass() throws Exception {
		String username = createUser();
		signIn(username);
		MainMenuActivity menu = mainMenu();
		// The gear entry is the main menu's last row.
		tapRow(list(menu), list(menu).getAdapter().getCount() - 1);
		GearpasswordActivity gear = next(menu);
		// The gear screen's emailtxt field takes the user's account password; send must accept it
		// and finish.
		field(gear, R.id.emailtxt).setText(PASSWORD);
		gear.findViewById(R.id.sendbtn).performClick();
		waitUntil(gear::isFinishing);
		EditMenuActivity editMenu = next(gear);
		// The edit menu offers twelve sections, matching SECTIONS.
		assertEquals(12, list(editMenu).getAdapter().getCount());

		add(editMenu, 5, "Sale", "https://example.com/sale");
		add(editMenu, 0, "Hello", null);
		// The ExtraOpen save below is expected to store prepTime as an empty string, even though a
		// link was typed.
		add(editMenu, 9, "Star", "example.com");

		JSONArray promotions = rows("Promotions", username);
		assertEquals(1, promotions.length());
		assertEquals("Sale", promotions.getJSONObject(0).getString("name"));
		assertEquals("https://example.com/sale", promotions.getJSONObject(0).getString("prepTime"));
		assertEquals("File", promotions.getJSONObject(0).getJSONObject("image").getString("__type"));
		JSONObject message = rows("Message", username).getJSONObject(0);
		assertEquals("Hello", message.getString("name"));
		assertEquals("File", message.getJSONObject("image").getString("__type"));
		// Message was saved with no link, so prepTime must be absent rather than empty.
		assertFalse(message.has("prepTime"));
		JSONObject favorite = rows("ExtraOpen", username).getJSONObject(0);
		assertEquals(username, favorite.getString("username"));
		assertEquals("", favorite.getString("prepTime"));
	}

	@Test
	public void saveNeedsAnImageAndATitle() throws Exception {
		String username = createUser();
		AddObjectActivity add = addScreen(section(EditMenuPromotionActivity.class, username));
		// First attempt has a title but no image; the second has an image but an empty title.
		field(add, R.id.title_object).setText("No picture");
		add.findViewById(R.id.save_button).performClick();

		chooseImage(add);
		field(add, R.id.title_object).setText("");
		add.findViewById(R.id.save_button).performClick();

		// Neither attempt may open a dialog, finish the screen, or write a row to the server.
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(add.isFinishing());
		assertEquals(0, rows("Promotions", username).length());
	}

	@Test
	public void rotateRightTurnsTheChosenImage() throws Exception {
		AddObjectActivity add = addScreen(section(EditMenuPromotionActivity.class, createUser()));
		ImageView image = (ImageView) add.findViewById(R.id.imgview_object);
		// Tapping the image view opens a three-item dialog even before any image is chosen.
		image.performClick();
		assertEquals(3, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);

		chooseImage(add);
		image.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The third item is Rotate Right; clicking it turns the chosen bitmap.
		assertEquals("Rotate Right", shadowOf(dialog).getItems()[2]);
		shadowOf(dialog).clickOnItem(2);

		// The 40x20 hinted bitmap turned a quarter turn becomes 20 wide and 40 high.
		Bitmap turned = ((BitmapDrawable) image.getDrawable()).getBitmap();
		assertEquals(20, turned.getWidth());
		assertEquals(40, turned.getHeight());
	}

	@Test
	public void removeDeletesTheRowAndReloadsTheList() throws Exception {
		String username = createUser();
		JSONObject image = uploadFile("a.png", png());
		createRow("Locations", "username", username, "name", "Alpha", "image", image);
		createRow("Locations", "username", username, "name", "Beta", "image", image);
		ListView list = list(section(EditMenuLocationsActivity.class, username));
		// The list holds Alpha and Beta. Removing position 0 must leave only Beta, both in the
		// list and on the server.
		waitForRows(list, 2);

		rowPart(list, 0, R.id.layout_remove).performClick();
		waitUntil(() -> list.getAdapter().getCount() == 1);
		// The adapter's items are the ParseObjects themselves, so the name is read straight from
		// the item.
		assertEquals("Beta", ((ParseObject) list.getAdapter().getItem(0)).getString("name"));
		JSONArray left = rows("Locations", username);
		assertEquals(1, left.length());
		assertEquals("Beta", left.getJSONObject(0).getString("name"));
	}

	@Test
	public void editShowsTheItemAndSavesTheChanges() throws Exception {
		String username = createUser();
		createRow("Promotions", "username", username, "name", "Old", "prepTime", "http://old.example",
				"image", uploadFile("a.png", png()));
		EditMenuPromotionActivity section = section(EditMenuPromotionActivity.class, username);
		waitForRows(list(section), 1);
		rowPart(list(section), 0, R.id.content_layout).performClick();
		// Tapping a row's content starts the editor with the "type" extra naming the kind of row;
		// a promotion row passes "promotion".
		assertEquals("promotion", shadowOf(section).peekNextStartedActivity().getStringExtra("type"));
		EditObjectActivity edit = next(section);
		EditText title = field(edit, R.id.title_object);
		EditText link = field(edit, R.id.youtubelink_object);
		// The editor opens filled with the row's name and its prepTime link.
		assertEquals("Old", title.getText().toString());
		assertEquals("http://old.example", link.getText().toString());

		// An empty title must neither save, open a dialog nor finish the editor.
		title.setText("");
		edit.findViewById(R.id.save_button).performClick();
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(edit.isFinishing());

		title.setText("New");
		link.setText("https://new.example");
		edit.findViewById(R.id.save_button).performClick();
		waitUntil(edit::isFinishing);
		// The user has a single Promotions row, so index 0 is the edited row; the new title and
		// link must be stored there.
		JSONObject row = rows("Promotions", username).getJSONObject(0);
		assertEquals("New", row.getString("name"));
		assertEquals("https://new.example", row.getString("prepTime"));
	}

	/** Leaves the screen while its server call runs: the call's dialog goes with it. */
	private static void leaveWhileBusy(ActivityController<?> screen) {
		// The latest dialog must be the screen's busy dialog, still showing because the server
		// call has not returned.
		Dialog busy = ShadowDialog.getLatestDialog();
		assertTrue(busy.isShowing());
		// Runs the full teardown; the busy dialog must be dismissed along with the screen.
		screen.pause().stop().destroy();
		assertFalse(screen.get().getClass().getSimpleName(), busy.isShowing());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void recycledRowsDropTheOldIconAndLeavingClosesTheBusyDialog() throws Exception {
		String username = createUser();
		JSONObject image = uploadFile("a.png", png());
		for (Object[] section : SECTIONS) {
			// In each of the twelve classes, Alpha has an image and Bravo none.
			createRow((String) section[1], "username", username, "name", "Alpha", "image", image);
			createRow((String) section[1], "username", username, "name", "Bravo");
		}
		signIn(username);
		mainMenu();
		for (Object[] section : SECTIONS) {
			String serverClass = (String) section[1];
			ActivityController<Activity> screen = Robolectric
					.buildActivity((Class<Activity>) section[0]).setup();
			ListView list = list(screen.get());
			waitForRows(list, 2);
			// The list order is not asserted here, so the test finds Alpha's position first.
			int alpha = "Alpha".equals(((ParseObject) list.getAdapter().getItem(0)).getString("name")) ? 0 : 1;
			View row = list.getAdapter().getView(alpha, null, list);
			ImageView icon = (ImageView) row.findViewById(R.id.promotions_icon);
			// Waits for Alpha's icon to load, then rebinds the same view to Bravo, who has no
			// image; the icon must come back empty.
			waitUntil(() -> icon.getDrawable() != null);
			list.getAdapter().getView(1 - alpha, row, list);
			assertNull(serverClass, icon.getDrawable());

			// The row view now shows Bravo, so its remove deletes Bravo and Alpha stays. The
			// screen is destroyed mid-call, yet the delete must still reach the server, leaving
			// one row.
			row.findViewById(R.id.layout_remove).performClick();
			leaveWhileBusy(screen);
			waitUntil(() -> rows(serverClass, username).length() == 1);
		}

		// Opened with sender "promotion", the add screen saves to Promotions.
		ActivityController<AddObjectActivity> add = Robolectric.buildActivity(AddObjectActivity.class,
				new Intent().putExtra("sender", "promotion")).setup();
		chooseImage(add.get());
		field(add.get(), R.id.title_object).setText("Charlie");
		add.get().findViewById(R.id.save_button).performClick();
		leaveWhileBusy(add);
		// Alpha, left from the loop, plus the new Charlie make two Promotions rows.
		waitUntil(() -> rows("Promotions", username).length() == 2);

		// The editor takes its row from AppConstants.editPromotionObject, so the test sets it to
		// the user's Alpha promotion before opening it.
		AppConstants.editPromotionObject = ParseQuery.getQuery(Promotions.class)
				.whereEqualTo("username", username).whereEqualTo("name", "Alpha").getFirst();
		ActivityController<EditObjectActivity> edit = Robolectric.buildActivity(EditObjectActivity.class,
				new Intent().putExtra("type", "promotion")).setup();
		field(edit.get(), R.id.title_object).setText("Delta");
		edit.get().findViewById(R.id.save_button).performClick();
		leaveWhileBusy(edit);
		// Alpha renamed to Delta must reach the server even though the editor was destroyed before
		// the save returned.
		waitUntil(() -> rows("Promotions", username).toString().contains("Delta"));
	}
}
