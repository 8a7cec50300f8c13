/*
 * Runs a round trip with the test acting as the form, its Android proxy and the executor. It
 * creates a barcode for "Hello 42", captures the saved image, starts the scanner, feeds the image
 * to the scanner as a camera frame and passes the scan result back to the fragment. The assertions
 * expect the registered callback to have resumed with a JSON object.
 */
package com.vellelia.yeslibrary.zxing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vellelia.yeslibrary.app.IAndroidProxy;
import com.vellelia.yeslibrary.common.util.IOnError;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.app.IActivityCallback;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

/** Also the example host, in the engine's place. */
@RunWith(RobolectricTestRunner.class)
public class ScanFunClusterTest extends Fragment implements IForm, IAndroidProxy, IExecutor {
	IActivityCallback callback;
	Object value;
	Exception error;

	void eval(String name, Object... values) {
		for (Object[] row : new ScanFunCluster().getImplTable()) {
			// Every row whose name matches is run, not just the first.
			if (row[0].equals(name)) {
				((BaseViewFunctionImpl) row[1]).eval(name, new ViewEvalContext(this), values, this);
			}
		}
	}

	@Override
	public IAndroidProxy getAndroidProxy() {
		return this;
	}

	@Override
	public Fragment getFragment() {
		return this;
	}

	@Override
	public void checkPermission(Runnable onGranted, IOnError onError, String[] permissions) {
		// Permissions are treated as granted straight away, so the work that waits on them runs at
		// once.
		onGranted.run();
	}

	@Override
	public int addCallback(IActivityCallback callback) {
		// Only one callback is kept; a later registration replaces it, and 1 is returned every
		// time.
		this.callback = callback;
		return 1;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This throws if no callback was registered before a result arrives.
		callback.onResult(this, this, requestCode, resultCode, data);
	}

	@Override
	public void resume(Object value) {
		this.value = value;
	}

	@Override
	public void terminate(boolean showMessage, Exception e) {
		error = e;
	}

	@Test
	public void sharedCodeScansBackAsTheSameText() {
		FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
		// The fragment is added under the tag "form", the tag that AppInterface stores in intents.
		activity.getSupportFragmentManager().beginTransaction().add(this, "form").commitNow();
		ByteArrayOutputStream saved = new ByteArrayOutputStream();
		// Anything written to this URI is collected in saved, so the barcode image can be read
		// back.
		shadowOf(activity.getContentResolver()).registerOutputStream(Uri.parse("content://media/external/images/media/1"), saved);
		eval("CreateBarCode", "Hello 42");
		eval("BarcodeScanner");
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		SecondActivity second = Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
		Bitmap picture = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
		// The buffer has the size of a 640 by 480 YUV 4:2:0 frame, 460800 bytes; only its first
		// 640 by 480 bytes, the luminance, are filled.
		byte[] frame = new byte[640 * 480 * 3 / 2];
		for (int y = 0; y < 400; y++) {
			for (int x = 0; x < 400; x++) {
				// The low byte of a pixel is its blue channel, so black gives 0 and white gives
				// 255; rows are 640 bytes apart.
				frame[y * 640 + x] = (byte) picture.getPixel(x, y);
			}
		}
		// This runs onPreviewFrame once with the built frame.
		shadowOf(second.camera).invokePreviewCallback(frame);
		// The scanner's result intent is handed back to the host activity, which routes it to
		// onActivityResult above.
		shadowOf(activity).receiveResult(intent, SecondActivity.RESULT_OK, shadowOf(second).getResultIntent());
		assertEquals("Hello 42", ((JSONObject) value).optString("Contents"));
		assertEquals(19, ((JSONObject) value).optJSONArray("RawBytes").length());
	}
}
