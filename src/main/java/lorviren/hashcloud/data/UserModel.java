/* The signed-in user as the server sends it (login and user info); kept by LoginManager. */
package lorviren.hashcloud.data;

/**
 * Only ss_id, isRealAuthen, isBindCard and payPwd have setters here. Every other field is
 * read-only through this class and keeps the value it was built with.
 */
public class UserModel {
    private String user_token;
    private String ss_id;
    private String userName;
    private String mobile;
    private String email;
    private String photo;
    private String realName;
    /**
     * Flags such as isRealAuthen, isBindCard and isBindBTCAddress are strings, not booleans, so
     * callers compare text values.
     */
    private String isRealAuthen;
    private String isBindCard;
    private String isBindBTCAddress;
    private String payPwd;
    private String googleAccount;
    private String loginTime;
    private String loginArea;
    /**
     * The only numeric field: it reads 0 when never set, where the String fields read null.
     */
    private int cardCount;

    public String getUser_token() {
        return user_token;
    }

    public String getSs_id() {
        return ss_id;
    }

    public void setSs_id(String ss_id) {
        this.ss_id = ss_id;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRealName() {
        return realName;
    }

    public String getIsRealAuthen() {
        return isRealAuthen;
    }

    public void setIsRealAuthen(String isRealAuthen) {
        this.isRealAuthen = isRealAuthen;
    }

    public String getIsBindCard() {
        return isBindCard;
    }

    public void setIsBindCard(String isBindCard) {
        this.isBindCard = isBindCard;
    }

    public String getIsBindBTCAddress() {
        return isBindBTCAddress;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public String getGoogleAccount() {
        return googleAccount;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public String getLoginArea() {
        return loginArea;
    }

    public int getCardCount() {
        return cardCount;
    }
}
