/*
 * Shows ID card fields filled from card data received on RxBus2, checks them and submits them
 * through the presenter. A CardInfoBean on the bus supplies the fields and the front and back
 * photo paths that a submit requires. The review state read in onFragmentResume sets the mode. For
 * states 2, 3 and 4, or state 5 with failure code 101 or 104, the form is covered and the next
 * button only moves the pager to page 2. Otherwise the button validates the form and submits it,
 * and a successful submit posts the entered data as a new CardInfoBean and moves to page 2.
 */
package com.yf.module_app_generaluser.ui.fragment.home;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMerchantCertification;
import com.yf.module_basetool.base.BaseLazyLoadFragment;
import com.yf.module_basetool.base.IPresenter;
import com.yf.module_basetool.constclass.CommonConst;
import com.yf.module_basetool.event.RxBus2;
import com.yf.module_basetool.utils.CheckTool;
import com.yf.module_basetool.utils.CheckUserState;
import com.yf.module_basetool.utils.DataTool;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_bean.agent.home.MerchantCertificationDataBean;
import com.yf.module_bean.main.logon.CommonPhoneCodeBean;
import com.yf.module_bean.publicbean.CardInfoBean;
import com.yf.module_bean.publicbean.ShouQuanBean;

import app.branchbank.contract.Action;
import app.branchbank.contract.AuthView;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class FragAuthInfoFragment extends BaseLazyLoadFragment implements AuthView, View.OnClickListener, CheckUserState.onCheckUserStateListener {

    @Inject
    public Action presenter;

    public EditText nameEditText;
    public EditText idNoEditText;
    public EditText addressEditText;
    public EditText startDateEditText;
    public EditText endDateEditText;

    public String name;
    public String idNo;
    public String address;
    public String startDate;
    public String endDate;
    public String frontPath;
    /**
     * frontPath and backPath come only from a received CardInfoBean. While either is null or
     * empty, onClick refuses to submit.
     */
    public String backPath;

    public LinearLayout shadowLayout;
    public TextView bankCardTipsTextView;
    /**
     * The card data last received on the bus. Its ID number is compared with the typed one before
     * submitting.
     */
    public CardInfoBean cardInfo;

    public Disposable disposable;
    public CompositeDisposable disposableContainer;
    /**
     * Error callback for the bus subscription. It does nothing, so an error ends the subscription
     * silently.
     */
    public static void onRxError(Throwable throwable) throws Exception {
    }

    /**
     * Fills the form from bus data and keeps the photo paths and the bean itself for the checks in
     * onClick.
     */
    private void fillCardInfo(CardInfoBean cardInfo) throws Exception {
        idNoEditText.setText(cardInfo.getIdCard());
        nameEditText.setText(cardInfo.getName());
        addressEditText.setText(cardInfo.getMAddress());
        startDateEditText.setText(cardInfo.getExpiryDateBegin());
        endDateEditText.setText(cardInfo.getExpiryDateEnd());
        frontPath = cardInfo.getFrontPath();
        backPath = cardInfo.getBackPath();
        this.cardInfo = cardInfo;
    }

    public FragAuthInfoFragment() {
    }

    @Override
    public BaseLazyLoadFragment getFragment() {
        return this;
    }

    @Override
    public IPresenter getPresenter() {
        return null;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_identity_card_info;
    }

    @Override
    public void initBar() {

    }

    @Override
    public void initView(View mView) {
        nameEditText = mView.findViewById(R.id.et_common_auth_name);
        idNoEditText = mView.findViewById(R.id.et_common_auth_id_no);
        startDateEditText = mView.findViewById(R.id.et_start);
        endDateEditText = mView.findViewById(R.id.et_end);
        addressEditText = mView.findViewById(R.id.et_common_auth_address);
        shadowLayout = mView.findViewById(R.id.lLShadow);
        bankCardTipsTextView = mView.findViewById(R.id.tvBankCardTips);

        mView.findViewById(R.id.btn_common_auth_next).setOnClickListener(this);


        // fillCardInfo and onRxError are passed as the two callbacks. The returned object is held
        // in disposableContainer, which onDestroy releases with dispose().
        disposable = RxBus2.getDefault().toFlowable(CardInfoBean.class)
                .subscribe(cardInfoBean -> fillCardInfo(cardInfoBean), throwable -> onRxError(throwable));
        disposableContainer = new CompositeDisposable();
        disposableContainer.add(disposable);
    }

    @Override
    public void onFragmentFirstVisible(boolean isPrepared) {
        // The presenter is attached only when the fragment first becomes visible, so its requests
        // need the fragment to have been shown once.
        presenter.takeView(this);
    }

    /**
     * Called directly after validation, and also by CheckUserState because this fragment is the
     * mismatch dialog's listener, so that dialog can still lead to a submit. The customer ID is
     * read as an int from SP_CustomerId and sent as a string, and the last argument is empty.
     */
    @Override
    public void onSuccess() {
        presenter.submitIdCardInfo("" + SPTool.getInt(getActivity(), "SP_CustomerId"), name, idNo, address, startDate, endDate, frontPath, backPath, "");
    }

    /**
     * The mismatch dialog's cancel path does nothing and leaves the user on the form.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void requestFailBack(String code) {
        // The code from the presenter is shown as it is.
        ToastTool.showToast(code);
    }

    @Override
    public void setRequestReturn(Object obj) {

        // A ShouQuanBean marks a successful submit. The entered data is posted again on the bus,
        // and the pager jumps to page 2 only when the host is ActUserMerchantCertification.
        if (obj instanceof ShouQuanBean) {
            // 提交成功到下一页

            RxBus2.getDefault().post(new CardInfoBean(name, idNo, address, startDate, endDate, frontPath, backPath));
            if (getActivity() instanceof ActUserMerchantCertification) {
                ((ActUserMerchantCertification) getActivity()).getViewPager().setCurrentItem(2);
            }
        } else if (obj instanceof MerchantCertificationDataBean) {
            // This refills only the text fields. The photo paths and cardInfo stay unchanged.
            MerchantCertificationDataBean bean = (MerchantCertificationDataBean) obj;
            idNoEditText.setText(bean.getIdCard());
            nameEditText.setText(bean.getRealName());
            addressEditText.setText(bean.getAddress());
            startDateEditText.setText(bean.getExpiryDateBegin());
            endDateEditText.setText(bean.getExpiryDateEnd());
        }

    }


    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void onNetworkConnected(NetWorkTool.NetworkType type) {

    }

    @Override
    public void onNetworkDisConnected() {

    }

    @Override
    public void setCodeReturn(CommonPhoneCodeBean bean) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_common_auth_next:
                // Same state test as in onFragmentResume. In these states the data is not checked
                // or sent again, and the button just moves on to page 2.
                if (2 == examineState || 3 == examineState ||
                        4 == examineState || (5 == examineState && "101".equals(checkFailedCode))
                        || (5 == examineState && "104".equals(checkFailedCode))) {
                    if (getActivity() instanceof ActUserMerchantCertification) {
                        ((ActUserMerchantCertification) getActivity()).getViewPager().setCurrentItem(2);
                    }
                } else {
                    name = nameEditText.getText().toString().trim();
                    idNo = idNoEditText.getText().toString().trim();
                    address = addressEditText.getText().toString().trim();
                    startDate = startDateEditText.getText().toString().trim();
                    endDate = endDateEditText.getText().toString().trim();

                    // The photo paths are checked before any typed field, using the values kept
                    // from the last bus event.
                    if (frontPath == null || frontPath.isEmpty() || backPath == null || backPath.isEmpty()) {
                        ToastTool.showToastShort("身份证照片地址为空，请返回上一步重新上传！");
                        return;
                    }

                    if (DataTool.isEmpty(name)) {
                        ToastTool.showToastShort("姓名不能为空！");
                        return;
                    }
                    if (DataTool.isEmpty(address)) {
                        ToastTool.showToastShort("地址不能为空！");
                        return;
                    }
                    // The ID number format is checked by CheckTool.isIDCard.
                    if (!CheckTool.isIDCard(idNo)) {
                        ToastTool.showToastShort("身份证号码格式错误！");
                        return;
                    }
                    if (DataTool.isEmpty(startDate)) {
                        ToastTool.showToastShort("请输入身份证有效期！");
                        return;
                    }
                    if (DataTool.isEmpty(endDate)) {
                        ToastTool.showToastShort("请输入身份证有效期！");
                        return;
                    }
                    address = addressEditText.getText().toString().trim();
                    if (DataTool.isEmpty(address)) {
                        ToastTool.showToastShort("请输入身份证地址！");
                        return;
                    }
                    // 身份证号比对
                    if (cardInfo.getIdCard() != null && !idNo.equals(cardInfo.getIdCard())) {
                        CheckUserState.getInstance(getActivity()).dialogTip(this, false, "身份证信息比对失败", "输入信息与身份证件照上的信息不一致，请检查身份证照片是否清晰", "好的", "继续,下一步");
                        return;
                    }

                    onSuccess();
                }
                break;
            // Posts the typed fields on the bus with empty photo paths and returns the pager to
            // page 0. It also resets the activity's two photo views to their placeholder images,
            // so the card photos must be taken again.
            case R.id.tvBankCardTips:
                if (getActivity() instanceof ActUserMerchantCertification) {
                    RxBus2.getDefault().post(new CardInfoBean(name, idNo, address, startDate, endDate, "", ""));
                    ((ActUserMerchantCertification) getActivity()).getViewPager().setCurrentItem(0);
                    Glide.with(getActivity()).load(R.drawable.img_idcard_renlian).into((ImageView) ((ActUserMerchantCertification) getActivity()).findViewById(R.id.iv_auth_front));
                    Glide.with(getActivity()).load(R.drawable.img_idcard_guohui).into((ImageView) ((ActUserMerchantCertification) getActivity()).findViewById(R.id.iv_auth_back));
                }
                break;
        }
    }

    /**
     * Reloaded from SPTool on every resume, with defaults of 0 and an empty string. onClick uses
     * the values from the last resume.
     */
    public int examineState;
    public String checkFailedCode;

    @Override
    public void onFragmentResume(boolean isFirst) {
        super.onFragmentResume(isFirst);

        examineState = SPTool.getInt(getActivity(), "SP_EXAMINE_STATE", 0);
        checkFailedCode = SPTool.getString(getActivity(), CommonConst.SP_CHECK_FAILED_CODE, "");

        // For example, state 5 with code 101 locks the form, while state 5 with any other code
        // leaves it editable.
        if (2 == examineState || 3 == examineState || 4 == examineState || (5 == examineState && "101".equals(checkFailedCode))
                || (5 == examineState && "104".equals(checkFailedCode))) {
            shadowLayout.setVisibility(View.VISIBLE);
            shadowLayout.setClickable(true);
            bankCardTipsTextView.setEnabled(false);
        } else {
            shadowLayout.setVisibility(View.GONE);
            bankCardTipsTextView.setEnabled(true);
            // The tips link gets its click listener only in the editable mode. In the locked mode
            // it is disabled instead.
            bankCardTipsTextView.setOnClickListener(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // disposableContainer is only created in initView, so it is null if the view was never
        // built.
        if (disposableContainer != null) {
            disposableContainer.dispose();
        }
    }

    @Nullable
    @Override
    public FragmentActivity getContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }
}
