/*
 * Takes the two ID card photos through a chain of callbacks. A tap records the side, the bottom
 * sheet records the source, and the policy dialog leads to the permission check. After that the
 * album or camera runs, onActivityResult hands the image to uploadPhoto, and setRequestReturn
 * stores the returned server path for that side. photoSide, imageSource, imagePath and
 * uploadingFile are fields because each step finishes in a later callback. The ID text fields and
 * paths are also kept in step with step 2 through the RxBus CardInfoBean events.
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
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMerchantCertification;
import com.yf.module_basetool.base.BaseLazyLoadFragment;
import com.yf.module_basetool.base.IPresenter;
import com.yf.module_basetool.constclass.CommonConst;
import com.yf.module_basetool.dialog.BottomUploadPhotoDialogFragment;
import com.yf.module_basetool.dialog.PolicyDialogFragment;
import com.yf.module_basetool.event.RxBus2;
import com.yf.module_basetool.utils.CheckTool;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_basetool.utils.imgutil.ImageTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_bean.agent.home.MerchantCertificationDataBean;
import com.yf.module_bean.main.logon.CommonPhoneCodeBean;
import com.yf.module_bean.publicbean.AuthUploadIDCardBean;
import com.yf.module_bean.publicbean.CardInfoBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import app.branchbank.contract.Action;
import app.branchbank.contract.AuthView;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Step 1 of the five-step certification (ActUserMerchantCertification): the ID card photos. Each
 * side is taken with the camera or picked from the album and uploaded (api_007, bizType idImg,
 * imageType 1 for the portrait side, 2 for the emblem side). Next posts a CardInfoBean with both
 * image paths, which FragAuthInfoFragment (step 2) fills its form from, and moves to page 1.
 */
public class FragCardInfoUploadFragment extends BaseLazyLoadFragment implements AuthView, View.OnClickListener {

    /**
     * Album and camera results are told apart in onActivityResult by these codes. The permission
     * code is matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_ALBUM = 1;
    private static final int REQUEST_PERMISSION = 3;
    private static final int REQUEST_CAMERA = 777;
    /** 900 * 1024: the cap used when compressing any image before upload. */
    private static final long MAX_IMAGE_SIZE = 921600;

    @Inject
    public Action presenter;

    public ImageView frontImage;
    public ImageView backImage;

    /**
     * The ID text data comes from step 2 or from the saved certification. Next sends it on
     * unchanged, and this fragment never edits it.
     */
    public String name;
    public String idCard;
    public String address;
    public String startDate;
    public String endDate;
    /**
     * The paths are never null, and "" means "not uploaded". showSavedPhotos calls isEmpty on them
     * directly, which is why keepCardInfo and setRequestReturn both turn null into "".
     */
    public String frontPath = "";
    public String backPath = "";

    /** 1 while the portrait side is being taken or uploaded, 2 for the emblem side. */
    public int photoSide = 1;
    /** 2: camera, 3: album. */
    public int imageSource = 2;
    /**
     * Set by takePhoto and read back in onActivityResult when the camera returns.
     */
    public String imagePath;
    /**
     * Kept until the upload answer arrives, so the compressed local file can be shown in the
     * matching image view.
     */
    public File uploadingFile;
    public PolicyDialogFragment policyDialog;
    public CompositeDisposable disposableContainer;

    /**
     * examineState and checkFailedCode are refreshed on each resume; isLocked reads them.
     */
    public int examineState;
    public String checkFailedCode;

