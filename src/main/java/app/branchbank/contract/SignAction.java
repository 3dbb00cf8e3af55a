/*
 * Three requests take string arguments and two uploads take a File plus a type string; the
 * SignView is held between takeView and dropView.
 */
package app.branchbank.contract;

import com.yf.module_basetool.base.BasePresenter;

import java.io.File;

/**
 * Sign confirmation requests, implemented by SignPresenter.
 */
public interface SignAction extends BasePresenter<SignView<?>> {

    void querySignInfo(String... params);

    void requestWillFaceId(String... params);

    void loadDaiKouInfo(String... params);

    void uploadWillFaceVideo(File file, String type);

    void uploadWishCheckPhoto(File file, String type);
}
