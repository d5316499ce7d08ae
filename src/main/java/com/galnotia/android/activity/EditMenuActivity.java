/*
 * Builds the top-level edit menu: a fixed list of MainMenuItem entries whose names come from
 * string fields on the current Parse user, shown in a ListView through EditMenuListAdapter.
 * Tapping a row looks up the item at the same position in the shared mainMenuItems list and starts
 * the activity class stored on it. Building the list also sets the screen title from the user's
 * navTitle field. The screen and action bar backgrounds are then picked from the static
 * AppConstants.activity_backgroundimg_flag.
 */
package com.galnotia.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnotia.android.adapter.EditMenuListAdapter;
import com.galnotia.android.library.R;
import com.galnotia.android.util.AppConstants;
import com.galnotia.android.util.MainMenuItem;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends Activity directly, so it picks its own backgrounds in onCreate rather than calling
 * SubMenuActivity.ActivitysetBackgroundImage as the detail screens below do.
 */
public class EditMenuActivity extends Activity {

	/**
	 * Kept as a field because the click listener reads it by position. The adapter is given the
	 * same list, so row position and list index agree only while the list is not reordered or
	 * changed after setAdapter.
	 */
	private List<MainMenuItem> mainMenuItems;
	/**
	 * Root of edit_menu_layout; its background is replaced by the flag chain at the end of
	 * onCreate.
	 */
	private LinearLayout rootlayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the findViewById calls, which search this layout and would return null
		// before it is set.
		setContentView(R.layout.edit_menu_layout);

		rootlayout = (LinearLayout) findViewById(R.id.rootlayout);
		ListView listview = (ListView) findViewById(R.id.list);

		// Must run before the adapter is built. It also sets the activity title as a side effect.
		// It reads ParseUser.getCurrentUser, so a user must already be logged in, or the first
		// getString call is made on null and throws.
		mainMenuItems = getMainMenuItems();

		listview.setAdapter(new EditMenuListAdapter(EditMenuActivity.this,
				mainMenuItems));

		// Add a listener to go to separate activities per menu type
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes the same list the adapter shows. For example, tapping the
				// third row gives position 2, the LOCATIONS entry, which starts
				// EditMenuLocationsActivity.
				MainMenuItem currentItem = mainMenuItems.get(position);
				// Skips entries without an activity class instead of building an Intent with a
				// null target.
				if (currentItem == null || currentItem.getActivityClass() == null) {
					return;
				}
				
				Intent intent = new Intent(
						EditMenuActivity.this,
						currentItem.getActivityClass());

