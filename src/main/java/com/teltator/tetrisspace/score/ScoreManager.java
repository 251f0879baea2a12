package com.teltator.tetrisspace.score;

public class ScoreManager {

	/** Points for 1, 2, 3 and 4 rows cleared at once. */
	private static final int[] ROW_POINTS = { 0, 100, 300, 500, 800 };

	public int currentScore = 0;

	public void addClearedRows(int rows) {
		currentScore += ROW_POINTS[rows];
	}
}
