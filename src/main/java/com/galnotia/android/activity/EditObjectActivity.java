/*
 * Loads one stored content item into a fixed list of edit rows and writes the changes back to
 * Parse. onCreate uses the "type" extra to pick the item from a shared AppConstants field and to
 * set the row count. The inner adapter builds each row once and stores its image view and text
 * fields in this activity's fields. The image dialog sets choosedImg, either at once by rotating
 * or later through onActivityResult. SaveClicked reads those fields, so the rows must already be
 * built. It copies the text into the item, uploads any new image, then calls saveObject, which
 * closes the screen on success.
 */
package com.galnotia.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.galnotia.android.domain.ContentItem;
import com.galnotia.android.library.R;
import com.galnotia.android.util.AppConstants;
import com.galnotia.android.util.BitmapUtils;
import com.galnotia.android.util.Utility;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseImageView;
import com.parse.SaveCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Edits one existing item: its image, title and, when three rows are shown, its link. The item is
 * the AppConstants.edit*Object named by the "type" extra, set by the EditMenu*Activity that opened
 * this screen.
 */
public class EditObjectActivity extends SubMenuActivity {

	private LinearLayout rootlayout;
	private ListView listview;
	/** Number of list rows: 2 (image, title) for "message", else 3 with the link row. */
	private int object_count = 3;
	/**
	 * The AppConstants object itself, not a copy, so values put on it are also seen through that
	 * shared field, even when the save later fails.
	 */
	private ContentItem editObject;
	/** A newly chosen or rotated image; null while the item keeps its current one. */
	private Bitmap choosedImg;
	private ProgressDialog progressDialog = null;
	/**
	 * These are set by the adapter as it builds each row and are null before then;
	 * object_youtubelink_txt stays null when only two rows are shown.
	 */
	private ParseImageView object_imgview;
	private EditText object_title_txt, object_youtubelink_txt;
	/**
	 * Request codes that let onActivityResult tell a camera result from a gallery pick; the two
	 * only need to differ.
	 */
	private final int REQUEST_CAMERA = 99;
	private final int SELECT_FILE = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_object_activity);
		getActionBar().hide();

		// Only "message" lowers the row count, so messages are the one type with no link row.
		String type = getIntent().getStringExtra("type");
		if (type.equals("message")) {
			object_count = 2;
			editObject = AppConstants.editMessageObject;
		} else if (type.equals("hot")) {
			editObject = AppConstants.editHotObject;
		} else if (type.equals("locations")) {
			editObject = AppConstants.editLocationsObject;
		} else if (type.equals("promotion")) {
			editObject = AppConstants.editPromotionObject;
		} else if (type.equals("invite")) {
			editObject = AppConstants.editInviteObject;
		} else if (type.equals("event")) {
			editObject = AppConstants.editEventObject;
		} else if (type.equals("teambuilding")) {
			editObject = AppConstants.editTeamBuildingObject;
		} else if (type.equals("newconsultants")) {
			editObject = AppConstants.editNewConsultantsObject;
		} else if (type.equals("newsletter")) {
			editObject = AppConstants.editNewsletterObject;
		} else if (type.equals("favorites")) {
			editObject = AppConstants.editFavoritesObject;
		} else if (type.equals("trainingvideos")) {
			editObject = AppConstants.editTrainingVideosObject;
		} else if (type.equals("resources")) {
			editObject = AppConstants.editResourcesObject;
		}

		rootlayout = (LinearLayout) findViewById(R.id.rootlayout);
		listview = (ListView) findViewById(R.id.listview);

		super.ActivitysetBackgroundImage(rootlayout);

		// The adapter reads object_count and editObject, so both must be set above before it is
		// attached.
		listview.setAdapter(new EditObjectListAdapter());

		this.setTitle(getResources().getString(R.string.add_remove));
	}

	/**
	 * Leaves editObject untouched, because the typed text is copied into it only in SaveClicked.
	 */
	public void CancelClicked(View v) {
		finish();
	}

	/**
	 * Does nothing when the title is empty. A newly chosen image is uploaded first and the item is
	 * saved only after that upload succeeds.
	 */
	public void SaveClicked(View v) {
		// An empty title returns before the progress dialog is shown, so nothing needs dismissing;
		// a title of only spaces still passes this check.
		if (object_title_txt.getText().toString().equals("")) {
			return;
		}

		progressDialog = ProgressDialog.show(EditObjectActivity.this, null, "Save...");

		editObject.put("name", object_title_txt.getText().toString());
		if (object_count == 3) {
			String link = object_youtubelink_txt.getText().toString();
			if (link.contains("http://") || link.contains("https://")) {
				editObject.put("prepTime", link);
			} else {
				editObject.put("prepTime", "");
			}
		}

		// With no new image the item keeps its stored "image" field and is saved at once.
		if (choosedImg == null) {
			saveObject();
			return;
		}

		// The bitmap goes through AppConstants.getResizedBitmap with 1080 and is then encoded as
		// JPEG at quality 80.
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		Bitmap scaledBitmap = AppConstants.getResizedBitmap(choosedImg, 1080);
		scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
		// Final so the callback can attach this same uploaded file to the item.
		final ParseFile file = new ParseFile("picture.jpg", stream.toByteArray());

		file.saveInBackground(new SaveCallback() {

			@Override
			public void done(ParseException e) {
				if (e == null) {
					editObject.put("image", file);
					saveObject();
				} else {
					// After a failed upload the item is not saved, but the name and link put on it
					// above remain on the object.
					progressDialog.dismiss();
					Toast.makeText(EditObjectActivity.this,
							"Failed, please try again.", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Dismisses the dialog opened in SaveClicked however the save ends. Only success closes the
	 * screen, so after a failure the user's edits stay on screen for another try.
	 */
	private void saveObject() {
		editObject.saveInBackground(new SaveCallback() {

			@Override
			public void done(ParseException e) {
				progressDialog.dismiss();
				if (e == null) {
					finish();
				} else {
					Toast.makeText(EditObjectActivity.this,
							"Failed, please try again.", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * One view type per row. Each row is built and filled from the item once; the list hands it
	 * back as convertView afterwards, so the user's edits are not overwritten.
	 */
	private class EditObjectListAdapter extends BaseAdapter {

		/**
		 * Taken from the activity and used to build each row the first time it is shown.
		 */
		private LayoutInflater mInflater = (LayoutInflater) EditObjectActivity.this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		@Override
		public int getCount() {
			return object_count;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Each position has its own view type, so any convertView handed back for a position is
		 * the row built for that same position and can be returned unchanged.
		 */
		@Override
		public int getViewTypeCount() {
			return object_count;
		}

		@Override
		public int getItemViewType(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView != null) {
				return convertView;
			}

			View vi = null;
			switch (position) {
			case 0:
				vi = mInflater.inflate(R.layout.item_addobject_image_row_layout, null);
				// Kept so the dialog and onActivityResult can put a new image into this view.
				object_imgview = (ParseImageView) vi.findViewById(R.id.imgview_object);
				// keep the layout's picture shown while the item's image loads
				object_imgview.setPlaceholder(object_imgview.getDrawable());
				object_imgview.setParseFile(editObject.getImage());
				// Fetches and shows the stored image in the background, with no callback.
				object_imgview.loadInBackground();
				object_imgview.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						selectImage();
					}
				});
				break;

			case 1:
				vi = mInflater.inflate(R.layout.item_addobject_title_row_layout, null);
				// SaveClicked reads the title from this field.
				object_title_txt = (EditText) vi.findViewById(R.id.title_object);
				object_title_txt.setText(editObject.getName());
				break;

			case 2:
				vi = mInflater.inflate(R.layout.item_addobject_videolink_row_layout, null);
				object_youtubelink_txt = (EditText) vi.findViewById(R.id.youtubelink_object);
				// The link lives in the prepTime field; SaveClicked writes it back there.
				object_youtubelink_txt.setText(editObject.getPrepTime());
				break;
			}
			return vi;
		}
	}

	/**
	 * Each choice is matched by comparing its label, so the labels in this array and the checks
	 * below must stay in step.
	 */
	private void selectImage() {
		final CharSequence[] items = { "Take Photo", "Choose from Library",
				"Rotate Right", "Rotate Left", "Cancel" };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Add Photo!");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				// Checked for every choice, but only the camera and gallery choices depend on it;
				// when it is false they do nothing here.
				boolean result = Utility.checkPermission(EditObjectActivity.this);

				if (items[item].equals("Take Photo")) {
					if (result)
						startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
								REQUEST_CAMERA);

				} else if (items[item].equals("Choose from Library")) {
					if (result) {
						Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
						intent.setType("image/*");
						startActivityForResult(Intent.createChooser(intent, "Select File"),
								SELECT_FILE);
					}

				} else if (items[item].equals("Rotate Right")) {
					// rotates what is shown: the item's current image or the one chosen since
					Bitmap bitmap = ((BitmapDrawable) object_imgview.getDrawable()).getBitmap();
					// The rotated copy becomes choosedImg, so SaveClicked uploads it even when no
					// new picture was taken. Rotating again builds on the last result, because
					// each rotation reads back the drawable now shown.
					choosedImg = BitmapUtils.rotateBitmap(bitmap, 90);
					object_imgview.setImageBitmap(choosedImg);

				} else if (items[item].equals("Rotate Left")) {
					Bitmap bitmap = ((BitmapDrawable) object_imgview.getDrawable()).getBitmap();
					choosedImg = BitmapUtils.rotateBitmap(bitmap, -90);
					object_imgview.setImageBitmap(choosedImg);

				} else if (items[item].equals("Cancel")) {
					dialog.dismiss();
				}
			}
		});
		builder.show();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled pick, or one that returns no Intent, changes nothing, so choosedImg keeps
		// its earlier value.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		Bitmap bm = null;
		if (requestCode == SELECT_FILE) {
			try {
				// Reads the full-size image behind the returned content Uri; on an IOException bm
				// stays null and the image on screen is kept.
				bm = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (requestCode == REQUEST_CAMERA) {
			// the camera returns only a small bitmap in the "data" extra
			bm = (Bitmap) data.getExtras().get("data");
		}
		// Only a decoded image replaces the one shown and marks the item for an image upload.
		if (bm != null) {
			choosedImg = bm;
			object_imgview.setImageBitmap(bm);
		}
	}

	@Override
	protected void onDestroy() {
		// A save still running must not leave its dialog on a screen that is gone; the
		// callback's dismiss then does nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

}
