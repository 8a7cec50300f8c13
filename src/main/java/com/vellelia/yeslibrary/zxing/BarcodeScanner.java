/*
 * Exposes barcode scanning as an asynchronous expression function. evalImpl asks the form's
 * Android proxy for the camera permission, then registers a callback, launches SecondActivity for
 * a result and returns at once. The callback later resumes the same executor with a JSON object
 * built from the result extras, or with null, so the expression's value arrives only through that
 * executor.
 */
package com.vellelia.yeslibrary.zxing;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.IAndroidProxy;
import com.vellelia.yeslibrary.common.util.IOnError;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.app.IActivityCallback;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.async.NoneMessageException;

import org.json.JSONException;
import org.json.JSONObject;

public class BarcodeScanner extends BaseViewFunctionImpl {
	public BarcodeScanner() {
	}

	/**
	 * Returns true for every name and argument list.
	 */
	public boolean checkAsync(String name, IEvalContext context, Object[] values) {
		return true;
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
				// The request code comes from registering the callback, which ties onResult to
				// this launch; it has to exist before startActivityForResult is called.
				int requestCode = proxy.addCallback(new BarcodeScannerCallBack(executor));
				Fragment fragment = form.getAndroidProxy().getFragment();
				if (fragment != null) {
					Intent intent = new Intent(context.getContext(), SecondActivity.class);

					AppInterface.setFormInfo(intent, context.getForm());

					fragment.startActivityForResult(intent, requestCode);
				} else {
					executor.terminate(false, new NoneMessageException());
				}
			}
		}, new IOnError() {
			@Override
			public void onError(Exception e) {
				executor.terminate(false, new NoneMessageException());
			}
		}, new String[]{Manifest.permission.CAMERA});

		// Returned straight away; the scanned value reaches the caller later through the executor.
		return true;
	}

	private class BarcodeScannerCallBack implements IActivityCallback {
		IExecutor executor;

		private BarcodeScannerCallBack(IExecutor executor) {
			this.executor = executor;
		}

		@Override
		public boolean onResult(IForm form, Fragment self, int requestCode, int resultCode, Intent data) {
			// With no intent or no extras, the executor resumes with null; a failing resume ends
			// the executor with that exception.
			if (data == null || data.getExtras() == null) {
				try {
					executor.resume(null);
				} catch (Exception e) {
					executor.terminate(false, e);
				}
				return false;
			}
			Bundle extras = data.getExtras();
			int result_type = extras.getInt("result_type");
			// Only result_type 1 yields parsed data and a true return; any other value, including
			// the 0 that getInt returns when the key is absent, resumes with null.
			if (result_type == 1) {
				try {
					executor.resume(parserResult(extras));
				} catch (Exception e) {
					executor.terminate(false, e);
				}
				return true;
			} else {
				try {
					executor.resume(null);
				} catch (Exception e) {
					executor.terminate(false, e);
				}
				return false;
			}
		}

	}

	/**
	 * A JSONException is only logged, so the returned object may hold just the keys put before the
	 * failure.
	 */
	private static JSONObject parserResult(Bundle extras) {
		JSONObject result = new JSONObject();
		try {
			result.put("Contents", extras.getString("result_string")).put("FormatName", extras.getString("result_format"))
				  .put("RawBytes", JSONObject.wrap(extras.getByteArray("result_bytes")))
				  .put("Orientation", extras.getInt("result_orientation"))
				  .put("ErrorCorrectionLevel", extras.getString("result_error_correction_level"));
		} catch (JSONException e) {
			LogUtils.printStackTrace(e);
		}
		return result;
	}
}
