/*
 * Delivers activity info for the register and login flow as a list of strings.
 */
package lorviren.hashcloud.Interface;

import java.util.List;

/**
 * description:注册和登录过程数据监听
 */
public interface RegisterAndLoginListener extends BaseDataListener {
    void onGetActivityInfoSuccess(List<String> data);
}
