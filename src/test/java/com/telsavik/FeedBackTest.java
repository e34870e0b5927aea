/*
 * Checks the feedback form of both packages: it opens the form from each Home, types into its
 * three fields, clicks submit and reads the next started intent. submit() returns null when the
 * form refuses the input, because nothing was started. Otherwise it returns a chooser that wraps
 * the mail intent.
 */
package com.telsavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.telsavik.excelphotoscape.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback of both packages, opened from Home as a user would. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

	/**
	 * Builds a fresh Home for each call and returns whatever screen the feedback button opens.
	 */
	static Activity openFeedback(Class<? extends Activity> home) throws Exception {
		return Screens.tap(Robolectric.buildActivity(home).setup().get(), R.id.iv_feedback);
	}

	/**
	 * Fills name, email and suggestion, then clicks once. getNextStartedActivity consumes the
	 * started intent, so repeated submits on one screen each see only their own result.
	 */
	static Intent submit(Activity feedback, String name, String email, String suggestion) {
		((EditText) feedback.findViewById(R.id.et_name)).setText(name);
		((EditText) feedback.findViewById(R.id.et_email)).setText(email);
		((EditText) feedback.findViewById(R.id.et_suggestion)).setText(suggestion);
		feedback.findViewById(R.id.btn_submit).performClick();
		return shadowOf(feedback).getNextStartedActivity();
	}

	@Test
	public void sendsTheTypedFeedbackToAMailChooser() throws Exception {
		for (Class<? extends Activity> home : new Class[] { com.telsavik.excelphotoscape.HomeActivity.class,
				com.telsavik.excelphotoscape1.HomeActivity.class }) {
			Activity feedback = openFeedback(home);
			// Each Home must open the FeedBack class of its own package, for example
			// com.telsavik.excelphotoscape1.FeedBack for the second Home.
			assertEquals(home.getPackage().getName() + ".FeedBack", feedback.getClass().getName());
			Intent chooser = submit(feedback, "Ann", "ann@example.com", "More frames");
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals("message/rfc822", email.getType());
			// The body puts the three typed values on separate lines, each with a leading space
			// and a label, in name, email, suggestion order.
			assertEquals(" Name: Ann\n Email Address: ann@example.com\n Suggestion: More frames",
					email.getStringExtra(Intent.EXTRA_TEXT));
			// A successful submit clears the name field.
			assertEquals("", ((EditText) feedback.findViewById(R.id.et_name)).getText().toString());
		}
	}

	@Test
	public void refusesEmptyInvalidAndBlankFields() throws Exception {
		for (Class<? extends Activity> home : new Class[] { com.telsavik.excelphotoscape.HomeActivity.class,
				com.telsavik.excelphotoscape1.HomeActivity.class }) {
			Activity feedback = openFeedback(home);
			// Three refusals on the same screen, none of which starts an activity. An empty email
			// shows a toast. A malformed email sets an error on the email field instead of a
			// toast. A name made only of spaces shows a different toast.
			assertNull(submit(feedback, "Ann", "", "More frames"));
			assertEquals("Enter All Feild", ShadowToast.getTextOfLatestToast());

			assertNull(submit(feedback, "Ann", "ann@", "More frames"));
			assertEquals("Invalid Email", ((EditText) feedback.findViewById(R.id.et_email)).getError().toString());

			assertNull(submit(feedback, "   ", "ann@example.com", "More frames"));
			assertEquals("Remove Unused Space", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void helpOpensTheVideo() throws Exception {
		for (Class<? extends Activity> home : new Class[] { com.telsavik.excelphotoscape.HomeActivity.class,
				com.telsavik.excelphotoscape1.HomeActivity.class }) {
			Activity feedback = openFeedback(home);
			feedback.findViewById(R.id.iv_qtrace).performClick();
			// The help icon starts a VIEW intent for a fixed web address.
			Intent video = shadowOf(feedback).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, video.getAction());
			assertEquals("https://www.youtube.com/watch?v=JHGUm05cqiY", video.getDataString());
		}
	}
}
