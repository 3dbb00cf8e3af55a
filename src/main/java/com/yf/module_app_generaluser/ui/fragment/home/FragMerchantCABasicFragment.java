/*
 * Shows and collects a merchant's basic certification details: holder name and ID from a loaded
 * record, plus region, address, industry category and full and short shop names, which it submits
 * through the injected presenter. The presenter's results return through setRequestReturn, which
 * acts on the type of the object: a record fills the form, an upload bean keeps the image path,
 * null after a Next click moves the parent pager to page 3, and region lists feed a three-level
 * picker. The picker is staged: the province, city and area lists fill in that order, each
 * selection fetches the next level, and cancel steps back one level. A stored examine state, read
 * on each resume, decides whether an overlay blocks the form and whether Next skips submission.
 * Activity results bring back the MCC choice, a signature path, or a camera photo that is
 * compressed and uploaded.
 */
package com.yf.module_app_generaluser.ui.fragment.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMerchantCertification;
import com.yf.module_app_generaluser.ui.activity.home.MCCActivigy;
import com.yf.module_basetool.base.BaseLazyLoadFragment;
import com.yf.module_basetool.base.IPresenter;
import com.yf.module_basetool.constclass.CommonConst;
import com.yf.module_basetool.utils.FileTool;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_basetool.utils.imgutil.ImageTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_basetool.utils.stringutil.StringUtils;
import com.yf.module_bean.agent.home.MCCCodeBean;
import com.yf.module_bean.agent.home.MerchantCertificationDataBean;
import com.yf.module_bean.generaluser.home.AreaListBean;
import com.yf.module_bean.generaluser.home.CityListBean;
import com.yf.module_bean.generaluser.home.ProvinceCityArea;
import com.yf.module_bean.generaluser.home.ProvinceCityAreaBean;
import com.yf.module_bean.main.logon.CommonPhoneCodeBean;
import com.yf.module_bean.publicbean.AuthUploadIDCardBean;

import app.branchbank.contract.Action;
import app.branchbank.contract.AuthView;

import com.yf.module_basetool.log.DebugLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;

public class FragMerchantCABasicFragment extends BaseLazyLoadFragment implements AuthView, View.OnClickListener {

    /**
     * Performs every fetch, upload and submit for this screen; onFragmentFirstVisible attaches
     * this fragment to it as its view.
     */
    @Inject
    public Action presenter;

    private TextView merchantNameView;
    private TextView merchantNumberView;
    private TextView merchantNumberStartView;
    private TextView merchantNumberEndView;

    private View areaLayout;
    private TextView areaView;
    private EditText addressEdit;

    private View mccLayout;
    private TextView mccView;

    private EditText shopNameEdit;
    private EditText shopSimpleNameEdit;
    private Button nextButton;

    private int mccRequestCode = 1;
    private int signatureRequestCode = 2;
    private String mercAddress = "";
    private String mercFullName = "";
    /**
     * Whether this is empty decides the contract argument sent on submit: "1" when empty, "10"
     * otherwise.
     */
    private String businessContractPath = "";
    /**
     * Must be non-empty before Next submits; it is set by the MCC picker result or by a loaded
     * record.
     */
    private String mccCode = "";
    private String mccName = "";
    private String provinceName = "";
    /**
     * provinceId and cityId are sent on submit; they change only when an area is confirmed in the
     * picker or a loaded record carries auth info.
     */
    private String provinceId = "";
    private String cityName = "";
    private String cityId = "";
    /**
     * Read from shared preferences on every resume, and written as 2 after a successful submit, so
     * it gates both the overlay and the Next button.
     */
    private int examineState;
    private boolean isSubmitting = false;
    private LinearLayout saleInfoLayout;
    private LinearLayout shadowLayout;
    private boolean isFirstShow = true;
    /**
     * Photo path read when the camera request returns; imageFile is the fallback that
     * uploadCardImage uses when the compressed file is null or empty.
     */
    private String imagePath;
    private File imageFile;
    private String idCardImagePath = "";

