/*
 * Checks the e-receipt screen: it shows the lines it receives as a parcelable list under "extra",
 * and its title bar's right button saves the screen as a picture. The save goes through a confirm
 * dialog and writes one non-empty numeric-named jpg into Pictures/PicXpos, then toasts. NATIVE
 * graphics mode gives real bitmap rendering, which the non-empty file check relies on.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.yf.module_app_generaluser.R;
import com.yf.module_bean.generaluser.home.OrderItemBean;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 18: the e-receipt lines handed over by the transaction detail, saved as a picture.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class OrderDetailActivityTest {

    @Test
    public void receiptLinesAreShownAndSavedAsAPicture() {
        TestBackend.reset();
        Application app = RuntimeEnvironment.getApplication();
        // List.of is copied into an ArrayList because putParcelableArrayListExtra only takes an
        // ArrayList.
        ArrayList<OrderItemBean> lines = new ArrayList<>(List.of(new OrderItemBean("商户名称", "张三便利店"),
                new OrderItemBean("交易金额", "2450.00元"), new OrderItemBean("订单号", "P202612130004")));
        OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(app, OrderDetailActivity.class).putParcelableArrayListExtra("extra", lines)).setup().get();
        // Ui.settle lets the screen finish laying out before its visible texts are read.
        Ui.settle();
        assertTrue(Ui.visibleTexts(screen).containsAll(List.of("交易签购单", "商户名称", "张三便利店", "交易金额",
                "2450.00元", "订单号", "P202612130004")));

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.title_bar_right).performClick();
        Ui.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_dialog_policy_ok).performClick();
        Ui.settle();
        // The filter only counts files named as digits plus .jpg, so other files in the folder do
        // not count toward the single expected file.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PicXpos")
                .listFiles((dir, name) -> name.matches("[0-9]+\\.jpg"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        assertEquals("截图成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
