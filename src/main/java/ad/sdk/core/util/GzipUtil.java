/*
 * Inflates a gzip byte array fully in memory and returns the result.
 */
package ad.sdk.core.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

public class GzipUtil {

    public static byte[] decompress(byte[] compressed) {
        // Null or empty input is returned as the same reference, with no decompression.
        if ((compressed == null) || (compressed.length == 0)) {
            return compressed;
        }
        ByteArrayInputStream bis = new ByteArrayInputStream(compressed);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPInputStream gis = null;
        byte[] buffer = new byte[1024];
        int offset;
        byte[] rawData = null;
        try {
            gis = new GZIPInputStream(bis);
            // Reads in 1024-byte chunks until the stream signals its end with -1.
            while ((offset = gis.read(buffer)) != -1) {
                out.write(buffer, 0, offset);
            }
            out.flush();
            rawData = out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in the finally block releases the streams on both the success and failure
            // paths; a failure while closing is only printed.
            try {
                if (gis != null) {
                    gis.close();
                }
                bis.close();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rawData;
    }

}
