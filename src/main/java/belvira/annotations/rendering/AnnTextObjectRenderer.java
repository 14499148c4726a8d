/*
 * Draws a text annotation on an Android Canvas on top of the rectangle drawn by the base renderer.
 * render maps the object's points, font and padding into control coordinates and builds a canvas
 * matrix from the text rotation, the flip/reverse state and the mapper angle. It then clips to the
 * text range and splits or word-wraps the text into lines. Each line is measured with getTextSize,
 * placed with alignRect, optionally backed by a background rectangle, drawn, and decorated through
 * drawTextDecoration. Wrapping runs wrapText, then wrapLines, then wrapWords, all measuring
 * through getTextWidth. The three settings fields are instance state read on every render call,
 * and the canvas is saved before drawing and restored afterwards.
 */
package belvira.annotations.rendering;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import belvira.LeadLengthD;
import belvira.LeadMatrix;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.annotations.engine.AnnBrush;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnFont;
import belvira.annotations.engine.AnnHorizontalAlignment;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnRectangleObject;
import belvira.annotations.engine.AnnRenderingEngine;
import belvira.annotations.engine.AnnSolidColorBrush;
import belvira.annotations.engine.AnnStroke;
import belvira.annotations.engine.AnnTextDecorations;
import belvira.annotations.engine.AnnTextObject;
import belvira.annotations.engine.AnnTextRollupObject;
import belvira.annotations.engine.AnnTextRotate;
import belvira.annotations.engine.AnnThickness;
import belvira.annotations.engine.AnnTransformer;
import belvira.annotations.engine.AnnVerticalAlignment;
import belvira.annotations.engine.ExceptionHelper;
import belvira.annotations.engine.Utils;

/**
 * Draws {@link AnnTextObject} on the canvas
 *
 */
public class AnnTextObjectRenderer extends AnnRectangleObjectRenderer {

	/**
	 * When false, render forces the mapper rotation angle to zero and never mirrors the canvas for
	 * flipped or reversed objects; the default is true.
	 */
	private boolean _flipReverseText = true;
	/**
	 * Gets if text should be reversed or flipped when applying rotation.
	 * @return True if text should be flipped; otherwise, text will be reversed.
	 */
	public boolean getFlipReverseText() {
		return _flipReverseText;
	}

	/**
	 * Sets if text should be reversed or flipped when applying rotation.
	 *
	 * @param value True if text should be flipped; otherwise, text will be reversed.
	 */
	public void setFlipReverseText(boolean value) {
		_flipReverseText = value;
	}

	 /**
     * Gets the extra separation between two consecutive lines, in container units.
     * 0 indicates that two lines are displayed consecutively; for negative values the magnitude is used.
     */
	public double _multiLinesOffset = 0.0;
	/**
	 * render converts this value through the mapper for every drawn line, so the gap scales with
	 * the container zoom.
	 */
	public double getMultiLinesOffset(){
		return _multiLinesOffset;
	}
	 /**
     * Sets the extra separation between two consecutive lines, in container units.
     * 0 indicates that two lines are displayed consecutively; for negative values the magnitude is used.
     */
	 public void setMultiLinesOffset(double value){
		 _multiLinesOffset = value;
	 }
	
	/**
	 * When false, render converts each of the four padding sides through
	 * mapper.lengthFromContainerCoordinates before aligning lines. The word-wrap measurement in
	 * render passes the object's own padding to alignRect whatever this flag holds.
	 */
	private boolean _fixedPadding = false;

	/**
	 * Gets a value indicating whether padding values are used as-is instead of being mapped from container coordinates.
	 */   
	public boolean getFixedPadding() {

		return this._fixedPadding ;
	}

	/**        
	 * Sets a value indicating whether padding values are used as-is instead of being mapped from container coordinates.
	 */
	public void setFixedPadding(boolean value) {
		this._fixedPadding =  value;
	}
	
