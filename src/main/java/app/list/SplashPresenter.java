/*
 * The view comes from AbstractPresenter, and the flags come from the UserRepository the
 * constructor receives. Only onStart acts on the view, and each call ends in at most one
 * navigation callback.
 */
package app.list;

import app.branchbank.contract.SplashView;

import com.yf.module_basetool.base.AbstractPresenter;
import com.yf.module_basetool.data.source.UserRepository;

import javax.inject.Inject;

/**
 * Presenter for the splash screen. onStart decides the next step from the stored flags: the
 * privacy policy dialog until the policy is agreed, the guide on the first launch, then the login
 * page or the main page depending on whether the saved login is still valid.
 */
public class SplashPresenter extends AbstractPresenter<SplashView> {

    public final UserRepository userRepository;

    @Inject
    public SplashPresenter(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    public boolean isPolicyAgreed() {
        return userRepository.personPolicyRead();
    }

    /**
     * Does not move on by itself; onStart has to be called again after the policy is agreed.
     */
    public void setPolicyAgreed(boolean agreed) {
        userRepository.setPersonPolicyRead(agreed);
    }

    /**
     * The first launch is marked done as the guide opens, so the guide's start button, which calls
     * onStart again, goes on to the login or main page.
     */
    public void onStart() {
        // Without a view nothing happens, and the first-launch flag is left as it was.
        if (mView == null) return;
        // Order matters: on a first launch with the policy agreed, the guide shows, and the next
        // call then reaches the login check.
        if (!isPolicyAgreed()) {
            mView.showPersonPolicyDialog();
        } else if (userRepository.isFirstIntoApp()) {
            userRepository.setFirstIntoApp(false);
            mView.startGuide();
        } else if (userRepository.needReLogin()) {
            mView.startLoginPage();
        } else {
            mView.startMainPage();
        }
    }
}
