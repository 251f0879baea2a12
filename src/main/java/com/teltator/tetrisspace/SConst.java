/*
 * Holds the screen layout and the decoded, pre-scaled bitmaps for a falling-block game screen,
 * shared through one lazily created instance. Construction stores the Resources, derives one scale
 * factor from the display, then decodes every tile, digit, label and button image and resizes it
 * by that factor. Layout positions and sizes are kept as fixed base units, and each getter
 * multiplies one by the same factor and rounds it to whole pixels, so drawing code and the bitmaps
 * agree in size. The play field's column and row counts are separate static values that the scale
 * does not touch.
 */
package com.teltator.tetrisspace;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;

import java.math.BigDecimal;

public class SConst {

	public static Context context;
	/**
	 * The single object returned by getInstance; it stays null until the first call.
	 */
	private static SConst instance;
	/**
	 * Grid size in cells, static and independent of the screen scale; the setters below overwrite
	 * it for every user of the class.
	 */
	private static int playFieldColumns = 10;
	private static int playFieldRows = 20;
	private Resources mRes;
	/**
	 * Seven tile bitmaps, one per entry of the square_big resource list, each scaled in
	 * init_images to getBigSquareSize() pixels a side; the index is the tile's position in that
	 * list.
	 */
	private Bitmap[] BigSquareDecode = new Bitmap[7];
	/**
	 * Same seven tile images as BigSquareDecode, decoded from the square_small resources at
	 * getSmallSquareSize() pixels a side, in the same index order.
	 */
	private Bitmap[] SmallSquareDecode = new Bitmap[7];
	private Bitmap nextLabel;
	private Bitmap levelLabel;
	private Bitmap scoreLabel;
	private Bitmap copLabel;
	/**
	 * Ten level-digit bitmaps indexed by digit value, so element 3 draws a 3; DigitScoreDecode
	 * below holds the score font the same way at the score digit size.
	 */
	private Bitmap[] DigitLevelDecode = new Bitmap[10];
	private Bitmap[] DigitScoreDecode = new Bitmap[10];
	private Bitmap btnStartImage;
	private Bitmap btnPlayPauseIm;
	private Bitmap btnStartDown;
	private Bitmap btnAgainDown;
	private Bitmap btnMuteDown;
	private Bitmap btnUnmuteDown;
	private Bitmap btnPauseDown;
	private Bitmap btnPlayDown;
	private Bitmap btnMuteUp;
	private Bitmap btnUnmuteUp;
	private Bitmap btnLikeUp;
	private Bitmap btnLikeDown;
	private Bitmap btnPlayUp;
	private Bitmap btnPauseUp;
	private Bitmap btnStartUp;
	private Bitmap btnAgainUp;
	private Bitmap gameField;
	private Bitmap nextBkg;

