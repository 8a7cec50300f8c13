/*
 * Pairs a form with evaluation and resolves its Android context through the form's proxy, which is
 * looked up again on each call.
 */
package com.vellelia.yeslibrary.ui.form.expr;

import android.content.Context;

import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.ui.base.IForm;

public class ViewEvalContext implements IEvalContext {
	private final IForm form;

	public ViewEvalContext(IForm form) {
		this.form = form;
	}

	public IForm getForm() {
		return form;
	}

	public Context getContext() {
		return form.getAndroidProxy().getActivity();
	}
}
