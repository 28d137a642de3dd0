/*
 * Factories for new CVideoCamera and CameraBelongs records that preset the timestamps and the
 * active state, leaving the other fields for the caller.
 */
package com.galdalix.tbd.cvideo.model;

import com.galdalix.tbd.cvideo.enums.RecordStatus;

import java.util.Date;

public class ModelObjs {
    
    public static CVideoCamera createDefaultCVideoCamera() {
        CVideoCamera camera = new CVideoCamera();
        // One Date is shared, so the create and update times are equal on a new record.
        Date now = new Date();
        camera.setCreateTime(now);
        camera.setUpdateTime(now);
        camera.setState(RecordStatus.STATUS_OK);
        return camera;
    }
    
    public static CameraBelongs createDefaultCameraBelongs() {
        CameraBelongs belongs = new CameraBelongs();
        Date now = new Date();
        belongs.setCreateTime(now);
        belongs.setUpdateTime(now);
        belongs.setState(RecordStatus.STATUS_OK);
        return belongs;
    }
}