				startActivity(intent);
			}
		});
		
		// The flag selects a matching pair of drawables: a full-screen image for rootlayout and a
		// bar image for the action bar. Values 0 through 21 each have a branch; for example 3
		// gives dc2 and dcnavbar. Any other value leaves both at the layout and theme defaults.
		// The flag is read once per onCreate, so changing it later does not restyle an open screen
		// until it is recreated, and a new flag value needs its own branch here.
		if(AppConstants.activity_backgroundimg_flag == 0){
			rootlayout.setBackgroundResource(R.drawable.background2);
			Drawable background = getResources().getDrawable(R.drawable.backgroundnavbar);
			// This needs a theme that provides an action bar, since getActionBar returns null
			// otherwise.
			getActionBar().setBackgroundDrawable(background);
			 }
			 else if(AppConstants.activity_backgroundimg_flag == 1){
				 rootlayout.setBackgroundResource(R.drawable.awblue2);
				 Drawable background = getResources().getDrawable(R.drawable.awbluenavbar);
				 getActionBar().setBackgroundDrawable(background);
			 }
			 else if(AppConstants.activity_backgroundimg_flag == 2){
				 rootlayout.setBackgroundResource(R.drawable.bluelights2);
				 Drawable background = getResources().getDrawable(R.drawable.bluelightsnavbar);
				 getActionBar().setBackgroundDrawable(background);
			 }
			 else if(AppConstants.activity_backgroundimg_flag == 3){
				 rootlayout.setBackgroundResource(R.drawable.dc2);
				 Drawable background = getResources().getDrawable(R.drawable.dcnavbar);
				 getActionBar().setBackgroundDrawable(background);
			 }
			 else if(AppConstants.activity_backgroundimg_flag == 4){
				 rootlayout.setBackgroundResource(R.drawable.goldlights2);
				 Drawable background = getResources().getDrawable(R.drawable.goldlightsnavbar);
				 getActionBar().setBackgroundDrawable(background);
			 }
			 else if(AppConstants.activity_backgroundimg_flag == 5){
				 rootlayout.setBackgroundResource(R.drawable.mia2);
				 Drawable background = getResources().getDrawable(R.drawable.mianavbar);
				 getActionBar().setBackgroundDrawable(background);
			 }
			 else if(AppConstants.activity_backgroundimg_flag == 6){
				 rootlayout.setBackgroundResource(R.drawable.ny2);
				 Drawable background = getResources().getDrawable(R.drawable.nynavbar);
				 getActionBar().setBackgroundDrawable(background);
			 }
			 else if(AppConstants.activity_backgroundimg_flag == 7){
				 rootlayout.setBackgroundResource(R.drawable.pinkhearts2);
				 Drawable background = getResources().getDrawable(R.drawable.pinkheartsnavbar);
				 getActionBar().setBackgroundDrawable(background);
			 }
			 else if(AppConstants.activity_backgroundimg_flag == 8){
				 rootlayout.setBackgroundResource(R.drawable.aqualights2);
				 Drawable background = getResources().getDrawable(R.drawable.aqualightsnavbar);
				 getActionBar().setBackgroundDrawable(background);
			 }
			 else if(AppConstants.activity_backgroundimg_flag == 9){
				 rootlayout.setBackgroundResource(R.drawable.platinum2);
				 Drawable background = getResources().getDrawable(R.drawable.platinumnavbar);
				 getActionBar().setBackgroundDrawable(background);
			 }
			 else if(AppConstants.activity_backgroundimg_flag == 10){
				 rootlayout.setBackgroundResource(R.drawable.purple2);
				 Drawable background = getResources().getDrawable(R.drawable.purplenavbar);
				 getActionBar().setBackgroundDrawable(background);
			 }
			 else if(AppConstants.activity_backgroundimg_flag == 11){
				 rootlayout.setBackgroundResource(R.drawable.purpleglitter2);
				 Drawable background = getResources().getDrawable(R.drawable.purpleglitternavbar);
				 getActionBar().setBackgroundDrawable(background);
			 }
			 else if(AppConstants.activity_backgroundimg_flag == 12){
				 rootlayout.setBackgroundResource(R.drawable.red2);
				 Drawable background = getResources().getDrawable(R.drawable.rednavbar);
				 getActionBar().setBackgroundDrawable(background);
			 }
			 else if(AppConstants.activity_backgroundimg_flag == 13){
				 rootlayout.setBackgroundResource(R.drawable.silver2);
				 Drawable background = getResources().getDrawable(R.drawable.silvernavbar);
				 getActionBar().setBackgroundDrawable(background);
			 }
			 else if(AppConstants.activity_backgroundimg_flag == 14){
				 rootlayout.setBackgroundResource(R.drawable.sky2);
				 Drawable background = getResources().getDrawable(R.drawable.skynavbar);
				 getActionBar().setBackgroundDrawable(background);
			 }
			 else if(AppConstants.activity_backgroundimg_flag == 15){
				 rootlayout.setBackgroundResource(R.drawable.white2);
				 Drawable background = getResources().getDrawable(R.drawable.whitenavbar);
				 getActionBar().setBackgroundDrawable(background);
			 }
			 else if(AppConstants.activity_backgroundimg_flag == 16){
				 rootlayout.setBackgroundResource(R.drawable.purplelights2);
				 Drawable background = getResources().getDrawable(R.drawable.purplelightsnavbar);
				 getActionBar().setBackgroundDrawable(background);
			 }
			 else if(AppConstants.activity_backgroundimg_flag == 17){
				 rootlayout.setBackgroundResource(R.drawable.wtgreen2);
				 Drawable background = getResources().getDrawable(R.drawable.wtgreennavbar);
				 getActionBar().setBackgroundDrawable(background);
			 }
			 else if(AppConstants.activity_backgroundimg_flag == 18){
				 rootlayout.setBackgroundResource(R.drawable.custom2);
				 Drawable background = getResources().getDrawable(R.drawable.customnavbar);
				 getActionBar().setBackgroundDrawable(background);
			 }
			 else if(AppConstants.activity_backgroundimg_flag == 19){
				 rootlayout.setBackgroundResource(R.drawable.carnation2);
				 Drawable background = getResources().getDrawable(R.drawable.carnationnavbar);
				 getActionBar().setBackgroundDrawable(background);
			 }
			 else if(AppConstants.activity_backgroundimg_flag == 20){
				 rootlayout.setBackgroundResource(R.drawable.hlgreen2);
				 Drawable background = getResources().getDrawable(R.drawable.hlgreennavbar);
				 getActionBar().setBackgroundDrawable(background);
			 }
			 else if(AppConstants.activity_backgroundimg_flag == 21){
				 rootlayout.setBackgroundResource(R.drawable.iwgreen2);
				 Drawable background = getResources().getDrawable(R.drawable.iwgreennavbar);
				 getActionBar().setBackgroundDrawable(background);
			 }
	}

	/**
	 * Returns a new list on each call. The labels are read from the user object already held
	 * locally; no fetch is made here, so they show whatever that object currently contains.
	 */
	private List<MainMenuItem> getMainMenuItems() {
		// Get the labels from parse
		List<MainMenuItem> menuItems = new ArrayList<MainMenuItem>();

		// One reference is reused for every entry. Each add stores the object just created, so
		// reassigning the variable afterwards does not touch entries already in the list.
		MainMenuItem mainMenuItem;

		// get tab menu from parse for user
		ParseUser currentUser = ParseUser.getCurrentUser();

		// A missing or non-string field gives null, and the concatenations below then turn a null
		// label into the text "+/- null".
		String navTitle = currentUser.getString("navTitle");
		String redsLabel = currentUser.getString("redsLabel");
		String directorsLabel = currentUser.getString("directorsLabel");
		String unitLabel = currentUser.getString("unitLabel");
		String eventsLabel = currentUser.getString("eventsLabel");
		String invitesLabel = currentUser.getString("invitesLabel");
		String promotionsLabel = currentUser.getString("promotionsLabel");
		String tbLabel = currentUser.getString("tbLabel");
		String ncLabel = currentUser.getString("ncLabel");
		String trainingLabel = currentUser.getString("trainingLabel");
		String starLabel = currentUser.getString("starLabel");
		String hotLabel = currentUser.getString("hotLabel");
		String locationsLabel = currentUser.getString("locationsLabel");
		String calendarLabel = currentUser.getString("calendarLabel");

		// Set title with value from parse
		setTitle(navTitle);

		// Add MESSAGE Section
		mainMenuItem = new MainMenuItem();
		// MESSAGE and the final RESOURCES entry use fixed English text. The other ten take their
		// text from the user's label fields, each prefixed with "+/- ".
		mainMenuItem.setName("+/- "+"Message");
		mainMenuItem.setActivityClass(EditMenuMessagesActivity.class);

		menuItems.add(mainMenuItem);

		// Add HOT Section
		mainMenuItem = new MainMenuItem();
		mainMenuItem.setName("+/- "+hotLabel);
		mainMenuItem.setActivityClass(EditMenuHotActivity.class);

		menuItems.add(mainMenuItem);

		// Add LOCATIONS Section
		mainMenuItem = new MainMenuItem();
		mainMenuItem.setName("+/- "+locationsLabel);
		mainMenuItem.setActivityClass(EditMenuLocationsActivity.class);

		menuItems.add(mainMenuItem);

		// Add EVENTS Section
		mainMenuItem = new MainMenuItem();
		mainMenuItem.setName("+/- "+eventsLabel);
		mainMenuItem.setActivityClass(EditMenuEventsActivity.class);

		menuItems.add(mainMenuItem);

		// Add INVITATIONS Section
		mainMenuItem = new MainMenuItem();
		mainMenuItem.setName("+/- "+invitesLabel);
		mainMenuItem.setActivityClass(EditMenuInviteActivity.class);

		menuItems.add(mainMenuItem);

		// Add PROMOTIONS Section
		mainMenuItem = new MainMenuItem();
		mainMenuItem.setName("+/- "+promotionsLabel);
		mainMenuItem.setActivityClass(EditMenuPromotionActivity.class);

		menuItems.add(mainMenuItem);

		// Add TEAM BUILDING Section
		mainMenuItem = new MainMenuItem();
		mainMenuItem.setName("+/- "+tbLabel);
		mainMenuItem.setActivityClass(EditMenuTeamBuildingActivity.class);

		menuItems.add(mainMenuItem);

		// Add NEW CONSULTANTS Section
		mainMenuItem = new MainMenuItem();
		mainMenuItem.setName("+/- "+ncLabel);
		mainMenuItem.setActivityClass(EditMenuNewConsultantsActivity.class);

		menuItems.add(mainMenuItem);

		// Add NEWSLETTER Section
		mainMenuItem = new MainMenuItem();
		// The NEWSLETTER row is labelled from the calendarLabel field, while its target is
		// EditMenuNewsletterActivity.
		mainMenuItem.setName("+/- "+calendarLabel);
		mainMenuItem.setActivityClass(EditMenuNewsletterActivity.class);

		menuItems.add(mainMenuItem);

		// Add FAVORITES Section
		mainMenuItem = new MainMenuItem();
		mainMenuItem.setName("+/- "+starLabel);
		mainMenuItem.setActivityClass(EditMenuFavoritesActivity.class);

		menuItems.add(mainMenuItem);

		// Add TRAINING VIDEOS Section
		mainMenuItem = new MainMenuItem();
		mainMenuItem.setName("+/- "+trainingLabel);
		mainMenuItem.setActivityClass(EditMenuTrainingVideosActivity.class);

		menuItems.add(mainMenuItem);
		
		// Add RESOURCES Section
		mainMenuItem = new MainMenuItem();
		mainMenuItem.setName("+/- "+"Resources");
		mainMenuItem.setActivityClass(EditMenuResourcesActivity.class);

		menuItems.add(mainMenuItem);

		// Twelve entries, always in this order; click positions depend on it.
		return menuItems;
	}

}
