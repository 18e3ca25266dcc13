/*
 * start opens this screen with a recording's file path as an extra, and the screen only shows that
 * path in a plain TextView. Without the extra, the text is empty.
 */
package com.zalmelix.ui.submit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The review screen of a recording: shows which recording it got.
 */
public class ReviewAndSubmitActivity extends Activity {
	public static final String EXTRA_PATH = "path";

	public static void start(Activity activity, String path) {
		activity.startActivity(new Intent(activity, ReviewAndSubmitActivity.class).putExtra(EXTRA_PATH, path));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView recording = new TextView(this);
		recording.setText(getIntent().getStringExtra(EXTRA_PATH));
		setContentView(recording);
	}
}
