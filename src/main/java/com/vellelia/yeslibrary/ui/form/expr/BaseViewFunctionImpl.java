/*
 * Base for named view functions; eval keeps the argument array so the getters can read it while
 * evalImpl runs.
 */
package com.vellelia.yeslibrary.ui.form.expr;

import com.vellelia.yeslibrary.parser.base.IExecutor;

public abstract class BaseViewFunctionImpl {
	private Object[] values;

	public Object eval(String name, ViewEvalContext context, Object[] values, IExecutor executor) {
		// The getters read whichever array the latest eval stored here.
		this.values = values;
		return evalImpl(name, context, values, executor);
	}

	public abstract Object evalImpl(String name, ViewEvalContext context, Object[] values, IExecutor executor);

	public String getString(int index) {
		return getString(index, null);
	}

	public String getString(int index, String defaultValue) {
		// An index past the end or a null entry yields the default.
		return index < values.length && values[index] != null ? values[index].toString() : defaultValue;
	}

	public boolean getBoolean(int index, boolean defaultValue) {
		// Only "true", in any letter case, parses as true; "yes" gives false.
		return Boolean.parseBoolean(getString(index, "" + defaultValue));
	}
}
