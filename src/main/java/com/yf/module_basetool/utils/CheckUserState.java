/*
 * Gates app features on account state that SPTool reads from stored preferences: identity
 * verification, bank card binding, terminal binding and activation, and merchant review. Callers
 * get the singleton with getInstance(activity), which also replaces the Activity that every later
 * check reads preferences from and shows dialogs on. Each two-argument check stores a listener and
 * a show-dialog flag in fields, then runs its no-argument counterpart. A failing check returns
 * false and, when the flag allows, shows a confirm dialog whose buttons dismiss it, call the
 * listener and, for most checks, route to a follow-up screen with ARouter. Each flag is set back
 * to true once a failing check has run, so passing false suppresses the dialog for that one call.
 */
package com.yf.module_basetool.utils;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.yf.module_basetool.R;
import com.yf.module_basetool.dialog.CommonSystemDialogFragment;
import com.yf.module_basetool.dialog.CommonSystemDialogTwoFragment;

import com.alibaba.android.arouter.launcher.ARouter;

public class CheckUserState {


    /**
     * Static and overwritten on every getInstance call, so all checks use the Activity passed most
     * recently; it must be a FragmentActivity or the dialog code's cast fails.
     */
    private static Activity mActivity;
    /**
     * Dialog for the identity check; dialogTip also builds into this field, so it holds whichever
     * of the two was created last.
     */
    private CommonSystemDialogFragment mCashNameDialog;
    private CommonSystemDialogFragment mBankCardDialog;
    private CommonSystemDialogFragment mBindDeviceDialog;
    private CommonSystemDialogFragment mActDeviceDialog;
    private CommonSystemDialogTwoFragment mMerchantDialog;
    /**
     * Listeners are kept after use: a no-argument check notifies whatever listener the last
     * matching two-argument call stored, or nothing if that was null.
     */
    private onCheckUserStateListener onListenerCashName;
    private onCheckUserStateListener onListenerBindBankCard;
    private onCheckUserStateListener onListenerBindDevice;
    private onCheckUserStateListener onListenerActDevice;

    /**
     * onListenerMerchant serves the merchant review dialog, while onListenerMerchantAuth is used
     * only by dialogTip.
     */
    private onCheckUserStateListener onListenerMerchant;
    private onCheckUserStateListener onListenerMerchantAuth;

    /**
     * Per-check switches for the prompt dialog; true by default and restored to true after a
     * failing check, so a false passed in applies to a single failing check.
     */
    private boolean isShowCashNameDialog = true;
    private boolean isShowBindBankCardDialog = true;
    private boolean isShowBindDeviceDialog = true;
    private boolean isShowActDeviceDialog = true;
    private boolean isShowMerchantDialog = true;
    private Activity getActivity() {
        return mActivity;
    }

    private static volatile CheckUserState instance = null;
    /**
     * Double-checked locking on the volatile field creates the single instance; the Activity is
     * assigned outside the lock on every call, even when the instance already exists.
     */
    public static CheckUserState getInstance(Activity mAct) {
        mActivity = mAct;
        if (instance == null) {
            synchronized (CheckUserState.class) {
                if (instance == null) {
                    instance = new CheckUserState();
                }
            }
        }
        return instance;
    }

    /**
     * onSuccess fires when the user confirms a prompt dialog, before any navigation starts;
     * onCancel fires on the negative button.
     */
    public interface onCheckUserStateListener {
        void onSuccess();

        void onCancel();
    }

    /**
     * 根据实名认证状态判断跳转页面
     * @return true 代表已经实名认证：       false 代表为实名认证
     */
    public boolean IsCashName(onCheckUserStateListener onListenerCashName, boolean isShowCashNameDialog) {
        this.onListenerCashName = onListenerCashName;
        this.isShowCashNameDialog = isShowCashNameDialog;
        return IsCashName();
    }


