/*
 * Checks that AntiFraudReporter turns an exception into a report string holding the exception's
 * own line, as printed in a stack trace, and the device model from android.os.Build.
 */
package com.vivo.mobilead.antifraud;

import static org.junit.Assert.assertTrue;

import com.vivo.mobilead.antifraud.app.AntiFraudReporter;
import com.vivo.mobilead.antifraud.app.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AntiFraudReportTest {

    @Test
    public void exceptionReportCarriesTheStackTraceAndDevice() {
        // The static holder is filled before reportException is called, so the reporter has an
        // application context when it builds the report.
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        String report = AntiFraudReporter.getInstance().reportException(new IllegalStateException("collect failed"));
        assertTrue(report, report.contains("java.lang.IllegalStateException: collect failed"));
        assertTrue(report, report.contains(android.os.Build.MODEL));
    }
}
