/*
 * Finds the central directory through the ZIP end record, reads the signing block that must end
 * right before it, walks the block's id-value pairs to the v2 entry, and decodes each signer's
 * certificate chain. The offset from findCentralDirOffset is what parseSigningBlock expects, and
 * both move the pointer of the same RandomAccessFile. Each length read from the file is checked
 * against the bytes left before it is sliced, so a short or malformed block ends in an IOException
 * instead of a read past the buffer.
 */
package com.vivo.mobilead.antifraud.cellinfo.zip;

import android.util.Pair;

import com.vivo.mobilead.antifraud.zip.ZipEocdLocator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the signers' certificates from the APK Signing Block (scheme v2) that stands just before
 * the ZIP central directory.
 */
public final class ZipSignatureParser {
    private static final long BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"
    private static final int V2_BLOCK_ID = 0x7109871a;

    public static final class SignatureInfo {
        public final X509Certificate[][] certificateChains;

        SignatureInfo(X509Certificate[][] certificateChains) {
            this.certificateChains = certificateChains;
        }
    }

    /** Offset of the central directory that the ZIP end record names. */
    public static long findCentralDirOffset(RandomAccessFile apk) throws IOException {
        Pair<ByteBuffer, Long> eocd = ZipEocdLocator.findEocd(apk);
        if (eocd == null) {
            throw new IOException("not a ZIP file: no end of central directory record");
        }
        // A ZIP64 locator ahead of the end record makes the whole file refused, so only plain ZIP
        // offsets reach the caller.
        if (ZipEocdLocator.hasZip64Locator(apk, eocd.second)) {
            throw new IOException("ZIP64 files are not read");
        }
        return ZipEocdLocator.getCentralDirectoryOffset(eocd.first);
    }

    public static SignatureInfo parseSigningBlock(RandomAccessFile apk, long centralDirOffset)
            throws IOException, CertificateException {
        // Thirty-two bytes is the smallest block: the leading 8-byte size field plus the 24-byte
        // footer, with no pairs between them.
        if (centralDirOffset < 32) {
            throw new IOException("no APK Signing Block");
        }
        // The footer is the block's last 24 bytes: a copy of the size, then the two 8-byte magic
        // halves, all read little-endian.
        ByteBuffer footer = read(apk, centralDirOffset - 24, 24);
        if (footer.getLong(8) != BLOCK_MAGIC_LO || footer.getLong(16) != BLOCK_MAGIC_HI) {
            throw new IOException("no APK Signing Block");
        }
        // The size counts everything after the leading 8-byte size field, so pairs start at
        // centralDirOffset - blockSize and fill blockSize - 24 bytes; with blockSize 1000 and
        // offset 5000, pairs lie in 4000..4976, the footer in 4976..5000 and the size field in
        // 3992..4000.
        long blockSize = footer.getLong(0);
        // The lower bound keeps the pair length from going negative; the upper bound keeps the
        // leading size field at or after the start of the file.
        if (blockSize < 24 || blockSize > centralDirOffset - 8) {
            throw new IOException("bad APK Signing Block size " + blockSize);
        }
        ByteBuffer pairs = read(apk, centralDirOffset - blockSize, (int) blockSize - 24);
        // Each pair is an 8-byte length, then a 4-byte id and its value; the length covers id and
        // value, hence length - 4, and slicing moves past pairs with other ids.
        while (pairs.remaining() >= 12) {
            long length = pairs.getLong();
            int id = pairs.getInt();
            ByteBuffer value = slice(pairs, (int) length - 4);
            if (id == V2_BLOCK_ID) {
                return new SignatureInfo(readSigners(value));
            }
        }
        throw new IOException("no v2 signature in the APK Signing Block");
    }

    // signers: [signer: [signed data: [digests][certificates][attributes]] [signatures] [public key]]
    private static X509Certificate[][] readSigners(ByteBuffer block) throws IOException, CertificateException {
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        ByteBuffer signers = prefixed(block);
        List<X509Certificate[]> chains = new ArrayList<>();
        while (signers.hasRemaining()) {
            // The outer prefixed call moves signers past the whole signer, so its signatures and
            // public key are skipped without being read.
            ByteBuffer signedData = prefixed(prefixed(signers));
            // The digests are skipped; the attributes after the certificates are never read.
            prefixed(signedData);
            ByteBuffer certificates = prefixed(signedData);
            List<X509Certificate> chain = new ArrayList<>();
            while (certificates.hasRemaining()) {
                ByteBuffer encoded = prefixed(certificates);
                byte[] bytes = new byte[encoded.remaining()];
                encoded.get(bytes);
                // A signer whose certificate sequence is empty gives an empty chain, not an error.
                chain.add((X509Certificate) factory.generateCertificate(new ByteArrayInputStream(bytes)));
            }
            chains.add(chain.toArray(new X509Certificate[0]));
        }
        if (chains.isEmpty()) {
            throw new IOException("no signers");
        }
        return chains.toArray(new X509Certificate[0][]);
    }

    /**
     * The 4-byte length is read in the source's order, which is little-endian for every buffer
     * made here; a negative length is refused by slice.
     */
    private static ByteBuffer prefixed(ByteBuffer source) throws IOException {
        if (source.remaining() < 4) {
            throw new IOException("truncated length prefix");
        }
        return slice(source, source.getInt());
    }

    private static ByteBuffer slice(ByteBuffer source, int size) throws IOException {
        if (size < 0 || size > source.remaining()) {
            throw new IOException("bad length " + size);
        }
        ByteBuffer part = source.slice();
        part.limit(size);
        // ByteBuffer.slice always starts big-endian, so without this every later length would be
        // read with its bytes reversed.
        part.order(ByteOrder.LITTLE_ENDIAN);
        source.position(source.position() + size);
        return part;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        // The buffer's position stays 0, so parseSigningBlock can use absolute reads; readFully
        // throws if the file ends first.
        ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        file.seek(offset);
        file.readFully(buffer.array());
        return buffer;
    }
}
