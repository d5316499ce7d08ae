/*
 * Builds the app's home screen, a list of menu entries that each open another screen. On creation
 * it applies default preferences, registers the Parse model subclasses, and subscribes this
 * device's installation to a push channel named after the current user. It then builds the entries
 * from the signed-in Parse user's fields (label texts, "theme", "iconColor"). The theme also sets
 * this screen's background, the action bar and the static
 * AppConstants.activity_backgroundimg_flag. The current Parse user must exist before onCreate
 * runs, since it is dereferenced without a check.
 */
package com.galnotia.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnotia.android.adapter.CustomListAdapter;
import com.galnotia.android.domain.Catalogs;
import com.galnotia.android.domain.ContactUs;
import com.galnotia.android.domain.Events;
import com.galnotia.android.domain.Favorites;
import com.galnotia.android.domain.Hot;
import com.galnotia.android.domain.Invite;
import com.galnotia.android.domain.Message;
import com.galnotia.android.domain.NewConsultants;
import com.galnotia.android.domain.Newsletter;
import com.galnotia.android.domain.Promotions;
import com.galnotia.android.domain.Register;
import com.galnotia.android.domain.Resources;
import com.galnotia.android.domain.Special;
import com.galnotia.android.domain.Special1;
import com.galnotia.android.domain.Special2;
import com.galnotia.android.domain.Special3;
import com.galnotia.android.domain.TeamBuilding;
import com.galnotia.android.domain.TrainingVideos;
import com.galnotia.android.domain.WebSite;
import com.galnotia.android.library.R;
import com.galnotia.android.notepad.NoteList;
import com.galnotia.android.nsdl.LeadList;
import com.galnotia.android.util.AppConstants;
import com.galnotia.android.util.MainMenuItem;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

public class MainMenuActivity extends Activity {
	
	/**
	 * Backs the list adapter and is also indexed by the click listener, so a row position is
	 * always an index into this list. Reordering entries in getMainMenuItems moves both the
	 * display and the click target together.
	 */
	private List<MainMenuItem> mainMenuItems;
	
	/**
	 * Root view whose background the theme branch replaces. It must be assigned before
	 * getMainMenuItems runs, which dereferences it.
	 */
	private LinearLayout rootlayout;
	/**
	 * Steps run in a fixed order: layout first so findViewById can succeed, then preferences,
	 * Parse setup and push subscription, then the menu, which needs rootlayout already found.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede every findViewById call, which would otherwise return null.
		setContentView(R.layout.main_menu_activity_layout);
		
		rootlayout = (LinearLayout) findViewById(R.id.rootlayout);
		
		// With readAgain false, default values from the preferences XML are written only the first
		// time. Values the user has changed are left as they are.
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
		
		// Registers the Parse subclasses so queries for their Parse classes yield those typed
		// objects.
		registerParseObjects();
		
		// register for push notifications
		List<String> channels = new ArrayList<String>();
		// The channel list holds exactly one entry, the username, so pushes sent to that channel
		// reach every device signed in as this user. A null current user throws here.
		channels.add(ParseUser.getCurrentUser().getUsername());
		ParseInstallation installation = ParseInstallation.getCurrentInstallation();
		installation.put("GCMSenderId", getString(R.string.gcm_id));
		// Replaces the installation's "channels" field with the one-element list, dropping any
		// channel it held before.
		installation.put("channels", channels);
		// Saves asynchronously; onCreate does not wait for it, and its outcome is not checked
		// here.
		installation.saveInBackground();
		
		// Besides building the entries, this call applies the theme to rootlayout and the action
		// bar, so it must stay after rootlayout is assigned.
		mainMenuItems = getMainMenuItems();
		
		final ListView list = (ListView) findViewById(R.id.list);
		// The adapter gets the same list instance that the click listener indexes.
		list.setAdapter(new CustomListAdapter(this, mainMenuItems));
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// Because adapter and listener share mainMenuItems, position maps directly to the
				// tapped entry. Entries without an activity class do nothing on tap. Every entry
				// built below sets one.
				MainMenuItem mainMenuItem = mainMenuItems.get(position);
				if(mainMenuItem != null && mainMenuItem.getActivityClass() != null) {
					// Explicit intent with no extras; the target screen is chosen solely by the
					// entry's class.
					final Intent intent = new Intent(MainMenuActivity.this, mainMenuItem.getActivityClass());
					startActivity(intent);
				}
			}
		});
	}
	
	/**
	 * Registers 19 ParseObject subclasses, one call each. The call order does not matter.
	 */
	private void registerParseObjects() {
		ParseObject.registerSubclass(Catalogs.class);
		ParseObject.registerSubclass(Events.class);
		ParseObject.registerSubclass(Invite.class);
		ParseObject.registerSubclass(Message.class);
		ParseObject.registerSubclass(NewConsultants.class);
		ParseObject.registerSubclass(Newsletter.class);
		ParseObject.registerSubclass(Promotions.class);
		ParseObject.registerSubclass(Resources.class);
		ParseObject.registerSubclass(TeamBuilding.class);
		ParseObject.registerSubclass(TrainingVideos.class);
		ParseObject.registerSubclass(Register.class);
		ParseObject.registerSubclass(Hot.class);
		ParseObject.registerSubclass(WebSite.class);
		ParseObject.registerSubclass(Special.class);
		ParseObject.registerSubclass(Special1.class);
		ParseObject.registerSubclass(Special2.class);
		ParseObject.registerSubclass(Special3.class);
		ParseObject.registerSubclass(Favorites.class);
		ParseObject.registerSubclass(ContactUs.class);
	}
	
