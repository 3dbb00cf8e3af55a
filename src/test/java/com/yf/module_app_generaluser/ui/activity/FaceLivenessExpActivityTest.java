package com.yf.module_app_generaluser.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.yf.testing.CertificationSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Job 42: the liveness capture, configured as the certification steps configure the face SDK:
 * after the three actions it returns result code 1 with the best face crop; when the time runs
 * out first it shows "超时" and stays.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceLivenessExpActivityTest {

    private FaceConfig config;

    @Before
    public void setUp() {
        IntentUtils.getInstance().setBitmap(null);
        config = new FaceConfig();
        config.setLivenessTypeList(Arrays.asList(LivenessTypeEnum.Eye, LivenessTypeEnum.Mouth, LivenessTypeEnum.HeadRight));
        config.setCacheImageNum(3);
        config.setCropWidth(480);
        config.setCropHeight(640);
        config.setTimeDetectModule(15000);
        FaceSDKManager.getInstance().setFaceConfig(config);
        FaceSDKManager.getInstance().initialize(RuntimeEnvironment.getApplication(), "license-id", "idl-license.face-android", null);
    }

    @Test
    public void returnsTheBestFaceCropAfterTheActions() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceLivenessExpActivity.class);
        assertEquals(1, CertificationSteps.runLiveness(intent));
        byte[] jpeg = Base64.decode(IntentUtils.getInstance().getBitmap(), Base64.NO_WRAP);
        Bitmap best = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(480, best.getWidth());
        assertEquals(640, best.getHeight());
    }

    @Test
    public void aTimeoutSaysSoAndReturnsNothing() {
        config.setTimeDetectModule(1500);
        FaceLivenessExpActivity liveness = Robolectric.buildActivity(FaceLivenessExpActivity.class).setup().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("超时", ShadowToast.getTextOfLatestToast());
        assertFalse(liveness.isFinishing());
        assertEquals(null, IntentUtils.getInstance().getBitmap());
    }
}
