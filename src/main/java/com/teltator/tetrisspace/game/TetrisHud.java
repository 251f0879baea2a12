/*
 * Draws the right-hand side panel of the game screen: label bitmaps, the score and level as rows
 * of digit bitmaps, two stacked background tiles, and a preview of the next two shapes. Every
 * bitmap and coordinate comes from the SConst object fetched in the constructor. paintRightHud is
 * the single public entry point for the whole panel and calls the private helpers in painter's
 * order, so later bitmaps cover earlier ones.
 */
package com.teltator.tetrisspace.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.teltator.tetrisspace.SConst;
import com.teltator.tetrisspace.score.ScoreManager;

/**
 * HUD on right side, with next shape.
 *
 */
public class TetrisHud implements ITetrisConstants {
	
	/**
	 * Supplies every bitmap and layout coordinate this class draws with.
	 */
	private final SConst mSc;
	
	public TetrisHud(Resources res) {
		mSc = SConst.getInstance(res);
	}
	
    /**
     * Turns the score into its decimal characters and draws one digit bitmap per character, each
     * spaced by a fixed horizontal step. A minus sign would make parseInt throw, so only
     * non-negative values draw.
     */
    private void drawImageNumberScore(Canvas canvas, Paint mPaint, int score, float left, float top) {
    	String scStr = Integer.toString(score);
    	Bitmap [] digits = mSc.getDigitScoreDecode();
    	for (int i = 0; i < scStr.length(); i++) {
    		int val = Integer.parseInt(String.valueOf(scStr.charAt(i)));
    		canvas.drawBitmap(digits[val], left + mSc.getScoreNextDigitOffsetLeft() * i, top, mPaint);
    	}
    }
    
    private void drawImageNumberLvl(Canvas canvas, Paint mPaint, int score, float left, float top) {
    	String scStr = Integer.toString(score);
    	Bitmap [] digits = mSc.getDigitLevelDecode();
    	for (int i = 0; i < scStr.length(); i++) {
    		int val = Integer.parseInt(String.valueOf(scStr.charAt(i)));
    		// Level digits also rise by a fixed step each: for level 12, '1' is drawn at (left,
    		// top) and '2' at (left + dx, top - dy).
    		canvas.drawBitmap(digits[val], left + mSc.getLevelNextDigitOffsetLeft() * i, top - mSc.getLevelNextDigitOffsetTop() * i, mPaint);
    	}
    }
    
    /**
     * Paint all HUD elements on right bkg, this includes:
     * - Next shape and bkg
     * - Scores
     * - Lables: Next, Score, Lvl, cop
     */
	public void paintRightHud(Canvas canvas, Paint mPaint, ScoreManager scoreManager, TetrisShape shape, int level) {
		// Paint labels: NEXT, SCORE, LVL, cop
		drawLabels(canvas, mPaint);
		// Paint image with score digits...
		drawImageNumberScore(canvas, mPaint, scoreManager.currentScore, mSc.getScoreLeft(), mSc.getScoreTop());
		// Paint image with level digits...
		drawImageNumberLvl(canvas, mPaint, level, mSc.getLevelLeft(), mSc.getLevelTop());
		// Paint THE BKG behind TWO next shapes...
		displayBkgNext(canvas, mPaint, mSc.getNextBkgLeft() - mSc.getNextBkgOffset(), mSc.getNextBkgTop() - mSc.getNextBkgOffset());
		// Paint NEXT shape.
		displayNextShape(canvas, mPaint, mSc.getNextShapeLeft(), mSc.getNextShapeTop(), Paint.Align.RIGHT, shape.getNextType(), mSc.getSmallSquareDecode()[shape.getNextColor()]);
		// The second preview uses the same x, is shifted down by the preview offset, and takes its
		// own type and color index into the small-square bitmaps. It is drawn after the
		// backgrounds, so it sits on top of them.
		displayNextShape(canvas, mPaint, mSc.getNextShapeLeft(), 
				mSc.getNextShapeTop() + mSc.getNextShapeTopOffset(), Paint.Align.RIGHT, shape.getNextType2(), 
				mSc.getSmallSquareDecode()[shape.getNextColor2()]);
	}

