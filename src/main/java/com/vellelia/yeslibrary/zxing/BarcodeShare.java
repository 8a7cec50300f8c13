/*
 * Exposes barcode creation as an expression function. After asking the form's Android proxy for
 * permission to write external storage, it passes its arguments and the form to ZXing's
 * IntentIntegrator.shareText.
 */
package com.vellelia.yeslibrary.zxing;

import android.Manifest;

import com.vellelia.yeslibrary.app.IAndroidProxy;
import com.vellelia.yeslibrary.common.util.IOnError;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.async.NoneMessageException;
import com.google.zxing.integration.android.IntentIntegrator;

public class BarcodeShare extends BaseViewFunctionImpl {
	public BarcodeShare() {
	}

	@Override
	public Object evalImpl(final String name, final ViewEvalContext context, final Object[] values,
			final IExecutor executor) {
		IForm form = context.getForm();
		IAndroidProxy proxy = form.getAndroidProxy();
		proxy.checkPermission(new Runnable() {
			@Override
			public void run() {
				IForm form = context.getForm();
				IAndroidProxy proxy = form.getAndroidProxy();
				IntentIntegrator integrator = new IntentIntegrator(proxy.getActivity());
				// Argument 0 has no default, while arguments 1 and 2 fall back to QR_CODE and
				// true.
				integrator.shareText(getString(0), getString(1, "QR_CODE"), getBoolean(2, true), form);
			}
		}, new IOnError() {
			@Override
			public void onError(Exception e) {
				// If the permission check reports an error, the executor is ended without a
				// message.
				executor.terminate(false, new NoneMessageException());
			}
		}, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});

		return true;
	}
}
