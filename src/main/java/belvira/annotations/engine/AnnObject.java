package belvira.annotations.engine;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import belvira.ArgumentNullException;
import belvira.LeadDoubleTools;
import belvira.LeadFillMode;
import belvira.LeadLengthD;
import belvira.LeadPoint;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.Platform;
import belvira.RasterRegion;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Represents an annotation object.
 */
public abstract class AnnObject implements IAnnObjectCloneable
{

    /**
     * The pattern has no time zone and no milliseconds. A written value is read back in the local
     * zone, with any fraction of a second dropped.
     */
    private static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * Default rotate gripper length: 100 on Android and 50 elsewhere. It seeds
     * defaultGripperLength and rotateGripper below.
     */
    private static final double DEFAULT_LENGTH      = Platform.isAndroid() ? 100.0 : 50.0;
    /**
     * No value.
     */
    public static final int NONE = -1000;

    /**
     * Group annotation identifier.
     */
    public static final int GROUP_OBJECT_ID = 0;
    /**
     * User object identifier.
     */
    public static final int USER_OBJECT_ID = 1;

    /**
     * Hilite annotation identifier.
     */
    public static final int HILITE_OBJECT_ID = -11;
    /**
     * Cross product annotation identifier.
     */
    public static final int CROSS_PRODUCT_OBJECT_ID = -26;
    /**
     * Hotspot annotation identifier.
     */
    public static final int HOTSPOT_OBJECT_ID = -18;
    /**
     * Encrypt annotation identifier.
     */
    public static final int ENCRYPT_OBJECT_ID = -27;
    /**
     * Line annotation identifier.
     */
    public static final int LINE_OBJECT_ID = -2;
    /**
     * Rectangle annotation identifier.
     */
    public static final int RECTANGLE_OBJECT_ID = -3;
    /**
     * Ellipse annotation identifier.
     */
    public static final int ELLIPSE_OBJECT_ID = -4;
    /**
     * Polyline annotation identifier.
     */
    public static final int POLYLINE_OBJECT_ID = -5;
    /**
     * Polygon annotation identifier.
     */
    public static final int POLYGON_OBJECT_ID = -6;
    /**
     * Curve annotation identifier.
     */
    public static final int CURVE_OBJECT_ID = -7;
    /**
     * Close curve annotation identifier.
     */
    public static final int CLOSED_CURVE_OBJECT_ID = -8;
    /**
     * Pointer annotation identifier.
     */
    public static final int POINTER_OBJECT_ID = -9;
    /**
     * Free hand annotation identifier.
     */
    public static final int FREEHAND_OBJECT_ID = -10;
    /**
     * Text annotation identifier.
     */
    public static final int TEXT_OBJECT_ID = -12;
    /**
     * Stamp annotation identifier.
     */
    public static final int STAMP_OBJECT_ID = -16;
    /**
     * Text rollup hilite annotation identifier.
     */
    public static final int TEXT_ROLLUP_OBJECT_ID = -13;
    /**
     * Note annotation identifier.
     */
    public static final int NOTE_OBJECT_ID = -15;
    /**
     * Text pointer annotation identifier.
     */
    public static final int TEXT_POINTER_OBJECT_ID = -14;
    /**
     * Rubber stamp annotation identifier.
     */
    public static final int RUBBER_STAMP_OBJECT_ID = -17;
    /**
     * FreeHand Hotspot annotation identifier.
     */
    public static final int FREEHAND_HOTSPOT_OBJECT_ID = -19;
    /**
     * Button annotation identifier.
     */
    public static final int BUTTON_OBJECT_ID = -20;
    /**
     * Point annotation identifier.
     */
    public static final int POINT_OBJECT_ID = -21;
    /**
     * Redaction annotation identifier.
     */
    public static final int REDACTION_OBJECT_ID = -22;
    /**
     * Ruler annotation identifier.
     */
    public static final int RULER_OBJECT_ID = -23;
    /**
     * Poly Ruler annotation identifier.
     */
    public static final int POLY_RULER_OBJECT_ID = -24;
    /**
     * Protractor annotation identifier.
     */
    public static final int PROTRACTOR_OBJECT_ID = -25;
    /**
     * Media annotation identifier.
     */
    public static final int MEDIA_OBJECT_ID = -30;
    /**
     * Rich text annotation identifier.
     */
    public static final int RICH_TEXT_OBJECT_ID = -29;
    /**
     * Audio annotation identifier.
     */
    public static final int AUDIO_OBJECT_ID = -28;
    /**
     * Image annotation identifier.
     */
    public static final int IMAGE_OBJECT_ID = -31;

    /**
     * The select annotation identifier.
     */
    public static final int SELECT_OBJECT_ID = -1;

    /**
     * Sticky note annotation identifier
     */
    public static final int STICKY_NOTE_OBJECT_ID = -32;    
    /**
     * Text hilite annotation identifier
     */
    public static final int TEXT_HILITE_OBJECT_ID = -33;
    /**
     * Text underline annotation identifier
     */
    public static final int TEXT_UNDERLINE_OBJECT_ID = -35;
    
    /**
     * Text strikeout annotation identifier
     */
    public static final int TEXT_STRIKEOUT_OBJECT_ID = -34;

    /**
     * Text redaction annotation identifier
     */
    public static final int TEXT_REDACTION_OBJECT_ID = -36;

    //Document Properties

    /**
     * Subject metadata key.
     */
    public static final String SUBJECT_METADATA_KEY = "Subject";

    /**
     * Author metadata key.
     */
    public static final String AUTHOR_METADATA_KEY = "Author";

    /**
     * Modified metadata key.
     */
    public static final String MODIFIED_METADATA_KEY = "Modified";

    /**
     * Content metadata key.
     */
    public static final String CONTENT_METADATA_KEY = "Content";

    /**
     * Created metadata key.
     */
    public static final String CREATED_METADATA_KEY = "Created";

    /**
     * Title metadata key.
     */
    public static final String TITLE_METADATA_KEY = "Title";

    private AnnContainerMapper mapper;
    /**
     * Boxed Double so getStartDrawingAngle can return the same object that deserialize and
     * setStartDrawingAngle store.
     */
    private Double startDrawingAngle = 0.0;
    private boolean alignmentTarget = false;
    private int objectId;
    private AnnLayer layer = null;
    private String layerId;
    private String guid;
    private String userId;
    private String stateId = "";
    private LeadPointD[] internalThumbLocations;
    private double opacity = 1.0;
    private LeadRectD renderedObjectBounds = LeadRectD.getEmpty();
    private ArrayList<AnnPropertyChangedListener> propertyChangedListeners = new ArrayList<AnnPropertyChangedListener>();
    /**
     * LinkedHashMap keeps keys in insertion order. The constructor's key order is the order in
     * which clone copies and callers iterate the metadata.
     */
    private Map<String, String> metadata = new LinkedHashMap<String, String>();
    /**
     * Public and also reachable through getReviews. deserialize replaces the list object, so a
     * reference taken earlier stops reflecting the object's reviews.
     */
    public List<AnnReview> _reviews = new ArrayList<AnnReview>();
    private AnnStroke selectionStroke = new AnnStroke(new AnnSolidColorBrush("Blue"), new LeadLengthD(4D));
    private String hyperlink = "https://www.vendor.example";
    private int lockPicture = 1;
    private int contentPicture = 7;
    private boolean internalAdd = false;
    /**
     * Objects built in code start with STROKE_WIDTH. Objects read by deserialize without a
     * FixedStateOperations element get NONE instead.
     */
    private int fixedStateOperations = AnnFixedStateOperations.STROKE_WIDTH.getValue();
    private AnnBorderStyle borderStyle = AnnBorderStyle.NORMAL;

