/*
 * Shows a single progress notification for whichever download first reports progress, and ignores
 * other downloads until cancel releases it. getInstance returns one lazily created shared object.
 * init must run first to store the NotificationManager and Context; until then showProgress
 * returns without doing anything. showProgress creates the channel (API 26+) and the builder once,
 * keeps the large icon per icon URL, and posts under id 11, which cancel removes before clearing
 * ownership.
 */
package com.vivo.mobilead.download;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.tz.hcdgdz.vivo.R;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.util.DrawableUtils;

public class DownloadNotifier {
    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed object.
     */
    private static volatile DownloadNotifier instance;
    /**
     * An empty value means no download owns the notification; the first downloadUrl passed to
     * showProgress claims it.
     */
    private String ownerTag = "";
    private NotificationManager notificationManager;
    private Context context;
    private Notification.Builder notificationBuilder;
    private NotificationChannel notificationChannel;
    private Bitmap largeIcon;
    private String iconUrl;

    private DownloadNotifier() {

    }

    public static DownloadNotifier getInstance() {
        if (instance == null) {
            synchronized (DownloadNotifier.class) {
                // Checked again inside the lock so two threads that both saw null create only one
                // instance.
                if (instance == null) {
                    instance = new DownloadNotifier();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 151));
        this.context = context;
    }

    public void showProgress(float progress, String iconUriUrl, String downloadUrl) {
        if (notificationManager == null || this.context == null) {
            return;
        }

        //本次的下载不是发起者进行的下载
        if (!TextUtils.isEmpty(ownerTag) && !ownerTag.equals(downloadUrl)) {
            return;
        }

        ownerTag = downloadUrl;

        // The channel is created once and only on API 26+, where the builder needs a channel id;
        // lights, vibration and sound are off so frequent updates stay silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationChannel == null) {
            this.notificationChannel = new NotificationChannel(StringDecoder.decode(new byte[]{}, 39),
                    StringDecryptor.decode(new byte[]{}, 122), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(StringDecryptor.decode(new byte[]{}, 253));
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        if (notificationBuilder == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationBuilder = new Notification.Builder(context, StringDecryptor.decode(new byte[]{}, 216));
            } else {
                notificationBuilder = new Notification.Builder(context);
            }
            notificationBuilder
                    .setAutoCancel(false)
                    .setOngoing(false)
                    .setSmallIcon(R.drawable.vivo_module_ad_download)
                    .setPriority(Notification.PRIORITY_DEFAULT);
        }

        // The cache is queried only when a new non-empty icon URL arrives, so repeated updates for
        // the same icon reuse the stored bitmap.
        if (!TextUtils.isEmpty(iconUriUrl) && !iconUriUrl.equals(iconUrl)) {
            iconUrl = iconUriUrl;
            largeIcon = ResourceCache.getInstance().getBitmap(iconUrl);
        }
        // With no bitmap yet, the cache is retried and then a bundled drawable is used;
        // setLargeIcon is called only in this branch.
        if (largeIcon == null) {
            largeIcon = ResourceCache.getInstance().getBitmap(iconUrl);
            if (largeIcon == null) {
                largeIcon = DrawableUtils.getBitmap(context, StringDecoder.decode(new byte[]{}, 32));
            }
            notificationBuilder.setLargeIcon(largeIcon);
        }


        if (notificationBuilder != null && notificationManager != null) {
            // The cast truncates, so a progress of 42.9 shows as 42 in both the title and the bar,
            // whose maximum is 100.
            notificationBuilder.setContentTitle(StringDecryptor.decode(new byte[]{}, 184) + (int) progress +
                    StringDecoder.decode(new byte[]{}, 200));
            notificationBuilder.setProgress(100, (int) progress, false);

            // The fixed id 11 makes each call replace the same notification and lets cancel remove
            // it.
            notificationManager.notify(11, notificationBuilder.build());
        }
    }

    public void cancel() {
        if (notificationManager != null) {
            notificationManager.cancel(11);
        }

        // Clearing the owner lets the next download's showProgress call take over the
        // notification.
        ownerTag = "";
    }
}
