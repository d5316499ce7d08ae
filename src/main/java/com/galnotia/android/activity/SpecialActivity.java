/*
 * Presents three password-locked sections as a list: getMainMenuItems builds the rows from fields
 * on the current Parse user, CustomListAdapter shows them, and tapping a row opens a dialog asking
 * for that section's password. A matching entry starts the row's activity, Special1Activity,
 * Special2Activity or Special3Activity; a mismatch shows a toast. The row position ties the menu
 * list to the password switch, so both must keep the same order. Background and action bar images
 * come from AppConstants.activity_backgroundimg_flag, and the options menu leads to
 * SettingsActivity.
 */
package com.galnotia.android.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.galnotia.android.adapter.CustomListAdapter;
import com.galnotia.android.library.R;
import com.galnotia.android.util.AppConstants;
import com.galnotia.android.util.MainMenuItem;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

public class SpecialActivity extends Activity {

	/**
	 * Set to this in onCreate so the nested click listeners can build the dialog and the toast
	 * with the activity as their context.
	 */
	private Context context;
	
	/**
	 * Built once in onCreate; the password switch and the launch lookup both index it by the
	 * tapped row position, so its order must match that switch.
	 */
	private List<MainMenuItem> mainMenuItems;
	
	private LinearLayout  rootlayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.special_activity_layout);

		context = this;
		
		ListView lv = (ListView)findViewById(R.id.special_list);
		// getMainMenuItems also sets the screen title from the user's navTitle as a side effect.
		mainMenuItems = getMainMenuItems();
		// Captured by the row listener; each tap reads that section's password from this user
		// object.
		ParseUser current_user = ParseUser.getCurrentUser();
		lv.setAdapter(new CustomListAdapter(this,mainMenuItems));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
				// Each protected section has its own password stored on the user
				String special_pwd="";
				// Row 0 uses redsPW, row 1 directorsPW and row 2 unitPW, matching the item order
				// in getMainMenuItems. For example, tapping the second row (position 1) checks the
				// entry against directorsPW and on a match opens Special2Activity. Any other
				// position keeps the initial value.
				switch(position)
				{
				case 0:
					special_pwd = current_user.getString("redsPW");
					break;
				case 1:
					special_pwd=current_user.getString("directorsPW");
					break;
				case 2:
					special_pwd=current_user.getString("unitPW");
					break;
				}
				
				// A new dialog is built on every tap and is not kept in a field, so each one lives
				// only until it is dismissed.
				final Dialog dialog = new Dialog(context);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.dialog_special_pwd);
				
				final EditText pwd_edittxt = (EditText)dialog.findViewById(R.id.emailtxt);
				// Copied into a final local because special_pwd is reassigned in the switch, and
				// the anonymous listener below can only capture a variable that does not change.
				final String finalSpecial_pwd = special_pwd;
				
				Button sendbtn = (Button)dialog.findViewById(R.id.sendbtn);
				sendbtn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// The dialog closes before the check, so after a wrong entry the user
							// is back on the list with only the toast and must tap the row again
							// to retry.
							dialog.dismiss();
							// Exact, case-sensitive comparison of the typed text; if the stored
							// password is null, equals returns false, so no entry can open that
							// section.
							if(pwd_edittxt.getText().toString().equals(finalSpecial_pwd))
							{
							// position is the row tapped when the dialog was opened; it is final
							// in the listener signature so this inner listener can read it.
							MainMenuItem item = mainMenuItems.get(position);
							// With a correct password, a row that has no target class does
							// nothing.
							if (item != null
									&& item.getActivityClass() != null) {
								Intent intent = new Intent(SpecialActivity.this,
										item.getActivityClass());
								startActivity(intent);
							}
							}
							else
							{
								Toast.makeText(context, "Password is incorrect, Please try again.", Toast.LENGTH_SHORT).show();
							}
							
						}
				});
				
				Button cancelbtn = (Button)dialog.findViewById(R.id.cancelbtn);
				cancelbtn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
						}
				});
				
				dialog.show();
			}
		});

		// Unlike the sub-menu screens, which pass the root layout to their superclass, this
		// activity extends Activity and applies the theme itself. Each flag value from 0 to 21
		// picks a full-screen background and a matching action bar drawable; for example, flag 3
		// puts dc2 behind the content and dcnavbar on the bar. Any other value leaves both as the
		// layout and the theme define them.
		rootlayout = (LinearLayout)findViewById(R.id.rootlayout);
		if(AppConstants.activity_backgroundimg_flag==0)
		{
			// Flag 0 pairs background2 with backgroundnavbar; the branches below follow the same
			// pattern of a background image plus a navbar image.
			rootlayout.setBackgroundResource(R.drawable.background2);
			Drawable navbarDrawable = getResources()
					.getDrawable(R.drawable.backgroundnavbar);
			getActionBar().setBackgroundDrawable(navbarDrawable);
		} 
		else if(AppConstants.activity_backgroundimg_flag==1)
		{
			rootlayout.setBackgroundResource(R.drawable.awblue2);
			Drawable navbarDrawable = getResources()
					.getDrawable(R.drawable.awbluenavbar);
			getActionBar().setBackgroundDrawable(navbarDrawable);
		}
		else if(AppConstants.activity_backgroundimg_flag==2)
		{
			rootlayout.setBackgroundResource(R.drawable.bluelights2);
			Drawable navbarDrawable = getResources()
					.getDrawable(R.drawable.bluelightsnavbar);
			getActionBar().setBackgroundDrawable(navbarDrawable);
		}
		else if(AppConstants.activity_backgroundimg_flag==3)
		{
			rootlayout.setBackgroundResource(R.drawable.dc2);
			Drawable navbarDrawable = getResources()
					.getDrawable(R.drawable.dcnavbar);
			getActionBar().setBackgroundDrawable(navbarDrawable);
		}
		else if(AppConstants.activity_backgroundimg_flag==4)
		{
			rootlayout.setBackgroundResource(R.drawable.goldlights2);
			Drawable navbarDrawable = getResources()
					.getDrawable(R.drawable.goldlightsnavbar);
			getActionBar().setBackgroundDrawable(navbarDrawable);
		}
		else if(AppConstants.activity_backgroundimg_flag==5)
		{
			rootlayout.setBackgroundResource(R.drawable.mia2);
			Drawable navbarDrawable = getResources()
					.getDrawable(R.drawable.mianavbar);
			getActionBar().setBackgroundDrawable(navbarDrawable);
		}
		else if(AppConstants.activity_backgroundimg_flag==6)
		{
			rootlayout.setBackgroundResource(R.drawable.ny2);
			Drawable navbarDrawable = getResources()
					.getDrawable(R.drawable.nynavbar);
			getActionBar().setBackgroundDrawable(navbarDrawable);
		}
		else if(AppConstants.activity_backgroundimg_flag==7)
		{
			rootlayout.setBackgroundResource(R.drawable.pinkhearts2);
			Drawable navbarDrawable = getResources()
					.getDrawable(R.drawable.pinkheartsnavbar);
			getActionBar().setBackgroundDrawable(navbarDrawable);
		}
		else if(AppConstants.activity_backgroundimg_flag==8)
		{
			rootlayout.setBackgroundResource(R.drawable.aqualights2);
			Drawable navbarDrawable = getResources()
					.getDrawable(R.drawable.aqualightsnavbar);
			getActionBar().setBackgroundDrawable(navbarDrawable);
		}
		else if(AppConstants.activity_backgroundimg_flag==9)
		{
			rootlayout.setBackgroundResource(R.drawable.platinum2);
			Drawable navbarDrawable = getResources()
					.getDrawable(R.drawable.platinumnavbar);
			getActionBar().setBackgroundDrawable(navbarDrawable);
		}
		else if(AppConstants.activity_backgroundimg_flag==10)
		{
			rootlayout.setBackgroundResource(R.drawable.purple2);
			Drawable navbarDrawable = getResources()
					.getDrawable(R.drawable.purplenavbar);
			getActionBar().setBackgroundDrawable(navbarDrawable);
		}
		else if(AppConstants.activity_backgroundimg_flag==11)
		{
			rootlayout.setBackgroundResource(R.drawable.purpleglitter2);
			Drawable navbarDrawable = getResources()
					.getDrawable(R.drawable.purpleglitternavbar);
			getActionBar().setBackgroundDrawable(navbarDrawable);
		}
		else if(AppConstants.activity_backgroundimg_flag==12)
		{
			rootlayout.setBackgroundResource(R.drawable.red2);
			Drawable navbarDrawable = getResources()
					.getDrawable(R.drawable.rednavbar);
			getActionBar().setBackgroundDrawable(navbarDrawable);
		}
		else if(AppConstants.activity_backgroundimg_flag==13)
		{
			rootlayout.setBackgroundResource(R.drawable.silver2);
			Drawable navbarDrawable = getResources()
					.getDrawable(R.drawable.silvernavbar);
			getActionBar().setBackgroundDrawable(navbarDrawable);
		}
		else if(AppConstants.activity_backgroundimg_flag==14)
		{
			rootlayout.setBackgroundResource(R.drawable.sky2);
			Drawable navbarDrawable = getResources()
					.getDrawable(R.drawable.skynavbar);
			getActionBar().setBackgroundDrawable(navbarDrawable);
		}
		else if(AppConstants.activity_backgroundimg_flag==15)
		{
			rootlayout.setBackgroundResource(R.drawable.white2);
			Drawable navbarDrawable = getResources()
					.getDrawable(R.drawable.whitenavbar);
			getActionBar().setBackgroundDrawable(navbarDrawable);
		}
		else if(AppConstants.activity_backgroundimg_flag==16)
		{
			rootlayout.setBackgroundResource(R.drawable.purplelights2);
			Drawable navbarDrawable = getResources()
					.getDrawable(R.drawable.purplelightsnavbar);
			getActionBar().setBackgroundDrawable(navbarDrawable);
		}
		else if(AppConstants.activity_backgroundimg_flag==17)
		{
			rootlayout.setBackgroundResource(R.drawable.wtgreen2);
			Drawable navbarDrawable = getResources()
					.getDrawable(R.drawable.wtgreennavbar);
			getActionBar().setBackgroundDrawable(navbarDrawable);
		}
		else if(AppConstants.activity_backgroundimg_flag==18)
		{
			// Flag 18 selects the custom pair of images.
			rootlayout.setBackgroundResource(R.drawable.custom2);
			Drawable navbarDrawable = getResources()
					.getDrawable(R.drawable.customnavbar);
			getActionBar().setBackgroundDrawable(navbarDrawable);
		}
		else if(AppConstants.activity_backgroundimg_flag==19)
		{
			rootlayout.setBackgroundResource(R.drawable.carnation2);
			Drawable navbarDrawable = getResources()
					.getDrawable(R.drawable.carnationnavbar);
			getActionBar().setBackgroundDrawable(navbarDrawable);
		}
		else if(AppConstants.activity_backgroundimg_flag==20)
		{
			rootlayout.setBackgroundResource(R.drawable.hlgreen2);
			Drawable navbarDrawable = getResources()
					.getDrawable(R.drawable.hlgreennavbar);
			getActionBar().setBackgroundDrawable(navbarDrawable);
		}
		else if(AppConstants.activity_backgroundimg_flag==21)
		{
			// Last branch. A new theme needs another else-if here with its own background and
			// navbar drawables; otherwise its flag falls through to the unchanged default.
			rootlayout.setBackgroundResource(R.drawable.iwgreen2);
			Drawable navbarDrawable = getResources()
					.getDrawable(R.drawable.iwgreennavbar);
			getActionBar().setBackgroundDrawable(navbarDrawable);
		}
	}

	/**
	 * Inflates the shared menu resource; returning true lets the menu be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		if (item.getItemId() == R.id.action_settings) {
			Intent i = new Intent(this, SettingsActivity.class);
			// Started with request code 1 instead of plain startActivity, so a result can come
			// back to this activity.
			startActivityForResult(i, 1);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Builds exactly three rows in fixed order, named from redsLabel, directorsLabel and
	 * unitLabel, which open Special1Activity, Special2Activity and Special3Activity; the password
	 * switch in onCreate relies on this order. It also sets the screen title from navTitle.
	 */
	private List<MainMenuItem> getMainMenuItems() {
		List<MainMenuItem> items = new ArrayList<MainMenuItem>();
		MainMenuItem item;
		
		ParseUser currentUser = ParseUser.getCurrentUser();
		String navTitle = currentUser.getString("navTitle");
		String redsLabel = currentUser.getString("redsLabel");
		String directorsLabel = currentUser.getString("directorsLabel");
		String unitLabel = currentUser.getString("unitLabel");
		setTitle(navTitle);
		// Read once and used for all three rows, so every lock icon has the same color.
		String iconColor = currentUser.getString("iconColor");
		
		item = new MainMenuItem();
		item.setName(redsLabel);
		
		// The constant comes first in the equals call, so a null iconColor falls through to the
		// default lock instead of throwing; only the exact strings Black and Orange pick the
		// colored variants.
		if("Black".equals(iconColor))
		{
			item.setIcon(R.drawable.lock_black);
		}
		else if("Orange".equals(iconColor))
		{
			item.setIcon(R.drawable.lock_orange);
		}
		else
		{
			item.setIcon(R.drawable.lock);
		}
		
		// Opened once the entry matches redsPW, the password for row 0.
		item.setActivityClass(Special1Activity.class);
		items.add(item);

		item = new MainMenuItem();
		item.setName(directorsLabel);
		
		if("Black".equals(iconColor))
		{
			item.setIcon(R.drawable.lock_black);
		}
		else if("Orange".equals(iconColor))
		{
			item.setIcon(R.drawable.lock_orange);
		}
		else
		{
			item.setIcon(R.drawable.lock);
		}
		
		// Opened once the entry matches directorsPW, the password for row 1.
		item.setActivityClass(Special2Activity.class);
		items.add(item);

		item = new MainMenuItem();
		item.setName(unitLabel);
		
		if("Black".equals(iconColor))
		{
			item.setIcon(R.drawable.lock_black);
		}
		else if("Orange".equals(iconColor))
		{
			item.setIcon(R.drawable.lock_orange);
		}
		else
		{
			item.setIcon(R.drawable.lock);
		}
		
		// Opened once the entry matches unitPW, the password for row 2.
		item.setActivityClass(Special3Activity.class);
		items.add(item);

		// A new list on each call; onCreate stores it in mainMenuItems and hands the same list to
		// CustomListAdapter, so the rows shown and the rows launched stay in step.
		return items;
	}
}
