/*
 * Builds report records, each method with its own fixed record type. Each fills in the event code,
 * ad configuration and a small parameter bundle, then hands the record to the reporter.
 */
package ad.sdk.core.util;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;
import ad.sdk.core.report.AdConfig;
import ad.sdk.core.report.AdReporter;
import ad.sdk.core.report.EventRecord;
import ad.sdk.core.report.ParamBundle;

/**
 * Utility methods for building and sending event records.
 */
public class EventLogger {

  public static void sendDetailedEvent(
      long eventCode, int position, String message, AdConfig adUnitData) {
    // Detailed events use record type 2020002 and, unlike count events, carry the position as a
    // field on the record itself.
    EventRecord params = new EventRecord(2020002);
    params.setEventCode(eventCode);
    params.setPosition(position);
    params.setAdConfig(adUnitData);
    ParamBundle kvPairs = new ParamBundle();
    kvPairs.put(StringDecoder.decode(new byte[]{}, 216), message);
    params.setParams(kvPairs);

    AdReporter.report(params);
  }

  public static void sendCountEvent(
      long eventCode, String eventName, AdConfig adUnitData, int position) {

    EventRecord params = new EventRecord(2020009);
    params.setEventCode(eventCode);
    params.setAdConfig(adUnitData);
    ParamBundle kvPairs = new ParamBundle();

    kvPairs.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 53), eventName);

    // Here the position goes into the parameter bundle next to the event name, not onto the
    // record.
    kvPairs.put(StringDecoder.decode(new byte[]{}, 103), position);

    params.setParams(kvPairs);

    AdReporter.report(params);
  }
}
