/*
 * Dialog for entering a friend's invite code, with itself as the layout's data-binding view model.
 * The layout reads code, codeEnable and the capitalising transformation through the getters.
 * Confirm sends the upper-cased code under REQ_ACTIVATE. On success, any returned gold updates the
 * app, and codeEnable turns false, followed by notifyChange. On failure, the server's user message
 * is shown as a toast.
 */
package com.gallania.amazing.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.ReplacementTransformationMethod;
import android.view.View;

import com.gallania.amazing.R;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.mvvm.BaseMvvmDialog;
import com.gallania.amazing.databinding.DlgInvitecodeBinding;

import java.util.Locale;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.OnClick;
import lib.frame.util.DisplayUtils;

/**
 * Fills in a friend's invite code: the typed code is sent with user/activation. A refusal shows
 * the server's message; once the code is accepted the gold is updated and the code is locked.
 */
public class InviteCodeDialog extends BaseMvvmDialog<DlgInvitecodeBinding> {
    /**
     * The only request id. Both callbacks react to it alone.
     */
    private static final int REQ_ACTIVATE = 1;

    private String code;
    /**
     * Starts true and is set to false only after a successful activation. No method here sets it
     * back.
     */
    private boolean codeEnable = true;
    /**
     * One shared instance, exposed through getMethod so the layout can display the typed code in
     * capitals.
     */
    private final CodeTransformation method = new CodeTransformation();

    public InviteCodeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_invitecode;
    }

    @Override
    protected void initView() {
        super.initView();
        // Makes this dialog the binding's view model, which the getters and setCode below serve.
        binding.setViewModel(this);
    }

    @Override
    @OnClick({R.id.dlg_invitecode_close, R.id.dlg_invitecode_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dlg_invitecode_close:
                dismiss();
                break;
            case R.id.dlg_invitecode_confirm:
                // Nothing is sent while the code is empty. The code is sent as it is shown.
                if (!TextUtils.isEmpty(code)) {
                    // Upper-casing with Locale.ROOT keeps the letters independent of the device
                    // language.
                    AmazingApi.activateCode(REQ_ACTIVATE, code.toUpperCase(Locale.ROOT), getHttpHelper());
                }
                break;
        }
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        if (reqId == REQ_ACTIVATE) {
            // The result is cast to Long. A null gold skips the update but still locks the code.
            Long gold = (Long) HttpResult.getResults(httpResult);
            if (gold != null) {
                app.updateGold(gold);
            }
            codeEnable = false;
            // notifyChange lets the binding re-read isCodeEnable.
            notifyChange();
        }
    }

    @Override
    public <T> void onHttpErrorCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpErrorCallBack(resultType, reqId, resContent, reqObject, httpResult);
        if (reqId == REQ_ACTIVATE && httpResult != null) {
            // Only activation errors with a result object show a toast; others stay silent here.
            DisplayUtils.showToast(context, httpResult.getUserMsg());
        }
    }

    /**
     * Holds the text set through setCode. onClick reads it, and it may be null or empty, in which
     * case nothing is sent.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isCodeEnable() {
        return codeEnable;
    }

    public CodeTransformation getMethod() {
        return method;
    }

    /**
     * Shows the code in capitals, as invite codes are given.
     */
    public static class CodeTransformation extends ReplacementTransformationMethod {
        /**
         * The two arrays are matched by index: each character found in getOriginal is displayed as
         * the character at the same index of getReplacement. For example, 'q' at index 16 shows as
         * 'Q'. Only the display changes, and the text keeps its case, which is why onClick
         * upper-cases the code before sending it.
         */
        private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
        private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

        @Override
        protected char[] getOriginal() {
            return LOWER;
        }

        @Override
        protected char[] getReplacement() {
            return UPPER;
        }
    }
}
