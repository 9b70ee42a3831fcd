/* System config values of a type. */
package lorviren.hashcloud.net.data.response;

import java.util.List;

public class SystemConfigRes extends CommonRes {
    private List<SystemConfigData> data;

    public List<SystemConfigData> getData() {
        return data;
    }

    /**
     * Entries carry no key field, only a value and a description, so entries are told apart by
     * position or description; both strings may be null.
     */
    public static class SystemConfigData {
        private String value;
        private String description;

        public String getValue() {
            return value;
        }

        public String getDescription() {
            return description;
        }
    }
}
