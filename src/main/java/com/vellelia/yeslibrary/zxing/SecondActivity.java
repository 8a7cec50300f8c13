/*
 * Scans barcodes from the camera preview without showing it on screen. onResume opens the camera
 * and starts the preview, onPreviewFrame tries to decode each frame, and the first success is
 * returned as the result intent before the activity finishes. onPause releases the camera that
 * onResume opened.
 */
package com.vellelia.yeslibrary.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.HybridBinarizer;
import com.vellelia.yeslibrary.common.util.LogUtils;

import java.io.IOException;

public class SecondActivity extends Activity implements Camera.PreviewCallback {
	Camera camera;

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open();
		try {
			// The preview needs an output target, so an offscreen texture is used in place of a
			// visible surface.
			camera.setPreviewTexture(new SurfaceTexture(0));
		} catch (IOException e) {
			LogUtils.printStackTrace(e);
		}
		camera.setPreviewCallback(this);
		camera.startPreview();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The camera is released on every pause, so the next onResume opens it again.
		camera.release();
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		try {
			// Only the luminance bytes of the frame are read, covering the full preview size and
			// without mirroring.
			Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
					new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
			// The error-correction level is null when the decoder records none.
			setResult(RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", result.getText())
					.putExtra("result_format", result.getBarcodeFormat().name()).putExtra("result_bytes", result.getRawBytes())
					.putExtra("result_error_correction_level",
							(String) result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL)));
			finish();
		} catch (NotFoundException e) {
			// No code in this frame; the next one is tried.
		}
	}
}
