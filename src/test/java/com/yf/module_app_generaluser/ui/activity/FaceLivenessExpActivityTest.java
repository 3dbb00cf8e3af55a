/*
 * Calls FaceLivenessExpActivity's completion callback directly, with image maps keyed the way
 * these tests expect the SDK to key them, and reads the chosen crop back through the IntentUtils
 * singleton. setUp clears that singleton's bitmap first because the singleton outlives each
 * activity; a value left by an earlier test would make the null assertion below pass or fail for
 * the wrong reason.
 */
package com.yf.module_app_generaluser.ui.activity;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.utils.IntentUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 42: the liveness capture, behind the face SDK's licence check (the stand-in refuses it): a
 * completed capture, handed over as the SDK hands it, returns the best-scored face crop with
 * result code 1; a timeout says so and stays.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceLivenessExpActivityTest {

    private FaceLivenessExpActivity liveness;

    @Before
    public void setUp() {
        IntentUtils.getInstance().setBitmap(null);
        liveness = Robolectric.buildActivity(FaceLivenessExpActivity.class).setup().get();
    }

    /**
     * Each key ends in a score (0.87, 0.93, 0.90) and each value's text ends in the same score, so
     * the expected pick, 0.93, shows which entry the activity chose. The prefix tells the frame
     * map from the crop map.
     */
    private static HashMap<String, ImageInfo> images(String prefix) {
        HashMap<String, ImageInfo> images = new HashMap<>();
        images.put("bestImage_0_0.87", new ImageInfo(prefix + "0.87"));
        images.put("bestImage_1_0.93", new ImageInfo(prefix + "0.93"));
        images.put("bestImage_2_0.90", new ImageInfo(prefix + "0.90"));
        return images;
    }

    @Test
    public void aCompletedCaptureReturnsTheBestFaceCrop() {
        liveness.onLivenessCompletion(FaceStatusNewEnum.OK, "非常好", images("frame"), images("crop"), 3);
        assertTrue(liveness.isFinishing());
        assertEquals(1, shadowOf(liveness).getResultCode());
        // The scores are the same in both maps, so only the "crop" prefix shows that the crop map
        // was read rather than the frame map.
        assertEquals("crop0.93", IntentUtils.getInstance().getBitmap());
    }

    @Test
    public void aTimeoutSaysSoAndReturnsNothing() {
        liveness.onLivenessCompletion(FaceStatusNewEnum.DetectRemindCodeTimeout, "活体检测超时", null, null, 1);
        assertEquals("超时", ShadowToast.getTextOfLatestToast());
        assertFalse(liveness.isFinishing());
        assertNull(IntentUtils.getInstance().getBitmap());
    }
}
