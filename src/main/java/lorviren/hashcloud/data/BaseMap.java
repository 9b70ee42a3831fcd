/* A key (sent to the server) and the text shown for it, for the filter pop-ups. */
package lorviren.hashcloud.data;

public class BaseMap {
    private String key;
    private String value;

    public BaseMap() {
    }

    public BaseMap(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
