/*
 * Saves a set of Bates stamps to XML and loads them back, and keeps every stamp attached to a set
 * of target annotation containers. The constructor links the two collections with change
 * listeners. Adding containers disables them and attaches them to every stamp, and adding stamps
 * attaches them to a snapshot of the current containers. Removals detach in the same way. Every
 * load path parses a DOM and ends in parseComposer, which reads stamps through readStamp and
 * readLogo. Every save path builds the DOM in saveToString. The rendering engine is one static
 * value shared by all instances, and dispose releases the listeners and stamps once.
 */
package belvira.annotations.batesstamp;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import belvira.ArgumentNullException;
import belvira.LeadCollection;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.RasterException;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnContainerCollection;
import belvira.annotations.engine.AnnHorizontalAlignment;
import belvira.annotations.engine.AnnNotifyCollectionChangedEvent;
import belvira.annotations.engine.AnnNotifyCollectionChangedListener;
import belvira.annotations.engine.AnnRenderingEngine;
import belvira.annotations.engine.AnnVerticalAlignment;
import belvira.annotations.engine.AnnXmlHelper;
import belvira.annotations.engine.LeadPointCollection;
import belvira.annotations.engine.Utils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * The Annotation BatesStamp Composer
 */
public class AnnBatesStampComposer {

    // Internal Constants
    private static final String ROTATE_ANGLE_TAG = "AnnRotateAngle";
    /**
     * The stamp's elements are stored under this tag as one string, written and read by
     * AnnBatesStampTranslator.
     */
    private static final String ELEMENTS_TAG = "AnnBatesStampElements";
    private static final String STAMP_TAG = "AnnBatesStamp";
    private static final String LOGO_STRETCH_TAG = "AnnLogoStretch";

    /**
     * Static, so setRenderingEngine changes it for every composer at once; in this class only
     * getRenderingEngine reads it.
     */
    private static AnnRenderingEngine renderingEngine;

    // BatesStampComposer
    private static final String COMPOSER_TAG = "AnnBatesStampComposer";
    private static final String STAMPS_TAG = "AnnBatesStamps";

    // BatesStampLogo
    private static final String LOGO_TAG = "AnnBatesStampLogo";

    /**
     * Changes to this collection fire stampsListener, which attaches new stamps to the containers
     * and detaches removed ones.
     */
    private AnnBatesStampCollection stamps;
    /**
     * Changes to this collection fire containersListener, which attaches new containers to every
     * stamp and detaches removed ones.
     */
    private AnnContainerCollection targetContainers;
    /**
     * Kept as a field so releaseResources can unregister the same listener instance that the
     * constructor registered.
     */
    private AnnNotifyCollectionChangedListener<AnnContainer> containersListener;
    private AnnNotifyCollectionChangedListener<AnnBatesStamp> stampsListener;

    /**
     * Set only after releaseResources returns, so if that call throws, a later dispose call tries
     * again.
     */
    private boolean disposed;

    /**
     * Instantiates an <b>AnnBatesStampComposer</b> object.
     */
    public AnnBatesStampComposer() {
        this.stamps = new AnnBatesStampCollection();
        this.targetContainers = new AnnContainerCollection();

        // Old containers are detached before new ones are attached, so one event that both removes
        // and adds containers is handled in a consistent order.
        this.containersListener = new AnnNotifyCollectionChangedListener<AnnContainer>() {

            @Override
            public void collectionChanged(AnnNotifyCollectionChangedEvent<AnnContainer> event) {
                for (AnnContainer container : event.getOldItems()) {
                    for (AnnBatesStamp stamp : stamps) {
                        stamp.detachContainer(container);
                    }
                }

                for (AnnContainer container : event.getNewItems()) {
                    // Each newly added container is disabled before any stamp is attached to it.
                    container.setEnabled(false);

                    for (AnnBatesStamp stamp : stamps) {
                        stamp.attachContainer(container);
                    }
                }
            }
        };

        this.stampsListener = new AnnNotifyCollectionChangedListener<AnnBatesStamp>() {

            @Override
            public void collectionChanged(AnnNotifyCollectionChangedEvent<AnnBatesStamp> event) {
                for (AnnBatesStamp stamp : event.getOldItems()) {
                    stamp.detachStamp();
                }

                // The container snapshot is built only when at least one stamp was added; an event
                // that only removes stamps skips it.
                if (event.getNewItems().size() > 0) {
                    // Every new stamp in this event gets the same array of the containers present
                    // now. Containers added later reach the stamp through containersListener
                    // instead.
                    AnnContainer[] containersArray = targetContainers.toArray(new AnnContainer[targetContainers.size()]);

                    for (AnnBatesStamp stamp : event.getNewItems()) {
                        stamp.attachStamp(containersArray);
                    }
                }
            }
        };

        // Listeners are registered after both collections exist and are still empty, so no change
        // can happen unobserved.
        this.targetContainers.addCollectionChangedListener(this.containersListener);
        this.stamps.addCollectionChangedListener(this.stampsListener);
    }

