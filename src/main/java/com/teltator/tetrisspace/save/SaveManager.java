/*
 * Declares a static saveScore method whose empty body has no effect.
 */
package com.teltator.tetrisspace.save;

public class SaveManager {

	public static void saveScore() {
	}
}
