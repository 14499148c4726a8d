/*
 * Static helpers that build and show a ProgressDialog the user cannot dismiss. Every show overload
 * funnels into create, passing a null title and message and the spinner style when these are
 * omitted.
 */
package belvira.demos;

import android.app.ProgressDialog;
import android.content.Context;

public class Progress {

	/**
	 * A null or already hidden dialog is ignored, so this can be called more than once.
	 */
	public static void close(ProgressDialog progressDialog) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * When style is true the dialog is a horizontal bar running from 0 to 100, otherwise the
	 * default spinner; neither a back press nor an outside touch dismisses it.
	 */
	public static ProgressDialog create(Context context, String title, String message, boolean style) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		if (style) {
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setMax(100);
		}
		return progressDialog;
	}

	public static ProgressDialog show(Context context) {
		return show(context, false);
	}

	public static ProgressDialog show(Context context, boolean style) {
		return show(context, null, null, style);
	}

	public static ProgressDialog show(Context context, String title, String message) {
		return show(context, title, message, false);
	}

	public static ProgressDialog show(Context context, String title, String message, boolean style) {
		ProgressDialog progressDialog = create(context, title, message, style);
		progressDialog.show();
		return progressDialog;
	}
}
