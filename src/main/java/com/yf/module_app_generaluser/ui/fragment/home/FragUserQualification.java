/*
 * Fragment in the merchant certification flow that shows the ID-card photos and electronic
 * contract loaded from the server, and lets the user take and upload four extra qualification
 * photos before submitting. The presenter's MerchantCertificationDataBean reply fills the fields
 * and decides, through hasBankOpenPermitPath, whether the extra photo section is shown and
 * required. A tap on a photo slot records pendingViewId, asks for storage and camera permissions,
 * then opens the camera. onActivityResult compresses the shot, and uploadPhoto sends it with a
 * type number chosen from pendingViewId. setRequestReturn later reads the same pendingViewId to
 * tell which slot an upload reply belongs to, or whether a data reply follows a commit.
 */
package com.yf.module_app_generaluser.ui.fragment.home;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.bumptech.glide.Glide;
import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMerchantCertification;
import com.yf.module_basetool.constclass.CommonConst;
import com.yf.module_basetool.base.BaseLazyLoadFragment;
import com.yf.module_basetool.base.IPresenter;
import com.yf.module_basetool.event.RxBus2;
import com.yf.module_basetool.event.bean.RxResultBean;
import com.yf.module_basetool.http.request.HttpApiUrl;
import com.yf.module_basetool.utils.CheckTool;
import com.yf.module_basetool.utils.FileTool;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_basetool.utils.imgutil.ImageTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_basetool.utils.stringutil.StringUtils;
import com.yf.module_basetool.x5webview.PublicX5WebViewActivity;
import com.yf.module_bean.agent.home.MerchantCertificationDataBean;
import com.yf.module_bean.main.logon.CommonPhoneCodeBean;
import com.yf.module_bean.publicbean.AuthUploadIDCardBean;

import app.branchbank.contract.Action;
import app.branchbank.contract.AuthView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.text.TextUtils;

