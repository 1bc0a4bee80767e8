// Stand-in for com.google.firebase.iid.FirebaseInstanceId (push messaging). Nothing is canned: the
// instance id and push token come from whoever drives the host (a test or the start) through
// issueToken; until then the task getInstanceId returns stays pending. Task is the served
// play-services-tasks one.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final TaskCompletionSource<InstanceIdResult> pending = new TaskCompletionSource<>();
    private Task<InstanceIdResult> current = pending.getTask();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized Task<InstanceIdResult> getInstanceId() {
        return current;
    }

    /** The host's part: the id and push token the messaging service issued to this app instance. */
    public synchronized void issueToken(String id, String token) {
        InstanceIdResult result = new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return token;
            }
        };
        pending.trySetResult(result);
        current = Tasks.forResult(result);
    }
}
