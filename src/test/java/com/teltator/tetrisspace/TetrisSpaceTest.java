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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TetrisSpaceTest {

	private TetrisSpace activity;

	@Before
	public void launch() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		activity = Robolectric.buildActivity(TetrisSpace.class).setup().get();
	}

	private MediaPlayer theme() {
		return ReflectionHelpers.getStaticField(TetrisSpace.class, "mPlayer");
	}

	@Test
	public void launchShowsTheGameFullScreenAndLoopsTheTheme() {
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertSame(activity.gV, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		assertEquals(R.drawable.gamescreen_bg, shadowOf(activity.gV.getBackground()).getCreatedFromResId());
		assertEquals(State.STARTED, shadowOf(theme()).getState());
		assertTrue(theme().isLooping());
	}

	@Test
	public void backAsksFirstThenYesStopsTheThemeAndFinishes() {
		activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.text_dialog_confirm_exit), shadowOf(dialog).getTitle());

		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(activity.isFinishing());
		assertEquals(State.STARTED, shadowOf(theme()).getState());

		activity.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
		assertEquals(State.END, shadowOf(theme()).getState());
	}
}