    private String groupName = "";
    private Object parent = null;
    private LeadPointCollection points = new LeadPointCollection();
    private String password = "";
    private boolean visible = true;
    private boolean selected = false;
    private LeadPointD rotateCenter = LeadPointD.getEmpty();
    private double defaultGripperLength = AnnObject.DEFAULT_LENGTH;
    /**
     * Built from defaultGripperLength, which must be initialised first. Field initialisers run in
     * declaration order.
     */
    private LeadLengthD rotateGripper = new LeadLengthD(defaultGripperLength);
    private Map<String, AnnLabel> labels = new HashMap<String, AnnLabel>();
    private LeadPointD internalRotateCenterLocation = LeadPointD.getEmpty();
    private LeadPointD internalRotateGripperLocation = LeadPointD.getEmpty();
    private Object tag;
    private boolean locked;

    private AnnStroke stroke;
    private AnnBrush fill;
    private AnnFont font;

    /**
     * Creates an annotation object with the default name label, stroke, font and metadata keys.
     */
    public AnnObject()
    {
        // The name label is stored under the key "AnnObjectName" and is hidden by default. clone
        // and deserialize both replace the whole labels map, so this entry survives only if the
        // source has it.
        AnnLabel nameLabel = new AnnLabel();
        nameLabel.setVisible(false);
        nameLabel.setOffsetHeight(true);
        labels.put("AnnObjectName", nameLabel);
        stroke = new AnnStroke(new AnnSolidColorBrush("red"), new LeadLengthD(1.0));
        fill = null;
        font = new AnnFont(Utils.DEFAULT_FONT, 12.0);
        metadata.put(SUBJECT_METADATA_KEY, "");
        metadata.put(AUTHOR_METADATA_KEY, "");
        metadata.put(MODIFIED_METADATA_KEY, "");
        metadata.put(TITLE_METADATA_KEY, "");
        // Runs from the base constructor, before any subclass field initialiser. An override of
        // getSupportsContent must not depend on subclass instance state.
        if (getSupportsContent())
        {
            metadata.put(CONTENT_METADATA_KEY, "");
        }
        metadata.put(CREATED_METADATA_KEY, "");
    }

    // Converts a size given in 1/720 inch units to device pixels.
    private LeadSizeD convertSizeToDevice(LeadSizeD size, AnnContainerMapper mapper2) 
    {
        // 0.0013888... is 1/720, so the size is read in 1/720 inch units. For example, 720 units
        // at 96 DPI gives 720 / 720 * 96 = 96 pixels.
        return new LeadSizeD(size.getWidth() * 0.001388888888888888888888888888889 * mapper2.getDeviceDpiX(), (size.getHeight()) * 0.001388888888888888888888888888889 * mapper2.getDeviceDpiY());
    }

    public static Date dateFromString(String value)
    {
        // Null or empty input yields the current time, never null.
        if(Utils.isNullOrEmpty(value)) return new Date();

        /*
         * Try to parse using DATE_FORMAT_PATTERN
         */
        Date tempDate = null;
        // A new SimpleDateFormat is made on each call because SimpleDateFormat is not thread-safe.
        // A parse failure is swallowed so the fallback below can try.
        try { tempDate = new SimpleDateFormat(DATE_FORMAT_PATTERN).parse(value); } catch (Throwable ex) {}

        if (tempDate == null)
        {
            // Fallback to the default locale's date format. If that also fails, the current time
            // is returned instead of an exception.
            try { tempDate = DateFormat.getDateInstance().parse(value); } catch (Throwable ex) { tempDate = new Date(); }
        }
        
        return tempDate;
    }

    public static String dateToString(Date value)
    {
        // value must not be null. The output matches DATE_FORMAT_PATTERN, so dateFromString reads
        // it back on its first attempt.
        return new SimpleDateFormat(DATE_FORMAT_PATTERN).format(value);
    }

    /**
     * Convert to region.
     * @param mode The fill mode.
     * @return The region.
     */
    public RasterRegion ConvertToRegion(LeadFillMode mode) 
    {
        AnnContainerMapper localMapper = getMapper();
        // Returns null until a mapper has been set, for example by getInvalidateRect.
        if (localMapper == null)
            return null;
        
        double srcXDpi = localMapper.getSourceDpiX();
        double srcYDpi = localMapper.getSourceDpiY();
        // The source DPI is passed for both pairs, so the region is built in image coordinates.
        // The zoom and display DPI of the current mapper do not affect it.
        AnnContainerMapper sourceMapper = new AnnContainerMapper(srcXDpi, srcYDpi, srcXDpi, srcYDpi);
        // The conversion still honours fixedStateOperations, the same as the other
        // container-to-pixel conversions in this class.
        LeadPointD[] list= sourceMapper.pointsFromContainerCoordinates(points.toArray(new LeadPointD[points.size()]), fixedStateOperations);
        int len = list.length;

        List<LeadPoint> pts = new ArrayList<LeadPoint>();
        for (int index = 0; index < len; index++) 
        {
            pts.add(list[index].toLeadPoint());
        }
        return RasterRegion.fromPolygon(null, pts, mode);
      
    }

    /**
     * Add property changed listener.
     * @param listener Property changed listener.
     */
    public void addPropertyChangedListener(AnnPropertyChangedListener listener)
    {
        // A listener already in the list is ignored, so each registered listener is called once
        // per event.
        if (!propertyChangedListeners.contains(listener))
            propertyChangedListeners.add(listener);
    }

