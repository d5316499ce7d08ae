/*
 * Shows a form for creating one record in a Parse class, then uploads it. The form is a list: an
 * image row, a title row and, except when the sender is "message", a link row. The image comes
 * from the camera or the gallery, can be rotated, and is kept in choosedImg. Save resizes and
 * compresses that image, uploads it as a ParseFile, then builds and saves the record inside the
 * upload callback and closes the screen on success. getView puts the row widgets into activity
 * fields that Save and selectImage read later, so those rows must have been drawn before either
 * runs.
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
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.galnotia.android.library.R;
import com.galnotia.android.util.AppConstants;
import com.galnotia.android.util.BitmapUtils;
import com.galnotia.android.util.IOUtils;
import com.galnotia.android.util.Utility;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseImageView;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AddObjectActivity extends SubMenuActivity {

	private LinearLayout rootlayout;
	private ListView listview;
	/**
	 * Number of form rows, also used as the view type count; 2 leaves out the link row and 3
	 * includes it.
	 */
	private int object_count = 3;
	private String sender_msg;
	/**
	 * Read once when the activity is built; its username is written into every record this screen
	 * saves.
	 */
	private ParseUser currentUser = ParseUser.getCurrentUser();
	/**
	 * Image that Save uploads; while it is null Save does nothing and the photo dialog offers no
	 * rotation.
	 */
	private Bitmap choosedImg;
	private ProgressDialog progressDialog = null;
	private ParseImageView object_imgview;
	private EditText object_title_txt, object_youtubelink_txt;
	private AddObjectListAdapter adapter;
	/**
	 * Request codes that onActivityResult matches to decide which result handler parses the
	 * returned Intent.
	 */
	private final int REQUEST_CAMERA = 99;
	private final int SELECT_FILE = 100;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_object_activity);
		getActionBar().hide();

		// The "sender" extra sets the row count here and the Parse class in SaveClicked; only
		// "message" gives 2 rows, and any value not listed keeps the default of 3.
		sender_msg = getIntent().getStringExtra("sender");
		if (sender_msg.equals("message")) {
			object_count = 2;
			sender_msg = "message";

		} else if (sender_msg.equals("hot")) {
			object_count = 3;
			sender_msg = "hot";

		} else if (sender_msg.equals("locations")) {
			object_count = 3;
			sender_msg = "locations";

		} else if (sender_msg.equals("promotion")) {
			object_count = 3;
			sender_msg = "promotion";

		} else if (sender_msg.equals("invite")) {
			object_count = 3;
			sender_msg = "invite";

		} else if (sender_msg.equals("event")) {
			object_count = 3;
			sender_msg = "event";

		} else if (sender_msg.equals("teambuilding")) {
			object_count = 3;
			sender_msg = "teambuilding";

		} else if (sender_msg.equals("newconsultants")) {
			object_count = 3;
			sender_msg = "newconsultants";

		} else if (sender_msg.equals("newsletter")) {
			object_count = 3;
			sender_msg = "newsletter";

		} else if (sender_msg.equals("favorites")) {
			object_count = 3;
			sender_msg = "favorites";

		} else if (sender_msg.equals("trainingvideos")) {
			object_count = 3;
			sender_msg = "trainingvideos";

		} else if (sender_msg.equals("resources")) {
			object_count = 3;
			sender_msg = "resources";
		}



		rootlayout = (LinearLayout) findViewById(R.id.rootlayout);
		listview = (ListView) findViewById(R.id.listview);

		super.ActivitysetBackgroundImage(rootlayout);

		// getCount reads object_count, so the row count must be settled before the adapter is
		// attached.
		adapter = new AddObjectListAdapter();
		listview.setAdapter(adapter);

		this.setTitle(getResources().getString(R.string.add_remove));

	}

	public void CancelClicked(View v) {
		finish();
	}

	public void SaveClicked(View v) {
		// Without an image or a title, Save returns silently and shows no message.
		if (choosedImg == null) {
			return;
		}

		if (object_title_txt.getText().toString().equals("")) {
			return;
		}

		// The dialog stays up until one of the save callbacks or onDestroy dismisses it.
		progressDialog = ProgressDialog.show(AddObjectActivity.this, null, "Add...");

		// Any sender not matched below, including an unknown one, falls to "Resources"; note that
		// "favorites" maps to "ExtraOpen" and "promotion" to "Promotions".
		String temp_parse_class = null;

		if (sender_msg.equals("message")) {
			temp_parse_class = "Message";

		} else if (sender_msg.equals("hot")) {
			temp_parse_class = "Hot";

		} else if (sender_msg.equals("locations")) {
			temp_parse_class = "Locations";

		} else if (sender_msg.equals("promotion")) {
			temp_parse_class = "Promotions";

		} else if (sender_msg.equals("invite")) {
			temp_parse_class = "Invite";

		} else if (sender_msg.equals("event")) {
			temp_parse_class = "Events";

		} else if (sender_msg.equals("teambuilding")) {
			temp_parse_class = "TeamBuilding";

		} else if (sender_msg.equals("newconsultants")) {
			temp_parse_class = "NewConsultants";

		} else if (sender_msg.equals("newsletter")) {
			temp_parse_class = "Newsletter";

		} else if (sender_msg.equals("favorites")) {
			temp_parse_class = "ExtraOpen";

		} else if (sender_msg.equals("trainingvideos")) {
			temp_parse_class = "TrainingVideos";

		} else {
			temp_parse_class = "Resources";
		}

		// Convert it to byte
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// Compress image to lower quality scale 1 - 100
		Bitmap scaledBitmap = AppConstants.getResizedBitmap(choosedImg, 1080);
		// The bitmap returned by getResizedBitmap for 1080, not choosedImg itself, is what is
		// compressed and uploaded.
		scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
		byte[] byte_image = stream.toByteArray();

		// The file must finish uploading before the record that points to it is saved, which is
		// why the record is built inside this callback.
		final ParseFile file = new ParseFile("picture.jpg", byte_image);

		// The class name is copied into a final local so the anonymous callback can use it.
		final String finalParseClassName = temp_parse_class;

		file.saveInBackground(new SaveCallback() {

			@Override
			public void done(ParseException e) {

				if (e == null) {
					ParseObject data_obj = ParseObject.create(finalParseClassName);
					data_obj.put("username", currentUser.getUsername());
					data_obj.put("name", object_title_txt.getText().toString());
					data_obj.put("image", file);

					if (object_count == 3) {
						if (object_youtubelink_txt.getText().toString().contains("http://")) {
							data_obj.put("prepTime", object_youtubelink_txt.getText().toString());

						} else if (object_youtubelink_txt.getText().toString().contains("https://")) {
							data_obj.put("prepTime", object_youtubelink_txt.getText().toString());

						} else {
							data_obj.put("prepTime", "");  
						}
					}

					data_obj.saveInBackground(new SaveCallback() {

						@Override
						public void done(ParseException e) {
							// The dialog is dismissed on both outcomes; on failure the screen
							// stays open so the user can press Save again.
							progressDialog.dismiss();
							if (e == null) {
								finish();
							} else {
								Toast.makeText(AddObjectActivity.this,
										"Failed, please try again.",
										Toast.LENGTH_SHORT).show();
							}
						}
					});

				} else {
					progressDialog.dismiss();
					Toast.makeText(AddObjectActivity.this,
							"Failed, please try again.",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	/**
	 * Gives each position its own view type equal to the position: 0 is the image row, 1 the title
	 * row and 2 the link row.
	 */
	private class AddObjectListAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public AddObjectListAdapter() {
			super();
			mInflater = (LayoutInflater) AddObjectActivity.this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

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
		 * With one type per row, a recycled view is never handed to a row with a different layout.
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// A new row is inflated on every call, even when convertView is supplied, and the
			// matching activity field is overwritten, so the fields always point at the most
			// recently built row.
			int type = getItemViewType(position);

			View vi = convertView;

			switch (type) {
			case 0:
				vi = mInflater.inflate(R.layout.item_addobject_image_row_layout,null);
				object_imgview = (ParseImageView) vi.findViewById(R.id.imgview_object);
				object_imgview.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						selectImage();
					}
				});
				break;

			case 1:
				vi = mInflater.inflate(R.layout.item_addobject_title_row_layout,null);
				object_title_txt = (EditText) vi.findViewById(R.id.title_object);
				break;

			case 2:
				vi = mInflater.inflate(R.layout.item_addobject_videolink_row_layout,null);
				object_youtubelink_txt = (EditText) vi.findViewById(R.id.youtubelink_object);
				break;

			}

			return vi;
		}

	}

	/**
	 * Rotation options appear only after an image has been chosen.
	 */
	private void selectImage() {

		final CharSequence[] items;

		if (choosedImg == null) {
			items = new CharSequence[] { "Take Photo", "Choose from Library","Cancel" };
		} else {
			items = new CharSequence[] { "Take Photo", "Choose from Library",
					"Rotate Right", "Rotate Left", "Cancel" };
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Add Photo!");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				// The permission result gates only camera and gallery; rotation and cancel run
				// regardless.
				boolean result = Utility.checkPermission(AddObjectActivity.this);

				if (items[item].equals("Take Photo")) {
					if (result)
						cameraIntent();

				} else if (items[item].equals("Choose from Library")) {
					if (result)
						galleryIntent();

				} else if (items[item].equals("Rotate Right")) {
					// Rotation starts from the bitmap currently shown and stores the result in
					// both choosedImg and the view, so the upload matches what is on screen.
					Bitmap bitmap = ((BitmapDrawable) object_imgview.getDrawable()).getBitmap();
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

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

		// A cancelled or failed pick leaves choosedImg unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == SELECT_FILE)
				onSelectFromGalleryResult(imageReturnedIntent);

			else if (requestCode == REQUEST_CAMERA)
				onCaptureImageResult(imageReturnedIntent);
		}
	}

	@SuppressWarnings("deprecation")
	private void onSelectFromGalleryResult(Intent data) {
		// If no Intent came back or loading throws, bm stays null, so choosedImg is cleared and
		// Save will not proceed.
		Bitmap bm = null;
		if (data != null) {
			try {
				bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		choosedImg = bm;
		object_imgview.setImageBitmap(bm);

	}

	private void onCaptureImageResult(Intent data) {

		// Without an output location, the camera returns only a small bitmap in the "data" extra,
		// and that is what becomes the upload image.
		Bitmap thumbnail = (Bitmap) data.getExtras().get("data");

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

		// A JPEG copy at quality 90 is written to external storage, named by the current time in
		// milliseconds; a write failure is only logged and the image is still used.
		File destination = new File(Environment.getExternalStorageDirectory(),System.currentTimeMillis() + ".jpg");

		FileOutputStream fo = null;
		try {
			destination.createNewFile();
			fo = new FileOutputStream(destination);
			fo.write(bytes.toByteArray());
			fo.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Also closes the stream when the write threw before fo.close() was reached.
			IOUtils.closeQuietly(fo);
		}

		choosedImg = thumbnail;
		object_imgview.setImageBitmap(thumbnail);
	}

	private void cameraIntent() {
		Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	private void galleryIntent() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(
				Intent.createChooser(intent, "Select File"),
				SELECT_FILE);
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
