/*
 * Supplies a table; callers match column 0 by name and run column 1.
 */
package com.vellelia.yeslibrary.parser;

public abstract class BaseFunImplCluster {
	public abstract Object[][] getImplTable();
}
