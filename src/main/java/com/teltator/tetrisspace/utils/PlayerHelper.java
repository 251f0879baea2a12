/*
 * Keeps one static MediaPlayer for the background theme, created from the raw resource on the
 * first getInstance call and reused afterwards. getInstance must run before play, stop, pause or
 * resume, because those act on the static player directly. play prepares the player and relies on
 * the prepared listener to start it; pause stores the position so that resume can seek back to it.
 */
package com.teltator.tetrisspace.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.teltator.tetrisspace.R;

import java.io.IOException;

public class PlayerHelper {

	private static PlayerHelper instance;

	private static MediaPlayer mPlayer;
	
	/**
	 * Last paused position in milliseconds; 0 makes resume start without seeking.
	 */
	private static int mLength = 0;

	static MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {

		@Override
		public void onPrepared(MediaPlayer mp) {
			mp.start();
		}
	};

	public static PlayerHelper getInstance(Context context) {
		// The check is on the player rather than the instance field, so a new helper is built only
		// while no player exists.
		if (mPlayer == null) {
			instance = new PlayerHelper(context);
		}
		return instance;
	}

	private PlayerHelper(Context context) {
		mPlayer = MediaPlayer.create(context, R.raw.tema);
		// create() returns the player prepared; stopped, play() can prepare it as it does after stop().
		mPlayer.stop();
	}

	public static void play() {
		mPlayer.setOnPreparedListener(mPreparedListener);
		try {
			mPlayer.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void stop() {
		mPlayer.stop();
	}

	public static void pause() {
		mPlayer.pause();
		mLength = mPlayer.getCurrentPosition();
	}

	public static void resume() {
		if (mLength == 0) {
			mPlayer.start();
		} else {
			mPlayer.seekTo(mLength);
			mPlayer.start();
		}
	}
}
