/*
 * Renders annotation containers onto an Android Canvas. Static helpers turn annotation brushes,
 * strokes and fonts into Paint objects, and init registers a renderer instance for each numeric
 * object id and gives them all the same three thumb styles. A caller attaches a container plus a
 * Canvas or other target, and renderers then draw through getContext(). Pictures are decoded on a
 * background AsyncTask that stores the bitmap in the picture and raises a load event on the UI
 * thread; until then drawPicture draws a placeholder rectangle. renderOnImage briefly reattaches
 * the engine to a raster drawing engine to burn annotations into an image, then restores the
 * previous attachment and mapper.
 */
package belvira.annotations.rendering;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import belvira.ArgumentNullException;
import belvira.LeadCollection;
import belvira.LeadLengthD;
import belvira.LeadMatrix;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.RasterColor;
import belvira.RasterImage;
import belvira.RasterRegion;
import belvira.RasterRegionCombineMode;
import belvira.annotations.engine.AnnBrush;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnFillRule;
import belvira.annotations.engine.AnnFixedStateOperations;
import belvira.annotations.engine.AnnFont;
import belvira.annotations.engine.AnnGradientStop;
import belvira.annotations.engine.AnnHatchBrush;
import belvira.annotations.engine.AnnLinearGradientBrush;
import belvira.annotations.engine.AnnLoadPictureEvent;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnPicture;
import belvira.annotations.engine.AnnRectangleObject;
import belvira.annotations.engine.AnnRenderingEngine;
import belvira.annotations.engine.AnnSnapToGridOptions;
import belvira.annotations.engine.AnnSolidColorBrush;
import belvira.annotations.engine.AnnStroke;
import belvira.annotations.engine.AnnTextDecorations;
import belvira.annotations.engine.IAnnObjectRenderer;
import belvira.annotations.engine.Utils;
import belvira.drawing.RenderingEngineFactory;
import belvira.drawing.internal.DrwEngine;
import belvira.drawing.internal.DrwEngineType;
import belvira.imageprocessing.FillCommand;
import belvira.imageprocessing.core.MinMaxValuesCommand;

/**
 * Both constructors end by calling init, so every instance starts with the full renderer table and
 * the shared thumb styles.
 */
public class AnnAndroidRenderingEngine extends AnnRenderingEngine {
	public AnnAndroidRenderingEngine() {
		super();
		init();
	}
	
	/**
	 * Every Paint built here uses these flags, so shapes are antialiased and text is positioned
	 * with subpixel accuracy.
	 */
	private static final int _paintFlags = Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG;
	
	/**
	 * The map is static, so fonts registered through getCustomFonts are visible to every engine
	 * instance, and toPaint(AnnFont) checks it before the built-in family names.
	 */
	private static HashMap<String, Typeface> _customFonts = new HashMap<String, Typeface>();
	
	/**
	 * Holds the Canvas that renderers draw on. It is null while detached, and also when the engine
	 * is attached to a target that is not a Canvas.
	 */
	private Canvas _context;
	
	public static HashMap<String, Typeface> getCustomFonts()
	{
		return _customFonts;
	}
	
	/**
	 * Parses an annotation color string and repacks its channels into Android's ARGB int, keeping
	 * the string's own alpha.
	 */
	public static int toColorValue(String color)
	{
		RasterColor rcClr = Utils.fromColorString(color);
		return Color.argb(rcClr.a(), rcClr.r(), rcClr.g(), rcClr.b());
	}
	
	/**
	 * Scales only the alpha channel by opacity, truncating toward zero: alpha 255 at opacity 0.5
	 * gives (int)127.5 = 127. The RGB channels are passed through unchanged.
	 */
	private static int addOpacityToColor(String color, double opacity)
	{
		RasterColor rcClr = Utils.fromColorString(color);
		return Color.argb((int)(rcClr.a() * opacity), rcClr.r(), rcClr.g(), rcClr.b());
	}
	