    /**
     * deserialize an annotation object from XML.
     * @param options The serialize options.
     * @param node The Xml node.
     * @param document The Xml document.
     */
    public void deserialize(AnnDeserializeOptions options, Node node, Document document)
    {
        // Elements missing from the XML mostly keep the field's current value, which is passed as
        // the default. The exceptions are noted below.
        guid = AnnXmlHelper.readStringElement(document, "Guid", node, guid);

        visible = AnnXmlHelper.readBooleanElement(document, "IsVisible", node,visible);
        selected = AnnXmlHelper.readBooleanElement(document,"IsSelected", node,selected);
        locked = AnnXmlHelper.readBooleanElement(document,  "IsLocked", node, locked);

        String tagName = "##NEW_TAG##";
        tagName = AnnXmlHelper.readStringElement(document, "ObjectTag", node, tagName);
        // The sentinel tells a missing ObjectTag apart from a present one. A missing or empty tag
        // leaves tag unchanged. A non-empty one always becomes a String, whatever type was
        // serialized.
        if (tagName != "##NEW_TAG##" && !Utils.isNullOrEmpty(tagName)) 
        {
            tag = tagName;
        }
        password = AnnXmlHelper.readStringElement(document, "Password", node, password);
        groupName = AnnXmlHelper.readStringElement(document,"GroupName", node, groupName);

        // A missing Hyperlink becomes "" rather than keeping the current value.
        hyperlink = AnnXmlHelper.readStringElement(document,"Hyperlink", node, "");
        // A missing element gives NONE, not the current value or the constructor default.
        fixedStateOperations = (int)AnnXmlHelper.readNumericElement(document, "FixedStateOperations", node, AnnFixedStateOperations.NONE.getValue());
        rotateGripper = AnnXmlHelper.readLengthElement(document,"RotateGripper", node, rotateGripper);
        rotateCenter = AnnXmlHelper.readPointElement(document,"RotateCenter", node, rotateCenter);
        // Points are replaced outright, with no fallback to the current collection.
        points = AnnXmlHelper.readPointsElement(document,"Points", node);
        int id = (int)AnnXmlHelper.readNumericElement(document,"ObjectId", node, 0);
        // An ObjectId of 0 counts as absent and keeps the current id.
        if ( id != 0) 
            setId(id);
        fill = AnnXmlHelper.readBrushElement(document,"Fill", node, fill);
        // Labels, metadata and reviews are replaced by what the helper returns, not merged.
        // Defaults added by the constructor survive only if present in the XML.
        labels = AnnXmlHelper.readLabelsElement(document,"Labels", node);
        stroke = AnnXmlHelper.readStrokeElement(document,"Stroke", node, stroke);
        selectionStroke = AnnXmlHelper.readStrokeElement(document,"SelectionStroke", node, selectionStroke);
        font = AnnXmlHelper.readFontElement(document ,"Font", node, font);

        metadata = AnnXmlHelper.readMetadataElement(document ,"Metadata", node);
        _reviews = AnnXmlHelper.readReviewsElement(document,"Reviews", node);
        userId = AnnXmlHelper.readStringElement(document,"UserId", node, userId);
        layerId = AnnXmlHelper.readStringElement(document,"LayerId", node, layerId);
        // Assigned directly, so the 0..1 range check, getSupportsOpacity and property events in
        // setOpacity are all skipped.
        opacity = AnnXmlHelper.readNumericElement(document,"Opacity", node, 1.0);
        // Border style is read as its numeric value and mapped back through forValue. The default
        // is NORMAL.
        borderStyle = AnnBorderStyle.forValue((int)AnnXmlHelper.readNumericElement(document,"BorderStyle", node, AnnBorderStyle.NORMAL.getValue()));
        
        startDrawingAngle = AnnXmlHelper.readNumericElement(document,"StartDrawingAngle", node, 0.0);

        AnnOnLoadData onLoadData = AnnXmlHelper.readOnLoadElement(document,"OnLoad", node);

        // Apply the on-load scale and rotation
        LeadRectD bounds = getBounds();
        LeadPointD center = new LeadPointD(bounds.getX() + bounds.getWidth() / 2, bounds.getY() + bounds.getHeight() / 2);
        // When the center is empty, neither scale nor rotate is applied.
        if (!center.isEmpty()) 
        {
            scale(onLoadData.getScaleX(), onLoadData.getScaleY(), center);
            rotate(onLoadData.getRotateAngle(), center);
        }

        // Fix the offset
        AnnContainer rootContainer = (AnnContainer)((getParent() instanceof AnnContainer) ? getParent() : null);
        if (rootContainer != null) 
        {
            // The stored offset is converted with the container's mapper before translating. An
            // empty result means no move.
            LeadPointD offset = rootContainer.getMapper().pointToContainerCoordinates(onLoadData.getOffset());
            if (!offset.isEmpty()) 
            {
                translate(offset.getX(), offset.getY());
            }
        }
    }

    /**
     * Get the area of the object in points.
     * @return The area of the object in points.
     */
    public double getArea() 
    {
        // Only the magnitude is returned, so a negative value from getAreaFromPoints becomes
        // positive. The area is in container units.
        return Math.abs(Utils.getAreaFromPoints(getPoints().toArray(new LeadPointD[getPoints().size()])));
    }

    /**
     * Gets the area in pixels.
     * @param localMapper AnnContainerMapper.
     * @return be pixels.
     */
    public double getAreaInPixels(AnnContainerMapper localMapper) 
    {
        // A null mapper throws. This overload has no fallback to the object's own mapper.
        if (localMapper == null)
            throw new ArgumentNullException("mapper");
        
        // Points are mapped to pixels first, so the area is in square pixels under that mapper and
        // fixedStateOperations.
        return Math.abs(Utils.getAreaFromPoints(localMapper.pointsFromContainerCoordinates(getPoints().toArray(new LeadPointD[getPoints().size()]), fixedStateOperations)));
    }

    /**
     * Gets the type of border to draw for the annotation object.
     * @return Border style value.
     */
    public AnnBorderStyle getBorderStyle() { return borderStyle; }
    
    /**
     * Gets the points that lie beyond the first and last points in X and Y.
     * @return points.
     */
    public LeadPointD[] getBoundingPoints()
    {
        // Requires at least one point; an empty collection throws here.
        LeadPointD start = points.get(0);
        double startX, startY, endX, endY;
        startX = start.getX();
        startY = start.getY();

        LeadPointD end = points.get(points.size() - 1);
        endX = end.getX();
        endY = end.getY();

        LeadPointD[] pts = new LeadPointD[4];

        // Slots 0 and 1 test against the first point's X and Y. Slots 2 and 3 test against the
        // last point's X and Y. Each slot keeps the last point in order that passes its test, and
        // stays null if none does.
        for (LeadPointD point : getPoints())
        {
            if (point.getX() < startX)
            {
                pts[0] = point;
            }

            if (point.getY() < startY)
            {
                pts[1] = point;
            }

            if (point.getX() > endX)
            {
                pts[2] = point;
            }

            if (point.getY() > endY)
            {
                pts[3] = point;
            }
        }

        return pts;
    }

    /**
     * Get bounding rectangle.
     * @return Bounding rectangle.
     */
    public LeadRectD getBoundingRectangle()
    {        
        // Bounds come from the raw points in container coordinates. Stroke, labels and thumbs are
        // not included.
        return Utils.getPointsBoundingRectangle(points.toArray(new LeadPointD[points.size()]));
    }

    /**
     * Get the bounding rectangle.
     * @return Bounding rectangle.
     */
    public LeadRectD getBounds()
    {
        return getBoundingRectangle();
    }

    /**
     * Gets the allowed manipulations of the object's Content.
     * @return ContentPicture value.
     */
    public int getContentPicture()
    {
        return contentPicture;
    }

    /**
     * Get the fill brush used to draw the object's background when it is closed.
     * @return Fill brush.
     */
    public AnnBrush getFill()
    {
        return fill;
    }

    /**
     * Gets a value indicating whether the annotation object is zoom-specific.
     * @return Value indicating whether the annotation object is zoom-specific.
     */
    public int getFixedStateOperations()
    {
        return fixedStateOperations;
    }

    /**
     * Gets/Sets the text font.
     * @return Text font.
     */
    public AnnFont getFont()
    {
        return font;
    }

    /**
     * Gets the group name.
     * @return Group name.
     */
    public String getGroupName()
    {
        return groupName;
    }

    /**
     * Gets the internal guid object.
     * @return The internal guid object.
     */
    public String getGuid()
    {
        return guid;
    }

    /**
     * Gets or sets a value indicating whether hit testing should occur on the object's interior or only its path.
     * @return A value indicating whether hit testing should occur on the object's interior or only its path.
     */
    public boolean getHitTestInterior()
    {
        // Interior hit testing needs both fill support and a non-null fill. An unsupported or
        // absent fill means path-only hit testing.
        return getSupportsFill() && getFill() != null;
    }

    /**
     * Gets/Sets the object's hyperlink.
     * @return The object's hyperlink. 
     */
    public String getHyperlink()
    {
        return hyperlink;
    }

    /**
     * Gets the id.
     * @return The id.
     */
    public int getId()
    {
        return objectId;
    }