	/**
	 * Layout values are base units, not pixels: each public getter multiplies one by scaleDensity
	 * and rounds, so at a scale of 1.5 PlayFieldLeftTopX 60 becomes 90 pixels.
	 */
	private final int PlayFieldLeftTopX = 60;
	private final int PlayFieldLeftTopY = 84;
	private final int PlayFieldRightBottomX = 220;
	private final int PlayFieldRightBottomY = 472;
	/**
	 * The background rectangle lies 4 base units outside the play field on every side (56 vs 60,
	 * 80 vs 84, 224 vs 220, 476 vs 472), so the border keeps its proportion at any scale.
	 */
	private final int PlayFieldBackgroundLeftTopX = 56;
	private final int PlayFieldBackgroundLeftTopY = 80;
	private final int PlayFieldBackgroundRightBottomX = 224;
	private final int PlayFieldBackgroundRightBottomY = 476;
	private final int PlayFieldWidth = 188;
	private final int PlayFieldHeight = 368;
	private final int startButtonLeft = 32;
	private final int startButtonWidth = 64;
	private final int buttonsMargin = 8;
	private final int pauseButtonLeft = 104;
	private final int pauseButtonWidth = 32;
	private final int muteButtonleft = 144;
	private final int likeButtonleft = 265;
	private final int likeButtonWidth = 32;
	private final int muteButtonWidth = 32;
	private final int buttonsHeight = 32;
	private final int buttonsTop = 6;
	private final int buttonsBottom = 425;
	private final int scoreTop = 56;
	private final int scoreLeft = 48;
	private final int levelTop = 35;
	private final int levelLeft = 270;
	private final int levelNextDigitOffsetTop = 4;
	private final int levelNextDigitOffsetLeft = 10;
	private final int scoreNextDigitOffsetLeft = 8;
	private final int nextShapeTop = 44;
	private final int nextShapeLeft = 274;
	private final int nextShapeTopOffset = 58;
	private final int nextShapeCellSize = 12;
	private final int nextShapeCellOffset = 12;
	private final int nextBkgSize = 60;
	private final int nextBkgOffset = 2;
	private final int nextBkgTop = 106;
	private final int nextBkgLeft = 250;
	/**
	 * Digit sizes that init_images uses to scale the digit bitmaps; at a scale of 2.25 a score
	 * digit becomes 23 by 36 pixels, since 10 × 2.25 = 22.5 rounds up and 16 × 2.25 = 36.
	 */
	private final int scoreDigitW = 10;
	private final int scoreDigitH = 16;
	private final int levelDigitW = 12;
	private final int levelDigitH = 17;
	private final int labelScoreLeft = 28;
	private final int labelScoreTop = 44;
	private final int labelScoreW = 32;
	private final int labelScoreH = 12;
	private final int labelLevelLeft = 228;
	private final int labelLevelTop = 36;
	private final int labelLevelW = 44;
	private final int labelLevelH = 30;
	private final int labelNextLeft = 256;
	private final int labelNextTop = 90;
	private final int labelNextW = 32;
	private final int labelNextH = 12;
	private final int labelCopLeft = 190;
	private final int labelCopTop = 446;
	private final int labelCopW = 64;
	private final int labelCopH = 16;
	private Bitmap stroke;
	private final int strokeHeight = 428;
	private final int strokeWidth = 296;
	private final int strokeTop = 48;
	private final int strokeLeft = 20;
	/**
	 * Tile edges in base units; at a scale of 2.25 a big tile is 41 pixels (18 × 2.25 = 40.5,
	 * rounded up) and a small one 27.
	 */
	private final int bigSquareSize = 18;
	private final int smallSquareSize = 12;
	/**
	 * The one factor every size and position getter multiplies by; it is set in the constructor
	 * before any bitmap is decoded, and the bitmaps keep the sizes from that moment even if
	 * setScaleDensity runs again later.
	 */
	private float scaleDensity;

	/**
	 * Order matters: setScaleDensity reads mRes, and both init methods read scaleDensity through
	 * the getters, so swapping these calls would size every bitmap with a null Resources or a zero
	 * scale.
	 */
	private SConst(Resources res) {
		setmRes(res);
		setScaleDensity();
		init_images();
		init_buttons();
		Log.i("tetris", mRes.getDisplayMetrics().toString());
	}

	public int getSmallSquareSize() {
		return Math.round(smallSquareSize * getScaleDensity());
	}

	public int getBigSquareSize() {
		return Math.round(bigSquareSize * getScaleDensity());
	}

	public int getPlayFieldLeftTopX() {
		return Math.round(PlayFieldLeftTopX * getScaleDensity());
	}

	public int getPlayFieldLeftTopY() {
		return Math.round(PlayFieldLeftTopY * getScaleDensity());
	}

	public int getPlayFieldRightBottomX() {
		return Math.round(PlayFieldRightBottomX * getScaleDensity());
	}

	public int getPlayFieldRightBottomY() {
		return Math.round(PlayFieldRightBottomY * getScaleDensity());
	}

	public int getPlayFieldBackgroundLeftTopX() {
		return Math.round(PlayFieldBackgroundLeftTopX * getScaleDensity());
	}

	public int getPlayFieldBackgroundLeftTopY() {
		return Math.round(PlayFieldBackgroundLeftTopY * getScaleDensity());
	}

	public int getPlayFieldBackgroundRightBottomX() {
		return Math.round(PlayFieldBackgroundRightBottomX * getScaleDensity());
	}

	public int getPlayFieldBackgroundRightBottomY() {
		return Math.round(PlayFieldBackgroundRightBottomY * getScaleDensity());
	}

	public int getPlayFieldWidth() {
		return Math.round(PlayFieldWidth * getScaleDensity());
	}

	public int getPlayFieldHeight() {
		return Math.round(PlayFieldHeight * getScaleDensity());
	}

