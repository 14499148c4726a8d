package belvira.annotations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.annotations.automation.AnnAutomationManager;

/**
 * Job 4: interactive drawing and editing. The automation manager that creates automations on a
 * view is licensed, so automation stops at the licence gate.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnAutomationTest {

    @Test
    public void automationManagerIsRefusedWhileAnnotationsAreLocked() {
        RasterException ex = assertThrows(RasterException.class, AnnAutomationManager::new);
        assertEquals(RasterExceptionCode.ANNOTATIONS_NOT_ENABLED, ex.getCode());
    }
}
