package com.crashlytics.android;

import timber.log.Timber;

/**
 * Stand-in for the Crashlytics crash-report service, which no package registry here serves: it
 * only logs the exception.
 */
public class Crashlytics {
	public static void logException(Throwable throwable) {
		// The real Crashlytics records a non-fatal report for upload; this stub only writes a log
		// line.
		Timber.e(throwable, "Crashlytics.logException");
	}
}
