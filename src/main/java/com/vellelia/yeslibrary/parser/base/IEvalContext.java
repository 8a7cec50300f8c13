/*
 * Marker type for an evaluation context; it declares no members.
 */
package com.vellelia.yeslibrary.parser.base;

public interface IEvalContext {
}
