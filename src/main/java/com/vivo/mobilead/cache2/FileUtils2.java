/*
 * Extracts a zip stream into a directory and deletes file trees, either synchronously or on a
 * TaskScheduler worker. unzip builds each entry's path from the target directory, refuses entries
 * whose name holds a blocked sequence or whose canonical path leaves the directory, and writes
 * files through createFileWithParents and mkdirs. Any refusal or error returns false and leaves
 * files already written in place. mkdirs creates missing directories from the outermost ancestor
 * inward.
 */
package com.vivo.mobilead.cache2;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskScheduler;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils2 {

    public static boolean unzip(String dirPath, InputStream inputStream) {
        File dir = new File(dirPath);
        ZipInputStream zipIn = null;
        OutputStream out = null;
        try {
            if (!dir.exists()) {
                mkdirs(dir);
            }
            // Prefix to which each entry name is appended to form the entry's output path.
            String dirString = dir.getAbsolutePath() + StringDecoder.decode(new byte[]{}, 220);
            // The charset-taking ZipInputStream constructor exists only from Android N; older
            // releases use the default constructor, which decodes names as UTF-8.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Charset charset = Charset.forName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 26));
                zipIn = new ZipInputStream(inputStream, charset);
            } else {
                zipIn = new ZipInputStream(inputStream);
            }
            ZipEntry zipEntry;
            // Each read below asks for at most 4096 bytes, so only the start of this buffer is
            // filled.
            byte[] buffer = new byte[20 * 1024];

            while ((zipEntry = zipIn.getNextEntry()) != null) {
                // Plain concatenation lets a name containing ".." point above the directory, which
                // the canonical check below catches.
                String unzipFilePath = dirString +zipEntry.getName();
                File file = new File(unzipFilePath);
                // entries whose name contains the forbidden sequence abort the extraction
                if (zipEntry.getName().contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 17))) {
                    return false;
                }
                // entries that resolve outside the target directory abort the extraction
                if (!isInsideDirectory(dir, file)) {
                    return false;
                }

                if (zipEntry.isDirectory()) {
                    mkdirs(file);
                } else {
                    // The old file is removed first so the entry replaces it; a failed delete is
                    // ignored because FileOutputStream truncates the file anyway.
                    try {
                        if (file.exists()) {
                            file.delete();
                        }
                    } catch (Exception ignore) {
                    }
                    // Its boolean result is unused; an IOException here goes to the outer catch
                    // and the method returns false.
                    createFileWithParents(file);
                    out = new FileOutputStream(file);

                    int validSize;
                    while (true) {
                        int readSize;
                        readSize = zipIn.read(buffer, 0, 4096);
                        validSize = readSize;

                        // a zero-length read is retried once before it counts as an error
                        if (readSize == 0) {
                            readSize = zipIn.read(buffer, 0, 4096);
                            validSize = readSize;
                        }
                        // ZipInputStream returns -1 at the end of the current entry, which ends
                        // this file. For example, reads of 4096, 4096, 1200 and then -1 write 9392
                        // bytes.
                        if (readSize < 0) {
                            break;
                        }
                        // Two zero-length reads in a row close the file and throw, which the outer
                        // catch turns into a false result.
                        if (validSize == 0) {
                            close(out);
                            throw new IOException(StringDecoder.decode(new byte[]{}, 155));
                        }
                        out.write(buffer, 0, validSize);
                    }
                    // out still refers to this closed stream, so the finally block may flush and
                    // close it again; close ignores any error that causes.
                    close(out);
                }
            }
            // An archive with no entries also returns true, leaving only the created directory.
            return true;
        } catch (Exception e) {
            Logger.error(StringDecoder.decode(new byte[]{}, 198), e.getMessage());
            return false;
        } finally {
            if (out != null) {
                try {
                    out.flush();
                } catch (Exception ignore) {
                }
                close(out);
            }
            // Closing the ZipInputStream also closes the caller's input stream, on success and on
            // failure alike.
            close(zipIn);
        }
    }

    /**
     * Children are deleted before their directory because File.delete removes only empty
     * directories; a null or missing path does nothing, and failed deletions are ignored.
     */
    public static void deleteRecursively(File path) {
        if (path != null) {
            if (path.exists()) {
                if (path.isDirectory()) {
                    File[] files = path.listFiles();
                    if (files != null && files.length > 0) {
                        for (File file : files) {
                            deleteRecursively(file);
                        }
                    }
                }
                path.delete();
            }
        }
    }

    /**
     * Walks up the parents, stacking each missing one, then creates them outermost first. For
     * /a/b/c where only /a exists, it creates /a/b and then /a/b/c. After the first failed mkdir
     * the rest are skipped and false is returned; if nothing is missing it returns true.
     */
    private static boolean mkdirs(File file) {
        try {
            Stack<File> needCreateDir = new Stack<File>();
            boolean result = true;
            File tmpFile = file;
            while (tmpFile != null && !tmpFile.exists()) {
                needCreateDir.push(tmpFile);
                tmpFile = tmpFile.getParentFile();
            }
            while (needCreateDir.size() > 0) {
                file = needCreateDir.pop();
                if (result) {
                    result = file.mkdir();
                } else {
                    result = false;
                }

            }
            return result;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The separator is appended
     * so that /data/out2 is not taken as inside /data/out, while the directory itself still
     * matches.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String basePath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }

    /**
     * Swallows every Throwable, including Errors, so cleanup never throws.
     */
    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
            }
        }
    }

    public static void deleteAsync(final String path) {
        TaskScheduler.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (!TextUtils.isEmpty(path)) {
                        // The class lock makes concurrent deleteAsync calls delete one at a time;
                        // deleteRecursively called directly does not take it.
                        synchronized (FileUtils2.class) {
                            deleteRecursively(new File(path));
                        }
                    }
                } catch (Throwable e) {
                    String msg = e.getMessage();
                    Logger.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 31), msg);
                }
            }
        });
    }

    private static boolean createFileWithParents(File file) throws IOException {
        File parentDirectory = file.getParentFile();
        if (parentDirectory != null && !parentDirectory.exists()) {
            FileUtils2.mkdirs(parentDirectory);
        }
        try {
            // Returns false when the file already exists, and a creation failure is rethrown to
            // the caller as an IOException.
            return file.createNewFile();
        } catch (IOException e) {
            throw e;
        }
    }
}
