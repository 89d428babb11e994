/*
 * Rebuilds one object from the java.beans XML document at the given URL or system ID.
 */
package drp.commons.util;

import java.beans.XMLDecoder;

import org.xml.sax.InputSource;

public class Serializer {
    public static Object xmlFile2object(String url) {
        return new XMLDecoder(new InputSource(url)).readObject();
    }
}
