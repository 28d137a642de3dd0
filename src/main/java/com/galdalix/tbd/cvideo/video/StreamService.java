package com.galdalix.tbd.cvideo.video;

import com.galdalix.tbd.cvideo.enums.BizError;
import com.galdalix.tbd.cvideo.exception.BizException;
import com.galdalix.tbd.cvideo.model.CVideoCamera;
import com.galdalix.tbd.cvideo.service.CameraService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StreamService {

  @Autowired
  private CameraService cameraService;

  @Autowired
  private RtmpPusher rtmpPusher;

  /**
   * Pushes the camera's RTSP main stream, read with its RTSP user and password, to the RTMP server
   * under the camera's number.
   */
  public String pushRTSPToRTMP_IPCamera(String cameraNo) {
    CVideoCamera camera = cameraService.getByCameraNo(cameraNo);
    if (camera == null) {
      throw new BizException(BizError.PARAMETER_ERROR_EXTRA, "摄像机不存在");
    }
    String rtspUrl = "rtsp://" + camera.getRtspAuthUsr() + ":" + camera.getRtspAuthPwd() + "@"
        + camera.getIp4Address() + ":554/h264/ch1/main/av_stream";
    return rtmpPusher.pushStream(rtspUrl, cameraNo);
  }
}