	/**
	 * Static, so these can be read without an instance and before getInstance is ever called.
	 */
	public static int getPlayFieldColumns() {
		return playFieldColumns;
	}

	public static void setPlayFieldColumns(int playFieldColumns) {
		SConst.playFieldColumns = playFieldColumns;
	}

	public static int getPlayFieldRows() {
		return playFieldRows;
	}

	public static void setPlayFieldRows(int playFieldRows) {
		SConst.playFieldRows = playFieldRows;
	}

	public final Resources getmRes() {
		return mRes;
	}

	/**
	 * Replacing the Resources here does not reload or rescale any bitmap already decoded; only
	 * later calls that read mRes see the new value.
	 */
	public final void setmRes(Resources mRes) {
		this.mRes = mRes;
	}

	/**
	 * Returns the array the singleton holds, not a copy, so writing an element changes what every
	 * other caller draws.
	 */
	public final Bitmap[] getBigSquareDecode() {
		return BigSquareDecode;
	}

	public final void setBigSquareDecode(Bitmap[] bigSquareDecode) {
		BigSquareDecode = bigSquareDecode;
	}

	public final Bitmap[] getSmallSquareDecode() {
		return SmallSquareDecode;
	}

	public final void setSmallSquareDecode(Bitmap[] smallSquareDecode) {
		SmallSquareDecode = smallSquareDecode;
	}

	public final Bitmap getNextLabel() {
		return nextLabel;
	}

	public final void setNextLabel(Bitmap nextLabel) {
		this.nextLabel = nextLabel;
	}

	public final Bitmap getLevelLabel() {
		return levelLabel;
	}

	public final void setLevelLabel(Bitmap levelLabel) {
		this.levelLabel = levelLabel;
	}

	public final Bitmap getScoreLabel() {
		return scoreLabel;
	}

	public final void setScoreLabel(Bitmap scoreLabel) {
		this.scoreLabel = scoreLabel;
	}

	public final Bitmap getCopLabel() {
		return copLabel;
	}

	public final void setCopLabel(Bitmap copLabel) {
		this.copLabel = copLabel;
	}

	public final Bitmap[] getDigitLevelDecode() {
		return DigitLevelDecode;
	}

	public final void setDigitLevelDecode(Bitmap[] digitLevelDecode) {
		DigitLevelDecode = digitLevelDecode;
	}

	public final Bitmap[] getDigitScoreDecode() {
		return DigitScoreDecode;
	}

	public final void setDigitScoreDecode(Bitmap[] digitScoreDecode) {
		DigitScoreDecode = digitScoreDecode;
	}

	public final Bitmap getBtnStartImage() {
		return btnStartImage;
	}

	public final void setBtnStartImage(Bitmap btnStartImage) {
		this.btnStartImage = btnStartImage;
	}

	public final Bitmap getBtnPlayPauseIm() {
		return btnPlayPauseIm;
	}

	public final void setBtnPlayPauseIm(Bitmap btnPlayPauseIm) {
		this.btnPlayPauseIm = btnPlayPauseIm;
	}

	/**
	 * Returns the up-state mute bitmap, the same object getBtnMuteUp gives.
	 */
	public final Bitmap getBtnMuteIm() {
		return getBtnMuteUp();
	}

	/**
	 * Returns the up-state like bitmap, the same object getBtnLikeUp gives.
	 */
	public final Bitmap getLikeIm() {
		return getBtnLikeUp();
	}

	public final Bitmap getBtnStartDown() {
		return btnStartDown;
	}

	public final void setBtnStartDown(Bitmap btnStartDown) {
		this.btnStartDown = btnStartDown;
	}

	public final Bitmap getBtnAgainDown() {
		return btnAgainDown;
	}

	public final void setBtnAgainDown(Bitmap btnAgainDown) {
		this.btnAgainDown = btnAgainDown;
	}

	public final Bitmap getBtnMuteDown() {
		return btnMuteDown;
	}

	public final void setBtnMuteDown(Bitmap btnMuteDown) {
		this.btnMuteDown = btnMuteDown;
	}

	public final Bitmap getBtnUnmuteDown() {
		return btnUnmuteDown;
	}

	public final void setBtnUnmuteDown(Bitmap btnUnmuteDown) {
		this.btnUnmuteDown = btnUnmuteDown;
	}

	public final Bitmap getBtnPauseDown() {
		return btnPauseDown;
	}

