/*
 * A WorkManager Worker whose doWork returns success at once without doing anything else; the
 * static block sets TAG and creates a Companion instance.
 */
package android.app.com.cbus.features.notifications;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public final class NotificationWorker extends Worker {

  private static final String TAG;

  public NotificationWorker(Context appContext, WorkerParameters workerParams) {
    super(appContext, workerParams);
  }

  @Override
  public ListenableWorker.Result doWork() {
    return ListenableWorker.Result.success();
  }

  static {
    new NotificationWorker.Companion();
    TAG
        = "NotificationWorker";
  }

  public static final class Companion {

    private Companion() {}

  }
}
