/*
 * Drives the settlement-account step of merchant certification. It collects a bank card or
 * opening-permit photo, the bank, its province and city, the branch and the reserved phone with a
 * verification code, then submits them through the injected presenter. Requests go out as
 * presenter calls and replies come back into setRequestReturn, which dispatches on the reply's
 * class to fill the form, feed the area picker, record the uploaded photo URL or move the host
 * pager on. Images pass from the photo dialog through permission checks to the card scanner,
 * system camera or gallery, then through onActivityResult into recognizeBankCard and
 * uploadBankCard. Branch choices and identity data arrive on RxBus2 subscriptions, and the examine
 * state read on each resume decides whether the page is locked.
 */
package com.yf.module_app_generaluser.ui.fragment.home;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cloudwalk.libproject.util.FileUtil;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.utils.AppUtils;
import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMerchantCertification;
import com.yf.module_basetool.base.BaseLazyLoadFragment;
import com.yf.module_basetool.base.IPresenter;
import com.yf.module_basetool.constclass.CommonConst;
import com.yf.module_basetool.dialog.BottomPhotoDialogFragment;
import com.yf.module_basetool.event.RxBus2;
import com.yf.module_basetool.utils.CheckTool;
import com.yf.module_basetool.utils.CheckUserState;
import com.yf.module_basetool.utils.DataTool;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.TimeTool;
import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_basetool.utils.imgutil.ImageTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_basetool.utils.stringutil.StringUtils;
import com.yf.module_bean.agent.home.MerchantCertificationDataBean;
import com.yf.module_bean.generaluser.home.BindingBankCardBean;
import com.yf.module_bean.generaluser.home.ProvinceCityArea;
import com.yf.module_bean.generaluser.home.ProvinceCityAreaBean;
import com.yf.module_bean.main.logon.CommonPhoneCodeBean;
import com.yf.module_bean.publicbean.AuthUploadIDCardBean;
import com.yf.module_bean.publicbean.BankNameBeanData;
import com.yf.module_bean.publicbean.CardInfoBean;
import com.yf.module_bean.publicbean.CityBank;
import com.yf.module_bean.publicbean.CityBankListBean;
import com.yf.module_bean.publicbean.SelectBranchBankBean;

import app.branchbank.contract.Action;
import app.branchbank.contract.AuthView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.alibaba.android.arouter.launcher.ARouter;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * 商户认证 - 结算账户信息
 */
