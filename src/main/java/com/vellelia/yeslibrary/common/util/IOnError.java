/*
 * Callback that receives the exception when an operation fails.
 */
package com.vellelia.yeslibrary.common.util;

public interface IOnError {
	void onError(Exception e);
}
