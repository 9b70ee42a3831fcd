/* Captcha init answer; the whole object is handed to the captcha as JSON. */
package lorviren.hashcloud.net.data.response;

public class GetGtInfoRes extends CommonRes {
    private GtInfo data;

    public GtInfo getData() {
        return data;
    }

    /**
     * When Gson writes this object, the JSON keys are the field names, such as new_captcha, so
     * renaming a field changes what the captcha receives.
     */
    public static class GtInfo {
        private int success;
        private String gt;
        private String challenge;
        private boolean new_captcha;

        public int getSuccess() {
            return success;
        }

        public String getGt() {
            return gt;
        }

        public String getChallenge() {
            return challenge;
        }

        public boolean getNew_captcha() {
            return new_captcha;
        }
    }
}
