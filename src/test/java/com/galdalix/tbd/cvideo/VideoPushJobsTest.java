package com.galdalix.tbd.cvideo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Jobs 12 and 13 through the native push stand-in, which runs ffmpeg.
 */
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
class VideoPushJobsTest {

    @Autowired
    private TestRestTemplate rest;
    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void pushStreamDeliversTheVideoToTheRtmpServer(@TempDir Path dir) throws Exception {
        String source = dir.resolve("source.flv").toString();
        File received = dir.resolve("received.flv").toFile();
        Process make = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i",
                "testsrc=duration=2:size=160x120:rate=10", source).inheritIO().start();
        assertTrue(make.waitFor(30, TimeUnit.SECONDS) && make.exitValue() == 0);
        Process receiver = new ProcessBuilder("ffmpeg", "-v", "error", "-listen", "1", "-i",
                "rtmp://127.0.0.1:1935/xvideo/cam100", "-c", "copy", received.toString()).inheritIO().start();
        try {
            Map<?, ?> result = rest.getForObject("/cvideo/stream/pushRTMP?streamUrl={url}", Map.class, source);
            assertEquals("rtmp://127.0.0.1:1935/xvideo/cam100", result.get("data"));
            assertTrue(receiver.waitFor(30, TimeUnit.SECONDS));
            assertTrue(received.length() > 1000, "received " + received.length() + " bytes");
        } finally {
            receiver.destroyForcibly();
        }
    }

    @Test
    void pushCameraAnswersItsRtmpUrlOrAParameterError() {
        long n = System.nanoTime();
        String no = "t" + n;
        String ip = "127." + (n >> 16 & 255) + "." + (n >> 8 & 255) + "." + (n & 255);
        try {
            assertEquals(200, rest.postForObject("/cvideo/camera/add", Map.of("cameraNo", no, "type", 1,
                    "ip4Address", ip, "rtspAuthUsr", "admin", "rtspAuthPwd", "pw"), Map.class).get("status"));
            assertEquals("rtmp://127.0.0.1:1935/xvideo/" + no,
                    rest.getForObject("/cvideo/camera/pushRTMP?cameraNo=" + no, Map.class).get("data"));
            assertEquals(1001, rest.getForObject("/cvideo/camera/pushRTMP?cameraNo=" + no + "x", Map.class).get("status"));
        } finally {
            jdbc.update("delete from cvideo_camera where camera_no = ?", no);
        }
    }
}
