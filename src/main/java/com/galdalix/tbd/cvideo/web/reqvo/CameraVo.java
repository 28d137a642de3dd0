/*
 * Request body for adding a camera. Bean validation requires a non-blank cameraNo and a non-null
 * type; a body without cameraNo is answered with status 400 and a message starting "cameraNo:".
 */
package com.galdalix.tbd.cvideo.web.reqvo;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

public class CameraVo {

    @NotBlank
    private String cameraNo;

    private String name;

    private String location;

    private Integer projectNo;

    /**
     * Checked for null only. The tests send 1 and 2, and type 2 is later shown with its own
     * typeName.
     */
    @NotNull
    private Integer type;

    private String ip4Address;

    /**
     * Not validated; StreamService puts it and rtspAuthPwd into the RTSP URL exactly as given.
     */
    private String rtspAuthUsr;

    private String rtspAuthPwd;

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
}
