/*
 * Parses GIF-format bytes into a GifHeader that holds frame metadata, without decoding any pixel
 * data. setData must run first: it resets all state and wraps the bytes in a little-endian buffer.
 * parse then reads the signature, the screen descriptor and an optional global color table, and
 * loops over the extension and image blocks. For each image it records the position, size, color
 * table and the offset of its compressed data. No helper throws on bad input; each one sets
 * header.status to 1 (or 2 for null data), and every loop stops once isError sees a nonzero
 * status.
 */
package com.vivo.ad.view.gif;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class GifDecoder {
    /**
     * Null until setData runs; little-endian so getShort matches GIF's 16-bit fields.
     */
    private ByteBuffer buffer;
    /**
     * Scratch space for one length-prefixed sub-block; a length byte is at most 255, so 256 bytes
     * always fit.
     */
    private final byte[] block = new byte[256];
    private int blockSize = 0;
    private GifHeader header;

    /**
     * Returns the byte as unsigned 0..255. On underflow it sets status 1 and returns 0, so callers
     * keep going but every loop ends at its next isError check.
     */
    private int readByte() {
        int currentByte = 0;
        try {
            currentByte = buffer.get() & 0xFF;
        } catch (Exception e) {
            header.status = 1;
        }
        return currentByte;
    }

    /**
     * Reads the image descriptor after a 0x2c byte: four 16-bit fields, then a packed byte.
     * Example: packed 0x85 sets the local-table flag, clears interlace, and low bits 5 give 2^6 =
     * 64 entries.
     */
    private void readImageFrame() {
        header.currentFrame.left = readShort();
        header.currentFrame.top = readShort();
        header.currentFrame.width = readShort();
        header.currentFrame.height = readShort();
        int packedFields = readByte();
        boolean isLocalColorTableFlag = (packedFields & 0x80) != 0;
        int numOfBits = packedFields & 0x07;
        int lctSize = (int) Math.pow(2, (numOfBits + 1));
        GifFrame currentFrame = header.currentFrame;
        currentFrame.interlace = (packedFields & 0x40) != 0;
        if (isLocalColorTableFlag) {
            currentFrame.localColorTable = readColorTable(lctSize);
        } else {
            currentFrame.localColorTable = null;
        }
        // dataStart points at the compressed data's code-size byte, so the frame can be decoded
        // later; skipBlock then moves past that byte and its sub-blocks.
        header.currentFrame.dataStart = buffer.position();
        skipBlock();
        // A frame whose data runs past the buffer is neither counted nor added.
        if (isError()) {
            return;
        }
        header.frameCount++;
        header.frames.add(header.currentFrame);
    }

    /**
     * Reads a length byte and then that many bytes into block, returning the count. A bulk
     * ByteBuffer.get either transfers all requested bytes or throws, so on underflow n stays 0 and
     * status becomes 1.
     */
    private int readBlock() {
        blockSize = readByte();
        int n = 0;
        if (blockSize > 0) {
            try {
                int count = 0;
                while (n < blockSize) {
                    count = blockSize - n;
                    buffer.get(block, n, count);
                    n += count;
                }
            } catch (Exception e) {
                header.status = 1;
            }
        }
        return n;
    }

    /**
     * Dispatches on each introducer byte until the 0x3b trailer or an error: 0x21 starts an
     * extension whose label follows, and 0x2c starts an image.
     */
    private void readContents() {
        boolean done = false;
        while (!done && !isError()) {
            int code = readByte();
            switch (code) {
                case 0x21:
                    code = readByte();
                    switch (code) {
                        case 0xf9:
                            // A graphic control extension starts a fresh frame, so its delay and
                            // disposal attach to the image descriptor that follows.
                            header.currentFrame = new GifFrame();
                            readGraphicControl();
                            break;
                        case 0xff:
                            // The first sub-block of an application extension holds its
                            // identifier. Only a match sends the remaining sub-blocks to
                            // readLoopCount; otherwise skipSubBlocks discards them.
                            readBlock();
                            String app = "";
                            for (int i = 0; i < 11; i++) {
                                app = app + ((char) block[i]);
                            }
                            if (app.equals(StringDecoder.decode(new byte[]{}, 220))) {
                                readLoopCount();
                            } else {
                                skipSubBlocks();
                            }
                            break;
                        case 0xfe:
                            skipSubBlocks();
                            break;
                        case 0x01:
                            skipSubBlocks();
                            break;
                        default:
                            skipSubBlocks();
                            break;
                    }
                    break;
                case 0x2c:
                    // An image with no preceding graphic control extension still gets a frame
                    // object.
                    if (header.currentFrame == null) {
                        header.currentFrame = new GifFrame();
                    }
                    readImageFrame();
                    break;
                case 0x3b:
                    done = true;
                    break;
                // Any other byte marks the data as malformed, which ends the loop.
                default:
                    header.status = 1;
            }
        }
    }

    /**
     * Bits 2-4 of the packed byte are the disposal method, with 0 stored as 1; bit 0 is the
     * transparency flag. The delay is in hundredths of a second, and values below 3 become 10
     * before scaling to milliseconds: 0 gives 100 ms, 5 gives 50 ms.
     */
    private void readGraphicControl() {
        // block size
        readByte();
        int packedFields = readByte();
        GifFrame currentFrame = header.currentFrame;
        int disposalMethod = (packedFields & 0x1c) >> 2;
        currentFrame.disposalMethod = disposalMethod;
        if (disposalMethod == 0) {
            currentFrame.disposalMethod = 1;
        }
        currentFrame.transparency = (packedFields & 1) != 0;
        int delay = readShort();
        if (delay < 3) {
            delay = 10;
        }
        header.currentFrame.delay = delay * 10;
        header.currentFrame.transparentColorIndex = readByte();
        // Consumes the block terminator.
        readByte();
    }

    /**
     * Checks the six signature bytes by prefix, then reads the screen descriptor. backgroundColor
     * is set only when bgColorIndex falls inside the global table.
     */
    private void readLogicalHeader() {
        String id = "";
        for (int i = 0; i < 6; i++) {
            id += (char) readByte();
        }
        if (!id.startsWith(StringDecryptor.decodeAndDecrypt(new byte[]{}, 68))) {
            header.status = 1;
            return;
        }
        readLogicalScreen();
        if (header.globalColorTableFlag && !isError()) {
            header.globalColorTable = readColorTable(header.globalColorTableSize);
            if (header.globalColorTable != null && header.bgColorIndex >= 0
                    && header.bgColorIndex < header.globalColorTable.length) {
                header.backgroundColor = header.globalColorTable[header.bgColorIndex];
            }
        }
    }

    private void readLogicalScreen() {
        header.logicalWidth = readShort();
        header.logicalHeight = readShort();
        int packedFields = readByte();
        header.globalColorTableFlag = (packedFields & 0x80) != 0;
        // 2 << n equals 2^(n+1); for example, packed low bits 7 give 256 entries.
        header.globalColorTableSize = 2 << (packedFields & 7);
        header.bgColorIndex = readByte();
        header.pixelAspect = readByte();
    }

    /**
     * Reads sub-blocks until the zero-length terminator. A sub-block starting with 1 carries a
     * little-endian count: bytes 1, 0x10, 0x00 give 16.
     */
    private void readLoopCount() {
        int b1;
        int b2;
        do {
            readBlock();
            if (block[0] == 1) {
                b1 = block[1] & 0xff;
                b2 = block[2] & 0xff;
                header.loopCount = (b2 << 8) | b1;
            }
        } while ((blockSize > 0) && !isError());
    }

    /**
     * getShort is signed, so field values above 32767 come back negative.
     */
    private int readShort() {
        try {
            return buffer.getShort();
        } catch (Exception e) {
            header.status = 1;
            return 0;
        }
    }

    private void reset() {
        buffer = null;
        Arrays.fill(block, (byte) 0);
        header = new GifHeader();
        blockSize = 0;
    }

    /**
     * Jumps over each length-prefixed sub-block until a zero length. The limit is checked before
     * position() so that an oversized length sets status 1 instead of throwing; a failed readByte
     * returns 0 and ends the loop.
     */
    private void skipSubBlocks() {
        int blockSize;
        do {
            blockSize = readByte();
            int newPosition = buffer.position() + blockSize;
            if (newPosition > buffer.limit()) {
                header.status = 1;
                break;
            }
            buffer.position(newPosition);
        } while (blockSize > 0);
    }

    /**
     * Skips the single code-size byte ahead of an image's sub-blocks.
     */
    private void skipBlock() {
        readByte();
        skipSubBlocks();
    }

    /**
     * reset discards any earlier parse result. wrap shares the caller's array instead of copying
     * it, so the array must not change before parse. Null input sets status 2.
     */
    public GifDecoder setData(byte[] data) {
        reset();
        if (data != null) {
            buffer = ByteBuffer.wrap(data);
            buffer.rewind();
            buffer.order(ByteOrder.LITTLE_ENDIAN);
        } else {
            buffer = null;
            header.status = 2;
        }
        return this;
    }

    /**
     * Always returns the header; callers must check its status to tell success from failure.
     */
    public GifHeader parse() {
        if (buffer == null) {
            return header;
        }
        if (isError()) {
            return header;
        }
        readLogicalHeader();
        if (!isError()) {
            readContents();
            if (header.frameCount < 0) {
                header.status = 1;
            }
        }
        return header;

    }

    /**
     * Converts n RGB triples into opaque ARGB ints in a 256-slot array, so indices at n and above
     * read 0. Example: 0x12, 0x34, 0x56 gives 0xFF123456. If the bulk read underflows, colorTable
     * is still null, so null is returned with status 1.
     */
    private int[] readColorTable(int n) {
        byte[] tab = new byte[3 * n];
        int[] colorTable = null;
        try {
            buffer.get(tab);
            colorTable = new int[256];
            for (int i = 0, j = 0; i < n; i++) {
                try {
                    int r = (tab[j++] & 0xFF)
                            << 16;
                    int g = (tab[j++] & 0xFF)
                            << 8;
                    int b = tab[j++] & 0xFF;
                    colorTable[i] = 0xFF000000 | r | g | b;
                } catch (BufferUnderflowException e) {
                    header.status = 1;
                    break;
                }
            }
        } catch (BufferUnderflowException e) {
            header.status = 1;
            return colorTable;
        }
        return colorTable;
    }

    private boolean isError() {
        return header.status != 0;
    }
}
