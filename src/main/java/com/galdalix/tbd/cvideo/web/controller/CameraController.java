/*
 * Serves camera queries and maintenance under cvideo: paged listing and searching, per-project
 * lookup for a user, and adding, fetching and deleting by camera number. Each handler checks or
 * normalises its inputs, calls CameraService and wraps the outcome in a DataResult. The list
 * endpoints pair a page of rows, enriched by extendCameraInfo, with a separately counted total in
 * a PageData.
 */
package com.galdalix.tbd.cvideo.web.controller;

import com.galdalix.tbd.cvideo.enums.BizError;
import com.galdalix.tbd.cvideo.exception.BizException;
import com.galdalix.tbd.cvideo.model.CVideoCamera;
import com.galdalix.tbd.cvideo.model.ModelObjs;
import com.galdalix.tbd.cvideo.service.CameraService;
import com.galdalix.tbd.cvideo.web.reqvo.CameraVo;
import com.galdalix.tbd.cvideo.web.reqvo.SearchCameraParam;
import com.galdalix.tbd.cvideo.web.respvo.DataResult;
import com.galdalix.tbd.cvideo.web.respvo.PageData;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("cvideo")
public class CameraController {

    @Autowired
    private CameraService cameraService;

    /**
     * 获取camera列表
     *
     * @return
     */
    @RequestMapping(value = "cameralist", method = RequestMethod.GET)
    public DataResult listCameras(Integer offset, Integer limit) {

        // Missing or out-of-range paging falls back to defaults. For example, offset=-5 and
        // limit=0 become offset 0 and limit 10, while offset 0 and any positive limit are kept.
        if (offset == null || offset < 0)
            offset = 0;
        if (limit == null || limit <= 0)
            limit = 10;

        // The total is counted over all cameras, independent of offset and limit, while only the
        // fetched page is enriched.
        return new DataResult(new PageData(cameraService.extendCameraInfo(cameraService.listCameras(offset, limit)), cameraService.countAllCameras()));
    }

    /**
     * 搜索摄像机
     *
     * @param param 搜索条件
     * @return
     */
    @RequestMapping(value = "cameras", method = RequestMethod.GET)
    public DataResult searchCameras(SearchCameraParam param) {
        // The same criteria object drives both the page query and countCameras, so the total
        // reflects the filter rather than all cameras.
        return new DataResult(new PageData(cameraService.extendCameraInfo(cameraService.searchCameras(param)), cameraService.countCameras(param)));
    }

    /**
     * 查询指定项目下用户绑定的摄像机
     *
     * @return
     */
    @RequestMapping(value = "project/cameras", method = RequestMethod.GET)
    public DataResult getCamerasBelongsTo(Integer projectNo, String userId) {
        if (projectNo == null) throw new BizException(BizError.PARAMETER_ERROR_EXTRA, "projectNo不能为空");
        // StringUtils.isEmpty rejects null and "" but accepts a whitespace-only id such as " ".
        if (StringUtils.isEmpty(userId)) throw new BizException(BizError.PARAMETER_ERROR_EXTRA, "userId不能为空");
        return new DataResult(cameraService.listProjectCameras(projectNo, userId));
    }

    /**
     * 添加摄像机
     *
     * @param cameraVo
     * @param bindingResult
     * @return
     */
    @RequestMapping(value = "camera/add", method = RequestMethod.POST)
    public DataResult addCamera(@Validated @RequestBody CameraVo cameraVo, BindingResult bindingResult) {

        // Starts from the model's default camera, so fields the request does not carry keep their
        // defaults, and then copies the eight request fields over it.
        CVideoCamera camera = ModelObjs.createDefaultCVideoCamera();
        camera.setCameraNo(cameraVo.getCameraNo());
        camera.setName(cameraVo.getName());
        camera.setLocation(cameraVo.getLocation());
        camera.setProjectNo(cameraVo.getProjectNo());
        camera.setType(cameraVo.getType());
        camera.setIp4Address(cameraVo.getIp4Address());
        camera.setRtspAuthUsr(cameraVo.getRtspAuthUsr());
        camera.setRtspAuthPwd(cameraVo.getRtspAuthPwd());
        int result = cameraService.addCamera(camera);
        // The -2 check must come before the generic negative check, because -2 is itself negative
        // and would otherwise be reported as a plain failure. Zero or positive results count as
        // success.
        if (-2 == result) {
            throw new BizException(BizError.CAMERA_ADDING_ALREADY_EXISTED);
        } else if (result < 0) {
            throw new BizException(BizError.CAMERA_ADDING_FAILED);
        }

        // The response carries the camera built above, including the RTSP credentials copied from
        // the request.
        return new DataResult(camera);
    }

    /**
     * 根据摄像机编号查询摄像机
     * @param cameraNo
     * @return
     */
    @RequestMapping(value = "camera/{cameraNo}", method = RequestMethod.GET)
    public DataResult getCameraByNo(@PathVariable String cameraNo) {
        if (StringUtils.isEmpty(cameraNo)) throw new BizException(BizError.PARAMETER_ERROR_EXTRA, "cameraNo非空");
        return new DataResult(cameraService.getByCameraNo(cameraNo));
    }

    /**
     * 删除摄像机
     * @return
     */
    @RequestMapping(value = "camera/{cameraNo}", method = RequestMethod.DELETE)
    public DataResult deleteCamera(@PathVariable String cameraNo) {
        // This shares its path with the lookup above and is told apart only by the HTTP method. It
        // returns an empty DataResult after deletion.
        if (StringUtils.isEmpty(cameraNo)) throw new BizException(BizError.PARAMETER_ERROR_EXTRA, "cameraNo非空");
        cameraService.deleteByCameraNo(cameraNo);
        return new DataResult();
    }

}