	/**
	 * Returning true makes the inflated options menu show.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	/**
	 * Only the settings item is handled here. It opens SettingsActivity with request code 1, and
	 * any other item goes to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_settings) {
			Intent intent = new Intent(this, SettingsActivity.class);
			startActivityForResult(intent, 1);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Reads label, theme and icon-color fields from the current Parse user. It styles the screen
	 * and returns 18 entries in display order. ParseObject.getString yields null for a missing
	 * key, and such nulls are passed on as names and title unchanged.
	 */
	private List<MainMenuItem> getMainMenuItems() {
		List<MainMenuItem> mainMenuItems = new ArrayList<MainMenuItem>();
				
		MainMenuItem item;
		
		ParseUser currentUser = ParseUser.getCurrentUser();
		
	    String navTitle = currentUser.getString("navTitle");
	    String nsdLabel = currentUser.getString("nsdLabel");
	    String starLabel = currentUser.getString("starLabel");
	    String hotLabel = currentUser.getString("hotLabel");
	    String locationsLabel = currentUser.getString("locationsLabel");
	    String eventsLabel = currentUser.getString("eventsLabel");
	    String invitesLabel = currentUser.getString("invitesLabel");
	    String promotionsLabel = currentUser.getString("promotionsLabel");
	    String tbLabel = currentUser.getString("tbLabel");
	    String ncLabel = currentUser.getString("ncLabel");
	    String calendarLabel = currentUser.getString("calendarLabel");
	    String trainingLabel = currentUser.getString("trainingLabel");
	    String resourcesLabel = currentUser.getString("resourcesLabel");
	    String redsLabel = currentUser.getString("redsLabel");
	    String directorsLabel = currentUser.getString("directorsLabel");
	    String unitLabel = currentUser.getString("unitLabel");
	    
	    // Selects one of 21 named themes. Each one sets a background image, a flag from 1 to 21
	    // and an action-bar drawable. Any other value, including null or a different letter case,
	    // falls to the default branch with flag 0. Example: "Sky" gives sky1, flag 14 and
	    // skynavbar.
	    String AppTheme = currentUser.getString("theme");
	    
        // The literal is the receiver of equals, so a null theme never throws and simply reaches
        // the else branch.
        if ("AWblue".equals(AppTheme)) {
    		rootlayout.setBackgroundResource(R.drawable.awblue1); 
    		// The flag is a static field, so it outlives this activity and holds whichever theme
    		// was applied last. Each theme needs its own number, so a new theme should take 22.
    		AppConstants.activity_backgroundimg_flag = 1;
    		Drawable d = getResources().getDrawable(R.drawable.awbluenavbar);
            // getActionBar returns null when the window theme has no action bar, so this activity
            // must use a theme that provides one.
            getActionBar().setBackgroundDrawable(d);
        } else if ("BlueLights".equals(AppTheme)){
    		rootlayout.setBackgroundResource(R.drawable.bluelights1);
    		AppConstants.activity_backgroundimg_flag = 2;
    		Drawable d = getResources().getDrawable(R.drawable.bluelightsnavbar);
            getActionBar().setBackgroundDrawable(d);
        } else if ("DC".equals(AppTheme)){
    		rootlayout.setBackgroundResource(R.drawable.dc1); 
    		AppConstants.activity_backgroundimg_flag = 3;
    		Drawable d = getResources().getDrawable(R.drawable.dcnavbar);
            getActionBar().setBackgroundDrawable(d);
        } else if ("GoldLights".equals(AppTheme)){
    		rootlayout.setBackgroundResource(R.drawable.goldlights1);        
    		AppConstants.activity_backgroundimg_flag = 4;
    		Drawable d = getResources().getDrawable(R.drawable.goldlightsnavbar);
            getActionBar().setBackgroundDrawable(d);
        } else if ("MIA".equals(AppTheme)){
    		rootlayout.setBackgroundResource(R.drawable.mia1);        
    		AppConstants.activity_backgroundimg_flag = 5;
    		Drawable d = getResources().getDrawable(R.drawable.mianavbar);
            getActionBar().setBackgroundDrawable(d);
        } else if ("NY".equals(AppTheme)){
    		rootlayout.setBackgroundResource(R.drawable.ny1);   
    		AppConstants.activity_backgroundimg_flag = 6;
    		Drawable d = getResources().getDrawable(R.drawable.nynavbar);
            getActionBar().setBackgroundDrawable(d);
        } else if ("PinkHearts".equals(AppTheme)){
    		rootlayout.setBackgroundResource(R.drawable.pinkhearts1);  
    		AppConstants.activity_backgroundimg_flag = 7;
    		Drawable d = getResources().getDrawable(R.drawable.pinkheartsnavbar);
            getActionBar().setBackgroundDrawable(d);
        } else if ("AquaLights".equals(AppTheme)){
    		rootlayout.setBackgroundResource(R.drawable.aqualights1);
    		AppConstants.activity_backgroundimg_flag = 8;
    		Drawable d = getResources().getDrawable(R.drawable.aqualightsnavbar);
            getActionBar().setBackgroundDrawable(d);
        } else if ("Platinum".equals(AppTheme)){
    		rootlayout.setBackgroundResource(R.drawable.platinum1);    
    		AppConstants.activity_backgroundimg_flag = 9;
    		Drawable d = getResources().getDrawable(R.drawable.platinumnavbar);
            getActionBar().setBackgroundDrawable(d);
        } else if ("Purple".equals(AppTheme)){
    		rootlayout.setBackgroundResource(R.drawable.purple1); 
    		AppConstants.activity_backgroundimg_flag = 10;
    		Drawable d = getResources().getDrawable(R.drawable.purplenavbar);
            getActionBar().setBackgroundDrawable(d);
        } else if ("PurpleGlitter".equals(AppTheme)){
    		rootlayout.setBackgroundResource(R.drawable.purpleglitter1);      
    		AppConstants.activity_backgroundimg_flag = 11;
    		Drawable d = getResources().getDrawable(R.drawable.purpleglitternavbar);
            getActionBar().setBackgroundDrawable(d);
        } else if ("Red".equals(AppTheme)){
    		rootlayout.setBackgroundResource(R.drawable.red1);                                                 
    		AppConstants.activity_backgroundimg_flag = 12;
    		Drawable d = getResources().getDrawable(R.drawable.rednavbar);
            getActionBar().setBackgroundDrawable(d);
        } else if ("Silver".equals(AppTheme)){
    		rootlayout.setBackgroundResource(R.drawable.silver1);  
    		AppConstants.activity_backgroundimg_flag = 13;
    		Drawable d = getResources().getDrawable(R.drawable.silvernavbar);
            getActionBar().setBackgroundDrawable(d);
        } else if ("Sky".equals(AppTheme)){
    		rootlayout.setBackgroundResource(R.drawable.sky1);   
    		AppConstants.activity_backgroundimg_flag = 14;
    		Drawable d = getResources().getDrawable(R.drawable.skynavbar);
            getActionBar().setBackgroundDrawable(d);
        } else if ("White".equals(AppTheme)){
    		rootlayout.setBackgroundResource(R.drawable.white1);       
    		AppConstants.activity_backgroundimg_flag = 15;
    		Drawable d = getResources().getDrawable(R.drawable.whitenavbar);
            getActionBar().setBackgroundDrawable(d);
        } else if ("PurpleLights".equals(AppTheme)){
    		rootlayout.setBackgroundResource(R.drawable.purplelights1);
    		AppConstants.activity_backgroundimg_flag = 16;
    		Drawable d = getResources().getDrawable(R.drawable.purplelightsnavbar);
            getActionBar().setBackgroundDrawable(d);
        } else if ("WTgreen".equals(AppTheme)) {
        	rootlayout.setBackgroundResource(R.drawable.wtgreen1);
        	AppConstants.activity_backgroundimg_flag = 17;
        	Drawable d = getResources().getDrawable(R.drawable.wtgreennavbar);
        	getActionBar().setBackgroundDrawable(d);
        } else if ("Custom".equals(AppTheme)) {
        	rootlayout.setBackgroundResource(R.drawable.custom1);
        	AppConstants.activity_backgroundimg_flag = 18;
        	Drawable d = getResources().getDrawable(R.drawable.customnavbar);
        	getActionBar().setBackgroundDrawable(d);
        } else if ("Carnation".equals(AppTheme)) {
        	rootlayout.setBackgroundResource(R.drawable.carnation1);
        	AppConstants.activity_backgroundimg_flag = 19;
        	Drawable d = getResources().getDrawable(R.drawable.carnationnavbar);
        	getActionBar().setBackgroundDrawable(d);
        } else if ("HLgreen".equals(AppTheme)) {
        	rootlayout.setBackgroundResource(R.drawable.hlgreen1);
        	AppConstants.activity_backgroundimg_flag = 20;
        	Drawable d = getResources().getDrawable(R.drawable.hlgreennavbar);
        	getActionBar().setBackgroundDrawable(d);
        } else if ("IWgreen".equals(AppTheme)) {
        	rootlayout.setBackgroundResource(R.drawable.iwgreen1);
     	    AppConstants.activity_backgroundimg_flag = 21;
     	    Drawable d = getResources().getDrawable(R.drawable.iwgreennavbar);
     	    getActionBar().setBackgroundDrawable(d);
        } else {
    		rootlayout.setBackgroundResource(R.drawable.background1);   
    		AppConstants.activity_backgroundimg_flag = 0;
    		Drawable d = getResources().getDrawable(R.drawable.backgroundnavbar);
            getActionBar().setBackgroundDrawable(d);
        }  
	    
	    // Sets the activity title to the user's navTitle, which is null if that field is missing.
	    setTitle(navTitle);
	    
		// "Black" and "Orange" select the matching icon variants. Any other value, including null,
		// selects the plain icon. Every entry below repeats this three-way choice.
		String iconColor = currentUser.getString("iconColor");
	    
	    // First entry: named by nsdLabel and opens MessageActivity.
	    item = new MainMenuItem();
	    item.setName(nsdLabel);
	    if ("Black".equals(iconColor)) {
	    	item.setIcon(R.drawable.message_black);
	    } else if ("Orange".equals(iconColor)) {
	    	item.setIcon(R.drawable.message_orange);
	    } else {
	    	item.setIcon(R.drawable.message);
	    }
			
		item.setActivityClass(MessageActivity.class);
		mainMenuItems.add(item);	
		
		// Entries are appended in display order, and each new MainMenuItem is assigned to the same
		// local before being added.
		item = new MainMenuItem();
		item.setName(hotLabel);
		if ("Black".equals(iconColor)) {
	    	item.setIcon(R.drawable.video_of_the_week_black);
	    } else if ("Orange".equals(iconColor)) {
	    	item.setIcon(R.drawable.video_of_the_week_orange);
	    } else {
	    	item.setIcon(R.drawable.video_of_the_week);
	    }
		item.setActivityClass(VideoOfTheWeekActivity.class);
		mainMenuItems.add(item);			

		item = new MainMenuItem();
		item.setName(locationsLabel);
		if ("Black".equals(iconColor)) {
	    	item.setIcon(R.drawable.mk_catalogs_black);
	    } else if ("Orange".equals(iconColor)) {
	    	item.setIcon(R.drawable.mk_catalogs_orange);
	    } else {
	    	item.setIcon(R.drawable.mk_catalogs);
	    }
		item.setActivityClass(MKCatalogsActivity.class);
		mainMenuItems.add(item);
		
		item = new MainMenuItem();
		item.setName(eventsLabel);
		if ("Black".equals(iconColor)) {
	    	item.setIcon(R.drawable.events_black);
	    } else if ("Orange".equals(iconColor)) {
	    	item.setIcon(R.drawable.events_orange);
	    } else {
	    	item.setIcon(R.drawable.events);
	    }
		item.setActivityClass(EventsActivity.class);
		mainMenuItems.add(item);				

		item = new MainMenuItem();
		item.setName(invitesLabel);
		if ("Black".equals(iconColor)) {
	    	item.setIcon(R.drawable.send_an_invite_black);
	    } else if ("Orange".equals(iconColor)) {
	    	item.setIcon(R.drawable.send_an_invite_orange);
	    } else {
	    	item.setIcon(R.drawable.send_an_invite);
	    }
		item.setActivityClass(SendAnInviteActivity.class);
		mainMenuItems.add(item);

		item = new MainMenuItem();
		item.setName(promotionsLabel);
		if ("Black".equals(iconColor)) {
	    	item.setIcon(R.drawable.promotions_black);
	    } else if ("Orange".equals(iconColor)) {
	    	item.setIcon(R.drawable.promotions_orange);
	    } else {
	    	item.setIcon(R.drawable.promotions);
	    }
		item.setActivityClass(PromotionsActivity.class);
		mainMenuItems.add(item);

		item = new MainMenuItem();
		item.setName(tbLabel);
		if ("Black".equals(iconColor)) {
	    	item.setIcon(R.drawable.team_building_black);
	    } else if ("Orange".equals(iconColor)) {
	    	item.setIcon(R.drawable.team_building_orange);
	    } else {
	    	item.setIcon(R.drawable.team_building);
	    }
		item.setActivityClass(TeamBuildingActivity.class);
		mainMenuItems.add(item);
		
		item = new MainMenuItem();
		item.setName(ncLabel);
		if ("Black".equals(iconColor)) {
	    	item.setIcon(R.drawable.new_consultant_black);
	    } else if ("Orange".equals(iconColor)) {
	    	item.setIcon(R.drawable.new_consultant_orange);
	    } else {
	    	item.setIcon(R.drawable.new_consultant);
	    }
		item.setActivityClass(NewConsultantActivity.class);
		mainMenuItems.add(item);		

		item = new MainMenuItem();
		item.setName(calendarLabel);
		if ("Black".equals(iconColor)) {
	    	item.setIcon(R.drawable.calendar_and_newsletter_black);
	    } else if ("Orange".equals(iconColor)) {
	    	item.setIcon(R.drawable.calendar_and_newsletter_orange);
	    } else {
	    	item.setIcon(R.drawable.calendar_and_newsletter);
	    }
		item.setActivityClass(CalendarAndNewsletterActivity.class);
		mainMenuItems.add(item);	
		
		// Named by starLabel, uses the "special" icon set, and opens FavoritesActivity.
		item = new MainMenuItem();
		item.setName(starLabel);
		if ("Black".equals(iconColor)) {
	    	item.setIcon(R.drawable.special_black);
	    } else if ("Orange".equals(iconColor)) {
	    	item.setIcon(R.drawable.special_orange);
	    } else {
	    	item.setIcon(R.drawable.special);
	    }
		item.setActivityClass(FavoritesActivity.class);
		mainMenuItems.add(item);	
		
		item = new MainMenuItem();
		item.setName(trainingLabel);
		if ("Black".equals(iconColor)) {
	    	item.setIcon(R.drawable.training_videos_black);
	    } else if ("Orange".equals(iconColor)) {
	    	item.setIcon(R.drawable.training_videos_orange);
	    } else {
	    	item.setIcon(R.drawable.training_videos);
	    }
		item.setActivityClass(TrainingVideosActivity.class);
		mainMenuItems.add(item);				
		
		item = new MainMenuItem();
		item.setName(resourcesLabel);
		if ("Black".equals(iconColor)) {
	    	item.setIcon(R.drawable.resources_black);
	    } else if ("Orange".equals(iconColor)) {
	    	item.setIcon(R.drawable.resources_orange);
	    } else {
	    	item.setIcon(R.drawable.resources);
	    }
		item.setActivityClass(ResourcesActivity.class);
		mainMenuItems.add(item);
		
		// From here on, names come from string resources instead of user fields, so they do not
		// vary by user.
		item = new MainMenuItem();
		item.setName(getResources().getString(R.string.contact_us));
		if ("Black".equals(iconColor)) {
	    	item.setIcon(R.drawable.phone_black);
	    } else if ("Orange".equals(iconColor)) {
	    	item.setIcon(R.drawable.phone_orange);
	    } else {
	    	item.setIcon(R.drawable.phone);
	    }
		item.setActivityClass(ContactUsActivity.class);
		mainMenuItems.add(item);
		
		item = new MainMenuItem();
		item.setName(getResources().getString(R.string.web_and_social_media));
		if ("Black".equals(iconColor)) {
	    	item.setIcon(R.drawable.web_and_social_media_black);
	    } else if ("Orange".equals(iconColor)) {
	    	item.setIcon(R.drawable.web_and_social_media_orange);
	    } else {
	    	item.setIcon(R.drawable.web_and_social_media);
	    }
		item.setActivityClass(WebAndSocialMediaActivity.class);
		mainMenuItems.add(item);
		
		// The leads and notes entries open LeadList and NoteList, which live in other packages.
		item = new MainMenuItem();
		item.setName(getResources().getString(R.string.my_leads));
		if ("Black".equals(iconColor)) {
	    	item.setIcon(R.drawable.leads_black);
	    } else if ("Orange".equals(iconColor)) {
	    	item.setIcon(R.drawable.leads_orange);
	    } else {
	    	item.setIcon(R.drawable.leads);
	    }
		item.setActivityClass(LeadList.class);
		mainMenuItems.add(item);
		
		item = new MainMenuItem();
		item.setName(getResources().getString(R.string.my_notes));
		if ("Black".equals(iconColor)) {
	    	item.setIcon(R.drawable.notes_black);
	    } else if ("Orange".equals(iconColor)) {
	    	item.setIcon(R.drawable.notes_orange);
	    } else {
	    	item.setIcon(R.drawable.notes);
	    }
		item.setActivityClass(NoteList.class);
		mainMenuItems.add(item);

		// Named from the "special" string resource and opens SpecialActivity, unlike the starLabel
		// entry above.
		item = new MainMenuItem();
		item.setName(getResources().getString(R.string.special));
		if ("Black".equals(iconColor)) {
	    	item.setIcon(R.drawable.lock_black);
	    } else if ("Orange".equals(iconColor)) {
	    	item.setIcon(R.drawable.lock_orange);
	    } else {
	    	item.setIcon(R.drawable.lock);
	    }
		item.setActivityClass(SpecialActivity.class);
		mainMenuItems.add(item);
		
		// No setName call here: this last entry carries only an icon and its target,
		// GearpasswordActivity.
		item = new MainMenuItem();
		if ("Black".equals(iconColor)) {
	    	item.setIcon(R.drawable.gears_black);
	    } else if ("Orange".equals(iconColor)) {
	    	item.setIcon(R.drawable.gears_orange);
	    } else {
	    	item.setIcon(R.drawable.gears);
	    }
		item.setActivityClass(GearpasswordActivity.class);
		mainMenuItems.add(item);
					
		// Holds 18 entries. Their index order is what the click listener relies on.
		return mainMenuItems;
	}
	
	
}
