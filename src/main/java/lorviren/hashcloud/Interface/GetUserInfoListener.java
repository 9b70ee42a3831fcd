/*
 * Delivers the user's profile as a UserModel on success.
 */
package lorviren.hashcloud.Interface;

import lorviren.hashcloud.data.UserModel;

/**
 * description:获取用户资料信息
 */
public interface GetUserInfoListener extends BaseDataListener {
    void onGetUserInfoSuccess(UserModel userModel);
}
