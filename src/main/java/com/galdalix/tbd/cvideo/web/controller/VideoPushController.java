/*
 * Offers two GET endpoints under cvideo that start relays to an RTMP server. One passes a stream
 * URL to RtmpPusher. The other hands a camera number to StreamService to relay that camera's RTSP
 * stream as RTMP.
 */
package com.galdalix.tbd.cvideo.web.controller;

import com.galdalix.tbd.cvideo.video.RtmpPusher;
import com.galdalix.tbd.cvideo.video.StreamService;
import com.galdalix.tbd.cvideo.web.respvo.DataResult;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("cvideo")
public class VideoPushController {

    @Autowired
    private RtmpPusher pusher;


    @Autowired
    private StreamService streamService;

    /**
     * 将视频流推到RTMP服务器
     * 路径：/cvideo/stream/pushRTMP
     *
     * @param streamUrl
     */
    @RequestMapping(value = "/stream/pushRTMP", method = RequestMethod.GET)
    public DataResult pushVideoStream(String streamUrl) {
        // Whatever pushStream returns is wrapped unchanged as the response data.
        return new DataResult(pusher.pushStream(streamUrl));
    }

    /**
     * IPCamera推送RTSP流转RTMP流
     * @param cameraNo
     * @return
     */
    @RequestMapping(value = "/camera/pushRTMP", method = RequestMethod.GET)
    public DataResult pushRTSPToRTMP_IPCamera(String cameraNo) {
        // As in the handler above, the camera number is passed on with no null or empty check in
        // this class.
        return new DataResult(streamService.pushRTSPToRTMP_IPCamera(cameraNo));
    }
}
