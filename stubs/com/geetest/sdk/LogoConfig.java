/*
 * Stand-in for the captcha vendor's SDK part: whether the vendor logo is shown.
 */
package com.geetest.sdk;

public class LogoConfig {
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