	/**
     * Get text size
	 *  
     * @param text The string to measure
     * @param font The font to use for the string.
     * @param constraint  The bounding area for the string
     * @return The LeadSizeD object that contains the size of the measured string.
     */
    public LeadSizeD getTextSize(String text, AnnFont font, LeadSizeD constraint)
    {
        // Without the Android engine no Paint can be built, so every size is reported as zero.
        // Callers that align or wrap then work with zero-sized text.
        AnnAndroidRenderingEngine renderingEngine = getRenderingEngine() instanceof AnnAndroidRenderingEngine ? (AnnAndroidRenderingEngine)getRenderingEngine() : null;

        if (renderingEngine == null)
            return new LeadSizeD(0, 0);

        Paint paint = AnnAndroidRenderingEngine.toPaint(font);

        Rect textBounds = new Rect();
        // The line height comes from the bounds of a two-glyph sample string, not from the
        // measured text, so every line of a font gets the same height. For example, bounds 16
        // pixels high give (int)(16 * 1.25) = 20.
        paint.getTextBounds("gM", 0, "gM".length(), textBounds);
        int fontHeight = (int)(textBounds.height() * 1.25);

        // The computed height is cached on the font only while it is marked dirty, and the flag is
        // then cleared. render sets the flag again before each line it draws.
        if (font != null && font.isDirty())
        {
            font.setFontHeight(fontHeight);
            font.setDirty(false);
        }

        //NOTE: this is an estimated text size
        LeadSizeD logicalSize = new LeadSizeD(Math.max(0, (paint.measureText(text))), Math.max(0, fontHeight));

        // An empty constraint means no clamping. Otherwise each dimension is clamped on its own,
        // so a measured 120x20 with constraint 100x50 becomes 100x20.
        if (!constraint.isEmpty())
        {
            if (constraint.getWidth() < logicalSize.getWidth())
                logicalSize.setWidth ( constraint.getWidth());

            if (constraint.getHeight() < logicalSize.getHeight() )
                logicalSize.setHeight ( constraint.getHeight());
        }

        return logicalSize;
    }
    
    /**
     * Places one line of text inside strRect and returns a new rectangle; strRect and lineRect are
     * cloned, so the caller's rectangles are never changed. The horizontal switch sets X and
     * width, and the vertical switch sets Y and may shrink the height when the line would cross
     * the bottom of clipRect less the bottom padding. render draws a line only when its measured
     * size fits the returned rectangle, so a shrunken height is what suppresses overflowing lines.
     * Widths and shrunken heights are kept at least 1.
     */
    private static LeadRectD alignRect(LeadSizeD textSize, LeadRectD strRect, AnnHorizontalAlignment horizontalAlignment, AnnVerticalAlignment verticalAlignment, AnnThickness paddingThickness, LeadRectD clipRect, LeadRectD lineRect)
    {
        LeadRectD ret = strRect.clone();
        // line is a private copy of the line's bounds. It is only shifted by the top padding and
        // used for the overflow test, never returned.
        LeadRectD line = lineRect.clone();
        switch(horizontalAlignment)
        {
            case CENTER:
                // The centered start is clamped so it never falls left of strRect. With strRect x
                // 0, width 100, text 40 and padding 5 on each side, X becomes 30 and width 95.
                ret.setX( Math.max(strRect.getLeft(), strRect.getLeft() + (strRect.getWidth() - textSize.getWidth()) / 2));
                ret.setWidth ( Math.max(1, ret.getWidth() - paddingThickness.getRight()));
                // When the centered text would start inside the left padding, it is pinned to the
                // padding edge and loses both paddings from its width. With width 100, text 98 and
                // padding 5, X becomes 5 and width 90.
                if (strRect.getX() + paddingThickness.getLeft() >= ret.getX())
                {
                    ret.setX ( strRect.getX() + paddingThickness.getLeft());
                    ret.setWidth ( Math.max(1, strRect.getWidth() - paddingThickness.getLeft() - paddingThickness.getRight()));
                    
                }

                break;

            case RIGHT:
                // The text's right edge is set against the right padding. With strRect x 0, width
                // 100, text 40 and padding 5, X becomes 55 and width 95.
                ret.setX ( strRect.getRight() - textSize.getWidth());
                ret.setX ( ret.getX() - paddingThickness.getRight());
                ret.setWidth( Math.max(1, ret.getWidth() - paddingThickness.getRight()));
                // A text too wide for the space gets pinned to the left padding the same way as in
                // the centered case.
                if (strRect.getX() + paddingThickness.getLeft() >= ret.getX())
                {
                    ret.setX ( strRect.getX() + paddingThickness.getLeft());
                    ret.setWidth ( Math.max(1, strRect.getWidth() - paddingThickness.getLeft() - paddingThickness.getRight()));
                }


                break;

            default:
                // Any other alignment is treated as left: X moves in by the left padding and the
                // width loses both paddings. With width 100 and padding 5, X is 5 and width 90.
                ret.setX( ret.getX() + paddingThickness.getLeft());
                ret.setWidth ( Math.max(1, ret.getWidth() - paddingThickness.getLeft()));

                ret.setWidth ( Math.max(1, ret.getWidth() - paddingThickness.getRight()));
                break;
        }

        switch (verticalAlignment)
        {
            case CENTER:
                // Centering uses strRect's own top and bottom, not clipRect. A 20-high line in a
                // rectangle from 0 to 100 gets Y = 40.
                ret.setY ( (strRect.getTop() + strRect.getBottom() - textSize.getHeight()) / 2);
                // A line pushed above the clip top plus top padding is pinned there. The copy of
                // the line bounds moves down by the same padding, so the overflow test below sees
                // the shifted position.
                if (ret.getY() <= clipRect.getY() + paddingThickness.getTop())
                {
                    ret.setY ( clipRect.getY() + paddingThickness.getTop());
                    line.setY( line.getY() + paddingThickness.getTop());
                }
                // The height loses the amount by which the line's bottom passes the usable clip
                // bottom. With clip bottom 100, bottom padding 5 and line bottom 110, the overlap
                // is 15, so a 20-high rectangle becomes 5 high and render skips that line.
                if (clipRect.getBottom() - paddingThickness.getBottom() <= line.getBottom())
                {
                    double overlap = line.getBottom() - (clipRect.getBottom() - paddingThickness.getBottom());
                    ret.setHeight ( Math.max(1, ret.getHeight() - overlap));
                    if (ret.getHeight() == 0)
                    {
                        ret.setHeight ( 1);
                    }
                }
                break;

            case BOTTOM:
                // The line sits on the bottom padding: with bottom 100, text 20 and bottom padding
                // 5, Y is 75.
                ret.setY ( strRect.getBottom() - textSize.getHeight() - paddingThickness.getBottom());
                if (ret.getY() <= clipRect.getY() + paddingThickness.getTop())
                {
                    ret.setY ( clipRect.getY() + paddingThickness.getTop());
                    line.setY( line.getY() + paddingThickness.getTop());
                }
                if (clipRect.getBottom() - paddingThickness.getBottom() <= line.getBottom())
                {
                    double overlap = line.getBottom() - (clipRect.getBottom() - paddingThickness.getBottom());
                    ret.setHeight ( Math.max(1, ret.getHeight() - overlap));
                    if (ret.getHeight() == 0)
                    {
                        ret.setHeight ( 1);
                    }
                }
                break;

            default:
                // Top and other alignments move both the result and the line copy down by the top
                // padding before the overflow test.
                ret.setY ( ret.getTop() + paddingThickness.getTop());
                line.setY( line.getY() + paddingThickness.getTop());
                if (clipRect.getBottom() - paddingThickness.getBottom() <= line.getBottom())
                {
                    double overlap = line.getBottom() - (clipRect.getBottom() - paddingThickness.getBottom());
                    ret.setHeight ( Math.max(1, ret.getHeight() - overlap));
                    if (ret.getHeight() == 0)
                    {
                        ret.setHeight ( 1);
                    }
                }
                break;
        }

        return ret;
    }

