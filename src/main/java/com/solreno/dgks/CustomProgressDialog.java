/*
 * Subclass of ProgressDialog that adds nothing beyond passing the context to it.
 */
package com.solreno.dgks;

import android.app.ProgressDialog;
import android.content.Context;

//加载中的进度框
public class CustomProgressDialog extends ProgressDialog {

	public CustomProgressDialog(Context context) {
		super(context);
	}
}
