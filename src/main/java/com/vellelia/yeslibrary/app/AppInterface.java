/*
 * Stores the form's fragment tag in an intent under the extra "form".
 */
package com.vellelia.yeslibrary.app;

import android.content.Intent;

import com.vellelia.yeslibrary.ui.base.IForm;

public class AppInterface {
	public static void setFormInfo(Intent intent, IForm form) {
		intent.putExtra("form", form.getAndroidProxy().getFragment().getTag());
	}
}
