package com.teltator.tetrisspace.game;

import java.util.Random;

/**
 * The falling shape and the two that follow it. Type indexes SHAPE_TABLE, colour indexes SConst's
 * square bitmaps; both are 0..6.
 */
public class TetrisShape {

	private static final int SHAPES = 7;
	private final Random random = new Random();
	int type;
	int color;
	int rotation;
	/** Row and column of the pivot cell. */
	int row;
	int column;
	private int nextType;
	private int nextColor;
	private int nextType2;
	private int nextColor2;

	public TetrisShape() {
		nextType = random.nextInt(SHAPES);
		nextColor = random.nextInt(SHAPES);
		nextType2 = random.nextInt(SHAPES);
		nextColor2 = random.nextInt(SHAPES);
	}

	/**
	 * The next shape falls, the second next moves up and a new second next is drawn.
	 */
	public void newShape() {
		type = nextType;
		color = nextColor;
		nextType = nextType2;
		nextColor = nextColor2;
		nextType2 = random.nextInt(SHAPES);
		nextColor2 = random.nextInt(SHAPES);
	}

	public int getNextType() {
		return nextType;
	}

	public int getNextColor() {
		return nextColor;
	}

	public int getNextType2() {
		return nextType2;
	}

	public int getNextColor2() {
		return nextColor2;
	}
}
