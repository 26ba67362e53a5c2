/*
 * Drives PhoneFragment's send-code button during the countdown and restores it when the time runs
 * out.
 */
package com.galvafen.sdk.p.view.fragment.mcenter.mine.info.bind;

import android.os.CountDownTimer;

/**
 * PhoneFragment's send-code countdown: the button shows the seconds left, then takes its word back and is enabled.
 */
class CodeCountDownTimer extends CountDownTimer {
    private final PhoneFragment fragment;

    CodeCountDownTimer(PhoneFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division rounds down, so with 59 500 ms left the button shows "59s".
        fragment.sendCodeButton.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        fragment.sendCodeButton.setText("获取验证码");
        // Pressed, clickable and enabled are all reset, so the button takes taps again whatever
        // state it was left in.
        fragment.sendCodeButton.setPressed(false);
        fragment.sendCodeButton.setClickable(true);
        fragment.sendCodeButton.setEnabled(true);
    }
}
