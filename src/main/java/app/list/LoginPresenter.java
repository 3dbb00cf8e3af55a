/*
 * Checks the server for a newer app version and logs a user in, reporting results to the attached
 * LoginView. Both flows fetch the version through UserRepository, run on the IO scheduler, deliver
 * on the UI scheduler with a loading indicator, and register the subscription with addSubscribe.
 * checkVersion offers any newer version, forced or not. login validates the form, then either
 * emits a forced update in place of logging in or runs the repository login and stores the result.
 * The helper methods compare versions and format release notes for both flows.
 */
package app.list;

import app.branchbank.contract.LoginPresenterContract;
import app.branchbank.contract.LoginView;

import com.yf.module_basetool.base.AbstractPresenter;
import com.yf.module_basetool.data.source.SchedulerProvider;
import com.yf.module_basetool.data.source.UserRepository;
import com.yf.module_basetool.http.request.BaseObserverRefactor;
import com.yf.module_basetool.utils.CheckTool;
import com.yf.module_basetool.utils.RxUtil;
import com.yf.module_basetool.utils.stringutil.StringUtils;
import com.yf.module_bean.main.home.UpdateApkBean;
import com.yf.module_bean.main.logon.CommonLogonBean;
import com.yf.user_app_common.R;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class LoginPresenter extends AbstractPresenter<LoginView> implements LoginPresenterContract {

    public final UserRepository userRepository;
    public final SchedulerProvider schedulerProvider;

    @Inject
    public LoginPresenter(SchedulerProvider schedulerProvider, UserRepository userRepository) {
        this.schedulerProvider = schedulerProvider;
        this.userRepository = userRepository;
    }

    public void checkVersion() {
        addSubscribe(userRepository.fetchVersion()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .compose(RxUtil.loadingHelper(mView))
                .subscribeWith(new BaseObserverRefactor<UpdateApkBean, LoginView>(mView) {
                    @Override
                    public void onNext(UpdateApkBean updateApkBean) {
                        // A disposed observer's result is ignored.
                        if (isDisposed()) {
                            return;
                        }
                        if (needsUpdate(updateApkBean)) {
                            StringBuilder recordText = buildRecordText(updateApkBean);
                            // The new version number is saved before the view is asked to start
                            // the update, with the forced flag read from the bean.
                            userRepository.saveNewsVersionNumber(updateApkBean.getIntVersionNum());
                            mView.startUpdateVersion(updateApkBean.getUrl(),
                                    StringUtils.nullStrToEmpty(recordText),
                                    isForced(updateApkBean));
                        }
                    }
                }));
    }

    public CommonLogonBean.UserInfo getLocalUserInfo() {
        return userRepository.getLocalUserData();
    }

    public final StringBuilder buildRecordText(UpdateApkBean updateApkBean) {
        StringBuilder recordText = new StringBuilder();
        List<String> record = updateApkBean.getRecord();
        if (record == null) {
            return recordText;
        }
        // Lines are joined with "\n" and no trailing newline, so ["Fix A", "Fix B"] gives "Fix
        // A\nFix B". A null record gives an empty builder.
        for (int i = 0; i < record.size(); i++) {
            if (i == record.size() - 1) {
                recordText.append(record.get(i));
            } else {
                recordText.append(record.get(i));
                recordText.append("\n");
            }
        }
        return recordText;
    }

    public final boolean isForced(UpdateApkBean updateApkBean) {
        // Only a value of exactly 1 marks the update as forced. A null bean gives false.
        return updateApkBean != null && 1 == updateApkBean.getIsForced();
    }

    public final boolean needsUpdate(UpdateApkBean updateApkBean) {
        // An update is needed only when the server version is strictly greater than the local one.
        // Local 3 and server 5 gives true, equal versions give false, and a null bean gives false.
        return updateApkBean != null
                && userRepository.getCurrentVersion() < updateApkBean.getIntVersionNum();
    }

    public void login(String userName, String userPwd, boolean isChecked) {
        if (mView == null) return;
        // Zero means no error. The checks run in order and the first failure picks the message, so
        // an empty name hides any password problem.
        int checkhit = 0;
        if (!StringUtils.isNotEmpty(userName)) {
            checkhit = R.string.common_input_name_null;
        } else if (!StringUtils.isNotEmpty(userPwd)) {
            checkhit = R.string.common_input_name_pwd_null;
        } else if (!CheckTool.isPassword(userPwd)) {
            checkhit = R.string.common_input_name_pwd_error;
        } else if (!isChecked) {
            checkhit = R.string.common_input_check_protocol;
        }
        if (checkhit != 0) {
            mView.showError(checkhit);
            return;
        }

        // fetchVersion runs before login so that a forced update can replace the login request.
        // The stream then emits either the UpdateApkBean or whatever userRepository.login emits.
        addSubscribe(userRepository.fetchVersion()
                .flatMap(updateApkBean -> LoginPresenter.this.loginIfNeeded(userName, userPwd, updateApkBean))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .compose(RxUtil.loadingHelper(mView))
                .subscribeWith(new BaseObserverRefactor<Object, LoginView>(mView) {
                    @Override
                    public void onNext(Object commonBeanEmit) {
                        if (isDisposed()) return;
                        // The two outcomes are told apart by type, and emissions of any other type
                        // are ignored. The update is always shown as forced because loginIfNeeded
                        // emits it only in that case.
                        if (commonBeanEmit instanceof UpdateApkBean) {
                            final StringBuilder recordText = buildRecordText((UpdateApkBean) commonBeanEmit);
                            userRepository.saveNewsVersionNumber(((UpdateApkBean) commonBeanEmit).getIntVersionNum());
                            mView.startUpdateVersion(((UpdateApkBean) commonBeanEmit).getUrl(), recordText.toString(), true);
                        } else if (commonBeanEmit instanceof CommonLogonBean) {
                            userRepository.setLocalLoginData((CommonLogonBean) commonBeanEmit);
                            mView.requestBack(userName);
                        }
                    }
                })
        );
    }

    // A forced update is emitted instead of logging in.
    private ObservableSource<?> loginIfNeeded(String userName, String password, UpdateApkBean updateApkBean) throws Exception {
        // A newer but optional version does not block login; the flow goes straight to the
        // repository login.
        if (needsUpdate(updateApkBean) && isForced(updateApkBean)) {
            return Observable.just(updateApkBean);
        }
        return userRepository.login(userName, password);
    }
}
