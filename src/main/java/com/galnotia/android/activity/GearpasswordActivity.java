/*
 * One screen with two buttons: send checks the typed text through a Parse sign-in, and cancel just
 * closes the screen. On success this screen finishes after starting EditMenuActivity, so pressing
 * Back there skips the password step.
 */
package com.galnotia.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galnotia.android.library.R;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

/**
 * The way into the edit area: asks again for the signed-in account's password, checks it by
 * signing in once more with the current username, and opens EditMenuActivity when it is right.
 */
public class GearpasswordActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_special_pwd);

		// In the dialog layout the password field carries the id emailtxt.
		final EditText pwd_edittxt = (EditText) findViewById(R.id.emailtxt);

		Button sendbtn = (Button) findViewById(R.id.sendbtn);
		sendbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The username is read when the button is pressed, so a user must be signed in at
				// that moment. A successful sign-in again makes the returned user the current one.
				ParseUser.logInInBackground(ParseUser.getCurrentUser().getUsername(),
						pwd_edittxt.getText().toString(), new LogInCallback() {

							@Override
							public void done(ParseUser user, ParseException e) {
								// Any failure, whether a wrong password or a network error, shows
								// the same password message.
								if (user != null) {
									startActivity(new Intent(GearpasswordActivity.this,
											EditMenuActivity.class));
									finish();
								} else {
									Toast.makeText(GearpasswordActivity.this,
											"Password is incorrect, Please try again.",
											Toast.LENGTH_SHORT).show();
								}
							}
						});
			}
		});

		Button cancelbtn = (Button) findViewById(R.id.cancelbtn);
		cancelbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