    /**
     * Draw text decoration (under line, strikethrough, etc)
     *
     * @param gContext The rendering context
     * @param text The text to render
     * @param x The x-coordinate where rendering will begin
     * @param y The y-coordinate of the bottom of the text line
     * @param color The color to use
     * @param fontSize The size of the font
     * @param horizontalAlignment Horizontal position of the text
     * @param font The font to use for the string.
     * @param decoration The text decoration to draw
     */
    private void drawTextDecoration(Canvas gContext, String text, double x, double y, String color, double fontSize, AnnHorizontalAlignment horizontalAlignment, AnnFont font, AnnTextDecorations decoration)
    {
        // decorationHeight is still 1 when UNDERLINE's position is computed below, so the
        // underline sits one pixel above y. The stroke thickness is only set afterwards.
        double decorationHeight = 1;
        double decorationY = 0;
        LeadSizeD stringSize = getTextSize(text, font, LeadSizeD.getEmpty());
        // height is an int, so the divisions by 2 and 4 below are integer divisions. A 25-pixel
        // line puts a strikethrough at y - 12 and a baseline mark at y - 6.
        int height = (int) stringSize.getHeight();
        double width = stringSize.getWidth();

        if (decoration == AnnTextDecorations.STRIKETHROUGH)
            decorationY = y - height / 2;
        else if (decoration == AnnTextDecorations.UNDERLINE)
            decorationY = y - decorationHeight;
        else if (decoration == AnnTextDecorations.BASELINE)
            decorationY = y - height / 4;
        else if (decoration == AnnTextDecorations.OVER_LINE)
            decorationY = y - fontSize / 15 - height;


        // The stroke grows with the font size: fontSize 30 gives a 2-pixel line, and anything
        // under 15 gives 1.
        decorationHeight = Math.max(1, fontSize / 15);

        // The decoration spans the unclamped measured width of the text, starting at x.
        double right = x + width;

        Paint pen = AnnAndroidRenderingEngine.toPaint(new AnnStroke(new AnnSolidColorBrush(color), new LeadLengthD(decorationHeight)));
        gContext.drawLine((float) x, (float) decorationY, (float) right, (float) decorationY, pen);
    }

