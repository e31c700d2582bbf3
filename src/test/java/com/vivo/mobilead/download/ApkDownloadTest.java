/*
 * Serves a 64 KiB random file from a local server and enqueues it in DownloadManager. It then
 * pauses and resumes the download through the AdDownloadTask registered for the package. A
 * one-byte change written into the partial file must survive the resume, which shows that the
 * download continued from the bytes on disk rather than starting over. The await helper polls the
 * manager until the download matches a condition.
 */
package com.vivo.mobilead.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;

import com.vivo.ad.model.AdModel;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testserver.LocalFileServer;

@RunWith(RobolectricTestRunner.class)
public class ApkDownloadTest {
    @Rule
    public TemporaryFolder served = new TemporaryFolder();

    @Test
    public void adTaskPausesTheApkDownloadAndResumesItFromTheBytesOnDisk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 64 * 1024 = 65536 bytes, filled from a Random seeded with 11 so every run serves the
        // same content.
        byte[] apk = new byte[64 * 1024];
        new Random(11).nextBytes(apk);
        Files.write(served.newFile("game.apk").toPath(), apk);
        try (LocalFileServer server = new LocalFileServer(served.getRoot(), 10)) {
            String url = server.url("game.apk");
            AdModel model = new AdModel(new JSONObject().put("appInfo", new JSONObject()
                    .put("downloadUrl", url).put("packageName", "com.example.game").put("fileSize", 64)));
            AdDownloadTask task = new AdDownloadTask(model);
            // The task is registered under the same package name that the file name hint below is
            // encoded from.
            DownloadRegistry.getInstance().put("com.example.game", task);

            // startEnqueue names its columns with hidden strings: enqueue under the table's own names
            ContentValues values = new ContentValues();
            values.put(Downloads.Impl.COLUMN_URI, url);
            values.put(Downloads.Impl.COLUMN_FILE_NAME_HINT, DownloadUtils.encodeFileName("com.example.game"));
            long id = DownloadManager.getInstance().start(values);
            // Waits until bytes are on disk, so the pause below interrupts a download that is
            // already under way. The file's path is taken from the info that matched.
            File file = new File(await(id, i -> new File(i.getFileName()).length() > 0).getFileName());

            task.pauseDownload();
            await(id, i -> i.getStatus() == Downloads.Impl.STATUS_PAUSED_BY_APP);
            // A short wait lets any write still in flight settle before the partial length is
            // checked.
            Thread.sleep(100);
            // The partial file must be non-empty and shorter than the 65536 served bytes,
            // otherwise the resume would have nothing left to prove.
            assertTrue(file.length() > 0 && file.length() < apk.length);
            try (RandomAccessFile partial = new RandomAccessFile(file, "rw")) {
                partial.write(apk[0] ^ 1); // a resume that fetched from the start would undo this
            }
            // The expected array is flipped the same way. It now differs from the server at byte 0
            // and agrees with the disk there.
            apk[0] ^= 1;

            task.resumeDownload();
            await(id, i -> Downloads.Impl.isStatusSuccess(i.getStatus()));
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        }
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds, scanning every download the manager
     * returns for the given id. Returns the first info that satisfies the predicate, and fails
     * with an AssertionError otherwise.
     */
    private static DownloadInfo await(long id, Predicate<DownloadInfo> done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            for (DownloadInfo info : DownloadManager.getInstance().queryDownloads(null, null, null)) {
                if (info.getId() == id && done.test(info)) {
                    return info;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("download " + id + " did not get there");
    }
}
