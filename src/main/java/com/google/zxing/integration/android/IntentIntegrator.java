/*
 * Encodes text as a 400 by 400 barcode, draws it into a bitmap, saves that to the media store and
 * starts an ACTION_SEND intent for the saved image. An unknown format name or an encoding failure
 * is only logged, so nothing is shared.
 */
package com.google.zxing.integration.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.Collections;

public class IntentIntegrator {
	private final Activity activity;

	public IntentIntegrator(Activity activity) {
		this.activity = activity;
	}

	public void shareText(String text, String format, boolean showContents, IForm form) {
		try {
			// BarcodeFormat.valueOf throws IllegalArgumentException for an unknown name; the catch
			// below handles it along with WriterException.
			BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.valueOf(format), 400, 400,
					Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
			Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
			for (int y = 0; y < matrix.getHeight(); y++) {
				for (int x = 0; x < matrix.getWidth(); x++) {
					// Set modules become black and unset ones white, one pixel per matrix cell.
					bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
				}
			}
			Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, text, null));
			// The text is sent alongside the image only when showContents is true.
			activity.startActivity(new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
					.putExtra(Intent.EXTRA_TEXT, showContents ? text : null));
		} catch (WriterException | IllegalArgumentException e) {
			LogUtils.printStackTrace(e);
		}
	}
}