	public final void setBtnPauseDown(Bitmap btnPauseDown) {
		this.btnPauseDown = btnPauseDown;
	}

	public final Bitmap getBtnPlayDown() {
		return btnPlayDown;
	}

	public final void setBtnPlayDown(Bitmap btnPlayDown) {
		this.btnPlayDown = btnPlayDown;
	}

	public final Bitmap getBtnMuteUp() {
		return btnMuteUp;
	}

	public final void setBtnMuteUp(Bitmap btnMuteUp) {
		this.btnMuteUp = btnMuteUp;
	}

	public final Bitmap getBtnUnmuteUp() {
		return btnUnmuteUp;
	}

	public final void setBtnUnmuteUp(Bitmap btnUnmuteUp) {
		this.btnUnmuteUp = btnUnmuteUp;
	}

	public final Bitmap getBtnLikeUp() {
		return btnLikeUp;
	}

	public final void setBtnLikeUp(Bitmap btnLikeUp) {
		this.btnLikeUp = btnLikeUp;
	}

	public final Bitmap getBtnLikeDown() {
		return btnLikeDown;
	}

	public final void setBtnLikeDown(Bitmap btnLikeDown) {
		this.btnLikeDown = btnLikeDown;
	}

	public final Bitmap getBtnPlayUp() {
		return btnPlayUp;
	}

	public final void setBtnPlayUp(Bitmap btnPlayUp) {
		this.btnPlayUp = btnPlayUp;
	}

	public final Bitmap getBtnPauseUp() {
		return btnPauseUp;
	}

	public final void setBtnPauseUp(Bitmap btnPauseUp) {
		this.btnPauseUp = btnPauseUp;
	}

	public final Bitmap getBtnStartUp() {
		return btnStartUp;
	}

	public final void setBtnStartUp(Bitmap btnStartUp) {
		this.btnStartUp = btnStartUp;
	}

	public final Bitmap getBtnAgainUp() {
		return btnAgainUp;
	}

	public final void setBtnAgainUp(Bitmap btnAgainUp) {
		this.btnAgainUp = btnAgainUp;
	}

	public final Bitmap getGameField() {
		return gameField;
	}

	public final void setGameField(Bitmap gameField) {
		this.gameField = gameField;
	}

	public final float getScaleDensity() {
		return scaleDensity;
	}