public class FragMerchantCAAccountFragment extends BaseLazyLoadFragment
        implements AuthView,View.OnClickListener{
    /**
     * Injected presenter behind every request on this page; onFragmentFirstVisible hands it this
     * fragment as its AuthView, whose setRequestReturn, setCodeReturn and requestFailBack methods
     * receive the results.
     */
    @Inject
    public Action presenter;
    /**
     * 开户类型
     */
    public View merchant_type_layout;

    /**
     * Shows the account type label; uploadBankCard and recognizeBankCard compare its text with
     * "对公", so the label itself, not accountType, decides how a public-account photo is handled.
     */
    public TextView merchant_type;

    /**
     * Tapping it opens the photo dialog; Glide loads the stored photo or, after an upload, the
     * server URL into it, and updateAccountType swaps its placeholder background.
     */
    public ImageView merchant_bank_photo;

    /**
     * 银行卡号
     */
    public EditText merchant_account_number;
    /**
     * 银行名称
     */
    public TextView merchant_account_bank_name;
    /**
     * 开户城市
     */
    public TextView merchant_account_bank_open_city;
    /**
     * 开户支行
     */
    public TextView merchant_account_bank_open_branch;
    /**
     * 手机号
     */
    public View merchant_account_phone_number_layout;

    /**
     * Its text is sent with sendPhoneCode and bindBankCard, and submit requires it only while its
     * layout row is visible.
     */
    public EditText merchant_account_phone_number;
    /**
     * 验证码
     */
    public EditText merchant_account_phone_code;
    /**
     * 获取验证码
     */
    public TextView merchant_account_get_code;

    // 提交认证
    public Button merchant_next;
    public LinearLayout maskLayout;                    // 遮罩布局，初始化时隐藏
    /**
     * 获取认证信息回来的数据
     */
    public MerchantCertificationDataBean certificationData;

    /***
     * 地区选择器
     */
    public OptionsPickerView areaPicker;
    /**
     * 支行选择器
     */
    public OptionsPickerView branchPicker;

    /**
     * 开户类型选择器
     */
    public OptionsPickerView typePicker;

    // 省份数据
    public ArrayList<ProvinceCityArea> provinceList;
    // 省份编码
    public String provinceCode = "";
    // 城市数据
    public ArrayList<ProvinceCityArea> cityList;
    // 城市编码
    public String cityCode = "";
    // 镇或区数据
    public ArrayList<ProvinceCityArea> areaList;

    // 城市名称
    public String cityName = "";
    // 省份名称
    public String provinceName = "";
    // 待定的省份名称
    public String pendingProvinceName = "";
    // 待定的省份编码
    public String pendingProvinceCode = "";

    // 支行集合
    public List<CityBank> branchBanks;

    // 选择开户类型
    public List<String> typeOptions;
    // 0：个人  1：对公
    public String accountType = "0"; //0:个人

    // 审核状态
    public int examineState;

    // 暂时不能操作商户认证
    public LinearLayout shadowLayout;
    // 获取验证码布局
    public RelativeLayout getCodeLayout;

    // true:查询到了认证数据
    // false:没有查询到认证数据
    public boolean hasAuthInfo = false;
    //开户行照片
    public String bankPhotoPath = "";
    // 开户支行
    public String branchName = "";
    // 支行代码
    public String branchNo = "";
    // 拍照获取图片路径
    public String photoPath;

    /**
     * Where the image comes from: 1 is the bank card scanner, 2 is the system camera, 3 is the
     * gallery. It is read later by startBankCardScan and recognizeBankCard, so it must be set
     * before the permission check.
     */
    public int imageSource = 1;
    //当前的拍出的照片
    public File photoFile;
    // 银行编码
    public String bankCode;
    /** 审核失败标识 */
    public String checkFailedCode = "";
    // 上传的证件照信息存储
    public String cardName;
    /**
     * Set together with cardName from CardInfoBean events on RxBus2 and passed unchanged to
     * bindBankCard; both stay null if no such event has arrived.
     */
    public String cardIdNumber;
    //bitmap临时变量
    public Bitmap bitmap;
    /**
     * 获取服务器返回的身份证信息
     */
    public Disposable cardSubscription;
    /**
     * Subscription feeding SelectBranchBankBean events into fillBranchBank, which is the only
     * place a branch picked on the branch screen is written to the form.
     */
    public Disposable branchSubscription;
    public CompositeDisposable cardDisposables;
    public CompositeDisposable branchDisposables;
    /**
     * Show the photo dialog
     *
     * @param idCardSide dialog type
     */
    public void showPhotoDialog(String idCardSide) {
        // Builds a fading transaction on the activity's fragment manager and shows the bottom
        // photo dialog under the tag "choseImage". Each of the three choices records its image
        // source, starts the matching permission check and closes the dialog.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        final BottomPhotoDialogFragment dialog = BottomPhotoDialogFragment.Companion.newInstance();
        dialog.setDialogType(idCardSide);
        dialog.setOnCancelClick(new BottomPhotoDialogFragment.OnCancelClick() {
            @Override
            public void ClickPhotoAlbum() {
                // The gallery needs only read access to storage, so it goes through
                // requestGalleryPermission instead of the camera check.
                imageSource = 3;
                requestGalleryPermission();
                dialog.dismiss();
            }

            @Override
            public void ClickScanPic() {
                // Scanner path: checkCameraPermission ends in startBankCardScan, which opens the
                // OCR card camera because the source is 1.
                imageSource = 1;
                checkCameraPermission();
                dialog.dismiss();
            }

            @Override
            public void ClickTakePicture() {
                // System camera path: the same permission check, but startBankCardScan falls
                // through to takePhoto because the source is not 1.
                imageSource = 2;
                checkCameraPermission();
                dialog.dismiss();
            }
        });
        dialog.show(transaction, "choseImage");
    }
    /**
     * open gallery
     */
    public final void openGallery() {
        // Picks one image from external media; the result comes back to onActivityResult under
        // request code 1, where its Uri is turned into a file path.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1);
    }
    /**
     * 请求访问外部存储
     *
     */
    public final void requestGalleryPermission() {
        // If read access is not yet granted, it is only requested with code 1 and the gallery is
        // not opened in this call.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // 请求读取文件的权限
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
            openGallery();
        }
    }
    /**
     * Builds the two-entry account type picker; the entry index doubles as the account type code,
     * 0 for 个人 and 1 for 对公, matching the order the entries are added.
     */
    public final void initTypePicker(){
        // 创建账户类型
        typeOptions = new ArrayList<>();
        typeOptions.add("个人");
        typeOptions.add("对公");
        //账户类型选择框
        typePicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                accountType = options1 + "";
                // Example: picking the second entry gives options1 = 1, so accountType becomes "1"
                // and updateAccountType switches the page to the public-account layout.
                updateAccountType(options1);
            }
        }).setSubmitColor(ContextCompat.getColor(getActivity(), R.color.red_1))
                .setCancelColor(ContextCompat.getColor(getActivity(), R.color.gray_4))
                .build();
        typePicker.setPicker(typeOptions);
    }
    /**
     * 省市区选择器
     */
    public void initAreaPicker() {
        // One picker serves two steps: it first lists provinces, then the cities of the chosen
        // province, and onOptionsSelect tells them apart by whether cityList holds data. A
        // selection only takes effect when the custom finish button calls returnData.
        areaPicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            //options1-2-3行对应的index
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (cityList != null && cityList.size() > 0) {
                    // 选择城市
                    cityName = cityList.get(options1).getAreaName();
                    cityCode = cityList.get(options1).getAreaCode() + "";

                    // 最终选择的省份名称
                    provinceName = pendingProvinceName;
                    // 最终选择的省份编码
                    provinceCode = pendingProvinceCode;

                    // The province picked earlier is committed only now, together with the city,
                    // so cancelling at the city list keeps the previous place. The two names are
                    // shown joined, e.g. 广东省 and 深圳市 give 广东省深圳市, and the branch of the old place
                    // is cleared.
                    merchant_account_bank_open_city.setText(provinceName + cityName);
                    branchNo = "";
                    merchant_account_bank_open_branch.setText("");
                    // Both lists are emptied rather than nulled, so the next fetchAreas reply is
                    // again taken as a province list by the empty checks in setRequestReturn.
                    provinceList.clear();
                    cityList.clear();
                    if (areaPicker != null) {
                        areaPicker.dismiss();
                    }

                } else if (provinceList != null && provinceList.size() > 0) {
                    // 选择省份
                    pendingProvinceName = provinceList.get(options1).getAreaName();
                    // First step: the province is only held as pending and its cities are
                    // requested with "2"; the reply refills this same picker through
                    // setRequestReturn.
                    pendingProvinceCode = provinceList.get(options1).getAreaCode() + "";
                    presenter.fetchAreas("2", provinceList.get(options1).getAreaCode(), "0");
                }
            }
        }).setSubmitColor(ContextCompat.getColor(getActivity(), R.color.red_1))
                .setCancelColor(ContextCompat.getColor(getActivity(), R.color.gray_4))
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout replaces the picker's own buttons, so its finish and
                        // cancel views must be wired here.
                        TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (areaPicker != null) {
                                    // returnData hands the current wheel position to
                                    // onOptionsSelect; the picker is not dismissed here, so after
                                    // a province it stays open for the city list.
                                    areaPicker.returnData();
                                }
                            }
                        });
                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel steps back one level: from the city list it returns to
                                // the provinces, and from the province list it empties the list
                                // and closes the picker.
                                if (cityList != null && cityList.size() > 0) {
                                    cityList.clear();
                                    cityList = null;
                                    areaPicker.setPicker(provinceList);
                                } else if (!provinceList.isEmpty()) {
                                    provinceList.clear();
                                    provinceList = null;
                                    areaPicker.dismiss();
                                }
                            }
                        });
                    }
                })
                .isDialog(false).build();
    }
    /**
     * 填充页面认证信息
     * @param data
     */
    public final void fillCertificationData(MerchantCertificationDataBean data){
        // Stored first because updateAccountType, called below, reads the photo paths from
        // certificationData.
        certificationData = data;
        // 没有数据时屏蔽掉选择框
        if (data.getAuthInfo() == null || data.getAuthInfo().getKposBusinessImgPath() == null ||
                TextUtils.isEmpty(data.getAuthInfo().getKposBusinessImgPath())){
            // No business image path counts as no prior certification data: the type row is
            // hidden, accountType keeps its current value, and the personal layout with the card
            // front photo and the phone field is used.
            hasAuthInfo = false;//没有认证信息

            // 获取开户行照片信息
            merchant_type_layout.setVisibility(View.GONE);
            bankPhotoPath = data.getKposBankFrontPath();
            if (!TextUtils.isEmpty(bankPhotoPath)){
                Glide.with(getActivity()).load(bankPhotoPath).into(merchant_bank_photo);
            }
            // 个人phone_number_layout手机号View显示
            merchant_account_phone_number_layout.setVisibility(View.VISIBLE);
        }else {
            hasAuthInfo = true; //有认证信息
            // 显示开户类型选择
            merchant_type_layout.setVisibility(View.VISIBLE);
            // accountType keeps the raw isPublicAcc number as text, while updateAccountType shows
            // any value other than 1 as personal.
            accountType = data.getIsPublicAcc() + "";
            updateAccountType(data.getIsPublicAcc());
        }

        // 填充页面已有的信息
        merchant_account_number.setText(data.getAccount());
        // 填充页面已有的信息
        merchant_account_bank_name.setText(data.getBankName());
        // 省市编码
        provinceCode = TextUtils.isEmpty(data.getBankProvinceCode())?"":data.getBankProvinceCode();
        cityCode = TextUtils.isEmpty(data.getBankCityCode())?"":data.getBankCityCode();
        // 省市名称
        provinceName = data.getBankProvince();
        cityName = data.getBankCity();
        // 填充省市地址
        if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName)){
            merchant_account_bank_open_city.setText(provinceName + cityName);
        }
        // Empty server values become "" so later checks such as DataTool.isEmpty(cityCode) and the
        // bind request see a blank string rather than null.
        branchNo = TextUtils.isEmpty(data.getPaybankNo())?"":data.getPaybankNo(); // 支行代码
        branchName = TextUtils.isEmpty(data.getBankbranchName())?"":data.getBankbranchName();  // 支行名称
        merchant_account_bank_open_branch.setText(branchName);
        merchant_account_phone_number.setText(data.getBankMobile());
    }
    /**
     *
     * @param isSelect 1：对公  0：个人
     */
    public final void updateAccountType(int isSelect){
        // Switches the photo and phone layout between account types, taking the photo path from
        // certificationData, which must already be set. A public account uses the opening permit
        // and hides the phone row, so submit then skips the phone check.
        if (isSelect == 1){
            // 对公
            merchant_type.setText("对公");
            //如果是对公，背景为android:background="@drawable/merchant_open_photo"
            bankPhotoPath = certificationData.getKposBankOpenPermitPath();
            merchant_bank_photo.setBackgroundResource(R.drawable.merchant_open_photo);

            merchant_account_phone_number_layout.setVisibility(View.GONE);
        }else {
            // 个人
            merchant_type.setText("个人");
            //如果是个人，背景为android:background="@drawable/icon_bank_card_photo"
            bankPhotoPath = certificationData.getKposBankFrontPath();
            merchant_bank_photo.setBackgroundResource(R.drawable.icon_bank_card_photo);

            //如果是个人，再调到这个界面的时候，是显示手机号的
            merchant_account_phone_number_layout.setVisibility(View.VISIBLE);

        }
        // With no stored photo, only the placeholder background stays visible.
        if (!TextUtils.isEmpty(bankPhotoPath)){
            Glide.with(getActivity()).load(bankPhotoPath).into(merchant_bank_photo);
        }
    }
    /**
     * Launches the system camera. When external storage is present, it points the output at a new
     * jpg under the storage root, named from a yyyy_MM_dd_HH_mm_ss timestamp; photoPath and
     * photoFile keep that location for onActivityResult and uploadBankCard.
     */
    public void takePhoto(){
        int currentApiVersion = Build.VERSION.SDK_INT;
        // 启动系统相机拍照
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (CheckTool.hasSdcard()) {
            //保存的文件名 = 外部存储路径+当前的时间+后缀jpg
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String filename = timeStampFormat.format(new Date());

            // 定义图片存放的路径和文件名称为 外部存储根目录 + filename.jpg
            photoPath = Environment.getExternalStorageDirectory() + File.separator
                    + filename + ".jpg";
            photoFile = new File(photoPath);
            // Below API 24 a plain file Uri is passed; from API 24 on, file Uris may not be
            // exposed to other apps, so a MediaStore entry whose DATA column names the same path
            // is inserted and its content Uri is passed instead.
            if (currentApiVersion < 24) {
                // 从文件中创建uri
                Uri uri = Uri.fromFile(photoFile);
                // 设置系统相机拍摄照片完成后图片文件的存放地址
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } else {
                // 兼容android7.0 使用共享文件的形式
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                // getContext here returns the hosting FragmentActivity, which is why
                // getApplication can be called on it.
                Uri uri = this.getContext().getApplication().getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
        }
        // Without external storage the intent carries no output location and photoPath keeps its
        // earlier value.
        startActivityForResult(intent, CommonConst.CAMERA_RQ_CODE);
    }
    /**
     * 检查相机权限
     */
    public final void checkCameraPermission() {
        // 检查存储权限
        if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)
                || ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED))
                || (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)) {
            // 请求访问外部存储、摄像头的权限
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
        } else {
            // Reached only when storage read, camera and storage write are all granted; otherwise
            // the three are requested with code 3 and nothing is launched in this call.
            startBankCardScan();
        }
    }
    /**
     * 开启扫码识别银行卡
     */
    public final void startBankCardScan(){
        // Source 1 opens the OCR SDK's bank-card camera, which writes to FileUtil's save file;
        // onActivityResult reads that same path back for BANK_RQ_CODE. Any other source reaches
        // takePhoto.
        if (imageSource == 1) {
            Intent intent = new Intent(getActivity(), CameraActivity.class);
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                    FileUtil.getSaveFile(getContext()).getAbsolutePath());
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_BANK_CARD);
            startActivityForResult(intent, CommonConst.BANK_RQ_CODE);
        }else{
            takePhoto();
        }
    }
    /**
     * upload the bank card image
     * @param file card image
     */
    public final void uploadBankCard(File file){
        // 图片类型 13:对公 14:个人
        if (null == file || file.length() == 0){
            // A missing or zero-length file falls back to the last camera photo from takePhoto.
            file = photoFile;
        }
        // Type 13 needs both existing certification data and the 对公 label; otherwise 14 is used,
        // so a merchant without certification data always uploads as 14.
        int type = 14;
        // 对公类型上传对公证件照
        if (hasAuthInfo && TextUtils.equals(merchant_type.getText().toString().trim(),"对公")){
            type = 13;
        }
        // Sends the login type stored under LOGON_TYPE as text and the fixed tag "stCard"; the
        // reply arrives as AuthUploadIDCardBean in setRequestReturn.
        presenter.uploadAccountIdCard(file,"" + SPTool.getInt(getContext(), "LOGON_TYPE"),
                "stCard",""+type);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.frag_merchant_user_account;
    }

    @Override
    public void initBar(){

    }

    @Override
    public void initView(View rootView) {
        // 遮罩布局
        maskLayout = (LinearLayout) rootView.findViewById(R.id.bgc);
        maskLayout.setVisibility(View.GONE);
        // 视图
        merchant_type_layout = rootView.findViewById(R.id.merchant_type_layout);
        merchant_type = (TextView) rootView.findViewById(R.id.merchant_type);
        merchant_bank_photo = (ImageView) rootView.findViewById(R.id.merchant_bank_photo);

        // 银行卡信息
        merchant_account_number = (EditText) rootView.findViewById(R.id.merchant_account_number);
        merchant_account_bank_name = (TextView) rootView.findViewById(R.id.merchant_account_bank_name);
        merchant_account_bank_open_city = (TextView) rootView.findViewById(R.id.merchant_account_bank_open_city);
        merchant_account_bank_open_branch = (TextView) rootView.findViewById(R.id.merchant_account_bank_open_branch);
        // 手机号
        merchant_account_phone_number_layout = rootView.findViewById(R.id.merchant_account_phone_number_layout);
        merchant_account_phone_number = (EditText) rootView.findViewById(R.id.merchant_account_phone_number);
        merchant_account_phone_code = (EditText) rootView.findViewById(R.id.merchant_account_phone_code);
        merchant_account_get_code = (TextView) rootView.findViewById(R.id.merchant_account_get_code);
        // 下一步
        merchant_next = (Button) rootView.findViewById(R.id.merchant_next);

        getCodeLayout = (RelativeLayout) rootView.findViewById(R.id.mRlGetCode);

        // 添加监听
        merchant_type_layout.setOnClickListener(this);
        // All tappable views share this fragment's onClick, which dispatches on the view id.
        merchant_bank_photo.setOnClickListener(this);
        merchant_account_bank_name.setOnClickListener(this);
        merchant_account_bank_open_city.setOnClickListener(this);
        merchant_account_bank_open_branch.setOnClickListener(this);
        merchant_account_get_code.setOnClickListener(this);
        merchant_next.setOnClickListener(this);

        // 初始化地区选择器
        initAreaPicker();
        initTypePicker();

        //获取身份证识别信息
        cardSubscription = RxBus2.getDefault().toFlowable(CardInfoBean.class)
                .subscribe(cardInfoBean -> fillCardInfo(cardInfoBean), throwable -> onCardInfoError(throwable));
        //获取选择的支行信息
        branchSubscription = RxBus2.getDefault().toFlowable(SelectBranchBankBean.class)
                .subscribe(branchBankBean -> fillBranchBank(branchBankBean), throwable -> onBranchBankError(throwable));
        // Both RxBus2 subscriptions go into cardDisposables so onDestroy can dispose them; their
        // error consumers are empty, so an error just ends that subscription.
        cardDisposables = new CompositeDisposable();
        cardDisposables.add(branchSubscription);
        branchDisposables =  new CompositeDisposable();
        cardDisposables.add(cardSubscription);
        /**
         * 审核通过时，锁定页面不让操作！
         */
        shadowLayout = (LinearLayout) this.rootView.findViewById(R.id.lLShadow);
    }

