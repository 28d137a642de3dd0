/*
 * Business error codes, each paired with a user-facing message that BizException turns into a
 * status and message.
 */
package com.galdalix.tbd.cvideo.enums;

public enum BizError {

    PARAMETER_ERROR(1001, "参数错误"),
    /**
     * Shares code 1001 with PARAMETER_ERROR; BizException's varargs constructor fills in the %s.
     */
    PARAMETER_ERROR_EXTRA(1001, "参数错误: %s"),

    CAMERA_ADDING_FAILED(200001, "添加摄像头失败"),
    CAMERA_ADDING_ALREADY_EXISTED(200002, "摄像头已存在"),
    CAMERA_DELETE_FAILED(200003, "删除摄像头失败"),
    ;

    private int code;
    private String message;

    private BizError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
