package com.teltator.tetrisspace.game;

/**
 * Cell-index steps on the 10-column play field, and the shapes built from them.
 */
public interface ITetrisConstants {

	/** One row up or down. */
	int C_UP = -10;
	int C_DOWN = 10;

	/**
	 * 12 entries for each of the 7 shapes: for each of its 4 rotations, the steps from the pivot
	 * cell to the other 3 cells. Each rotation is the one before it turned clockwise. Rotation 1 is
	 * the one a shape enters with and the one the HUD shows, so it uses only steps the HUD knows.
	 */
	int[] SHAPE_TABLE = {
			// I
			C_DOWN, C_UP, 2 * C_UP, -1, 1, 2, C_UP, C_DOWN, 2 * C_DOWN, 1, -1, -2,
			// O
			1, C_DOWN, C_DOWN + 1, 1, C_DOWN, C_DOWN + 1, 1, C_DOWN, C_DOWN + 1, 1, C_DOWN, C_DOWN + 1,
			// T
			C_DOWN, C_UP, 1, -1, 1, C_DOWN, C_UP, C_DOWN, -1, 1, -1, C_UP,
			// L
			C_DOWN, C_UP, C_DOWN + 1, -1, 1, C_DOWN - 1, C_UP, C_DOWN, C_UP - 1, 1, -1, C_UP + 1,
			// J
			C_DOWN, C_UP, C_UP + 1, -1, 1, C_DOWN + 1, C_UP, C_DOWN, C_DOWN - 1, 1, -1, C_UP - 1,
			// S
			C_UP, 1, C_DOWN + 1, 1, C_DOWN, C_DOWN - 1, C_DOWN, -1, C_UP - 1, -1, C_UP, C_UP + 1,
			// Z
			C_DOWN, 1, C_UP + 1, -1, C_DOWN, C_DOWN + 1, C_UP, -1, C_DOWN - 1, 1, C_UP, C_UP - 1 };
}
