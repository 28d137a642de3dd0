/*
 * Reads, searches, adds and soft-deletes camera records, and turns them into view objects for
 * binding screens and camera lists. Display data is built per camera: project names come from
 * ExternalDao and user names from CameraBelongsDao, so each listed camera costs extra queries.
 * Deletion only switches state to STATUS_DELETED, on the camera and its active relations together.
 * getByCameraNo, and therefore the duplicate check in addCamera, matches a camera number whatever
 * its state.
 */
package com.galdalix.tbd.cvideo.service;

import com.galdalix.tbd.cvideo.dao.CameraBelongsDao;
import com.galdalix.tbd.cvideo.dao.CameraDao;
import com.galdalix.tbd.cvideo.dao.ExternalDao;
import com.galdalix.tbd.cvideo.enums.CameraType;
import com.galdalix.tbd.cvideo.enums.RecordStatus;
import com.galdalix.tbd.cvideo.model.CVideoCamera;
import com.galdalix.tbd.cvideo.model.CVideoCameraExample;
import com.galdalix.tbd.cvideo.model.CameraBelongs;
import com.galdalix.tbd.cvideo.model.CameraBelongsExample;
import com.galdalix.tbd.cvideo.web.reqvo.SearchCameraParam;
import com.galdalix.tbd.cvideo.web.respvo.Camera4BindingVo;
import com.galdalix.tbd.cvideo.web.respvo.CameraInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class CameraService {

  @Autowired
  private CameraDao cameraDao;
  @Autowired
  private ExternalDao externalDao;
  @Autowired
  private CameraBelongsDao cameraBelongsDao;

  /**
   * Lists every camera of a project and flags those the user already owns, by collecting the owned
   * numbers into a set and checking each project camera against it. An empty project returns an
   * empty list without querying ownership.
   */
  public List<Camera4BindingVo> listProjectCameras(int projectNo, String userId) {
    List<CVideoCamera> projectCams = cameraDao.getProjectCameras(projectNo);
    if (CollectionUtils.isEmpty(projectCams)) {
      return new ArrayList<>(0);
    }

    List<CVideoCamera> userOwnedCams = cameraDao.getCamerasBelongTo(userId, projectNo);
    Set<String> userOwnedCamNos = new HashSet<>();
    for (CVideoCamera camera : userOwnedCams) {
      userOwnedCamNos.add(camera.getCameraNo());
    }

    List<Camera4BindingVo> cam4BindingList = new ArrayList<>(projectCams.size());
    for (CVideoCamera camera : projectCams) {
      Camera4BindingVo bindingVo = new Camera4BindingVo();
      bindingVo.setCameraNo(camera.getCameraNo());
      bindingVo.setLocation(camera.getLocation());
      bindingVo.setName(camera.getName());
      bindingVo.setIp4Address(camera.getIp4Address());
      // Any type other than TYPE_BALL gets the second label.
      bindingVo.setTypeName(camera.getType() == CameraType.TYPE_BALL ? "球机" : "枪机");
      // The project name is looked up once per camera that has a non-empty project number;
      // otherwise it is left unset.
      if (!StringUtils.isEmpty(camera.getProjectNo())) {
        bindingVo.setProjectName(externalDao.getProjectName(camera.getProjectNo()));
      }
      // binding is set only when true, so unowned cameras keep the view object's default.
      if (userOwnedCamNos.contains(camera.getCameraNo())) {
        bindingVo.setBinding(true);
      }
      cam4BindingList.add(bindingVo);
    }
    return cam4BindingList;
  }

  public List<CVideoCamera> listCameras(int offset, int limit) {
    return cameraDao.findCameras(offset, limit);
  }

  public long countAllCameras() {
    CVideoCameraExample example = new CVideoCameraExample();
    // Counts only STATUS_OK cameras, leaving soft-deleted ones out.
    example.createCriteria().andStateEqualTo(RecordStatus.STATUS_OK);
    return cameraDao.countByExample(example);
  }

  /**
   * Uses the same mapping as the binding list, plus the names of the users related to each camera,
   * which costs one relation query per camera.
   */
  public List<CameraInfo> extendCameraInfo(List<CVideoCamera> cameras) {
    if (CollectionUtils.isEmpty(cameras)) {
      return new ArrayList<>(0);
    }

    List<CameraInfo> cameraInfos = new ArrayList<>(cameras.size());
    for (CVideoCamera camera : cameras) {
      CameraInfo info = new CameraInfo();
      info.setCameraNo(camera.getCameraNo());
      info.setLocation(camera.getLocation());
      info.setName(camera.getName());
      info.setIp4Address(camera.getIp4Address());
      info.setTypeName(camera.getType() == CameraType.TYPE_BALL ? "球机" : "枪机");
      if (!StringUtils.isEmpty(camera.getProjectNo())) {
        info.setProjectName(externalDao.getProjectName(camera.getProjectNo()));
      }
      info.setUsers(cameraBelongsDao.getCameraUserNames(camera.getCameraNo()));
      cameraInfos.add(info);
    }
    return cameraInfos;
  }

  public List<CVideoCamera> searchCameras(SearchCameraParam param) {
    // Normalizes paging in place on the caller's object. An offset of -5 becomes 0, and a limit of
    // 0 or null becomes 10, while offset 20 and limit 50 pass unchanged. countCameras applies no
    // such defaults.
    if (param.getOffset() == null || param.getOffset() < 0) {
      param.setOffset(0);
    }
    if (param.getLimit() == null || param.getLimit() <= 0) {
      param.setLimit(10);
    }
    return cameraDao.searchCameras(param);
  }

  public int countCameras(SearchCameraParam param) {
    return cameraDao.countCameras(param);
  }

  public CVideoCamera getByCameraNo(String cameraNo) {
    CVideoCameraExample example = new CVideoCameraExample();
    example.createCriteria().andCameraNoEqualTo(cameraNo);
    // There is no state filter, so a soft-deleted camera is still found. If several rows share the
    // number, the first one returned is used; null means none was found.
    List<CVideoCamera> cameras = cameraDao.selectByExample(example);
    if (!CollectionUtils.isEmpty(cameras)) {
      return cameras.get(0);
    }
    return null;
  }

  /**
   * Returns only cameras that exist and are STATUS_OK, in whatever order the DAO yields them. An
   * empty or null list short-circuits to an empty result.
   */
  public List<CVideoCamera> getValidCameras(List<String> cameraNoList) {
    if (CollectionUtils.isEmpty(cameraNoList)) {
      return new ArrayList<>(0);
    }
    CVideoCameraExample example = new CVideoCameraExample();
    example.createCriteria()
        .andCameraNoIn(cameraNoList)
        .andStateEqualTo(RecordStatus.STATUS_OK);
    return cameraDao.selectByExample(example);
  }

  /**
   * Marks the camera and its active relations deleted in one transaction, so a failure in either
   * update rolls both back.
   */
  @Transactional
  public void deleteByCameraNo(String cameraNo) {
    CVideoCameraExample example = new CVideoCameraExample();
    example.createCriteria()
        .andCameraNoEqualTo(cameraNo)
        .andStateEqualTo(RecordStatus.STATUS_OK);
    CVideoCamera camera = new CVideoCamera();
    camera.setState(RecordStatus.STATUS_DELETED);
    cameraDao.updateByExampleSelective(camera, example);

    CameraBelongsExample example1 = new CameraBelongsExample();
    example1.createCriteria()
        .andCameraNoEqualTo(cameraNo)
        .andStateEqualTo(RecordStatus.STATUS_OK);
    CameraBelongs belongs = new CameraBelongs();
    belongs.setState(RecordStatus.STATUS_DELETED);
    cameraBelongsDao.updateByExampleSelective(belongs, example1);
  }

  /**
   * Returns -1 for null input. Returns -2 when the camera number already exists in any state, or
   * when countByNameOrIP4 reports a match on name or IPv4 address. Otherwise returns the DAO
   * insert result.
   */
  public int addCamera(CVideoCamera camera) {
    if (camera == null) {
      return -1;
    }
    if (getByCameraNo(camera.getCameraNo()) != null
        || isExisted(camera.getName(), camera.getIp4Address())) {
      return -2;
    }
    return cameraDao.insert(camera);
  }

  public boolean isExisted(String name, String ip4Address) {
    return cameraDao.countByNameOrIP4(name, ip4Address) > 0;
  }
}
