/*
 * Turns each fingerprint authentication event into a message on the given Handler, using
 * FingerprintActivity's what codes 100 to 103, with error and help codes in arg1. Every event is
 * dropped while Constants.FINGERPRINT_PAUSED is set. FingerprintActivity creates a new instance
 * each time it starts listening.
 */
package com.dallavex.frame.mylibrary.ui.safe;

import android.os.Handler;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import app.dialog.Constants;

public class MyAuthCallback extends FingerprintManagerCompat.AuthenticationCallback {
    /**
     * Each send checks for null, so a callback built with a null handler forwards nothing.
     */
    private Handler handler = null;

    public MyAuthCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // Every callback is dropped while Constants.FINGERPRINT_PAUSED is true.
        // FingerprintActivity.onStop sets it and startListening clears it.
        if (!Constants.FINGERPRINT_PAUSED) {
            super.onAuthenticationError(errMsgId, errString);
            // errMsgId为错误码，errString为错误信息
            if (handler != null) {
                // errMsgId goes in arg1 and arg2 is 0, and the activity reads arg1 to spot the
                // lockout code.
                handler
                        .obtainMessage(FingerprintActivity.MSG_FINGERPRINT_ERROR, errMsgId, 0)
                        .sendToTarget();
            }
        }
    }

    @Override
    public void onAuthenticationFailed() {
        if (!Constants.FINGERPRINT_PAUSED) {
            super.onAuthenticationFailed();
            if (handler != null) {
                // Failure carries no code, only its what value.
                handler.obtainMessage(FingerprintActivity.MSG_FINGERPRINT_FAILED).sendToTarget();
            }
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        if (!Constants.FINGERPRINT_PAUSED) {
            super.onAuthenticationHelp(helpMsgId, helpString);
            // 在其中处理提示信息，用以提示用户如何正确地进行指纹验证
            if (handler != null) {
                // The help code travels in arg1, and the activity's help case takes no action on
                // it.
                handler
                        .obtainMessage(FingerprintActivity.MSG_FINGERPRINT_HELP, helpMsgId, 0)
                        .sendToTarget();
            }
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        if (!Constants.FINGERPRINT_PAUSED) {
            super.onAuthenticationSucceeded(result);
            // 成功处理方法
            if (handler != null) {
                // The AuthenticationResult and its crypto object are not forwarded, only the
                // success code.
                handler.obtainMessage(FingerprintActivity.MSG_FINGERPRINT_SUCCESS).sendToTarget();
            }
        }
    }
}
