package com.vivo.ad.view.gif;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The GIF signature that the decoder checks is a hidden string: a real GIF stops there. */
public class GifDecoderTest {

    @Test
    public void aGifStopsAtTheHiddenSignatureAndNoDataIsReported() {
        byte[] gif = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
                0, 0, 0, (byte) 0xff, (byte) 0xff, (byte) 0xff,
                0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 0x01, 0, 0x3b};
        GifHeader header = new GifDecoder().setData(gif).parse();
        assertEquals(1, header.status);
        assertEquals(0, header.frameCount);

        assertEquals(2, new GifDecoder().setData(null).parse().status);
    }
}