    private OptionsPickerView optionsPicker;
    /**
     * Staged picker data: which of these three lists is null or empty decides which level the next
     * region response fills and which level a selection or cancel acts on.
     */
    private ArrayList<ProvinceCityArea> provinceList;
    private ArrayList<ProvinceCityArea> cityList;
    private ArrayList<ProvinceCityArea> areaList;
    private ArrayList<List<CityListBean>> cityListOptions = new ArrayList<>();
    private ArrayList<ArrayList<List<AreaListBean>>> areaListOptions = new ArrayList<>();
    /**
     * Holds the province and city choices while the picker is still open; they are copied into
     * provinceName, provinceId, cityName and cityId only when an area is confirmed.
     */
    private String pickedProvinceName;
    private String pickedProvinceCode;
    private String pickedCityName;
    private String pickedCityCode;
    private String pickedAreaName = "";
    /**
     * Sent as the area code on submit; "0" is the value used whenever no usable area code is
     * found.
     */
    private String pickedAreaCode = "0";
    /**
     * Set only when Next passes the state check, so a null result advances the pager only after a
     * real submit attempt.
     */
    private int lastClickedId = -1;

    /**
     * 审核失败错误码
     */
    private String checkFailedCode = "";

    @Override
    public int getLayoutRes() {
        return R.layout.frag_merchant_user_basic;
    }

    @Override
    public void initView(View rootView) {

        merchantNameView = (TextView) rootView.findViewById(R.id.merchant_name);
        merchantNumberView = (TextView) rootView.findViewById(R.id.merchant_number);
        merchantNumberStartView = (TextView) rootView.findViewById(R.id.merchant_number_start);
        merchantNumberEndView = (TextView) rootView.findViewById(R.id.merchant_number_end);

        areaLayout = rootView.findViewById(R.id.merchant_basic_area_layout);
        areaView = (TextView) rootView.findViewById(R.id.merchant_basic_area);
        addressEdit = (EditText) rootView.findViewById(R.id.merchant_basic_address);

        mccLayout = rootView.findViewById(R.id.merchant_basic_mcc_layout);
        mccView = (TextView) rootView.findViewById(R.id.merchant_basic_mcc);

        shopNameEdit = (EditText) rootView.findViewById(R.id.merchant_basic_shop_name);
        shopSimpleNameEdit = (EditText) rootView.findViewById(R.id.merchant_basic_shop_simple_name);

        nextButton = (Button) rootView.findViewById(R.id.merchant_next);

        saleInfoLayout = (LinearLayout) rootView.findViewById(R.id.lLSaleInfo);
        shadowLayout = (LinearLayout) this.rootView.findViewById(R.id.lLShadow);

        mccLayout.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Builds the picker once here, so optionsPicker exists before any region response arrives
        // in setRequestReturn.
        initAreaPicker();
    }

    @Override
    public IPresenter getPresenter() {

        // Returns null because the fragment calls the injected presenter field directly.
        return null;
    }

    @Override
    public void onFragmentFirstVisible(boolean isSupportVisible) {

        presenter.takeView(this);
    }

    @Override
    public void onNetworkConnected(NetWorkTool.NetworkType type) {

    }

    @Override
    public void onNetworkDisConnected() {

    }

    @Override
    public void initBar() {

    }

