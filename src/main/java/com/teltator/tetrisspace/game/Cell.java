/*
 * One grid square holding an occupied flag, a color and a ghost marker; a new cell is unoccupied,
 * not a ghost, and has color -1 until set.
 */
package com.teltator.tetrisspace.game;

public class Cell {
	public int number;
	private boolean isExist;
	private int color;
	private boolean isGhost = false;
	
	public Cell(final int number) {
		this.isExist = false;
		this.color = -1;
		this.number = number;
	}
	
	public boolean getExist() {
		return isExist;
	}

	public void setExist(final boolean isexist) {
		this.isExist = isexist;
	}

	public int getColor() {
		return color;
	}

	public void setColor(final int color) {
		this.color = color;
	}
	
	public boolean isGhost() {
		return isGhost;
	}

	public void setGhost(final boolean isGhost) {
		this.isGhost = isGhost;
	}
}