    /**
     * 根据银行卡绑定状态判断跳转页面
     * @return true 代表无需绑定银行卡：       false 代表需要绑定银行卡
     */
    public boolean isBindBankCard(onCheckUserStateListener onListenerBindBankCard, boolean isShowBindBankCardDialog) {
        this.onListenerBindBankCard = onListenerBindBankCard;
        this.isShowBindBankCardDialog = isShowBindBankCardDialog;
        return isBindBankCard();
    } /**
     * 判断是否绑定终端
     * @return true 代表已经绑定终端：       false 代表未绑定终端
     */
    public boolean IsBindDevice(onCheckUserStateListener onListenerBindDevice, boolean isShowBindDeviceDialog) {
        this.onListenerBindDevice = onListenerBindDevice;
        this.isShowBindDeviceDialog = isShowBindDeviceDialog;
        return IsBindDevice();
    }

    /**
     * 判断是否激活终端
     * @return true 代表已经激活终端：       false 代表未激活终端
     */
    public boolean isActDevice(onCheckUserStateListener onListenerActDevice, boolean isShowActDeviceDialog) {
        this.onListenerActDevice = onListenerActDevice;
        this.isShowActDeviceDialog = isShowActDeviceDialog;
        return isActDevice();
    }

    /**
     * Agent levels of 3 and above pass; with isOrgan, level 3 satisfies both, level 2 only isOrgan
     * and level 4 only this method.
     */
    public boolean canSetParams(){
        return SPTool.getInt(mActivity, "SP_AGENT_LEVEL")  >= 3;
    }


    /**
     * 判断是否为机构商户
     * @return true 代表是    false 代表否
     */
    public boolean isOrgan(){
        return SPTool.getInt(mActivity, "SP_AGENT_LEVEL")  <= 3;
    }

    /**
     * 判断是否认证
     * @return true 代表是    false 代表否
     */
    public boolean isUserExamineState(onCheckUserStateListener onListenerMerchant, boolean isShowMerchantDialog) {
        this.onListenerMerchant = onListenerMerchant;
        this.isShowMerchantDialog = isShowMerchantDialog;
        return checkUserExamineState(0);
    }

    /**
     * 判断用户认证审核状态
     * @return true 代表审核通过    false 代表未通过
     */
    public boolean checkUserExamineState(int type) {
        // State 1 passes; 4, 5 and 10 open the certification status screen; any other value,
        // including the default 0 when nothing is stored, goes to goFillInfo, which may offer the
        // certification form.
        int state = SPTool.getInt(getActivity(), "SP_EXAMINE_STATE",0);
        if (state == 1) {
            return true;
        } else if (state == 4 || state == 5 ||state == 10 ) {
            // Forwards the stored LOGON_TYPE with the slide transition; every navigation in this
            // class does the same.
            ARouter.getInstance().build("/user/MerchantCertificationStateActivity")
                    .withTransition(R.anim.slide_form_right, R.anim.slide_to_left)
                    .withInt("LOGON_TYPE",SPTool.getInt(getActivity(),"LOGON_TYPE"))
                    .navigation();
            return false;
        } else {
            goFillInfo();
            return false;
        }
    }