	/**
	 * Screen width in pixels divided by 320, rounded half-up to two decimals; a 1080-pixel-wide
	 * screen gives 3.375, which rounds to 3.38.
	 */
	public float getCountedScaleDensity() {
		return round(getmRes().getDisplayMetrics().widthPixels / 320f, 2,
				BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * BigDecimal is built from the exact binary value of the float, so the rounding works on that
	 * value rather than on its shortest decimal form; roundingMode is one of the BigDecimal
	 * rounding constants.
	 */
	public static float round(float unrounded, int precision, int roundingMode) {
		BigDecimal bd = new BigDecimal(unrounded);
		BigDecimal rounded = bd.setScale(precision, roundingMode);
		return rounded.floatValue();
	}

	/**
	 * Picks the larger of the system density and the width-based factor; a 720-pixel-wide screen
	 * with density 2.0 gets 2.25, while a 480-pixel one with density 1.5 ties at 1.5 and takes the
	 * else branch with the same value.
	 */
	public final void setScaleDensity() {
		Log.i("tetris", "Screen Layout is "
				+ mRes.getConfiguration().screenLayout);
		if (getmRes().getDisplayMetrics().density > getCountedScaleDensity()) {
			scaleDensity = getmRes().getDisplayMetrics().density;
		} else {
			scaleDensity = getCountedScaleDensity();
		}
		Log.i("tetris", "scaleDensity = " + scaleDensity);
	}

	/**
	 * Answers true in three ways, checked in order: an extra-large screen layout at one of the
	 * listed densities, any layout size at or above extra-large, or a physical diagonal of 7
	 * inches or more.
	 */
	public boolean isTabletDevice() {
		boolean device_xlarge = ((getmRes().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);

		if (device_xlarge) {
			DisplayMetrics metrics = getmRes().getDisplayMetrics();
			if (metrics.densityDpi == DisplayMetrics.DENSITY_DEFAULT
					|| metrics.densityDpi == DisplayMetrics.DENSITY_HIGH
					|| metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM
					|| metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
				return true;
			}
		}
		Configuration config = getmRes().getConfiguration();
		if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			return true;
		}

		DisplayMetrics displayMetrics = getmRes().getDisplayMetrics();
		Log.i("tetris", "displayMetrics=" + displayMetrics.toString());
		// Integer pixels divided by a float dpi give inches per side; a 1280 by 800 screen at 160
		// dpi on both axes is 8 by 5 inches, a diagonal of about 9.43, so it counts as a tablet.
		double x = Math.pow(
				displayMetrics.widthPixels / displayMetrics.xdpi, 2);
		double y = Math.pow(
				displayMetrics.heightPixels / displayMetrics.ydpi, 2);
		Log.i("tetris", "x = " + x);
		Log.i("tetris", "y = " + y);
		double screenInches = Math.sqrt(x + y);
		Log.i("tetris",
				"screenInches = " + screenInches);
		// Смартфоны обычно меньше 7, пяничка где-то 10.1. Можно выставить
		// этот параметр к 6-7 и все будет работать
		return screenInches >= 7;
	}

	/**
	 * Compares raw pixel counts, not density-independent sizes, so a phone whose taller side is
	 * 600 pixels or more also passes.
	 */
	private boolean isTabletByScreen() {
		Log.i("tetris",
				String.valueOf(mRes.getDisplayMetrics().widthPixels));
		return mRes.getDisplayMetrics().widthPixels >= 600
				|| getmRes().getDisplayMetrics().heightPixels >= 600;
	}

	/**
	 * True for a large screen layout or any larger size class, using only the configuration and
	 * not the pixel counts.
	 */
	public boolean isTablet() {
		int control = this.getmRes().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		if (control >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
			return true;
		}
		return false;
	}

	/**
	 * Decodes each image resource at its native size and replaces it with a copy scaled by
	 * scaleDensity, so drawing code never has to scale at draw time.
	 */
	private void init_images() {

		final int[] SQUARE_BIG_IMAGES = { R.drawable.square_big_01,
				R.drawable.square_big_02, R.drawable.square_big_03,
				R.drawable.square_big_04, R.drawable.square_big_05,
				R.drawable.square_big_06, R.drawable.square_big_07 };

		final int[] DIGIT_IMAGES = { R.drawable.digit_0, R.drawable.digit_1,
				R.drawable.digit_2, R.drawable.digit_3, R.drawable.digit_4,
				R.drawable.digit_5, R.drawable.digit_6, R.drawable.digit_7,
				R.drawable.digit_8, R.drawable.digit_9 };

		final int[] DIGIT_LEVEL_IMAGES = { R.drawable.digit_level_0,
				R.drawable.digit_level_1, R.drawable.digit_level_2,
				R.drawable.digit_level_3, R.drawable.digit_level_4,
				R.drawable.digit_level_5, R.drawable.digit_level_6,
				R.drawable.digit_level_7, R.drawable.digit_level_8,
				R.drawable.digit_level_9 };

		int scaleDigScorX = Math.round(scoreDigitW * getScaleDensity());
		int scaleDigScorY = Math.round(scoreDigitH * getScaleDensity());
		int scaleDigLvlX = Math.round(levelDigitW * getScaleDensity());
		int scaleDigLvlY = Math.round(levelDigitH * getScaleDensity());
		final int[] SQUARE_SMALL_IMAGES = { R.drawable.square_small_01,
				R.drawable.square_small_02, R.drawable.square_small_03,
				R.drawable.square_small_04, R.drawable.square_small_05,
				R.drawable.square_small_06, R.drawable.square_small_07 };

		// square blocks
		for (int i = 0; i < SQUARE_BIG_IMAGES.length; i++) {

			Bitmap tmp = BitmapFactory.decodeResource(mRes,
					SQUARE_BIG_IMAGES[i]);
			BigSquareDecode[i] = Bitmap.createScaledBitmap(tmp,
					getBigSquareSize(), getBigSquareSize(), true);
			tmp = BitmapFactory.decodeResource(mRes, SQUARE_SMALL_IMAGES[i]);
			SmallSquareDecode[i] = Bitmap.createScaledBitmap(tmp,
					getSmallSquareSize(), getSmallSquareSize(), true);

		}
		// The length of DIGIT_IMAGES also indexes DIGIT_LEVEL_IMAGES and both ten-element fields,
		// so all four must stay at ten entries.
		for (int i = 0; i < DIGIT_IMAGES.length; i++) {
			Bitmap tmp = BitmapFactory
					.decodeResource(mRes, DIGIT_LEVEL_IMAGES[i]);
			DigitLevelDecode[i] = Bitmap.createScaledBitmap(tmp, scaleDigLvlX,
					scaleDigLvlY, true);

			tmp = BitmapFactory.decodeResource(mRes, DIGIT_IMAGES[i]);
			DigitScoreDecode[i] = Bitmap.createScaledBitmap(tmp, scaleDigScorX,
					scaleDigScorY, true);

		}

		// Each label is decoded, then the field is overwritten with its scaled copy, sized by the
		// same getters that drawing code can use to place it.
		nextBkg = BitmapFactory.decodeResource(mRes, R.drawable.next_figure_bg);
		nextBkg = Bitmap.createScaledBitmap(nextBkg, getNextBkgSize(),
				getNextBkgSize(), true);
		nextLabel = BitmapFactory.decodeResource(mRes, R.drawable.word_next);
		nextLabel = Bitmap.createScaledBitmap(nextLabel, getLabelNextW(),
				getLabelNextH(), true);
		scoreLabel = BitmapFactory.decodeResource(mRes, R.drawable.word_score);
		scoreLabel = Bitmap.createScaledBitmap(scoreLabel, getLabelScoreW(),
				getLabelScoreH(), true);
		levelLabel = BitmapFactory.decodeResource(mRes, R.drawable.word_level);
		levelLabel = Bitmap.createScaledBitmap(levelLabel, getLabelLevelW(),
				getLabelLevelH(), true);
		copLabel = BitmapFactory.decodeResource(mRes, R.drawable.word_copyright);
		copLabel = Bitmap.createScaledBitmap(copLabel, getLabelCopW(),
				getLabelCopH(), true);
		stroke = BitmapFactory
				.decodeResource(mRes, R.drawable.tetris_field_stroke);
		// The stroke frame is scaled from its own base size, 296 by 428, rather than from a
		// getter, and is placed through getStrokeLeft and getStrokeTop.
		stroke = Bitmap.createScaledBitmap(stroke,
				Math.round(strokeWidth * getScaleDensity()),
				Math.round(strokeHeight * getScaleDensity()), true);

	}

	public final Bitmap getStroke() {
		return stroke;
	}

	/**
	 * The start and again buttons are scaled to startButtonWidth by buttonsHeight, and every other
	 * button to a square of buttonsHeight a side; at a scale of 2 that is 128 by 64 and 64 by 64
	 * pixels.
	 */
	private void init_buttons() {
		int scaleStartWidth = Math.round(startButtonWidth * getScaleDensity());
		int scaleStartHeight = Math.round(buttonsHeight * getScaleDensity());

		// btnStartImage and btnStartUp are both made from btn_start_up but as two separate scaled
		// bitmaps.
		setBtnStartImage(Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(getmRes(), R.drawable.btn_start_up),
				scaleStartWidth, scaleStartHeight, true));
		setBtnStartDown(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				getmRes(), R.drawable.btn_start_down), scaleStartWidth,
				scaleStartHeight, true));
		setBtnAgainDown(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				getmRes(), R.drawable.btn_again_down), scaleStartWidth,
				scaleStartHeight, true));

		setBtnStartUp(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				getmRes(), R.drawable.btn_start_up), scaleStartWidth,
				scaleStartHeight, true));
		setBtnAgainUp(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				getmRes(), R.drawable.btn_again_up), scaleStartWidth,
				scaleStartHeight, true));

		// btnPlayPauseIm and btnPlayUp are both made from btn_play_up, again as separate bitmaps
		// at the square button size.
		setBtnPlayPauseIm(Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(getmRes(), R.drawable.btn_play_up),
				scaleStartHeight, scaleStartHeight, true));
		setBtnMuteDown(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				getmRes(), R.drawable.btn_mute_down), scaleStartHeight,
				scaleStartHeight, true));
		setBtnUnmuteDown(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				getmRes(), R.drawable.btn_unmute_down), scaleStartHeight,
				scaleStartHeight, true));
		setBtnPauseDown(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				getmRes(), R.drawable.btn_pause_down), scaleStartHeight,
				scaleStartHeight, true));
		setBtnPlayDown(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				getmRes(), R.drawable.btn_play_down), scaleStartHeight,
				scaleStartHeight, true));

		setBtnMuteUp(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				getmRes(), R.drawable.btn_mute_up), scaleStartHeight,
				scaleStartHeight, true));

		setBtnUnmuteUp(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				getmRes(), R.drawable.btn_unmute_up), scaleStartHeight,
				scaleStartHeight, true));

		setBtnPlayUp(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				getmRes(), R.drawable.btn_play_up), scaleStartHeight,
				scaleStartHeight, true));

		setBtnLikeUp(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				getmRes(), R.drawable.btn_like_up), scaleStartHeight,
				scaleStartHeight, true));

		setBtnLikeDown(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				getmRes(), R.drawable.btn_like_down), scaleStartHeight,
				scaleStartHeight, true));

		setBtnPauseUp(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				getmRes(), R.drawable.btn_pause_up), scaleStartHeight,
				scaleStartHeight, true));

		// The field background is scaled to getPlayFieldWidth by getPlayFieldHeight, so its size
		// follows those two getters and not the corner coordinates.
		setGameField(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				getmRes(), R.drawable.gamefield_bg), getPlayFieldWidth(),
				getPlayFieldHeight(), true));
	}

	/**
	 * The first call builds the instance with its Resources and decodes every bitmap; later calls
	 * ignore the argument and return that same instance, so the scale stays the one from the first
	 * call.
	 */
	public static SConst getInstance(Resources res) {
		if (instance == null) {
			instance = new SConst(res);
		}
		return instance;
	}

	/**
	 * Returns a drawable resource id, not a Bitmap, so the caller has to load and size the
	 * background itself.
	 */
	public int getBackground() {
		return R.drawable.gamescreen_bg;
	}

	public final Bitmap getNextBkg() {
		return nextBkg;
	}

	/**
	 * Button rectangle getters; the left edges and widths here match the sizes init_buttons gave
	 * the bitmaps, so hit areas and images line up at any scale.
	 */
	public final int getStartLeft() {
		return Math.round(startButtonLeft * getScaleDensity());
	}

	public final int getStartWidth() {
		// Logs under the Points tag on every call, before returning the same rounded value.
		Log.i("Points", "W "
				+ Math.round(startButtonWidth * getScaleDensity()));
		return Math.round(startButtonWidth * getScaleDensity());
	}

	/**
	 * Same rounded height init_buttons used for every button bitmap; it logs under the Points tag
	 * on each call.
	 */
	public final int getButtonsHeight() {
		Log.i("Points", "H "
				+ Math.round(buttonsHeight * getScaleDensity()));
		return Math.round(buttonsHeight * getScaleDensity());
	}

	public final int getButtonsTop() {
		return Math.round(buttonsTop * getScaleDensity());
	}

	/**
	 * Vertical position, scaled like the rest; at a scale of 2 the value 425 becomes 850 pixels.
	 */
	public final int getButtonsBottom() {
		return Math.round(buttonsBottom * getScaleDensity());
	}

	public final int getPauseLeft() {
		return Math.round(pauseButtonLeft * getScaleDensity());
	}

	public final int getPauseWidth() {

		return Math.round(pauseButtonWidth * getScaleDensity());
	}

	public final int getMuteLeft() {
		return Math.round(muteButtonleft * getScaleDensity());
	}

	public final int getMuteWidth() {
		return Math.round(muteButtonWidth * getScaleDensity());
	}

	/**
	 * The like button's left edge, 265 base units, or 530 pixels at a scale of 2.
	 */
	public final int getLikeLeft() {
		return Math.round(likeButtonleft * getScaleDensity());
	}

	public final int getLikeWidth() {
		return Math.round(likeButtonWidth * getScaleDensity());
	}

	/**
	 * Score and level positions in pixels; the digit offset getters below give the step between
	 * one digit and the next.
	 */
	public final int getScoreTop() {
		return Math.round(scoreTop * getScaleDensity());
	}

	public final int getScoreLeft() {
		return Math.round(scoreLeft * getScaleDensity());
	}

	public final int getLevelTop() {
		return Math.round(levelTop * getScaleDensity());
	}

	public final int getLevelLeft() {
		return Math.round(levelLeft * getScaleDensity());
	}

	public final int getLevelNextDigitOffsetTop() {
		return Math.round(levelNextDigitOffsetTop * getScaleDensity());
	}

	/**
	 * Next-shape preview position and cell size; the cell offset equals the cell size, 12 base
	 * units, so neighbouring preview cells touch without a gap.
	 */
	public final int getNextShapeTop() {
		return Math.round(nextShapeTop * getScaleDensity());
	}

	public final int getNextShapeLeft() {
		return Math.round(nextShapeLeft * getScaleDensity());
	}

	public final int getNextShapeTopOffset() {
		return Math.round(nextShapeTopOffset * getScaleDensity());
	}

	/**
	 * Step between score digits, 8 base units, which is less than the 10-unit score digit width,
	 * so at a scale of 2 each digit starts 16 pixels after the previous one while being 20 pixels
	 * wide.
	 */
	public final int getScoreNextDigitOffsetLeft() {
		return Math.round(scoreNextDigitOffsetLeft * getScaleDensity());
	}

	public final int getLevelNextDigitOffsetLeft() {
		return Math.round(levelNextDigitOffsetLeft * getScaleDensity());
	}

	public final int getNextShapeCellOffset() {
		return Math.round(nextShapeCellOffset * getScaleDensity());
	}

	public final int getNextShapeCellSize() {
		return Math.round(nextShapeCellSize * getScaleDensity());
	}

	/**
	 * Position of the next-shape background square; init_images scales that bitmap to
	 * getNextBkgSize on both sides.
	 */
	public int getNextBkgTop() {
		return Math.round(nextBkgTop * getScaleDensity());
	}

	public int getNextBkgLeft() {

		return Math.round(nextBkgLeft * getScaleDensity());
	}

	/**
	 * init_images calls this while decoding, so it relies on scaleDensity being set first; at a
	 * scale of 2 the background is 120 pixels a side.
	 */
	public final int getNextBkgSize() {
		return Math.round(nextBkgSize * getScaleDensity());
	}

	/**
	 * Inset within the next-shape background, 2 base units, so 4 pixels at a scale of 2.
	 */
	public int getNextBkgOffset() {
		return Math.round(nextBkgOffset * getScaleDensity());
	}

	/**
	 * Label boxes; the width and height getters here are the sizes init_images scaled each label
	 * bitmap to, so drawing at these positions shows them unstretched.
	 */
	public final int getLabelScoreLeft() {
		return Math.round(labelScoreLeft * getScaleDensity());
	}

	public final int getLabelScoreTop() {
		return Math.round(labelScoreTop * getScaleDensity());
	}

	public final int getLabelScoreW() {
		return Math.round(labelScoreW * getScaleDensity());
	}

	public final int getLabelScoreH() {
		return Math.round(labelScoreH * getScaleDensity());
	}

	public final int getLabelLevelLeft() {
		return Math.round(labelLevelLeft * getScaleDensity());
	}

	public final int getLabelLevelTop() {
		return Math.round(labelLevelTop * getScaleDensity());
	}

	public final int getLabelLevelW() {
		return Math.round(labelLevelW * getScaleDensity());
	}

	public final int getLabelLevelH() {
		return Math.round(labelLevelH * getScaleDensity());
	}

	public final int getLabelNextLeft() {
		return Math.round(labelNextLeft * getScaleDensity());
	}

	public final int getLabelNextTop() {
		return Math.round(labelNextTop * getScaleDensity());
	}

	public final int getLabelNextW() {
		return Math.round(labelNextW * getScaleDensity());
	}

	public final int getLabelNextH() {
		return Math.round(labelNextH * getScaleDensity());
	}

	public final int getLabelCopLeft() {
		return Math.round(labelCopLeft * getScaleDensity());
	}

	public final int getLabelCopTop() {
		return Math.round(labelCopTop * getScaleDensity());
	}

	public final int getLabelCopW() {
		return Math.round(labelCopW * getScaleDensity());
	}

	public final int getLabelCopH() {
		return Math.round(labelCopH * getScaleDensity());
	}

	/**
	 * Top-left corner for drawing the stroke frame, which init_images sized from strokeWidth and
	 * strokeHeight; at a scale of 2 it starts at 40, 96 pixels.
	 */
	public int getStrokeTop() {
		return Math.round(strokeTop * getScaleDensity());
	}

	public int getStrokeLeft() {
		return Math.round(strokeLeft * getScaleDensity());
	}

}
