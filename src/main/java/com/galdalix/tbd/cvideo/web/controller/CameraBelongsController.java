/*
 * Exposes HTTP endpoints under cvideo for linking cameras to stations, base stations and tunnels,
 * and for removing those links. All persistence goes through CameraBelongsService. The POST
 * handler passes the JSON body straight to the service. The DELETE handler first turns a
 * comma-separated string of camera numbers into a list.
 */
package com.galdalix.tbd.cvideo.web.controller;

import com.galdalix.tbd.cvideo.service.CameraBelongsService;
import com.galdalix.tbd.cvideo.web.reqvo.RelationConfigParam;
import com.galdalix.tbd.cvideo.web.reqvo.RelationDeletionParam;
import com.galdalix.tbd.cvideo.web.respvo.DataResult;

import java.util.Arrays;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 摄像机和车站、基站、隧道的的归属关系控制器
 */
@RestController
@RequestMapping("cvideo")
public class CameraBelongsController {

    @Autowired
    private CameraBelongsService cameraBelongsService;

    /**
     * 摄像机资源配置
     *
     * @param param
     * @param bindingResult
     * @return
     */
    @RequestMapping(value = "camera/relation", method = RequestMethod.POST)
    public DataResult buildRelations(@Validated @RequestBody RelationConfigParam param, BindingResult bindingResult) {
        // The whole validated body goes to the service unchanged, and success is signalled by an
        // empty DataResult.
        cameraBelongsService.buildCameraBlongs(param);
        return new DataResult();
    }

    /**
     * 移除归属关系
     * @param param
     * @param bindingResult
     * @return
     */
    @RequestMapping(value = "camera/relation", method = RequestMethod.DELETE)
    public DataResult deleteRelations(@Validated RelationDeletionParam param, BindingResult bindingResult) {
        // Every whitespace character is removed, so " A1, B2 " becomes "A1,B2" before splitting.
        String cameraNos = param.getCameraNos().replaceAll("\\s",""); //去掉所有空格
        // String.split drops trailing empty entries, so "A1,B2," gives [A1, B2]; an empty string
        // still gives one empty entry.
        String[] cameraNoArr = cameraNos.split(",");
        cameraBelongsService.deleteRelation(Arrays.asList(cameraNoArr));
        return new DataResult();
    }


}
