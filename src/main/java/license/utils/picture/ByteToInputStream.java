/*
 * Drains an InputStream into a byte array.
 */
package license.utils.picture;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ByteToInputStream {
    public static byte[] input2byte(InputStream inStream) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads 4096-byte chunks until read returns -1, writes only the bytes actually read, and
        // leaves the stream open for the caller.
        for (int length; (length = inStream.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, length);
        }
        return bytes.toByteArray();
    }
}
