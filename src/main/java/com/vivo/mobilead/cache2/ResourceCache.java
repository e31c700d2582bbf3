/*
 * Keeps downloaded resources on disk in three DiskLruCache stores (general, image and temp) and in
 * a directory of unzipped files whose paths are tracked by an in-memory LruCache. initCaches must
 * run first; until it does the cache fields are null, and most lookups report the entry as
 * missing. Every read and write first turns the caller's key into a file-name-safe string with
 * hashKey, so one key maps to the same entry name in every store. Writes copy a stream into an
 * entry and commit it. Reads open a snapshot, use stream 0, and close both in finally.
 */
package com.vivo.mobilead.cache2;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import com.vivo.mobilead.util.image.cache.callback.LoadCallback;
import com.vivo.mobilead.util.imagecache.ImageLoader;
import com.vivo.mobilead.util.IoUtils;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.TaskExecutor;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * Process-wide singleton reached through getInstance. Its fields are filled only by initCaches.
 */
public class ResourceCache {

    private static final String TAG = StringDecryptor.decodeAndDecrypt(new byte[]{}, 44);

    /**
     * Stores written by saveGeneral; most read helpers below (bytes, bitmaps, sizes, getFile) read
     * only this one.
     */
    private DiskLruCache generalCache;
    private DiskLruCache imageCache;
    private DiskLruCache tempCache;
    private File cacheDir;
    /**
     * Maps a hashed key (the directory name) to the absolute path of an unzipped resource under
     * cacheDir. It holds at most 50 entries, and evicting one deletes its files on disk.
     */
    private LruCache<String, String> pathIndex;


    public static ResourceCache getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Same write path as saveGeneral and saveImage, but into the temp store; returns true only if
     * the entry was committed.
     */
    public boolean saveTemp(String key, InputStream inputStream) {
        return writeEntry(tempCache, key, inputStream);
    }