import com.yf.module_basetool.log.DebugLog;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class FragUserQualification extends BaseLazyLoadFragment implements AuthView, View.OnClickListener {
    /**
     * Every network call goes through this presenter, and its replies come back through
     * setRequestReturn once takeView has registered this view.
     */
    @Inject
    public Action presenter;
    /**
     * Used here only to build electronicSignUrl in fillCertificationData.
     */
    @Inject
    public HttpApiUrl httpApiUrl;
    //身份证头像面
    public ImageView authFrontImage;
    //身份证国徽面
    public ImageView authBackImage;
    //本人手持身份证面
    public ImageView authHoldImage;
    //电子合同
    public ImageView contractContentImage;

    //其它资质
    //收银台牌
    public ImageView otherCounterImage;
    //经营场景
    public ImageView otherScenesImage;
    //门头
    public ImageView otherDoorImage;
    //其它场景
    public ImageView otherScenesAnotherImage;

    public LinearLayout otherLayout;
    public Button commitButton;

    /**
     * Set by the generated ARouter injector from the fragment arguments.
     */
    @Autowired(name = "LOGON_TYPE")
    public int logonType;
    /**
     * Absolute path the camera writes to, set by startCamera and saved across recreation so
     * onActivityResult can still find the file.
     */
    public String imagePath;
    public File photoFile;
    /**
     * Stays null until the first data reply, so tapping the contract earlier opens the web page
     * with a null url.
     */
    public String electronicSignUrl;
    /** The bus subscription of the last commit, released with the fragment. */
    public Disposable commitSubscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The photo being taken, and its slot, come back to a fragment that was recreated meanwhile.
        if (savedInstanceState != null && savedInstanceState.getString("imagePath") != null) {
            imagePath = savedInstanceState.getString("imagePath");
            photoFile = new File(imagePath);
            // pendingViewId is restored only when an image path was saved; otherwise it keeps its
            // initial -1.
            pendingViewId = savedInstanceState.getInt("pendingViewId");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null imagePath is stored as is, and onCreate then skips the restore.
        outState.putString("imagePath", imagePath);
        outState.putInt("pendingViewId", pendingViewId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the bus consumer, which calls getContext(), from running after the
        // fragment is gone, when that would return null.
        if (commitSubscription != null) commitSubscription.dispose();
    }

    //最后按下的控件,处理接口回调
    public int pendingViewId = -1;

    //图片的路径url
    public String counterPhotoPath;//收银台牌
    /**
     * These four hold server-side paths. fillCertificationData seeds them and each successful
     * upload replaces one, and commit needs all four non-empty when a bank permit exists.
     */
    public String scenesPhotoPath;//经营场景
    public String doorPhotoPath;//门头
    public String otherScenesPhotoPath;//其它场景

    /**
     * Stays null until the first data reply, so until then hasBankOpenPermitPath is false and
     * commit skips the photo checks.
     */
    public MerchantCertificationDataBean certificationData;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_user_merchant_certification_qualification;
    }

    @Override
    public void initView(View rootView) {
        // The three ID-card images get no click listener; they only display server photos.
        authFrontImage = rootView.findViewById(R.id.iv_auth_front);
        authBackImage = rootView.findViewById(R.id.iv_auth_back);
        authHoldImage = rootView.findViewById(R.id.iv_auth_hold);
        contractContentImage = rootView.findViewById(R.id.iv_contract_contet);

        otherCounterImage = rootView.findViewById(R.id.iv_other_counter);
        otherScenesImage = rootView.findViewById(R.id.iv_other_scenes);
        otherDoorImage = rootView.findViewById(R.id.iv_other_door);
        otherScenesAnotherImage = rootView.findViewById(R.id.iv_other_scenes_another);

        otherLayout = rootView.findViewById(R.id.qualification_other_layout);

        commitButton = rootView.findViewById(R.id.btn_commit_ok);

        //电子合同点击事件
        contractContentImage.setOnClickListener(this);
        //收银台牌点击事件
        otherCounterImage.setOnClickListener(this);
        //经营场景点击事件
        otherScenesImage.setOnClickListener(this);
        //门头点击事件
        otherDoorImage.setOnClickListener(this);
        //其它场景点击事件
        otherScenesAnotherImage.setOnClickListener(this);
        //提交按钮点击事件
        commitButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // CAMERA_RQ_CODE is the request code startCamera uses. Only RESULT_OK is handled, so a cancelled
        // capture leaves the slot unchanged.
        if (requestCode == CommonConst.CAMERA_RQ_CODE) {
            // Any other result, such as a cancel, leaves imagePath pointing at a file that may not
            // exist, but nothing is uploaded.
            if (resultCode == getContext().RESULT_OK) {

                DebugLog.log("---old-imgsize----:" + photoFile.length() + "==" + FileTool.getFileSize(imagePath));
                // Decodes the full-size photo the camera wrote to imagePath.
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                // The limit is 2*1024*1024 = 2,097,152 bytes, written back to imagePath.
                // uploadPhoto falls back to photoFile if the returned file is null or empty.
                File file = ImageTool.compressByQuality(bitmap, // 源图
                        2*1024*1024, // 2MB
                        imagePath, // 存储到文件
                        true);
                DebugLog.log("---new-imgsize----:" + file.length() + "==" + FileTool.getFileSize(imagePath));
                uploadPhoto(file);
            }
        }

    }


    @Override
    public void onClick(View v) {
        final int viewId = v.getId();

        // Each of the four extra-photo slots shares one flow: permissions, camera, upload.
        if (viewId == R.id.iv_other_counter || viewId == R.id.iv_other_scenes
                || viewId == R.id.iv_other_door || viewId == R.id.iv_other_scenes_another) {
            //开启动态权限
            RxPermissions rxPermissions = new RxPermissions(this);
            // RxPermissions emits true only when all three permissions are granted.
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(final Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                // The slot is recorded only after permissions are granted, so a
                                // denial leaves the previous slot in pendingViewId.
                                pendingViewId = viewId;

                                startCamera();
                            } else {
                                ToastTool.showToastShort(getContext().getResources()
                                        .getString(R.string.common_permission_not));
                            }
                        }
                    });
        } else if (viewId == R.id.iv_contract_contet) {
            //电子合同
            Intent intent = new Intent(getContext(), PublicX5WebViewActivity.class);
            // Type 1 and the signed contract url are handed to the shared web view activity.
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putString("url", electronicSignUrl);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (viewId == R.id.btn_commit_ok) {

            // This is set before validation, so any later data reply is treated as a commit reply
            // in setRequestReturn, even if a check below stops this commit.
            pendingViewId = viewId;
            //有开户许可证时需验证其它资质图片
            if (hasBankOpenPermitPath()) {
                //验证收银台牌
                if (TextUtils.isEmpty(counterPhotoPath)) {
                    // Checks run in slot order, and the first empty path shows its toast and ends
                    // the commit.
                    ToastTool.showToastShort("请上传收银台照！");
                    return;
                }
                //验证经营场景
                if (TextUtils.isEmpty(scenesPhotoPath)) {
                    ToastTool.showToastShort("请上传经营场景照！");
                    return;
                }
                //验证门头
                if (TextUtils.isEmpty(doorPhotoPath)) {
                    ToastTool.showToastShort("请上传门头照！");
                    return;
                }
                //验证其它场景
                if (TextUtils.isEmpty(otherScenesPhotoPath)) {
                    ToastTool.showToastShort("请上传其他场景照！");
                    return;
                }
            }

            //提交
            presenter.fetchCustomerInfo("");

            // The previous subscription is dropped first, so repeated taps don't stack bus
            // listeners.
            if (commitSubscription != null) commitSubscription.dispose();
            commitSubscription = RxBus2.getDefault().toFlowable(RxResultBean.class).subscribe(new Consumer<RxResultBean>() {
                @Override
                public void accept(RxResultBean rxResultBean) throws Exception {
                    // Any RxResultBean with status 209 on the default bus closes the host
                    // activity. Other statuses are ignored, and bus errors are swallowed by the
                    // empty handler below.
                    if (rxResultBean.status == 209) {
                        getContext().finish();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
        }
    }

    @Override
    public void onFragmentFirstVisible(boolean isFirst) {
        // Registration happens only on first visibility, so presenter replies can't reach this
        // view before then.
        presenter.takeView(this);
    }

    @Override
    public void onFragmentResume(boolean isFirst) {

    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void setCodeReturn(CommonPhoneCodeBean commonPhoneCodeBean) {

    }

    @Override
    public void setRequestReturn(Object data) {
        // The reply type selects the branch: an upload result, the certification data, or anything
        // else.
        if (data instanceof AuthUploadIDCardBean) {
            AuthUploadIDCardBean uploadIDCardBean = (AuthUploadIDCardBean) data;

            // pendingViewId names the slot this upload was for. The preview is loaded from the
            // local photoFile, not from the returned server path.
            if (pendingViewId == R.id.iv_other_counter) {
                ToastTool.showToastShort("照片上传成功！");
                //赋值路径
                counterPhotoPath = uploadIDCardBean.getImgPath();
                loadImageFile(otherCounterImage, photoFile);
            } else if (pendingViewId == R.id.iv_other_scenes) {
                ToastTool.showToastShort("照片上传成功！");
                //赋值路径
                scenesPhotoPath = uploadIDCardBean.getImgPath();
                loadImageFile(otherScenesImage, photoFile);
            } else if (pendingViewId == R.id.iv_other_door) {
                ToastTool.showToastShort("照片上传成功！");
                //赋值路径
                doorPhotoPath = uploadIDCardBean.getImgPath();
                loadImageFile(otherDoorImage, photoFile);
            } else if (pendingViewId == R.id.iv_other_scenes_another) {
                ToastTool.showToastShort("照片上传成功！");
                //赋值路径
                otherScenesPhotoPath = uploadIDCardBean.getImgPath();
                loadImageFile(otherScenesAnotherImage, photoFile);
            }

        } else if (data instanceof MerchantCertificationDataBean) {
            MerchantCertificationDataBean merchantCertificationDataBean = (MerchantCertificationDataBean) data;

            //保存这个数据，用于验证是否有开户许可证
            certificationData = merchantCertificationDataBean;
            //填充数据
            fillCertificationData(merchantCertificationDataBean);

            //提交成功处理刷新
            if (pendingViewId == R.id.btn_commit_ok) {
                //跳转对应的页面
                if (merchantCertificationDataBean.getExamineState() != 0) {
                    ((ActUserMerchantCertification) getActivity()).toStatePage();
                }

                // After a commit, a non-zero examine state first switches the activity to its
                // state page, and the activity is finished either way.
                getActivity().finish();
            }
        } else {

            // A reply of any other type after a commit makes the host activity reload its data.
            // This cast needs the host to be ActUserMerchantCertification.
            if (pendingViewId == R.id.btn_commit_ok) {
                //刷新数据
                ((ActUserMerchantCertification) getActivity()).initData();
            }
        }
    }

    @Override
    public void requestFailBack(String failReson) {

    }

    @Override
    public BaseLazyLoadFragment getFragment() {
        return this;
    }

    @Nullable
    @Override
    public FragmentActivity getContext() {
        // Returns the hosting activity, which is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public IPresenter getPresenter() {
        return null;
    }

    @Override
    public void onNetworkConnected(NetWorkTool.NetworkType networkType) {

    }

    @Override
    public void onNetworkDisConnected() {

    }

    @Override
    public void initBar() {

    }

    /**
     * 加载网络图片
     */
    public final void loadImageUrl(ImageView img, String path) {

        // A path without a recognised scheme is treated as relative to the file server, so
        // "img/a.jpg" becomes the base address followed by "img/a.jpg".
        boolean isUrl = URLUtil.isValidUrl(path);

        if (!isUrl) {
            path = "https://files.example/api/" + path;
        }

        Glide.with(getActivity()).load(StringUtils.nullStrToEmpty(path)).into(img);
    }

    /**
     * 加载本地图片
     */
    public final void loadImageFile(ImageView img, File file) {
        // A null file leaves the image view unchanged.
        if (file == null) {
            return;
        }

        Glide.with(getActivity()).load(file).into(img);
    }

    /**
     * 是否有开户许可证
     */
    public final boolean hasBankOpenPermitPath() {
        // True only when data has arrived and its bank open permit path is non-empty.
        if (certificationData != null) {
            return !StringUtils.isEmpty(certificationData.getKposBankOpenPermitPath());
        }

        return false;
    }

    /**
     * 填充数据
     */
    public final void fillCertificationData(MerchantCertificationDataBean merchantCertificationDataBean) {
        //电子合同
        electronicSignUrl = httpApiUrl.getElectronicSign(merchantCertificationDataBean.getAuthInfo().getMercFullName()
                , merchantCertificationDataBean.getAuthInfo().getMercAddress()
                , merchantCertificationDataBean.getAuthInfo().getBusinessElcContractPath());

        //资质图片
        loadImageUrl(authHoldImage, merchantCertificationDataBean.getHoldPath());
        loadImageUrl(authFrontImage, merchantCertificationDataBean.getFrontPath());
        loadImageUrl(authBackImage, merchantCertificationDataBean.getBackPath());

        // Seeding these from the server means photos uploaded in an earlier session already
        // satisfy the commit checks.
        counterPhotoPath = merchantCertificationDataBean.getAuthInfo().getKposCheckstandPath();
        scenesPhotoPath = merchantCertificationDataBean.getAuthInfo().getKposMercAddressPath();
        doorPhotoPath = merchantCertificationDataBean.getAuthInfo().getKposMercFrontPath();
        otherScenesPhotoPath = merchantCertificationDataBean.getAuthInfo().getKposMercOtherPath();

        //没有开户许可证时隐藏其它资质
        if (!hasBankOpenPermitPath()) {
            //收缩这个layout
            otherLayout.setVisibility(View.GONE);
        } else {
            // Only non-empty paths are loaded, so empty slots keep whatever image the layout gives
            // them.
            otherLayout.setVisibility(View.VISIBLE);
            //联网获取图片
            if (!StringUtils.isEmpty(counterPhotoPath)) {
                loadImageUrl(otherCounterImage, counterPhotoPath);
            }

            if (!StringUtils.isEmpty(scenesPhotoPath)) {
                loadImageUrl(otherScenesImage, scenesPhotoPath);
            }

            if (!StringUtils.isEmpty(doorPhotoPath)) {
                loadImageUrl(otherDoorImage, doorPhotoPath);
            }

            if (!StringUtils.isEmpty(otherScenesPhotoPath)) {
                loadImageUrl(otherScenesAnotherImage, otherScenesPhotoPath);
            }

        }
    }

    public void startCamera() {
        // The API level decides below which kind of Uri the camera is given.
        int currentapiVersion = Build.VERSION.SDK_INT;
        String photoPath;
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without external storage no output Uri is set, and imagePath and photoFile keep their
        // previous values.
        if (CheckTool.hasSdcard()) {
            SimpleDateFormat timeStampFormat = new SimpleDateFormat(
                    "yyyy_MM_dd_HH_mm_ss");
            // The name has one-second resolution, so two shots in the same second share a file
            // name.
            String filename = timeStampFormat.format(new Date());
            photoPath = Environment.getExternalStorageDirectory() + File.separator + filename + ".jpg";
            imagePath = photoPath;
            photoFile = new File(photoPath);
            //如果是以android N以前运行的就使用老方法，不是就采用新方法
            if (currentapiVersion < 24) {
                // 从文件中创建uri
                Uri uri = Uri.fromFile(photoFile);
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                Uri uri = getContext().getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        uri);
            }
        }

        // The result arrives in onActivityResult under CAMERA_RQ_CODE.
        startActivityForResult(takePhotoIntent, CommonConst.CAMERA_RQ_CODE);

    }

    public final void uploadPhoto(File file) {
        // A missing or empty compressed file falls back to the uncompressed photo at photoFile.
        if (file == null || file.length() == 0) {
            file = photoFile;
        }

        // The slot maps to a type number: counter 8, door 9, scenes 10, other scenes 11. Any other
        // pendingViewId sends 0.
        int idType = 0;

        if (pendingViewId == R.id.iv_other_counter) {
            idType = 8;

        } else if (pendingViewId == R.id.iv_other_scenes) {
            idType = 10;

        } else if (pendingViewId == R.id.iv_other_door) {
            idType = 9;
        } else if (pendingViewId == R.id.iv_other_scenes_another) {
            idType = 11;
        }

        // The logon type is read from SPTool's stored "LOGON_TYPE", not the injected logonType
        // field, and is sent as a string together with the "csAuth" tag and the type number.
        presenter.uploadAccountIdCard(file, "" + SPTool.getInt(getContext(), "LOGON_TYPE")
                , "csAuth", "" + idType);
    }
}
