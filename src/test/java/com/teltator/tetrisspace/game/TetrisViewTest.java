/*
 * Plays the game through real touch events and Robolectric's main-looper clock, and reads and sets
 * the view's package-private fields (cells, shape, state, scoreManager, level) to build boards and
 * check results. Helpers turn a column or row into a point one pixel inside that cell, and a touch
 * is always a DOWN followed by an UP. frame calls onDraw on a recording canvas, which also
 * refreshes the ghost flags the first test reads.
 */
package com.teltator.tetrisspace.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.teltator.tetrisspace.R;
import com.teltator.tetrisspace.SConst;
import com.teltator.tetrisspace.TetrisSpace;
import com.teltator.tetrisspace.utils.Const;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TetrisViewTest {

	private static final int COLUMNS = 10;
	private static final int I_SHAPE = 0;
	private static final int O_SHAPE = 1;
	private ActivityController<TetrisSpace> controller;
	private TetrisView view;
	private SConst sc;

	@Before
	public void launch() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		controller = Robolectric.buildActivity(TetrisSpace.class).setup();
		view = (TetrisView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		sc = SConst.getInstance(view.getResources());
	}

	/**
	 * The UP point decides tap or swipe and the target column, so it can differ from the DOWN
	 * point.
	 */
	private void touch(float x, float y, float upX, float upY) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, upX, upY, 0));
	}

	private void press(int buttonLeft) {
		touch(buttonLeft + 1, sc.getButtonsTop() + 1, buttonLeft + 1, sc.getButtonsTop() + 1);
	}

	private float cellX(int column) {
		return sc.getPlayFieldLeftTopX() + column * sc.getBigSquareSize() + 1;
	}

	private float cellY(int row) {
		return sc.getPlayFieldLeftTopY() + row * sc.getBigSquareSize() + 1;
	}

	/**
	 * DOWN and UP at the same point in row 10, so the view reads a tap on that column.
	 */
	private void tap(int column) {
		touch(cellX(column), cellY(10), cellX(column), cellY(10));
	}

	/**
	 * From row 2 down to row 8 is six squares, more than the two a swipe needs; the column does
	 * not matter to a drop.
	 */
	private void swipeDown() {
		touch(cellX(0), cellY(2), cellX(0), cellY(8));
	}

	/** One tick at level 1. */
	private void tick() {
		// 600 ms covers the 550 ms level-1 delay once; since each call overshoots by 50 ms, a long
		// run of calls would at some point fit two ticks into one.
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
	}

	/**
	 * Marks cells taken with colour 0 directly, without going through a falling shape.
	 */
	private void fill(int row, int fromColumn, int toColumn) {
		for (int c = fromColumn; c <= toColumn; c++) {
			view.cells[row * COLUMNS + c].setExist(true);
			view.cells[row * COLUMNS + c].setColor(0);
		}
	}

	/** The bitmaps one frame draws at a position, in order. */
	private List<Bitmap> frame() {
		final List<Bitmap> drawn = new ArrayList<>();
		view.onDraw(new Canvas() {
			@Override
			public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
				drawn.add(bitmap);
			}
		});
		return drawn;
	}

	private MediaPlayer theme() {
		return ReflectionHelpers.getStaticField(TetrisSpace.class, "mPlayer");
	}

	@Test
	public void playFallsMovesTurnsDropsAndClearsARow() {
		int nextType = view.shape.getNextType();
		int nextColor = view.shape.getNextColor();
		// Goes down on START and up in the field: the release is off the button, so nothing
		// starts.
		touch(sc.getStartLeft() + 1, sc.getButtonsTop() + 1, 0, cellY(5));
		assertEquals(TetrisView.STATE_READY, view.state);
		press(sc.getStartLeft());
		assertEquals(TetrisView.STATE_RUNNING, view.state);
		assertEquals(nextType, view.shape.type);
		assertEquals(nextColor, view.shape.color);
		assertEquals(0, view.shape.row);

		tick();
		assertEquals(1, view.shape.row);
		// From column 4, a tap left of the shape moves it to 3, a tap right moves it back to 4,
		// and a tap on its own column turns it from rotation 1 to 2.
		tap(0);
		assertEquals(3, view.shape.column);
		tap(9);
		assertEquals(4, view.shape.column);
		tap(4);
		assertEquals(2, view.shape.rotation);

		// Fill the bottom row but where the ghost says the shape lands.
		frame();
		int aboveBottom = 0;
		int empty = COLUMNS;
		for (int c = 0; c < COLUMNS; c++) {
			aboveBottom += view.cells[18 * COLUMNS + c].isGhost() ? 1 : 0;
			if (!view.cells[19 * COLUMNS + c].isGhost()) {
				fill(19, c, c);
				empty--;
			}
		}
		// Makes sure the ghost reaches the bottom row; otherwise no row would complete.
		assertTrue(empty > 0);
		nextType = view.shape.getNextType();
		swipeDown();
		assertEquals(100, view.scoreManager.currentScore);
		int left = 0;
		for (int c = 0; c < COLUMNS; c++) {
			left += view.cells[19 * COLUMNS + c].getExist() ? 1 : 0;
		}
		assertEquals(aboveBottom, left);
		assertEquals(nextType, view.shape.type);
		assertEquals(0, view.shape.row);
	}

	@Test
	public void gameEndsWhenAShapeCannotEnterThenAgainStartsAfresh() {
		press(sc.getStartLeft());
		// Hard drops at one entry point pile up until a shape cannot enter; 40 drops bound the
		// loop.
		for (int i = 0; i < 40 && view.state == TetrisView.STATE_RUNNING; i++) {
			swipeDown();
		}
		assertEquals(TetrisView.STATE_OVER, view.state);
		assertTrue(frame().contains(sc.getBtnAgainUp()));
		int row = view.shape.row;
		// The clock stopped at game over, so a tick moves nothing.
		tick();
		assertEquals(row, view.shape.row);

		view.scoreManager.currentScore = 300;
		view.level = 3;
		press(sc.getStartLeft());
		assertEquals(TetrisView.STATE_RUNNING, view.state);
		assertEquals(0, view.scoreManager.currentScore);
		assertEquals(1, view.level);
		int taken = 0;
		for (Cell cell : view.cells) {
			taken += cell.getExist() ? 1 : 0;
		}
		assertEquals(0, taken);
		assertTrue(frame().contains(sc.getBtnStartImage()));
	}

	@Test
	public void pauseStopsClockAndTouchesByButtonAndByFocus() {
		press(sc.getStartLeft());
		// Goes down on PAUSE and up in the field, so no press happens.
		touch(sc.getPauseLeft() + 1, sc.getButtonsTop() + 1, sc.getPauseLeft() + 1, cellY(5));
		assertEquals(TetrisView.STATE_RUNNING, view.state);
		// A DOWN alone shows the pressed image, and the UP on the same button then pauses.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				sc.getPauseLeft() + 1, sc.getButtonsTop() + 1, 0));
		assertTrue(frame().contains(sc.getBtnPauseDown()));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
				sc.getPauseLeft() + 1, sc.getButtonsTop() + 1, 0));
		assertEquals(TetrisView.STATE_PAUSED, view.state);
		assertTrue(frame().contains(sc.getBtnPlayPauseIm()));
		// While paused, the clock is stopped and field taps are ignored.
		tick();
		tap(0);
		assertEquals(0, view.shape.row);
		assertEquals(4, view.shape.column);

		press(sc.getPauseLeft());
		tick();
		assertEquals(1, view.shape.row);

		// Regaining focus does not resume; only PAUSE does.
		controller.windowFocusChanged(false);
		assertEquals(TetrisView.STATE_PAUSED, view.state);
		controller.windowFocusChanged(true);
		tick();
		assertEquals(1, view.shape.row);
		press(sc.getPauseLeft());
		assertEquals(TetrisView.STATE_RUNNING, view.state);
	}

	@Test
	public void muteStopsTheThemeAndUnmutePlaysItAgain() {
		// The first press stops the theme and shows the unmute image; the second, once posted work
		// has run, plays it again.
		press(sc.getMuteLeft());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(theme()).getState());
		assertTrue(frame().contains(sc.getBtnUnmuteUp()));
		press(sc.getMuteLeft());
		ShadowLooper.idleMainLooper();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(theme()).getState());
		assertTrue(frame().contains(sc.getBtnMuteIm()));
	}

	@Test
	public void likeOpensTheMarketOnlineAndSaysNoInternetOffline() {
		TetrisSpace activity = controller.get();
		ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
		// Connected Wi-Fi opens the market link; with no network, no activity starts and a toast
		// appears instead.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED));
		press(sc.getLikeLeft());
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Const.MARKET_EXTERNAL_URL, intent.getDataString());

		shadowOf(connectivity).setActiveNetworkInfo(null);
		press(sc.getLikeLeft());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.text_no_internet), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wallsAndOtherCellsStopMoves() {
		press(sc.getStartLeft());
		// Swaps in an O, which covers its pivot column and the next, so the walls stop its pivot
		// at columns 0 and 8.
		view.shape.type = O_SHAPE;
		for (int i = 0; i < COLUMNS; i++) {
			tap(0);
		}
		assertEquals(0, view.shape.column);
		for (int i = 0; i < COLUMNS; i++) {
			tap(9);
		}
		assertEquals(8, view.shape.column);
		// A taken cell at row 1, column 6 refuses the move from column 7 to 6.
		fill(1, 6, 6);
		tap(0);
		tap(0);
		assertEquals(7, view.shape.column);
		// With column 7 taken at row 5, the O stops after three ticks with its pivot at row 3 and
		// lands on the fourth, taking rows 3 and 4 of columns 7 and 8.
		fill(5, 7, 7);
		for (int i = 0; i < 5; i++) {
			tick();
		}
		assertTrue(view.cells[3 * COLUMNS + 7].getExist());
		assertTrue(view.cells[4 * COLUMNS + 8].getExist());
	}

	@Test
	public void turnIsRefusedWhereTheTurnedCellsAreNotFree() {
		press(sc.getStartLeft());
		// At row 0 the turn to rotation 2 would reach a row above the top, so it is refused; after
		// a tick, a taken cell at row 3 blocks the same turn until it is cleared.
		view.shape.type = I_SHAPE;
		tap(4);
		assertEquals(1, view.shape.rotation);
		tick();
		fill(3, 4, 4);
		tap(4);
		assertEquals(1, view.shape.rotation);
		view.cells[3 * COLUMNS + 4].setExist(false);
		tap(4);
		assertEquals(2, view.shape.rotation);
	}

	@Test
	public void fourRowsClearAtOnceRowsAboveComeDownAndLevelRises() {
		press(sc.getStartLeft());
		for (int round = 1; round <= 3; round++) {
			for (int row = 16; row < 20; row++) {
				fill(row, 1, COLUMNS - 1);
			}
			view.cells[15 * COLUMNS + 5].setExist(true);
			view.cells[15 * COLUMNS + 5].setColor(2);
			view.shape.type = I_SHAPE;
			tick();
			tap(view.shape.column);
			for (int i = 0; i < 4; i++) {
				tap(0);
			}
			swipeDown();
			assertEquals(800 * round, view.scoreManager.currentScore);
			assertEquals(2, view.cells[19 * COLUMNS + 5].getColor());
			assertFalse(view.cells[15 * COLUMNS + 5].getExist());
			view.cells[19 * COLUMNS + 5].setExist(false);
			assertEquals(round < 3 ? 1 : 2, view.level);
		}
	}
}
