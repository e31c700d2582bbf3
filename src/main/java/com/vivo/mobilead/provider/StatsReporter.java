/*
 * Fetches string values by event kind from a ProviderHelper on a dedicated worker thread, caches
 * them in static fields and counts how often each lookup yields a value or null. Public getters
 * return a cached value or call sendAndWait, which posts a message and blocks on the shared lock
 * for up to two seconds until the handler stores the result and notifies. After a first miss a
 * SettingObserver is registered, so later content changes trigger background refetches. Every 600
 * seconds a scheduled task formats the counters, bulk-inserts them through the uploader and resets
 * them. getInstance must receive a non-null context before anything uses appContext.
 */
package com.vivo.mobilead.provider;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import java.lang.reflect.Method;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class StatsReporter {
  /**
   * Singleton built under double-checked locking in getInstance; volatile so other threads see it
   * only after construction.
   */
  private static volatile StatsReporter instance = null;

  /**
   * Created by the constructor from appContext; the worker uses it for queries and the report task
   * for inserts.
   */
  private static volatile ProviderHelper uploader = null;

  /**
   * Cached results written on the worker thread: primaryId for kind 0, fourthId for kind 4; the
   * public getters read them after sendAndWait returns.
   */
  private static String primaryId = null;
  private static String fourthId = null;

  /**
   * Cached results for kinds 1 and 2; the worker only overwrites them with non-null values, so an
   * earlier result survives a failed refetch.
   */
  private static String secondaryId = null;
  private static String thirdId = null;

  /**
   * All provider queries run on this thread through its Handler, so callers block only inside
   * sendAndWait.
   */
  private static HandlerThread workerThread;
  private static Handler workerHandler;
  /**
   * Set on the first getInstance call that has a non-null context and not replaced afterwards.
   */
  private static Context appContext;
  /**
   * Result of checkAvailability; once true it is kept, while false it is recomputed on every
   * isAvailable call.
   */
  private static boolean available = false;
  /**
   * One observer per kind 0, 1 and 2; registerObserver creates each at most once.
   */
  private static SettingObserver globalObserver = null;
  private static SettingObserver packageObserver = null;
  private static SettingObserver keyObserver = null;

  /**
   * Paired value and null counters: callers bump the id, path and key pairs for kinds 0 to 2, the
   * worker bumps the report, result and count pairs for kinds 8 to 10. All are zeroed after each
   * periodic upload.
   */
  private static int idSetCount = 0;
  private static int idNullCount = 0;

  private static int pathSetCount = 0;
  private static int pathNullCount = 0;

  private static int keySetCount = 0;
  private static int keyNullCount = 0;

  private static int reportSetCount = 0;
  private static int reportNullCount = 0;

  private static int resultSetCount = 0;
  private static int resultNullCount = 0;

  private static int countSetCount = 0;
  private static int countNullCount = 0;

  /**
   * Monitor shared by sendAndWait, which waits on it, and the worker handler, which notifies it
   * after every kind-11 message.
   */
  private static Object lock = new Object();

  /**
   * Needs appContext already set, which getInstance ensures before calling here. The worker thread
   * starts first so the Handler exists before postRequest can ever be called on this instance.
   */
  private StatsReporter() {
    initWorker();
    uploader = new ProviderHelper(appContext);
    getVersionCode(appContext);
  }

  public static int getIdSetCount() { return idSetCount; }

  public static int getIdNullCount() { return idNullCount; }

  public static int getCountNullCount() { return countNullCount; }

  public static int getReportNullCount() { return reportNullCount; }

  public static ProviderHelper getUploader() { return uploader; }

  public static String getPrimaryId() { return primaryId; }

  public static String getSecondaryId() { return secondaryId; }

  public static String getThirdId() { return thirdId; }

  public static int getReportSetCount() { return reportSetCount; }

  public static Object getLock() { return lock; }

  public static int getResultNullCount() { return resultNullCount; }

  public static int getPathSetCount() { return pathSetCount; }

  public static int getPathNullCount() { return pathNullCount; }

  public static int getResultSetCount() { return resultSetCount; }

  public static int getKeySetCount() { return keySetCount; }

  public static int getKeyNullCount() { return keyNullCount; }

  public static int getCountSetCount() { return countSetCount; }

  // Checks two system properties via reflection to decide whether the feature is supported.
  private static void checkAvailability() {
    // Available when the first reflective lookup returns the first expected constant; otherwise a
    // second lookup with other arguments gets one more chance. When a reflective call fails, its
    // fallback argument is what gets compared.
    boolean isAvailable = true;
    String jointId = StringDecoder.getValue(new byte[]{}, 118);
    String jointValue = invokeReflective(jointId, StringDecoder.getValue(new byte[]{}, 24));
    if (!StringDecryptor.getValue(new byte[]{}, 155).equals(jointValue)) {
      jointValue = invokeReflective(StringDecryptor.getValue(new byte[]{}, 238), StringDecryptor.getValue(new byte[]{}, 215));
      if (!StringDecryptor.getValue(new byte[]{}, 3).equals(jointValue)) {
        isAvailable = false;
      }
    }

    available = isAvailable;
  }

  /**
   * Returns its argument unchanged; the worker calls it for kind 3 results, which are neither
   * cached nor counted.
   */
  public static String echoValue(String value) {
    return value;
  }

  /**
   * Bumps the null or non-null counter for one event kind. Kind 2 has no return and falls into
   * default's break, with the same effect; unknown kinds change nothing. Example: countEvent(9,
   * null) increments only resultNullCount.
   */
  private static void countEvent(int event, String value) {
    switch (event) {
      case 0:
        if (value == null) {
          idNullCount++;
        } else {
          idSetCount++;
        }

        return;
      case 1:
        if (value == null) {
          pathNullCount++;
        } else {
          pathSetCount++;
        }

        return;
      case 2:
        if (value == null) {
          keyNullCount++;
        } else {
          keySetCount++;
        }
      default:
        break;
      case 8:
        if (value == null) {
          reportNullCount++;
        } else {
          reportSetCount++;
        }
        return;
      case 9:
        if (value == null) {
          resultNullCount++;
        } else {
          resultSetCount++;
        }
        return;
      case 10:
        if (value == null) {
          countNullCount++;
        } else {
          countSetCount++;
        }
    }
  }

  private static void initWorker() {
    // Started before the Handler is built because getLooper needs a running thread to hand back
    // its looper.
    workerThread = new HandlerThread(StringDecryptor.getValue(new byte[]{}, 52));
    workerThread.start();
    workerHandler = new Handler(workerThread.getLooper()) {
      @Override
      public void handleMessage(Message msg) {
        // Only message kind 11, built by postRequest, carries a request; anything else is logged
        // and ignored without notifying the lock.
        if (msg.what == 11) {
          int eventKind = msg.getData().getInt(StringDecoder.getValue(new byte[]{}, 179));
          String requestKey = msg.getData().getString(StringDecoder.getValue(new byte[]{}, 51));

          try {
            // queryValue may throw; the catch below logs the exception and control still reaches
            // the notify.
            String dataValue = StatsReporter.getUploader().queryValue(eventKind, requestKey);
            switch (eventKind) {
              // Kind 0 stores the result even when null, then records event 8 against what was
              // stored.
              case 0:
                StatsReporter.setPrimaryId(dataValue);
                StatsReporter.recordEvent(8, StatsReporter.getPrimaryId());
                break;
              // Kinds 1 and 2 keep the old cached value on a null result, so events 9 and 10 count
              // the cached value rather than this query's raw result. Example: cached secondaryId
              // "a", query returns null, and resultSetCount still goes up.
              case 1:
                if (dataValue != null) {
                  StatsReporter.setSecondaryId(dataValue);
                } else {
                  DebugLog.logError(StringDecoder.getValue(new byte[]{}, 172), StringDecoder.getValue(new byte[]{}, 70));
                }

                StatsReporter.recordEvent(9, StatsReporter.getSecondaryId());
                break;
              case 2:
                if (dataValue != null) {
                  StatsReporter.setThirdId(dataValue);
                } else {
                  DebugLog.logError(StringDecoder.getValue(new byte[]{}, 39), StringDecoder.getValue(new byte[]{}, 26));
                }

                StatsReporter.recordEvent(10, StatsReporter.getThirdId());
                break;
              // Kinds 3 and 5 are only passed through; kind 4 is stored unconditionally for
              // getFourthIdValue.
              case 3:
                if (dataValue != null) {
                  StatsReporter.echoValue(dataValue);
                } else {
                  DebugLog.logError(StringDecryptor.getValue(new byte[]{}, 133), StringDecryptor.getValue(new byte[]{}, 111));
                }
                break;
              case 4:
                StatsReporter.setFourthId(dataValue);
                break;
              case 5:
                if (dataValue != null) {
                  StatsReporter.echoText(dataValue);
                } else {
                  DebugLog.logError(StringDecoder.getValue(new byte[]{}, 22), StringDecryptor.getValue(new byte[]{}, 138));
                }
            }
          } catch (Exception e) {
            String errMsg = StringDecryptor.getValue(new byte[]{}, 81) + e.toString();
            DebugLog.logError(StringDecoder.getValue(new byte[]{}, 177), errMsg);
          }

          // Runs after every kind-11 message, success or failure, so a waiting sendAndWait returns
          // as soon as the query ends instead of after the full timeout.
          synchronized (getLock()) {
            getLock().notify();
          }

        } else {
          DebugLog.logError(StringDecryptor.getValue(new byte[]{}, 78), StringDecryptor.getValue(new byte[]{}, 65));
        }
      }
    };
  }

  /**
   * Runs the reflective check lazily; a false result is not cached, so each call repeats it until
   * it succeeds.
   */
  public static boolean isAvailable() {
    if (!available) {
      checkAvailability();
    }

    return available;
  }

  private void scheduleReport() {
    // Single-thread scheduler whose task first runs 600 seconds after creation and then 600
    // seconds after each run ends.
    ScheduledExecutorService threadExecutor = Executors.newScheduledThreadPool(1);
    threadExecutor.scheduleWithFixedDelay(new Runnable() {
      @Override
      public void run() {
        // Sums the counters to decide whether to upload; a zero total skips the insert and leaves
        // the counters as they are.
        int first = StatsReporter.getIdSetCount() + StatsReporter.getIdNullCount() + StatsReporter.getReportSetCount() + StatsReporter.getResultNullCount();
        int second = first + StatsReporter.getPathSetCount() + StatsReporter.getPathNullCount() + StatsReporter.getResultSetCount() + StatsReporter.getResultNullCount();
        int third = second + StatsReporter.getKeySetCount() + StatsReporter.getKeyNullCount() + StatsReporter.getCountSetCount() + StatsReporter.getCountNullCount();
        if (third > 0) {
          // Builds one ContentValues row with three entries, each holding four counters in value,
          // null, value, null order: id with report, path with result, key with count.
          ContentValues[] array = new ContentValues[1];
          ContentValues monitorValue = new ContentValues();
          first = StatsReporter.getIdSetCount();
          second = StatsReporter.getIdNullCount();
          third = StatsReporter.getReportSetCount();
          int fourth = StatsReporter.getReportNullCount();
          String countIdValue = StatsReporter.this.formatCounts(first, second, third, fourth);
          monitorValue.put(StringDecryptor.getValue(new byte[]{}, 67), countIdValue);
          first = StatsReporter.getPathSetCount();
          second = StatsReporter.getPathNullCount();
          third = StatsReporter.getResultSetCount();
          fourth = StatsReporter.getResultNullCount();
          String countPathValue = StatsReporter.this.formatCounts(first, second, third, fourth);
          monitorValue.put(StringDecryptor.getValue(new byte[]{}, 35), countPathValue);
          first = StatsReporter.getKeySetCount();
          second = StatsReporter.getKeyNullCount();
          third = StatsReporter.getCountSetCount();
          fourth = StatsReporter.getCountNullCount();
          String countKeyValue = StatsReporter.this.formatCounts(first, second, third, fourth);
          monitorValue.put(StringDecryptor.getValue(new byte[]{}, 39), countKeyValue);
          array[0] = monitorValue;
          // Uploads the single row through the uploader as event kind 7.
          StatsReporter.getUploader().bulkInsertValues(7, StringDecryptor.getValue(new byte[]{}, 145), array);
          // Each setter returns the value it stores, so the 0 passed to the innermost call flows
          // outward and all twelve counters end at zero.
          StatsReporter.setIdSetCount(StatsReporter.setIdNullCount(StatsReporter.setPathSetCount(StatsReporter.setPathNullCount(StatsReporter.setKeySetCount(StatsReporter.setKeyNullCount(0))))));
          StatsReporter.setReportSetCount(StatsReporter.setReportNullCount(StatsReporter.setResultSetCount(StatsReporter.setResultNullCount(StatsReporter.setCountSetCount(StatsReporter.setCountNullCount(0))))));
        }

      }
    }, 600L, 600L, TimeUnit.SECONDS);
  }

  /**
   * A cache hit counts as an id hit and returns at once. On a miss it blocks in sendAndWait,
   * registers the kind-0 observer once, and counts whatever the worker stored, so a timed-out or
   * null lookup increments idNullCount and returns null.
   */
  public String getPrimaryIdValue() {
    if (primaryId != null) {
      countEvent(0, primaryId);
      return primaryId;
    } else {
      sendAndWait(0, null);
      if (globalObserver == null) {
        registerObserver(appContext, 0, null);
      }

      countEvent(0, primaryId);
      return primaryId;
    }
  }

  /**
   * Always queries, with no cache check and no counting; if the two-second wait expires first it
   * returns whatever fourthId last held.
   */
  public String getFourthIdValue() {
    sendAndWait(4, null);
    return fourthId;
  }

  /**
   * Same pattern as getPrimaryIdValue for kind 1, except that the query carries one request value
   * and the observer URI is built from another; counts go to the path pair.
   */
  public String getSecondaryIdValue() {
    if (secondaryId != null) {
      countEvent(1, secondaryId);
      return secondaryId;
    } else {
      String requestValue = StringDecoder.getValue(new byte[]{}, 98);
      sendAndWait(1, requestValue);
      if (packageObserver == null) {
        requestValue = StringDecoder.getValue(new byte[]{}, 252);
        registerObserver(appContext, 1, requestValue);
      }

      countEvent(1, secondaryId);
      return secondaryId;
    }
  }

  /**
   * Counter and cache setters return the value they store so the report task can chain them in one
   * expression.
   */
  public static int setIdSetCount(int value) {
    idSetCount = value;
    return value;
  }

  public static int setCountNullCount(int value) {
    countNullCount = value;
    return value;
  }

  public static int setIdNullCount(int value) {
    idNullCount = value;
    return value;
  }

  public static int setReportNullCount(int value) {
    reportNullCount = value;
    return value;
  }

  public static String setFourthId(String value) {
    fourthId = value;
    return value;
  }

  public static int setResultNullCount(int value) {
    resultNullCount = value;
    return value;
  }

  public static int setPathSetCount(int value) {
    pathSetCount = value;
    return value;
  }

  public static int setPathNullCount(int value) {
    pathNullCount = value;
    return value;
  }

  public static int setResultSetCount(int value) {
    resultSetCount = value;
    return value;
  }

  public static int setKeySetCount(int value) {
    keySetCount = value;
    return value;
  }

  public static int setKeyNullCount(int value) {
    keyNullCount = value;
    return value;
  }

  public static int setCountSetCount(int value) {
    countSetCount = value;
    return value;
  }

  /**
   * Static bridge that lets code holding a StatsReporter reach the private formatter.
   */
  public static String formatCounts(StatsReporter reporter, int first, int second, int third, int fourth) {
    return reporter.formatCounts(first, second, third, fourth);
  }

  public static String setSecondaryId(String value) {
    secondaryId = value;
    return value;
  }

  public static String setThirdId(String value) {
    thirdId = value;
    return value;
  }

  public static int setReportSetCount(int value) {
    reportSetCount = value;
    return value;
  }

  public static String setPrimaryId(String value) {
    primaryId = value;
    return value;
  }

  /**
   * Prefers the application context, falling back to the given one when getApplicationContext
   * returns null. Returns null only while no context has been stored and none is passed. The
   * instance is built once under the class lock, and its report schedule starts right after
   * construction.
   */
  public static StatsReporter getInstance(Context context) {
    if (appContext == null) {
      if (context == null) {
        return null;
      }

      Context applicationContext = context.getApplicationContext();
      if (applicationContext != null) {
        context = applicationContext;
      }

      appContext = context;
    }

    if (instance == null) {
      synchronized(StatsReporter.class) {
        if (instance == null) {
          instance = new StatsReporter();
          instance.scheduleReport();
        }
      }
    }

    return instance;
  }

  /**
   * Reads the version code of one package; returns 0 when the package is not installed.
   */
  private static int getVersionCode(Context ctx) {
    PackageManager packageManager = ctx.getPackageManager();
    int versionCode = 0;

    try {
      versionCode = packageManager.getPackageInfo(StringDecryptor.getValue(new byte[]{}, 10), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    return versionCode;
  }

  /**
   * Public entry the worker uses for events 8 to 10; it only forwards to countEvent.
   */
  public static void recordEvent(int event, String value) {
    countEvent(event, value);
  }

  /**
   * Joins the four numbers in argument order with three separator strings. Example: (5, 2, 0, 1)
   * yields 5, separator, 2, separator, 0, separator, 1.
   */
  private String formatCounts(int first, int second, int third, int fourth) {
    StringBuffer buffer = new StringBuffer();
    buffer.append(first);
    buffer.append(StringDecryptor.getValue(new byte[]{}, 146));
    buffer.append(second);
    buffer.append(StringDecryptor.getValue(new byte[]{}, 13));
    buffer.append(third);
    buffer.append(StringDecoder.getValue(new byte[]{}, 128));
    buffer.append(fourth);
    return buffer.toString();
  }

  /**
   * Returns null while the availability check fails, so no singleton, worker thread or schedule is
   * created until the check passes.
   */
  public static StatsReporter getInstanceIfReady(Context context) {
    return !isAvailable() ? null : getInstance(context);
  }

  /**
   * Queues a refetch on the worker thread; only kinds 1, 2 and 6 attach the request value to the
   * bundle, the others send the event kind alone.
   */
  public void postRequest(int eventKind, String value) {
    Message message = workerHandler.obtainMessage();
    message.what = 11;
    Bundle data = new Bundle();
    data.putInt(StringDecoder.getValue(new byte[]{}, 133), eventKind);
    if (eventKind == 1 || eventKind == 2 || eventKind == 6) {
      data.putString(StringDecryptor.getValue(new byte[]{}, 92), value);
    }

    message.setData(data);
    workerHandler.sendMessage(message);
  }

  /**
   * Loads a class by name and calls its two-String method with plainText and a fixed second
   * argument, returning the String result. The Class object is passed as receiver, which
   * reflection ignores only for static methods. Any Throwable is logged and the fallback returned
   * instead.
   */
  private static String invokeReflective(String plainText, String fallback) {
    try {
      try {
        String clzName = StringDecryptor.getValue(new byte[]{}, 47);
        Class<?> clazz = Class.forName(clzName);
        String methodName = StringDecoder.getValue(new byte[]{}, 40);
        Method enMethod = clazz.getMethod(methodName, String.class, String.class);
        String key = StringDecoder.getValue(new byte[]{}, 77);
        return (String)enMethod.invoke(clazz, plainText, key);
      } catch (Throwable e) {
        String debugTag = StringDecoder.getValue(new byte[]{}, 242);
        String prefix = StringDecoder.getValue(new byte[]{}, 14);
        DebugLog.logError(debugTag, prefix + e.getMessage());
      }
    } catch (Throwable ignored) {
    }

    return fallback;
  }

  /**
   * Synchronized on the class so concurrent getters create each observer at most once. Kind 0
   * watches a fixed URI including descendants; kind 1 appends secondEncryptId to a prefix; kind 2
   * appends the app's package name. Other kinds register nothing.
   */
  private static synchronized void registerObserver(Context ctx, int event, String secondEncryptId) {
    if (event != 0) {
      if (event != 1) {
        if (event == 2 && keyObserver == null) {
          keyObserver = new SettingObserver(instance, 2, secondEncryptId);
          String domain = StringDecryptor.getValue(new byte[]{}, 77);
          Uri source = Uri.parse(domain + ctx.getPackageName());
          ctx.getContentResolver().registerContentObserver(source, false, keyObserver);
        }
      } else if (packageObserver == null) {
        packageObserver = new SettingObserver(instance, 1, secondEncryptId);
        String domain = StringDecoder.getValue(new byte[]{}, 15);
        Uri source = Uri.parse(domain + secondEncryptId);
        ctx.getContentResolver().registerContentObserver(source, false, packageObserver);
      }
    } else if (globalObserver == null) {
      globalObserver = new SettingObserver(instance, 0, null);
      String domain = StringDecryptor.getValue(new byte[]{}, 166);
      Uri source = Uri.parse(domain);
      ctx.getContentResolver().registerContentObserver(source, true, globalObserver);
    }

  }

  // Posts a request to the worker thread and waits up to two seconds for its answer.
  private void sendAndWait(int eventKind, String value) {
    // The lock is held across postRequest so the worker's notify cannot arrive before wait begins;
    // wait releases it while blocked, letting the worker enter.
    synchronized(lock) {
      postRequest(eventKind, value);
      long startTime = SystemClock.uptimeMillis();
      long timeOut = 2000L;
      long timeCost = 0L;

      try {
        // Returns on notify or after 2000 ms; an interrupt is only logged and the caller proceeds
        // either way.
        lock.wait(timeOut);
      } catch (InterruptedException e) {
        DebugLog.logError(StringDecoder.getValue(new byte[]{}, 89), StringDecoder.getValue(new byte[]{}, 205));
      }

      // Elapsed time uses uptimeMillis; reaching the full 2000 ms is logged as a timeout, and the
      // caller then reads whatever is cached.
      timeCost = SystemClock.uptimeMillis() - startTime;
      if (timeCost >= timeOut) {
        DebugLog.logDebug(StringDecoder.getValue(new byte[]{}, 69), StringDecoder.getValue(new byte[]{}, 182));
      }

    }
  }

  /**
   * Returns its argument unchanged; the worker calls it for kind 5 results.
   */
  public static String echoText(String value) {
    return value;
  }
}
