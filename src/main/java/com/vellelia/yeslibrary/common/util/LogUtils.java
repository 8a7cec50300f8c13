/*
 * Logs an exception by printing its stack trace to standard error.
 */
package com.vellelia.yeslibrary.common.util;

public class LogUtils {
	public static void printStackTrace(Exception e) {
		e.printStackTrace();
	}
}