    /**
     * Specifying if internal add annotations is allowed.
     * @return If internal add annotations are allowed.
     */
    public boolean getInternalAdd()
    {
        return internalAdd;
    }

    /**
     * Gets the internal rotate center location.
     * @return internalRotateCenterLocation.
     */
    public LeadPointD getInternalRotateCenterLocation()
    {
        return internalRotateCenterLocation;
    }

    /**
     * Gets the internal rotate gripper location.
     * @return internalRotateGripperLocation.
     */
    public LeadPointD getInternalRotateGripperLocation()
    {
        return internalRotateGripperLocation;
    }

    /**
     * Gets the location of object thumbs.
     * @return Location of object thumbs.
     */
    public LeadPointD[] getInternalThumbLocations()
    {
        return internalThumbLocations;
    }

    /**
     * Gets a rectangle in control coordinates that contains the points that an object must invalidate after a scroll operation.
     * @param localMapper Control Mapper.
     * @param renderer Object renderer.
     * @return Rectangle.
     */
    public LeadRectD getInvalidateRect(AnnContainerMapper localMapper, IAnnObjectRenderer renderer)
    {
        // Side effect: this mapper becomes the object's mapper, which ConvertToRegion and later
        // calls use.
        setMapper(localMapper);
        LeadRectD rect = localMapper.rectFromContainerCoordinates(getBounds(), getFixedStateOperations());
        // Under a rotated mapper, the mapped bounds can miss rotated points. Each outside point is
        // merged as a 1e-05 square so the rectangle covers it.
        if (!localMapper.getRotateTransform().isIdentity())
        {
            LeadPointD[] points = localMapper.pointsFromContainerCoordinates(getPoints().toArray(new LeadPointD[getPoints().size()]), getFixedStateOperations());
            for (LeadPointD pt : points)
            {
                if (!rect.containsPoint(pt))
                {
                    rect = LeadRectD.unionRects(rect, new LeadRectD(pt.getX(), pt.getY(), 1e-05, 1e-05));
                }
            }
        }
        // An empty rectangle is returned as is, with no inflation for strokes, thumbs, labels or
        // content.
        if (rect.isEmpty())
        {
            return rect;
        }

        double toInflate;
        if (getSupportsStroke() && getStroke() != null)
        {
            AnnStroke strokeInPixels = localMapper.strokeFromContainerCoordinates(getStroke(), getFixedStateOperations());            
            LeadLengthD length = strokeInPixels.getStrokeThickness();
            // The stroke adds at least 2 pixels per side: a width of 0.5 gives max(0.5, 1) + 1 =
            // 2, and a width of 4 gives 5.
            toInflate = Math.max(length.getValue(), 1) + 1;
            rect = LeadRectD.inflateRect(rect, toInflate, toInflate);
        }

        if (getSupportsSelectionStroke() && selectionStroke != null)
        {
            AnnStroke strokeInPixels = localMapper.strokeFromContainerCoordinates(selectionStroke, getFixedStateOperations());
            // The selection stroke adds its pixel width plus 1, with no minimum.
            toInflate = strokeInPixels.getStrokeThickness().getValue() + 1;
            rect = LeadRectD.inflateRect(rect, toInflate, toInflate);
        }
        if (renderer != null)
        {
            if (isSelected())
            {
                double top, left, width = 0, height = 0;
                LeadSizeD thumbSize = null;

                // Thumb sizes are in 1/720 inch and are converted to device pixels. Each rotate
                // thumb is centered on its location and merged only while the location is
                // non-empty.
                if ((renderer.getRotateGripperThumbStyle()!= null))
                {
                    LeadPointD ptRotateGripper = localMapper.pointFromContainerCoordinates(getInternalRotateGripperLocation(), getFixedStateOperations());

                    thumbSize = convertSizeToDevice(renderer.getRotateGripperThumbStyle().getSize(), localMapper);
                    height = thumbSize.getHeight();
                    width = thumbSize.getWidth();
                    left = ptRotateGripper.getX() - (width / 2);
                    top = ptRotateGripper.getY() - (height / 2);
                    if (!ptRotateGripper.isEmpty() && isSelected())
                    {
                        rect = LeadRectD.unionRects(rect, new LeadRectD(left, top, width, height));
                    }
                }

                if ((renderer.getRotateCenterThumbStyle() != null))
                {
                    LeadPointD ptRotateCenter = localMapper.pointFromContainerCoordinates(getInternalRotateCenterLocation(), getFixedStateOperations());
                    thumbSize = convertSizeToDevice(renderer.getRotateCenterThumbStyle().getSize(),localMapper);
                    height = thumbSize.getHeight();
                    width = thumbSize.getWidth();
                    left = ptRotateCenter.getX() - (width / 2);
                    top = ptRotateCenter.getY() - (height / 2);
                    if (!ptRotateCenter.isEmpty() && isSelected())
                    {
                        rect = LeadRectD.unionRects(rect, new LeadRectD(left, top, width, height));
                    }
                }

                if ((renderer.getLocationsThumbStyle() != null))
                {
                    thumbSize = convertSizeToDevice(renderer.getLocationsThumbStyle().getSize(), localMapper);

                    // Inflates by half the thumb size plus 1 pixel. A 72-unit thumb at 96 DPI is
                    // 9.6 pixels, so the inflation is (9.6 + 2) / 2 = 5.8.
                    rect = LeadRectD.inflateRect(rect, (thumbSize.getWidth() + 2) / 2, (thumbSize.getHeight() + 2) / 2);
                    AnnStroke thumbStroke = renderer.getLocationsThumbStyle().getStroke();
                    double rectThickness = 0;
                    if (thumbStroke != null)
                    {
                        rectThickness = thumbStroke.getStrokeThickness().getValue();
                        // The thumb stroke thickness is added as stored, without conversion
                        // through the mapper.
                        rect = LeadRectD.inflateRect(rect, rectThickness, rectThickness);
                    }
                }
            }

            // Let's take into account labels.
            for (String key : getLabels().keySet())
            {
                AnnLabel label = getLabels().get(key);

                if (label.isVisible())
                {
                    IAnnLabelRenderer labelRenderer = renderer.getLabelRenderer();
                    if (labelRenderer != null)
                    {
                        // Label bounds are asked for with NONE, whatever the object's own
                        // fixedStateOperations is.
                        LeadRectD rcLabel = labelRenderer.getBounds(localMapper, label, AnnFixedStateOperations.NONE.getValue());

                        if (!rcLabel.isEmpty())
                        {
                            // union changes rect in place, unlike unionRects, which returns a new
                            // rectangle.
                            rect.union(rcLabel);
                        }
                    }
                }
            }

            // Let's take into account content.
            if (metadata.containsKey(CONTENT_METADATA_KEY))
            {
                // A non-empty Content value widens the invalidated area by a fixed 60 pixels on
                // each side.
                String text = metadata.get(CONTENT_METADATA_KEY);
                if (text != null && text.length() > 0)
                {
                    LeadRectD rcContent = rect;
                    rcContent = LeadRectD.inflateRect(rcContent, 60, 60);
                    rect = rcContent;
                }
            }
        }

        return rect;
    }

    /**
     * Gets the labels associated with this annotation.
     * @return Labels associated with this annotation.
     */
    public Map<String, AnnLabel> getLabels()
    {
        return labels;
    }

    /**
     * Gets the annotation object layer.
     * @return Annotation object layer.
     */
    public AnnLayer getLayer()
    {
        return layer;
    }

