/*
 * Runs the whole game inside one view: touches become moves and button presses, a clock posted to
 * the main thread drops the shape one row per tick, and onDraw paints the result. Every change to
 * the falling shape goes through move, which accepts a position only where place finds all four
 * cells free, so the shape's stored row, column and rotation always fit the field while a game
 * runs. When the shape can go no lower, land fixes it into cells, clears full rows, scores them,
 * raises the level and brings in the next shape, which may end the game. The state field decides
 * which touches act, whether the clock keeps reposting, and what is drawn.
 */
package com.teltator.tetrisspace.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.teltator.tetrisspace.SConst;
import com.teltator.tetrisspace.TetrisSpace;
import com.teltator.tetrisspace.score.ScoreManager;
import com.teltator.tetrisspace.utils.ConnectionUtil;
import com.teltator.tetrisspace.utils.Const;

/**
 * The game screen: play field, falling shape, HUD and the row of buttons on top. The clock runs on
 * this view's own posts to the main thread.
 */
public class TetrisView extends View implements ITetrisConstants {

	/**
	 * Package-private so the tests can read them; READY holds until the first START and OVER
	 * follows a shape that cannot enter.
	 */
	static final int STATE_READY = 0;
	static final int STATE_RUNNING = 1;
	static final int STATE_PAUSED = 2;
	static final int STATE_OVER = 3;

	/**
	 * Indexes into mButtonLefts and mButtonWidths, whose constructor order must match; buttonImage
	 * treats any other index as LIKE.
	 */
	private static final int BTN_START = 0;
	private static final int BTN_PAUSE = 1;
	private static final int BTN_MUTE = 2;
	private static final int BTN_LIKE = 3;

	/**
	 * Alpha of a ghost cell out of 255.
	 */
	private static final int GHOST_ALPHA = 80;
	private static final int ROWS_PER_LEVEL = 10;

	private final SConst mSc;
	private final TetrisHud mHud;
	private final Paint mPaint = new Paint();
	private final int[] mButtonLefts;
	private final int[] mButtonWidths;
	final TetrisShape shape = new TetrisShape();
	/**
	 * One Cell per field square, numbered row * columns + column; place, drawCell and
	 * clearFullRows all rely on that numbering.
	 */
	Cell[] cells;
	ScoreManager scoreManager;
	int level;
	private int clearedRows;
	int state = STATE_READY;
	private boolean muted = false;
	/**
	 * Index of the button under the current press, or -1 while no press began on a button.
	 */
	private int mPressed = -1;
	/**
	 * Where the current touch went down; the UP event uses it to tell a swipe from a tap and to
	 * check that the touch began in the field.
	 */
	private float mDownX;
	private float mDownY;

	/**
	 * One clock step: the shape falls a row or, when blocked, lands. It reposts itself only while
	 * still running, because land can end the game through nextShape and pause has already removed
	 * it.
	 */
	private final Runnable mTick = new Runnable() {

		@Override
		public void run() {
			if (!move(shape.row + 1, shape.column, shape.rotation)) {
				land();
			}
			if (state == STATE_RUNNING) {
				postDelayed(this, tickDelay());
			}
		}
	};

	public TetrisView(Context context) {
		super(context);
		mSc = SConst.getInstance(getResources());
		mHud = new TetrisHud(getResources());
		mButtonLefts = new int[] { mSc.getStartLeft(), mSc.getPauseLeft(),
				mSc.getMuteLeft(), mSc.getLikeLeft() };
		mButtonWidths = new int[] { mSc.getStartWidth(), mSc.getPauseWidth(),
				mSc.getMuteWidth(), mSc.getLikeWidth() };
		resetGame();
	}

	/**
	 * Clears the board, score and level but leaves state and the clock to the caller.
	 */
	private void resetGame() {
		cells = new Cell[SConst.getPlayFieldColumns() * SConst.getPlayFieldRows()];
		for (int i = 0; i < cells.length; i++) {
			cells[i] = new Cell(i);
		}
		scoreManager = new ScoreManager();
		clearedRows = 0;
		level = 1;
	}

	private void newGame() {
		resetGame();
		state = STATE_RUNNING;
		nextShape();
		// Removing a pending tick first keeps START during a running game from leaving two clocks
		// running.
		removeCallbacks(mTick);
		postDelayed(mTick, tickDelay());
	}

	/** Higher levels tick faster. */
	private long tickDelay() {
		// Level 1 gives 550 ms, level 5 gives 350 ms, and from level 10 on the floor of 100 ms
		// holds.
		return Math.max(100, 600 - 50 * level);
	}

