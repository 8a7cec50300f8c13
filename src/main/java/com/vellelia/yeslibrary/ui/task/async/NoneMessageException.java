/*
 * Checked exception that adds no message or fields of its own.
 */
package com.vellelia.yeslibrary.ui.task.async;

public class NoneMessageException extends Exception {
}
