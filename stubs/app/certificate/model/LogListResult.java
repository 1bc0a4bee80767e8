// Stand-in for the certificate-transparency library's log-list result type (LogListResult), which no registry serves.
package app.certificate.model;

import java.util.List;

/** The outcome of loading the log list: the usable logs, or an error. */
public abstract class LogListResult {
    public static final class Success extends LogListResult {
        private final List<LogEntry> logs;

        public Success(List<LogEntry> logs) {
            this.logs = logs;
        }

        public List<LogEntry> getLogs() {
            return logs;
        }
    }

    public abstract static class Error extends LogListResult {
    }
}
