/* Login and user-info answer: the user. */
package lorviren.hashcloud.net.data.response;

import lorviren.hashcloud.data.UserModel;

public class LoginRes extends CommonRes {
    private UserModel data;

    public UserModel getData() {
        return data;
    }
}
