/*
 * Holds fixed external links: the app's market page and the developer's store listing.
 */
package com.teltator.tetrisspace.utils;

public class Const {

	public static final String MARKET_EXTERNAL_URL = "market://market.android.com/details?id=com.teltator.tetrisspace";
	
	public static final String INFO_EXTERNAL_URL = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
}
