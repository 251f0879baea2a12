/*
 * Sends request intents straight to BackgroundMusicService.onHandleIntent and checks the state of
 * PlayerHelper's static player after each one. The player's shadow fails the test on any call its
 * state forbids, so the sequence also checks that each request only makes calls the player's
 * current state allows.
 */
package com.teltator.tetrisspace.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import com.teltator.tetrisspace.utils.PlayerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BackgroundMusicServiceTest {

	private BackgroundMusicService service;

	/**
	 * Calls the handler on the test thread, runs any posted main-thread work, then reads the
	 * player's state.
	 */
	private State send(Intent intent) {
		service.onHandleIntent(intent);
		ShadowLooper.idleMainLooper();
		return shadowOf(player()).getState();
	}

	private MediaPlayer player() {
		return ReflectionHelpers.getStaticField(PlayerHelper.class, "mPlayer");
	}

	private State request(int type) {
		return send(new Intent().putExtra(BackgroundMusicService.EXTRA_REQUEST_TYPE, type));
	}

	@Test
	public void requestsStartPauseResumeAndStopTheTheme() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		service = Robolectric.buildIntentService(BackgroundMusicService.class).create().get();
		// Creates the player first, so its shadow can be set before the first request.
		PlayerHelper.getInstance(service);
		// A call that the player's state forbids fails the test, as it throws on a device.
		shadowOf(player()).setInvalidStateBehavior(InvalidStateBehavior.ASSERT);
		assertEquals(State.STARTED, request(BackgroundMusicService.PLAYER_START));
		assertEquals(State.PAUSED, request(BackgroundMusicService.PLAYER_PAUSE));
		// An intent without the request extra leaves the paused player as it is.
		assertEquals(State.PAUSED, send(new Intent()));
		assertEquals(State.STARTED, request(BackgroundMusicService.PLAYER_RESUME));
		assertEquals(State.STOPPED, request(BackgroundMusicService.PLAYER_STOP));
		// Starting again after a stop ends in STARTED without a forbidden call.
		assertEquals(State.STARTED, request(BackgroundMusicService.PLAYER_START));
	}
}
