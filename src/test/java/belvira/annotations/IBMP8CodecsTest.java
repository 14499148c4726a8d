/*
 * Converts annotation objects to IBM P8 markup and back with AnnCodecs. Both tests give the read
 * options an Android rendering engine before any conversion. The first test round-trips a
 * rectangle, a highlight, an arrow polyline and a text object, checking each one's class and key
 * geometry or text. The second edits the markup so it resembles another P8 writer's, then checks
 * that the guid and the points are still read. Coordinates are compared with tolerances.
 */
package belvira.annotations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.annotations.engine.AnnArrowLineEnding;
import belvira.annotations.engine.AnnCodecs;
import belvira.annotations.engine.AnnHiliteObject;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnPolylineObject;
import belvira.annotations.engine.AnnRectangleObject;
import belvira.annotations.engine.AnnSolidColorBrush;
import belvira.annotations.engine.AnnStroke;
import belvira.annotations.engine.AnnTextObject;
import belvira.annotations.engine.IBMP8ReadOptions;
import belvira.annotations.rendering.AnnAndroidRenderingEngine;

/**
 * Job 2: annotation objects converted to and from the foreign (IBM P8) markup for real; reading
 * the page-based (IBM Daeja) markup builds containers and stops at their licence gate (AnnCodecsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class IBMP8CodecsTest {

    @Test
    public void objectsGoToP8MarkupAndComeBack() {
        IBMP8ReadOptions options = new IBMP8ReadOptions();
        options.setRenderingEngine(new AnnAndroidRenderingEngine());

        AnnRectangleObject rectangle = new AnnRectangleObject();
        rectangle.setRect(new LeadRectD(720, 1440, 360, 180));
        rectangle.setStroke(new AnnStroke(new AnnSolidColorBrush("#FF0000FF"), new LeadLengthD(2)));
        // The rectangle is compared component by component within half a unit by assertRect, not
        // with exact equality.
        AnnObject rectangleBack = AnnCodecs.convertFromIBMP8(AnnCodecs.convertToIBMP8(rectangle, null), options);
        assertEquals(AnnRectangleObject.class, rectangleBack.getClass());
        assertRect(rectangle.getRect(), ((AnnRectangleObject) rectangleBack).getRect());

        AnnHiliteObject hilite = new AnnHiliteObject();
        hilite.setRect(new LeadRectD(0, 0, 720, 72));
        // The highlight must come back as AnnHiliteObject. This check would also catch a highlight
        // read back as a plain rectangle.
        assertEquals(AnnHiliteObject.class, AnnCodecs.convertFromIBMP8(AnnCodecs.convertToIBMP8(hilite, null), options).getClass());

        AnnPolylineObject arrow = new AnnPolylineObject();
        arrow.setId(-9);
        arrow.setEndStyle(new AnnArrowLineEnding());
        arrow.getPoints().add(new LeadPointD(72, 144));
        arrow.getPoints().add(new LeadPointD(792, 504));
        // The arrow ending must survive as AnnArrowLineEnding, and the end point (792, 504) must
        // come back within one unit.
        AnnPolylineObject arrowBack = (AnnPolylineObject) AnnCodecs.convertFromIBMP8(AnnCodecs.convertToIBMP8(arrow, null), options);
        assertTrue(arrowBack.getEndStyle() instanceof AnnArrowLineEnding);
        assertEquals(2, arrowBack.getPoints().size());
        assertEquals(792, arrowBack.getPoints().get(1).getX(), 1);
        assertEquals(504, arrowBack.getPoints().get(1).getY(), 1);

        AnnTextObject text = new AnnTextObject();
        text.setRect(new LeadRectD(0, 0, 1440, 360));
        text.setText("Pay to the order of");
        // Only the text string is compared for the text object, not its rectangle.
        AnnTextObject textBack = (AnnTextObject) AnnCodecs.convertFromIBMP8(AnnCodecs.convertToIBMP8(text, null), options);
        assertEquals("Pay to the order of", textBack.getText());
    }

    @Test
    public void p8MarkupKeepsItsIdAndReadsPointsOnSeveralLines() {
        IBMP8ReadOptions options = new IBMP8ReadOptions();
        options.setRenderingEngine(new AnnAndroidRenderingEngine());

        // A pen stroke (built-in P8 class "Pen") with a known id.
        AnnPolylineObject pen = new AnnPolylineObject();
        pen.setId(-10);
        // The guid is set explicitly so the test can check it is recovered after F_ANNOTATEDID is
        // removed below.
        pen.setGuid("{11111111-2222-3333-4444-555555555555}");
        pen.getPoints().add(new LeadPointD(720, 720));
        pen.getPoints().add(new LeadPointD(1440, 720));
        pen.getPoints().add(new LeadPointD(1440, 1440));
        String xml = AnnCodecs.convertToIBMP8(pen, null);

        // Markup from another P8 writer: F_ID only (no F_ANNOTATEDID), and the F_POINTS numbers
        // one per line (CR LF), as P8 viewers save long point lists.
        xml = xml.replaceAll("F_ANNOTATEDID=(\"|')[^\"']*(\"|')", "");
        // DOTALL lets the match cover a point list that spans lines. find() must succeed, so the
        // written markup has to contain an F_POINTS element.
        Matcher m = Pattern.compile("<F_POINTS>(.*?)</F_POINTS>", Pattern.DOTALL).matcher(xml);
        assertTrue(m.find());
        // Only the captured list is replaced. It is trimmed and each space becomes CR LF, so every
        // number sits on its own line, while the text before and after the list is kept unchanged.
        xml = xml.substring(0, m.start(1)) + m.group(1).trim().replace(" ", "\r\n") + xml.substring(m.end(1));

        AnnPolylineObject back = (AnnPolylineObject) AnnCodecs.convertFromIBMP8(xml, options);
        assertEquals("{11111111-2222-3333-4444-555555555555}", back.getGuid());
        // All three points must be read from the line-split list, and the last one must still be
        // (1440, 1440) within one unit.
        assertEquals(3, back.getPoints().size());
        assertEquals(1440, back.getPoints().get(2).getX(), 1);
        assertEquals(1440, back.getPoints().get(2).getY(), 1);
    }

    /**
     * Compares x, y, width and height separately, each within half a unit.
     */
    private static void assertRect(LeadRectD expected, LeadRectD actual) {
        assertEquals(expected.getX(), actual.getX(), 0.5);
        assertEquals(expected.getY(), actual.getY(), 0.5);
        assertEquals(expected.getWidth(), actual.getWidth(), 0.5);
        assertEquals(expected.getHeight(), actual.getHeight(), 0.5);
    }
}
