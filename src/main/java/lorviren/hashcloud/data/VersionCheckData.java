/* Version info read from version.xml. */
package lorviren.hashcloud.data;

/**
 * All five fields are strings. minName and name can be set but have no getter here, so only
 * number, minNumber and url are read back through this class.
 */
public class VersionCheckData {
    private String number;
    private String minName;
    private String minNumber;
    private String name;
    private String url;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setMinName(String minName) {
        this.minName = minName;
    }

    public String getMinNumber() {
        return minNumber;
    }

    public void setMinNumber(String minNumber) {
        this.minNumber = minNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