	/**
	 * The cell numbers the falling shape would take at this pivot and rotation, or null where one
	 * of them is outside the field or already taken.
	 */
	private int[] place(int row, int column, int rotation) {
		int columns = SConst.getPlayFieldColumns();
		int[] numbers = new int[4];
		for (int i = 0; i < 4; i++) {
			int step = i == 0 ? 0 : SHAPE_TABLE[shape.type * 12 + rotation * 3 + i - 1];
			// Rounding splits a step into whole rows and a column offset, so walls are checked per
			// column instead of wrapping into the next row: 11 gives 1 row and column +1, 9 gives
			// 1 row and column -1, -11 gives -1 row and column -1, and -2 gives 0 rows and column
			// -2.
			int stepRows = Math.round((float) step / C_DOWN);
			int r = row + stepRows;
			int c = column + step - stepRows * C_DOWN;
			if (r < 0 || r >= SConst.getPlayFieldRows() || c < 0 || c >= columns
					|| cells[r * columns + c].getExist()) {
				return null;
			}
			numbers[i] = r * columns + c;
		}
		return numbers;
	}

	/**
	 * Commits nothing when place refuses, so callers can try a move and ignore the result.
	 */
	private boolean move(int row, int column, int rotation) {
		if (place(row, column, rotation) == null) {
			return false;
		}
		shape.row = row;
		shape.column = column;
		shape.rotation = rotation;
		invalidate();
		return true;
	}

	/** The next shape enters at the top; the game is over where it can't. */
	private void nextShape() {
		shape.newShape();
		// On a 10-column field the pivot enters at column 4, in rotation 1.
		if (!move(0, SConst.getPlayFieldColumns() / 2 - 1, 1)) {
			state = STATE_OVER;
			removeCallbacks(mTick);
			invalidate();
		}
	}

	/** Fixes the falling shape into its cells, clears full rows and brings the next shape. */
	private void land() {
		// The current position was accepted by move, so place gives four numbers here.
		for (int number : place(shape.row, shape.column, shape.rotation)) {
			cells[number].setExist(true);
			cells[number].setColor(shape.color);
		}
		int rows = clearFullRows();
		scoreManager.addClearedRows(rows);
		clearedRows += rows;
		// For example, 12 cleared rows give level 2 and a 500 ms tick.
		level = 1 + clearedRows / ROWS_PER_LEVEL;
		nextShape();
	}

	private int clearFullRows() {
		int columns = SConst.getPlayFieldColumns();
		int rows = 0;
		for (int row = SConst.getPlayFieldRows() - 1; row >= 0; row--) {
			boolean full = true;
			for (int c = 0; c < columns; c++) {
				full &= cells[row * columns + c].getExist();
			}
			if (full) {
				// Every cell above comes one row down; the top row empties.
				for (int n = row * columns + columns - 1; n >= 0; n--) {
					boolean above = n >= columns;
					cells[n].setExist(above && cells[n - columns].getExist());
					cells[n].setColor(above ? cells[n - columns].getColor() : -1);
				}
				rows++;
				// After the shift the same index holds the row that was above it; with the loop's
				// decrement this row is checked again, so stacked full rows all clear. With rows
				// 16 to 19 full, row 19 is checked four times and 4 is returned.
				row++;
			}
		}
		return rows;
	}

	/**
	 * Does nothing unless running, so PAUSE in READY or OVER has no effect.
	 */
	private void pause() {
		if (state == STATE_RUNNING) {
			state = STATE_PAUSED;
			removeCallbacks(mTick);
			invalidate();
		}
	}

	/**
	 * The clock restarts with a full delay for the current level, not the time left when pausing.
	 */
	private void resume() {
		if (state == STATE_PAUSED) {
			state = STATE_RUNNING;
			postDelayed(mTick, tickDelay());
			invalidate();
		}
	}

	/** Losing the window pauses a running game; it stays paused until PLAY. */
	public void setGameFocus(boolean hasFocus) {
		if (!hasFocus) {
			pause();
		}
	}

	/**
	 * All buttons share one top and height, and the returned index follows the BTN_ order.
	 */
	private int buttonAt(float x, float y) {
		for (int i = 0; i < mButtonLefts.length; i++) {
			if (y >= mSc.getButtonsTop() && y < mSc.getButtonsTop() + mSc.getButtonsHeight()
					&& x >= mButtonLefts[i] && x < mButtonLefts[i] + mButtonWidths[i]) {
				return i;
			}
		}
		return -1;
	}

