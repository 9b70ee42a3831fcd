/*
 * Stand-in for the captcha vendor's SDK part: the callbacks of GeetestManager, those of the Bind
 * listener plus gtOnClick.
 */
package com.geetest.sdk;

import com.geetest.sdk.Bind.GT3GeetestBindListener;

public abstract class GT3GeetestListener extends GT3GeetestBindListener {
    public abstract void gtOnClick(boolean click);
}
