package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Contains utility methods for animating views.
 */
public final class ViewAnimUtils {
	/**
	 * View.animate() is only available from API 12, so older devices fall back to a view
	 * Animation.
	 */
	public static final boolean supportsPropertyAnimator = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1;

	/**
	 * Change {@link View}'s alpha value.
	 * 
	 * @param view View that will be faded.
	 * @param startAlpha View's initial alpha value. Range: 0-1.
	 * @param endAlpha View's final alpha value. Range: 0-1.
	 * @param duration Duration in milliseconds.
	 * @param endAction Action to take after animation ends.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public static void fadeAlpha(View view, float startAlpha, float endAlpha, int duration, final Runnable endAction) {
		// On this path the view's alpha is set to startAlpha before the fade runs.
		if (supportsPropertyAnimator) {
			view.setAlpha(startAlpha);
			ViewPropertyAnimator pAnim = view.animate().alpha(endAlpha).setDuration(duration);

			if (endAction != null) {
				pAnim.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						endAction.run();
					}
				});
			}
		} else {
			AlphaAnimation anim = new AlphaAnimation(startAlpha, endAlpha);
			anim.setDuration(duration);
			// AlphaAnimation does not change the view's real alpha, so without fill-after the view
			// snaps back to its old look when the animation ends.
			anim.setFillAfter(true);

			if (endAction != null) {
				anim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {}

					@Override
					public void onAnimationRepeat(Animation animation) {}

					@Override
					public void onAnimationEnd(Animation animation) {
						// Posting runs endAction after this callback returns instead of inside it.
						new Handler(Looper.getMainLooper()).post(endAction);
					}
				});
			}

			view.startAnimation(anim);
		}
	}

	/**
	 * Takes a snapshot of the specified {@link View} with the specified bounds.
	 * 
	 * @param view The {@link View} to bitmap-ize.
	 * @param viewWidth The width of the {@link View}.
	 * @param viewHeight The height of the {@link View}.
	 * @param bitmapRectLeft The left edge of the bitmap.
	 * @param bitmapRectTop The top edge of the bitmap.
	 * @param downSampleFactor Controls the scaling/resolution of the bitmap. 1 == 1:1, 2 == 1:0.5, 3 == 1:0.33, 4 == 1:0.25, etc...
	 * @param backgroundColor If non-zero, this color is painted over the snapshot.
	 * @return A {@link Bitmap} with a snapshot of the {@link View} scaled according to the down sample factor,
	 *         or null if the width or height is not positive.
	 */
	public static Bitmap createViewBitmap(View view, int viewWidth, int viewHeight, float bitmapRectLeft, float bitmapRectTop, int downSampleFactor, int backgroundColor) {
		if (downSampleFactor <= 0) {
			throw new IllegalArgumentException("downSampleFactor must be greater than 0.");
		}
		if (viewWidth > 0 && viewHeight > 0) {
			float bitmapWidth = viewWidth - bitmapRectLeft;
			float bitmapHeight = viewHeight - bitmapRectTop;

			// Down-sample the bitmap size.
			bitmapWidth /= downSampleFactor;
			// Example: width 400, left 100 and factor 2 give a 150 px wide bitmap.
			bitmapHeight /= downSampleFactor;

			// Create the resulting bitmap
			Bitmap bitmap = Bitmap.createBitmap((int) bitmapWidth, (int) bitmapHeight, Bitmap.Config.ARGB_8888);
			Canvas cv = new Canvas(bitmap);

			// Transform the bitmap so that it matches the provided View bounds
			cv.translate(-bitmapRectLeft / downSampleFactor, -bitmapRectTop / downSampleFactor);
			cv.scale(1f / downSampleFactor, 1f / downSampleFactor);

			// Draw the bitmap to the Canvas
			view.draw(cv);

			// Paint the color over the snapshot if needed
			if (backgroundColor != Color.TRANSPARENT) {
				// drawPaint fills the whole canvas, so the colour needs alpha below opaque for the
				// snapshot to stay visible.
				Paint fillPaint = new Paint();
				fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
				fillPaint.setColor(backgroundColor);
				cv.drawPaint(fillPaint);				
			}

			return bitmap;
		} else {
			return null;
		}
	}
}
