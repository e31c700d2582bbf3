/*
 * Runs HTTP requests through one shared OkHttpClient on background pools and reports each outcome
 * to a RequestCallback. enqueue wraps execute in a task and picks the pool by priority. execute
 * builds an OkHttp request from the Loggable's url, headers, method and body, and returns a
 * Response only for a 2xx status; other statuses and I/O errors end as an IOException.
 */
package ad.sdk.core.impl.common.net;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ad.sdk.core.impl.common.net.request.Loggable;
import ad.sdk.core.impl.common.net.request.Response;
import ad.sdk.core.util.ThreadPools;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Runs the SDK's HTTP requests off the calling thread and hands each result to its callback. */
public class RequestQueue {

    public static final RequestQueue INSTANCE = new RequestQueue();

    /**
     * OkHttp's own retry on connection failure is off, so the only retry is the loop in execute.
     */
    public final OkHttpClient client = new OkHttpClient.Builder().retryOnConnectionFailure(false).build();

    public static RequestQueue getInstance() {
        return INSTANCE;
    }

    public void enqueue(Loggable request, Priority.Level level, RequestCallback callback) {
        // Any exception from execute, not just IOException, is passed to onFailure, and so is one
        // thrown by onSuccess, since it runs inside the same try; a null callback drops the
        // outcome.
        Runnable task = () -> {
            try {
                Response response = execute(request);
                if (callback != null) callback.onSuccess(request, response);
            } catch (Exception e) {
                if (callback != null) callback.onFailure(request, e);
            }
        };
        (level == Priority.Level.High ? ThreadPools.cachedPool : ThreadPools.singleThreadPool).execute(task);
    }

    /** One try, or two when the request may be retried. */
    public Response execute(Loggable request) throws IOException {
        // A positive timeout gives a client with that call timeout in milliseconds, derived from
        // the shared one; zero or a negative value keeps the shared client's defaults.
        OkHttpClient caller = request.getTimeout() > 0
                ? client.newBuilder().callTimeout(request.getTimeout(), TimeUnit.MILLISECONDS).build() : client;
        Request.Builder builder = new Request.Builder().url(request.getUrl());
        if (request.getHeaders() != null) {
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        // Only POST gets a body; GET is sent without one. The media type comes from a Content-Type
        // header when there is one, else it is null.
        if (request.getMethod() == Loggable.Method.POST) {
            String type = request.getHeaders() != null ? request.getHeaders().get("Content-Type") : null;
            builder.post(RequestBody.create(type != null ? MediaType.parse(type) : null, request.getBody()));
        }
        IOException failure = null;
        // Retryable requests get two attempts, others one. For example, a retryable request
        // answered 500 twice throws the second failure, while a 2xx on either attempt returns at
        // once.
        for (int tries = request.isRetryable() ? 2 : 1; tries > 0; tries--) {
            try (okhttp3.Response response = caller.newCall(builder.build()).execute()) {
                // The body is read before the status check so the error message can include it;
                // try-with-resources closes the response after each attempt.
                String body = response.body() != null ? response.body().string() : "";
                if (response.isSuccessful()) return new Response(response.code(), body);
                failure = new IOException("HTTP " + response.code() + ": " + body);
            } catch (IOException e) {
                failure = e;
            }
        }
        // failure is always set here: the loop runs at least once, and each attempt either returns
        // or assigns it.
        throw failure;
    }
}
