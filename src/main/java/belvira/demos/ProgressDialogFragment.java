/*
 * Dialog fragment that shows a title, a message and either a determinate bar with percent and
 * count labels or an indeterminate spinner. onCreateDialog inflates the layout and tints both bars
 * with the theme's accent color. It then reads optional settings from the arguments bundle under
 * the KEY_ constants and applies them through the same setters callers use later. The attached
 * activity must implement ProgressDialogListener, which the cancel button notifies.
 */
package belvira.demos;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources.Theme;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class ProgressDialogFragment extends DialogFragment {

	/**
	 * These argument keys are read once in onCreateDialog. Absent, zero or false values leave the
	 * defaults: max 100, empty texts, determinate and not cancelable.
	 */
	public static final String KEY_MAX = "key_max";
	public static final String KEY_MESSAGE = "key_message";
	public static final String KEY_TITLE = "key_title";
	public static final String KEY_INDETERMINATE = "key_indeterminate";
	public static final String KEY_CANCELABLE = "key_cancelable";

	private ProgressBar mProgressBarDeterminate;
	private ProgressBar mProgressBarIndeterminate;

	private TextView mTitleTextView;
	private TextView mMessageTextView;
	private TextView mProgressPercentTextView;
	private TextView mProgressNumberTextView;
	private TextView mCancelTextView;

	private int mMax;
	private int mProgress;
	private String mTitle;
	private String mMessage;
	private boolean mIndeterminate;
	private boolean mCancellable;
	public View mRootView;
	private ProgressDialogListener mListener;

	public interface ProgressDialogListener {
		public void onCanceled();
	}

	public boolean isIndeterminate() {
		return mIndeterminate;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			mListener = (ProgressDialogListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement ProgressDialogFragment.ProgressDialogListener");
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Defaults are reset on every creation, so a recreated dialog takes its settings from the
		// arguments again rather than from earlier setter calls.
		mMax = 100;
		mMessage = "";
		mTitle = "";
		mIndeterminate = false;
		mCancellable = false;

		mRootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_progress_styled, null);

		mProgressBarDeterminate = (ProgressBar) mRootView.findViewById(R.id.progress_determinate);
		mProgressBarIndeterminate = (ProgressBar) mRootView.findViewById(R.id.progress_indeterminate);

		TypedValue typedValue = new TypedValue();
		Context context = getContext();
		Theme theme = context.getTheme();
		// Resolves the accent color from the current theme; SRC_IN recolors the bar drawables
		// while keeping their shape.
		theme.resolveAttribute(R.attr.colorAccent, typedValue, true);
		int color = typedValue.data;
		mProgressBarIndeterminate.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
		mProgressBarDeterminate.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);

		mTitleTextView = (TextView) mRootView.findViewById(R.id.tv_title);
		mMessageTextView = (TextView) mRootView.findViewById(R.id.tv_message);
		mProgressPercentTextView = (TextView) mRootView.findViewById(R.id.progress_percent);
		mProgressNumberTextView = (TextView) mRootView.findViewById(R.id.progress_number);
		mCancelTextView = (TextView) mRootView.findViewById(R.id.btn_cancel);

		Bundle bundle = this.getArguments();
		if (bundle != null) {
			// A max of 0 is ignored, which also keeps setProgress from dividing by zero.
			if (bundle.getInt(KEY_MAX) != 0) {
				mMax = bundle.getInt(KEY_MAX);
			}
			if (bundle.getString(KEY_MESSAGE) != null) {
				mMessage = bundle.getString(KEY_MESSAGE);
			}
			if (bundle.getString(KEY_TITLE) != null) {
				mTitle = bundle.getString(KEY_TITLE);
			}
			if (bundle.getBoolean(KEY_INDETERMINATE)) {
				mIndeterminate = true;
			}
			if (bundle.getBoolean(KEY_CANCELABLE)) {
				mCancellable = true;
			}
		}

		setTitle(mTitle);
		setMessage(mMessage);
		setIndeterminate(mIndeterminate);
		setCancelable(mCancellable);

		mCancelTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click only notifies the listener and does not itself dismiss the dialog.
				mListener.onCanceled();
			}
		});

		mProgressBarDeterminate.setMax(mMax);
		mProgress = 0;
		setProgress(mProgress);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(mRootView);
		Dialog dialog = builder.create();
		// Outside touches never dismiss the dialog, even when it is cancelable; back press follows
		// setCancelable.
		dialog.setCanceledOnTouchOutside(false);

		return dialog;
	}

	@Override
	public void setCancelable(boolean cancelable) {
		mCancellable = cancelable;

		super.setCancelable(mCancellable);

		// The null check lets this run before onCreateDialog has built the layout; the cancel
		// button is shown only when cancelable.
		if (mCancelTextView != null) {
			mCancelTextView.setVisibility(mCancellable ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Like setMessage, setTitle and setProgress, this uses the views found in onCreateDialog, so
	 * it must be called after the dialog is created.
	 */
	public void setIndeterminate(boolean indeterminate) {
		mIndeterminate = indeterminate;

		mProgressPercentTextView.setVisibility(mIndeterminate ? View.GONE : View.VISIBLE);
		mProgressNumberTextView.setVisibility(mIndeterminate ? View.GONE : View.VISIBLE);
		mProgressBarIndeterminate.setVisibility(mIndeterminate ? View.VISIBLE : View.GONE);
		mProgressBarDeterminate.setVisibility(mIndeterminate ? View.GONE : View.VISIBLE);
	}

	public void setMessage(String message) {
		mMessage = message;

		mMessageTextView.setText(mMessage);
		// The message must not be null; an empty string hides the view.
		mMessageTextView.setVisibility(mMessage.equals("") ? View.GONE : View.VISIBLE);
	}

	public void setProgress(int progress) {
		mProgress = progress;
		mProgressBarDeterminate.setProgress(mProgress);

		// Floating point avoids integer truncation before scaling: progress 37 of max 200 gives
		// 18.5, shown as 18% and 37/200.
		int percent = (int) ((double) mProgress / mMax * 100d);
		mProgressPercentTextView.setText(percent + "%");
		mProgressNumberTextView.setText(mProgress + "/" + mMax);
	}

	public void setTitle(String title) {
		mTitle = title;

		mTitleTextView.setText(mTitle);
		mTitleTextView.setVisibility(mTitle.equals("") ? View.GONE : View.VISIBLE);
	}
}
