/*
 * Launches the TetrisSpace activity under Robolectric, then checks the window setup, the looping
 * theme, and the confirm-before-exit flow of the back key. The theme player is read from
 * TetrisSpace's static mPlayer by reflection. Before each test, every player created gets its
 * shadow set to fail on calls its state forbids.
 */
package com.teltator.tetrisspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TetrisSpaceTest {

	private ActivityController<TetrisSpace> controller;

	private TetrisSpace activity;

	@Before
	public void launch() {
		// A one-element array lets the lambda store the shadow, since lambdas can only capture
		// effectively final locals.
		ShadowMediaPlayer[] created = new ShadowMediaPlayer[1];
		// Keeps the shadow of the latest player created; the data-source provider below runs after
		// creation and reads it.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = shadow);
		// Once the theme has its data source, a call that its state forbids fails the test, as it throws on a device.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			created[0].setInvalidStateBehavior(InvalidStateBehavior.ASSERT);
			return new ShadowMediaPlayer.MediaInfo(60000, 0);
		});
		// setup drives the activity through create, start and resume before any test runs.
		controller = Robolectric.buildActivity(TetrisSpace.class).setup();
		activity = controller.get();
	}

	private MediaPlayer theme() {
		return ReflectionHelpers.getStaticField(TetrisSpace.class, "mPlayer");
	}

	/**
	 * Checks that there is no title bar, that the window is full screen, that the game view is the
	 * content's first child with the gamescreen_bg background, and that the theme plays in a loop.
	 */
	@Test
	public void launchShowsTheGameFullScreenAndLoopsTheTheme() {
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertSame(activity.mGameView, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		assertEquals(R.drawable.gamescreen_bg, shadowOf(activity.mGameView.getBackground()).getCreatedFromResId());
		assertEquals(State.STARTED, shadowOf(theme()).getState());
		assertTrue(theme().isLooping());
	}

	@Test
	public void backAsksFirstThenYesStopsTheThemeAndFinishes() {
		activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.text_dialog_confirm_exit), shadowOf(dialog).getTitle());

		// The negative button must leave the activity running and the theme playing;
		// idleMainLooper runs the dialog's posted work first.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(activity.isFinishing());
		assertEquals(State.STARTED, shadowOf(theme()).getState());

		activity.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
		// The player reaches END only after the activity is destroyed.
		controller.pause().stop().destroy();
		assertEquals(State.END, shadowOf(theme()).getState());
	}
}
