// Stand-in for the certificate-transparency library's v2 log-list model (State), which no registry serves.
package com.babylon.certificatetransparency.internal.loglist.model.v2;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;
import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.Map;

/**
 * A log's state, written in the list as one named object, e.g. {"usable": {"timestamp": "2019-03-07T12:00:00Z"}};
 * the timestamp is kept in milliseconds since the epoch.
 */
@JsonAdapter(State.Deserializer.class)
public abstract class State {
    private final long timestamp;

    State(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public static final class Pending extends State { Pending(long t) { super(t); } }

    public static final class Qualified extends State { Qualified(long t) { super(t); } }

    public static final class Usable extends State { Usable(long t) { super(t); } }

    /**
     * Only the timestamp of a readonly state is kept: the list's final_tree_head for that state is
     * not read here.
     */
    public static final class ReadOnly extends State { ReadOnly(long t) { super(t); } }

    public static final class Retired extends State { Retired(long t) { super(t); } }

    public static final class Rejected extends State { Rejected(long t) { super(t); } }

    static final class Deserializer implements JsonDeserializer<State> {
        @Override
        public State deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            if (json.isJsonNull()) {
                return null;
            }
            JsonObject states = json.getAsJsonObject();
            if (states.size() != 1) {
                throw new JsonParseException("a log state must name exactly one state: " + states);
            }
            Map.Entry<String, JsonElement> entry = states.entrySet().iterator().next();
            JsonElement time = entry.getValue().getAsJsonObject().get("timestamp");
            if (time == null) {
                throw new JsonParseException("log state without timestamp: " + states);
            }
            long t;
            try {
                t = Instant.parse(time.getAsString()).toEpochMilli();
            } catch (DateTimeParseException e) {
                throw new JsonParseException(e);
            }
            switch (entry.getKey()) {
                case "pending": return new Pending(t);
                case "qualified": return new Qualified(t);
                case "usable": return new Usable(t);
                case "readonly": return new ReadOnly(t);
                case "retired": return new Retired(t);
                case "rejected": return new Rejected(t);
                default: throw new JsonParseException("unknown log state: " + entry.getKey());
            }
        }
    }
}
