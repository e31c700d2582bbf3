/*
 * Builds a JSON crash report for a throwable. reportException fills a ReportPayload with fixed tag
 * strings, the OS release and device model from Build, the app and position ids from the
 * VivoAntiFraud option, three ids from DeviceIdProvider and the stack text. The payload goes into
 * the result twice: once as a plain map and once as an Encoder-encrypted string of its encoded
 * form. A single shared instance is reached through getInstance, which returns the holder's
 * INSTANCE, created when SingletonHolder is first loaded.
 */
package com.vivo.mobilead.antifraud.app;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.os.Build;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.device.ReportPayload;
import com.vivo.mobilead.antifraud.device.DeviceIdProvider;
import com.vivo.mobilead.antifraud.util.Encoder;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONObject;

public final class AntiFraudReporter
{
    // Lazily initialized singleton holder.
    public static final class SingletonHolder
    {

        /**
         * The public byte constructor only delegates to the private one, so this is the one place
         * the shared instance is built.
         */
        private static final AntiFraudReporter INSTANCE = new AntiFraudReporter((byte)0);

        public static AntiFraudReporter getInstance()
        {
            return INSTANCE;
        }

        private SingletonHolder()
        {
        }

    }


    private VivoAntiFraud.VivoOption option;

    private AntiFraudReporter()
    {
        // The option reference is read once here, so reassigning VivoAntiFraud.option later is not
        // seen by the shared instance; a null option is allowed.
        option = VivoAntiFraud.option;
    }

    public AntiFraudReporter(byte b)
    {
        this();
    }

    public static AntiFraudReporter getInstance()
    {
        return SingletonHolder.getInstance();
    }

    /**
     * Fills the same device and option fields as reportException, but with different tag constants
     * and no stack trace.
     */
    private ReportPayload buildPayload()
    {
        ReportPayload reportpayload = new ReportPayload();
        reportpayload.setEventType(StringDecryptor.decodeAndDecrypt(new byte[] {}, 37));
        reportpayload.setSdkVersion(StringDecryptor.decodeAndDecrypt(new byte[] {}, 187));
        reportpayload.setChannel(StringDecryptor.decodeAndDecrypt(new byte[] {}, 90));
        reportpayload.setOsVersion(Build.VERSION.RELEASE);
        reportpayload.setDeviceModel(Build.MODEL);
        // Without an option, the app and position ids stay unset instead of failing.
        if (option != null)
        {
            reportpayload.setVivoAppId(option.getAppId());
            reportpayload.setVivoPosId(option.getPosId());
        }
        reportpayload.setPrimaryId(DeviceIdProvider.getInstance().getPrimaryId());
        reportpayload.setFileId(DeviceIdProvider.getInstance().getFileId());
        reportpayload.setAnyId(DeviceIdProvider.getInstance().getAnyId());
        return reportpayload;
    }

    // Stack traces of the throwable and its causes, cut to 4096 characters.
    private static String stackTraceToString(Throwable throwable)
    {
        // A null throwable gives an empty string, so the report still builds.
        if (throwable == null)
        {
            return "";
        }
        try
        {
            StringWriter obj = new StringWriter();
            PrintWriter printwriter = new PrintWriter(obj);
            // printStackTrace already prints the "Caused by" chain, so each cause is printed again
            // in a later pass. For example, A caused by B yields A's trace with B under it, then
            // B's trace alone.
            do
            {
                throwable.printStackTrace(printwriter);
                throwable = throwable.getCause();
            } while (throwable != null);
            printwriter.close();
            String text = obj.toString();
            // The 4096-character cap keeps the start of the text: a 5000-character dump keeps its
            // first 4096 characters.
            return text.length() > 4096 ? text.substring(0, 4096) : text;
        }
        catch (Exception e)
        {
            return "";
        }
    }

    public final String reportException(Throwable throwable)
    {
        ReportPayload reportpayload;
        String s;
        JSONObject jsonobject;
        try
        {
            reportpayload = new ReportPayload();
            reportpayload.setEventType(StringDecoder.decode(new byte[] {}, 187));
            reportpayload.setSdkVersion(StringDecryptor.decodeAndDecrypt(new byte[] {}, 137));
            reportpayload.setChannel(StringDecoder.decode(new byte[] {}, 73));
            reportpayload.setOsVersion(Build.VERSION.RELEASE);
            reportpayload.setDeviceModel(Build.MODEL);
            if (option != null)
            {
                reportpayload.setVivoAppId(option.getAppId());
                reportpayload.setVivoPosId(option.getPosId());
            }
            reportpayload.setPrimaryId(DeviceIdProvider.getInstance().getPrimaryId());
            reportpayload.setFileId(DeviceIdProvider.getInstance().getFileId());
            reportpayload.setAnyId(DeviceIdProvider.getInstance().getAnyId());
            reportpayload.setStackTrace(stackTraceToString(throwable));
            // The encoded payload is turned into bytes with the platform default charset before
            // encryption; the result sits under its own key beside the plain map.
            s = Encoder.encrypt(Encoder.encode(reportpayload).toString().getBytes());
            jsonobject = new JSONObject();
            jsonobject.put(StringDecryptor.decodeAndDecrypt(new byte[] {}, 59), reportpayload.toMap());
            jsonobject.put(StringDecryptor.decodeAndDecrypt(new byte[] {}, 27), StringDecoder.decode(new byte[] {}, 63));
            if (option != null)
            {
                jsonobject.put(StringDecoder.decode(new byte[] {}, 219), option.getPosId());
            }
            jsonobject.put(StringDecoder.decode(new byte[] {}, 156), 1);
            jsonobject.put(StringDecoder.decode(new byte[] {}, 159), s);
            jsonobject.put(StringDecryptor.decodeAndDecrypt(new byte[] {}, 95), "");
            jsonobject.put(StringDecryptor.decodeAndDecrypt(new byte[] {}, 121), "");
            return jsonobject.toString();
        }
        catch (Throwable e)
        {
            // On any failure, including JSON errors, the throwable's own toString comes back in
            // place of JSON, so the return type alone does not tell a report from an error.
            return e.toString();
        }
    }
}
