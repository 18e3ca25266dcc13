/*
 * Logs each tracked event at info level with its category, action and label; nothing is sent
 * anywhere.
 */
package com.zalmelix;

import timber.log.Timber;

/**
 * No analytics service is named anywhere, so an event is only logged.
 */
public class Analytics {
	public void trackEvent(String category, String action, String label) {
		Timber.i("event category=%s action=%s label=%s", category, action, label);
	}
}
