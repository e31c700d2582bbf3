package ad.sdk.core.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The decoder tells its formats apart by their headers. (The decoding itself stops here: the
 * host gives no GIF Movie, and the static and AVIF paths end at RateLimiter's cut-off.)
 */
@RunWith(RobolectricTestRunner.class)
public class ImageDecoderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    File image(String format) throws Exception {
        File file = folder.newFile("image." + format);
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), format, file);
        return file;
    }

    File write(String name, String header) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), header.getBytes("ISO-8859-1"));
        return file;
    }

    @Test
    public void gifAndAvifAreToldByTheirHeaders() throws Exception {
        assertTrue(ImageDecoder.isGifFile(image("gif")));
        assertFalse(ImageDecoder.isGifFile(image("png")));

        assertTrue(ImageDecoder.isAvifFile(write("a.avif", "\0\0\0\034ftypavif")));
        assertFalse(ImageDecoder.isAvifFile(write("b.avif", "\0\0\0\034ftypaXif")));
        assertFalse(ImageDecoder.isAvifFile(write("c.avif", "\0\0\0\034ftyp")));
    }
}
