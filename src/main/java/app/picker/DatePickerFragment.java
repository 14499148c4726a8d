/*
 * Builds a date picker dialog from values packed into the fragment's arguments and passes the
 * chosen date to the hosting activity. newInstance stores the arguments. onAttach takes the
 * activity as the DateSelectionListener. onCreateDialog reads the arguments back, including the
 * language. The OK button routes the picked date through onDateSet to that listener. onDismiss
 * then reapplies the app language read during onCreateDialog.
 */
package app.picker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import app.core.listener.DateSelectionListener;
import app.util.AppUtils;
import app.util.Validator;
import log.util.Vdlog;

import java.util.Calendar;
import java.util.Locale;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
	public DateSelectionListener listener;
	public String language;

	/**
	 * The keys written here must match the ones onCreateDialog reads. Passing 0 for minDate or
	 * maxDate leaves that bound unset.
	 */
	public static DatePickerFragment newInstance(long minDate, long maxDate, String date, String dateFormat, String datePickerIdentifier, String language) {
		Bundle args = new Bundle();
		args.putString("DATE", date);
		args.putLong("MIN_DATE", minDate);
		args.putLong("MAX_DATE", maxDate);
		args.putString("DATE_FORMAT", dateFormat);
		args.putString("DATE_PICKER_IDENTIFIER", datePickerIdentifier);
		args.putString("APP_LANGUAGE", language);

		DatePickerFragment fragment = new DatePickerFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * An empty language falls back to "en". The locale is written into the activity's resource
	 * configuration and also made the process default. Without an attached activity, only the
	 * fallback is applied.
	 */
	public final void applyAppLanguage() {
		if (Validator.isEmpty(this.language)) {
			this.language = "en";
		}
		if (getActivity() != null) {
			Locale locale = new Locale(this.language);
			getActivity().getResources().getConfiguration().setLocale(locale);
			Locale.setDefault(getActivity().getResources().getConfiguration().locale);
		}
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);

		// The cast runs only when the context is an Activity. That activity's class must implement
		// DateSelectionListener, or a ClassCastException is thrown.
		if (activity instanceof Activity) {
			try {
				this.listener = (DateSelectionListener) activity;
			} catch (ClassCastException e) {
				throw new ClassCastException(activity.toString() + " must implement MyInterface ");
			}
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Bundle args = getArguments();
		if (args != null) {
			final String dateStr = args.getString("DATE", "");
			final String dateFormat = args.getString("DATE_FORMAT", "");
			long minDate = args.getLong("MIN_DATE", 0);
			long maxDate = args.getLong("MAX_DATE", 0);
			String tag = args.getString("DATE_PICKER_IDENTIFIER", "");
			this.language = args.getString("APP_LANGUAGE", "");

			// The calendar starts at the current time. It stays there if either string is empty or
			// parsing throws, in which case the error is only logged.
			Calendar calendar = Calendar.getInstance();
			if (!Validator.isEmpty(dateStr) && !Validator.isEmpty(dateFormat)) {
				try {
					calendar.setTime(AppUtils.parseDate(dateStr, dateFormat));
				} catch (Exception e) {
					Vdlog.verbose(getClass().getSimpleName(), "error in onCreateDialog(): " + e.getMessage());
				}
			}

			final int year = calendar.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, as DatePickerDialog expects, so January goes through
			// as 0 unchanged.
			final int month = calendar.get(Calendar.MONTH);
			final int day = calendar.get(Calendar.DAY_OF_MONTH);

			final DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);
			dialog.getDatePicker().setTag(tag);
			dialog.setCanceledOnTouchOutside(false);

			// The picker's values are read before dismissing. The listener therefore receives the
			// zero-based month.
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					DatePicker pickedDate = dialog.getDatePicker();
					dialogInterface.dismiss();
					onDateSet(pickedDate, pickedDate.getYear(), pickedDate.getMonth(), pickedDate.getDayOfMonth());
				}
			});

			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "CANCEL", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					dialog.getDatePicker();
					dialogInterface.dismiss();
				}
			});

			// 0 is the argument default, so it means no bound and the picker keeps its own limit.
			if(minDate!=0){
				dialog.getDatePicker().setMinDate(minDate);
			}

			if(maxDate!=0){
				dialog.getDatePicker().setMaxDate(maxDate);
			}

			return dialog;
		} else {
			return super.onCreateDialog(savedInstanceState);
		}
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		this.listener.onDateSet(view, year, month, day);
	}

	@Override
	public void onDismiss(DialogInterface d) {
		super.onDismiss(d);
		this.applyAppLanguage();
	}
}
