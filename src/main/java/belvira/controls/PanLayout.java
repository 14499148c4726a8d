package belvira.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A layout that lets the user pan its ImageBox child, optionally restricting the scroll position
 * to the size of the child.
 * 
 */
public class PanLayout extends LinearLayout{

	public PanLayout(Context context)
	{
		super(context);
	}

	/**
	 * Defaults to true. When false, scrollBy and scrollTo pass values through unchanged and
	 * measuring skips correctScroll.
	 */
	private boolean mbRestrictScroll = true;

	/**
	 * Checks whether the contents of this view can be scrolled horizontally
	 * 
	 * @return {@code true} if the view can scroll horizontally, {@code false} otherwise
	 */
	public boolean canScrollHorizontal()
	{
		// Returns false when no child carries this tag. correctScroll, onSizeChanged, scrollBy and
		// scrollTo have no such check and need the child present.
		ImageBox imgBox = (ImageBox) findViewWithTag("Belvira.Controls.ImageBoxView");
		boolean bState = false;
		if (imgBox != null)
		{
			int width = imgBox.getMinimumWidth();
			// Scrollable only when the child's minimum width exceeds the space inside the padding.
			// For example, a width of 800 with 10 padding on each side and a minimum of 1000 gives
			// 800 < 1020.
			if (getWidth() < width + getPaddingLeft() + getPaddingRight())
			{
				bState = true;
			}
		}
		return bState;
	}

	/**
	 * Checks whether the contents of this view can be scrolled vertically
	 * 
	 * @return {@code true} if the view can scroll vertically, {@code false} otherwise
	 */
	public boolean canScrollVertical()
	{
		ImageBox imgBox = (ImageBox) findViewWithTag("Belvira.Controls.ImageBoxView");
		boolean bState = false;
		if (imgBox != null)
		{
			int height = imgBox.getMinimumHeight();
			if (getHeight() < height + getPaddingTop() + getPaddingBottom())
			{
				bState = true;
			}
		}
		return bState;

	}

	/**
	 * Corrects the scroll position so it stays within the limits of the ImageBox view.
	 */
	public void correctScroll()
	{

		ImageBox imgBox = (ImageBox) findViewWithTag("Belvira.Controls.ImageBoxView");

		// getWidth() && getHeight() return the visible width & height of the parent
		int xPos = 0;
		// This is the largest scroll offset, for example 1000 - 800 = 200. The absolute value
		// keeps it non-negative when the child is smaller, but then canScrollHorizontal is false
		// and the limit goes unused.
		int iLimitXPos = Math.abs(imgBox.getMinimumWidth() - getWidth());

		int yPos = 0;
		int iLimitYPos = Math.abs(imgBox.getMinimumHeight() - getHeight());

		// current scroll position
		int iScrollX = getScrollX();
		int iScrollY = getScrollY();

		// make sure we don't scrool pass the left edge
		if (iScrollX >= 0 && canScrollHorizontal())
		{
			// if we try to scroll past the right edge,
			// use the right limit instead.
			iScrollX = (iScrollX > iLimitXPos ? iLimitXPos : iScrollX);
			xPos = iScrollX;
		}

		// same with the top edge
		if (iScrollY >= 0 && canScrollVertical())
		{
			iScrollY = (iScrollY > iLimitYPos ? iLimitYPos : iScrollY);
			yPos = iScrollY;
		}
		// scrollTo is called only on a change, and it clamps again.
		if (xPos != getScrollX() || yPos != getScrollY())
			scrollTo(xPos, yPos);
	}

	@Override
	public void dispatchDraw(Canvas canvas)
	{
		/*
		 * Undo the scroll translation so the pre and post child drawing
		 * happens in the visible coordinates of this layout.
		 */
		int iSavedcount = canvas.getSaveCount();

		// Translating by the scroll offset undoes the scroll, so the hooks draw fixed to the
		// visible area. restoreToCount also undoes any save a hook leaves unbalanced.
		canvas.save();

		canvas.translate(getScrollX(), getScrollY());

		onPreDrawChild(canvas);

		canvas.restoreToCount(iSavedcount);

		// Children are drawn with the normal scroll offset, between the two hooks.
		super.dispatchDraw(canvas);

		iSavedcount = canvas.getSaveCount();

		canvas.save();

		canvas.translate(getScrollX(), getScrollY());

		onPostDrawChild(canvas);

		canvas.restoreToCount(iSavedcount);
	}