    /**
     * Paint labels: NEXT, SCORE, LVL, cop
     */
	private void drawLabels(Canvas canvas, Paint mPaint) {
		// Paint NEXT lable
		canvas.drawBitmap(mSc.getNextLabel(),
			mSc.getLabelNextLeft(),
			mSc.getLabelNextTop(),
				mPaint);
		// Paint SCORE 
		canvas.drawBitmap(mSc.getScoreLabel(), 
			mSc.getLabelScoreLeft(),
			mSc.getLabelScoreTop(),
				mPaint);
		// Paint LVL
		canvas.drawBitmap(mSc.getLevelLabel(), 
			mSc.getLabelLevelLeft(),
			mSc.getLabelLevelTop(),
				mPaint);
		// Paint cop label
		canvas.drawBitmap(mSc.getCopLabel(), 
			mSc.getLabelCopLeft(),
			mSc.getLabelCopTop(),
				mPaint);
	}

	/**
	 * Painting bkg under two next shapes
	 */
	private void displayBkgNext(Canvas canvas, Paint mPaint, int left, int top) {
		// Draws two copies of the same background tile, the second placed one tile size lower, so
		// together they sit behind both previews.
		canvas.drawBitmap(mSc.getNextBkg(),
				left,
				top,
					mPaint);
		canvas.drawBitmap(mSc.getNextBkg(),
				left,
				top + mSc.getNextBkgSize(),
					mPaint);
	}

	/**
	 * Paint a "next" shape, cell by cell, starting at the given position
	 */
	public void displayNextShape(Canvas canvas, Paint mPaint, int x, int y, Paint.Align alignRight, int type, Bitmap square) {
		// Each shape owns 12 table entries, and its four cell entries start 3 entries in; for type
		// 2 that is indices 27 to 30.
		int offsetForShape = 3;
		// The y passed in is relative to the play field's top edge, but x is used as given.
		y += mSc.getPlayFieldLeftTopY();
		int cellX = x;
		int cellY = y;
    	int tableIndex = offsetForShape + type * 12; 
		for (int i = 0; i < 4; i++) {
			// The first square is drawn at the anchor (x, y). Each later square uses the position
			// set by the table entry read in the previous pass.
			canvas.drawBitmap(square,
					cellX,
					cellY,
					mPaint);
			// Each entry places the next cell relative to the anchor, not to the previous cell. A
			// value matching none of the cases leaves the position unchanged.
			int cur = SHAPE_TABLE[tableIndex + i];
        	if (cur == -1) {
        		cellX = x - mSc.getNextShapeCellOffset(); 
				cellY = y;
        	}
        	if (cur == 1) {
        		cellX = x + mSc.getNextShapeCellOffset(); 
				cellY = y;
        	}
    		if (cur == C_UP) {
        		cellX = x; 
				cellY = y - mSc.getNextShapeCellOffset();
    		}
    		if (cur == C_DOWN) {
        		cellX = x; 
				cellY = y + mSc.getNextShapeCellOffset();
    		}
    		if (cur == C_DOWN-1) {
        		cellX = x - mSc.getNextShapeCellOffset(); 
				cellY = y + mSc.getNextShapeCellOffset();
    		}
    		if (cur == C_DOWN+1) {
        		cellX = x + mSc.getNextShapeCellOffset(); 
				cellY = y + mSc.getNextShapeCellOffset();
    		}
    		if (cur == C_UP-1) {
        		cellX = x - mSc.getNextShapeCellOffset(); 
				cellY = y - mSc.getNextShapeCellOffset();
    		}
    		if (cur == C_UP+1) {
        		cellX = x + mSc.getNextShapeCellOffset(); 
				cellY = y - mSc.getNextShapeCellOffset();
    		}
        	// The value 2 places the cell two cell widths left of the anchor.
        	if (cur == 2) {
        		cellX = x - mSc.getNextShapeCellOffset() * 2; 
				cellY = y;
        	}
		}
	}
	
}
