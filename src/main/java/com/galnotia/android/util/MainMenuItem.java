package com.galnotia.android.util;

/**
 * One row of a menu list: its label, its icon's drawable id and the activity a tap opens.
 */
public class MainMenuItem {

	private String name;
	/**
	 * A drawable resource id, not a Drawable.
	 */
	private int icon;
	/**
	 * The activity a tap starts; nothing here checks that it is one.
	 */
	private Class<?> activityClass;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public Class<?> getActivityClass() {
		return activityClass;
	}

	public void setActivityClass(Class<?> activityClass) {
		this.activityClass = activityClass;
	}
}
