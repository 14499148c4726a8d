package belvira.drawing.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import belvira.RasterColor;
import belvira.RasterException;
import belvira.RasterExceptionCode;

/**
 * A drawing engine makes its pens and brushes, and its drawing reaches the native engine, which
 * refuses the work without a licence.
 */
public class DrwEngineTest {
    @Test
    public void drawingReachesTheEngineWhichRefusesWithoutLicence() {
        DrwEngine engine = new DrwEngine(DrwEngineType.NATIVE);
        assertNotEquals(0, engine.getHandle());
        DrwPen pen = engine.newPen(new RasterColor(255, 0, 0), 2, DrwDashStyle.SOLID);
        DrwSolidBrush brush = engine.newSolidBrush(new RasterColor(0, 0, 255));
        assertNotEquals(0, pen.getHandle());
        try {
            engine.drawRectangle(pen, brush, 10, 10, 100, 50);
            fail("the engine drew without a licence");
        } catch (RasterException ex) {
            assertEquals(RasterExceptionCode.BASIC_NOT_ENABLED, ex.getCode());
        }
        engine.destroy(brush);
        engine.destroy(pen);
        assertEquals(0, pen.getHandle());
        engine.dispose();
        assertEquals(0, engine.getHandle());
    }
}