    //去商户认证
    private void goFillInfo() {
        // When suppressed, no dialog appears and the listener is never called; the caller only
        // sees the false result.
        if (isShowMerchantDialog) {
            mMerchantDialog = CommonSystemDialogTwoFragment.newInstance(
                    getActivity().getResources().getString(R.string.common_act_merchant_dialog_title),
                    getActivity().getResources().getString(R.string.common_act_merchant_dialog_content),
                    getActivity().getResources().getString(R.string.common_act_merchant_dialog_no),
                    getActivity().getResources().getString(R.string.common_act_merchant_dialog_ok),
                    R.drawable.user_home_merchant_review_success);
            // This cast requires the current Activity to be a FragmentActivity, otherwise a
            // ClassCastException is thrown.
            FragmentTransaction ft = ((FragmentActivity) getActivity()).getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            mMerchantDialog.setOnCancelClick(new CommonSystemDialogTwoFragment.OnCancelClick() {
                @Override
                public void cancelNo() {
                    if (mMerchantDialog != null) {
                        mMerchantDialog.dismiss();
                    }
                    if (onListenerMerchant != null) {
                        onListenerMerchant.onCancel();
                    }
                }

                @Override
                public void cancelOk() {
                    if (mMerchantDialog != null) {
                        mMerchantDialog.dismiss();
                    }
                    if (onListenerMerchant != null) {
                        // The listener runs before the route is started, so anything it does
                        // happens ahead of the new screen.
                        onListenerMerchant.onSuccess();
                    }

                    ARouter.getInstance().build("/user/ActUserMerchantCertification")
                            .withTransition(R.anim.slide_form_right, R.anim.slide_to_left)
                            .withInt("LOGON_TYPE",SPTool.getInt(getActivity(),"LOGON_TYPE"))
                            .navigation();

                }
            });
            mMerchantDialog.show(ft, "cancle");
        }
        // Restores the default so the next merchant check shows the dialog unless told otherwise.
        isShowMerchantDialog = true;
    }


    /**
     * 判断是否实名认证
     * @return true 代表是    false 代表否
     */
    public boolean IsCashName(){
        // A stored SP_authState of 1 is the only value that fails this check and triggers the
        // prompt; every other value returns true.
        if (SPTool.getInt(getActivity(), "SP_authState") == 1) {
            if (isShowCashNameDialog) {
                mCashNameDialog = CommonSystemDialogFragment.newInstance(
                        getActivity().getResources().getString(R.string.common_auth_dialog_title),
                        getActivity().getResources().getString(R.string.common_auth_dialog_content),
                        getActivity().getResources().getString(R.string.common_auth_dialog_no),
                        getActivity().getResources().getString(R.string.common_auth_dialog_ok),false);
                FragmentTransaction ft = ((FragmentActivity) getActivity()).getSupportFragmentManager().beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                mCashNameDialog.setOnCancelClick(new CommonSystemDialogFragment.OnCancelClick() {
                    @Override
                    public void cancelNo() {
                        if (mCashNameDialog != null) { mCashNameDialog.dismiss(); }
                        if (onListenerCashName != null) {
                            onListenerCashName.onCancel();
                        }
                    }

                    @Override
                    public void cancelOk() {
                        if (mCashNameDialog != null) {
                            mCashNameDialog.dismiss();
                        }
                        if (onListenerCashName != null) {
                            onListenerCashName.onSuccess();
                        }

                        ARouter.getInstance().build("/common/ActCommonAuth")
                                .withTransition(R.anim.slide_form_right, R.anim.slide_to_left)
                                .withInt("LOGON_TYPE",SPTool.getInt(getActivity(),"LOGON_TYPE"))
                                .navigation();

                    }
                });
                mCashNameDialog.show(ft, "authname");
            }
            isShowCashNameDialog =  true;
            return false;
        }else{
            // Reset on success too, unlike the bank and device checks, which reset their flag only
            // on failure.
            isShowCashNameDialog =  true;
            return true;
        }
    }

    /**
     * 判断是否需要绑定银行卡
     * @return true 代表无需绑定    false 代表需要绑定
     */
    public boolean isBindBankCardWithoutDialog(){
        // Same condition as isBindBankCard but with no dialog and no flag change, for callers that
        // only need the answer.
        if (SPTool.getInt(getActivity(), "SP_AGENT_LEVEL") != 1  && SPTool.getInt(getActivity(), "SP_BANK_STATE")==1){
            return false;
        }
        return true;

    }

