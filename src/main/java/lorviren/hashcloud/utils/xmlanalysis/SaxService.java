/*
 * SAX reader for version.xml: every element named nodeName becomes one map of its child tags to
 * their trimmed text.
 */
package lorviren.hashcloud.utils.xmlanalysis;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

public class SaxService {

    /**
     * Parses the whole stream before returning; maps are in document order, and the list stays
     * empty when no element matches.
     */
    public static List<HashMap<String, String>> readXML(InputStream is, final String nodeName) throws Exception {
        final List<HashMap<String, String>> list = new ArrayList<>();
        SAXParserFactory.newInstance().newSAXParser().parse(is, new DefaultHandler() {
            private HashMap<String, String> mMap;
            private StringBuilder mText = new StringBuilder();

            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes) {
                // The text buffer is cleared on every start tag, so a child's text does not carry
                // what came before it.
                if (nodeName.equals(qName)) {
                    mMap = new HashMap<>();
                }
                mText.setLength(0);
            }

            @Override
            public void characters(char[] ch, int start, int length) {
                // characters may arrive in several calls for one text node, so the text is
                // appended, not assigned.
                mText.append(ch, start, length);
            }

            @Override
            public void endElement(String uri, String localName, String qName) {
                // Elements outside nodeName are ignored because mMap is null there; a repeated
                // child keeps its last value, so <update><version>2</version><name> app
                // </name></update> with nodeName update gives {version=2, name=app}.
                if (nodeName.equals(qName)) {
                    list.add(mMap);
                    mMap = null;
                } else if (mMap != null) {
                    mMap.put(qName, mText.toString().trim());
                }
            }
        });
        return list;
    }
}
