/*
 * Receives an activity result with the form and fragment it reached, returning a boolean.
 */
package com.vellelia.yeslibrary.ui.app;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.ui.base.IForm;

public interface IActivityCallback {
	boolean onResult(IForm form, Fragment self, int requestCode, int resultCode, Intent data);
}
