/*
 * One camera in the camera list, with its type and project names and the names of the users bound
 * to it.
 */
package com.galdalix.tbd.cvideo.web.respvo;

import java.util.List;

public class CameraInfo {

    private String cameraNo;

    private String name;

    private String location;

    private String ip4Address;

    /**
     * The tests expect type 2 to read "球机".
     */
    private String typeName;

    /**
     * Name of the inspect_project row, such as "North" in the tests.
     */
    private String projectName;

    /**
     * Holds user names, not ids: a camera bound to the user named Ann lists ["Ann"].
     */
    private List<String> users;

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

    public String getIp4Address() {
        return ip4Address;
    }

    public void setIp4Address(String ip4Address) {
        this.ip4Address = ip4Address;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public List<String> getUsers() {
        return users;
    }

    public void setUsers(List<String> users) {
        this.users = users;
    }
}
