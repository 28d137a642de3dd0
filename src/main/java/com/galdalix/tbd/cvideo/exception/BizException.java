/*
 * Exception that carries a numeric status and a message, built either directly or from a BizError.
 */
package com.galdalix.tbd.cvideo.exception;

import com.galdalix.tbd.cvideo.enums.BizError;

public class BizException extends BaseException {

    public BizException(int status, String message) {
        super(status, message);
    }

    public BizException(BizError bizError) {
        this(bizError.getCode(), bizError.getMessage());
    }

    /**
     * Fills the message's %s placeholders with extraArgs, for use with entries such as
     * PARAMETER_ERROR_EXTRA.
     */
    public BizException(BizError bizError, String... extraArgs) {
        this(bizError.getCode(), String.format(bizError.getMessage(), extraArgs));
    }
}
