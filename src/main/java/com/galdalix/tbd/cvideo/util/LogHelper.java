/*
 * Logs a throwable's message at error level and attaches its stack trace.
 */
package com.galdalix.tbd.cvideo.util;

import org.slf4j.Logger;

public class LogHelper {

    public static void logStackTrace(Logger logger, Throwable throwable) {
        logger.error(throwable.getMessage(), throwable);
    }
}
