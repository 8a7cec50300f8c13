/*
 * Receives an evaluation's outcome: either a resumed value or a terminating exception.
 */
package com.vellelia.yeslibrary.parser.base;

public interface IExecutor {
	void resume(Object value);
	void terminate(boolean showMessage, Exception e);
}
