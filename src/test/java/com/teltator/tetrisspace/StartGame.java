/*
 * Press START through real touch events, run the clock for a while on the main looper, then draw
 * the view into a bitmap and write that bitmap to a PNG file. NATIVE graphics mode makes the
 * drawing produce real pixels.
 */
package com.teltator.tetrisspace;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start, not a test: launches the game in Robolectric, presses START, lets the clock run and
 * saves the screen to target/screen.png. Run it with mvn test -Dtest=StartGame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {

	@Test
	public void start() throws Exception {
		// Gives every data source 60000 ms of media with no preparation delay, so the activity's
		// theme player has media to load.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		TetrisSpace activity = Robolectric.buildActivity(TetrisSpace.class).setup().get();
		SConst sc = SConst.getInstance(activity.getResources());
		// A point one pixel inside START; DOWN and UP land at the same point, so the view counts
		// it as a press on release.
		float x = sc.getStartLeft() + 1;
		float y = sc.getButtonsTop() + 1;
		activity.mGameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.mGameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		// At level 1 the clock ticks every 550 ms, so 4 seconds run seven ticks.
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);

		// The bitmap takes the laid-out size of the view, and draw paints the background as well
		// as onDraw.
		Bitmap screen = Bitmap.createBitmap(activity.mGameView.getWidth(), activity.mGameView.getHeight(),
				Bitmap.Config.ARGB_8888);
		activity.mGameView.draw(new Canvas(screen));
		try (OutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved the screen to target/screen.png");
	}
}
