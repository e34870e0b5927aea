/*
 * Feedback form that checks the name, email and suggestion fields and then hands their text to an
 * email app. Submitting runs three checks in order: all fields non-empty, the email matches the
 * platform address pattern, and the name and suggestion are not only spaces. Only when all three
 * pass does it start an ACTION_SEND chooser and clear the form. Otherwise it shows a toast or a
 * field error and keeps the entered text.
 */
package com.telsavik.excelphotoscape;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

public class FeedBack extends Activity  implements View.OnClickListener{
	
	ImageView iv_back;
	EditText et_name,et_email,et_suggestion;
	Button btn_submit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.feedback);
		// Tapping this image opens a fixed web address in a viewer through ACTION_VIEW.
		final ImageView qtraceView = (ImageView)findViewById(R.id.iv_qtrace);
		qtraceView.setOnClickListener(new View.OnClickListener() {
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
		case R.id.iv_back:
			finish();
			break;
		case R.id.btn_submit:
			// This test uses the raw text, so "   " passes here and is caught by the trimmed check
			// below.
			if (!et_name.getText().toString().equals("") && !et_email.getText().toString().equals("") && !et_suggestion.getText().toString().equals("")) {
				// The email is not trimmed, so a trailing space fails the pattern and sets a field
				// error instead of a toast.
				if(isEmailValid(et_email.getText().toString()))
				{
					if(et_name.getText().toString().trim().length()>0 && et_suggestion.getText().toString().trim().length()>0)
					{
						 String recipients[]={"feedback@mail.example"};
						 Intent email = new Intent(Intent.ACTION_SEND);
						 email.putExtra(Intent.EXTRA_EMAIL, recipients);
						 email.putExtra(Intent.EXTRA_SUBJECT, "Northwind Labs");
						 email.putExtra(Intent.EXTRA_TEXT, " Name: "+et_name.getText().toString()+"\n Email Address: "+et_email.getText().toString()+"\n Suggestion: "+et_suggestion.getText().toString());
						 // Setting the message/rfc822 type limits the chooser to apps that handle
						 // email.
						 email.setType("message/rfc822");
						 startActivity(Intent.createChooser(email, ""));
						 // The fields are cleared as soon as the chooser opens, even if the user
						 // then cancels sending.
						 et_name.setText("");
						 et_email.setText("");
						 et_suggestion.setText("");
					}else{
						Toast.makeText(getApplicationContext(),"Remove Unused Space", Toast.LENGTH_LONG).show();;
					}
				}else{
					et_email.setError("Invalid Email");
				}
			}else{
				Toast.makeText(getApplicationContext(),"Enter All Feild", Toast.LENGTH_LONG).show();;
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Requires the whole text to match Patterns.EMAIL_ADDRESS, not just part of it.
	 */
	boolean isEmailValid(CharSequence email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
