/*
 * Stand-in for the captcha vendor's SDK part: only the button callbacks GeetestManager uses.
 */
package com.geetest.sdk;

public class GT3GeetestUtils {
    public interface ButtonListener {
        void onStart();

        void showMessage(String message, String code);

        void resetState();

        void showLoading();

        void showLogo();

        void hideLogo();

        void onDialogCancel();

        void onDialogReady();

        void onDialogShown();

        void onDialogClose();
    }
}
