/*
 * Callback contract with one method, no arguments and no result.
 */
package com.geetest.sdk;

public interface GTCallBack
{

    public void onCallBack();

}
