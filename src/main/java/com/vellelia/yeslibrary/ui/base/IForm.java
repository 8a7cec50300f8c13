/*
 * A form needs only to expose its Android host through a proxy.
 */
package com.vellelia.yeslibrary.ui.base;

import com.vellelia.yeslibrary.app.IAndroidProxy;

public interface IForm {
	IAndroidProxy getAndroidProxy();
}