    /**
     * Gets the layer id.
     * @return The layer id.
     */
    public String getLayerId()
    {
        return layerId;
    }

    /**
     * Gets which picture is used when the object is locked.
     * @return LockedPicture value.
     */
    public int getLockPicture()
    {
        return lockPicture;
    }

    /**
     * Gets the mapper used with this <b>AnnObject</b>.
     * @return The mapper used with this <b>AnnObject</b>.
     */
    public AnnContainerMapper getMapper()
    {
        return mapper;
    }

    /**
     * Gets/Sets the objects metadata as a map.
     * @return An object's metadata.
     */
    public Map<String, String> getMetadata()
    {
        return metadata;
    }

    /**
     * Gets/Sets the opacity.
     * @return Opacity value (0 to 1)
     */
    public double getOpacity()
    {
        return opacity;
    }

    /**
     * Gets the annotation object parent container.
     * @return The annotation object parent container.
     */
    public Object getParent()
    {
        return parent;
    }

    /**
     * Gets the password used to lock the object from being modified.
     * @return The password used to lock the object from being modified.
     */
    public String getPassword()
    {
        return password;
    }

    /**
     * Gets the object's points.
     * @return The object's points.
     */
    public LeadPointCollection getPoints()
    {
        return points;
    }

    /**
     * Gets object bounding rectangle on the screen.
     * Gets the shape's bounding rectangle in pixels.
     * @return The bounding rectangle.
     */
    public LeadRectD getRenderedObjectBounds()
    {
        return renderedObjectBounds;
    }

    /**
     * Get the list of reviews associated with an annotation object.
     * @return The list of reviews.
     */
    public List<AnnReview> getReviews()
    {
        return _reviews;
    }

    /**
     * Gets the location in pixels of the center about which the object rotates.
     * @return The location in pixels of the center about which the object rotates.
     */
    public LeadPointD getRotateCenter()
    {
        return rotateCenter;
    }

    /**
     * Gets the location in pixels of the gripper used to rotate the object.
     * @return The location in pixels of the gripper used to rotate the object.
     */
    public LeadLengthD getRotateGripper()
    {
        return rotateGripper;
    }

    /**
     * Gets the object's selection stroke.
     * @return The object's selection stroke. 
     */
    public AnnStroke getSelectionStroke()
    {
        return selectionStroke;
    }

    /**
     * Gets/Sets the startDrawingAngle
     * @return The start drawing angle in degrees of the object.
     */
    public Double getStartDrawingAngle()
    {
        return startDrawingAngle;
    }

    /**
     * Gets the state id.
     * @return The state id.
     */
    public String getStateId()
    {
        return stateId;
    }

    /**
     * Gets the object's stroke, the brush and pen used to draw the object.
     * @return The object's stroke.
     */
    public AnnStroke getStroke()
    {
        return stroke;
    }

    /**
     * Gets the tag object associated with the annotation object
     * The tag is used to attach any implementation-specific data to the object.
     * @return The tag object associated with the annotation object.
     */
    public Object getTag()
    {
        return tag;
    }

    /**
     * Gets the user id.
     * @return The user id.
     */
    public String getUserId()
    {
        return userId;
    }

    /* 
     * Checks if a point hits the object's bounds inflated by the handle size.
     * @param point Location in pixels.
     */
    public boolean hitTest(LeadPointD point, double handleSize) 
    {
        if (!visible)
        {
            return false;
        }

        // Cloned because inflate changes the rectangle in place. The point and handleSize must use
        // the same units as getBounds.
        LeadRectD rc = getBounds().clone();
        if (rc.isEmpty())
        {
            return false;
        }

        rc.inflate(handleSize, handleSize);
        return rc.containsPoint(point);
        
    }

    /**
     * Gets whether the object is the alignment target.
     * @return whether the object is the alignment target.
     */
    public boolean isAlignmentTarget()
    {
        return alignmentTarget;
    }

    /**
     * Gets/Sets if the object is locked or not.
     * @return If the object is locked or not.
     */
    public boolean isLocked()
    {
        return locked;
    }

    /**
     * Gets a value indicating whether or not an object is selected.
     * @return whether or not an object is selected.
     */
    public boolean isSelected()
    {
        return selected;
    }

    /**
     * Gets/Sets whether the object is visible or not.
     * @return If set to false, the object is not rendered.
     */
    public boolean isVisible()
    {
        return visible;
    }

    /**
     * Load properties from persistence.
     * @param dataDictionary Data dictionary.
     */
    public void loadProperties(HashMap<String, String> dataDictionary)
    {
        if (dataDictionary == null)
            return;
        String tempString;
        boolean visible;
        // A missing "Visible" entry gives parseBoolean(null), which is false, so the object is
        // hidden.
        tempString = dataDictionary.get("Visible");
        visible = Boolean.parseBoolean(tempString);
        setVisible(visible);
    }

    /**
     * Lock the annotation object.
     * @param pass Password to lock the object. This can either be a phrase or a key.
     * After you lock this object.
     * User can not modify this object unless unlock try again with the correct password.
     */
    public void lock(String pass)
    {
        // Locking an already locked object does nothing, and its password stays unchanged.
        if (!isLocked())
        {
            password = pass;
            locked = true;
        }
    }

    /**
     * Normalize the object, ordering its points by X.
     */
    public void normalize()
    {         

        for (int i = 0; i < getPoints().size(); i++) 
        {
            LeadPointD ptMin = getPoints().get(i);
            LeadPointD ptCurrent;
            for (int j = i + 1; j < getPoints().size(); j++) 
            {
                ptCurrent = getPoints().get(j);
                if (ptCurrent.getX() < ptMin.getX() ) 
                {
                    getPoints().set(j, ptMin);
                    ptMin = ptCurrent;
                }
            }            
            getPoints().set(i, ptMin);
        }
    }

    /**
     * Handle property changed events.
     * @param e Event arguments.
     */
    public void onPropertyChanged(AnnPropertyChangedEvent e)
    {
        // Listeners run in registration order. The list is iterated directly, so a listener that
        // adds or removes listeners during an event causes a ConcurrentModificationException.
        for(AnnPropertyChangedListener listener:propertyChangedListeners)
        {
            listener.propertyChanged(e);
        }
    }

    /**
     * Remove property changed listener.
     * @param listener Property changed listener.
     */
    public void removePropertyChangedListener(AnnPropertyChangedListener listener)
    {
        if (propertyChangedListeners.contains(listener))
            propertyChangedListeners.remove(listener);
    }

    /**
     * Rotate the object.
     * @param degree Angle in degree.
     * @param origin Rotate about.
     */
    public void rotate(double degree, LeadPointD origin)
    {
        // When canRotate is false the points stay put, but a non-empty rotateCenter is still
        // rotated below.
        if (canRotate()) 
        {
            for (int i = 0; i < points.size(); i++) 
            {
                getPoints().set(i, AnnTransformer.rotatePointAt(getPoints().get(i), degree, origin.getX(), origin.getY()));
            }
        }
        if (!rotateCenter.isEmpty())
        {
            // Assigned directly, so no RotateCenter property events fire. scale, by contrast, goes
            // through setRotateCenter.
            rotateCenter =AnnTransformer.rotatePointAt(rotateCenter, degree, origin.getX(), origin.getY());
        }
    }

