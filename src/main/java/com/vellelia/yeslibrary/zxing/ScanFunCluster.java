/*
 * Builds the cluster's function table, registering BarcodeScanner under its own name and
 * BarcodeShare under CreateBarCode.
 */
package com.vellelia.yeslibrary.zxing;

import com.vellelia.yeslibrary.parser.BaseFunImplCluster;

public class ScanFunCluster extends BaseFunImplCluster {

	public ScanFunCluster() {
	}

	public Object[][] getImplTable() {
		return new Object[][]{{"BarcodeScanner", new BarcodeScanner()}, {"CreateBarCode", new BarcodeShare()}};
	}

}