// 获取证件照信息
    private void fillCardInfo(CardInfoBean cardInfoBean) throws Exception {
        // Only stored; the values travel with the bind request on submit.
        this.cardIdNumber = cardInfoBean.getIdCard();
        this.cardName = cardInfoBean.getName();
    }
//    获取选择的支行信息
    private void fillBranchBank(SelectBranchBankBean selectBranchBankBean) throws Exception {
        this.branchName = selectBranchBankBean.getInstName();
        // The branch number is kept as text for bindBankCard, and the name shown is the field
        // submit checks for non-empty.
        this.branchNo = String.valueOf(selectBranchBankBean.getPaybankNo());
        merchant_account_bank_open_branch.setText(branchName);
    }

    /**
     * Empty error consumer; with no error consumer at all, RxJava would route the error to its
     * global handler instead.
     */
    public static void onCardInfoError(Throwable throwable) throws Exception{

    }

    public static void onBranchBankError(Throwable branchBankThrowable) throws Exception{

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, so a cancelled camera, scanner, picker or bank list
        // leaves the form unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){

            // 9999 is the request code given to ARouter for the bank list in onClick.
            if (requestCode == 9999){
                // 处理返回的银行卡信息
                String bankName = data.getStringExtra("bank_name");

                // 更新银行代码
                bankCode = data.getStringExtra("bank_code");
                // 更新UI
                merchant_account_bank_name.setText(bankName);

                // 清空地域数据
                merchant_account_bank_open_city.setText("");
                // A new bank invalidates the chosen place and branch, since branches are looked up
                // per bank and city; provinceName and cityName remain set, but the empty city text
                // blocks submit until a place is picked again.
                provinceCode ="";
                cityCode = "";

                branchNo = "";
                merchant_account_bank_open_branch.setText("");

            }else if (requestCode == CommonConst.BANK_RQ_CODE) {
                // The same save file the scanner was told to write to in startBankCardScan.
                photoPath = FileUtil.getSaveFile(AppUtils.getApplicationContext()).getAbsolutePath();
                recognizeBankCard(photoPath);
            }else if (requestCode == CommonConst.CAMERA_RQ_CODE){
                // photoPath was set by takePhoto before the camera started.
                recognizeBankCard(photoPath);
                return;
            }else if (requestCode == 1){
                // Gallery result under openGallery's code 1; a null Uri throws here before any
                // path lookup.
                Uri dataUri = data.getData();
                Objects.requireNonNull(dataUri);
                photoPath=FileUtil.getFilePathByUri(getActivity(),dataUri);
                recognizeBankCard(photoPath);
            }
        }
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.merchant_bank_photo){ // 上传开户行照片或识别银行卡
            showPhotoDialog("scan");

        }else if (i == R.id.merchant_account_bank_name){ // 跳转选择银行
            // Opens the bank list with slide animations and request code 9999; the chosen bank
            // name and code arrive in onActivityResult.
            ARouter.getInstance().build("/common/ActCommonBankCardSource")
                    .withTransition(com.yf.module_basetool.R.anim.slide_form_right,
                            com.yf.module_basetool.R.anim.slide_to_left)
                    .navigation(getActivity(), 9999);
        }else if (i == R.id.merchant_account_bank_open_city){ // 输入开户城市
            //获取省份数据,用作展示
            if (!TextUtils.isEmpty(merchant_account_bank_name.getText().toString())) {
                // A bank must be chosen first; "1" with no area code asks for the province list,
                // whose reply opens the area picker.
                presenter.fetchAreas("1", "", "0");
            }else{
                ToastTool.showToast("请先选择开户行！");
            }
        }else if (i == R.id.merchant_account_bank_open_branch){ // 输入开户支行
            // The branch screen needs a city code and gets the province, city, bank code and bank
            // name. It is started without a request code, so the branch is set only through
            // fillBranchBank.
            if (DataTool.isEmpty(cityCode)){
                ToastTool.showToast("请先选择开户地！");
            }else {
                ARouter.getInstance().build("/common/SelectBranchBankActivity")
                        .withString("privince_code",provinceCode)
                        .withString("city_code",cityCode)
                        .withString("bank_code",bankCode)
                        .withString("bank_name",merchant_account_bank_name.getText().toString().trim())
                        .navigation(getActivity());
            }
        }else if (i == R.id.merchant_account_get_code){ // 获取验证

            String phone=merchant_account_phone_number.getText().toString();
            if (StringUtils.isNotEmpty(phone)){
                // The "3" tag is passed as is; on success setCodeReturn starts the resend
                // countdown.
                presenter.sendPhoneCode(phone, "3");//发送验证码
            }else {
                ToastTool.showToastShort("手机号不能为空");
            }

        }else if (i == R.id.merchant_next) { // 提交结算账户信息

            // 状态
            if (3 == examineState || 4 == examineState
                    || (5 == examineState && "101".equals(checkFailedCode))
                    || (5 == examineState && "103".equals(checkFailedCode))) {
                //跳到下一页
                ((ActUserMerchantCertification)getActivity()).getViewPager().setCurrentItem(4);
                // In these states the page is locked, so submit only moves the pager to index 4,
                // without validating or sending; the conditions match onFragmentResume.
                return;
            }

            // 提交认证提交信息
            if (TextUtils.isEmpty(merchant_account_number.getText())) {
                // Checks run top to bottom and stop at the first empty field, each with its own
                // toast.
                ToastTool.showToastShort("请输入银行卡号！");
                return;
            }
            if (TextUtils.isEmpty(merchant_account_bank_name.getText())) {
                ToastTool.showToastShort("请选择银行名称！");
                return;
            }

            if (TextUtils.isEmpty(merchant_account_bank_open_city.getText())) {
                ToastTool.showToastShort("请选择开户地！");
                return;
            }
            if (TextUtils.isEmpty(merchant_account_bank_open_branch.getText())) {
                ToastTool.showToastShort("请选择开户支行！");
                return;
            }
            //手机号码只有对公的时候，是隐藏的。
            if (merchant_account_phone_number_layout.getVisibility() == View.VISIBLE) {
                // The phone is required only while its row is visible, which updateAccountType
                // limits to personal accounts.
                if (TextUtils.isEmpty(merchant_account_phone_number.getText())) {
                    ToastTool.showToastShort("请输入银行预留手机号！");
                    return;
                }
            }

            // The verification code is required even when the phone row is hidden.
            if (TextUtils.isEmpty(merchant_account_phone_code.getText())) {
                ToastTool.showToastShort("请输入验证码！");
                return;
            }

            // bankPhotoPath holds either the stored path from the certification data or the URL
            // from the last upload reply.
            if (bankPhotoPath == null || bankPhotoPath.isEmpty()) {
                ToastTool.showToastShort("请上传借记卡正面照！");
                return;
            }
            String bankFolder = bankPhotoPath;

            // Sends only when hosted by ActUserMerchantCertification; in any other host the click
            // ends after validation.
            if (getActivity() instanceof ActUserMerchantCertification){//认证
                // The fixed "1", "1" and "3" arguments are sent as they are, accountType is "0" or
                // "1", and the SP_USERNAME value, card name and ID number go along; the reply
                // arrives as BindingBankCardBean.
                presenter.bindBankCard(
                        "1", "1", accountType,
                        merchant_account_phone_number.getText().toString(),
                        "3",
                        merchant_account_number.getText().toString().trim(),
                        SPTool.getString(getActivity(),"SP_USERNAME"),
                        merchant_account_bank_name.getText().toString(),
                        branchNo,
                        bankFolder,
                        merchant_account_phone_code.getText().toString(),
                        cardName,
                        cardIdNumber, bankCode, cityCode, cityName, provinceCode,
                        provinceName, branchName);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // One null check covers both containers because initView creates them together.
        if (cardDisposables != null){
            cardDisposables.dispose();
            branchDisposables.dispose();
        }

        if (areaPicker != null){
            areaPicker = null;
        }
        // Releases the scaled bitmap kept by recognizeBankCard for camera and gallery images.
        if (bitmap != null && !bitmap.isRecycled()){
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    public void onFragmentFirstVisible(boolean b) {
        // Hands this fragment to the presenter as its view the first time the page becomes
        // visible.
        presenter.takeView(this);
    }


    @Override
    public void onFragmentResume(boolean isVisible) {
        //获取审核状态
        examineState = SPTool.getInt(getActivity(), "SP_EXAMINE_STATE", 0);
        // 审核失败标识
        checkFailedCode = SPTool.getString(getActivity(), CommonConst.SP_CHECK_FAILED_CODE, "");
        // The examine state and failure code are re-read on every resume, so state 3 stored after
        // a successful bind locks the page next time. States 3 and 4, or 5 with code "101" or
        // "103", show a clickable overlay that takes the form's touches and hide the code row.
        if (3 == examineState
                || 4 == examineState
                || (5 == examineState && "101".equals(checkFailedCode) )
                || (5 == examineState && "103".equals(checkFailedCode) )) {
            shadowLayout.setVisibility(View.VISIBLE);
            shadowLayout.setClickable(true);
            getCodeLayout.setVisibility(View.GONE);

        } else {
            // Otherwise only the overlay is hidden; a code row hidden by an earlier lock stays
            // hidden.
            shadowLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    @Nullable
    public FragmentActivity getContext() {
        // Returns the activity, narrowed to FragmentActivity so takePhoto can call getApplication;
        // it is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public void requestFailBack(String msg) {
        ToastTool.showToast(msg);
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
    public void setPresenter(Object presenter) {

    }

    @Override
    public void onNetworkConnected(NetWorkTool.NetworkType type) {

    }

    @Override
    public void onNetworkDisConnected() {

    }

    @Override
    public void setCodeReturn(CommonPhoneCodeBean commonPhoneCode) {
        // Starts the resend countdown on the code button with 59000 and 1000, the two label texts
        // and the gray and red backgrounds.
        TimeTool.countDownShowView(merchant_account_get_code,59000,1000,
                "重新获取", "%dS后重发",
                R.drawable.shape_btn_radius_verification_code_gray_bg,
                R.drawable.shape_btn_radius_verification_code_red_bg);
    }
    /**
     * 请求区域返回
     * @param mobj
     */
    @Override
    public void setRequestReturn(Object mobj) {
        // Every presenter reply lands here and is told apart by its class; a reply of any other
        // type is ignored.
        if (mobj instanceof MerchantCertificationDataBean) {
            fillCertificationData((MerchantCertificationDataBean) mobj);
        } else if (mobj instanceof CityBankListBean) {

            // An empty or missing branch list only shows a toast and leaves the picker closed.
            branchBanks = ((CityBankListBean) mobj).getSubBranchList();
            if (branchBanks == null || branchBanks.size() == 0) {
                ToastTool.showToast("暂无支行！");
                return;
            }
            // 更新显示数据
            branchPicker.setPicker(branchBanks);
            branchPicker.show();

        } else if (mobj instanceof AuthUploadIDCardBean) {
            // The server URL replaces bankPhotoPath, so submit sends the uploaded photo rather
            // than the stored one.
            ToastTool.showToastShort("照片上传成功！");
            // 上传图片的URL
            bankPhotoPath = ((AuthUploadIDCardBean) mobj).getImgPath();
            // 上传银行卡后显示服务器地址的图片
            Glide.with(this).load(bankPhotoPath).into(merchant_bank_photo);
        }else if (mobj instanceof BindingBankCardBean) {
            //认证成功
            // 设置审核通过
            SPTool.put(getActivity(), "SP_EXAMINE_STATE", 3);
            // State 3 stored above is one that onFragmentResume and the submit check treat as
            // locked.
            if (getActivity() instanceof ActUserMerchantCertification){
                // 跳转到下一页
                ((ActUserMerchantCertification) getActivity()).getViewPager().setCurrentItem(4);
            }
        } else if (mobj instanceof ProvinceCityAreaBean){
            // Which list a reply fills is inferred from which one is still empty: provinces first,
            // then cities. After a city is picked both lists are cleared, so the next reply starts
            // again at provinces.
            if (provinceList == null || provinceList.size() == 0){
                provinceList = ((ProvinceCityAreaBean)mobj).getResult();
                areaPicker.setPicker(provinceList);
            }else if (cityList == null || cityList.size() == 0){
                cityList = ((ProvinceCityAreaBean)mobj).getResult();
                areaPicker.setPicker(cityList);
            }else if (areaList == null || areaList.size() == 0){
                areaList = ((ProvinceCityAreaBean)mobj).getResult();
                areaPicker.setPicker(areaList);
            }
            // The first reply opens the picker; later replies only swap its data while it stays
            // open.
            if (!  areaPicker.isShowing()){
                areaPicker.show();
            }
        }else if (mobj instanceof BankNameBeanData){
            // Only the first match in the returned list is used as the bank code; with none, the
            // code stays as it was.
            if (!((BankNameBeanData) mobj).getData().getList().isEmpty())
                bankCode = ((BankNameBeanData) mobj).getData().getList().get(0).getCode();
        }
    }

    public final void recognizeBankCard(String filePath) {
        // Prepares the image, then either uploads it directly or runs card OCR first; an exception
        // while preparing ends in the same retry toast as an OCR error.
        try {
            BankCardParams param = new BankCardParams();
            // 非扫描来源的图片先缩放并压缩
            if (imageSource !=1) {
                // Camera and gallery images are decoded, scaled with getScaledBitmap(…, 3000) and
                // compressed with a limit of 3 * 1024 * 1024 = 3145728 and filePath; the scaled
                // bitmap stays in the field for onDestroy to recycle.
                Bitmap bit = BitmapFactory.decodeFile(filePath);
                bitmap = ImageTool.getScaledBitmap(bit,3000);
                File f = ImageTool.compressByQuality(bitmap, 3 * 1024 * 1024L, filePath, true);
                param.setImageFile(f);
            }else{
            // Scanner output is used as the OCR camera saved it.
            param.setImageFile(new File(filePath));

            }
            // A public account's photo is the opening permit, which carries no card number: it is
            // uploaded without recognition.
            if (hasAuthInfo && TextUtils.equals(merchant_type.getText().toString().trim(),"对公")) {
                uploadBankCard(param.getImageFile());
                return;
            }
            OCR.getInstance(getContext()).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
                @Override
                public void onResult(BankCardResult result) {
                    // 处理银行卡信息
                    if (result.getBankCardNumber().isEmpty()) {
                        // An empty card number shows a tip dialog and uploads nothing.
                        CheckUserState.getInstance(getActivity())
                                .dialogTip(
                                        null,false,"银行卡上传失败","未识别到银行卡号，请检查银行卡号是否清晰",
                                        "我知道了",""
                                );
                    }else{
                        // Spaces in the recognized number are removed, e.g. "1234 5678 9012 3456"
                        // becomes "1234567890123456".
                        merchant_account_number.setText(result.getBankCardNumber().replace(" ","").trim());
                        // 压缩图片
                        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                        // The file at filePath is decoded again and compressed with a limit of 900
                        // * 1024 = 921600 before upload; this local bitmap is separate from the
                        // field recycled in onDestroy.
                        File compressedFile = ImageTool.compressByQuality(bitmap,900*1024L,filePath,true);
                        // 将信息上传到服务器
                        uploadBankCard(compressedFile);
                    }
                }

                @Override
                public void onError(OCRError error) {
                    // An OCR failure shows the retry toast and uploads nothing.
                    ToastTool.showToast("上传失败，请重试！");
                }
            });
        } catch (Exception e) {
            ToastTool.showToast("上传失败，请重试！");
        }
    }

    /**
     * 页面可见时根据银行名称查询银行编码
     * @param isSelect 是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isSelect) {
        super.setUserVisibleHint(isSelect);
        // Each time the page becomes visible with certification data loaded, the bank code is
        // looked up by bank name; the BankNameBeanData reply sets bankCode for the branch search
        // and the bind request.
        if (getUserVisibleHint()) {
            // 根据已有的银行名称获取银行编码
            if (certificationData != null) {
                presenter.fetchBankNames(certificationData.getBankName());
            }
        }
    }

}