    /**
     * Scale the object.
     * @param factorX Factor in x axis.
     * @param factorY Factor in y axis.
     * @param origin Supported scale about.
     */
    public void scale(double factorX, double factorY, LeadPointD origin)
    {
        for (int i = 0; i < points.size(); i++) 
        {
            // Points are replaced one by one without property events. Callers that need
            // notification use onPointsChanged.
            getPoints().set(i, AnnTransformer.scalePointAt(getPoints().get(i), factorX, factorY, origin.getX(), origin.getY()));
        }
        // Goes through setRotateCenter, so listeners see RotateCenter events and can cancel the
        // new center.
        setRotateCenter(AnnTransformer.scalePointAt(getRotateCenter(), factorX, factorY, origin.getX(), origin.getY()));
    }

    /**
     * The scaleVector.
     * @param factorX Factor in x axis.
     * @param factorY Factor in y axis.
     * @param origin Supported scale about.
     * @param startOrigin Supported scale about start.
     * @param endOrigin Supported scale about end.
     */
    public void scaleVector(double factorX, double factorY, LeadPointD origin, LeadPointD startOrigin, LeadPointD endOrigin)
    {
        for (int i = 0; i < getPoints().size(); i++) 
        {
            // Each point is scaled by Utils.pointScale using all three origins. rotateCenter is
            // not changed.
            getPoints().set(i, Utils.pointScale(getPoints().get(i), factorX, factorY, origin, startOrigin, endOrigin));
        }     
    }

    /**
     * Serialize object to XML.
     * @param options Serialize options.
     * @param node XML element.
     * @param document XML document.
     */
    public void serialize(AnnSerializeOptions options, Node node, Document document)
    {
        Class type = this.getClass();
        String assemblyName = type.getPackage().getName();

        // ObjectType holds the full class name and AssemblyName holds its package name.
        AnnXmlHelper.writeStringElement(document, "ObjectType", node, type.getName());
        AnnXmlHelper.writeStringElement(document, "AssemblyName", node, assemblyName);
        // OnLoad is written with no transform. deserialize applies whatever scale, rotation and
        // offset a stored OnLoad carries.
        AnnXmlHelper.writeOnLoadElement(document, "OnLoad", node);
        AnnXmlHelper.writeBooleanElement(document, "IsVisible", node, isVisible());
        AnnXmlHelper.writeBooleanElement(document, "IsSelected", node, isSelected());
        AnnXmlHelper.writeBooleanElement(document, "IsLocked", node, isLocked());
        
        // A null options object writes the password. Otherwise it is written only when
        // getSaveLockPassword is true.
        if (options==null || options.getSaveLockPassword()) 
            AnnXmlHelper.writeStringElement(document, "Password", node, getPassword());
        
        AnnXmlHelper.writeStringElement(document, "GroupName", node, getGroupName());
        AnnXmlHelper.writeStringElement(document, "Hyperlink", node, getHyperlink());
        AnnXmlHelper.writeNumericElement(document, "FixedStateOperations", node, getFixedStateOperations());
        AnnXmlHelper.writeLengthElement(document, "RotateGripper", node, getRotateGripper());
        AnnXmlHelper.writePointElement(document, "RotateCenter", node, getRotateCenter());
        AnnXmlHelper.writePointsElement(document, "Points", node, getPoints());
        AnnXmlHelper.writeBrushElement(document, "Fill", node, getFill());
        AnnXmlHelper.writeLabelsElement(document, "Labels", node, getLabels());
        AnnXmlHelper.writeStrokeElement(document, "Stroke", node, getStroke());
        AnnXmlHelper.writeStrokeElement(document, "SelectionStroke", node, getSelectionStroke());
        AnnXmlHelper.writeFontElement(document, "Font", node, getFont());
        AnnXmlHelper.writeNumericElement(document, "ObjectId", node, objectId);
        // The tag is written through toString, and a null tag is written as "". deserialize turns
        // "" back into no change and anything else into a String.
        AnnXmlHelper.writeStringElement(document, "ObjectTag", node, getTag()!= null ? getTag().toString() : "");
        AnnXmlHelper.writeReviewsElement(document, "Reviews", node, _reviews);
        AnnXmlHelper.writeMetadataElement(document, "Metadata", node, metadata);
        AnnXmlHelper.writeStringElement(document, "UserId", node, userId);
        AnnXmlHelper.writeStringElement(document, "Guid", node, guid);
        AnnXmlHelper.writeStringElement(document, "LayerId", node, layerId);
        AnnXmlHelper.writeNumericElement(document, "Opacity", node, opacity);
        AnnXmlHelper.writeNumericElement(document, "BorderStyle", node, borderStyle.getValue());
        AnnXmlHelper.writeNumericElement(document, "StartDrawingAngle", node, startDrawingAngle);
    }

    /**
     * Set if the object is the alignment target.
     * @param value If the object is the alignment target.
     */
    public void setAlignmentTarget(boolean value)
    {
        alignmentTarget = value;
    }

