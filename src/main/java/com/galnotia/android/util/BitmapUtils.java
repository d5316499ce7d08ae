package com.galnotia.android.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtils {

	/**
	 * Returns a new bitmap holding the given one turned by degrees (positive is clockwise).
	 */
	public static Bitmap rotateBitmap(Bitmap source, int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// Filtered scaling. A 90 or 270 degree turn swaps the size, e.g. 40x20 becomes 20x40.
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				source.getHeight(), matrix, true);
	}
}
