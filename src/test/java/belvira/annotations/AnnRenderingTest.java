package belvira.annotations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.annotations.engine.IAnnObjectRenderer;
import belvira.annotations.rendering.AnnAndroidRenderingEngine;

/**
 * Job 3: rendering containers on a canvas. Every object renderer of the engine must be initialized
 * before it draws, and that stops at the licence gate.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnRenderingTest {

    @Test
    public void renderersRefuseToStartWhileAnnotationsAreLocked() {
        AnnAndroidRenderingEngine engine = new AnnAndroidRenderingEngine();
        assertFalse(engine.getRenderers().isEmpty());

        for (IAnnObjectRenderer renderer : engine.getRenderers().values()) {
            RasterException ex = assertThrows(RasterException.class, () -> renderer.initialize(engine));
            assertEquals(RasterExceptionCode.ANNOTATIONS_NOT_ENABLED, ex.getCode());
            assertEquals(null, renderer.getRenderingEngine());
        }
    }
}
