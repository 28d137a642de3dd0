/*
 * Replaces a user's camera relations with a new versioned snapshot, and soft-deletes relations by
 * user or by camera. buildCameraBlongs filters the requested numbers through CameraService and
 * retires the user's current rows via markRelationHistory. It then inserts the new rows through
 * save, all in one transaction. Rows are never physically removed; they only move from STATUS_OK
 * to STATUS_DELETED.
 */
package com.galdalix.tbd.cvideo.service;

import com.galdalix.tbd.cvideo.dao.CameraBelongsDao;
import com.galdalix.tbd.cvideo.dao.CameraDao;
import com.galdalix.tbd.cvideo.enums.RecordStatus;
import com.galdalix.tbd.cvideo.model.CVideoCamera;
import com.galdalix.tbd.cvideo.model.CameraBelongs;
import com.galdalix.tbd.cvideo.model.CameraBelongsExample;
import com.galdalix.tbd.cvideo.model.ModelObjs;
import com.galdalix.tbd.cvideo.web.reqvo.RelationConfigParam;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
public class CameraBelongsService {

  @Autowired
  private CameraBelongsDao cameraBelongsDao;

  @Autowired
  private CameraDao cameraDao;

  @Autowired
  private CameraService cameraService;

  @Transactional
  public void buildCameraBlongs(RelationConfigParam param) {
    // An empty or null list returns before anything changes, so the user's existing relations stay
    // active rather than being cleared.
    if (CollectionUtils.isEmpty(param.getCameraNoList())) {
      return;
    }
    Integer version = cameraBelongsDao.getLatestVersion(param.getUserId());
    // Each rebuild takes the next version for this user. No earlier rows gives 1, and a latest
    // version of 3 gives 4.
    version = version == null ? 1 : version + 1;
    List<CameraBelongs> belongsList = new ArrayList<>(param.getCameraNoList().size());
    // Only numbers that match a STATUS_OK camera produce rows. Unknown or deleted numbers are
    // dropped without error, so the new list may be shorter or empty.
    List<CVideoCamera> cameras = cameraService.getValidCameras(param.getCameraNoList());
    for (CVideoCamera camera : cameras) {
      CameraBelongs belongs = ModelObjs.createDefaultCameraBelongs();
      belongs.setState(RecordStatus.STATUS_OK);
      belongs.setUserId(param.getUserId());
      belongs.setCameraNo(camera.getCameraNo());
      belongs.setVersion(version);
      belongsList.add(belongs);
    }
    // Old rows are retired before the insert and in the same transaction. If every number was
    // dropped, the user ends with no active relation.
    markRelationHistory(param.getUserId());
    save(belongsList);
  }

  public void save(List<CameraBelongs> belongsList) {
    if (CollectionUtils.isEmpty(belongsList)) {
      return;
    }
    cameraBelongsDao.batchInsert(belongsList);
  }

  public void markRelationHistory(String userId) {
    CameraBelongsExample example = new CameraBelongsExample();
    example.createCriteria()
        .andStateEqualTo(RecordStatus.STATUS_OK)
        .andUserIdEqualTo(userId);
    CameraBelongs belongs = new CameraBelongs();
    belongs.setState(RecordStatus.STATUS_DELETED);
    belongs.setUpdateTime(new Date());
    // The selective update writes only the non-null fields, state and updateTime, onto every
    // active row of this user.
    cameraBelongsDao.updateByExampleSelective(belongs, example);
  }

  /**
   * Retires the active relations of the given cameras across all users. An empty list is a no-op.
   */
  public void deleteRelation(List<String> cameraNos) {
    if (CollectionUtils.isEmpty(cameraNos)) {
      return;
    }
    CameraBelongsExample example = new CameraBelongsExample();
    example.createCriteria()
        .andCameraNoIn(cameraNos)
        .andStateEqualTo(RecordStatus.STATUS_OK);
    CameraBelongs belongs = new CameraBelongs();
    belongs.setState(RecordStatus.STATUS_DELETED);
    belongs.setUpdateTime(new Date());
    cameraBelongsDao.updateByExampleSelective(belongs, example);
  }
}
