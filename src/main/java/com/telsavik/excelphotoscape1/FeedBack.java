/*
 * Collects a name, email and suggestion and hands a prefilled email to a chooser of apps that
 * accept message/rfc822 content. The checks run in order: all three fields non-empty, the email
 * matching the platform address pattern, then the name and suggestion still non-blank after
 * trimming. The form is cleared as soon as the chooser is started.
 */
package com.telsavik.excelphotoscape1;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

public class FeedBack extends Activity implements OnClickListener {

	ImageView iv_back;
	EditText et_name, et_email, et_suggestion;
	Button btn_submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.feedback);
		ImageView iv_qtrace = (ImageView)findViewById(R.id.iv_qtrace);

		iv_qtrace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=JHGUm05cqiY")));
			}
		});

		init();
	}

	private void init() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		et_name = (EditText) findViewById(R.id.et_name);
		et_email = (EditText) findViewById(R.id.et_email);
		et_suggestion = (EditText) findViewById(R.id.et_suggestion);
		btn_submit = (Button) findViewById(R.id.btn_submit);

		iv_back.setOnClickListener(this);
		btn_submit.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			// This compares the raw text, so input made only of spaces passes here and is caught
			// by the trim check below.
			if (et_name.getText().toString().equals("")
					|| et_email.getText().toString().equals("")
					|| et_suggestion.getText().toString().equals("")) {

				Toast.makeText(getApplicationContext(), "Enter All Feild",
						Toast.LENGTH_LONG).show();

			} else {
				// The email is tested without trimming, so a trailing space makes it fail the
				// pattern and sets the field error.
				if (isEmailValid(et_email.getText().toString())) {
					// For example, a name of three spaces passes the empty check above but trims
					// to length 0, so the "Remove Unused Space" toast appears and nothing is sent.
					if (et_name.getText().toString().trim().length() > 0
							&& et_suggestion.getText().toString().trim().length() > 0) {

						Intent email = new Intent(Intent.ACTION_SEND);

						email.putExtra(Intent.EXTRA_EMAIL,
								new String[] { "feedback@studio.example" });
						email.putExtra(Intent.EXTRA_SUBJECT, "Sample Studio");
						email.putExtra(
								Intent.EXTRA_TEXT,
								" Name: " + et_name.getText().toString()
										+ "\n Email Address: "
										+ et_email.getText().toString()
										+ "\n Suggestion: "
										+ et_suggestion.getText().toString());
						// This MIME type narrows the chooser to apps registered to handle email
						// messages.
						email.setType("message/rfc822");
						startActivity(Intent.createChooser(email, ""));

						// The fields are cleared right after startActivity returns, not after any
						// mail is sent, so cancelling the chooser still empties the form.
						et_name.setText("");
						et_email.setText("");
						et_suggestion.setText("");
					} else {
						Toast.makeText(getApplicationContext(),
								"Remove Unused Space", Toast.LENGTH_LONG).show();
					}

				} else {
					et_email.setError("Invalid Email");
				}

			}

			break;
		case R.id.iv_back:
			FeedBack.this.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * matches() requires the whole sequence to fit the platform's email pattern, not just part of
	 * it.
	 */
	boolean isEmailValid(CharSequence email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

}