    // BatesStampLogo methods

    private static void writeLogo(Document document, Node parent, AnnBatesStampLogo logo) {
        // The logo font is not written, so a loaded logo keeps the default font from its
        // constructor.
        Node logoNode = AnnXmlHelper.createElement(document, LOGO_TAG);
        AnnXmlHelper.appendChild(parent, logoNode);

        AnnXmlHelper.writeNumericElement(document, ROTATE_ANGLE_TAG, logoNode, logo.getAngle());
        AnnXmlHelper.writeNumericElement(document, "Opacity", logoNode, logo.getOpacity());
        AnnXmlHelper.writePictureElement(document, "Picture", logoNode, logo.getPicture());
        // The rectangle is stored as two corner points. For x=0.1, y=0.2, width 0.3 and height
        // 0.4, the points are (0.1,0.2) and (0.4,0.6). readLogo rebuilds the same rectangle from
        // them with fromLTRB.
        LeadPointCollection points = new LeadPointCollection();
        LeadRectD rectB = logo.getLogoRect();
        points.add(new LeadPointD(rectB.getX(), rectB.getY()));
        points.add(new LeadPointD(rectB.getX() + rectB.getWidth(), rectB.getY() + rectB.getHeight()));
        AnnXmlHelper.writePointsElement(document, "Points", logoNode, points);
        AnnXmlHelper.writeBooleanElement(document, LOGO_STRETCH_TAG, logoNode, logo.getStretchLogo());
        AnnXmlHelper.writeStringElement(document, "Text", logoNode, logo.getText());
    }

    /**
     * Returns the current rendering engine.
     * 
     * @return the current rendering engine.
     */
    public static AnnRenderingEngine getRenderingEngine() {
        return renderingEngine;
    }

    /**
     * Loads a composer object from an XML file.
     * 
     * @param fileName the path to the XML file containing the data to load the composer.
     * @return the newly loaded composer.
     */
    public static AnnBatesStampComposer load(String fileName) {
        AnnBatesStampComposer result = null;

        if (fileName == null) {
            throw new ArgumentNullException("fileName");
        }

        // try-with-resources closes the file even when parsing fails. Any failure, including a
        // missing file, reaches the caller as a RasterException.
        try (FileInputStream input = new FileInputStream(fileName)) {
            result = load(input);
        } catch (Throwable t) {
            throw RasterException.fromThrowable(t);
        }

        return result;
    }

    /**
     * Loads a composer object from a properly formatted XML string.
     * 
     * @param xmlData the properly formatted XML string used to load the composer.
     * @return the newly loaded composer.
     */
    public static AnnBatesStampComposer loadFromString(String xmlData) {
        AnnBatesStampComposer result = null;

        if (xmlData == null) {
            throw new ArgumentNullException("xmlData");
        }

        try {
            // Uses the same hardened builder as load(InputStream); both paths then share
            // parseComposer.
            DocumentBuilder builder = newSafeDocumentBuilder();
            InputSource inputSource = new InputSource();
            inputSource.setCharacterStream(new StringReader(xmlData));

            result = parseComposer(builder.parse(inputSource));
        } catch (Throwable t) {
            throw RasterException.fromThrowable(t);
        }

        return result;
    }

    /**
     * Saves a composer object to the <b>OutputStream</b> instance as an XML string.
     * 
     * @param stream the OutputStream instance where the composer is saved.
     * @param composer the composer to save.
     */
    public static void save(OutputStream stream, AnnBatesStampComposer composer) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        if (composer == null) {
            throw new ArgumentNullException("composer");
        }

