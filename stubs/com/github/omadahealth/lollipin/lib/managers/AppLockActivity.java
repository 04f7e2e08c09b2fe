// Stand-in for Lollipin (com.github.omadahealth:lollipin, not served): the PIN screen, built in code.
// Extra "type": ENABLE_PINLOCK (enter the new PIN twice), CHANGE_PIN (old PIN, then the new one twice)
// or UNLOCK_PIN (default).
package com.github.omadahealth.lollipin.lib.managers;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.omadahealth.lollipin.lib.PinCompatActivity;

public abstract class AppLockActivity extends PinCompatActivity {

    private static final int CONFIRM_PIN = 3;

    protected LockManager mLockManager;
    protected int mType = AppLock.UNLOCK_PIN;
    protected int mAttempts = 1;
    protected String mOldPinCode = "";

    private TextView mStepTextView;
    private EditText mPinEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getIntent().getIntExtra(AppLock.EXTRA_TYPE, AppLock.UNLOCK_PIN);
        mLockManager = LockManager.getInstance();
        if (mLockManager.getAppLock() == null) {
            mLockManager.enableAppLock(this, getClass());
        }
        setContentView(createContentView());
        setStepText();
    }

    private View createContentView() {
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);

        mStepTextView = new TextView(this);
        mStepTextView.setGravity(Gravity.CENTER);
        layout.addView(mStepTextView);

        mPinEditText = new EditText(this);
        mPinEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mPinEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getPinLength())});
        mPinEditText.setGravity(Gravity.CENTER);
        layout.addView(mPinEditText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button okButton = new Button(this);
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(v -> {
            String pinCode = mPinEditText.getText().toString();
            // Nothing happens until exactly getPinLength() digits are typed and OK is pressed,
            // where Lollipin's own keypad submits by itself once that length is reached.
            if (pinCode.length() == getPinLength()) {
                onPinCodeInputed(pinCode);
            }
        });
        layout.addView(okButton);
        return layout;
    }

    private void setStepText() {
        String msg;
        switch (mType) {
            case AppLock.ENABLE_PINLOCK:
                msg = "Create a PIN of " + getPinLength() + " digits";
                break;
            case CONFIRM_PIN:
                msg = "Enter the new PIN again";
                break;
            case AppLock.CHANGE_PIN:
                msg = "Enter your current PIN";
                break;
            default:
                msg = "Enter your PIN";
                break;
        }
        mStepTextView.setText(msg);
    }

    protected void onPinCodeInputed(String pinCode) {
        AppLock appLock = mLockManager.getAppLock();
        mPinEditText.setText("");
        switch (mType) {
            case AppLock.ENABLE_PINLOCK:
                mOldPinCode = pinCode;
                mType = CONFIRM_PIN;
                setStepText();
                break;
            case CONFIRM_PIN:
                if (pinCode.equals(mOldPinCode)) {
                    setResult(RESULT_OK);
                    appLock.setPasscode(pinCode);
                    onPinCodeSuccess();
                    finish();
                } else {
                    mOldPinCode = "";
                    mType = AppLock.ENABLE_PINLOCK;
                    setStepText();
                    onPinCodeError();
                }
                break;
            case AppLock.CHANGE_PIN:
                if (appLock.checkPasscode(pinCode)) {
                    mType = AppLock.ENABLE_PINLOCK;
                    setStepText();
                    onPinCodeSuccess();
                } else {
                    onPinCodeError();
                }
                break;
            case AppLock.UNLOCK_PIN:
                if (appLock.checkPasscode(pinCode)) {
                    setResult(RESULT_OK);
                    onPinCodeSuccess();
                    finish();
                } else {
                    onPinCodeError();
                }
                break;
            default:
                break;
        }
    }

    protected void onPinCodeSuccess() {
        mLockManager.getAppLock().setLastActiveMillis();
        onPinSuccess(mAttempts);
        mAttempts = 1;
    }

    protected void onPinCodeError() {
        onPinFailure(mAttempts++);
    }

    @Override
    public void onBackPressed() {
        if (mType == AppLock.CHANGE_PIN) {
            super.onBackPressed();
        }
    }

    public int getPinLength() {
        return 4;
    }

    public abstract void onPinFailure(int attempts);

    public abstract void onPinSuccess(int attempts);
}
