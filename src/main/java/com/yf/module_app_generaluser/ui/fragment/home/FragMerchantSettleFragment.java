/*
 * Shows a merchant's stored settlement bank account in a form that starts read-only, and opens an
 * editing screen from the bottom button. The injected presenter returns results through
 * setRequestReturn, which branches on the result type. Certification data fills the form through
 * bindCertificationData, which uses updateAccountType to switch between the private and public
 * account layouts. Other branches handle photo uploads, branch lists and save confirmations. Click
 * handlers require entry in order: card number, then bank, then city, then branch. Branch choices
 * arrive on an RxBus2 stream that initView subscribes to and onDestroy disposes.
 */
package com.yf.module_app_generaluser.ui.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMerchantCertification;
import com.yf.module_app_generaluser.ui.activity.home.BalanceCardActivity;
import com.yf.module_app_generaluser.ui.activity.home.MerchantAccountActivity;
import com.yf.module_basetool.constclass.CommonConst;
import com.yf.module_basetool.base.BaseLazyLoadFragment;
import com.yf.module_basetool.base.IPresenter;
import com.yf.module_basetool.event.RxBus2;
import com.yf.module_basetool.utils.DataTool;
import com.yf.module_basetool.utils.FileTool;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_basetool.utils.imgutil.ImageTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_basetool.utils.stringutil.StringUtils;
import com.yf.module_bean.agent.home.MerchantCertificationDataBean;
import com.yf.module_bean.generaluser.home.BindingBankCardBean;
import com.yf.module_bean.main.logon.CommonPhoneCodeBean;
import com.yf.module_bean.publicbean.AuthUploadIDCardBean;
import com.yf.module_bean.publicbean.BankNameLogoBean;
import com.yf.module_bean.publicbean.CityBank;
import com.yf.module_bean.publicbean.CityBankListBean;
import com.yf.module_bean.publicbean.ResultActionBean;
import com.yf.module_bean.publicbean.SelectBranchBankBean;

import app.branchbank.contract.Action;
import app.branchbank.contract.AuthView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

import com.yf.module_basetool.log.DebugLog;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import w7.City;
import w7.CityDataHelper;
import w7.Province;

/**
 * Acts as the AuthView for the presenter and as the single click listener for every tappable
 * field, telling them apart by view id.
 */
public class FragMerchantSettleFragment extends BaseLazyLoadFragment implements AuthView, View.OnClickListener {

    /**
     * Attached to this view in onFragmentFirstVisible, so presenter results only arrive after the
     * fragment is first shown.
     */
    @Inject
    public Action presenter;


    /**
     * Holds the branch-bank subscription made in initView; it is also added to disposableContainer
     * so onDestroy can release it.
     */
    public Disposable disposable;
    public io.reactivex.disposables.CompositeDisposable disposableContainer;
    public String provinceCode = "";
    /**
     * Set only by the city picker, and checked before the branch screen may open.
     */
    public String cityCode = "";
    public String provinceName = "";
    public String cityName = "";
    /**
     * "0" means a private account and "1" a public one, matching the account type picker indices
     * and the value of getIsPublicAcc.
     */
    public String accountType = "0";
    /**
     * True when the auth info carries a business image path; uploadPhoto reads it to choose the
     * upload type.
     */
    public boolean isCorporate = false;
    /**
     * Path of the photo currently tied to the account: a stored front or permit path, or the
     * server path after an upload.
     */
    public String imgPath = "";
    public String bankBranchName = "";
    public String paybankNo="";
    public View merchantTypeLayout;
    public TextView merchantType;
    public ImageView merchantBankPhoto;
    public EditText bankCardNumberEt;
    public TextView bankNameTv;
    public TextView bankOpenCityTv;
    public TextView bankOpenBranchTv;
    public TextView userNameTitle;
    public TextView userName;
    public View userNumberLayout;
    public TextView userNumber;
    public View phoneNumberLayout;
    public EditText phoneNumberEt;
    public Button nextBtn;
    /**
     * Must be set before updateAccountType runs, because that method reads its photo paths and
     * names.
     */
    public MerchantCertificationDataBean certificationData;


    @Override
    public int getLayoutRes() {
        return R.layout.frag_merchant_user_settle;
    }