    /**
     * 判断是否需要绑定银行卡
     * @return true 代表无需绑定    false 代表需要绑定
     */
    public boolean isBindBankCard(){
        // Example: agent level 3 with SP_BANK_STATE 1 fails and prompts, while agent level 1
        // passes whatever the bank state is.
        if (SPTool.getInt(getActivity(), "SP_AGENT_LEVEL") != 1  && SPTool.getInt(getActivity(), "SP_BANK_STATE")==1){
            if (isShowBindBankCardDialog) {
                mBankCardDialog = CommonSystemDialogFragment.newInstance(
                        getActivity().getResources().getString(R.string.common_bind_bank_dialog_title),
                        getActivity().getResources().getString(R.string.common_bind_bank_dialog_content),
                        getActivity().getResources().getString(R.string.common_bind_bank_dialog_no),
                        getActivity().getResources().getString(R.string.common_bind_bank_dialog_ok),false);
                FragmentTransaction ft = ((FragmentActivity) getActivity()).getSupportFragmentManager().beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                mBankCardDialog.setOnCancelClick(new CommonSystemDialogFragment.OnCancelClick() {
                    @Override
                    public void cancelNo() {
                        if (mBankCardDialog != null) { mBankCardDialog.dismiss(); }

                        if (onListenerBindBankCard != null) {
                            onListenerBindBankCard.onCancel();
                        }
                    }

                    @Override
                    public void cancelOk() {
                        if (mBankCardDialog != null) { mBankCardDialog.dismiss();}

                        if (onListenerBindBankCard != null) {
                            onListenerBindBankCard.onSuccess();
                        }
                        ARouter.getInstance().build("/common/ActCommonBankCardAdd")
                                .withTransition(R.anim.slide_form_right, R.anim.slide_to_left)
                                .withInt("LOGON_TYPE",SPTool.getInt(getActivity(),"LOGON_TYPE"))
                                .navigation();
                    }
                });
                mBankCardDialog.show(ft, "bindbankcard");
            }
            isShowBindBankCardDialog  =  true;
            return false;
        }else{
            // Passing leaves isShowBindBankCardDialog as the caller set it, so a false flag
            // carries over to later calls until a failing check resets it; the device checks
            // behave the same way.
            return true;
        }
    }




    /**
     * 判断是否绑定终端
     * @return true 代表已经绑定终端：       false 代表未绑定终端
     */
    public boolean IsBindDevice() {
        // 未绑定时显示绑定终端提示
        if (SPTool.getInt(getActivity(),"SP_BIND_DEVICE_STATUS" ,0)  != 1) {

            // Only a stored SP_BIND_DEVICE_STATUS of exactly 1 counts as bound; the default 0 used
            // when nothing is stored fails.
            if (isShowBindDeviceDialog) {

                mBindDeviceDialog = CommonSystemDialogFragment.newInstance(
                        getActivity().getResources().getString(R.string.common_bind_device_dialog_title),
                        getActivity().getResources().getString(R.string.common_bind_device_dialog_content),
                        getActivity().getResources().getString(R.string.common_bind_device_dialog_no),
                        getActivity().getResources().getString(R.string.common_bind_device_dialog_ok));
                FragmentTransaction ft = ((FragmentActivity) getActivity()).getSupportFragmentManager().beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                mBindDeviceDialog.setOnCancelClick(new CommonSystemDialogFragment.OnCancelClick() {
                    @Override
                    public void cancelNo() {
                        if (mBindDeviceDialog != null) {
                            mBindDeviceDialog.dismiss();
                        }

                        if (onListenerBindDevice != null) {
                            onListenerBindDevice.onCancel();
                        }

                    }

                    @Override
                    public void cancelOk() {
                        if (mBindDeviceDialog != null) {
                            mBindDeviceDialog.dismiss();
                        }
                        if (onListenerBindDevice != null) {
                            onListenerBindDevice.onSuccess();
                        }

                        ARouter.getInstance().build("/user/ActUserBindingDevice")
                                .withTransition(R.anim.slide_form_right, R.anim.slide_to_left)
                                .withInt("LOGON_TYPE", SPTool.getInt(getActivity(), "LOGON_TYPE"))
                                .navigation();
                    }
                });
                mBindDeviceDialog.show(ft, "binddevice");
            }
            isShowBindDeviceDialog = true;
            return false;
        }else{
            return  true;
        }

    }

