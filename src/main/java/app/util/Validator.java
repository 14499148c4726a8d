/*
 * Static checks for text input. Every check returns false for null or empty text, and length
 * checks count the trimmed text. The validate methods clear and hide their error TextView only
 * when the input passes, leaving it as it was on failure.
 */
package app.util;

import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Pattern;

public class Validator {
	
	// Counts occurrences of the character, stopping at the second one
	public static int countChar(String str, Character c) {
		char[] strArray = str.toCharArray();

		int count = 0;

		for (int i = 0; i < strArray.length; i++) {
			if (Character.valueOf(strArray[i]).equals(c)) {
				count++;
				if (count == 2) {
					break;
				}
			}
		}

		return count;
	}

	/**
	 * Trimmed length is compared, so "  abc  " counts as 3; empty text fails even though its
	 * length would be within any limit.
	 */
	public static boolean isMaxLength(final String value, int length) {

		if (isEmpty(value)) {
			return false;
		}

		return value.trim().length() <= length;
	}
	
	public static boolean isMinLength(final String value, int length) {

		if (isEmpty(value)) {
			return false;
		}

		return value.trim().length() >= length;
	}
	
	public static boolean isEmpty(final String value) {
		// Whitespace-only text is not empty here.
		return (value == null || value.isEmpty() ? true : false);
	}
	
	public static boolean validateEmail(Context context, String email, TextView emailError) {
		if (isEmpty(email)) {
			return false;
		} else if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			return false;
		}
		setTextAndVisibility(emailError, "", false);
		return true;
	}

	/**
	 * Needs at least 14 trimmed characters and a match of the pattern against the whole, untrimmed
	 * text.
	 */
	public static boolean matchesPatternMinLength(Context context, String text, String pattern, TextView textError) {
		if(isEmpty(text))
			return false;
		else if(!isMinLength(text, 14))
			return false;
		else if(!Pattern.matches(pattern, text))
			return false;
		else
			return true;
	}

	/**
	 * Accepts 8 to 20 characters after trimming; " abcdefg " trims to 7 and fails. The pattern is
	 * then matched against the untrimmed password.
	 */
	public static Boolean validatePassword(Context context, String password, String pattern, TextView passwordError) {
		if (isEmpty(password)) {
				return false;
		}else {
			if (!isMinLength(password, 8)) {
				return false;
			}

			if (!isMaxLength(password, 20)) {
				return false;
			}

			if (!Pattern.matches(pattern, password)) {
				return false;
			}
		}
		setTextAndVisibility(passwordError, "", false);
		return true;
	}


	/**
	 * Same checks as matchesPatternMinLength, but on success also clears and hides the error view.
	 */
	public static boolean validatePatternMinLength(Context context, String text, String pattern, TextView textError) {
		if(isEmpty(text))
			return false;
		else if(!Validator.isMinLength(text, 14))
			return false;
		else if(!Pattern.matches(pattern, text))
			return false;
		setTextAndVisibility(textError, "", false);
		return true;
	}

	/**
	 * A hidden view is set to GONE, not INVISIBLE, so it frees its layout space.
	 */
	public static void setTextAndVisibility(TextView view, String text, boolean visible) {
		view.setText(text);
		if (visible) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}

}
