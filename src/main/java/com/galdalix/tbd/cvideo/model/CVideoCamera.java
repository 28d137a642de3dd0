/*
 * Holds one camera row as the mapper reads and writes it. StreamService builds the camera's RTSP
 * address from its credentials and IPv4 address.
 */
package com.galdalix.tbd.cvideo.model;

import java.util.Date;

public class CVideoCamera {

    /**
     * Key of the row. The tests fetch a camera by this number in the URL, and adding a second
     * camera with the same number, name or IPv4 address is answered with status 200002.
     */
    private String cameraNo;

    private String name;

    private String location;

    /**
     * Id of an inspect_project row; listings show that project's name instead of the number.
     */
    private Integer projectNo;

    private Integer type;

    /**
     * Host part of the RTSP URL; StreamService appends port 554 and the main-stream path to it.
     */
    private String ip4Address;

    /**
     * Together with rtspAuthPwd, written as user:password before the "@" of the RTSP URL.
     */
    private String rtspAuthUsr;

    private String rtspAuthPwd;

    /**
     * The tests expect 1 after adding and 0 after deleting, and the row is still readable at 0.
     */
    private Short state;

    private Date createTime;

    private Date updateTime;

    public String getCameraNo() {
        return cameraNo;
    }

    public void setCameraNo(String cameraNo) {
        this.cameraNo = cameraNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Integer getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(Integer projectNo) {
        this.projectNo = projectNo;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getIp4Address() {
        return ip4Address;
    }

    public void setIp4Address(String ip4Address) {
        this.ip4Address = ip4Address;
    }

    public String getRtspAuthUsr() {
        return rtspAuthUsr;
    }

    public void setRtspAuthUsr(String rtspAuthUsr) {
        this.rtspAuthUsr = rtspAuthUsr;
    }

    public String getRtspAuthPwd() {
        return rtspAuthPwd;
    }

    public void setRtspAuthPwd(String rtspAuthPwd) {
        this.rtspAuthPwd = rtspAuthPwd;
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
