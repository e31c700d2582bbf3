package com.vivo.mobilead.cache2;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Buffers input from an {@link InputStream} for reading lines.
 */
public class LineReader implements Closeable {
    private final InputStream in;
    private final Charset charset;

    private byte[] buf;
    private int bufferPos;
    private int bufferEnd;

    /**
     * Constructs a new {@code LineReader} with the default capacity.
     *
     * @param in    the {@code InputStream} to read data from.
     * @param charset the charset used to decode data. Only supports {@link IoUtils#CHARSET}.
     * @throws NullPointerException     if {@code in == null} or {@code charset == null}
     * @throws IllegalArgumentException if the specified charset is not supported.
     */
    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    /**
     * Constructs a new {@code LineReader} with the specified capacity
     *
     * @param in       the {@link InputStream} to read data from.
     * @param capacity the capacity of the buffer.
     * @param charset  the charset used to decode data. Only supports {@link IoUtils#CHARSET}.
     * @throws NullPointerException     if {@code in == null} or {@code charset == null}
     * @throws IllegalArgumentException if {@code capacity < 0} or if the specified
     *                                  charset is not supported.
     */
    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw new NullPointerException();
        }
        if (capacity < 0) {
            throw new IllegalArgumentException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 58));
        }
        if (!charset.equals(IoUtils.CHARSET)) {
            throw new IllegalArgumentException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 175));
        }
        this.in = in;
        this.charset = charset;
        buf = new byte[capacity];
    }

    /**
     * Reads data from the underlying {@link InputStream} and buffers it.
     */
    private void fillBuffer() throws IOException {
        int result = in.read(buf, 0, buf.length);
        if (result == -1) {
            throw new EOFException();
        }
        bufferPos = 0;
        bufferEnd = result;
    }

    /**
     * Returns true if the end of the underlying stream has been reached.
     *
     * @return whether the end of the stream has been reached.
     */
    public boolean isEndOfStream() {
        return bufferEnd == -1;
    }

    /**
     * Reads the next line and does not include line breaks in the result.
     *
     * @return String the line read from the stream.
     * @throws IOException if the underlying {@link InputStream} throws an exception.
     */
    public String readLine() throws IOException {
        synchronized (in) {
            if (buf == null) {
                throw new IOException(StringDecoder.decode(new byte[]{}, 63));
            }
            if (bufferPos >= bufferEnd) {
                fillBuffer();
            }
            byte[] buffer = buf;
            for (int pos = bufferPos; pos != bufferEnd; ++pos) {
                if (buffer[pos] == (byte) (10)) {
                    int lineEnd = (pos != bufferPos && buffer[pos - 1] == (byte) (13)) ? pos - 1
                            : pos;
                    String res = new String(buf, bufferPos, lineEnd - bufferPos,
                            charset.name());
                    bufferPos = pos + 1;
                    return res;
                }
            }
            //读取一个不包含换行符的行。需要将缓冲区（可能多次）重新填满才能找到下一个换行符。
            ByteArrayOutputStream out = new ByteArrayOutputStream(bufferEnd
                    - bufferPos + (80 /* expected line length */)) {
                @Override
                public String toString() {
                    int length = (count > 0 && buf[count - 1] == (byte) (13)) ? count - 1
                            : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset
                        // this
                        // will never happen.
                    }
                }
            };

            while (true) {
                out.write(buf, bufferPos, bufferEnd - bufferPos);
                // Mark unfilled
                bufferEnd = -1;
                fillBuffer();
                // Try to find LF in the remainder
                buffer = buf;
                for (int pos = bufferPos; pos != bufferEnd; ++pos) {
                    if (buffer[pos] == (byte) (10)) {
                        out.write(buf, bufferPos, pos - bufferPos);
                        bufferPos = pos + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * Closes this reader. This implementation closes the underlying source. This method is idempotent.
     */
    @Override
    public void close() throws IOException {
        synchronized (in) {
            if (buf != null) {
                buf = null;
                in.close();
            }
        }
    }
}
