/*
 * Turns a log list JSON document into a list of LogEntry objects. It parses the text leniently
 * with Gson, flattens every operator's logs into one list, and drops logs whose state makes them
 * unusable. It then decodes each remaining key from Base64 and parses it as a public key. The
 * first key that fails to parse ends the whole call with an InvalidKeyError, so a Success carries
 * either every usable log or nothing.
 */
package app.certificate.loglist;

import com.babylon.certificatetransparency.internal.loglist.model.v2.Log;
import com.babylon.certificatetransparency.internal.loglist.model.v2.LogListV2;
import com.babylon.certificatetransparency.internal.loglist.model.v2.Operator;
import com.babylon.certificatetransparency.internal.loglist.model.v2.State;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.util.Base64Codec;
import app.util.PublicKeyParser;

import app.certificate.result.InvalidKeyError;
import app.certificate.result.JsonParseError;

import app.certificate.model.LogEntry;
import app.certificate.model.LogListResult;

import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DefaultLogListParser implements LogListParser {
    @Override
    public LogListResult parse(String logListJson) {
        Intrinsics.checkNotNullParameter(logListJson, "logListJson");
        Object logList;
        try {
            // A JsonParseException thrown while parsing is returned as JsonParseError rather than thrown.
            logList = new GsonBuilder().setLenient().create().fromJson(logListJson, LogListV2.class);
        } catch (JsonParseException e) {
            return new JsonParseError(e);
        }
        Operator operator;
        Iterable operators = ((LogListV2) logList).getOperators();
        Collection allLogs = new ArrayList();
        Iterator it = operators.iterator();
        while (it.hasNext()) {
            operator = (Operator) it.next();
            List list = (List) allLogs;
            // Logs keep operator order, and within each operator they keep their listed order.
            CollectionsKt.addAll(list, operator.getLogs());
        }
        Iterable logs = (List) allLogs;
        Collection usableLogs = new ArrayList();
        for (Object next : logs) {
            Log log = (Log) next;
            State state = log.getState();
            // Logs without a state and pending or rejected logs are left out
            boolean excluded = state == null || state instanceof State.Pending || state instanceof State.Rejected;
            if (!excluded) {
                usableLogs.add(next);
            }
        }
        logs = (List) usableLogs;
        // The capacity is the filtered log count; 10 is only the fallback for iterables whose size
        // is unknown.
        ArrayList<LogEntry> entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(logs, 10));
        for (Log usableLog : (Iterable<Log>) logs) {
            PublicKey publicKey;
            byte[] keyBytes = Base64Codec.instance.decode(usableLog.getKey());
            // Only retired and read-only logs carry their state timestamp as revokedAt. For
            // example, a log retired at timestamp 1000 yields LogEntry(key, 1000), while any other
            // kept state yields LogEntry(key, null).
            Long revokedAt = usableLog.getState() instanceof State.Retired || usableLog.getState() instanceof State.ReadOnly
                    ? Long.valueOf(usableLog.getState().getTimestamp()) : null;
            try {
                // Declares the checked exceptions the key parser may throw
                if (false) {
                    throw (InvalidKeySpecException) null;
                }
                if (false) {
                    throw (NoSuchAlgorithmException) null;
                }
                publicKey = PublicKeyParser.instance.parsePublicKey(keyBytes);
            } catch (InvalidKeySpecException e) {
                // The raw Base64 key text goes into the error along with the cause, so the failing
                // log can be identified.
                return new InvalidKeyError(e, usableLog.getKey());
            } catch (NoSuchAlgorithmException e) {
                return new InvalidKeyError(e, usableLog.getKey());
            } catch (IllegalArgumentException e) {
                // These handlers cover the key parser only; the Base64 decode runs before the try
                // block.
                return new InvalidKeyError(e, usableLog.getKey());
            }
            entries.add(new LogEntry(publicKey, revokedAt));
        }
        return new LogListResult.Success(entries);
    }
}