    public com.bigkoo.pickerview.view.OptionsPickerView cityPicker;
    public com.bigkoo.pickerview.view.OptionsPickerView subBranchPicker;
    public com.bigkoo.pickerview.view.OptionsPickerView accountTypePicker;

    /**
     * Builds the private/public selector: index 0 is private and 1 is public, and
     * updateAccountType treats 1 as public and any other value as private.
     */
    public final void initAccountTypePicker(){
        accountTypes = new ArrayList<>();
        accountTypes.add("对私");
        accountTypes.add("对公");

        accountTypePicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // Stores the chosen index as text, so choosing public stores "1".
                accountType = options1 + "";

                updateAccountType(options1);
            }
        }).setSubmitColor(ContextCompat.getColor(getActivity(),R.color.red_1))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(getActivity(),R.color.gray_4))
                .build();
        
        accountTypePicker.setPicker(accountTypes);
    }

    /**
     * Creates the linked province/city picker without data; onClick supplies the lists just before
     * showing it.
     */
    public void initCityPicker(){

        cityPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // The indices point into the provinces list loaded in onClick: options1 selects
                // the province and option2 selects a city in that province's value list.
                cityCode = provinces.get(options1).getValue().get(option2).getCode();
                provinceName = provinces.get(options1).getName();
                cityName = provinces.get(options1).getValue().get(option2).getName();

                bankOpenCityTv.setText(provinceName + cityName);
            }
        }).setSubmitColor(ContextCompat.getColor(getActivity(),R.color.red_1))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(getActivity(),R.color.gray_4))
                .build();
    }

    /**
     * A merchant counts as corporate only when its auth info has a non-empty business image path.
     * A corporate merchant may still have either layout, depending on getIsPublicAcc. Any other
     * merchant always gets the private layout with the bank-card front photo and real name, and
     * the type selector is hidden. Fields shared by both kinds are filled afterwards.
     */
    public final void bindCertificationData(MerchantCertificationDataBean data){
        certificationData = data;
        if(data.getAuthInfo() != null && !TextUtils.isEmpty(data.getAuthInfo().getKposBusinessImgPath())){
            isCorporate = true;
            merchantTypeLayout.setVisibility(View.VISIBLE);
            // For example, getIsPublicAcc of 1 stores "1" and then shows the public layout.
            accountType = data.getIsPublicAcc()+"";

            updateAccountType(data.getIsPublicAcc());

        }else{
            isCorporate = false;
            merchantTypeLayout.setVisibility(View.GONE);
            imgPath = data.getKposBankFrontPath();
            if(!TextUtils.isEmpty(imgPath)){
                Glide.with(getActivity()).load(imgPath).into(merchantBankPhoto);
            }
            userName.setText(DataTool.formatName(data.getRealName()));
            userNumberLayout.setVisibility(View.VISIBLE);
            phoneNumberLayout.setVisibility(View.VISIBLE);
        }
        bankCardNumberEt.setText(DataTool.formatCardUser(data.getAccount()));
        bankNameTv.setText(data.getBankName());
        bankOpenCityTv.setText(data.getBankProvince() + data.getBankCity());
        // Blank values become "", so later reads never see null.
        paybankNo = TextUtils.isEmpty(data.getPaybankNo())?"":data.getPaybankNo();
        bankBranchName = TextUtils.isEmpty(data.getBankbranchName())?"":data.getBankbranchName();
        bankOpenBranchTv.setText(bankBranchName);
        userNumber.setText(DataTool.formatIDCardNo(data.getIdCard()));
        phoneNumberEt.setText(DataTool.hideMobilePhone4(data.getBankMobile()));

    }

    /**
     * A value of 1 shows the opening-permit photo and the full merchant name, and hides the ID and
     * phone rows. Any other value shows the bank-card photo and real name, and restores those
     * rows. The stored image is loaded only when the chosen path is non-empty; otherwise the
     * placeholder background stays.
     */
    public final void updateAccountType(int accountType){
        if(accountType == 1){
            //对公
            merchantType.setText("对公");
            imgPath = certificationData.getKposBankOpenPermitPath();
            // The drawable is set as the background, so an image Glide loads later is drawn over
            // it instead of replacing it.
            merchantBankPhoto.setBackgroundResource(R.drawable.merchant_open_photo);
            userNameTitle.setText("商户名称");
            userName.setText(DataTool.formatName(certificationData.getAuthInfo().getMercFullName()));
            userNumberLayout.setVisibility(View.GONE);
            phoneNumberLayout.setVisibility(View.GONE);
        }else{
            //对私
            merchantType.setText("对私");
            imgPath = certificationData.getKposBankFrontPath();
            merchantBankPhoto.setBackgroundResource(R.drawable.merchant_bank_card_photo);
            userNameTitle.setText("账户名");
            userName.setText(DataTool.formatName(certificationData.getRealName()));
            userNumberLayout.setVisibility(View.VISIBLE);
            phoneNumberLayout.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(imgPath)){
            Glide.with(getActivity()).load(imgPath).into(merchantBankPhoto);
        }
    }

    @Override
    public void initView(View view) {
        // City data is initialised here so that hasData can be checked when the open-city row is
        // tapped.
        CityDataHelper.getInstance().init();
        merchantTypeLayout = view.findViewById(R.id.merchant_type_layout);
        merchantType = view.findViewById(R.id.merchant_type);
        merchantBankPhoto = view.findViewById(R.id.merchant_bank_photo);
        bankCardNumberEt = view.findViewById(R.id.merchant_account_number);
        bankNameTv = view.findViewById(R.id.merchant_account_bank_name);
        bankOpenCityTv = view.findViewById(R.id.merchant_account_bank_open_city);
        bankOpenBranchTv = view.findViewById(R.id.merchant_account_bank_open_branch);
        userNameTitle = view.findViewById(R.id.merchant_user_name_title);
        userName = view.findViewById(R.id.merchant_user_name);
        userNumberLayout = view.findViewById(R.id.merchant_user_number_layout);
        userNumber = view.findViewById(R.id.merchant_user_number);
        phoneNumberLayout = view.findViewById(R.id.merchant_account_phone_number_layout);
        phoneNumberEt = view.findViewById(R.id.merchant_account_phone_number);
        nextBtn = view.findViewById(R.id.merchant_next);
        // The bottom button is used to open the editing screen, not to submit this form.
        nextBtn.setText("修改");

        merchantTypeLayout.setOnClickListener(this);
        merchantBankPhoto.setOnClickListener(this);
        bankNameTv.setOnClickListener(this);
        bankOpenCityTv.setOnClickListener(this);
        bankOpenBranchTv.setOnClickListener(this);
        nextBtn.setOnClickListener(this);

        // Both pickers are built after the views are found, because their listeners write into
        // bankOpenCityTv, merchantType and the other views.
        initCityPicker();
        initAccountTypePicker();

        // Must come after the setOnClickListener calls above, since registering a click listener
        // makes a view clickable again.
        setEditable(false);

        //注册支行信息Eb事件
        disposable = RxBus2.getDefault().toFlowable(SelectBranchBankBean.class).subscribe(
                branchBankBean -> {
                    onBranchBankSelected(branchBankBean);
                }, throwable -> {
                    onBranchBankError(throwable);
                });

        // Created after the subscription exists; onDestroy checks it for null in case initView
        // never ran.
        disposableContainer = new io.reactivex.disposables.CompositeDisposable();
        disposableContainer.add(disposable);

    }

    /**
     * Toggles clickability of the rows that open pickers or screens, and whether the text fields
     * can take focus. When enabling, the card number field asks for focus last, so it ends up with
     * the focus.
     */
    public final void setEditable(boolean isEditable){
        merchantTypeLayout.setClickable(isEditable);
        merchantBankPhoto.setClickable(isEditable);
        bankNameTv.setClickable(isEditable);
        bankOpenCityTv.setClickable(isEditable);
        bankOpenBranchTv.setClickable(isEditable);


        if(isEditable){
            phoneNumberEt.setFocusable(true);
            phoneNumberEt.setFocusableInTouchMode(true);
            phoneNumberEt.requestFocus();
            bankCardNumberEt.setFocusable(true);
            bankCardNumberEt.setFocusableInTouchMode(true);
            bankCardNumberEt.requestFocus();
        }else{
            bankCardNumberEt.setFocusable(false);
            phoneNumberEt.setFocusable(false);
        }
    }

    /**
     * String.valueOf turns the bean's bank number into text, whatever type the bean returns.
     */
    private void onBranchBankSelected(SelectBranchBankBean bean) throws Exception {
        bankBranchName = bean.getInstName();
        paybankNo = String.valueOf(bean.getPaybankNo());
        bankOpenBranchTv.setText(bankBranchName);
    }

    public static void onBranchBankError(Throwable throwable) throws Exception {

    }

    /**
     * Request code for the photo capture result handled in onActivityResult.
     */
    private static final int REQUEST_CODE = 779;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // BANK_RQ_CODE is the request code given to the bank-card-source navigation in onClick.
        if(requestCode == CommonConst.BANK_RQ_CODE){
            //银行选择返回
            if(resultCode == Activity.RESULT_OK){
                // The bank selection screen returns a Parcelable under the key "bank"; only its
                // trimmed name is shown.
                BankNameLogoBean.Bank bank = data.getParcelableExtra("bank");
                bankNameTv.setText(bank.getBankName().trim());
            }
        }else if (requestCode == REQUEST_CODE) {
            if(resultCode == Activity.RESULT_OK) {
                DebugLog.log("---old-imgsize----:" + photoFile.length() + "==" + FileTool.getFileSize(photoPath));
                // Decodes the captured file at photoPath and compresses it by quality toward a 2 *
                // 1024 * 1024 = 2,097,152 byte limit before uploading; the log lines record the
                // size before and after.
                Bitmap bitmap = BitmapFactory.decodeFile(photoPath);

                File file = ImageTool.compressByQuality(bitmap, 2 * 1024 * 1024, photoPath, true);
                DebugLog.log("---new-imgsize----:" + file.length() + "==" + FileTool.getFileSize(photoPath));
                // uploadPhoto falls back to photoFile when the compressed file is null or empty.
                uploadPhoto(file);
            }
        }
    }

    /**
     * Filled by a CityBankListBean result and used as the data for the sub-branch picker.
     */
    public List<CityBank> branchList;
    /**
     * Loaded from CityDataHelper each time the open-city row is tapped; the city picker listener
     * indexes into it.
     */
    public ArrayList<Province> provinces;
    public ArrayList<List<City>> cities;
    public List<String> accountTypes;

    /**
     * Each later row checks that the step before it is filled: a bank needs a card number, a city
     * needs a bank name, and a branch needs a cityCode.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Taps on the photo and on the account type are ignored.
        if(id == R.id.merchant_bank_photo || id == R.id.merchant_type_layout){
            //照片和账户类型点击不做处理
        }else if(id == R.id.merchant_account_bank_name){
            if(StringUtils.isNotEmpty(bankCardNumberEt.getText().toString())){
                // Started with BANK_RQ_CODE so the chosen bank comes back through
                // onActivityResult.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/common/ActCommonBankCardSource").
                        withTransition(com.yf.module_basetool.R.anim.slide_form_right, com.yf.module_basetool.R.anim.slide_to_left).navigation(getActivity(), CommonConst.BANK_RQ_CODE);
            }else {
                ToastTool.showToast("请先输入银行卡号！");
            }
        }else if(id == R.id.merchant_account_bank_open_city){
            if(!TextUtils.isEmpty(bankNameTv.getText().toString())){
                // Without city data the picker is never given lists, so the user sees a toast
                // instead.
                if(CityDataHelper.getInstance().hasData()) {
                    provinces = CityDataHelper.getInstance().getProvinces();
                    cities = CityDataHelper.getInstance().getCities();
                    DebugLog.log("---sourceList-size----:" + provinces.size());
                    DebugLog.log("---sourceCityList-size----:" + cities.size());

                    cityPicker.setPicker(provinces, cities);
                    cityPicker.show();
                }else{
                    ToastTool.showToast("未获取到城市数据！");
                }
            }else{
                ToastTool.showToast("请先选择开户行！");
            }
        }else if(id == R.id.merchant_account_bank_open_branch){
            if(DataTool.isEmpty(cityCode)){
                ToastTool.showToast("请先选择开户地！");
            }else {
                // Started without a request code; the selected branch comes back as a
                // SelectBranchBankBean on RxBus2, not through onActivityResult.
                com.alibaba.android.arouter.launcher.ARouter
                        .getInstance()
                        .build("/common/SelectBranchBankActivity")
                        .withString("city_code",cityCode)
                        .withString("bank_name", bankNameTv.getText().toString().trim())
                        .navigation(getActivity());
            }
        }else if(id == R.id.merchant_next){
            // Every extra is read from certificationData, so values changed on this screen, such
            // as a branch picked through the bus, are not passed on.
            Intent intent = new Intent(getActivity(), BalanceCardActivity.class);
            intent.putExtra("imgPath",certificationData.getKposBankFrontPath());
            intent.putExtra("bankcard_id",certificationData.getAccount());
            intent.putExtra("bank_phone",certificationData.getBankMobile());
            intent.putExtra("bank_branch",certificationData.getBankbranchName());
            intent.putExtra("paybankNo",certificationData.getPaybankNo());
            intent.putExtra("bank_name",certificationData.getBankName());
            intent.putExtra("province",certificationData.getBankProvince());
            intent.putExtra("province_id",certificationData.getBankProvinceCode());
            intent.putExtra("city",certificationData.getBankCity());
            intent.putExtra("city_id",certificationData.getBankCityCode());

            startActivity(intent);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the container also ends the branch subscription, so no later bus event can
        // reach views that have been destroyed.
        if(disposableContainer != null)disposableContainer.dispose();

    }

    public String photoPath;
    public File photoFile;

    /**
     * The upload type is 13 only for a corporate merchant whose selector shows public; a corporate
     * merchant on a private account, like any private merchant, uses 14. The source is "stCard"
     * when the host activity is MerchantAccountActivity and "csAuth" otherwise. The logon type is
     * read from shared preferences and sent as text.
     */
    public final void uploadPhoto(File file) {
        if(file == null || file.length() == 0){
            file = photoFile;
        }
        int type = 14;

        if(isCorporate && TextUtils.equals(merchantType.getText().toString().trim(),"对公")){
            type = 13;
        }

        String requestSource = "csAuth";
        if (getContext() instanceof MerchantAccountActivity) {
            requestSource = "stCard";
        }
        presenter.uploadAccountIdCard(file, SPTool.getInt(getContext(), "LOGON_TYPE")+"", requestSource, type+"");
    }


    @Override
    public void onFragmentFirstVisible(boolean isNewFragment) {
        // Subscribes this fragment to presenter results, which arrive later through
        // setRequestReturn.
        presenter.takeView(this);
    }

    @Override
    public void onFragmentResume(boolean isNewFragment) {

    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    public void onNetworkConnected(NetWorkTool.NetworkType type) {

    }

    @Override
    public void onNetworkDisConnected() {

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
    public void setPresenter(Object object) {

    }

    @Override
    public void requestFailBack(String msg) {

    }

    /**
     * Dispatches on the concrete type of the result, so a result matching none of the types is
     * dropped without notice.
     */
    @Override
    public void setRequestReturn(Object object) {
        if(object instanceof MerchantCertificationDataBean){
            bindCertificationData((MerchantCertificationDataBean) object);
        }else if(object instanceof CityBankListBean){
            branchList = ((CityBankListBean) object).getSubBranchList();
            // An empty or missing list shows a toast and returns before the picker is touched.
            if(branchList == null || branchList.size() == 0){
                ToastTool.showToast("暂无支行！");
                return;
            }

            subBranchPicker.setPicker(branchList);
            subBranchPicker.show();
        }else if(object instanceof AuthUploadIDCardBean){
            ToastTool.showToastShort("照片上传成功！");
            // Keeps the server's path for the uploaded image, while the preview is loaded from the
            // local photoFile.
            imgPath = ((AuthUploadIDCardBean) object).getImgPath();
            Glide.with(this).load(Uri.fromFile(photoFile)).into(merchantBankPhoto);
        }else if(object instanceof BindingBankCardBean){
            // In the certification flow the host reloads its data and moves its pager to the page
            // at index 2.
            if(getActivity() instanceof ActUserMerchantCertification) {
                ((ActUserMerchantCertification) getActivity()).initData();
                ((ActUserMerchantCertification) getActivity()).getViewPager().setCurrentItem(2);
            }
        }else if(object instanceof ResultActionBean){
            // Only in MerchantAccountActivity does a successful save hide the button, show a toast
            // and close the screen.
            if(getActivity() instanceof MerchantAccountActivity) {
                nextBtn.setVisibility(View.GONE);
                ToastTool.showToast("修改成功！");
                getActivity().finish();
            }
        }


    }

    @Override
    public void setCodeReturn(CommonPhoneCodeBean commonPhoneCodeBean) {

    }

    @Nullable
    @Override
    public FragmentActivity getContext() {
        return getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void initBar() {

    }

}