	/**
	 * The child is measured UNSPECIFIED so it can grow past this layout, which is what makes
	 * panning possible. The parent specs are ignored.
	 */
	@Override
	public void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec)
	{
		// calculate actual size
		child.measure(MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
		if (mbRestrictScroll)
			correctScroll();
	}

	@Override
	public void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed)
	{
		// adjust size to include margins
		final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
		// Under UNSPECIFIED the margin sums are only size hints, and the child still picks its own
		// size.
		child.measure(MeasureSpec.makeMeasureSpec(lp.leftMargin + lp.rightMargin, android.view.View.MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(lp.topMargin + lp.bottomMargin, android.view.View.MeasureSpec.UNSPECIFIED));
		if (mbRestrictScroll)
			correctScroll();
	}

	/**
	 * Called after the children are drawn, with the scroll translation undone.
	 * @param canvas
	 */
	public void onPostDrawChild(Canvas canvas)
	{
	}

	/**
	 * Called before the children are drawn, with the scroll translation undone.
	 */
	public void onPreDrawChild(Canvas canvas)
	{

	}

	/**
	 * repositions the ImageBox view if needed when the parent view is resized
	 */
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		final ImageBox imgBox = (ImageBox) findViewWithTag("Belvira.Controls.ImageBoxView");
		if (imgBox.hasImage())
		{
			// Positions are captured before remeasuring so the posted check can tell whether
			// layout moved the child.
			final int oldLeft = imgBox.getLeft();
			final int oldTop = imgBox.getTop();

			imgBox.update();
			measureChildWithMargins(imgBox, 0, 0, 0, 0);

			// Posted to run later on the UI thread, after this size change has been handled.
			post(new Runnable()
			{
				public void run()
				{
					View v = findViewWithTag("Belvira.Controls.ImageBoxView");

					if (oldLeft != v.getLeft() || oldTop != v.getTop())
					{
						((ImageBox) v).onTransformChanged();
						PanLayout.this.invalidate();
					}
					// Layout is requested whether or not the child moved.
					PanLayout.this.requestLayout();
				}
			});
		}

	}

	/**
	 * {@inheritDoc}  
	 */
	@Override
	public void scrollBy(int x, int y)
	{
		final ImageBox imgBox = (ImageBox) findViewWithTag("Belvira.Controls.ImageBoxView");
		int iX = x;
		int iY = y;
		int iCurrentX = getScrollX();
		int iCurrentY = getScrollY();

		int iScrollX = iCurrentX + iX;
		int iScrollY = iCurrentY + iY;
		if (mbRestrictScroll)
		{
			if (iScrollX >= 0 && canScrollHorizontal())
			{
				// if we try to scroll past the right edge,
				// use the right limit instead.
				if ((iScrollX + getWidth()) > imgBox.getMinimumWidth())
				{
					// Shortens the step to land on the right edge. For example, at 150 with a step
					// of 100, width 800 and minimum 1000: 250 + 800 > 1000, so the step becomes
					// 1000 - 150 - 800 = 50 and the scroll ends at 200.
					iX = (imgBox.getMinimumWidth() - iCurrentX - getWidth());
				}

			}
			else
			{
				// A negative target, or nothing to scroll, moves back to 0.
				iX = -iCurrentX;
			}

			if (iScrollY >= 0 && canScrollVertical())
			{
				if ((iScrollY + getHeight()) > imgBox.getMinimumHeight())
				{
					iY = (imgBox.getMinimumHeight() - iCurrentY - getHeight());
				}
			}
			else
			{
				iY = -iCurrentY;
			}
		}
		// View.scrollBy calls scrollTo, so the result is clamped again by the override below.
		super.scrollBy(iX, iY);
	}

	/**
	 * {@inheritDoc}  
	 */
	@Override
	public void scrollTo(int x, int y)
	{
		final ImageBox imgBox = (ImageBox) findViewWithTag("Belvira.Controls.ImageBoxView");
		int iCalculatedScrollX = x;
		int iCalculatedScrollY = y;

		// getWidth() && getHeight() return the visible width & height of the parent
		int iLimitXPos = Math.abs(imgBox.getMinimumWidth() - getWidth());

		int iLimitYPos = Math.abs(imgBox.getMinimumHeight() - getHeight());

		if (mbRestrictScroll)
		{
			// make sure we don't scroll pass the left edge
			if (iCalculatedScrollX >= 0 && canScrollHorizontal())
			{
				// if we try to scroll past the right edge,
				// use the right limit instead.
				iCalculatedScrollX = (iCalculatedScrollX > iLimitXPos ? iLimitXPos : iCalculatedScrollX);
			}
			else
			{
				// A negative position, or nothing to scroll, resets to 0. With restriction on,
				// positions stay between 0 and the limit.
				iCalculatedScrollX = 0;
			}

			// same with the top edge
			if (iCalculatedScrollY >= 0 && canScrollVertical())
			{
				iCalculatedScrollY = (iCalculatedScrollY > iLimitYPos ? iLimitYPos : iCalculatedScrollY);
			}
			else
			{
				iCalculatedScrollY = 0;
			}
		}
		super.scrollTo(iCalculatedScrollX, iCalculatedScrollY);
	}

	/**
	 * Sets the restriction for scrolling view
	 * 
	 * @param mbRestrictScroll {@code true} if the view is restricted, {@code false} otherwise
	 */
	public void setRestrictScroll(boolean mbRestrictScroll)
	{
		this.mbRestrictScroll = mbRestrictScroll;
	}

}