    /**
     * Sets the type of border to draw for the annotation object.
     * @param value Border style value.
     */
    public void setBorderStyle(AnnBorderStyle value)
    {
        if (borderStyle != value)
        {
            // The BEFORE event lets listeners cancel. If none does, the same event object is sent
            // again as AFTER once the field has changed. The other notifying setters follow the
            // same pattern.
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "BorderStyle", PropertyChangedStatus.BEFORE, borderStyle, value);

            onPropertyChanged(e);

            if (!e.getCancel())
            {
                e.setStatus(PropertyChangedStatus.AFTER);
                borderStyle = value;
                onPropertyChanged(e);
            }
        }
    }

    /**
     * Sets which picture is used when the object Content Picture property does not allow Content manipulations.
     * @param value The Content picture.
     */
    public void setContentPicture(int value)
    {
        if (contentPicture != value)
        {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "ContentPicture", PropertyChangedStatus.BEFORE, contentPicture, value);
            onPropertyChanged(e);

            if (!e.getCancel())
            {
                e.setStatus(PropertyChangedStatus.AFTER);
                contentPicture = value;
                onPropertyChanged(e);
            }
        }
    }

    /**
     * Gets or sets the fill brush used to draw the object's background when it is closed.
     * @param value The fill brush to be used
     */
    public void setFill(AnnBrush value)
    {
        if (fill != value)
        {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "Fill", PropertyChangedStatus.BEFORE, fill, value);
            onPropertyChanged(e);

            if (!e.getCancel())
            {
                e.setStatus(PropertyChangedStatus.AFTER);
                fill = value;
                onPropertyChanged(e);
            }
        }
    }

    /**
     * Set if the object is zoom specific or not.
     * @param value If the object is zoom specific or not.
     */
    public void setFixedStateOperations(int value)
    {
        if (fixedStateOperations != value)
        {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "FixedStateOperations", PropertyChangedStatus.BEFORE, this.fixedStateOperations, value);

            onPropertyChanged(e);

            if (!e.getCancel())
            {
                e.setStatus(PropertyChangedStatus.AFTER);
                fixedStateOperations = value;
                onPropertyChanged(e);
            }
        }
    }

    /**
     * Gets/Sets the text font.
     * @param value Text font
     */
    public void setFont(AnnFont value)
    {
        if (font != value)
        {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "Font", PropertyChangedStatus.BEFORE, font, value);

            onPropertyChanged(e);

            if (!e.getCancel())
            {
                e.setStatus(PropertyChangedStatus.AFTER);
                font = value;
                onPropertyChanged(e);
            }
        }
    }

    /**
     * Sets the group name.
     * @param value The group name.
     */
    public void setGroupName(String value)
    {
        if (groupName != value)
        {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "GroupName", PropertyChangedStatus.BEFORE, groupName, value);
            onPropertyChanged(e);

            if (!e.getCancel())
            {
                e.setStatus(PropertyChangedStatus.AFTER);
                groupName = value;
                onPropertyChanged(e);
            }
        }
    }

    /**
     * Sets the Guid object.
     * @param value The Guid object.
     */
    public void setGuid(String value) { guid = value; }

    /**
     * Sets the object's hyperlink.
     * @param value The object's hyperlink.
     */
    public void setHyperlink(String value)
    {
        if (hyperlink != value)
        {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "Hyperlink", PropertyChangedStatus.BEFORE, hyperlink, value);
            onPropertyChanged(e);

            if (!e.getCancel())
            {
                e.setStatus(PropertyChangedStatus.AFTER);
                hyperlink = value;
                onPropertyChanged(e);
            }
        }
    }

    /**
     * Sets the object Id.
     * @param value The object.
     */
    public void setId(int value) {
        // The id changes without property events.
        objectId = value;
    }

    /**
     * Sets if internal add annotation is allowed.
     * @param value If internal add annotation is allowed.
     */
    public void setInternalAdd(boolean value)
    {
        internalAdd = value;
    }

    /**
     * Sets the internal rotate center location.
     * @param value The internal rotate center location.
     */
    public void setInternalRotateCenterLocation(LeadPointD value)
    {
        internalRotateCenterLocation = value;
    }

    /**
     * Sets the internal rotate gripper location.
     * @param value internal rotate gripper location.
     */
    public void setInternalRotateGripperLocation(LeadPointD value)
    {
        internalRotateGripperLocation = value;
    }

    /**
     * Sets the internal internalThumbLocations list.
     * @param value The internalThumbLocations.
     */
    public void setInternalThumbLocations(LeadPointD[] value)
    {
        internalThumbLocations = value;
    }

    /**
     * Set annotation object layer.
     * @param value Annotation object layer.
     */
    public void setLayer(AnnLayer value)
    {
        layer = value;
    }

    /**
     * Set the layer id.
     * @param value The layer id.
     */
    public void setLayerId(String value)
    {
        layerId = value;
    }

    /**
     * Sets which picture is used when the object is locked. 
     * @param value The locked picture.
     */
    public void setLockPicture(int value)
    {
        if (lockPicture != value)
        {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "LockedPicture", PropertyChangedStatus.BEFORE, lockPicture, value);
            onPropertyChanged(e);

            if (!e.getCancel())
            {
                e.setStatus(PropertyChangedStatus.AFTER);
                lockPicture = value;
                onPropertyChanged(e);
            }
        }
    }

    /**
     * Sets the mapper used with this <b>AnnObject</b>.
     * @param value The mapper used with this <b>AnnObject</b>.
     */
    public void setMapper(AnnContainerMapper value)
    {
        mapper = value;
    }

    /**
     * Sets the opacity.
     * @param value Opacity value (0 to 1)
     */
    public void setOpacity(double value)
    {
        double opacity2 = value;
        // Values below 0 or above 1 are reported through ExceptionHelper before anything is
        // assigned.
        if (LeadDoubleTools.lessThan(opacity2, 0.0) || LeadDoubleTools.greaterThan(value, 1.0))
        {
            ExceptionHelper.argumentOutOfRangeException("Opacity", value, "Must be a value greater than or equals to 0 and less than or equals to 1");
        }

        // An object without opacity support is forced to 1.0 silently, whatever value was passed
        // and with no events.
        if (!getSupportsOpacity())
        {
            opacity = 1.0;
        }
        else if (opacity != value)
        {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "Opacity", PropertyChangedStatus.BEFORE, opacity, value);
            onPropertyChanged(e);

            if (!e.getCancel())
            {
                e.setStatus(PropertyChangedStatus.AFTER);
                opacity = value;
                onPropertyChanged(e);
            }
        }
    }

    /**
     * Sets the annotation object parent container.
     * @param value The annotation object parent container.
     */
    public void setParent(Object value)
    {
        parent = value;
    }

    /**
     * Sets the password used to lock the object from being modified.
     * @param value The password used to lock the object from being modified.
     */
    public void setPassword(String value)
    {
        if (password != value)
        {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "Password", PropertyChangedStatus.BEFORE, password, value);
            onPropertyChanged(e);

            if (!e.getCancel())
            {
                e.setStatus(PropertyChangedStatus.AFTER);
                password = value;
                onPropertyChanged(e);
            }
        }
    }

    /**
     * Sets a rectangle in control coordinates that contains the points that an object must invalidate after a scroll operation.
     * @param value The rectangle in control coordinates that contains the points.
     */
    public void setRenderedObjectBounds(LeadRectD value)
    {
        renderedObjectBounds = value;
    }

    /**
     * Sets the location in pixels of the center about which the object rotates.
     * @param value A value indicating the center about which the object rotates.
     */
    public void setRotateCenter(LeadPointD value)
    {
        // The comparison is by reference, so passing a different but equal point still raises both
        // events.
        if (rotateCenter != value)
        {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "RotateCenter", PropertyChangedStatus.BEFORE, rotateCenter, value);
            onPropertyChanged(e);

            if (!e.getCancel())
            {
                e.setStatus(PropertyChangedStatus.AFTER);
                rotateCenter = value;
                onPropertyChanged(e);
            }
        }
    }

    /**
     * Sets the location in pixels of the gripper used to rotate the object.
     * @param value Location in pixels of the gripper used to rotate the object.
     */
    public void setRotateGripper(LeadLengthD value)
    {
        if (rotateGripper != value)
        {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "RotateGripper", PropertyChangedStatus.BEFORE, rotateGripper, value);
            onPropertyChanged(e);

            if (!e.getCancel())
            {
                e.setStatus(PropertyChangedStatus.AFTER);
                rotateGripper = value;
                onPropertyChanged(e);
            }
        }
    }

    /**
     * Sets a value indicating whether or not an object is selected.
     * @param value whether or not an object is selected.
     */
    public void setSelected(boolean value)
    {
        if (selected != value)
        {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "IsSelected", PropertyChangedStatus.BEFORE, selected, value);
            onPropertyChanged(e);

            if (!e.getCancel())
            {
                e.setStatus(PropertyChangedStatus.AFTER);
                selected = value;
                onPropertyChanged(e);
            }
        }
    }

    /**
     * Sets the object's selection stroke.
     * @param value The object's selection stroke.
     */
    public void setSelectionStroke(AnnStroke value)
    {
        if (selectionStroke != value)
        {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "SelectionStroke", PropertyChangedStatus.BEFORE, selectionStroke, value);
            onPropertyChanged(e);

            if (!e.getCancel())
            {
                e.setStatus(PropertyChangedStatus.AFTER);
                selectionStroke = value;
                onPropertyChanged(e);
            }
        }
    }

    /**
     * Sets the startDrawingAngle
     * @param value The start drawing angle in degrees of the object.
     */
    public void setStartDrawingAngle(Double value) { startDrawingAngle = value; }

    /**
     * Sets the state id.
     * @param value The state id.
     */
    public void setStateId(String value)
    {
        stateId = value;
    }

    /**
     * Sets the object's stroke.
     * @param value The object's stroke. 
     */
    public void setStroke(AnnStroke value)
    {
        if (stroke != value)
        {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "Stroke", PropertyChangedStatus.BEFORE, stroke, value);
            onPropertyChanged(e);

            if (!e.getCancel())
            {
                e.setStatus(PropertyChangedStatus.AFTER);
                stroke = value;
                onPropertyChanged(e);
            }
        }
    }

    /**
     * Sets the tag object associated with the annotation object
     * The tag is used to attach any implementation-specific data to the object.
     * @param value The tag object associated with the annotation object.
     */
    public void setTag(Object value)
    {
        if (tag != value)
        {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "Tag", PropertyChangedStatus.BEFORE, tag, value);
            onPropertyChanged(e);

            if (!e.getCancel())
            {
                e.setStatus(PropertyChangedStatus.AFTER);
                tag = value;
                onPropertyChanged(e);
            }
        }
    }

    /**
     * Sets the user id.
     * @param value The user id.
     */
    public void setUserId(String value)
    {
        userId = value;
    }

    /**
     * Sets whether the object is visible or not.
     * @param value If set to false, the object is not rendered.
     */
    public void setVisible(boolean value)
    {
        if (visible != value)
        {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "IsVisible", PropertyChangedStatus.BEFORE, visible, value);
            onPropertyChanged(e);

            if (!e.getCancel())
            {
                e.setStatus(PropertyChangedStatus.AFTER);
                visible = value;
                onPropertyChanged(e);
            }
        }
    }

    /**
     * Translate the object.
     * @param x Translate on x axis.
     * @param y Translate on y axis.
     */
    public void translate(double x, double y)
    {
        for (int i = 0; i < getPoints().size(); i++) 
        {
            LeadPointD point = getPoints().get(i);
            // Empty points are skipped. Each point object is changed in place, so any other holder
            // of the same instance also sees it move.
            if (!point.isEmpty()) 
            {
                point.setX(point.getX() + x);
                point.setY(point.getY() + y);
                getPoints().set(i, point);
            }
        }
        if (!this.rotateCenter.isEmpty()) 
        {
            // rotateCenter is changed in place, without events. A caller still holding the point
            // passed to setRotateCenter sees the move.
            this.rotateCenter.setX(this.rotateCenter.getX() + x);
            this.rotateCenter.setY(this.rotateCenter.getY() + y);
        }        
    }
    
    /**
     * Unlock the annotation object.
     * @param pass Password to unlock the object. This can either be a phrase or a key.
     * After you locked this object.
     * User can unlock the object if only input correct password.
     */
    public void unlock(String pass)
    {
        if (isLocked())
        {
            // pass must not be null, because compareTo would throw. A wrong password leaves the
            // object locked. A correct one unlocks it and clears the password.
            if (password.compareTo(pass) == 0)
            {
                locked = false;
                password = "";
            }
        }
    }

   /**
    * Deep copy built on create(). Fill, strokes, font, points, labels and reviews are cloned. Tag,
    * Guid and renderedObjectBounds are shared with the source. Id, user id, layer, layer id,
    * parent, mapper, state id, start angle and the lock and content pictures are not copied.
    */
   @Override
   public AnnObject clone() 
   {
       // create() may add subclass default points, so they are cleared before the source points
       // are copied.
       AnnObject toReturn = create();

       // We already add the initial points when we create it.
       toReturn.getPoints().clear();
       // Copy the fill if set.
       if (getFill() != null) 
       {
           toReturn.setFill(getFill().clone());
       }

       if (getStroke() != null) 
       {
           toReturn.setStroke(getStroke().clone());
       }

       if (selectionStroke != null) 
       {
           toReturn.setSelectionStroke(selectionStroke.clone());
       }

       toReturn.setRotateGripper(getRotateGripper().clone());
       toReturn.setRotateCenter(getRotateCenter().clone());

       toReturn.setSelected(isSelected());

       toReturn.setHyperlink(getHyperlink());

       toReturn.setFixedStateOperations(getFixedStateOperations());

       toReturn.setFont(font.clone());

       // Assigned directly, so no GroupName events fire on the copy.
       toReturn.groupName = groupName;

       toReturn.setTag(getTag());
      

       toReturn.setVisible(isVisible());

       toReturn.setGuid(getGuid());

       toReturn.setRenderedObjectBounds(renderedObjectBounds);

       toReturn.setBorderStyle(borderStyle);

       // Only copied when the copy supports opacity, because setOpacity would otherwise force 1.0.
       if (toReturn.getSupportsOpacity()) 
       {
           toReturn.setOpacity(opacity);
       }

       if (getPoints() != null && getPoints().size() > 0) 
       {                    
           for (LeadPointD point : getPoints()) 
           {
               toReturn.getPoints().add(point.clone());
           }
       }

       if (isLocked()) 
       {
           // Lock state is copied with lock rather than by assigning fields, so the copy ends up
           // locked with the same password.
           toReturn.lock(getPassword());
       }

       // Cleared first so the name label from the constructor does not survive beside the copied
       // labels.
       toReturn.getLabels().clear();
       for (String key : getLabels().keySet())
       {
           toReturn.getLabels().put(key, getLabels().get(key).clone());
       }

       // Cleared so the copy holds exactly the source keys, in the source's insertion order.
       toReturn.getMetadata().clear();
       for (Map.Entry<String, String> dict : metadata.entrySet())         
       {
           toReturn.getMetadata().put(dict.getKey(), dict.getValue());
       }

       // Null reviews are kept as null so entries keep the same positions as in the source list.
       for (AnnReview review : _reviews) 
       {
           if (review != null) 
           {
               toReturn.getReviews().add(review.clone());
           }else{
            toReturn.getReviews().add(null);
        }
       }
       return toReturn;
   }

    /**
     * Gets the ability to rotate the object.
     * @return Whether the object is able to be rotated.
     */
    public boolean canRotate() 
    { 
        // The default allows rotation. An override returning false still lets rotate move
        // rotateCenter.
        return true; 
    }

    /** 
     * Save properties to persistence. Does nothing by default.
     * @param dataDictionary The data dictionary.
     */
    public void saveProperties(HashMap<String, String> dataDictionary)
    {
    }

    /** 
     * Occurs when properties of an object with points has been changed, used for example when resizing border, rotating object, or applying any change to object points.
     */
    public void onPointsChanged()
    {
    }

    /**
     * Gets the object's friendly name used in the UI senarios.
     * @return The object's friendly name.
     */
    public abstract String getFriendlyName();
    
   
    /**
     * Gets whether property border style is supported.
     * @return Whether property border style is supported.
     */
    public boolean getSupportsBorderStyle() { return false; }

    /**
     * Gets whether content is supported.
     * @return Whether content is supported.
     */
    public boolean getSupportsContent() { return true; }

    /**
     * Gets whether fill is supported.
     * @return Indicate if annotation object supports fill.
     */
    public boolean getSupportsFill() { return false; }

    /**
     * Gets whether font is supported.
     * @return Indicate if annotation object supports font.
     */
    public boolean getSupportsFont() { return false; }

    /**
     * Gets whether opacity is supported.
     * @return Whether opacity is supported.
     */
    public boolean getSupportsOpacity() { return true; }

    /**
     * Gets the object's selection stroke property supported.
     * @return The object's selection stroke property supported.
     */
    public boolean getSupportsSelectionStroke() { return false; }
    /**
     * 
     * Gets whether a stroke is supported.
     * 
     */
    public boolean getSupportsStroke() { return false; }
    /**
     * Creates a new <strong>AnnObject</strong> from the current instance.
     * @return A new <b>AnnObject</b> that is a copy of this instance.
     */
    public abstract AnnObject create() ;    

}
