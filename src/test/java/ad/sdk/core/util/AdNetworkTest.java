/*
 * Checks that the ad event reporters and HttpHelper send HTTP requests to a local EchoServer.
 * Before each test the report URL system property points at the server's /report path; after each
 * test it is cleared and the server is stopped. nextReport takes the next recorded request, checks
 * that it is a POST to /report and parses the echoed body as JSON.
 */
package ad.sdk.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import ad.sdk.core.impl.common.format.AdFormat;
import ad.sdk.core.impl.common.net.RequestCallback;
import ad.sdk.core.impl.common.net.request.Loggable;
import ad.sdk.core.impl.common.net.request.Response;
import ad.sdk.core.report.AdConfig;
import ad.sdk.core.report.AdReporter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Event reports and GET requests go over HTTP to a local stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AdNetworkTest {
    EchoServer server;

    @Before
    public void start() throws Exception {
        server = new EchoServer();
        // The property is set before any reporter runs so that reports reach this server; stop
        // clears it so later tests do not inherit it.
        System.setProperty(AdReporter.URL_PROPERTY, server.url("/report"));
    }

    @After
    public void stop() {
        System.clearProperty(AdReporter.URL_PROPERTY);
        server.close();
    }

    JSONObject nextReport() throws Exception {
        String request = server.next();
        assertTrue(request, request.startsWith("POST /report "));
        // The recorded text is "POST /report " followed by the body, so cutting off that prefix
        // leaves the report JSON.
        return new JSONObject(request.substring("POST /report ".length()));
    }

    @Test
    public void reportersSendTheirEventsToTheReportServer() throws Exception {
        AdConfig unit = new AdConfig("app1", "pos1");
        AdEventReporter.reportDuration(unit, 1500, 42);
        JSONObject duration = nextReport();
        // reportDuration(unit, 1500, 42) must give id 2300005, value 1500, time 42 and placementId
        // pos1 taken from the AdConfig.
        assertEquals(2300005, duration.getInt("id"));
        assertEquals(1500, duration.getInt("value"));
        assertEquals(42, duration.getLong("time"));
        assertEquals("pos1", duration.getString("placementId"));

        InterstitialErrorReporter.reportInterstitialError(AdFormat.UNIFIED_INTERSTITIAL_FULLSCREEN, false, unit, 1,
                new Exception("boom"));
        JSONObject failed = nextReport();
        assertEquals(1030007, failed.getInt("id"));
        // The exception message "boom" only has to appear somewhere in the params object.
        assertTrue(failed.getJSONObject("params").toString().contains("boom"));

        MetricsCalls.sendCode1403005(new ad.sdk.core.impl.common.report.AdConfig("app1", "pos2"), 2, 3, null);
        JSONObject metric = nextReport();
        assertEquals(1403005, metric.getInt("id"));
        // Of the arguments 2 and 3, only 3 is checked, and it must land in value2.
        assertEquals(3, metric.getInt("value2"));

        ReportUtils.reportCodeValue(77, 5);
        assertEquals(5, nextReport().getInt("value"));
    }

    @Test
    public void httpHelperGetsThroughTheRequestQueueAndReportsFailures() throws Exception {
        BlockingQueue<String> results = new LinkedBlockingQueue<>();
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(Loggable request, Response response) {
                results.add(response.getBody());
            }

            @Override
            public void onFailure(Loggable request, Exception error) {
                results.add("failed: " + error.getMessage());
            }
        };
        HttpHelper.getAsync(server.url("/ping?n=1"), true, callback);
        // The echo of a GET is "GET /ping?n=1 " with an empty body after the trailing space.
        assertEquals("GET /ping?n=1 ", results.poll(10, TimeUnit.SECONDS));

        HttpHelper.getAsync(server.url("/fail"), false, callback);
        // A /fail path answers 500, and HttpHelper reports that through onFailure with a message
        // that starts with "HTTP 500".
        assertTrue(results.poll(10, TimeUnit.SECONDS).startsWith("failed: HTTP 500"));
    }
}
