/*
 * Finds the ZIP end-of-central-directory record at the tail of a file and reads central-directory
 * fields from it. findEocd first reads only the last 22 bytes, which covers a record with no
 * comment. If that fails, it rereads up to 65535 + 22 bytes to allow for the longest comment.
 * findEocdOffset scans each such buffer from the end backwards. The result pairs a little-endian
 * slice starting at the record with its absolute file offset; the offset suits hasZip64Locator and
 * the slice suits the getters.
 */
package com.vivo.mobilead.antifraud.zip;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ZipEocdLocator
{
    private static final int CD_OFFSET_OFFSET = 16;
    private static final int CD_SIZE_OFFSET = 12;
    private static final int COMMENT_LENGTH_OFFSET = 20;
    private static final int EOCD_SIGNATURE = 101010256;
    private static final int EOCD_SIZE = 22;
    private static final int MAX_COMMENT_LENGTH = 65535;
    private static final int ZIP64_LOCATOR_SIGNATURE = 1347094023;
    private static final int ZIP64_LOCATOR_SIZE = 20;

    private static void checkLittleEndian(ByteBuffer byteBuffer)
    {
        ByteOrder byteorder = ByteOrder.LITTLE_ENDIAN;
        if (byteBuffer.order() != byteorder)
        {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, 196));
        } else
        {
            return;
        }
    }

    // Scans backwards for the EOCD signature whose comment length matches the remaining bytes.
    private static int findEocdOffset(ByteBuffer byteBuffer)
    {
        checkLittleEndian(byteBuffer);
        int j = byteBuffer.capacity();
        // Fewer than 22 bytes cannot hold a record.
        if (j < 22)
        {
            return -1;
        }
        int i1 = j - 22;
        // Candidates nearest the end are tried first, and one matches only if its comment length
        // equals the bytes after it. For a 40-byte buffer, a record at 10 needs comment length 40
        // - 22 - 10 = 8.
        int k = Math.min(i1, 65535);
        for (int i = 0; i <= k; i++)
        {
            j = i1 - i;
            if (byteBuffer.getInt(j) == 101010256 && (byteBuffer.getShort(j + 20) & 0xffff) == i)
            {
                return j;
            }
        }

        return -1;
    }

    public static Pair<ByteBuffer, Long> findEocd(RandomAccessFile randomaccessfile)
        throws IOException
    {
        if (randomaccessfile.length() < 22L)
        {
            return null;
        }
        Pair<ByteBuffer, Long> pair = findEocdWithComment(randomaccessfile, 0);
        if (pair != null)
        {
            return pair;
        } else
        {
            // The second pass covers files whose record carries a comment.
            return findEocdWithComment(randomaccessfile, 0xffff);
        }
    }

    private static Pair<ByteBuffer, Long> findEocdWithComment(RandomAccessFile randomaccessfile, int i)
        throws IOException
    {
        if (i < 0 || i > 0xffff)
        {
            throw new IllegalArgumentException((new StringBuilder()).append(StringDecryptor.decodeAndDecrypt(new byte[] {}, 22)).append(i).toString());
        }
        long l1 = randomaccessfile.length();
        if (l1 < 22L)
        {
            return null;
        }
        // The read is clamped to the file: for a 100-byte file with a 65535 limit, the buffer is
        // all 100 bytes.
        ByteBuffer bytebuffer = ByteBuffer.allocate((int)Math.min(i, l1 - 22L) + 22);
        bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
        // l is the file offset of the buffer's first byte; adding the in-buffer offset gives the
        // record's absolute position.
        long l = l1 - (long)bytebuffer.capacity();
        randomaccessfile.seek(l);
        randomaccessfile.readFully(bytebuffer.array(), bytebuffer.arrayOffset(), bytebuffer.capacity());
        i = findEocdOffset(bytebuffer);
        if (i == -1)
        {
            return null;
        } else
        {
            ((Buffer) bytebuffer).position(i);
            // The slice starts at the record, so its position is 0 and the field offsets in the
            // getters count from the signature.
            ByteBuffer eocd = bytebuffer.slice();
            eocd.order(ByteOrder.LITTLE_ENDIAN);
            return Pair.create(eocd, Long.valueOf((long)i + l));
        }
    }

    public static final boolean hasZip64Locator(RandomAccessFile randomaccessfile, long l)
        throws IOException
    {
        // The ZIP64 locator is the 20 bytes directly before the EOCD, so the check starts 20 bytes
        // before the given offset.
        l -= 20L;
        if (l < 0L)
        {
            return false;
        } else
        {
            randomaccessfile.seek(l);
            // RandomAccessFile.readInt reads big-endian, so the bytes 50 4B 06 07 compare as
            // 0x504B0607, which is 1347094023.
            return randomaccessfile.readInt() == 1347094023;
        }
    }

    private static long readUInt32(ByteBuffer byteBuffer, int i)
    {
        return (long)byteBuffer.getInt(i) & 0xffffffffL;
    }

    private static int readUInt16(ByteBuffer bytebuffer, int i)
    {
        return bytebuffer.getShort(i) & 0xffff;
    }

    public static long getCentralDirectoryOffset(ByteBuffer byteBuffer)
    {
        checkLittleEndian(byteBuffer);
        // The central-directory offset is an unsigned 32-bit field 16 bytes into the record,
        // widened to long so values above 2^31 stay positive.
        return readUInt32(byteBuffer, byteBuffer.position() + 16);
    }

    public static long getCentralDirectorySize(ByteBuffer byteBuffer)
    {
        checkLittleEndian(byteBuffer);
        // The central-directory size is the unsigned 32-bit field 12 bytes into the record.
        return readUInt32(byteBuffer, byteBuffer.position() + 12);
    }
}
