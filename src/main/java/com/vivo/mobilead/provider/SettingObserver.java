/*
 * Watches a content URI and, on each change, hands its stored event kind and request value to the
 * owning StatsReporter's postRequest so the worker thread refetches that value; with no owner it
 * only logs an error.
 */
package com.vivo.mobilead.provider;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.database.ContentObserver;
import android.os.Handler;

public class SettingObserver extends ContentObserver {
  private StatsReporter owner;
  private int observerType;
  private String value;

  public SettingObserver(StatsReporter owner, int observerType, String value) {
    super((Handler)null);
    this.owner = owner;
    this.observerType = observerType;
    this.value = value;
  }

  @Override
  public void onChange(boolean selfChange) {
    if (this.owner != null) {
      this.owner.postRequest(this.observerType, this.value);
    } else {
      DebugLog.logError(StringDecryptor.getValue(new byte[0], 244), StringDecoder.getValue(new byte[0], 55));
    }

  }
}
