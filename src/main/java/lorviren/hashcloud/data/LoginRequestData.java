/* Login body sent as JSON: user name, hashed password, AES-encrypted timestamp. */
package lorviren.hashcloud.data;

public class LoginRequestData {
    private String userName;
    private String password;
    private String random;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRandom(String random) {
        this.random = random;
    }
}
