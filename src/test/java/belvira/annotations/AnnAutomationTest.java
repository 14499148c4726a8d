package belvira.annotations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belvira.LeadRectD;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.annotations.automation.AnnAutomationManager;
import belvira.annotations.engine.AnnGroupObject;
import belvira.annotations.engine.AnnRectangleObject;

/**
 * Job 4: interactive drawing and editing. The automation manager that creates automations on a
 * view is licensed, so automation stops at the licence gate; the objects it edits, such as groups,
 * work on their own.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnAutomationTest {

    @Test
    public void automationManagerIsRefusedWhileAnnotationsAreLocked() {
        RasterException ex = assertThrows(RasterException.class, AnnAutomationManager::new);
        assertEquals(RasterExceptionCode.ANNOTATIONS_NOT_ENABLED, ex.getCode());
    }

    @Test
    public void newObjectsAddedToAGroupBelongToItAndWidenIt() {
        AnnGroupObject group = new AnnGroupObject();
        AnnRectangleObject first = new AnnRectangleObject(new LeadRectD(10, 20, 30, 40));
        AnnRectangleObject second = new AnnRectangleObject(new LeadRectD(100, 0, 50, 50));

        group.getChildren().add(first);
        group.getChildren().add(second);

        assertSame(group, first.getParent());
        assertSame(group, second.getParent());
        LeadRectD rect = group.getRect();
        assertEquals(10, rect.getX(), 1e-9);
        assertEquals(0, rect.getY(), 1e-9);
        assertEquals(140, rect.getWidth(), 1e-9);
        assertEquals(60, rect.getHeight(), 1e-9);
    }
}