    public boolean saveFile(String key, InputStream inputStream) {
        try {

            // The hash doubles as the directory name, so entries loaded from disk in openCache and
            // entries added here share one key space.
            String fileName = hashKey(key);
            String filePath = pathIndex.get(fileName);
            // If the key is already indexed, the method returns true without reading the stream.
            if (!TextUtils.isEmpty(filePath)) {
                return true;
            }
            String unZipPath = cacheDir.getAbsolutePath() + File.separator + fileName;
            // Unzips into cacheDir/hash; only a successful unzip is recorded, so a failed one
            // leaves the index unchanged.
            if (FileUtils2.unzip(unZipPath, inputStream)) {
                pathIndex.put(fileName, unZipPath);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public File getFile(String key) {
        try {
            // 用hashKey(key)作为缓存的key值
            String fileNameKey = hashKey(key);
            // Builds the path DiskLruCache uses for value index 0 of a clean entry (hash plus
            // ".0") and checks it directly on disk, without opening a snapshot.
            File file = new File(generalCache.getDirectory(), fileNameKey + ".0");
            return file.exists() ? file : null;
        } catch (Exception e) {
            Logger.warn(TAG, StringDecryptor.decodeAndDecrypt(new byte[]{}, 11) + e.getMessage());
        } finally {
            IoUtils.closeQuietly((DiskLruCache.Snapshot) null);
        }
        return null;
    }

    public String getFilePath(String key) {

        // Index first, then disk: a directory that exists but was dropped from the index, or never
        // seeded, is found again here and re-added. An empty string means "not cached", which
        // isCached relies on.
        String fileName = hashKey(key);
        String filePath = pathIndex.get(fileName);
        if (!TextUtils.isEmpty(filePath)) {
            return filePath;
        }

        String unZipPath = cacheDir.getAbsolutePath() + File.separator + fileName;
        File file = new File(unZipPath);
        if (file.exists()) {
            filePath = file.getAbsolutePath();
            pathIndex.put(fileName, filePath);
            return filePath;
        } else {
            return "";
        }
    }


    /**
     * 将传进来的uri转换成对应的摘要文本(避免特殊符号)
     */
    public String hashKey(String uri) {
        // Empty or null input maps to an empty name. containsEntry treats that as absent.
        if (TextUtils.isEmpty(uri)) {
            return "";
        }

        String cacheKey = "";
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecryptor.decodeAndDecrypt(new byte[]{}, 84));
            digest.update(uri.getBytes());
            // A successful digest gives two lowercase hex characters per digest byte via toHex.
            cacheKey = toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            // If no digest can be produced, the decimal String.hashCode (possibly with a leading
            // minus) is used, so names from the two branches never look alike.
            cacheKey = String.valueOf(uri.hashCode());
        } catch (Exception e) {
            cacheKey = String.valueOf(uri.hashCode());
        }
        return cacheKey;
    }

    public boolean isCached(String key) {
        // Checks only the unzip directory and index, not the DiskLruCache stores.
        return !TextUtils.isEmpty(getFilePath(key));
    }

    public boolean hasImage(String key) {
        return containsEntry(imageCache, key);
    }

    public boolean hasGeneral(String key) {
        return containsEntry(generalCache, key);
    }

    public boolean hasTemp(String key) {
        return containsEntry(tempCache, key);
    }

    private ResourceCache() {
    }

    /**
     * Each store lives in its own sub-directory of the app cache dir, with version 1 and one value
     * per entry. Limits are 20 MB for general and 10 MB each for image and temp. Type 4 builds the
     * path index with a limit of 50, counted in entries, not bytes.
     */
    public void initCaches(Context context) {

        //普通缓存 20M
        openCache(1, context, StringDecryptor.decodeAndDecrypt(new byte[]{}, 163), 1, 1, 20 * 1024 * 1024L);
        // 图片缓存 10M
        openCache(2, context, StringDecryptor.decodeAndDecrypt(new byte[]{}, 180), 1, 1, 10 * 1024 * 1024L);
        // 临时缓存 10M
        openCache(3, context, StringDecryptor.decodeAndDecrypt(new byte[]{}, 210), 1, 1, 10 * 1024 * 1024L);
        // 文件路径缓存
        openCache(4, context, StringDecoder.decode(new byte[]{}, 98), 1, 1, 50L);
    }

    public boolean saveGeneral(String key, InputStream inputStream) {
        return writeEntry(generalCache, key, inputStream);
    }

    public byte[] readBytes(String key) {
        DiskLruCache.Snapshot snapshot = null;
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;

        try {
            String fileNameKey = hashKey(key);
            // get returns null when the key has no readable entry. The next call then throws, the
            // catch logs it, and null is returned.
            snapshot = generalCache.get(fileNameKey);
            inputStream = snapshot.getInputStream(0);
            if (inputStream != null) {
                outputStream = new ByteArrayOutputStream();
                int len;
                // The buffer is sized to the whole entry, at least 1 byte, so a typical file is
                // read in one pass. The loop still keeps reading until end of stream.
                int size = Math.max(1, (int) snapshot.getLength(0));
                byte[] buffer = new byte[size];
                inputStream.mark(size);

                while ((len = inputStream.read(buffer, 0, size)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                outputStream.flush();
                return outputStream.toByteArray();
            } else {
                return null;
            }

        } catch (Exception e) {
            Logger.warn(TAG, StringDecoder.decode(new byte[]{}, 124) + e.getMessage());
        } finally {
            IoUtils.closeQuietly(snapshot);
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    Logger.warn(TAG, StringDecryptor.decodeAndDecrypt(new byte[]{}, 255) + e.getMessage());
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    Logger.warn(TAG, StringDecoder.decode(new byte[]{}, 172) + e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * 参数无效时先回调空结果，然后异步执行加载任务
     *
     * @param uri         资源地址
     * @param loadResult  请求完成后的回调接口
     */
    public void loadFileAsync(String uri, int mode, LoadCallback loadResult) {
        // With an empty uri or an unopened general store, the callback first gets null results.
        // The load is then still passed to ImageLoader, because there is no return here.
        if (TextUtils.isEmpty(uri) || generalCache == null){
            if (loadResult != null) {
                loadResult.onFileLoaded(uri, null, null);
            }
        }


        ImageLoader.getInstance().loadWithCallback(uri, loadResult);
    }

    /**
     * 按类型初始化缓存器
     *
     * @param context
     * @param cacheSubDir 缓存文件相较于根目录的次级目录名
     * @param versionCode 缓存版本号
     * @param maxSize     缓存大小上限
     */
    private void openCache(int type, Context context, String cacheSubDir, int versionCode, int requiredSize, long maxSize) {


        // The sub-directory string is appended directly to the cache path, with no separator
        // added. mkdir creates only the last level.
        String cachePath = context.getCacheDir().getAbsolutePath() + cacheSubDir;
        File cacheDir = new File(cachePath);
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        if (cacheDir.exists()) {
            try {
                // The type number picks which field the opened store goes into. Any other value
                // opens nothing.
                if (type == 1) {
                    generalCache = DiskLruCache.open(cacheDir, versionCode, requiredSize, maxSize);
                } else if (type == 2) {
                    imageCache = DiskLruCache.open(cacheDir, versionCode, requiredSize, maxSize);
                } else if (type == 3) {
                    tempCache = DiskLruCache.open(cacheDir, versionCode, requiredSize, maxSize);
                } else if (type == 4) {
                    this.cacheDir = cacheDir;
                    // The maxSize of 50 becomes an entry count, because LruCache's default sizeOf
                    // counts each entry as 1.
                    pathIndex = new LruCache<String, String>((int) maxSize) {
                        @Override
                        public void entryRemoved(boolean evicted, String key, String oldValue, String newValue) {
                            Logger.warn(TAG, key + StringDecryptor.decodeAndDecrypt(new byte[]{}, 57) + oldValue + StringDecoder.decode(new byte[]{}, 167) + newValue);
                            // Only evictions delete files. Replacing a value with put or removing
                            // it leaves the old directory on disk.
                            if (evicted) {
                                FileUtils2.deleteAsync(oldValue);
                            }
                        }
                    };

                    // Seeds the index with every existing name in the directory. With more than 50
                    // names, the earliest-put ones are evicted at once and deleted. A null listing
                    // throws into the generic catch, which leaves pathIndex created but empty.
                    File[] files = cacheDir.listFiles();
                    for (File file : files) {
                        String fileName = file.getName();
                        String filePath = file.getAbsolutePath();
                        pathIndex.put(fileName, filePath);
                    }
                }
            } catch (IOException e) {
                Logger.warn(TAG, StringDecryptor.decodeAndDecrypt(new byte[]{}, 57) + e.getMessage());
            } catch (Exception e) {
                Logger.warn(TAG, StringDecryptor.decodeAndDecrypt(new byte[]{}, 74) + e.getMessage());
            }
        }
    }

    /**
     * 仅从磁盘中获取图片的大小数据
     */
    public int[] getImageSize(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        if (generalCache == null) {
            Logger.warn(TAG, StringDecryptor.decodeAndDecrypt(new byte[]{}, 0));
            return null;
        }
        // 用url作为缓存的key值
        DiskLruCache.Snapshot snapShot = null;
        InputStream inputStream = null;

        try {
            String key = hashKey(uri);
            // snapShot 用完之后要关流（在finally里关）
            snapShot = generalCache.get(key);
            if (snapShot == null) {
                return null;
            }
            // 获取第0个流,需要关闭inputStream
            inputStream = snapShot.getInputStream(0);
            // inJustDecodeBounds reads only the header, so no pixels are allocated. If the data
            // can't be decoded, BitmapFactory leaves width and height at -1, and those are
            // returned as they are.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            return new int[]{options.outWidth, options.outHeight};
        } catch (Exception e) {
            Logger.warn(TAG, StringDecoder.decode(new byte[]{}, 106) + e.getMessage());
        } finally {

            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    Logger.warn(TAG, StringDecryptor.decodeAndDecrypt(new byte[]{}, 212) + e.getMessage());
                }
            }
            if (null != snapShot) {
                try {
                    snapShot.close();
                } catch (Exception e) {
                    Logger.warn(TAG, StringDecoder.decode(new byte[]{}, 32) + e.getMessage());
                }
            }
        }
        return null;
    }


    /**
     * 仅从磁盘中获取对应文件的大小
     */
    public int getFileSize(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return -1;
        }
        // 用url作为缓存的key值
        DiskLruCache.Snapshot snapShot = null;
        InputStream inputStream = null;

        try {
            if (generalCache == null) {
                return -1;
            }
            String key = hashKey(uri);
            // snapShot 用完之后要关流（在finally里关）
            snapShot = generalCache.get(key);
            if (snapShot == null) {
                return -1;
            }

            // 获取第0个流,需要关闭inputStream
            inputStream = snapShot.getInputStream(0);
            if (inputStream == null) {
                return -1;
            }
            // available() counts the bytes the stream says it can read without blocking from its
            // start, and that number is used as the file size.
            return inputStream.available();
        } catch (Exception e) {
            Logger.error(TAG, StringDecryptor.decodeAndDecrypt(new byte[]{}, 97) + e.getMessage());
        } finally {
            try {
                // Stream and snapshot are closed together whether the method returned early or
                // threw.
                IoUtils.closeQuietly(inputStream, snapShot);
            } catch (Exception e) {
                Logger.error(TAG, StringDecoder.decode(new byte[]{}, 160) + e.getMessage());
            }
        }
        return -1;
    }

    /**
     * 存入图片缓存
     *
     * @param key         缓存的key，通过hashKey()处理后作为缓存文件名
     * @param inputStream 原始数据的输入流。传进来后套上缓冲流，拷贝到缓存中去。
     * @return 是否写入成功
     */
    public boolean saveImage(String key, InputStream inputStream) {
        return writeEntry(imageCache, key, inputStream);
    }


    /**
     * Used by all three save methods. It returns true only after commit, so false covers a missing
     * store, an entry already open for editing, and any I/O failure.
     */
    public boolean writeEntry(DiskLruCache targetCache, String key, InputStream inputStream) {
        if (targetCache == null) {
            Logger.warn(TAG, StringDecryptor.decodeAndDecrypt(new byte[]{}, 9));
            return false;
        }
        // 用url作为缓存的key值
        String fileNameKey = hashKey(key);
        DiskLruCache.Editor editor = null;
        BufferedOutputStream out = null;
        InputStream in = null;
        boolean committed = false;
        try {
            // editor 调用 commit() 提交之后需要刷新一下缓存才会写到本地
            editor = targetCache.edit(fileNameKey);
            // DiskLruCache gives no editor while another edit of the same entry is in progress.
            if (editor == null) {
                targetCache.flush();
                return false;
            }
            OutputStream outputStream = editor.newOutputStream(0);
            out = new BufferedOutputStream(outputStream, 8 * 1024);
            in = new BufferedInputStream(inputStream, 8 * 1024);
            // 拷贝数据
            int result;
            // Copies one byte per call, and both 8 KB buffers keep this from becoming one disk
            // call per byte.
            while ((result = in.read()) != -1) { // 当把流里的东西全部读出来之后退出循环
                out.write(result);
            }

            out.flush(); // the entry's length is taken at commit
            editor.commit(); // 成功，需要将文件写到缓存磁盘
            committed = true;
            // Flushing the store writes the journal record for the commit. An exception here still
            // leaves committed true.
            targetCache.flush();

        } catch (IOException e) {
            Logger.warn(TAG, StringDecryptor.decodeAndDecrypt(new byte[]{}, 73) + e.getMessage());
            try {
                if (editor != null) {
                    // Only the IOException path aborts the edit. Other exceptions leave the editor
                    // unresolved.
                    editor.abort(); // 通过editor操作流，一般的情况下需要把缓存的editor流退出
                }
            } catch (Exception e2) {
                Logger.warn(TAG, StringDecoder.decode(new byte[]{}, 185) + e.getMessage());
            }
        } catch (Exception e) {
            Logger.warn(TAG, StringDecoder.decode(new byte[]{}, 78) + e.getMessage());
        } finally {
            try {
                // Closing the buffered input also closes the caller's stream, so callers must not
                // reuse it after any save.
                IoUtils.closeQuietly(out);
                IoUtils.closeQuietly(in);
            } catch (Exception e2) {
                Logger.warn(TAG, StringDecoder.decode(new byte[]{}, 33) + e2.getMessage());
            }
        }
        return committed;
    }

    /**
     * Returns a path built from the cache dir, fixed strings and the hash, only when the temp
     * store has the key; otherwise it returns an empty string. The path is computed, not read back
     * from the store.
     */
    public String getTempPath(Context context, String key) {
        String outPath = "";
        if (hasTemp(key)) {
            try {
                String fileNameKey = hashKey(key);
                String diskCachePath = context.getCacheDir().getAbsolutePath() + StringDecryptor.decodeAndDecrypt(new byte[]{}, 254);
                String tempPath = diskCachePath + StringDecoder.decode(new byte[]{}, 138) + fileNameKey + StringDecryptor.decodeAndDecrypt(new byte[]{}, 202);
                return tempPath;
            } catch (Exception e) {
                Logger.warn(TAG, StringDecoder.decode(new byte[]{}, 27) + e.getMessage());
            }
        }
        return outPath;
    }

    /**
     * 判断指定缓存中是否存在该key
     */
    public boolean containsEntry(DiskLruCache targetCache, String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        if (targetCache == null) {
            Logger.warn(TAG, StringDecoder.decode(new byte[]{}, 3));
            return false;
        }
        String fileNameKey = hashKey(key);
        if (TextUtils.isEmpty(fileNameKey)) {
            return false;
        }
        // A snapshot is returned only for a readable (committed) entry. It is always closed in
        // finally so its open file streams are not held.
        DiskLruCache.Snapshot snapShot = null;
        try {
            snapShot = targetCache.get(fileNameKey);

            if (null != snapShot) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            Logger.warn(TAG, StringDecryptor.decodeAndDecrypt(new byte[]{}, 129) + e.getMessage());
        } catch (Exception e) {
            Logger.warn(TAG, StringDecryptor.decodeAndDecrypt(new byte[]{}, 139) + e.getMessage());
        } finally {
            if (null != snapShot) {
                try {
                    snapShot.close();
                } catch (Exception e) {
                    Logger.warn(TAG, StringDecryptor.decodeAndDecrypt(new byte[]{}, 223) + e.getMessage());
                }
            }
        }
        return false;
    }

    /**
     * Returns null for null or empty input, otherwise a new list of the keys the general store
     * lacks. Order and duplicates are kept as given.
     */
    public ArrayList<String> filterUncached(ArrayList<String> originalList) {
        if (originalList == null || originalList.isEmpty()) {
            return null;
        }
        ArrayList<String> uncachedList = new ArrayList<>();
        for (String str : originalList) {
            if (!hasGeneral(str)) {
                uncachedList.add(str);
            }
        }
        return uncachedList;
    }

    public Bitmap getBitmap(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (generalCache == null) {
            Logger.warn(TAG, StringDecoder.decode(new byte[]{}, 132));
            return null;
        }
        // 用url作为缓存的key值
        DiskLruCache.Snapshot snapShot = null;
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            String fileNameKey = hashKey(key);
            snapShot = generalCache.get(fileNameKey);
            if (snapShot == null) {
                return null;
            }
            inputStream = snapShot.getInputStream(0);
            // Full decode of stream 0. decodeStream returns null for data it can't decode, so the
            // method returns null for that case too.
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            Logger.warn(TAG, StringDecoder.decode(new byte[]{}, 58) + e.getMessage());
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    Logger.warn(TAG, StringDecryptor.decodeAndDecrypt(new byte[]{}, 212) + e.getMessage());
                }
            }
            if (null != snapShot) {
                try {
                    snapShot.close();
                } catch (Exception e) {
                    Logger.warn(TAG, StringDecryptor.decodeAndDecrypt(new byte[]{}, 6) + e.getMessage());
                }
            }
        }
        return bitmap;
    }