	private boolean inField(float x, float y) {
		int size = mSc.getBigSquareSize();
		return x >= mSc.getPlayFieldLeftTopX() && y >= mSc.getPlayFieldLeftTopY()
				&& x < mSc.getPlayFieldLeftTopX() + size * SConst.getPlayFieldColumns()
				&& y < mSc.getPlayFieldLeftTopY() + size * SConst.getPlayFieldRows();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = x;
			mDownY = y;
			mPressed = buttonAt(x, y);
			invalidate();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (mPressed >= 0) {
				// A button acts on release, where the finger is still on it.
				if (buttonAt(x, y) == mPressed) {
					pressButton(mPressed);
				}
				mPressed = -1;
				invalidate();
			} else if (state == STATE_RUNNING && inField(mDownX, mDownY)) {
				touchField(x, y);
			}
		}
		return true;
	}

	/** A swipe down drops the shape; a tap moves it towards the tap, or turns it on its column. */
	private void touchField(float x, float y) {
		// A swipe counts when the finger moves down more than two squares: going down in row 2 and
		// up in row 8 is six squares.
		if (y - mDownY > 2 * mSc.getBigSquareSize()) {
			// landingRow is at or below the current row and fits, so this move succeeds, and the
			// shape lands at once without waiting for the clock.
			move(landingRow(), shape.column, shape.rotation);
			land();
			return;
		}
		// The column comes from where the finger went up; a refused move or turn leaves the shape
		// as it was.
		int column = (int) ((x - mSc.getPlayFieldLeftTopX()) / mSc.getBigSquareSize());
		if (column < shape.column) {
			move(shape.row, shape.column - 1, shape.rotation);
		} else if (column > shape.column) {
			move(shape.row, shape.column + 1, shape.rotation);
		} else {
			move(shape.row, shape.column, (shape.rotation + 1) % 4);
		}
	}

	private void pressButton(int button) {
		switch (button) {
		// START always begins a fresh game, even in the middle of one.
		case BTN_START:
			newGame();
			break;
		case BTN_PAUSE:
			if (state == STATE_PAUSED) {
				resume();
			} else {
				pause();
			}
			break;
		case BTN_MUTE:
			// The context must be the TetrisSpace activity, or this cast throws.
			TetrisSpace activity = (TetrisSpace) getContext();
			if (muted) {
				activity.play();
			} else {
				activity.stop();
			}
			muted = !muted;
			break;
		case BTN_LIKE:
			if (ConnectionUtil.haveInternet(getContext())) {
				getContext().startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(Const.MARKET_EXTERNAL_URL)));
			} else {
				ConnectionUtil.showDialogWhenNoInternet(getContext());
			}
			break;
		}
	}

	private Bitmap buttonImage(int button, boolean down) {
		switch (button) {
		case BTN_START:
			if (state == STATE_OVER) {
				return down ? mSc.getBtnAgainDown() : mSc.getBtnAgainUp();
			}
			return down ? mSc.getBtnStartDown() : mSc.getBtnStartImage();
		case BTN_PAUSE:
			if (state == STATE_PAUSED) {
				return down ? mSc.getBtnPlayDown() : mSc.getBtnPlayPauseIm();
			}
			return down ? mSc.getBtnPauseDown() : mSc.getBtnPauseUp();
		case BTN_MUTE:
			if (muted) {
				return down ? mSc.getBtnUnmuteDown() : mSc.getBtnUnmuteUp();
			}
			return down ? mSc.getBtnMuteDown() : mSc.getBtnMuteIm();
		default:
			return down ? mSc.getBtnLikeDown() : mSc.getLikeIm();
		}
	}

	/**
	 * The cell number gives column and row; color indexes the square bitmaps.
	 */
	private void drawCell(Canvas canvas, int number, int color) {
		int columns = SConst.getPlayFieldColumns();
		int size = mSc.getBigSquareSize();
		canvas.drawBitmap(mSc.getBigSquareDecode()[color],
				mSc.getPlayFieldLeftTopX() + number % columns * size,
				mSc.getPlayFieldLeftTopY() + number / columns * size, mPaint);
	}

	/** The lowest row the falling shape can reach straight down. */
	private int landingRow() {
		int row = shape.row;
		while (place(row + 1, shape.column, shape.rotation) != null) {
			row++;
		}
		return row;
	}

	/** Marks the cells where the falling shape would land. */
	private void markGhost() {
		// Ghost flags are recomputed every frame, so stale flags from an earlier position are
		// cleared first.
		for (Cell cell : cells) {
			cell.setGhost(false);
		}
		// Only RUNNING and PAUSED have a placed shape; in READY and OVER the stored position need
		// not fit the current type, and place could give null.
		if (state == STATE_RUNNING || state == STATE_PAUSED) {
			for (int number : place(landingRow(), shape.column, shape.rotation)) {
				cells[number].setGhost(true);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(mSc.getStroke(), mSc.getStrokeLeft(), mSc.getStrokeTop(), mPaint);
		canvas.drawBitmap(mSc.getGameField(), mSc.getPlayFieldBackgroundLeftTopX(),
				mSc.getPlayFieldBackgroundLeftTopY(), mPaint);
		markGhost();
		for (Cell cell : cells) {
			if (cell.getExist()) {
				drawCell(canvas, cell.number, cell.getColor());
			} else if (cell.isGhost()) {
				// mPaint is shared by every draw, so its alpha is restored before any other bitmap
				// is drawn.
				mPaint.setAlpha(GHOST_ALPHA);
				drawCell(canvas, cell.number, shape.color);
				mPaint.setAlpha(255);
			}
		}
		// The falling shape is drawn after the cells and so covers its own ghost wherever the two
		// overlap.
		if (state == STATE_RUNNING || state == STATE_PAUSED) {
			for (int number : place(shape.row, shape.column, shape.rotation)) {
				drawCell(canvas, number, shape.color);
			}
		}
		mHud.paintRightHud(canvas, mPaint, scoreManager, shape, level);
		for (int i = 0; i < mButtonLefts.length; i++) {
			canvas.drawBitmap(buttonImage(i, i == mPressed), mButtonLefts[i],
					mSc.getButtonsTop(), mPaint);
		}
	}
}
