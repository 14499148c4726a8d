/*
 * Tests annotation XML persistence with two helpers that write and read one object the way
 * AnnCodecs handles each object of a container. Loading a whole container is expected to be
 * refused with ANNOTATIONS_NOT_ENABLED. The other tests round-trip six object kinds, load markup
 * that has no Labels element, and condense an edit history in which an object is modified and then
 * deleted.
 */
package belvira.annotations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;

import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.annotations.engine.AnnActivator;
import belvira.annotations.engine.AnnArrowLineEnding;
import belvira.annotations.engine.AnnCodecs;
import belvira.annotations.engine.AnnDeserializeOptions;
import belvira.annotations.engine.AnnEllipseObject;
import belvira.annotations.engine.AnnFont;
import belvira.annotations.engine.AnnHistory;
import belvira.annotations.engine.AnnHistoryItem;
import belvira.annotations.engine.AnnHistoryItemState;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnPointObject;
import belvira.annotations.engine.AnnPolyRulerObject;
import belvira.annotations.engine.AnnPolylineObject;
import belvira.annotations.engine.AnnRectangleObject;
import belvira.annotations.engine.AnnSerializeOptions;
import belvira.annotations.engine.AnnSolidColorBrush;
import belvira.annotations.engine.AnnStroke;
import belvira.annotations.engine.AnnTextObject;
import belvira.annotations.engine.AnnXmlHelper;

/**
 * Job 1: annotation containers saved and loaded as XML. Containers are licensed, so loading them
 * (as every job that builds one: Bates composing, page markup) stops at the licence gate; the
 * objects they hold go to and from XML for real.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnCodecsTest {

    @Test
    public void containersAreRefusedWhileAnnotationsAreLocked() {
        // The markup is minimal and valid, with one container for page 1. load is asked for page
        // 1, so the expected failure is the licence refusal.
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><Annotations><Version>1</Version>"
                + "<Container><PageNumber>1</PageNumber></Container></Annotations>";
        RasterException ex = assertThrows(RasterException.class, () -> new AnnCodecs().load(xml, 1));
        assertEquals(RasterExceptionCode.ANNOTATIONS_NOT_ENABLED, ex.getCode());
    }

    @Test
    public void objectsOfSeveralKindsComeBackEqualFromTheirXml() {
        AnnRectangleObject rectangle = new AnnRectangleObject();
        rectangle.setRect(new LeadRectD(100, 200, 300, 150));
        // One brush uses a hex colour string and the stroke's brush uses a colour name, so both
        // forms of colour string are written and read.
        rectangle.setFill(new AnnSolidColorBrush("#8000FF00"));
        rectangle.setStroke(new AnnStroke(new AnnSolidColorBrush("blue"), new LeadLengthD(3)));

        AnnEllipseObject ellipse = new AnnEllipseObject();
        ellipse.setRect(new LeadRectD(10, 20, 30, 40));
        // Rotating by 30 degrees about (25, 40) moves the ellipse's points off the axes, so the
        // rotated point list has to survive the round trip.
        ellipse.rotate(30, new LeadPointD(25, 40));

        AnnPolylineObject arrow = new AnnPolylineObject();
        arrow.getPoints().add(new LeadPointD(0, 0));
        arrow.getPoints().add(new LeadPointD(720, 360));
        arrow.setEndStyle(new AnnArrowLineEnding());

        AnnTextObject text = new AnnTextObject();
        text.setRect(new LeadRectD(0, 0, 1440, 720));
        text.setText("Cheque 0042\nPaid");
        text.setFont(new AnnFont("Arial", 14));

        AnnPolyRulerObject ruler = new AnnPolyRulerObject();
        ruler.getPoints().add(new LeadPointD(0, 0));
        ruler.getPoints().add(new LeadPointD(0, 720));

        AnnPointObject point = new AnnPointObject();
        point.setRadius(new LeadLengthD(36));

        // Each object is written, read back, then written again. The second XML must equal the
        // first, so any property that loading drops or alters changes the second serialization and
        // fails, beyond the class and point-count checks.
        for (AnnObject original : new AnnObject[] { rectangle, ellipse, arrow, text, ruler, point }) {
            String xml = toXml(original);
            AnnObject loaded = fromXml(xml);

            assertEquals(original.getClass(), loaded.getClass());
            assertEquals(original.getPoints().size(), loaded.getPoints().size());
            assertEquals(xml, toXml(loaded));
        }
        // This compares the text value itself. A newline that writing and reading both altered in
        // the same way would keep the XML check above passing, but fails here.
        assertEquals("Cheque 0042\nPaid", ((AnnTextObject) fromXml(toXml(text))).getText());
    }

    @Test
    public void objectSavedWithoutLabelsElementStillLoads() {
        AnnRectangleObject rectangle = new AnnRectangleObject();
        rectangle.setRect(new LeadRectD(100, 200, 300, 150));
        // Markup written by another writer, with no <Labels> element at all.
        String xml = toXml(rectangle).replaceAll("(?s)<Labels>.*?</Labels>|<Labels/>", "");

        AnnObject loaded = fromXml(xml);
        assertEquals(AnnRectangleObject.class, loaded.getClass());
        assertTrue(loaded.getLabels().isEmpty());
        assertEquals(rectangle.getPoints().size(), loaded.getPoints().size());
    }

    @Test
    public void condensedHistoryKeepsTheDeletionOfAnEditedObject() {
        AnnHistory history = new AnnHistory();
        // Both items share one guid, the modification first and then the deletion. After
        // condensing, a single item must remain, and it must carry DELETED, the later state.
        for (AnnHistoryItemState state : new AnnHistoryItemState[] { AnnHistoryItemState.MODIFIED, AnnHistoryItemState.DELETED }) {
            AnnHistoryItem item = new AnnHistoryItem();
            item.setGuid("stamp-1");
            item.setState(state);
            history.getItems().add(item);
        }

        history.condense();

        assertEquals(1, history.getItems().size());
        assertEquals(AnnHistoryItemState.DELETED, history.getItems().get(0).getState());
    }

    /** Writes one object the way AnnCodecs writes each object of a container. */
    private static String toXml(AnnObject annObject) {
        // The given markup is parsed as the document, and serialize writes the object's elements
        // under its root element.
        Document document = AnnCodecs.createEmptyDocumentWithRoot("<Object/>");
        annObject.serialize(new AnnSerializeOptions(), document.getDocumentElement(), document);
        return AnnXmlHelper.toXml(document);
    }

    /** Reads one object the way AnnCodecs reads each object of a container. */
    private static AnnObject fromXml(String xml) {
        Document document = AnnCodecs.createEmptyDocumentWithRoot(xml);
        // ObjectType is read from the root, defaulting to an empty string. Class.forName then
        // resolves it, so it must hold a fully qualified class name. A missing or unknown type
        // fails the test as an AssertionError carrying that type.
        String type = AnnXmlHelper.readStringElement(document, "ObjectType", document.getDocumentElement(), "");
        try {
            AnnObject annObject = (AnnObject) AnnActivator.createInstance(Class.forName(type));
            // The instance is created first from its type, then filled from the same root element
            // it was written under.
            annObject.deserialize(new AnnDeserializeOptions(), document.getDocumentElement(), document);
            return annObject;
        } catch (ClassNotFoundException ex) {
            throw new AssertionError(type, ex);
        }
    }
}
