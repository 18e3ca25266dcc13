/*
 * Records audio into a new file in the app's external files directory and hands its path to the
 * review-and-submit screen. A tap on the record button starts recording, asking for the microphone
 * permission first if needed. A tap while recording stops and submits once the file is large
 * enough. mIsRecording, mRecorder and countDownTimer are shared state: startRecording creates them
 * and stopRecording tears them down. Leaving the fragment (onPause) or reaching the five-minute
 * limit also ends the recording and submits it. A boolean "autostart" argument starts recording on
 * each resume.
 */
package com.zalmelix.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.zalmelix.ZalmeLixApp;
import com.zalmelix.team10.R;
import com.zalmelix.ui.submit.ReviewAndSubmitActivity;
import com.zalmelix.view.RecordTimerview;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

public class RecordChantFragment extends FragmentBase
		implements View.OnClickListener  {
	/**
	 * Five minutes; sets the length of the on-screen timer and the maximum of the progress circle.
	 */
	private static final int MAX_RECORD_DURATION_SECS = 300;

	/**
	 * The same limit in milliseconds, passed to MediaRecorder.setMaxDuration.
	 */
	private static final int MAX_RECORD_DURATION_MILLIS = 300000;

	/**
	 * Request code that onRequestPermissionsResult checks to recognise the answer to the
	 * microphone request.
	 */
	private int RECORD_AUDIO_RC = 10;


	private RecordTimerview record_circle;

	private ImageButton record_button;

	private TextView time_elapsed;

	private TextView record_button_text;

	/**
	 * True only between a successful MediaRecorder.start() and stopRecording(); decides whether a
	 * tap starts or ends a recording.
	 */
	private boolean mIsRecording;

	/**
	 * Set before the recorder is configured, so it can name a file that was never written if setup
	 * or start fails.
	 */
	String mOutputFilePath;

	private CountDownTimer countDownTimer;

	/**
	 * Non-null from its creation in startRecording until release in stopRecording or on the
	 * unsupported-device path.
	 */
	MediaRecorder mRecorder;


	@Override
	public void onStart() {
		super.onStart();
		getActivity().setTitle(R.string.menu_record);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_record, null);
		record_button = v.findViewById(R.id.record_button);

		time_elapsed = v.findViewById(R.id.time_elapsed);
		time_elapsed.setVisibility(View.GONE);

		record_button_text = v.findViewById(R.id.record_button_text);

		record_circle = v.findViewById(R.id.record_circle);
		record_circle.setValue(0);

		record_button.setOnClickListener(this);

		return v;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.record_button:
			try {
				// While recording, a tap ends and submits only once the file has reached 10 kB;
				// earlier taps change nothing and recording goes on.
				if (mIsRecording) {
					if (isRecordedFileValid()) {
						startSubmitActivityIfFileIsReady();
					}
				} else {
                    // Without RECORD_AUDIO the permission is requested, and recording then starts
                    // from onRequestPermissionsResult instead.
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_AUDIO_RC);
                    } else {
						startRecording();
					}
				}
			} catch (Exception e) {
				// Failures here, such as the IOException for missing external storage, go only to
				// Crashlytics; the user sees nothing.
				Crashlytics.logException(e);
			}
			break;
		}
	}

	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RECORD_AUDIO_RC) {
            // An empty grantResults array, as returned for a cancelled request, is treated like a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				try {
					startRecording();
				} catch (IOException e) {
					Crashlytics.logException(e);
				}
			}
		}
	}

	private void startSubmitActivityIfFileIsReady() {
		// Stopping first finalises the file, so the next screen gets a complete recording.
		stopRecording();

		ReviewAndSubmitActivity.start(getActivity(), mOutputFilePath);
	}

	private boolean isRecordedFileValid() {
		boolean valid = false;

		if (mOutputFilePath != null) {
			File file = new File(mOutputFilePath);
			// Integer division rounds down: 10,239 bytes gives 9 and fails, so the real threshold
			// is 10,240 bytes.
			if (file.exists() && (file.length() / 1024) >= 10) { // 10kB
				valid = true;
			}
		}

		return valid;
	}

	@Override
	public void onPause() {
		super.onPause();
		// This path skips the size check that the record button applies, so a short recording is
		// still submitted when the fragment is paused.
		if (mIsRecording) startSubmitActivityIfFileIsReady();
	}

	private void stopRecording() {
		// The timer is cancelled and keep-screen-on is cleared even when nothing is recording.
		stopTimer();
		if (mIsRecording) {
			try {
				mRecorder.stop();
			}
			catch (Exception e) {
				// MediaRecorder.stop() throws if no valid audio was captured; that is only logged,
				// and reset and release still run.
				Timber.i(e.toString());
			}

			try {
				mRecorder.reset();
			}
			catch (Exception e) {
				Toast.makeText(getActivity(), "Problem recording : " + e.getMessage(), Toast.LENGTH_SHORT).show();
				Timber.i(e.toString());
			}

			// Only warns; the caller still goes on to submit the path.
			if (!isRecordedFileValid()) Toast.makeText(getActivity(), "Problem recording (recorded file too short).", Toast.LENGTH_SHORT).show();

			mIsRecording = false;
		}

		// Runs even when mIsRecording is false, which frees a recorder that was prepared but
		// failed to start.
		if (mRecorder != null) {
			mRecorder.release();
			mRecorder = null;
		}
	}
	
	public void onResume() {
		super.onResume();
		record_button_text.setText(getString(R.string.record_press_to_record));
		time_elapsed.setText("0:00");
		record_circle.setValue(0);
		// Called on every resume, so with the argument set a new recording starts each time the
		// fragment comes back.
		autostartIfSet();
	}

	private void autostartIfSet() {
		Bundle args =  getArguments();
		if (args != null) {
			boolean autostart = args.getBoolean("autostart", false);
			if (autostart) {
				try {
					startRecording();
				} catch (IOException e) {
					Crashlytics.logException(e);
				}
			}
		}
	}


	private void startRecording() throws IOException {
		ZalmeLixApp.getAnalytics().trackEvent(null, "Start recording", null);

		// Any earlier recorder is stopped and released before a new one replaces it.
		if (mRecorder != null) {
			stopRecording();
		}

		// The millisecond timestamp gives each recording its own file name.
		String chantFileName = "recording" + System.currentTimeMillis() + ".mp4";

		File externalFilesDir = getActivity().getExternalFilesDir(null);
		// getExternalFilesDir returns null when shared storage is unavailable.
		if (externalFilesDir == null) {
			throw new IOException("externalFilesDir not accessable");
		}
		mOutputFilePath = externalFilesDir.getAbsolutePath() + File.separator + chantFileName;

		mRecorder = new MediaRecorder();
		// Above API 10 the recorder uses AAC at 96 kbps in MPEG-4 from the CAMCORDER source. Older
		// devices get AMR-NB at 12.2 kbps in 3GP, though the name still ends in .mp4.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
			mRecorder.setAudioEncodingBitRate(96000);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		} else {
			mRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
			mRecorder.setAudioEncodingBitRate(12200);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		}

		mRecorder.setOutputFile(mOutputFilePath);

		// Stereo is tried first and mono second. If neither has a usable sample rate, the recorder
		// is released and mIsRecording stays false.
		mRecorder.setAudioChannels(2);
		int highestSampleRate = getHighestValidSampleRate(AudioFormat.CHANNEL_IN_STEREO);
		if (highestSampleRate != -1) {
			mRecorder.setAudioSamplingRate(highestSampleRate);
		} else {
			Timber.e("stereo failed, trying mono recording");
			mRecorder.setAudioChannels(1);
			int highestMonoSampleRate = getHighestValidSampleRate(AudioFormat.CHANNEL_IN_MONO);
			if (highestMonoSampleRate != -1) {
				mRecorder.setAudioSamplingRate(highestMonoSampleRate);
			} else {
				// recording not possible on this device...
				Toast.makeText(getActivity(), "Recording not supported on this device.", Toast.LENGTH_SHORT).show();
				mRecorder.release();
				mRecorder = null;
				return;
			}
		}

		mRecorder.setMaxDuration(MAX_RECORD_DURATION_MILLIS);


		// Gates start() and the timer, so a failed prepare or start leaves mIsRecording false. The
		// recorder then stays allocated until the next stopRecording.
		boolean success = true;
		try {
			mRecorder.prepare();
		} catch (Exception e) {
			Toast.makeText(getActivity(), getString(R.string.recording_failed), Toast.LENGTH_SHORT).show();
			Timber.e("prepare() failed: " + e.toString());
			Crashlytics.logException(e);
			success = false;
		}

		if (success) {
			try {
				mRecorder.start();
			} catch (Exception e) {
				Toast.makeText(getActivity(), getString(R.string.recording_failed), Toast.LENGTH_SHORT).show();
				Timber.e("start() failed: " + e.toString());
				Crashlytics.logException(e);
				success = false;
			}
			if (success) {
				startTimer();
				mIsRecording = true;
			}
		}
	}

	/**
	 * Returns the first rate of 48000, 44100 and 22050 Hz whose 16-bit PCM minimum buffer size is
	 * positive for this channel layout, or -1. E.g. if 48000 gives ERROR_BAD_VALUE and 44100 gives
	 * 3584, it returns 44100.
	 */
	private int getHighestValidSampleRate(int channelConfig) {
		int[] sampleRates = new int[]{48000, 44100, 22050};
		for (int rate : sampleRates) {
			int bufferSize = AudioRecord.getMinBufferSize(rate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
			if (bufferSize != AudioRecord.ERROR_BAD_VALUE && bufferSize > 0) {
				return rate;
			}
		}

		return -1;
	}

	private void startTimer() {
		// make sure the screen stays on while recording
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// a count-down timer used to count up the elapsed seconds
		countDownTimer = new CountDownTimer(1000 * MAX_RECORD_DURATION_SECS, 1000) {
			// Counts ticks; CountDownTimer ticks roughly once a second, starting as soon as it is
			// started.
			int elapsed = 0;
			@Override
			public void onTick(long millisUntilFinished) {
				// E.g. elapsed 125 gives mm 2 and ss 5, shown as "02:05".
				int ss = elapsed % 60;
				int mm = elapsed / 60;

				time_elapsed.setText(String.format("%02d:%02d", mm, ss));
				// Moves the circle one step per tick, so it is full after MAX_RECORD_DURATION_SECS
				// ticks.
				record_circle.setValue(elapsed + 1);
				elapsed++;
			}

			@Override
			public void onFinish() {
                Timber.w("Recording would exceed %d seconds, aborting", MAX_RECORD_DURATION_SECS);
				// When the 300 seconds have run out, the recording is stopped and submitted.
				startSubmitActivityIfFileIsReady();
			}
		};
		countDownTimer.start();


		record_circle.setMaxValue(MAX_RECORD_DURATION_SECS);
		record_circle.setValue(0);
		record_button_text.setText(getString(R.string.record_press_to_stop));
		time_elapsed.setVisibility(View.VISIBLE);
	}

	private void stopTimer() {
		// Also reached through stopRecording when no timer was ever created, hence the null check.
		getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		if (countDownTimer != null) countDownTimer.cancel();
	}
}
