/*
 * Body that binds the non-blank userId to the listed camera numbers.
 */
package com.galdalix.tbd.cvideo.web.reqvo;

import java.util.List;
import javax.validation.constraints.NotBlank;

public class RelationConfigParam {

    @NotBlank
    private String userId;

    /**
     * Not validated. In the tests an empty list leaves the user's live bindings as they are.
     */
    private List<String> cameraNoList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<String> getCameraNoList() {
        return cameraNoList;
    }

    public void setCameraNoList(List<String> cameraNoList) {
        this.cameraNoList = cameraNoList;
    }
}
