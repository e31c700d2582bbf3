package com.vivo.mobilead.unified.base.view.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message from the ad's video page to its script: which call it answers (the session id the script
 * registered), whether it succeeded, and its data.
 */
public class JsMessage {
    public enum Target { CALLBACK }

    public enum Kind { SUCCESS, ERROR }

    public enum Event { PREPARED, PLAYING, PAUSED, COMPLETED, ERROR }

    public enum Visibility { VISIBLE, INVISIBLE }

    private Target target;
    private Entry entry;
    private String sessionId;

    public JsMessage setTarget(Target target) {
        this.target = target;
        return this;
    }

    public JsMessage setEntry(Entry entry) {
        this.entry = entry;
        return this;
    }

    public JsMessage setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("target", target == null ? null : target.name().toLowerCase());
            json.put("sessionId", sessionId);
            if (entry != null) {
                json.put("code", entry.kind == Kind.SUCCESS ? 0 : 1);
                json.put("data", entry.data);
            }
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    /** Whether the call succeeded, and its data. */
    public static class Entry {
        final Kind kind;
        final JSONObject data;

        public Entry(Kind kind, JSONObject data) {
            this.kind = kind;
            this.data = data;
        }
    }

    /** A video state with the play time it was reached at, in milliseconds. */
    public static class Timed {
        private final Event event;
        private final long time;

        public Timed(Event event, long time) {
            this.event = event;
            this.time = time;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("state", event.name().toLowerCase());
                json.put("time", time);
            } catch (JSONException ignored) {
            }
            return json;
        }
    }

    /** Whether the page is seen. */
    public static class VisibilityPayload {
        private final Visibility visibility;

        public VisibilityPayload(Visibility visibility) {
            this.visibility = visibility;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("visible", visibility == Visibility.VISIBLE);
            } catch (JSONException ignored) {
            }
            return json;
        }
    }
}
