package com.galnotia.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galnotia.android.library.R;
import com.galnotia.android.util.ParseExceptionUtils;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

/**
 * The launcher: signs a user in to Parse and opens the main menu, which needs a current user.
 * A user who is already signed in goes straight on.
 */
public class LoginActivity extends Activity {

	private EditText usernameText;
	private EditText passwordText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Checked before setContentView, so a user who is already signed in never sees the form.
		if (ParseUser.getCurrentUser() != null) {
			openMainMenu();
			return;
		}
		setContentView(R.layout.login_activity_layout);
		usernameText = (EditText) findViewById(R.id.username);
		passwordText = (EditText) findViewById(R.id.password);
	}

	/**
	 * The sign-in button's onClick. The fields are sent as they are; the server's refusal is
	 * shown through ParseExceptionUtils.
	 */
	public void SignInClicked(View v) {
		// No local check for empty fields is made before sending.
		ParseUser.logInInBackground(usernameText.getText().toString(),
				passwordText.getText().toString(), new LogInCallback() {
					@Override
					public void done(ParseUser user, ParseException e) {
						if (user != null) {
							openMainMenu();
						} else {
							Toast.makeText(LoginActivity.this,
									ParseExceptionUtils.getMessage(LoginActivity.this, e),
									Toast.LENGTH_LONG).show();
						}
					}
				});
	}

	private void openMainMenu() {
		// Finishing keeps the login screen off the back stack, so Back from the menu leaves the
		// app instead of returning here.
		startActivity(new Intent(this, MainMenuActivity.class));
		finish();
	}
}
