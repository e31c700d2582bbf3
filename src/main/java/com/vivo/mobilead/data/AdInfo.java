/*
 * Mutable record for one ad request, keyed by its request URL and session id, with later fields
 * filled through setters. The short constructor starts a new request: creation time now, type 1,
 * no retries and lastUpdate -1. The long constructor sets all six of those values from the caller.
 * parseShortCode derives a short code from the request URL and caches it. appendParamsToUrl is a
 * static helper for adding query values to a URL.
 */
package com.vivo.mobilead.data;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.mobilead.manager.TaskManager;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.util.Logger;

import java.util.Map;

import org.json.JSONObject;

public class AdInfo {
  /**
   * Milliseconds since the epoch when the short constructor is used; otherwise whatever the caller
   * passed.
   */
  private long createTime;
  /**
   * Stays 0 until setErrorCode is called.
   */
  private int errorCode = 0;
  private AdModel adModel;
  private String packageName;
  private int position;
  /**
   * The short constructor sets -1, so any value at or above zero came from setLastUpdate or the
   * long constructor.
   */
  private long lastUpdate;
  private int adType;
  private int retryCount;
  private String title;
  private String appName;
  private String sourceId;
  private String requestUrl;
  private String token;
  private String sessionId;
  private int type;
  private String summary;
  /**
   * Starts true, and no method in this class changes it.
   */
  private boolean valid = true;
  /**
   * Null until parseShortCode finds its marker in requestUrl.
   */
  private String shortCode;

  public void setAdType(int adType) {
    this.adType = adType;
  }

  public int getAdType() {
    return this.adType;
  }

  /**
   * When requestUrl is non-empty and contains the first marker, the code takes the index of a
   * second string plus 6 and keeps at most three characters from there. Otherwise it returns the
   * previous value, which may be null.
   */
  public String parseShortCode() {
    if (!TextUtils.isEmpty(this.requestUrl) && this.requestUrl.contains(StringDecoder.decode(new byte[]{}, 255))) {
      int startIndex = this.requestUrl.indexOf(StringDecryptor.decodeAndDecrypt(new byte[]{}, 193)) + 6;
      // Example with length 20: a start of 17 gives 20 > 19, so substring(17) keeps the last 3
      // characters; a start of 16 gives 19 > 19, false, so substring(16, 19) is used.
      if (startIndex + 3 > this.requestUrl.length() - 1) {
        this.shortCode = this.requestUrl.substring(startIndex);
      } else {
        this.shortCode = this.requestUrl.substring(startIndex, startIndex + 3);
      }

      Logger.debug(StringDecoder.decode(new byte[]{}, 135), StringDecoder.decode(new byte[]{}, 246) + this.shortCode);
    }

    return this.shortCode;
  }

  public long getCreateTime() {
    return this.createTime;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public String getAppName() {
    return this.appName;
  }

  public String getTitle() {
    return this.title;
  }

  public String getToken() {
    return this.token;
  }

  public int getType() {
    return this.type;
  }

  public AdModel getAdModel() {
    return this.adModel;
  }

  public String getSourceId() {
    return this.sourceId;
  }

  public String getSummary() {
    return this.summary;
  }

  public int getRetryCount() {
    return this.retryCount;
  }

  public long getLastUpdate() {
    return this.lastUpdate;
  }

  public String getPackageName() {
    // TextUtils.isEmpty is true for both null and "", so callers always get a non-null string.
    return TextUtils.isEmpty(this.packageName) ? "" : this.packageName;
  }

  public String getRequestUrl() {
    return this.requestUrl;
  }

  public boolean isValid() {
    return this.valid;
  }

  @Override
  public String toString() {
    // Joins each field after a label string, in the same order as this expression.
    return StringDecoder.decode(new byte[]{}, 57) + this.lastUpdate + StringDecoder.decode(new byte[]{}, 211) + this.requestUrl + StringDecoder.decode(new byte[]{}, 242) + this.createTime + StringDecoder.decode(new byte[]{}, 249) + this.type + StringDecoder.decode(new byte[]{}, 59) + this.retryCount + StringDecryptor.decodeAndDecrypt(new byte[]{}, 3) + this.sessionId + StringDecryptor.decodeAndDecrypt(new byte[]{}, 249) + this.sourceId + StringDecoder.decode(new byte[]{}, 10) + this.title + StringDecoder.decode(new byte[]{}, 228) + this.summary + StringDecoder.decode(new byte[]{}, 222) + this.position + StringDecoder.decode(new byte[]{}, 139) + this.errorCode + StringDecoder.decode(new byte[]{}, 38) + this.shortCode + StringDecryptor.decodeAndDecrypt(new byte[]{}, 200) + this.packageName + StringDecoder.decode(new byte[]{}, 226);
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setRetryCount(int retryCount) {
    this.retryCount = retryCount;
  }

  public int getErrorCode() {
    return this.errorCode;
  }

  public int getPosition() {
    return this.position;
  }

  public void setAdModel(AdModel adModel) {
    this.adModel = adModel;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public void setSourceId(String sourceId) {
    this.sourceId = sourceId;
  }

  public void setLastUpdate(long lastUpdate) {
    this.lastUpdate = lastUpdate;
  }

  public String getSessionId() {
    return this.sessionId;
  }

  /**
   * Builds the URL in map iteration order, passing the running URL through TaskManager.appendParam
   * for each entry. A null map returns adUrl unchanged and logs nothing.
   */
  public static String appendParamsToUrl(String adUrl, Map<String, String> paramsMap) {
    if (paramsMap != null) {
      for (String key : paramsMap.keySet()) {
        String value = paramsMap.get(key);
        // Entries whose value is null or empty are skipped and never appended.
        if (!TextUtils.isEmpty(value)) {
          adUrl = TaskManager.appendParam(adUrl, key, value);
        }
      }
      // The logged JSON contains the whole map, skipped entries included.
      JSONObject jobj = new JSONObject(paramsMap);
      Logger.debug(StringDecryptor.decodeAndDecrypt(new byte[]{}, 73), jobj.toString());
      Logger.debug(StringDecryptor.decodeAndDecrypt(new byte[]{}, 216), adUrl);
    }
    return adUrl;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setToken(String token) {
    this.token = token;
  }

  /**
   * Sets up a new request; lastUpdate -1 stands for no update recorded yet.
   */
  public AdInfo(String url, String sessionId) {
    this.requestUrl = url;
    this.sessionId = sessionId;
    this.createTime = System.currentTimeMillis();
    this.type = 1;
    this.retryCount = 0;
    this.lastUpdate = -1L;
  }

  /**
   * Takes every tracked value from the caller, with no checks, such as a negative retryCount.
   */
  public AdInfo(String url, String sessionId, long createTime, int type, int retryCount, long lastUpdate) {
    this.requestUrl = url;
    this.sessionId = sessionId;
    this.createTime = createTime;
    this.type = type;
    this.retryCount = retryCount;
    this.lastUpdate = lastUpdate;
  }
}