    /**
     * Creates a transformation for rotating a text around a fixed point
     *
     * @param rotate The rotation to apply in degrees.
     * @param origin The center of the rotation
     * @return The LeadMatrix object containing the rotation transformation to apply
     */
    private static LeadMatrix getTextRotation(AnnTextRotate rotate, LeadPointD origin)
    {
        // Starts from identity, so a rotate value not listed in the switch returns a matrix that
        // leaves the text unchanged. Each case turns about origin by the negated angle. ROTATE_270
        // uses +90, which is the same turn as -270.
        LeadMatrix text = LeadMatrix.getIdentity();
        switch (rotate)
        {
            case ROTATE_90:
                text.rotateAt(-90, origin.getX(), origin.getY());
                break;
            case ROTATE_180:
                text.rotateAt(-180, origin.getX(), origin.getY());
                break;
            case ROTATE_270:
                text.rotateAt(90, origin.getX(), origin.getY());
                break;

            case ROTATE_45:
                text.rotateAt(-45, origin.getX(), origin.getY());
                break;

            case ROTATE_135:
                text.rotateAt(-135, origin.getX(), origin.getY());
                break;

            case ROTATE_225:
                text.rotateAt(-225, origin.getX(), origin.getY());
                break;

            case ROTATE_315:
                text.rotateAt(-315, origin.getX(), origin.getY());
                break;
        }

        return text;
    }

    /**
     * Gets the width of the text
     *
     * @param str The string to measure
     * @param font The font to use for the 'str' string.
     * @param renderer The rendering engine
     * @return The width, in pixel, of the measured string.
     */
    private int getTextWidth(String str, AnnFont font, AnnRenderingEngine renderer)
    {
        // Returns 0 when the renderer is not the Android engine, so every word then counts as
        // fitting in wrapLines. Widths are truncated to whole pixels.
        int txtWidth = 0;
        AnnAndroidRenderingEngine cr = null;
        if (renderer instanceof AnnAndroidRenderingEngine)
        {
            cr = (AnnAndroidRenderingEngine)renderer;
        }
        if (cr != null)
        {
            // Measure the text
            LeadSizeD size = cr.measureString(str, font);

            // Get the text width
            txtWidth = (int) size.getWidth();
        }
        return txtWidth;
    }

   
    /**
     * Wraps one line of text
     *
     * @param lineStr The line to wrap
     * @param rect The bound rectangle for the text
     * @param renderer The renderer to use
     * @param lines List of new wrapped lines
     */
    private void wrapLines(String lineStr, LeadRectD rect, AnnFont font, AnnRenderingEngine renderer, List<String> lines)
    {
        // Greedy wrap of one line: take the longest run of leading words whose total width fits
        // rect, add it as a line, and recurse on the remaining words. Each call consumes at least
        // one word, either as part of the added line or through wrapWords, so the recursion ends
        // and one call is made per produced chunk.
        String firstLine, rest;
        int i = 0;
        double[] strWidth;
        String[] words;
        double width = rect.getWidth();

        // Splitting on single spaces makes consecutive spaces produce empty words, which later
        // become extra spaces in the output lines.
        words = lineStr.split(" ");

        int numWords = words.length;

        if (numWords <= 0)
            return;

        // An empty string splits to one empty word, which ends the recursion when the remaining
        // text is empty.
        if (numWords == 1 && Utils.isNullOrEmpty(words[0]))
            return;

        // Get the width of the words
        String[] _words = new String[words.length];

        // Every word except the last carries its trailing space, so the measured widths include
        // the separators.
        for (i = 0; i < _words.length; i++)
        {
            _words[i] = words[i];

            if (i < _words.length - 1)
                _words[i] += ' ';
        }

        // Check the width of the input text.
        strWidth = new double[numWords];
        // strWidth holds running totals. With widths 20, 20 and 15 for "aa ", "bb " and "cc", the
        // totals are 20, 40 and 55.
        strWidth[0] = getTextWidth(_words[0], font, renderer);

        for (i = 1; i < numWords; i++)
            strWidth[i] = strWidth[i-1] + getTextWidth(_words[i], font, renderer);

        firstLine = "";
        rest = "";
        // For each word
        for (i=0; i<numWords; i++)
        {
            // Match the rectangle and the string width
            if (width >= (int)strWidth[i])
            {
                firstLine += words[i] + " ";
            }
            else
            {
                break;
            }
        }

        // An empty firstLine means even the first word is wider than the rectangle. That word is broken
        // by characters, and the remaining words are wrapped again by recursion.
        if (Utils.isNullOrEmpty(firstLine))
        {
            // Wrap the words for 'i'
            wrapWords(words[i], rect, font, renderer, lines);

            for (int j = i+1; j < numWords; j++)
            {
                rest += words[j] + " ";
            }

            if (rest.length() > 0)
                rest = rest.substring(0, rest.length() - 1);

            // When no words remain, rest is "" and the recursive call returns at once.
            wrapLines(rest, rect, font, renderer, lines);
        }
        else
        {
            // Add the line
            lines.add(firstLine);

            // i below numWords means the loop stopped at a word that did not fit; that word starts
            // the remaining text.
            if (i < numWords)
            {
                for (int j = i; j < numWords; j++)
                {
                    rest += words[j] + " ";
                }
                if (rest.length() > 0)
                    rest = rest.substring(0, rest.length() - 1);

                // Wrap the rest of the string
                wrapLines(rest, rect, font, renderer, lines);
            }
        }
    }

