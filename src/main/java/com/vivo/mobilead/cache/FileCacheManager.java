/*
 * Keeps a cache of downloaded files that is bounded by size and age. Entries are held in memory,
 * keyed by a hash of the file name, and saved as an append-only text index in the app cache
 * directory. init replays the index so that later lines override earlier ones, creates the cache
 * directory and then evicts. put evicts first, then renames the downloaded file to its long-term
 * path and records the entry both in the map and as a new index line. put and init both run under
 * the shared lock, so their map and index changes never interleave.
 */
package com.vivo.mobilead.cache;

import app.crypto.StringDecoder;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.ic.dm.GlobalConfigManager;
import com.vivo.mobilead.download.DownloadUtils;
import androidx.annotation.NonNull;
import com.vivo.mobilead.util.DownloadUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileCacheManager {
    /**
     * The default 3072000 is 3000 × 1024 bytes, and setMaxTotalSize replaces it with KB × 1024.
     * evict compares it with the summed sizes of unexpired entries.
     */
    private long maxTotalSize = 3072000;// 缓存最大空间（默认3000K），超过会删除不常用的数据
    /**
     * Rebuilt on each evict pass from the surviving entries and reset to 0 when no size eviction
     * is needed, so it is not a running total between calls.
     */
    private long totalSize;// 总空间大小
    /**
     * 72 h is 259,200,000 ms. Age is counted from entry.timestamp, which createEntry sets and
     * which each new status line refreshes.
     */
    private long expireTime = 72 * 60 * 60 * 1000L; // 有效期（默认72小时），过期会删除
    // 所有缓存文件索引存储对象
    private final LinkedHashMap<String, CacheEntry> entries = new LinkedHashMap<>();

    /**
     * Created eagerly, so getInstance never returns null and needs no locking.
     */
    private static FileCacheManager instance = new FileCacheManager();
    /**
     * An empty array used only as a monitor. put and init synchronize on it so that eviction, map
     * updates and index appends from the two do not overlap.
     */
    private static final byte[] lock = new byte[]{};

    private FileCacheManager() {
        Collections.synchronizedMap(entries);
    }

    public static FileCacheManager getInstance() {
        return instance;
    }

    /**
     * Moves the file from the getCacheFilePath location to the getBackupFilePath location by
     * renaming it. Returns false when the source is missing, the rename fails or an exception is
     * swallowed.
     */
    private boolean backupFile(Context context, String fileName) {
        try {
            File fileTemp = new File(getCacheFilePath(context, fileName));
            File fileCache = new File(getBackupFilePath(context, fileName));
            if (fileTemp.exists()) {
                return fileTemp.renameTo(fileCache);
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 检查本地文件是否存在，并且校验大小是否正常，不正常则删除该文件。
     *
     * @param fileName 文件名
     * @param fileSize 文件大小
     * @return boolean
     */
    public boolean validateCache(Context context, String fileName, long fileSize) {
        // A file that fails the size check is deleted at once, so a later check or download starts
        // from nothing.
        final boolean result = DownloadUtils.isFileSizeMatch(context, fileName, fileSize);
        if (!result) {
            DownloadUtils.deleteFile(fileName);
        }
        return result;
    }

    /**
     * 将文件移入缓存目录并记录索引
     *
     * @param fileName 文件名
     * @param fileSize 文件大小
     */
    public boolean put(Context context, String fileName, long fileSize) {
        if (context == null) {
            return false;
        }
        // Empty names and non-positive sizes are rejected before any hashing, eviction or file
        // access.
        if (TextUtils.isEmpty(fileName) || fileSize <= 0) return false;
        // The entry stores the encoded name, which deleteFile later uses to build paths. The map
        // key is the hash of the raw name, so the same name always lands on the same key.
        String encodedName = DownloadUtils.encodeFileName(fileName);
        String fileKey = DownloadUtil.hashKey(fileName);
        CacheEntry newEntry = createEntry(encodedName, fileKey, fileSize);
        synchronized (lock) {
            // 删除过期数据
            evict(context);
            // The lookup runs after eviction, so an old entry that has just expired is already
            // gone and the call takes the new-key branch.
            CacheEntry oldEntry = entries.get(fileKey);
            if (oldEntry != null) {
                // 存在同key的数据
                if (!isWithinTolerance(oldEntry.size, newEntry.size)) {
                    // 删除原数据，然后缓存新数据
                    oldEntry.status = StringDecoder.decode(new byte[]{}, 250);
                    oldEntry.timestamp = System.currentTimeMillis();
                    deleteFile(context, encodedName);
                    appendEntry(context, oldEntry);
                    // 执行缓存方法
                    if (backupFile(context, fileName)) {
                        storeEntry(newEntry, StringDecoder.decode(new byte[]{}, 62), fileKey, context);
                    } else {
                        // If the rename fails, the map still holds the old entry, although its
                        // status line has already been appended and its file deleted.
                        return false;
                    }
                } else {
                    // 大小在误差范围内，仅更新记录
                    storeEntry(newEntry, StringDecoder.decode(new byte[]{}, 96), fileKey, context);
                }
            } else {
                // 不存在数据
                if (backupFile(context, fileName)) {
                    // A key seen for the first time is recorded only after its file has been moved
                    // successfully.
                    storeEntry(newEntry, StringDecoder.decode(new byte[]{}, 33), fileKey, context);
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 初始化方法
     */
    public void init(Context context) {
        //设置下载器并发数
        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(10);
        // The order matters: the index must be in memory before eviction can see any entries, and
        // the directory must exist before put renames files into it.
        synchronized (lock) {
            // 1. 缓存索引加载到内存
            loadIndex(context, entries);
            // 2. 初始化缓存文件夹
            makeCacheDirs(context);
            // 3. 删除过期数据
            evict(context);
        }
    }

    /**
     * 设置状态并存储文件数据
     *
     * @param newEntry 数据文件
     * @param status   记录状态
     * @param fileKey  文件key值
     */
    private void storeEntry(CacheEntry newEntry, String status, String fileKey, Context context) {
        // The map and the index are updated together. The map put replaces any earlier entry for
        // the key without moving it in iteration order.
        newEntry.status = status;
        entries.put(fileKey, newEntry);
        appendEntry(context, newEntry);
    }

    /**
     * 设置过期时间
     *
     * @param minute 过期最大访问缓存，单位：分钟，默认：72h
     */
    public void setExpireTime(int minute) {
        // Non-positive values become 1, so the shortest lifetime is 60,000 ms. For example, 90
        // minutes gives 5,400,000 ms.
        if (minute <= 0) {
            minute = 1;
        }
        expireTime = minute * 60 * 1000L;
    }

    /**
     * 长时间缓存文件路径
     */
    private String getBackupFilePath(Context context, String fileName) {
        // Stays empty when the context is null or the name is empty, and backupFile then builds
        // its File from that empty path.
        String cachePath = "";
        if (context != null && !TextUtils.isEmpty(fileName)) {
            cachePath = context.getCacheDir() + StringDecoder.decode(new byte[]{}, 55) + DownloadUtils.encodeFileName(fileName);
            // Below API 24 the path moves to external storage. If that lookup throws, the internal
            // path built above is kept.
            if (Build.VERSION.SDK_INT < 24) {
                try {
                    cachePath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, 245) + StringDecoder.decode(new byte[]{}, 136) + DownloadUtils.encodeFileName(fileName);
                } catch (Exception e) {

                }
            }
        }
        return cachePath;
    }

    /**
     * 删除过期数据
     */
    private void evict(Context context) {
        // Returns early on an empty map and leaves totalSize as it was.
        if (entries == null || entries.size() == 0) {
            return;
        }
        // 删除超过有效期的数据
        totalSize = 0;
        Iterator<String> keyIterator = entries.keySet().iterator();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            CacheEntry entry = entries.get(key);
            if (entry != null) {
                // An expired entry leaves the map only if its file is deleted. If the delete
                // fails, the entry stays, but its size is still left out of totalSize.
                if (System.currentTimeMillis() - entry.timestamp > expireTime) {
                    if (deleteFile(context, entry.fileName)) {
                        entry.status = StringDecoder.decode(new byte[]{}, 208);
                        entry.timestamp = System.currentTimeMillis();
                        appendEntry(context, entry);
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // during the loop.
                        keyIterator.remove();
                    }
                } else {
                    // add the size.
                    totalSize += entry.size;
                }
            }
        }
        int currentCachesCount = entries.size();
        // The size pass runs only when there are at least two entries, so a single entry larger
        // than the limit is kept.
        if (totalSize > maxTotalSize && currentCachesCount > 1) {
            // 容量不够，需要删除
            Iterator<Map.Entry<String, CacheEntry>> iterator = entries.entrySet().iterator();
            while (iterator.hasNext()) {
                CacheEntry entry = iterator.next().getValue();
                // An entry whose file cannot be deleted is skipped and stays in the map.
                if (entry != null && deleteFile(context, entry.fileName)) {
                    iterator.remove();
                    --currentCachesCount;
                    entry.timestamp = System.currentTimeMillis();
                    entry.status = StringDecoder.decode(new byte[]{}, 178);
                    appendEntry(context, entry);
                    totalSize -= entry.size;
                    // Deletion continues while the total is still over the limit and more than one
                    // entry remains.
                    if (totalSize > maxTotalSize && currentCachesCount != 1) {
                        continue;
                    }
                    break;
                }
            }
        } else {
            totalSize = 0;
        }
    }


    /**
     * 检查key对应的缓存是否可用
     *
     * @param fileName  资源链接
     * @param totalSize 文件总大小
     */
    public boolean isValid(Context context, String fileName, long totalSize) {
        // Uses the same hash key as put, so a lookup by raw file name finds the entry that put
        // recorded.
        String fileKey = DownloadUtil.hashKey(fileName);
        CacheEntry entry;
        entry = entries.get(fileKey);
        // Both checks must pass: the recorded size must be within tolerance, and then
        // DownloadUtils must confirm the file on disk is complete.
        if (entry == null || !isWithinTolerance(entry.size, totalSize)) {
            return false;
        }
        return DownloadUtils.isFileComplete(context, fileName, totalSize);
    }


    private boolean deleteFile(Context context, String fileName) {
        // The path comes from DownloadUtils.getTempFilePath. The method returns false when the
        // file is absent, the delete fails or an exception occurs.
        File file = new File(DownloadUtils.getTempFilePath(context, fileName));
        boolean result = false;
        try {
            result = file.delete();
        } catch (Exception e) {
            return false;
        }
        return result;
    }


    /**
     * Returns true if the index file already exists or was just created, and false on a null
     * context or an I/O failure.
     */
    private boolean ensureIndexFile(Context context) {
        if (context == null) {
            return false;
        }
        String indexFilePath = getIndexFilePath(context);
        File indexFile = new File(indexFilePath);
        if (indexFile.exists()) {
            return true;
        }
        try {
            return indexFile.createNewFile();
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * 设置缓存最大大小
     *
     * @param maxTotalSize 最大缓存大小，单位：KB，默认：3000K
     */
    public void setMaxTotalSize(int maxTotalSize) {
        // Negative values become 1 KB (1024 bytes), while 0 passes through as a 0-byte limit. For
        // example, 3000 gives 3,072,000.
        if (maxTotalSize < 0) {
            maxTotalSize = 1;
        }
        this.maxTotalSize = maxTotalSize * 1024L;
    }

    /**
     * 创建CacheEntry
     *
     * @param assetPath 文件存储路径
     * @param fileKey   文件Key
     * @param fileSize  文件大小
     */
    private CacheEntry createEntry(String assetPath, String fileKey, long fileSize) {
        // status is left unset here and is assigned by storeEntry.
        CacheEntry entry = new CacheEntry();
        entry.fileName = assetPath;
        entry.key = fileKey;
        entry.size = fileSize;
        entry.timestamp = System.currentTimeMillis();
        return entry;
    }


    /**
     * 创建缓存文件目录
     */
    private boolean makeCacheDirs(Context context) {
        boolean ret = false;
        if (context == null) return ret;
        // The result is the return value of mkdirs, which is also false when the directory already
        // exists.
        String cacheDirPath = context.getCacheDir() + StringDecoder.decode(new byte[]{}, 37);
        // Below API 24 only external storage is tried. If that throws, the path stays empty and no
        // directory is made.
        if (Build.VERSION.SDK_INT < 24) {
            cacheDirPath = "";
            try {
                cacheDirPath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, 179) + StringDecoder.decode(new byte[]{}, 134);
            } catch (Exception e) {

            }
        }
        if (!TextUtils.isEmpty(cacheDirPath)) {
            File cacheDir = new File(cacheDirPath);
            try {
                ret = cacheDir.mkdirs();
            } catch (Exception e) {

            }
        }
        return ret;
    }


    /**
     * 设置最大并发下载数
     */
    public void setConcurrentDownloads(int concurrentDownloads) {
        // Limits the value to the range 1 to 50: for example, 0 becomes 1 and 80 becomes 50.
        if (concurrentDownloads < 1) {
            concurrentDownloads = 1;
        }
        if (concurrentDownloads > 50) {
            concurrentDownloads = 50;
        }
        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(concurrentDownloads);
    }


    private String getCacheFilePath(Context context, String fileName) {
        String cacheFilePath = "";
        if (context != null && !TextUtils.isEmpty(fileName)) {
            // This is the source path of the rename in backupFile.
            cacheFilePath = context.getCacheDir() + StringDecoder.decode(new byte[]{}, 56) + DownloadUtils.encodeFileName(fileName);
        }
        return cacheFilePath;
    }

    /**
     * 获取索引文件路径
     */
    private String getIndexFilePath(@NonNull Context context) {
        // The index always lives in the internal cache directory, whatever the API level.
        String indexFilePath = context.getCacheDir() + StringDecoder.decode(new byte[]{}, 215) + StringDecoder.decode(new byte[]{}, 136);
        return indexFilePath;
    }

    /**
     * 存储CacheEntry
     */
    private void appendEntry(Context context, CacheEntry newEntry) {
        if (context == null || newEntry == null) return;
        String indexFilePath = getIndexFilePath(context);
        File indexFile = new File(indexFilePath);
        if (ensureIndexFile(context)) {
            FileWriter fileWriter = null;
            try {
                // One line per record, with the fields in the order status, fileName, key, size,
                // timestamp. This matches the indices 0 to 4 that parseEntry reads.
                String tmpStr = newEntry.status
                        + StringDecoder.decode(new byte[]{}, 66)
                        + newEntry.fileName
                        + StringDecoder.decode(new byte[]{}, 61)
                        + newEntry.key
                        + StringDecoder.decode(new byte[]{}, 106)
                        + newEntry.size
                        + StringDecoder.decode(new byte[]{}, 224)
                        + newEntry.timestamp;
                // The second argument opens the file for appending, so earlier records remain and
                // the index grows until loadIndex compacts it.
                fileWriter = new FileWriter(indexFile, true);
                fileWriter.write(tmpStr + StringDecoder.decode(new byte[]{}, 175));
            } catch (Exception e) {

            } finally {
                // Write errors are swallowed, so a failed write leaves the map and the index out
                // of step.
                if (fileWriter != null) {
                    try {
                        fileWriter.close();
                    } catch (Exception e) {

                    }
                }
            }

        }
    }

    /**
     * 加载索引数据
     */
    private void loadIndex(Context context, LinkedHashMap<String, CacheEntry> map) {
        if (context == null || map == null) return;
        String indexFilePath = getIndexFilePath(context);
        File indexFile = new File(indexFilePath);
        // 文件不存在，先创建索引文件
        if (!indexFile.exists()) {
            ensureIndexFile(context);
            return;
        }
        FileReader fileReader = null;
        try {
            fileReader = new FileReader(indexFile);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            int lineCount = 0;
            String lineValue;
            while (true) {
                lineValue = bufferedReader.readLine();
                // Reading stops at the end of the file or at the first blank line, because
                // readLine returns null at the end and TextUtils.isEmpty treats null as empty. Any
                // lines after a blank line are ignored.
                if (TextUtils.isEmpty(lineValue)) {
                    break;
                }
                ++lineCount;
                CacheEntry cacheEntry = parseEntry(lineValue);
                // Invalid lines still count toward lineCount but add nothing to the map.
                if (isEntryValid(cacheEntry)) {
                    // Lines with either of two statuses remove the key, and all other lines put
                    // it. Because lines replay in order, the last record for a key wins.
                    if (StringDecoder.decode(new byte[]{}, 84).equals(cacheEntry.status)
                            || StringDecoder.decode(new byte[]{}, 221).equals(cacheEntry.status)) {
                        map.remove(cacheEntry.key);
                    } else {
                        map.put(cacheEntry.key, cacheEntry);
                    }
                }
            }
            // 索引文件行数过多时，用内存中的数据重写索引文件
            if (lineCount > 500 && map.size() > 0) {
                if (indexFile.delete()) {
                    if (ensureIndexFile(context)) {
                        for (String key : map.keySet()) {
                            CacheEntry cE = map.get(key);
                            if (cE != null) {
                                cE.status = StringDecoder.decode(new byte[]{}, 251);
                                appendEntry(context, cE);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * 验证entry的字段
     */
    private boolean isEntryValid(CacheEntry entry) {
        // parseEntry leaves fields at their defaults for empty or unparsable tokens. This check
        // rejects such partial lines, since a size or timestamp of 0 means the field was missing.
        return (entry != null
                && !TextUtils.isEmpty(entry.status)
                && !TextUtils.isEmpty(entry.fileName)
                && !TextUtils.isEmpty(entry.key)
                && entry.size > 0
                && entry.timestamp > 0);
    }


    /**
     * 解析索引文件中的某一行数据实例为CacheEntry
     *
     * @param lineValue , 从索引文件中读取出的一行数据, 各字段依次为:
     *                  entry.status, entry.fileName, entry.key, entry.size, entry.timestamp<br>
     *                  解析出错时, 可能会出现字段值为空的可能
     */
    private CacheEntry parseEntry(String lineValue) {
        CacheEntry entry = null;
        // String.split treats its argument as a regular expression and drops trailing empty
        // tokens, while interior empty tokens keep their positions.
        String[] list = lineValue.split(StringDecoder.decode(new byte[]{}, 237));
        if (list != null) {
            entry = new CacheEntry();
            for (int i = 0; i < list.length; i++) {
                String tmpStr = list[i];
                if (TextUtils.isEmpty(tmpStr)) {
                    continue;
                }
                // Tokens beyond index 4 are ignored, and an empty token leaves its field at the
                // default.
                switch (i) {
                    case 0:
                        entry.status = tmpStr;
                        break;
                    case 1:
                        entry.fileName = tmpStr;
                        break;
                    case 2:
                        entry.key = tmpStr;
                        break;
                    case 3:
                        try {
                            // An unparsable size stays 0, which isEntryValid then rejects.
                            entry.size = Long.parseLong(tmpStr);
                        } catch (Exception e) {

                        }
                        break;
                    case 4:
                        try {
                            entry.timestamp = Long.parseLong(tmpStr);
                        } catch (Exception e) {

                        }
                        break;
                }
            }
        }
        return entry;
    }

    /**
     * 判断文件的误差
     */
    private boolean isWithinTolerance(final long current, final long expected) {
        // Both bounds are strict, so the sizes must differ by less than 10. With expected = 1000,
        // values 991 to 1009 pass, and 990 and 1010 fail.
        return current > (expected - 10) && current < (expected + 10);
    }
}