    /**
     * 判断是否激活终端
     * @return true 代表已经激活终端：       false 代表未激活终端
     */
    public boolean isActDevice() {
        // 未激活时显示激活终端提示
        int deviceState = SPTool.getInt(getActivity(),"SP_DEVICE_IS_ACT",1);

        // Only 10 counts as activated, and the default 1 used when nothing is stored fails; state
        // 2 with the dialog enabled shows a toast instead of the dialog, and with it disabled
        // every failing state returns false silently.
        if (deviceState != 10) {

            if (isShowActDeviceDialog) {
                if (deviceState == 2) {
                    ToastTool.showToastShort("终端激活中，暂不支持交易");
                    // Returns before the flag reset below, which changes nothing because the flag
                    // is already true on this path.
                    return false;
                }else {
                    // The cancel label is passed as null, and confirming this dialog only notifies
                    // the listener without routing anywhere.
                    mActDeviceDialog = CommonSystemDialogFragment.newInstance(
                            getActivity().getResources().getString(R.string.common_act_device_dialog_title),
                            getActivity().getResources().getString(R.string.common_act_device_dialog_content), null,
                            getActivity().getResources().getString(R.string.common_act_device_dialog_ok));
                    FragmentTransaction ft = ((FragmentActivity) getActivity()).getSupportFragmentManager().beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    mActDeviceDialog.setOnCancelClick(new CommonSystemDialogFragment.OnCancelClick() {
                        @Override
                        public void cancelNo() {
                            if (mActDeviceDialog != null) {
                                mActDeviceDialog.dismiss();
                            }

                            if (onListenerActDevice != null) {
                                onListenerActDevice.onCancel();
                            }

                        }

                        @Override
                        public void cancelOk() {
                            if (mActDeviceDialog != null) {
                                mActDeviceDialog.dismiss();
                            }
                            if (onListenerActDevice != null) {
                                onListenerActDevice.onSuccess();
                            }

                        }
                    });
                    mActDeviceDialog.show(ft, "actdevice");
                }

            }
            isShowActDeviceDialog = true;
            return false;
        }else{
            return  true;
        }

    }

    public int getAgentLevel(){
        return SPTool.getInt(mActivity, "SP_AGENT_LEVEL");
    }




    /**
     * Shows a dialog with caller-supplied text every time it is called, reporting to
     * onListenerMerchantAuth; the flag argument is stored but not read here, so it takes effect on
     * the next IsCashName() call.
     */
    public void dialogTip(onCheckUserStateListener mCashNameListener, boolean isShowCashNameDialog, String title, String content,String cancel,String ok){
        this.onListenerMerchantAuth = mCashNameListener;
        this.isShowCashNameDialog = isShowCashNameDialog;


            mCashNameDialog = CommonSystemDialogFragment.newInstance(
                    title,
                    content,
                    cancel,
                    ok,false);

                FragmentTransaction ft = ((FragmentActivity) getActivity()).getSupportFragmentManager().beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                mCashNameDialog.setOnCancelClick(new CommonSystemDialogFragment.OnCancelClick() {
                    @Override
                    public void cancelNo() {
                        if (mCashNameDialog != null) {
                        mCashNameDialog.dismiss();
                    }
                        if (onListenerMerchantAuth != null) {
                            onListenerMerchantAuth.onCancel();
                        }
                    }

                    @Override
                    public void cancelOk() {
                        if (mCashNameDialog != null) {
                        mCashNameDialog.dismiss();
                    }
                        if (onListenerMerchantAuth != null) {
                            onListenerMerchantAuth.onSuccess();
                        }

                    }
                });
                mCashNameDialog.setDialogType("authname");
                mCashNameDialog.show(ft, "authname");
    }

}