    /**
     * Wraps text
     *
     * @param text The text to wrap
     * @param rect The bound rectangle for the text
     * @param renderer The renderer to use
     */
    private String[] wrapText(String text, LeadRectD rect, AnnFont font, AnnRenderingEngine renderer)
    {
       
        // Each newline-separated piece is kept whole when it is narrower than rect less half a
        // pixel; otherwise it is wrapped by words. Returns null, not an empty array, when no lines
        // result. For example, text made only of newlines splits into an empty array, and render
        // treats the null as zero lines.
        List<String> lines = new ArrayList<String>();

        // String.split drops trailing empty strings, so blank lines at the end of the text produce
        // no lines.
        String[] _lines = text.split("\n");
        int i;
        List<String> temp = new ArrayList<String>();

        for (i = 0; i < _lines.length; i++)
        {
            temp.add(_lines[i]);
        }

        int numLines = temp.size();

        // For each line in the text
        for (i=0; i<numLines; i++)
        {
            // Can the text fit?
            if (getTextWidth(temp.get(i), font, renderer) < rect.getWidth() - 0.5)
            {
                lines.add(temp.get(i));
            }
            else
            {
                // Wrap the line
                List<String> strLines = new ArrayList<String>();

                // Get the text and place the in array of strings
                wrapLines(temp.get(i), rect, font, renderer, strLines);
                // Drop a trailing line made of a single space
                if (!strLines.isEmpty() && strLines.get(strLines.size() - 1).equals(" "))
                {
                    strLines.remove(strLines.size() - 1);
                }
                lines.addAll(strLines);
            }
        }

        // Copies the list into an array so render can index lines and change the first one in
        // place.
        String[] wrappedLines = null;

        if (lines.size() > 0)
        {
            wrappedLines = new String[lines.size()];
            for (i = 0; i < wrappedLines.length; i++)
            {
                wrappedLines[i] = lines.get(i);
            }
        }
        
        return wrappedLines;
       
    }
    
    /**
     * Wraps string words
     *
     * @param str The string to wrap
     * @param rc The bound rectangle for the text
     * @param renderer The renderer to use
     * @param lines List of new wrapped lines
     */
    private void wrapWords(String str, LeadRectD rc,  AnnFont font, AnnRenderingEngine renderer, List<String> lines)
    {
        // Grows a prefix one character at a time until it is wider than rc, then drops the last
        // character and emits the rest as a line. It always keeps at least one character, so a
        // single glyph wider than rc still forms its own line and the recursion moves forward.
        // With characters 10 pixels wide and rc width 35, "abcdef" gives "abc" and then "def".
        int len = str.length();

        int i = 0;
        String res = "";
        double sWidth = 0;

        for (i = 0; i < len; i++)
        {
            res = str.substring(0, i + 1);
            sWidth = getTextWidth(res, font, renderer);
            if (sWidth > rc.getWidth() && res.length() - 1 > 0)
            {
                res = res.substring(0, res.length() -  1);
                break;
            }
        }

        // An empty str yields an empty res, so nothing is added and recursion stops.
        if (!Utils.isNullOrEmpty(res))
        {
            lines.add(res);

            int wLen = res.length();

            if (len != wLen)
            {
                // Wrap next lines
                wrapWords(str.substring(wLen, len), rc, font, renderer, lines);
            }
        }
    }

