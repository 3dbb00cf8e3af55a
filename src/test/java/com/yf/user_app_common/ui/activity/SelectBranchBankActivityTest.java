/*
 * Tests the branch search screen, opened through its ARouter route with the province, city, bank
 * code and bank name extras. The screen asks the backend for branches as soon as it opens, filters
 * by the search text on the enter key, and pages through SmartRefreshLayout's load more. A tapped
 * branch is posted on RxBus2 and closes the screen. Without a bank code no request is made and the
 * empty view shows.
 */
package com.yf.user_app_common.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.yf.module_basetool.event.RxBus2;
import com.yf.module_bean.publicbean.SelectBranchBankBean;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 27: search a branch of the chosen bank in the chosen city (api_ls_007), load more, post the
 * choice on the bus.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectBranchBankActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestBackend.reset();
        // Logged in for every test so that the screen's requests carry a customer.
        TestBackend.loginAs("13800000001");
    }

    /** Opens the screen by its route with the codes the settlement card forms pass. */
    private SelectBranchBankActivity open(String bankCode) {
        ARouter.getInstance().build("/common/SelectBranchBankActivity").withString("privince_code", "110000")
                .withString("city_code", "110100").withString("bank_code", bankCode)
                .withString("bank_name", "中国工商银行").navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(SelectBranchBankActivity.class, intent).setup().get();
    }

    @Test
    public void searchAndPickABranch() {
        SelectBranchBankActivity screen = open("ICBC");
        // The backend's initial data holds two branches for this bank and city.
        Ui.waitUntil(() -> screen.getMAdapter().getData().size() == 2);
        List<SelectBranchBankBean> posted = new ArrayList<>();
        // Subscribing after the first load but before the tap catches only the posted choice; it
        // is disposed so that later posts do not land in this list.
        Disposable subscription = RxBus2.getDefault().toFlowable(SelectBranchBankBean.class).subscribe(posted::add);
        android.widget.EditText search = screen.findViewById(com.yf.user_app_common.R.id.etSearch);
        search.setText("朝阳");
        // Enter sends the search, which narrows the list to one branch.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Ui.waitUntil(() -> screen.getMAdapter().getData().size() == 1);
        android.support.v7.widget.RecyclerView list = screen.findViewById(com.yf.user_app_common.R.id.rvBranchBankList);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        subscription.dispose();
        assertTrue(screen.isFinishing());
        assertEquals("中国工商银行北京朝阳支行", posted.get(0).getInstName());
        assertEquals("102100000064", posted.get(0).getPaybankNo());
    }

    @Test
    public void loadMoreUntilTheLastPage() {
        // Adds 22 branches with consecutive paybankNo values; with the 2 already there, this bank
        // has 24 in the city.
        for (int i = 0; i < 22; i++) {
            JsonObject branch = new JsonObject();
            branch.addProperty("bankCode", "ICBC");
            branch.addProperty("provinceCode", "110000");
            branch.addProperty("cityCode", "110100");
            branch.addProperty("paybankNo", 102100001000L + i);
            branch.addProperty("name", "中国工商银行北京分理处" + i);
            TestBackend.store().list("branches").add(branch);
        }
        SelectBranchBankActivity screen = open("ICBC");
        // The first page holds 20.
        Ui.waitUntil(() -> screen.getMAdapter().getData().size() == 20);
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = screen.findViewById(com.yf.user_app_common.R.id.smartRefreshLayout);
        // autoLoadMore returns true when it starts a load; this one brings the last 4. Past the
        // last page, one more call is still expected to start, and the third is refused.
        assertTrue(refresh.autoLoadMore());
        Ui.waitUntil(() -> screen.getMAdapter().getData().size() == 24);
        assertTrue(refresh.autoLoadMore());
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void withoutABankCodeNothingIsAsked() {
        // A null bank code makes the screen skip the request, so the list stays empty and the
        // empty view's text shows.
        SelectBranchBankActivity screen = open(null);
        Ui.settle();
        assertTrue(screen.getMAdapter().getData().isEmpty());
        assertTrue(Ui.visibleTexts(screen).contains("暂无数据"));
    }
}