    @Override
    public void onFragmentResume(boolean isSupportVisible) {

        // Read on every resume, so the state 2 written after a submit takes effect when the
        // fragment is shown again.
        examineState = SPTool.getInt(getActivity(), "SP_EXAMINE_STATE", 0);
        checkFailedCode = SPTool.getString(getActivity(), CommonConst.SP_CHECK_FAILED_CODE, "");

        // States 2, 3 and 4, and state 5 with failure code 103 or 104, show the overlay; these are
        // the same conditions that make Next jump straight to page 3 in onClick.
        boolean isYyzzCheckFailed = (5 == examineState) && ("103".equals(checkFailedCode));
        boolean isYyzzCheckFailed7104 = (5 == examineState) && ("104".equals(checkFailedCode));
        if ((4 == examineState) || (3 == examineState) || (2 == examineState) || isYyzzCheckFailed || isYyzzCheckFailed7104) {
            shadowLayout.setVisibility(View.VISIBLE);
            // Being clickable, the overlay takes the touches meant for the form beneath it.
            shadowLayout.setClickable(true);
        } else {
            shadowLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    public void onStart() {

        super.onStart();

    }

    @Override
    public void setRequestReturn(Object object) {

        Log.e("YD", "FragMerchantCABasicFragment" + object);
        // The type checks run in order; a null object fails every instanceof test, so only the
        // explicit null branch handles it.
        if (object instanceof MerchantCertificationDataBean) {

            /**
             * 获取商户信息成功
             */
            fillMerchantData((MerchantCertificationDataBean) object);
        } else if (object instanceof AuthUploadIDCardBean) {

            /**
             * 图片上传成功
             */
            ToastTool.showToastShort("照片上传成功！");
            idCardImagePath = ((AuthUploadIDCardBean) object).getImgPath();
        } else if (null == object) {

            /**
             * 提交商户信息成功
             */
            if (lastClickedId == R.id.merchant_next) {
                // Storing 2 makes the next resume show the overlay and makes Next skip validation
                // from then on.
                SPTool.put(getActivity(), "SP_EXAMINE_STATE", 2);
                ((ActUserMerchantCertification) getActivity()).getViewPager().setCurrentItem(3);
            }
        } else if (object instanceof ProvinceCityAreaBean) {

            /**
             * 获取省市区
             */
            if (null == provinceList || provinceList.size() == 0) {
                provinceList = ((ProvinceCityAreaBean) object).getResult();
                optionsPicker.setPicker(provinceList);
            } else if (null == cityList || cityList.size() == 0) {
                cityList = ((ProvinceCityAreaBean) object).getResult();
                optionsPicker.setPicker(cityList);
            } else if (null == areaList || areaList.size() == 0) {
                areaList = ((ProvinceCityAreaBean) object).getResult();

                optionsPicker.setPicker(areaList);
            }

            // Opens the picker only if it is closed, so moving between levels just swaps the data
            // in the open picker.
            if (!optionsPicker.isShowing()) {
                optionsPicker.show();
            }
        }
    }

    @Override
    public void requestFailBack(String string) {

        ToastTool.showToast(string);
    }

    @Override
    @Nullable
    public FragmentActivity getContext() {

        return getActivity();
    }

    @Override
    public BaseLazyLoadFragment getFragment() {

        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Request codes: 1 is the MCC picker, 2 is the signature, and MERCHANT_CAMERA_RQ_CODE is the card photo.
        if (requestCode == mccRequestCode) {
            if (resultCode == getContext().RESULT_OK) {
                // The picker returns the bean under "mcc"; only the name is shown here, while a
                // loaded record shows "name(code)".
                MCCCodeBean mmc = (MCCCodeBean) data.getSerializableExtra("mcc");
                mccName = mmc.getMccName();
                mccCode = mmc.getMccCode();
                mccView.setText(mccName);
            }
        } else if (requestCode == signatureRequestCode) {
            if (resultCode == getContext().RESULT_OK) {
                // Along with the signature path, this takes a snapshot of the current address and
                // shop name into their fields.
                businessContractPath = data.getStringExtra("mercSignature");
                mercAddress = addressEdit.getText().toString().trim();
                mercFullName = shopNameEdit.getText().toString().trim();
            }

        } else if (requestCode == CommonConst.MERCHANT_CAMERA_RQ_CODE) {
            if (resultCode == getContext().RESULT_OK) {
                DebugLog.log("---old-imgsize----:"+imageFile.length()+"=="+ FileTool.getFileSize(imagePath));

                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                // Compresses toward 900 * 1024 = 921,600 bytes, writing to the same imagePath.
                File newFile = ImageTool.compressByQuality(bitmap, 900 * 1024, imagePath, true);
                DebugLog.log("---new-imgsize----:"+newFile.length()+"=="+ FileTool.getFileSize(imagePath));
                uploadCardImage(newFile);
            }
        }
    }

    @Override
    public void onClick(View view) {

        int viewId = view.getId();
        if (viewId == R.id.merchant_basic_area_layout) {

            // Starts the picker at level "1" with an empty parent code; the response fills
            // provinceList, which is empty after any earlier confirm or full cancel.
            presenter.fetchAreas("1", "", "1");
        } else if (viewId == R.id.merchant_basic_mcc_layout) {

            Intent intent = new Intent();
            intent.setClass(getActivity(), MCCActivigy.class);
            startActivityForResult(intent, mccRequestCode);
        } else if (viewId == R.id.merchant_next) {

            // Uses the same state rules as the overlay in onFragmentResume; in these states Next
            // only changes the page, without checks or a submit.
            if ((2 == examineState) || (3 == examineState) || (4 == examineState) || ((5 == examineState) && "103".equals(checkFailedCode)) || ((5 == examineState) && "104".equals(checkFailedCode))) {
                ((ActUserMerchantCertification) getActivity()).getViewPager().setCurrentItem(3);
                return;
            }

            lastClickedId = view.getId();
            // Checks run in screen order, and the first empty field shows its toast and stops the
            // submit.
            if (TextUtils.isEmpty(areaView.getText())) {
                ToastTool.showToastShort("请选择所属地区！");
                return;
            }
            if (TextUtils.isEmpty(addressEdit.getText())) {
                ToastTool.showToastShort("请输入经营地址！");
                return;
            }
            if (TextUtils.isEmpty(mccCode)) {
                ToastTool.showToastShort("请选择行业类型！");
                return;
            }
            if (TextUtils.isEmpty(shopNameEdit.getText())) {
                ToastTool.showToastShort("请输入商户名称！");
                return;
            }
            if (TextUtils.isEmpty(shopSimpleNameEdit.getText())) {
                ToastTool.showToastShort("请输入商户简称！");
                return;
            }
            // The customer ID is read from preferences as an int and sent as text; the contract
            // argument depends on businessContractPath, and the area code is pickedAreaCode. The
            // address text is sent untrimmed while both shop names are trimmed.
            presenter.submitMerchantInfo(SPTool.getInt(getContext(),"SP_CustomerId")+"","1","1","2",
                    mccCode,provinceId,cityId,
                    pickedAreaCode,
                    addressEdit.getText().toString(),
                    TextUtils.isEmpty(businessContractPath) ? "1" : "10",
                    "",
                    shopNameEdit.getText().toString().trim(),
                    shopSimpleNameEdit.getText().toString().trim());
        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void setCodeReturn(CommonPhoneCodeBean result) {

    }

    /**
     * 根据数据填充商户信息
     */
    private void fillMerchantData(MerchantCertificationDataBean result) {

        // A null record leaves the form as it is.
        if (null == result) {
            return;
        }
        merchantNameView.setText(result.getRealName());
        merchantNumberView.setText(result.getIdCard());
        // Expiry dates arrive as yyyyMMdd text and are shown as yyyy-MM-dd; text that cannot be
        // parsed shows the current date, through parseDate's fallback.
        merchantNumberStartView.setText(formatDate(parseDate(result.getExpiryDateBegin(), "yyyyMMdd"), "yyyy-MM-dd"));
        merchantNumberEndView.setText(formatDate(parseDate(result.getExpiryDateEnd(), "yyyyMMdd"), "yyyy-MM-dd"));

        mccName = result.getMccName();
        mccCode = result.getMccCode();
        // The "name(code)" form is shown when either part is non-empty; otherwise the MCC text is
        // left untouched.
        if (!TextUtils.isEmpty(mccName) || !TextUtils.isEmpty(mccCode)) {
            mccView.setText(mccName + "(" + mccCode + ")");
        }

        if (result.getAuthInfo() != null) {
            if (TextUtils.isEmpty(provinceName)) {
                provinceName = "";
            }
            if (TextUtils.isEmpty(cityName)) {
                cityName = "";
            }
            if (!TextUtils.isEmpty(result.getAuthInfo().getDetailRegion())) {

                // Region text is replaced only when the record has one, so a region the user
                // picked stays shown otherwise.
                areaView.setText(result.getAuthInfo().getDetailRegion());
            }
            mercAddress = result.getAuthInfo().getMercAddress();
            addressEdit.setText(mercAddress);
            mercFullName = result.getAuthInfo().getMercFullName();
            shopNameEdit.setText(mercFullName);
            shopSimpleNameEdit.setText(result.getAuthInfo().getMerShortName());
            businessContractPath = result.getAuthInfo().getBusinessElcContractPath();
        } else {
            // A record without auth info clears the editable fields and the contract path.
            areaView.setText("");
            addressEdit.setText("");
            shopNameEdit.setText("");
            shopSimpleNameEdit.setText("");
            businessContractPath = "";
        }
        // Without auth info the earlier province and city IDs are kept.
        if (result.getAuthInfo() != null) {
            provinceId = result.getAuthInfo().getMercProvId();
            cityId = result.getAuthInfo().getMercCityId();
        }
        // When getAuthInfo() returns null, the call throws and the catch sets the "0" default; the
        // area name below is handled the same way.
        try {
            pickedAreaCode = result.getAuthInfo().getMercAreaId();
        } catch (Exception e) {
            pickedAreaCode = "0";
        }
        try {
            pickedAreaName = result.getAuthInfo().getMercAreaName();
        } catch (Exception e) {
            pickedAreaName = "";
        }

    }

    /**
     * 根据日期文本获取Date，解析失败时返回当前时间
     */
    private Date parseDate(String dateText, String format) {

        // Starts as the current time, which is what the caller gets if the text is null or does
        // not match the format.
        Date date = new Date();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            date = sdf.parse(dateText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 根据指定格式将日期转为文本
     */
    private String formatDate(Date date, String format) {

        // A new formatter is built on each call with the given pattern.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String dateTime = sdf.format(date);
        return dateTime;
    }

    /**
     * 省市区逐级选择器
     */
    public void initAreaPicker() {

        // Each confirm handles the deepest non-empty level, checked area first, then city, then
        // province; every level is a single-column list, so only options1 is used.
        optionsPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Confirming an area commits the whole choice, shows "province  city  area", and
                // clears all three lists so the next area click starts again from provinces.
                if (areaList != null && areaList.size() > 0) {
                    try {
                        pickedAreaName = areaList.get(options1).getAreaName();
                    } catch (Exception e) {
                        pickedAreaName = "";
                    }
                    try {
                        pickedAreaCode = areaList.get(options1).getAreaCode() + "";
                        // An area with no usable code falls back to "0", matching the submit
                        // default.
                        if (StringUtils.isEmpty(pickedAreaCode)) {
                            pickedAreaCode = "0";
                        }
                    } catch (Exception e) {
                        pickedAreaCode = "0";
                    }
                    provinceName = pickedProvinceName;
                    provinceId = pickedProvinceCode;
                    cityName = pickedCityName;
                    cityId = pickedCityCode;

                    areaView.setText(provinceName + "  " + cityName + "  " + pickedAreaName);
                    provinceList.clear();
                    cityList.clear();
                    areaList.clear();
                    if (optionsPicker != null) {
                        optionsPicker.dismiss();
                    }
                } else if (cityList != null && cityList.size() > 0) {
                    // A city choice is held in the picked fields while its areas are fetched at
                    // level "3".
                    pickedCityName = cityList.get(options1).getAreaName();
                    pickedCityCode = cityList.get(options1).getAreaCode() + "";

                    presenter.fetchAreas("3", cityList.get(options1).getAreaCode(), "1");
                } else if (provinceList != null && provinceList.size() > 0) {
                    // A province choice is held in the picked fields while its cities are fetched
                    // at level "2".
                    pickedProvinceName = provinceList.get(options1).getAreaName();
                    pickedProvinceCode = provinceList.get(options1).getAreaCode() + "";

                    presenter.fetchAreas("2", provinceList.get(options1).getAreaCode(), "1");
                }
            }
        })
                .setSubmitColor(ContextCompat.getColor(getActivity(), R.color.red_1))
                .setCancelColor(ContextCompat.getColor(getActivity(), R.color.gray_4))
                .setTitleText("请选择省")
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (optionsPicker != null) {
                                    // Passes the current wheel selection to onOptionsSelect above,
                                    // which moves to the next level or commits.
                                    optionsPicker.returnData();
                                }

                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Cancel steps back one level: it nulls the deepest non-empty list
                                // and shows the parent list again, or closes the picker at
                                // province level; the nulled level counts as empty for the next
                                // response.
                                if (areaList != null && areaList.size() > 0) {
                                    areaList.clear();
                                    areaList = null;
                                    optionsPicker.setPicker(cityList);
                                } else if (cityList != null && cityList.size() > 0) {
                                    cityList.clear();
                                    cityList = null;
                                    optionsPicker.setPicker(provinceList);
                                } else if (!provinceList.isEmpty()) {
                                    provinceList.clear();
                                    provinceList = null;
                                    optionsPicker.dismiss();
                                }
                            }
                        });

                    }
                })
                .isDialog(false)
                .build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the picker reference when the fragment is destroyed.
        if (null != optionsPicker) {
            optionsPicker = null;
        }
    }

    /**
     * 上传证件照片
     */
    private void uploadCardImage(File imageFile) {

        // Falls back to the imageFile field when the compressed file is null or has zero length.
        if (null == imageFile || imageFile.length() == 0) {
            imageFile = this.imageFile;
        }
        // Sends the login type from preferences together with the fixed "csAuth" and "6"
        // arguments; a successful result comes back as an AuthUploadIDCardBean.
        presenter.uploadAccountIdCard(imageFile,
                SPTool.getInt(getContext(), "LOGON_TYPE") + "", "csAuth", "6");

    }
}