    /**
     * Derives a downsampling factor from the stored image's bounds. Example: a 1000x600 image with
     * a request of 300x300 gives floor(3.33)=3 and floor(2.0)=2, so it returns min=2.
     */
    public int calculateSampleSize(String key, float reqWidth, float reqHeight) {

        // Returns 1 only when both requested sizes are zero; one zero is handled per axis below.
        if (TextUtils.isEmpty(key) || (reqWidth == 0 && reqHeight == 0)) {
            return 1;
        }
        if (generalCache == null) {
            Logger.warn(TAG, StringDecoder.decode(new byte[]{}, 219));
            return 1;
        }
        DiskLruCache.Snapshot snapShot = null;
        InputStream inputStream = null;
        try {
            String fileNameKey = hashKey(key);
            snapShot = generalCache.get(fileNameKey);
            if (snapShot != null) {
                inputStream = snapShot.getInputStream(0);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(inputStream, null, options);
                // A zero on one axis makes that factor 1, so the minimum can't exceed 1 and the
                // method returns 1, which means no downsampling.
                int sampleW = reqWidth == 0.0f ? 1 : (int) Math.floor(options.outWidth / reqWidth);
                int sampleH = reqHeight == 0.0f ? 1 : (int) Math.floor(options.outHeight / reqHeight);
                int inSampleSize = Math.min(sampleW, sampleH);
                // Factors of 1 or less, including negatives from a failed bounds decode (-1
                // dimensions), fall through to the default of 1.
                if (inSampleSize > 1) {
                    return inSampleSize;
                }
            }
        } catch (Exception e) {
            Logger.warn(TAG, StringDecoder.decode(new byte[]{}, 80) + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    Logger.warn(TAG, StringDecoder.decode(new byte[]{}, 94) + e.getMessage());
                }
            }
            if (snapShot != null) {
                try {
                    snapShot.close();
                } catch (Exception e) {
                    Logger.warn(TAG, StringDecryptor.decodeAndDecrypt(new byte[]{}, 183) + e.getMessage());
                }
            }
        }
        return 1;
    }

    public Bitmap getBitmapSampled(String uri, int inSampleSize) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        if (generalCache == null) {
            Logger.warn(TAG, StringDecryptor.decodeAndDecrypt(new byte[]{}, 37));
            return null;
        }
        // 用url作为缓存的key值
        DiskLruCache.Snapshot snapShot = null;
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            String key = hashKey(uri);
            snapShot = generalCache.get(key);
            if (snapShot != null) {
                // BitmapFactory rounds inSampleSize down to a power of two. A factor of 3 from
                // calculateSampleSize therefore decodes at half width and height.
                if (inSampleSize > 1) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = inSampleSize;
                    inputStream = snapShot.getInputStream(0);
                    bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                } else {
                    inputStream = snapShot.getInputStream(0);
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
            }
        } catch (Exception e) {
            Logger.warn(TAG, StringDecoder.decode(new byte[]{}, 152) + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    Logger.warn(TAG, StringDecoder.decode(new byte[]{}, 134) + e.getMessage());
                }
            }
            if (snapShot != null) {
                try {
                    snapShot.close();
                } catch (Exception e) {
                    Logger.warn(TAG, StringDecryptor.decodeAndDecrypt(new byte[]{}, 176) + e.getMessage());
                }
            }
        }
        return bitmap;
    }

    public void loadBitmapAsync(String uri, int mode, LoadCallback loadResult) {
        // The early return only happens when a callback exists. With a null callback the invalid
        // request still goes to ImageLoader.
        if (TextUtils.isEmpty(uri) || generalCache == null) {
            if (loadResult != null) {
                loadResult.onBitmapLoaded(uri, null);
                return;
            }
        }
        ImageLoader.getInstance().loadWithCallback(uri, loadResult);
    }


    // 将字节数组转换成16进制文本
    private String toHex(byte[] byteArray) {
        if (byteArray == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < byteArray.length; i++) {
            // Masking with 0xFF keeps the byte unsigned; 0x0A becomes "a" and is padded to "0a",
            // so every byte gives exactly two characters.
            String hex = Integer.toHexString(0xFF & byteArray[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * 获取缓存的 path
     */
    public String getImagePath(Context context, String uri) {
        String outPath = "";
        if (hasImage(uri)) {
            try {
                String key = hashKey(uri);
                String diskCachePath = context.getCacheDir().getAbsolutePath() + StringDecryptor.decodeAndDecrypt(new byte[]{}, 121);
                String imagePath = diskCachePath + StringDecoder.decode(new byte[]{}, 248) + key + StringDecoder.decode(new byte[]{}, 93);
                return imagePath;
            } catch (Exception e) {
                Logger.warn(TAG, StringDecryptor.decodeAndDecrypt(new byte[]{}, 36) + e.getMessage());
            }
        }
        return outPath;
    }


    /**
     * The holder class is initialised on first get, which creates the single instance lazily.
     * Class initialisation makes that creation happen only once across threads.
     */
    public static class InstanceHolder {
        private static final ResourceCache INSTANCE = new ResourceCache();

        public static ResourceCache get() {
            return INSTANCE;
        }
    }

}
