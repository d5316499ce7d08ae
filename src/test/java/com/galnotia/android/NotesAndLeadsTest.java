/*
 * Exercises the notes list (menu row 15) and the leads list (menu row 14). Items are added through
 * a menu item and a dialog, edited by tapping a row and deleted by a long press. They must still
 * be there in a new instance of the same list activity. save fills whichever of four known fields
 * the latest dialog holds, so one helper serves both the one-field note dialog and the three-field
 * lead dialog.
 */
package com.galnotia.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galnotia.android.library.R;
import com.galnotia.android.notepad.NoteList;
import com.galnotia.android.nsdl.LeadList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NotesAndLeadsTest extends AppTestCase {

	/**
	 * Signs in a new user, taps the given main-menu row and returns the list activity that tap
	 * started.
	 */
	private ListActivity open(int row) throws Exception {
		signIn(createUser());
		Activity menu = mainMenu();
		tapRow((ListView) menu.findViewById(R.id.list), row);
		return next(menu);
	}

	private static void add(ListActivity screen, int menuItem, int button, String... values) {
		shadowOf(screen).clickMenuItem(menuItem);
		save(button, values);
	}

	/** Fills the latest dialog's fields, in layout order, with the values and presses the button. */
	private static void save(int button, String... values) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Values are used in this order: a note dialog takes values[0] as its text, a lead dialog
		// takes name, phone, email. A field the dialog lacks is skipped without using a value, and
		// too few values throws ArrayIndexOutOfBoundsException.
		int[] ids = { R.id.note_text, R.id.lead_name, R.id.lead_phone, R.id.lead_email };
		int i = 0;
		for (int id : ids) {
			EditText field = (EditText) dialog.findViewById(id);
			if (field != null) {
				field.setText(values[i++]);
			}
		}
		dialog.getButton(button).performClick();
		// Runs work the click posted to the main thread, such as refreshing the list, before the
		// caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String field(int id) {
		// After tapRow the latest dialog is the edit dialog, so this reads the values it was
		// opened with.
		return ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(id)).getText().toString();
	}

	private static String text(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id))
				.getText().toString();
	}

	private static void longPress(ListView list, int position) {
		// Calls the list's long-click listener directly with a freshly built row view, since
		// nothing here performs a real long press.
		list.getOnItemLongClickListener().onItemLongClick(list,
				list.getAdapter().getView(position, null, list), position,
				list.getAdapter().getItemId(position));
	}

	@Test
	public void notesAreAddedEditedDeletedAndKept() throws Exception {
		ListActivity notes = open(15);
		ListView list = notes.getListView();
		add(notes, R.id.add_note, AlertDialog.BUTTON_POSITIVE, "Call Ann");
		add(notes, R.id.add_note, AlertDialog.BUTTON_POSITIVE, "Order more");
		// The negative button discards its input, so the list stays at two notes.
		add(notes, R.id.add_note, AlertDialog.BUTTON_NEGATIVE, "Unsaved");
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Order more", text(list, 1, android.R.id.text1));

		tapRow(list, 0);
		assertEquals("Call Ann", field(R.id.note_text));
		save(AlertDialog.BUTTON_POSITIVE, "Call Ann at 5");
		// Deleting position 1 removes "Order more", leaving the edited note alone at position 0.
		longPress(list, 1);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Call Ann at 5", text(list, 0, android.R.id.text1));

		// A new NoteList must load the same single edited note, showing that the changes were
		// stored and not only held by the first screen.
		ListView again = Robolectric.buildActivity(NoteList.class).setup().get().getListView();
		assertEquals(1, again.getAdapter().getCount());
		assertEquals("Call Ann at 5", text(again, 0, android.R.id.text1));
	}

	@Test
	public void leadsAreAddedEditedDeletedAndKept() throws Exception {
		ListActivity leads = open(14);
		ListView list = leads.getListView();
		add(leads, R.id.add_lead, AlertDialog.BUTTON_POSITIVE, "Ann", "555-1", "ann@x.com");
		add(leads, R.id.add_lead, AlertDialog.BUTTON_POSITIVE, "Bob", "555-2", "bob@x.com");
		add(leads, R.id.add_lead, AlertDialog.BUTTON_NEGATIVE, "Cid", "555-3", "cid@x.com");
		assertEquals(2, list.getAdapter().getCount());
		// In a lead row text1 shows the name and text2 the phone.
		assertEquals("Bob", text(list, 1, android.R.id.text1));
		assertEquals("555-2", text(list, 1, android.R.id.text2));

		tapRow(list, 0);
		assertEquals("Ann|555-1|ann@x.com",
				field(R.id.lead_name) + "|" + field(R.id.lead_phone) + "|" + field(R.id.lead_email));
		save(AlertDialog.BUTTON_POSITIVE, "Ann Lee", "555-9", "ann@y.com");
		longPress(list, 1);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("555-9", text(list, 0, android.R.id.text2));

		ListView again = Robolectric.buildActivity(LeadList.class).setup().get().getListView();
		assertEquals(1, again.getAdapter().getCount());
		// Tapping the row in the new list reopens the edit dialog, proving that all three edited
		// fields were stored.
		tapRow(again, 0);
		assertEquals("Ann Lee|555-9|ann@y.com",
				field(R.id.lead_name) + "|" + field(R.id.lead_phone) + "|" + field(R.id.lead_email));
	}
}
