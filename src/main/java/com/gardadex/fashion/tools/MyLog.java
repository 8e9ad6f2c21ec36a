/*
 * Offers a single static d(String) entry point for debug messages; its body is empty, so each call
 * discards the message and only the argument expression is evaluated.
 */
package com.gardadex.fashion.tools;

public class MyLog {
	
// ==================================================================
// CONSTANTS
// ==================================================================
	private static final int MAX_LOG_SIZE = 1000;
	
	
// ==================================================================
// FUNCTIONS
// ==================================================================

	// Logging is disabled in this build.
	public static void d(String message) {
	}

}
