/*
 * Opens a GET stream on an XML file (the update's version.xml); returns null when the fetch fails.
 */
package lorviren.hashcloud.utils.xmlanalysis;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    public static InputStream getXML(String path) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return conn.getInputStream();
            }
        } catch (Exception e) {
            System.out.println("---e:" + e.toString());
        }
        return null;
    }
}
