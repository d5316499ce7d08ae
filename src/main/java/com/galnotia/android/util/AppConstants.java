/*
 * Holds static state shared across screens: one slot per domain type for the object being edited,
 * the user's theme number, and a bitmap scaling helper.
 */
package com.galnotia.android.util;

import android.graphics.Bitmap;

import com.galnotia.android.domain.Catalogs;
import com.galnotia.android.domain.Events;
import com.galnotia.android.domain.Favorites;
import com.galnotia.android.domain.Hot;
import com.galnotia.android.domain.Invite;
import com.galnotia.android.domain.Message;
import com.galnotia.android.domain.NewConsultants;
import com.galnotia.android.domain.Newsletter;
import com.galnotia.android.domain.Promotions;
import com.galnotia.android.domain.Resources;
import com.galnotia.android.domain.TeamBuilding;
import com.galnotia.android.domain.TrainingVideos;

public class AppConstants {

	/**
	 * Every edit slot starts null, and because the fields are static, a value set by one screen is
	 * seen by every other screen until it is replaced.
	 */
	public static Message editMessageObject = null;
	public static Hot editHotObject = null;
	public static Promotions editPromotionObject = null;
	public static Events editEventObject = null;
	public static NewConsultants editNewConsultantsObject = null;
	public static TeamBuilding editTeamBuildingObject = null;
	public static Invite editInviteObject = null;
	public static Newsletter editNewsletterObject = null;
	public static Favorites editFavoritesObject = null;
	public static Resources editResourcesObject = null;
	public static Catalogs editLocationsObject = null;
	public static TrainingVideos editTrainingVideosObject = null;
	
	/**
	 * The number of the user's theme, 0 to 21, set by MainMenuActivity from the user's "theme"
	 * field; the other screens pick their background and action bar by it. 0 is the default theme.
	 */
	public static Integer activity_backgroundimg_flag = 0;	

	/**
	 * Scales bm to newHeight and keeps its aspect ratio; for example, a 400x200 bitmap with
	 * newHeight 100 gives a scale of 0.5 and a 200x100 result.
	 */
	public static Bitmap getResizedBitmap(Bitmap bm, int newHeight) {

		int width = bm.getWidth();
		int height = bm.getHeight();
		// The float cast is needed because integer division would cut any shrinking scale, such as
		// 100/200, down to 0.
		float scaleHeight = ((float) newHeight) / height;

		// "RECREATE" THE NEW BITMAP
		Bitmap resizedBitmap = Bitmap.createScaledBitmap(bm, (int) (width * scaleHeight), newHeight, true);
		return resizedBitmap;
	}

}
