/*
 * Runs music playback commands on an IntentService worker thread: each incoming Intent carries an
 * integer request code under EXTRA_REQUEST_TYPE, and onHandleIntent maps it to the matching
 * PlayerHelper call. Every branch first calls getInstance with this service as context, so the
 * shared MediaPlayer exists before play, stop, pause or resume touches it.
 */
package com.teltator.tetrisspace.service;

import android.app.IntentService;
import android.content.Intent;

import com.teltator.tetrisspace.utils.PlayerHelper;

public class BackgroundMusicService extends IntentService {

	private static final String TAG = "BackgroundMusicService";

	public static final String EXTRA_REQUEST_TYPE = "com.teltator.tetrisspace.REQUEST_TYPE";

	public static final String CODE_KEY = "CODE_KEY";

	public static final int PLAYER_START = 10;

	public static final int PLAYER_STOP = 20;

	public static final int PLAYER_PAUSE = 30;

	public static final int PLAYER_RESUME = 40;

	public BackgroundMusicService() {
		super("BackgroundMusicService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A missing extra yields -1, which matches no case, so the intent is ignored.
		int requestType = intent.getIntExtra(EXTRA_REQUEST_TYPE, -1);

		switch (requestType) {
		case PLAYER_START:
			PlayerHelper.getInstance(this);
			PlayerHelper.play();
			break;
		case PLAYER_STOP:
			PlayerHelper.getInstance(this);
			PlayerHelper.stop();
			break;
		case PLAYER_PAUSE:
			PlayerHelper.getInstance(this);
			PlayerHelper.pause();
			break;
		case PLAYER_RESUME:
			PlayerHelper.getInstance(this);
			PlayerHelper.resume();
			break;
		}
	}
}
