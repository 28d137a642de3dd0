/*
 * Values of the state column; the queries here select rows with state 1.
 */
package com.galdalix.tbd.cvideo.enums;

public interface RecordStatus {

    public static final short STATUS_OK = 1;
    public static final short STATUS_DELETED = 0;
}
