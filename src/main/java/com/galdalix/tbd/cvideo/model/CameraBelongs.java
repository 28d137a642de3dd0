/*
 * Holds one camera_belongs row, which ties a user id to a camera number. The tests count a tie as
 * live only while state is 1.
 */
package com.galdalix.tbd.cvideo.model;

import java.util.Date;

public class CameraBelongs {

    private String userId;

    private String cameraNo;

    /**
     * In the tests, a camera kept through a second binding call for the same user reads version 2,
     * while a camera bound only once reads 1.
     */
    private Integer version;

    private Short state;

    private Date createTime;

    private Date updateTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCameraNo() {
        return cameraNo;
    }

    public void setCameraNo(String cameraNo) {
        this.cameraNo = cameraNo;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Short getState() {
        return state;
    }

    public void setState(Short state) {
        this.state = state;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
