/*
 * Contract for turning log list JSON text into a LogListResult.
 */
package app.certificate.loglist;

import app.certificate.model.LogListResult;

public interface LogListParser {
    LogListResult parse(String logListJson);
}
