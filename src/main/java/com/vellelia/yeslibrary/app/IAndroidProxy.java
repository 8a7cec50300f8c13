/*
 * Lets form code reach its hosting fragment and activity, request permissions and register
 * activity-result callbacks.
 */
package com.vellelia.yeslibrary.app;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.common.util.IOnError;
import com.vellelia.yeslibrary.ui.app.IActivityCallback;

public interface IAndroidProxy {
	void checkPermission(Runnable onGranted, IOnError onError, String[] permissions);
	int addCallback(IActivityCallback callback);
	Fragment getFragment();
	Activity getActivity();
}