	/**
	 * Returns null for a null brush; otherwise a fill-style paint in the brush color, with its
	 * alpha scaled by opacity.
	 */
	private static Paint toSolidPaint(AnnSolidColorBrush solidBrush, double opacity)
	{
		if (solidBrush != null)
		{
			Paint paint = new Paint(_paintFlags);
			
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(addOpacityToColor(solidBrush.getColor(), opacity));

			return paint;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Builds a paint whose LinearGradient spans rcBounds. The stop list is padded at both ends so
	 * the gradient stays flat before the first stop and after the last one.
	 */
	private static Paint toLinearGradientPaint(AnnLinearGradientBrush linearBrush, double opacity, LeadRectD rcBounds)
	{
		Shader shader = null;
		
		if (linearBrush == null && rcBounds.isEmpty())
			return null;
			
		// Any Throwable raised while the shader is being built is caught by the empty handler
		// below, so the paint is still returned, with a null shader.
		try
		{
			LeadRectD rcNormalBounds = rcBounds.clone();
			// HORIZONTAL collapses the height so the gradient runs from left to right along the
			// top edge, and VERTICAL collapses the width so it runs from top to bottom. Any other
			// mode keeps the full top-left to bottom-right diagonal.
			switch (linearBrush.getLinearGradientMode())
			{
				case HORIZONTAL:
					rcNormalBounds.setHeight(0);
					break;

				case VERTICAL:
					rcNormalBounds.setWidth(0);
					break;
			}
			LeadCollection gradientStops = linearBrush.getGradientStops();
			
			int count = linearBrush.getGradientStops().size();
		
			// With no stops, the else branch builds a black-to-black gradient, which gives a plain
			// black fill.
			if (count > 0)
			{
				float[] positions = new float[count + 2];
				positions[0] = 0;
				int[] colors = new int[count + 2];
				colors[0] = addOpacityToColor(((AnnGradientStop)gradientStops.get(0)).getColor(), opacity);
	
				for (int i = 0; i < count; i++)
				{
					// Offsets are clamped into 0..1 so that every position stays inside the range
					// LinearGradient accepts.
					positions[i + 1] = (float) Math.min(Math.max(((AnnGradientStop)gradientStops.get(i)).getOffset(), 0), 1);
					colors[i + 1] = addOpacityToColor(((AnnGradientStop)gradientStops.get(i)).getColor(), opacity);
				}
	
				positions[count + 1] = 1;
				colors[count + 1] = addOpacityToColor(((AnnGradientStop)gradientStops.get(count - 1)).getColor(), opacity);
	
				shader = new LinearGradient(
					(float)rcNormalBounds.getLeft(),
					(float)rcNormalBounds.getTop(),
					(float)rcNormalBounds.getRight(),
					(float)rcNormalBounds.getBottom(),
					colors,
					positions,
					Shader.TileMode.CLAMP);
			}
			else
			{
				shader = new LinearGradient(
					(float)rcNormalBounds.getLeft(),
					(float)rcNormalBounds.getTop(),
					(float)rcNormalBounds.getRight(),
					(float)rcNormalBounds.getBottom(),
					Color.BLACK,
					Color.BLACK,
					Shader.TileMode.CLAMP);
			}
		}
		catch (Throwable th)
		{}
	
		Paint paint = new Paint(_paintFlags);
		paint.setShader(shader);
	
		return paint;
	}
	
	/**
	 * Draws a 10x10 tile with the background color and one or two hatch lines, then repeats it in
	 * both directions through a BitmapShader. rcBounds is not used, so the pattern lines up with
	 * the canvas and not with the shape.
	 */
	private static Paint toHatchPaint(AnnHatchBrush hatchBrush, double opacity, LeadRectD rcBounds)
	{
		int dimension = (int) 10f;
		// Integer division gives 5, which places the HORIZONTAL, VERTICAL and CROSS lines through
		// the middle of the tile.
		int middleDimension = dimension / 2;
		
		Bitmap bitmap = Bitmap.createBitmap(dimension, dimension, Bitmap.Config.ARGB_8888);
		
		Canvas context = new Canvas(bitmap);
		// The background and the hatch lines both take the brush opacity, so a partly transparent
		// brush leaves the underlying content visible through the whole tile.
		context.drawColor(addOpacityToColor(hatchBrush.getBackgroundColor(), opacity));
		
		Paint hatchPaint = new Paint(_paintFlags);
		hatchPaint.setStyle(Paint.Style.STROKE);
		hatchPaint.setColor(addOpacityToColor(hatchBrush.getForegroundColor(), opacity));
	
		switch (hatchBrush.getHatchStyle())
		{
			case BACKWARD_DIAGONAL:
				context.drawLine(dimension, 0, 0, dimension, hatchPaint);	
				break;
				
			case DIAGONAL_CROSS:
				context.drawLine(0, 0, dimension, dimension, hatchPaint);	
				context.drawLine(dimension, 0, 0, dimension, hatchPaint);	
				break;
				
			case FORWARD_DIAGONAL:
				context.drawLine(0, 0, dimension, dimension, hatchPaint);	
				break;
				
			case HORIZONTAL:
				context.drawLine(0, middleDimension, dimension, middleDimension, hatchPaint);	
				break;
				
			case VERTICAL:
				context.drawLine(middleDimension, 0, middleDimension, dimension, hatchPaint);	
				break;
	
			// Any hatch style without its own case is drawn as CROSS.
			default:
			case CROSS:
				context.drawLine(0, middleDimension, dimension, middleDimension, hatchPaint);	
				context.drawLine(middleDimension, 0, middleDimension, dimension, hatchPaint);	
				break;
		}
	
		Paint paint = new Paint(_paintFlags);
		paint.setStyle(Paint.Style.FILL);
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
	
		return paint;
	}
	
	/**
	 * Converts an integer alpha into a ratio: alpha 128 with zoomupRatio 1.0 gives 0.5. Alpha 256
	 * would give exactly 1.0; alpha 255 gives about 0.996.
	 */
	public static Paint toPaint(AnnBrush brush, int alpha, double zoomupRatio, LeadRectD rcBounds)
	{
		return toPaint(brush, alpha / 256.0 * zoomupRatio, rcBounds);
	}

	public static Paint toPaint(AnnBrush brush, int alpha, double zoomupRatio)
	{
		return toPaint(brush, alpha / 256.0 * zoomupRatio);
	}

	public static Paint toPaint(AnnBrush brush, int alpha)
	{
		return toPaint(brush, alpha, 1.0);
	}

	/**
	 * Dispatches on the concrete brush type: solid, then linear gradient, then hatch. Null is
	 * returned for a null brush and for any other brush type, so callers must handle a null Paint.
	 */
	public static Paint toPaint(AnnBrush brush, double alphaRatio, LeadRectD rcBounds)
	{
		if (brush == null)
		{
			return null;
		}
		else
		{
			AnnSolidColorBrush solidBrush = (brush instanceof AnnSolidColorBrush) ? (AnnSolidColorBrush)brush : null;

			if (solidBrush != null)
			{
				return toSolidPaint(solidBrush, alphaRatio);
			}
			else
			{
				AnnLinearGradientBrush linearBrush = (brush instanceof AnnLinearGradientBrush) ? (AnnLinearGradientBrush)brush : null;

				if (linearBrush != null)
				{
					return toLinearGradientPaint(linearBrush, alphaRatio, rcBounds);
				}
				else
				{
					AnnHatchBrush hatchBrush = (brush instanceof AnnHatchBrush) ? (AnnHatchBrush)brush : null;

					if (hatchBrush != null)
					{
						return toHatchPaint(hatchBrush, alphaRatio, rcBounds);
					}
				}
			}

			return null;
		}
	}

	public static Paint toPaint(AnnBrush brush)
	{
		return toPaint(brush, 1.0);
	}
	/**
	 * Without bounds, a gradient brush uses LeadRectD.getEmpty(), so its gradient has no extent.
	 */
	public static Paint toPaint(AnnBrush brush, double alphaRatio)
	{
		return toPaint(brush, alphaRatio, LeadRectD.getEmpty());
	}
	public static Paint toPaint(AnnStroke stroke)
	{
		return toPaint(stroke, 1.0);
	}
	
	/**
	 * Builds a stroke-style paint. Only a solid-color stroke brush supplies a color; any other
	 * brush leaves the color at 0, which is fully transparent.
	 */
	public static Paint toPaint(AnnStroke stroke, double alphaRatio)
	{
		if (stroke != null)
		{
			int color = 0;
	
			AnnSolidColorBrush solidBrush = (stroke.getStroke() != null && stroke.getStroke() instanceof AnnSolidColorBrush) ? (AnnSolidColorBrush) stroke.getStroke() : null;
			
			if (solidBrush != null)
				color = addOpacityToColor(solidBrush.getColor(), alphaRatio);

			Paint paint = new Paint(_paintFlags);
	
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(color);
			// Thicknesses below 1 are raised to 1, so even a zero-width stroke draws one unit
			// wide.
			paint.setStrokeWidth(Math.max((float) stroke.getStrokeThickness().getValue(), 1));
			// ROUND is set here as the starting cap, and the end-cap switch below replaces it.
			paint.setStrokeCap(Paint.Cap.ROUND);
	
			switch (stroke.getStrokeLineJoin())
			{
			case BEVEL:
				paint.setStrokeJoin(Paint.Join.BEVEL);
				break;
	
			case MITER:
				paint.setStrokeJoin(Paint.Join.MITER);
				break;
	
			// MITER_CLIPPED sets no join, so the paint keeps Android's default join.
			case MITER_CLIPPED:
				break;
	
			default:
			case ROUND:
				paint.setStrokeJoin(Paint.Join.ROUND);
				break;
			}
	
			// Only the end cap is used, because Paint has one cap for both ends. TRIANGLE falls
			// through to ROUND.
			switch (stroke.getStrokeEndLineCap())
			{
			case FLAT:
				paint.setStrokeCap(Paint.Cap.BUTT);
				break;
	
			case SQUARE:
				paint.setStrokeCap(Paint.Cap.SQUARE);
				break;
	
			case TRIANGLE:
			default:
			case ROUND:
				paint.setStrokeCap(Paint.Cap.ROUND);
				break;
			}
	
			// The dash pattern and its offset are converted from double to float for
			// DashPathEffect. An empty or null array leaves the stroke solid.
			if (stroke.getStrokeDashArray() != null && stroke.getStrokeDashArray().length > 0)
			{
				float[] dashes = new float[stroke.getStrokeDashArray().length];
	
				for (int i = 0; i < stroke.getStrokeDashArray().length; i++)
					dashes[i] = (float) stroke.getStrokeDashArray()[i];
	
				paint.setPathEffect(new DashPathEffect(dashes, (float) stroke.getStrokeDashOffset()));
			}
	
			return paint;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Always creates a Paint, but returns it only when the font is non-null; a null font gives
	 * null. ITALIC and BOLD are OR-ed into one Typeface style.
	 */
	public static Paint toPaint(AnnFont font)
	{
		Paint paint = new Paint(_paintFlags);
		if (font != null)
		{
			int style = Typeface.NORMAL;
			switch (font.getFontStyle())
			{
				case ITALIC:
					style |= Typeface.ITALIC;
					break;
			}
			
			switch (font.getFontWeight())
			{
				case BOLD:
					style |= Typeface.BOLD;
					break;
			}
	
			String family = font.getFontFamilyName();
			
			Typeface tf = null;
			// Family names are resolved in this order: custom fonts, exact case; then MONOSPACE,
			// SANS_SERIF and SERIF, ignoring case; then Typeface.create by name.
			if (_customFonts.containsKey(family))
			{
				tf = Typeface.create(_customFonts.get(family), style);
			}
			else if (family.compareToIgnoreCase("MONOSPACE") == 0)
			{
				tf = Typeface.create(Typeface.MONOSPACE, style);
			}
			else if (family.compareToIgnoreCase("SANS_SERIF") == 0)
			{
				tf = Typeface.create(Typeface.SANS_SERIF, style);
			}
			else if (family.compareToIgnoreCase("SERIF") == 0)
			{
				tf = Typeface.create(Typeface.SERIF, style);			
			}
			else
			{
				tf = Typeface.create(family, style);
			}
			
			paint.setTypeface(tf);
			// The font size is multiplied by 4/3 to get the text size: a size of 12 gives 16.
			paint.setTextSize((float) (font.getFontSize() * 4.0 / 3.0));
			// Each decoration is a bit flag, so underline and strikethrough can be switched on
			// together.
			paint.setUnderlineText((font.getTextDecoration() & AnnTextDecorations.UNDERLINE.getValue()) == AnnTextDecorations.UNDERLINE.getValue());
			paint.setStrikeThruText((font.getTextDecoration() & AnnTextDecorations.STRIKETHROUGH.getValue()) == AnnTextDecorations.STRIKETHROUGH.getValue());
	
			return paint;
		}
		else
		{
			return null;
		}
	}
	
	
	/**
	 * Registers a separate renderer instance under each numeric id. Several ids map to the same
	 * renderer class but do not share an instance.
	 */
	private void init()
	{
		getRenderers().put(-1, new AnnRectangleObjectRenderer());
		getRenderers().put(-2, new AnnPolylineObjectRenderer());
		getRenderers().put(-3, new AnnRectangleObjectRenderer());
		getRenderers().put(-4, new AnnEllipseObjectRenderer());
		getRenderers().put(-24, new AnnPolyRulerObjectRenderer());
		getRenderers().put(-23, new AnnPolyRulerObjectRenderer());
		getRenderers().put(-5, new AnnPolylineObjectRenderer());
		getRenderers().put(-6, new AnnPolylineObjectRenderer());
		getRenderers().put(-16, new AnnStampObjectRenderer());
		getRenderers().put(-17, new AnnRubberStampObjectRenderer());
		getRenderers().put(-12, new AnnTextObjectRenderer());
		getRenderers().put(-13, new AnnTextRollupObjectRenderer());
		getRenderers().put(-14, new AnnTextPointerObjectRenderer());
		getRenderers().put(-25, new AnnProtractorObjectRenderer());
		getRenderers().put(-26, new AnnCrossProductObjectRenderer());
		getRenderers().put(-10, new AnnPolylineObjectRenderer());
		getRenderers().put(-18, new AnnHotspotObjectRenderer());
		getRenderers().put(-19, new AnnFreehandHotspotObjectRenderer());
		getRenderers().put(-15, new AnnNoteObjectRenderer());
		getRenderers().put(-11, new AnnHiliteObjectRenderer());
		getRenderers().put(-21, new AnnPointObjectRenderer());
		getRenderers().put(-7, new AnnCurveObjectRenderer());
		getRenderers().put(-9, new AnnPolylineObjectRenderer());
		getRenderers().put(-8, new AnnCurveObjectRenderer());
		getRenderers().put(-22, new AnnRectangleObjectRenderer());
		getRenderers().put(-28, new AnnMediaObjectRenderer());
		getRenderers().put(-30, new AnnMediaObjectRenderer());
		getRenderers().put(-27, new AnnEncryptObjectRenderer());
		getRenderers().put(-31, new AnnImageObjectRenderer());
		getRenderers().put(-33, new AnnTextHiliteObjectRenderer());
		getRenderers().put(-34, new AnnTextStrikeoutObjectRenderer());
		getRenderers().put(-35, new AnnTextUnderlineObjectRenderer());
		getRenderers().put(-36, new AnnTextRedactionObjectRenderer());
		getRenderers().put(-32, new AnnStickyNoteObjectRenderer());
		
		// The three thumb style objects are shared by every renderer registered above, so changing
		// one style later changes it for all of them.
		AnnThumbStyle locationsThumbStyle = new AnnRectangleThumbStyle();
		locationsThumbStyle.setSize(new LeadSizeD(12.0 * 12.0, 12 * 12.0));
		locationsThumbStyle.setStroke(new AnnStroke(new AnnSolidColorBrush("black"), new LeadLengthD(1)));
		locationsThumbStyle.setFill(new AnnSolidColorBrush("#FFADD8E6"));
		
		AnnThumbStyle rotateCenterThumbStyle = new AnnEllipseThumbStyle();
		rotateCenterThumbStyle.setSize(new LeadSizeD(12.0 * 6, 12 * 6.0));
		rotateCenterThumbStyle.setStroke(new AnnStroke(new AnnSolidColorBrush("black"), new LeadLengthD(1)));
		rotateCenterThumbStyle.setFill(new AnnSolidColorBrush("#FF90EE90"));

		AnnThumbStyle rotateGripperThumbStyle = new AnnEllipseThumbStyle();
		rotateGripperThumbStyle.setSize(new LeadSizeD(12.0 * 12.0, 12 * 12.0));
		rotateGripperThumbStyle.setStroke(new AnnStroke(new AnnSolidColorBrush("black"), new LeadLengthD(1)));
		rotateGripperThumbStyle.setFill(new AnnSolidColorBrush("#FF90EE90"));

		// Only renderers already in the table at this point receive the thumb styles.
		for (Map.Entry<Integer, IAnnObjectRenderer> rendererE : getRenderers().entrySet())
		{
			IAnnObjectRenderer renderer = rendererE.getValue();
			renderer.setLocationsThumbStyle(locationsThumbStyle);
			renderer.setRotateCenterThumbStyle(rotateCenterThumbStyle);
			renderer.setRotateGripperThumbStyle(rotateGripperThumbStyle);
		}
		
		setContainerLabelRenderer(new AnnLabelRenderer());
	}
	
	/**
	 * The width is the width of a single unwrapped line from measureText, while the height comes
	 * from a StaticLayout that wraps at the constraint width, so the two may describe different
	 * layouts.
	 */
	public static LeadSizeD getTextSize(String str, AnnFont font, LeadSizeD constraintSize)
	{
		LeadSizeD extents = new LeadSizeD(0, 0);
	
		if (!Utils.isNullOrEmpty(str))
		{
			Paint paint = toPaint(font);
			float w = paint.measureText(str), h;
	
			TextPaint textPaint = new TextPaint(paint);
			// The constraint width is truncated to an int, and the layout uses normal alignment
			// with no extra line spacing.
			StaticLayout staticLayout = new StaticLayout(str, textPaint, (int)constraintSize.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
			h = staticLayout.getHeight();
			extents = new LeadSizeD(w, h);
		}
	
		return extents;
	}
	
	/**
	 * Turns the control points into closed spline points and joins them with straight line
	 * segments. Utils.splineClosedCurve must return at least one point, because index 0 is read
	 * unconditionally.
	 */
	public static void drawClosedCurve(Canvas canvas, LeadPointD[] points, double tension, AnnFillRule fillRule, Paint pen)
	{
		LeadPointD[] curvePoints = Utils.splineClosedCurve(points, tension);
		Path path = new Path();
		// A null fill rule leaves the Path's default fill type. Otherwise the type is WINDING,
		// switched to EVEN_ODD when that rule is given.
		if (fillRule != null)
		{
			path.setFillType(Path.FillType.WINDING);
			if (fillRule == AnnFillRule.EVEN_ODD)
				path.setFillType(Path.FillType.EVEN_ODD);
		}
		path.moveTo((float)curvePoints[0].getX(), (float)curvePoints[0].getY());
		
		for (int i = 1; i < curvePoints.length; i++)
		{
			path.lineTo((float)curvePoints[i].getX(), (float)curvePoints[i].getY());
		}
	
		canvas.drawPath(path, pen);
	}
	
	/**
	 * Open-curve version of drawClosedCurve: the spline points are joined with lines, and no fill
	 * rule is applied.
	 */
	public static void drawCurve(Canvas canvas, LeadPointD[] points, double tension, Paint pen)
	{
		LeadPointD[] curvePoints = Utils.splineCurve(points, tension);
		Path path = new Path();
		path.moveTo((float)curvePoints[0].getX(), (float)curvePoints[0].getY());
		for (int i = 1; i < curvePoints.length; i++)
		{
			path.lineTo((float)curvePoints[i].getX(), (float)curvePoints[i].getY());
		}
	
		canvas.drawPath(path, pen);
	}
	
	/**
	 * Canvas overload: it sets the container through attachContainer and stores the canvas
	 * directly.
	 */
	public void attach(AnnContainer container, Canvas context)
	{
		attachContainer(container);
		_context = context;
	}

	/**
	 * Keeps the target as the drawing context only if it is a Canvas. Any other target, such as
	 * the DrwEngine in renderOnImage, leaves getContext() null.
	 */
	@Override
	public void attach(AnnContainer container, Object target)
	{
		super.attach(container, target);
		_context = target instanceof Canvas ? (Canvas) target : null;
	}

	@Override
	public void detach()
	{
		super.detach();
		_context = null;
	}
	
	public Canvas getContext()
	{
		return _context;
	}
	
	/**
	 * The container and canvas are attached only when both are non-null. attach runs before init,
	 * so the renderer table is empty at that moment.
	 */
	public AnnAndroidRenderingEngine(AnnContainer container, Canvas context)
	{
		if (container != null && context != null)
		{
			attach(container, context);
		}
		
		init();
	}
	
	public void onLoadPicture(AnnLoadPictureEvent e)
	{
		super.onLoadPicture(e);
	}
	
	/**
	 * The short form always asks for the object to be rendered once its picture has loaded.
	 */
	public void doLoadPicture(AnnContainerMapper mapper, AnnPicture picture, AnnObject obj)
	{
		doLoadPicture(mapper, picture, obj, true);
	}
	
	@Override
	public LeadSizeD measureString(String str, AnnFont font)
	{
		LeadSizeD extents = new LeadSizeD(0, 0);

		if (!Utils.isNullOrEmpty(str))
		{
			Paint paint = toPaint(font);
			float w = paint.measureText(str), h;

			Rect bounds = new Rect();
			paint.getTextBounds(str, 0, str.length(), bounds);
			h = bounds.height();
			extents = new LeadSizeD(w, h);
		}

		return extents;
	}
	
	/**
	 * Recycles a previously decoded Bitmap so its pixel memory is released before it is replaced.
	 * Any other kind of internal data is left alone.
	 */
	private void freeInternalData(AnnPicture picture)
	{
		if (picture.getInternalData() instanceof Bitmap)
		{
			((Bitmap)picture.getInternalData()).recycle();
		}
	}
	
	/**
	 * Clears the old bitmap and marks the picture as not loaded and not dirty before the
	 * asynchronous decode starts. The flags stay like this until the task sets them, which stops
	 * drawPicture from starting a second load meanwhile.
	 */
	public void doLoadPicture(AnnContainerMapper mapper, AnnPicture picture, AnnObject obj, boolean renderObjectAfterLoad)
	{
		freeInternalData(picture);
		picture.setInternalData(null);
		
		picture.setLoaded(false);
		picture.setDirty(false);
		
		new LoadBitmapTask(mapper, obj, renderObjectAfterLoad).execute(picture);
	}
	
	/**
	 * Decodes a picture off the UI thread, then raises the load event on the UI thread with the
	 * mapper that was passed in when the load began.
	 */
	public class LoadBitmapTask extends AsyncTask<AnnPicture, Void, AnnPicture> {
	    /**
	     * Weak references let the mapper and the object be collected while the decode is still
	     * running. get() may return null once they have been collected.
	     */
	    private final WeakReference<AnnContainerMapper> annMapper;
	    private final WeakReference<AnnObject> annObject;
	    private final boolean annRenderObjectAfterLoad;

	    public LoadBitmapTask(AnnContainerMapper aMapper, AnnObject aObject, boolean renderObjectAfterLoad) {
	        annMapper = new WeakReference<AnnContainerMapper>(aMapper);
	        annObject = new WeakReference<AnnObject>(aObject);
	        annRenderObjectAfterLoad = renderObjectAfterLoad;
	    }

	    /**
	     * The sources are tried in this order: embedded base64 data, file path, URL, resource id,
	     * stream. Only the first one present is used.
	     */
	    @Override
	    public AnnPicture doInBackground(AnnPicture... params) {
	    	AnnPicture picture = params[0];

	    	try
	    	{
	        	Bitmap bitmap = null;
	        	
	        	if (!Utils.isNullOrEmpty(picture.getPictureData()))
	        	{
	        		byte[] data = Utils.fromBase64String(picture.getPictureData());
	        		bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
	        	}
	        	else
	        	{
	        		// Image data from any non-embedded source is written back into pictureData, as
	        		// the comment below explains.
	        		if (!Utils.isNullOrEmpty(picture.getSource()))
	        		{
	        			bitmap = BitmapFactory.decodeFile(picture.getSource());
	        		}
	        		else if (picture.getUrl() != null)
	        		{
	        			InputStream s = picture.getUrl().openStream();
	        			try {
	        				bitmap = BitmapFactory.decodeStream(s);
	        			}
	        			finally
	        			{
	        				s.close();
	        			}
	        		}
	        		else if (picture.getResources() != null && picture.getResourceId() != -1)
	        		{
	        			bitmap = BitmapFactory.decodeResource((Resources)picture.getResources(), picture.getResourceId());
	        		}
	        		else if (picture.getStream() != null)
	        		{
	        			bitmap = BitmapFactory.decodeStream(picture.getStream());
	        		}
	        		
	        		// Keep the loaded image as PNG data so it can be saved with the picture
	        		if (bitmap != null)
	        		{
	        			ByteArrayOutputStream pictureBytes = new ByteArrayOutputStream();
	        			bitmap.compress(Bitmap.CompressFormat.PNG, 100, pictureBytes);
	        			picture.setPictureData(Utils.toBase64String(pictureBytes.toByteArray()));
	        		}
	        	}
	
	        	if (bitmap != null)
	        	{
	        		// The bitmap's pixel size is converted to container units through a default
	        		// mapper, so picture width and height are stored in container coordinates.
	        		LeadSizeD cSizeWithDpi = new LeadSizeD(bitmap.getWidth(), bitmap.getHeight());
	        		LeadSizeD cSize = AnnContainerMapper.createDefault().sizeToContainerCoordinates(cSizeWithDpi);
	
	        		picture.setWidth(cSize.getWidth());
	        		picture.setHeight(cSize.getHeight());
	
	        		picture.setInternalData(bitmap);
	        		// Loaded is set only when pictureData holds data, which happens when the image
	        		// came from embedded data or when its PNG re-encoding was stored.
	        		if (!Utils.isNullOrEmpty(picture.getPictureData()))
	        			picture.setLoaded(true);
	        		else
	        			picture.setLoaded(false);
	        	}
	    	}
	    	catch (Throwable t)
	    	{
	    		// Any failure while decoding or opening a source clears the bitmap, so
	    		// onPostExecute takes the error path.
	    		picture.setLoaded(false);
	        	picture.setInternalData(null);
			}

			return picture;
	    }

	    /**
	     * Runs on the UI thread. The container's mapper is swapped for the one captured at load
	     * time while the event fires, and is then restored from a clone taken beforehand.
	     */
	    @Override
	    public void onPostExecute(AnnPicture picture) 
	    {
	    	AnnContainer container = getContainer();
	    	AnnContainerMapper oldMapper = container.getMapper().clone();
	    	
	    	container.setMapper(annMapper.get());
	    	if (picture.getInternalData() != null)
	    	{
	    		AnnLoadPictureEvent e = new AnnLoadPictureEvent(this, picture, annObject.get(), container, null);
	    		
	    		// When rendering after load is requested, the overridable onLoadPicture is called,
	    		// so any subclass override runs; otherwise the base implementation is called
	    		// directly, bypassing such overrides.
	    		if (annRenderObjectAfterLoad)
	    		{
	    			onLoadPicture(e);
	    		}
	    		else
	    		{
	    			AnnAndroidRenderingEngine.super.onLoadPicture(e);
	    		}
	        }
	        else
	        {
	        	// A missing bitmap is reported through the same event with an exception attached.
	        	onLoadPicture(new AnnLoadPictureEvent(this, picture, annObject.get(), container, new Exception("Error loading image")));
	        }
			container.setMapper(oldMapper);
	    }
	}
	
	/**
	 * Burns annotations into image. Images that are not 32 bits per pixel are drawn onto a 1-bit
	 * white scratch image first, and the drawn pixels are then transferred through a region.
	 */
	@Override
	public RasterImage renderOnImage(AnnContainer container, RasterImage image)
	{
		if (container == null)
			throw new ArgumentNullException("container");
		if (image == null)
			throw new ArgumentNullException("inputImage");

		RasterImage tempImage = null;
		DrwEngine engine = null;
		AnnContainerMapper oldMapper = null;
		AnnContainer oldContainer = null;
		
		boolean addAlphaChannel = false;
		try
		{
			if (image.getBitsPerPixel() != 32)
			{
				addAlphaChannel = true;
	
				tempImage = null;
				engine = null;
	
				// The scratch image has the same size and X resolution, is 1 bit per pixel and
				// starts white, so anything drawn shows up as a non-white pixel.
				tempImage = RasterImage.create(image.getImageWidth(), image.getImageHeight(), 1, image.getXResolution(), RasterColor.fromColorRef(0xFFFFFF));
			}
	
			RasterImage targetImage = tempImage != null ? tempImage : image;
	
			engine = null;
			// The drawing engine type comes from RenderingEngineFactory's default and draws
			// directly into targetImage.
			engine = new DrwEngine(DrwEngineType.forValue(RenderingEngineFactory.getDefaultEngine()), targetImage);
	
			oldMapper = container.getMapper();
			// The mapper is replaced with one at the target's own resolution so that container
			// coordinates map onto image pixels. The calibration scale is carried over so
			// measurements keep their values.
			container.setMapper(new AnnContainerMapper(targetImage.getXResolution(), targetImage.getYResolution(), targetImage.getXResolution(), targetImage.getYResolution()));
			container.getMapper().setCalibrationScale(oldMapper.getCalibrationScale());
			oldContainer = getContainer();
			Canvas oldContext = getContext();
	
			try
			{
				// Attaching with the DrwEngine, which is not a Canvas, leaves getContext() null
				// during burn.
				attach(container, engine);
	
				try
				{
					burn();
				}
				finally
				{
					// Restoration runs even if burn throws: detach, put back the caller's mapper,
					// and reattach the previous container and canvas if there were any. The Object
					// cast selects the overridable overload.
					detach();
					container.setMapper(oldMapper);
	
					if (oldContainer != null || oldContext != null)
					{
						attach(oldContainer, (Object) oldContext);
					}
				}
			}
			finally
			{
				// The engine is set to null after disposal so that the outer finally does not
				// dispose it a second time.
				engine.dispose();
				engine = null;
			}
	
			// Copy everything drawn (non-white) from the 1-bit image onto the source image
			if (addAlphaChannel)
			{
				// Every pixel that is not white, that is everything drawn, becomes the region,
				// which is then moved onto the source image.
				tempImage.addColorToRegion(RasterColor.fromColorRef(0xFFFFFF), RasterRegionCombineMode.SET_NOT);
				RasterRegion region = tempImage.getRegion(null);
				tempImage.makeRegionEmpty();
	
				image.setRegion(null, region, RasterRegionCombineMode.SET);
	
				// The fill color is built from the image's maximum pixel value, found by
				// MinMaxValuesCommand, combined with a fixed constant. The fill applies only
				// inside the region set above.
				MinMaxValuesCommand maxCommand = new MinMaxValuesCommand();
				maxCommand.run(image);
	
				FillCommand fillCommand = new FillCommand();
				fillCommand.setColor(RasterColor.fromColorRef(0x4000000 | maxCommand.getMaximumValue()));
				fillCommand.run(image);
				image.makeRegionEmpty();
			}
		}
		finally
		{
			// The scratch image is always disposed, while the caller's image is returned to the
			// caller.
			if (tempImage != null && image != tempImage)
				tempImage.dispose();
			if (engine != null)
				engine.dispose();
		}
	
		return image;
	}
	
	/**
	 * Draws a loaded bitmap scaled into rect. Until a usable bitmap exists, it starts a load when
	 * needed and draws a placeholder rectangle in its place.
	 */
	public void drawPicture(AnnPicture picture, LeadRectD rect, AnnObject obj)
	{
		if (picture != null && getContext() != null)
		{
			// A picture counts as not ready when it is dirty, not loaded, or has no bitmap. The
			// placeholder is drawn only if some source is set.
			if (picture.isDirty() || !picture.isLoaded() || picture.getInternalData() == null)
			{
				if (picture.getSource() != null ||
					picture.getUrl() != null ||
					!Utils.isNullOrEmpty(picture.getPictureData()) ||
					(picture.getResources() != null && picture.getResourceId() != -1) ||
					picture.getStream() != null)
				{
					AnnContainerMapper mapper = getContainer().getMapper();
	
					// A load starts only for a dirty picture that is not loaded. doLoadPicture
					// clears the dirty flag, so later frames draw the placeholder without starting
					// the load again.
					if (picture.isDirty() && !picture.isLoaded())
					{
						doLoadPicture(mapper, picture, obj);
					}
	
					// The placeholder is drawn by the renderer registered under id -3, using a
					// temporary rectangle object with the loading stroke and fill, converted to
					// container coordinates.
					IAnnObjectRenderer ann = getRenderers().get(-3);
					if (ann != null)
					{
						AnnRectangleObject tempObj = new AnnRectangleObject();
	
						tempObj.setStroke(getLoadingPictureStroke());
	
						tempObj.setFill(getLoadingPictureFill());
						tempObj.setRect(mapper.rectToContainerCoordinates(rect));
	
						ann.initialize(this);
						ann.render(mapper, tempObj);
	
						// The brushes are detached from the temporary object after rendering.
						tempObj.setStroke(null);
						tempObj.setFill(null);
					}
				}
			}
			else
			{
				Bitmap bitmap = (Bitmap)picture.getInternalData();
				picture.setDirty(false);
				
				// For objects with id -21, the target rect is recomputed from the object's own
				// bounds through the mapper, and the rect passed in is ignored.
				if (obj.getId() == -21)
				{
					AnnContainerMapper mapper = getContainer().getMapper();
					rect = mapper.rectFromContainerCoordinates(obj.getBounds(), obj.getFixedStateOperations());
				}
	
				// Empty rects and rects with zero or negative size are skipped, so nothing is
				// drawn for a degenerate target.
				if (!rect.isEmpty() && !(rect.getWidth() <= 0 || rect.getHeight() <= 0))
				{
					if (obj.getOpacity() == 1.0)
					{
						getContext().drawBitmap(bitmap, null, new RectF((float)rect.getLeft(), (float)rect.getTop(), (float)rect.getRight(), (float)rect.getBottom()), null);					}
					else
					{
						// Keep the colors and scale only the alpha channel by the opacity
						float[] matrix = new float[20];
						// Fills the diagonal of a 4x5 color matrix: R, G and B keep a factor of 1
						// and alpha is multiplied by the opacity. At opacity 0.5 a pixel with
						// alpha 255 ends with 127.5.
						matrix[0] = 1;
						matrix[6] = 1;
						matrix[12] = 1;
						matrix[18] = (float)obj.getOpacity();

						ColorMatrix colorMatrix = new ColorMatrix(matrix);
						ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
						
						Paint paint = new Paint(_paintFlags);
	
						paint.setColorFilter(colorFilter);						
						getContext().drawBitmap(bitmap, null, new RectF((float)rect.getLeft(), (float)rect.getTop(), (float)rect.getRight(), (float)rect.getBottom()), paint);
					}
				}
			}
		}
	}
	
	/**
	 * Draws the snap-to-grid overlay on screen: bold lines every getLineSpacing() cells and a
	 * one-pixel dot at every cell corner. Nothing is drawn when printing, when there is no canvas,
	 * or when no grid stroke is set.
	 */
	@Override
	public void renderGrid(boolean printing, AnnContainer container)
	{
		if (container == null)
			throw new ArgumentNullException("container");
	
		if (getContext() != null && !printing)
		{
			// A default mapper is used to express the grid length in container units; the
			// container's transform is then loaded into it to measure that length in pixels.
			AnnContainerMapper cloneMapper = AnnContainerMapper.createDefault();
			AnnSnapToGridOptions g = getSnapToGridOptions();
			int iBold = g.getLineSpacing();
			LeadLengthD gridLength = cloneMapper.lengthToContainerCoordinates(g.getGridLength());
	
			cloneMapper.updateTransform(container.getMapper().getTransform());
			LeadMatrix doctochanfil = cloneMapper.getTransform();
			// Builds a transform whose diagonal is M11 twice, keeping the off-diagonal terms and
			// the offsets, and measures the grid length through it to get the horizontal pixel
			// spacing.
			LeadMatrix doctoreference = new LeadMatrix(doctochanfil.getM11(), doctochanfil.getM12(), doctochanfil.getM21(), doctochanfil.getM11(), doctochanfil.getOffsetX(), doctochanfil.getOffsetY());
			cloneMapper.updateTransform(doctoreference);
			double dblAreaScale = cloneMapper.lengthFromContainerCoordinates(gridLength, AnnFixedStateOperations.NONE.getValue());
	
			// The same measurement with M22 on the diagonal gives the vertical pixel spacing.
			doctoreference = new LeadMatrix(doctochanfil.getM22(), doctochanfil.getM12(), doctochanfil.getM21(), doctochanfil.getM22(), doctochanfil.getOffsetX(), doctochanfil.getOffsetY());  
			cloneMapper.updateTransform(doctoreference);
			double dblVerScale = cloneMapper.lengthFromContainerCoordinates(gridLength, AnnFixedStateOperations.NONE.getValue());
	
			cloneMapper.updateTransform(doctochanfil);
			int hstep = iBold;
	
			// The container's full extent is converted to pixels, so the grid covers the whole
			// container rather than only the visible area.
			LeadRectD conRect = new LeadRectD(0, 0, container.getSize().getWidth(), container.getSize().getHeight());
			LeadRectD rct = container.getMapper().rectFromContainerCoordinates(conRect, AnnFixedStateOperations.NONE.getValue());
			
			float left = (float)rct.getLeft();
			float top = (float)rct.getTop();
			float right = (float)rct.getRight();
			float bottom = (float)rct.getBottom();
			
			PointF startPoint = new PointF();
			PointF endPoint = new PointF();
	
			startPoint.y = top;
			endPoint.y = bottom;
	
			// The bold line spacing is the cell spacing times the number of cells: with 10-pixel
			// cells and a line spacing of 4, lines are 40 pixels apart.
			double factroundleft = hstep * dblAreaScale;
			double factroundtop = hstep * dblVerScale;
	
			if (g.getGridStroke() != null)
			{
				// The grid stroke is converted with STROKE_WIDTH as a fixed-state operation, and
				// the grid opacity is applied on top.
				Paint paint = toPaint(container.getMapper().strokeFromContainerCoordinates(g.getGridStroke(), AnnFixedStateOperations.STROKE_WIDTH.getValue()),
						g.getOpacity());
	
				// The loop counter is a float, so each += of the double step is rounded to float.
				for (float x = left; x < right; x += factroundleft)
				{
					startPoint.x = x;
					endPoint.x = x;
	
					getContext().drawLine(startPoint.x, startPoint.y, x, endPoint.y, paint);
				}
	
				startPoint.x = left;
				endPoint.x = right;
	
				for (float y = top; y < bottom; y += factroundtop)
				{
					startPoint.y = y;
					endPoint.y = y;
	
					getContext().drawLine(startPoint.x, startPoint.y, endPoint.x, y, paint);
				}
	
				// The dots copy the line paint, switched to fill style, so each 1x1 rectangle is
				// filled solid.
				Paint paintDots = new Paint(paint);
				paintDots.setStyle(Paint.Style.FILL);
	
				// Dots are placed at the unscaled cell spacing in both directions, so there are
				// lineSpacing times as many dot columns as line columns.
				for (float x = left; x < right; x += dblAreaScale)
				{
					for (float y = top; y < bottom; y += dblVerScale)
					{
						getContext().drawRect(x, y, x + 1, y + 1, paintDots);
					}
				}
			}
		}
	}
}