	@Override
	public void render(AnnContainerMapper mapper, AnnObject annObject) {
		// Both arguments are checked before use; what happens next depends on ExceptionHelper.
		if (mapper == null)
			ExceptionHelper.argumentNullException("mapper");
		if (annObject == null)
			ExceptionHelper.argumentNullException("annObject");

		// The mapper's rotation undoes container rotation for the text. With flip/reverse disabled
		// it is dropped entirely.
		double angle = getRotationAngle(mapper.getTransform());
		if (!_flipReverseText)
			angle = 0;
		
		// The text object's own rectangle decides early exit. Only a rectangle with both width and
		// height zero is skipped; a zero-width but tall one is still drawn.
		AnnTextObject textObject = annObject instanceof AnnTextObject ? (AnnTextObject)annObject : null;

		// Nothing to draw for a non-text object or an empty rectangle
		if (textObject == null || (textObject.getRect().getWidth() == 0 && textObject.getRect().getHeight() == 0))
			return;

		// First render the rectangle
		super.render(mapper, annObject);

		if (textObject != null)
		{
			if (!Utils.isNullOrEmpty(textObject.getText()))
			{
				AnnAndroidRenderingEngine renderingEngine = getRenderingEngine() instanceof AnnAndroidRenderingEngine ? (AnnAndroidRenderingEngine)getRenderingEngine() : null;

				if (renderingEngine != null)
				{
					Canvas gContext = renderingEngine.getContext();
					if (gContext != null)
					{
						// The save count is restored at the end, so the transform and clip applied
						// here never affect later drawing on the canvas.
						int id = gContext.save();
						
						//render using rect points
						AnnRectangleObject ur = new AnnRectangleObject();
						
						// A temporary rectangle object is rebuilt from the render points so its
						// angle and bounds reflect the object's current shape.
						ur.getPoints().clear();
						for(LeadPointD p : getRenderPoints(mapper, textObject)) ur.getPoints().add(p);
						
						// The rectangle's own angle times the factor from Utils.isFlipedReveresd
						// becomes an extra canvas rotation applied after the mapper angle.
						double rotate = Utils.isFlipedReveresd(mapper) * ur.getAngle();
						
						LeadRectD range = AnnTransformer.rotateRect(ur.getRect().clone(), angle);
						
						// The rotation center is the middle of the rectangle's bounds, mapped to
						// control coordinates; the canvas transform and the text rotation both
						// turn about it.
						LeadPointD mMatrixCenter = mapper.pointFromContainerCoordinates(
							new LeadPointD(ur.getBounds().getLeft() + ur.getBounds().getWidth() / 2, ur.getBounds().getTop() + ur.getBounds().getHeight() / 2), textObject.getFixedStateOperations());
						LeadMatrix mMatrix = getTextRotation(textObject.getTextRotate(), mMatrixCenter);
						mapper.normalizeRectangle(range, textObject.getFixedStateOperations());
						// range ends up in control coordinates, with the text rotation applied. It
						// is the area used to clip, align and wrap.
						range = mMatrix.transformRect(range);

						if (textObject.getSupportsFont() && textObject.getFont() != null)
						{
							AnnFont font = mapper.fontFromContainerCoordinates(textObject.getFont(), textObject.getFixedStateOperations());

							// A border thicker than 1 pulls the text area in by half its thickness
							// on each side, so a 4-pixel stroke insets by 2 and text does not
							// overlap the border.
							if (annObject.getStroke() != null && annObject.getStroke().getStrokeThickness().getValue() > 1)
							{
								range.inflate(-annObject.getStroke().getStrokeThickness().getValue() / 2,-annObject.getStroke().getStrokeThickness().getValue() / 2);								
							}
							
							android.graphics.Matrix canvasTransform = new android.graphics.Matrix();
							// The LeadMatrix elements are placed in Android's row-major order:
							// scale/skew X and X offset in the first row, skew/scale Y and Y
							// offset in the second, and no perspective.
							canvasTransform.setValues(new float[] { (float)mMatrix.getM11(), (float) mMatrix.getM21(), (float)mMatrix.getOffsetX(), (float)mMatrix.getM12(), (float)mMatrix.getM22(), (float)mMatrix.getOffsetY(), 0, 0, 1 });													

							android.graphics.Point canvasCenter = new android.graphics.Point((int)mMatrixCenter.getX(), (int)mMatrixCenter.getY());
							int y = textObject.isFlipped() ? -1 : 1;
							int x = textObject.isReversed() ? -1 : 1;
							// After this chain a point is first shifted by minus the center, then
							// mapped by the text rotation, then mirrored, rotated by minus the
							// mapper angle and by the shape angle, and finally shifted back.
							canvasTransform.preTranslate(-canvasCenter.x, -canvasCenter.y);
						
							// Mirroring happens only when the setting allows it and the object is
							// flipped, reversed, or both; a -1 on an axis mirrors about the
							// center.
							if (getFlipReverseText() && (x < 0 || y < 0))
							{
								canvasTransform.postScale(x, y);
							}

							// A NaN angle from getRotationAngle is skipped rather than passed to
							// the canvas.
							if (!Double.isNaN(angle))
								canvasTransform.postRotate((float)-angle);

							if (!Double.isNaN(rotate) && rotate != 0)
								canvasTransform.postRotate((float)rotate);
							
							canvasTransform.postTranslate(canvasCenter.x, canvasCenter.y);
							gContext.concat(canvasTransform);							
							// The clip uses range truncated to integers and applies in the
							// transformed canvas space.
							gContext.clipRect((int)range.getLeft(), (int)range.getTop(), (int)range.getRight(), (int)range.getBottom());

							if (!range.isEmpty())
							{
								// Cloned so that mapping the padding to control units never
								// changes the object's stored padding.
								AnnThickness padding = textObject.getPadding().clone();

								if (!_fixedPadding)
								{
						            padding.setLeft(mapper.lengthFromContainerCoordinates(new LeadLengthD(padding.getLeft()), textObject.getFixedStateOperations()));
						            padding.setRight(mapper.lengthFromContainerCoordinates(new LeadLengthD(padding.getRight()), textObject.getFixedStateOperations()));

						            padding.setTop(mapper.lengthFromContainerCoordinates(new LeadLengthD(padding.getTop()), textObject.getFixedStateOperations()));
						            padding.setBottom(mapper.lengthFromContainerCoordinates(new LeadLengthD(padding.getBottom()), textObject.getFixedStateOperations()));
								}

								int startTop;

								//text drawing

								if (textObject.getTextForeground() != null) {
									double offset = 0;
					                double totalheight = 0;
					                String text = textObject.getText();

					                if (text != null)
					                {
					                    // Removing carriage returns lets "\r\n" split like "\n".
					                    String cleanText = text.replace("\r", "");

					                    if (cleanText.length() > 0)
					                    {
					                        String[] lines;
					                        int linesCount;
					                        if (textObject.getWordWrap())
					                        {      
					                            // The wrap width comes from aligning the whole
					                            // text's size inside range. Left alignment with
					                            // 5-unit padding on a 100-wide range gives a 90-wide
					                            // wrap rectangle.
					                            LeadSizeD tempSize = getTextSize(textObject.getText(), font, range.getSize());
					                            LeadRectD tempRect = alignRect(tempSize, range, textObject.getHorizontalAlignment(),textObject.getVerticalAlignment(), textObject.getPadding(),range, range);                   

					                            lines = wrapText(cleanText, tempRect, font, renderingEngine);
					                            linesCount = lines != null ? lines.length : 0;
					                        }
					                        else
					                        {
					                            lines = cleanText.split("\n");

					                            linesCount = lines.length;
					                        }

					                        // A collapsed rollup object shows only its first line
					                        // with " ..." appended, and only when there is more
					                        // than one line.
					                        if (textObject instanceof AnnTextRollupObject) {
												if (!((AnnTextRollupObject) textObject).getExpanded() && linesCount > 1) {
													lines[0] += " ...";
													linesCount = 1;
												}
											}

					                        //sum up the total height of the rect in case we need to vertically align the lines of text
					                        if (lines != null && linesCount > 0)
					                        {
					                            // Total height of all lines drives vertical
					                            // placement. With three 25-high lines in a 100-high
					                            // range, CENTER starts at top + 12 (int of 12.5) and
					                            // BOTTOM at top + 25.
					                            for (int j = 0; j < linesCount; j++)
					                            {
					                                LeadSizeD lineSize = getTextSize(lines[j], font, new LeadSizeD(range.getWidth(), range.getHeight()));
					                                totalheight += lineSize.getHeight();
					                            }
					                            startTop = (int) range.getTop();
					                            if (textObject.getVerticalAlignment() == AnnVerticalAlignment.CENTER)
					                            {
					                                startTop = (int)(startTop + (range.getHeight() - totalheight) / 2);
					                            }
					                            else if (textObject.getVerticalAlignment() == AnnVerticalAlignment.BOTTOM)
					                            {
					                                startTop = (int)(startTop + (range.getHeight() - totalheight));
					                            }

					                            // Text taller than range starts at its top. Lines
					                            // that no longer fit are shrunk in alignRect and
					                            // then skipped at the size check below.
					                            if (startTop < range.getTop())
					                            {
					                                startTop = (int)range.getTop();
					                            }

					                            for (int j = 0; j < linesCount; j++)
					                            {
					                                LeadSizeD lineSize = getTextSize(lines[j], font, new LeadSizeD(range.getWidth(), range.getHeight()));
					                                // Every line gets the same startTop; later lines are
					                                // moved down by offset after alignment. rLinebounds
					                                // tracks where the line really falls, so alignRect
					                                // can test it against the bottom of range.
					                                LeadRectD alignRc = new LeadRectD(range.getLeft(), startTop, range.getWidth(), lineSize.getHeight());
					                                LeadRectD rLinebounds = new LeadRectD(range.getLeft(), (range.getTop() + offset), lineSize.getWidth(), lineSize.getHeight());
					                                
					                                
					                                LeadRectD nRect = alignRect(lineSize, alignRc, textObject.getHorizontalAlignment(), textObject.getVerticalAlignment(), padding, range, rLinebounds);
					                                
					                                
					                                if (j > 0)
					                                    nRect.setY ( nRect.getY() + offset);

					                                if (textObject.getTextBackground() != null)
					                                {
					                                    double lineHeight = nRect.getHeight();
					                                    // A rectangle already shrunk to the minimum by
					                                    // alignRect gets a zero-height background.
					                                    if (lineHeight == 1)
					                                        lineHeight = 0;
					                                    
					                                    // The background spans the measured line width from
					                                    // the aligned left edge, not the full aligned width.
					                                    android.graphics.RectF r = new android.graphics.RectF((float)nRect.getLeft(),(float)nRect.getTop(),(float)(nRect.getLeft()+lineSize.getWidth()),(float)(nRect.getTop()+lineHeight));
					                                    android.graphics.Paint paint = AnnAndroidRenderingEngine.toPaint(textObject.getTextBackground(),textObject.getOpacity());
					                                    
					                                    gContext.drawRect(r,paint);
					                                }

					                                // Marking the mapped font dirty makes the next
					                                // getTextSize call recompute and store its height.
					                                font.setDirty( true);
									                android.graphics.Paint paint = AnnAndroidRenderingEngine.toPaint(font);
									                AnnBrush brush = textObject.getTextForeground().clone();
									                // Only a solid color brush sets the text color and
									                // allows decorations; other brushes leave the color
									                // toPaint produced.
									                AnnSolidColorBrush solidBrush = brush instanceof AnnSolidColorBrush ? (AnnSolidColorBrush)brush : null;
									                if(solidBrush !=null) {
									                    paint.setColor(AnnAndroidRenderingEngine.toColorValue(solidBrush.getColor()));
									                }

									                // The line is drawn only when its measured size fits
									                // the aligned rectangle, which is how alignRect's
									                // shrinking hides overflowing lines.
									                if (lineSize.getWidth() <= nRect.getWidth() && lineSize.getHeight() <= nRect.getHeight())
									                {
									                	float ascent = paint.ascent();
									                    // Android's ascent is negative, so subtracting it
									                    // moves the baseline down and puts the top of the
									                    // glyphs at the rectangle's top.
									                    gContext.drawText(lines[j],  (int)nRect.getLeft(), (int)nRect.getTop() - ascent, paint);
									                }

					                                // Decorations are tested as bit flags, so several
					                                // can be drawn on one line. They use the object's
					                                // own font and font size, while the text uses the
					                                // mapped font.
					                                if(solidBrush != null && (font.getTextDecoration() & AnnTextDecorations.STRIKETHROUGH.getValue()) == AnnTextDecorations.STRIKETHROUGH.getValue())
					                                {
					                                    drawTextDecoration(renderingEngine.getContext(), lines[j], nRect.getLeft(), nRect.getBottom(), ((AnnSolidColorBrush)brush).getColor(), textObject.getFont().getFontSize(), textObject.getHorizontalAlignment(), textObject.getFont(), AnnTextDecorations.STRIKETHROUGH);
					                                }

					                                if(solidBrush != null && (font.getTextDecoration() & AnnTextDecorations.UNDERLINE.getValue()) == AnnTextDecorations.UNDERLINE.getValue())
					                                {
					                                    drawTextDecoration(renderingEngine.getContext(), lines[j], nRect.getLeft(), nRect.getBottom(), ((AnnSolidColorBrush)brush).getColor(), textObject.getFont().getFontSize(), textObject.getHorizontalAlignment(), textObject.getFont(), AnnTextDecorations.UNDERLINE);
					                                }

					                                if(solidBrush != null && (font.getTextDecoration() & AnnTextDecorations.BASELINE.getValue()) == AnnTextDecorations.BASELINE.getValue())
					                                {
					                                    drawTextDecoration(renderingEngine.getContext(), lines[j], nRect.getLeft(), nRect.getBottom(), ((AnnSolidColorBrush)brush).getColor(), textObject.getFont().getFontSize(), textObject.getHorizontalAlignment(), textObject.getFont(), AnnTextDecorations.BASELINE);
					                                }

					                                if(solidBrush != null && (font.getTextDecoration() & AnnTextDecorations.OVER_LINE.getValue()) == AnnTextDecorations.OVER_LINE.getValue())
					                                {
					                                    drawTextDecoration(renderingEngine.getContext(), lines[j], nRect.getLeft(), nRect.getBottom(), ((AnnSolidColorBrush)brush).getColor(), textObject.getFont().getFontSize(), textObject.getHorizontalAlignment(), textObject.getFont(), AnnTextDecorations.OVER_LINE);
					                                }
					                                
					                                double newOffset =0;
					                                // The gap is mapped to control units for each line.
					                                // A 25-high line with a mapped gap of 8 moves the
					                                // next line down by 33.
					                                newOffset = mapper.lengthFromContainerCoordinates(LeadLengthD.create(_multiLinesOffset), textObject.getFixedStateOperations());

					                                if (_multiLinesOffset < 0)
					                                {	
					                                	newOffset *= -1;
					                                }
					                                offset += (lineSize.getHeight() + newOffset);

						                        }
						                        // Copies the dirty state of the mapped font back to
						                        // the object's font, so the flag left by the last
						                        // measurement is kept on the object.
						                        textObject.getFont().setDirty( font.isDirty());
					                        }
					                    }
					                }
								}

							}
						}
						// Undoes the transform and clip set up above, including when no line was
						// drawn.
						renderingEngine.getContext().restoreToCount(id);
					}
				}
			}
		}
	}	
}