    public FragCardInfoUploadFragment() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.frag_card_info_upload;
    }

    @Override
    public void initBar() {
    }

    @Override
    public void initView(View view) {
        frontImage = view.findViewById(R.id.iv_auth_front);
        backImage = view.findViewById(R.id.iv_auth_back);
        frontImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        view.findViewById(R.id.btn_card_info_next).setOnClickListener(this);
        // Called here as well because saved data may arrive before the views exist.
        showSavedPhotos();

        // Step 2's "re-upload" posts a CardInfoBean with empty paths, which clears the paths here
        // so both photos must be taken again.
        if (disposableContainer == null) {
            disposableContainer = new CompositeDisposable();
            disposableContainer.add(RxBus2.getDefault().toFlowable(CardInfoBean.class)
                    .subscribe(cardInfoBean -> keepCardInfo(cardInfoBean), throwable -> {
                    }));
        }
    }

    private void keepCardInfo(CardInfoBean cardInfo) {
        name = cardInfo.getName();
        idCard = cardInfo.getIdCard();
        address = cardInfo.getMAddress();
        startDate = cardInfo.getExpiryDateBegin();
        endDate = cardInfo.getExpiryDateEnd();
        // null becomes "" to keep the rule that the paths are never null.
        frontPath = cardInfo.getFrontPath() == null ? "" : cardInfo.getFrontPath();
        backPath = cardInfo.getBackPath() == null ? "" : cardInfo.getBackPath();
    }

    @Override
    public void onFragmentFirstVisible(boolean isFirst) {
        // The view is attached only on the first visibility, so no upload can start before the
        // fragment has been shown.
        presenter.takeView(this);
    }

    @Override
    public void onFragmentResume(boolean isFirst) {
        super.onFragmentResume(isFirst);
        // Missing settings read as 0 and "", and both leave the step unlocked.
        examineState = SPTool.getInt(getActivity(), "SP_EXAMINE_STATE", 0);
        checkFailedCode = SPTool.getString(getActivity(), CommonConst.SP_CHECK_FAILED_CODE, "");
    }

    /**
     * The same states that lock step 2: the ID data is already accepted, so the photos are not
     * taken or checked again.
     */
    public final boolean isLocked() {
        // Traced: state 3 locks. State 5 with code "104" locks. State 5 with code "102" does not,
        // and neither do states 0 and 1.
        return 2 == examineState || 3 == examineState || 4 == examineState
                || (5 == examineState && "101".equals(checkFailedCode))
                || (5 == examineState && "104".equals(checkFailedCode));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_auth_front || id == R.id.iv_auth_back) {
            if (!isLocked()) {
                // The front image selects side 1 and the back image side 2.
                showPhotoDialog(id == R.id.iv_auth_front ? 1 : 2);
            }
        } else if (id == R.id.btn_card_info_next) {
            // When locked, Next skips both checks and the post and only turns the page, so step 2
            // keeps the data it already has.
            if (!isLocked()) {
                if (TextUtils.isEmpty(frontPath)) {
                    ToastTool.showToastShort("请上传身份证人像面照片！");
                    return;
                }
                if (TextUtils.isEmpty(backPath)) {
                    ToastTool.showToastShort("请上传身份证国徽面照片！");
                    return;
                }
                // The argument order must match the getters read in keepCardInfo: name, idCard,
                // address, start, end, front path, back path.
                RxBus2.getDefault().post(new CardInfoBean(name, idCard, address, startDate, endDate, frontPath, backPath));
            }
            // Page 1 is step 2, because pages count from 0. The cast is guarded so that another
            // host activity simply stays on its page.
            if (getActivity() instanceof ActUserMerchantCertification) {
                ((ActUserMerchantCertification) getActivity()).getViewPager().setCurrentItem(1);
            }
        }
    }

    /**
     * Bottom sheet with the sample of the chosen side; scan and camera both take a photo.
     */
    public final void showPhotoDialog(int side) {
        // Set before anything else, so the upload and its answer later apply to this side.
        photoSide = side;
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        final BottomUploadPhotoDialogFragment dialog = BottomUploadPhotoDialogFragment.Companion.newInstance();
        dialog.setDialogParams(side);
        dialog.setOnCancelClick(new BottomUploadPhotoDialogFragment.OnCancelClick() {
            @Override
            public void ClickPhotoAlbum() {
                // Album is source 3. Take picture and scan below are both source 2, the camera.
                imageSource = 3;
                showPolicyDialog();
                dialog.dismiss();
            }

            @Override
            public void ClickTakePicture() {
                imageSource = 2;
                showPolicyDialog();
                dialog.dismiss();
            }

            @Override
            public void ClickScanPic() {
                imageSource = 2;
                showPolicyDialog();
                dialog.dismiss();
            }
        });
        dialog.show(ft, "choseImage");
    }

    /**
     * Explains why the camera and storage are needed; agreeing asks for them.
     */
    public final void showPolicyDialog() {
        policyDialog = PolicyDialogFragment.newInstance("需要获取相机、手机存储相关权限，用于上传相关证件图片", "同意");
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        policyDialog.setDialogParams(true);
        policyDialog.setOnCancelClick(new PolicyDialogFragment.OnCancelClick() {
            @Override
            public void DialogOKNext() {
                policyDialog.dismiss();
                // The policy dialog is dismissed first, then the permission check starts.
                checkPermissionsAndPick();
            }

            @Override
            public void DialogCancel() {
                policyDialog.dismiss();
            }

            @Override
            public void DialogProtocol() {
            }
        });
        policyDialog.show(ft, "callpermission");
    }

    public final void checkPermissionsAndPick() {
        // The album needs only read access to storage. The camera also needs the camera permission
        // and write access for the photo file.
        String[] permissions = imageSource == 3
                ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
                : new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            // One missing permission is enough to request the whole set again, not only the
            // missing ones.
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, REQUEST_PERMISSION);
                return;
            }
        }
        pick();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // A single denial shows the toast and stops. An empty result, as when the request is
            // cancelled, does nothing at all.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    ToastTool.showToast("权限已被拒绝");
                    return;
                }
            }
            if (grantResults.length > 0) {
                pick();
            }
        }
    }

    public final void pick() {
        if (imageSource == 3) {
            // The picked image comes back as a Uri in data.getData().
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, REQUEST_ALBUM);
        } else {
            takePhoto();
        }
    }

    /**
     * Camera into a time-named file on external storage; from API 24 through a MediaStore Uri.
     */
    public final void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (CheckTool.hasSdcard()) {
            // The name has one-second precision, so two photos in the same second share a file
            // name.
            String date = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
            imagePath = Environment.getExternalStorageDirectory().toString() + File.separator + date + ".jpg";
            File imageFile = new File(imagePath);
            if (Build.VERSION.SDK_INT < 24) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
                Uri uri = getActivity().getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick ends here without a message.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // The camera has written to imagePath through EXTRA_OUTPUT, so data is not read.
            uploadPhoto(imagePath);
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            // A picked content Uri may have no file path, so the image is copied to a file first.
            uploadPhoto(copyToCache(data.getData()));
        }
    }

    /**
     * Copies the picked image into the app's cache, so it can be read as a file.
     */
    public final String copyToCache(Uri uri) {
        // Each side has one cache file, for example idcard_2.jpg for the emblem side, and a new
        // pick of that side overwrites it.
        File file = new File(getActivity().getCacheDir(), "idcard_" + photoSide + ".jpg");
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // If the provider gives no stream, the loop is skipped and an empty file is left.
            // decodeFile then returns null, and uploadPhoto shows its toast.
            while (in != null && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            // Any read or write failure returns null, and uploadPhoto turns that into the
            // read-failed toast.
            return null;
        }
        return file.getAbsolutePath();
    }

    public final void uploadPhoto(String path) {
        // A null path or a file that does not decode stops here, and no upload is sent.
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            ToastTool.showToast("图片读取失败，请重试！");
            return;
        }
        uploadingFile = ImageTool.compressByQuality(bitmap, MAX_IMAGE_SIZE, path, true);
        // Arguments: the compressed file, the login type as a decimal string, bizType "idImg", and
        // the side as "1" or "2".
        presenter.uploadAccountIdCard(uploadingFile, "" + SPTool.getInt(getActivity(), "LOGON_TYPE"), "idImg", "" + photoSide);
    }

    @Override
    public void setRequestReturn(Object obj) {
        if (obj instanceof AuthUploadIDCardBean) {
            ToastTool.showToastShort("照片上传成功！");
            String imgPath = ((AuthUploadIDCardBean) obj).getImgPath();
            // The answer goes to whichever side photoSide holds when it arrives.
            if (photoSide == 1) {
                frontPath = imgPath;
                // The server path is stored for Next, while the view shows the local compressed
                // file.
                Glide.with(this).load(uploadingFile).into(frontImage);
            } else {
                backPath = imgPath;
                Glide.with(this).load(uploadingFile).into(backImage);
            }
        } else if (obj instanceof MerchantCertificationDataBean) {
            MerchantCertificationDataBean bean = (MerchantCertificationDataBean) obj;
            name = bean.getRealName();
            // An empty ID number becomes null, unlike the paths, which become "".
            idCard = TextUtils.isEmpty(bean.getIdCard()) ? null : bean.getIdCard();
            address = bean.getAddress();
            startDate = bean.getExpiryDateBegin();
            endDate = bean.getExpiryDateEnd();
            frontPath = bean.getFrontPath() == null ? "" : bean.getFrontPath();
            backPath = bean.getBackPath() == null ? "" : bean.getBackPath();
            // Redraws the saved photos. It does nothing for an image whose view has not been
            // created yet.
            showSavedPhotos();
        }
    }

    /**
     * Shows the photos of saved certification data; the data may come before or after the views.
     */
    public final void showSavedPhotos() {
        // The saved path is handed to Glide as it is.
        if (frontImage != null && !frontPath.isEmpty()) {
            Glide.with(this).load(frontPath).into(frontImage);
        }
        if (backImage != null && !backPath.isEmpty()) {
            Glide.with(this).load(backPath).into(backImage);
        }
    }

    @Override
    public void requestFailBack(String msg) {
        ToastTool.showToast(msg);
    }

    @Override
    public void setCodeReturn(CommonPhoneCodeBean bean) {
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
    public BaseLazyLoadFragment getFragment() {
        return this;
    }

    @Override
    public IPresenter getPresenter() {
        // The presenter is used through the injected field, not through this accessor.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription. The check covers a fragment whose initView never ran.
        if (disposableContainer != null) {
            disposableContainer.dispose();
        }
    }

    @Nullable
    @Override
    public FragmentActivity getContext() {
        // getActivity is null while the fragment is detached, so callers get null then.
        return getActivity();
    }
}