        // The whole document is built before any byte is written, so a serialization failure
        // leaves the stream untouched.
        String xmlData = saveToString(composer);

        try {
            stream.write(xmlData.getBytes(StandardCharsets.UTF_8));
            // The caller's stream is closed here. When save(String, ...) is the caller, its
            // try-with-resources closes the FileOutputStream a second time, which has no effect.
            stream.close();
        } catch (Throwable t) {
            throw RasterException.fromThrowable(t);
        }
    }

    /**
     * Saves a composer object as an XML string.
     * 
     * @param composer the composer to save.
     * @return the properly formatted XML string of the composer.
     */
    public static String saveToString(AnnBatesStampComposer composer) {
        if (composer == null) {
            throw new ArgumentNullException("composer");
        }

        // Seeds the document with the XML declaration and an empty root element; parsing this
        // fixed text yields a Document whose root can take children.
        String xmlData = String.format("%s<%s></%s>", "<?xml version=\"1.0\" encoding=\"utf-8\"?>", COMPOSER_TAG,
                COMPOSER_TAG);

        Document document;

        try {
            // The parsed input is only the fixed seed string built above, never caller data.
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            InputSource inputSource = new InputSource();
            inputSource.setCharacterStream(new StringReader(xmlData));
            document = builder.parse(inputSource);
        } catch (Throwable t) {
            throw RasterException.fromThrowable(t);
        }

        // Output nesting is root, then one stamps wrapper, then one stamp element per stamp, the
        // same structure parseComposer expects.
        Node composerNode = AnnXmlHelper.getFirstMatchingChild(document, COMPOSER_TAG, document);
        Element stampsNode = AnnXmlHelper.createElement(document, STAMPS_TAG);
        composerNode.appendChild(stampsNode);

        // Stamps are written in collection order, and loading adds them back in document order, so
        // the order survives a save and load.
        Iterator<AnnBatesStamp> iterator = composer.getStamps().iterator();
        while (iterator.hasNext()) {
            stampsNode.appendChild(writeStamp(document, iterator.next()));
        }

        return AnnXmlHelper.toXml(document);
    }

    /**
     * Sets the AnnRenderingEngine to be used when loading or saving primitives.
     * 
     * @param renderingEngine the rendering engine to be used when loading or saving primitives.
     */
    public static void setRenderingEngine(AnnRenderingEngine renderingEngine) {
        AnnBatesStampComposer.renderingEngine = renderingEngine;
    }

    /**
     * Disposes of the internal resources associated with this instance.
     */
    public synchronized void dispose() {
        // synchronized together with the flag means releaseResources runs at most once, even if
        // dispose and finalize race; later calls do nothing.
        if (!this.disposed) {
            releaseResources();
            this.disposed = true;
        }
    }

    @Override
    public void finalize() {
        this.dispose();
    }

    /**
     * Returns the <b>AnnBatesStampCollection</b> object associated with the composer.
     * 
     * @return the <b>AnnBatesStampCollection</b> object associated with the composer.
     */
    public AnnBatesStampCollection getStamps() {
        // Returns the live collection, so adding or removing stamps through it fires
        // stampsListener.
        return this.stamps;
    }

    /**
     * Returns the <b>AnnContainerCollection</b> object associated with the composer.
     * 
     * @return the <b>AnnContainerCollection</b> object associated with the composer.
     */
    public AnnContainerCollection getTargetContainers() {
        // Returns the live collection; containers added through it are disabled and attached to
        // every current stamp.
        return this.targetContainers;
    }

    /**
     * Loads a composer object from an XML stream.
     * 
     * @param stream the stream containing the XML data to load the composer.
     * @return the newly loaded composer.
     */
    public static AnnBatesStampComposer load(InputStream stream) {
        // The stream is not closed here; closing it is left to the caller. load(String) closes its
        // own file stream.
        AnnBatesStampComposer result = null;

        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        try {
            Document xmlDocument = newSafeDocumentBuilder().parse(stream);

            result = parseComposer(xmlDocument);

        } catch (Throwable t) {
            throw RasterException.fromThrowable(t);
        }

        return result;
    }

    /**
     * Saves a composer object to an XML file.
     * 
     * @param fileName the path of the file where the composer is saved.
     * @param composer the composer to save.
     */
    public static void save(String fileName, AnnBatesStampComposer composer) {
        if (fileName == null) {
            throw new ArgumentNullException("fileName");
        }

        if (composer == null) {
            throw new ArgumentNullException("composer");
        }

        // Overwrite the file so it holds a single XML document
        try (FileOutputStream output = new FileOutputStream(fileName, false)) {
            save(output, composer);
        } catch (Throwable t) {
            throw RasterException.fromThrowable(t);
        }
    }

    // Builds a parser that does not resolve external entities or DTDs, where the platform supports it
    private static DocumentBuilder newSafeDocumentBuilder() throws ParserConfigurationException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        String[] disabledFeatures = {
                "http://xml.org/sax/features/external-general-entities",
                "http://xml.org/sax/features/external-parameter-entities",
                "http://apache.org/xml/features/nonvalidating/load-external-dtd" };
        // Each feature is set separately, so a parser that rejects one feature still gets the
        // others disabled.
        for (String feature : disabledFeatures) {
            try {
                factory.setFeature(feature, false);
            } catch (ParserConfigurationException ignored) {
                // Feature not supported by this parser
            }
        }
        // Also keeps entity references unexpanded, on top of the features turned off above.
        factory.setExpandEntityReferences(false);
        return factory.newDocumentBuilder();
    }

    /**
     * Stamps are disposed first, and the listeners are removed before the collections are cleared.
     * Clearing therefore fires no detach calls on stamps that are already disposed.
     */
    private void releaseResources() {
        for (AnnBatesStamp stamp : this.stamps) {
            stamp.dispose();
        }

        this.targetContainers.removeCollectionChangedListener(this.containersListener);
        this.stamps.removeCollectionChangedListener(this.stampsListener);

        this.targetContainers.clear();
        this.stamps.clear();
    }

    private static Node writeStamp(Document document, AnnBatesStamp stamp) {
        Element node = AnnXmlHelper.createElement(document, STAMP_TAG);

        writeStampProperties(document, node, stamp);

        return node;
    }

    /**
     * Child elements are written as Font, Fill, the two alignments, the logo and the elements
     * string. Alignments are stored as enum names, which readStamp parses back with enumParse.
     */
    private static void writeStampProperties(Document document, Node parent, AnnBatesStamp stamp) {
        AnnXmlHelper.writeFontElement(document, "Font", parent, stamp.getFont());
        AnnXmlHelper.writeBrushElement(document, "Fill", parent, stamp.getForeground());
        AnnXmlHelper.writeStringElement(document, "HorizontalAlignment", parent,
                Utils.enumToString(AnnHorizontalAlignment.class, stamp.getHorizontalAlignment().getValue()));
        AnnXmlHelper.writeStringElement(document, "VerticalAlignment", parent,
                Utils.enumToString(AnnVerticalAlignment.class, stamp.getVerticalAlignment().getValue()));
        writeLogo(document, parent, stamp.getLogo());
        AnnXmlHelper.writeStringElement(document, ELEMENTS_TAG, parent,
                (new AnnBatesStampTranslator()).writeElementsToString(stamp.getElements().toArray(new IAnnBatesElement[] {})));
    }

    /**
     * A missing root or stamps wrapper is not an error: the result is a composer with no stamps.
     * Stamps are first read into a plain collection with no listeners. Each is then added to the
     * new composer, whose stampsListener attaches it to that composer's container list, which is
     * still empty.
     */
    private static AnnBatesStampComposer parseComposer(Document document) {
        AnnBatesStampComposer result = null;
        AnnBatesStampCollection stamps = new AnnBatesStampCollection();

        Node composerNode = AnnXmlHelper.getFirstMatchingChild(document, COMPOSER_TAG, document);

        if (composerNode != null) {
            Node stampsNode = AnnXmlHelper.getFirstMatchingChild(document, STAMPS_TAG, composerNode);

            if (stampsNode != null) {
                // Stamps are read in document order; the first malformed stamp stops the whole
                // load with its exception.
                for (Node stampNode : AnnXmlHelper.getMatchingChildren(document, STAMP_TAG, stampsNode)) {
                    AnnBatesStamp stamp = readStamp(document, stampNode);
                    stamps.add(stamp);
                }
            }
        }

        try {
            result = new AnnBatesStampComposer();

            for (AnnBatesStamp stamp : stamps) {
                result.getStamps().add(stamp);
            }
        } catch (Throwable t) {
            // If adding a stamp fails, the half-built composer is disposed, which also disposes
            // the stamps already added, before the error is rethrown.
            if (result != null) {
                result.dispose();
            }

            throw t;
        }

        return result;
    }

    /**
     * Each read receives the logo's current value as its default, so a missing element leaves that
     * property unchanged. The picture has no default and is set to whatever readPictureElement
     * returns.
     */
    private static void readLogo(AnnBatesStampLogo logo, Document document, Node parent) {
        logo.setAngle(AnnXmlHelper.readNumericElement(document, ROTATE_ANGLE_TAG, parent, logo.getAngle()));
        logo.setOpacity(AnnXmlHelper.readNumericElement(document, "Opacity", parent, logo.getOpacity()));

        logo.setPicture(AnnXmlHelper.readPictureElement(document, "Picture", parent));
        LeadCollection points = AnnXmlHelper.readPointsElement(document, "Points", parent);
        if (points != null) {
            // Expects at least two points, the top-left and bottom-right corners. Points (0.1,0.2)
            // and (0.4,0.6) give left 0.1, top 0.2, right 0.4 and bottom 0.6, which is width 0.3
            // and height 0.4.
            LeadPointD p1 = (LeadPointD) points.get(0);
            LeadPointD p2 = (LeadPointD) points.get(1);
            logo.setLogoRect(LeadRectD.fromLTRB(p1.getX(), p1.getY(), p2.getX(), p2.getY()));
        }

        logo.setStretchLogo(AnnXmlHelper.readBooleanElement(document, LOGO_STRETCH_TAG, parent, logo.getStretchLogo()));
        logo.setText(AnnXmlHelper.readStringElement(document, "Text", parent, logo.getText()));
    }

    /**
     * Starts from a fresh stamp, so every element missing from the XML keeps the stamp's default
     * value.
     */
    private static AnnBatesStamp readStamp(Document document, Node stampNode) {
        AnnBatesStamp result = null;

        try {
            result = new AnnBatesStamp();

            result.setFont(AnnXmlHelper.readFontElement(document, "Font", stampNode, result.getFont()));

            result.setForeground(AnnXmlHelper.readBrushElement(document, "Fill", stampNode, result.getForeground()));

            // The default here is the enum name of the current alignment. When the element is
            // absent, that name is parsed straight back and the alignment is unchanged; when it is
            // present, its text must match an AnnHorizontalAlignment name.
            result.setHorizontalAlignment(AnnHorizontalAlignment
                    .forValue(Utils.enumParse(AnnHorizontalAlignment.class, (AnnXmlHelper.readStringElement(document, "HorizontalAlignment",
                            stampNode, Utils.enumToString(AnnHorizontalAlignment.class, result.getHorizontalAlignment().getValue()))))));

            result.setVerticalAlignment(AnnVerticalAlignment.forValue(Utils
                    .enumParse(
                            AnnVerticalAlignment.class,
                            AnnXmlHelper.readStringElement(document, "VerticalAlignment", stampNode, Utils.enumToString(
                                    AnnVerticalAlignment.class, result.getVerticalAlignment().getValue())))));

            // The logo element is optional; without it the stamp keeps its default logo.
            Node logoNode = AnnXmlHelper.getFirstMatchingChild(document, LOGO_TAG, stampNode);

            if (logoNode != null) {
                readLogo(result.getLogo(), document, logoNode);
            }

            // When the elements tag is absent, null is passed to the translator. A null result,
            // and any null entries in it, add no elements.
            IAnnBatesElement[] elements = new AnnBatesStampTranslator().readFromString(AnnXmlHelper.readStringElement(document,
                    ELEMENTS_TAG, stampNode, null));

            if (elements != null) {
                for (IAnnBatesElement element : elements) {
                    if (element != null) {
                        result.getElements().add(element);
                    }
                }
            }
        } catch (Throwable t) {
            // A partly built stamp is disposed before the error is rethrown, so parseComposer
            // never receives it.
            if (result != null) {
                result.dispose();
            }

            throw t;
        }

        return result;
    }
}
