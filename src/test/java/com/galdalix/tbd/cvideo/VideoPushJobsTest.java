package com.galdalix.tbd.cvideo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

import com.galdalix.tbd.cvideo.video.RtmpPusher;

/**
 * Jobs 12 and 13 through the native push stand-in, which runs ffmpeg.
 */
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
@ExtendWith(OutputCaptureExtension.class)
class VideoPushJobsTest {

    @Autowired
    private TestRestTemplate rest;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private RtmpPusher pusher;

    private static String makeSource(Path dir) throws Exception {
        String source = dir.resolve("source.flv").toString();
        // lavfi's testsrc generates 2 seconds of a 160x120 pattern at 10 frames per second, which
        // is 20 frames, written as FLV because of the file extension.
        Process make = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i",
                "testsrc=duration=2:size=160x120:rate=10", source).inheritIO().start();
        // waitFor returns false on timeout and short-circuits the && before exitValue, which would
        // throw while the process is still running.
        assertTrue(make.waitFor(30, TimeUnit.SECONDS) && make.exitValue() == 0);
        return source;
    }

    private static Process receive(String target, File received) throws Exception {
        // -listen 1 makes ffmpeg act as the RTMP server for target, and -c copy stores what
        // arrives without re-encoding it.
        return new ProcessBuilder("ffmpeg", "-v", "error", "-listen", "1", "-i", target, "-c", "copy",
                received.toString()).inheritIO().start();
    }

    @Test
    void pushStreamDeliversTheVideoToTheRtmpServer(@TempDir Path dir) throws Exception {
        String source = makeSource(dir);
        File received = dir.resolve("received.flv").toFile();
        Process receiver = receive("rtmp://127.0.0.1:1935/xvideo/cam100", received);
        try {
            Map<?, ?> result = rest.getForObject("/cvideo/stream/pushRTMP?streamUrl={url}", Map.class, source);
            assertEquals("rtmp://127.0.0.1:1935/xvideo/cam100", result.get("data"));
            // The receiver ends when the incoming stream ends, and waitFor is true only if that
            // happens within 30 seconds.
            assertTrue(receiver.waitFor(30, TimeUnit.SECONDS));
            assertTrue(received.length() > 1000, "received " + received.length() + " bytes");
        } finally {
            // Kills a receiver that never got a stream, so it does not keep holding port 1935 for
            // later tests.
            receiver.destroyForcibly();
        }
    }

    @Test
    void twoConcurrentPushesOfOneStreamStartOnePusher(@TempDir Path dir, CapturedOutput output) throws Exception {
        String source = makeSource(dir);
        // A fresh stream name, so an earlier push cannot produce the log line counted below.
        String no = "p" + System.nanoTime();
        String target = "rtmp://127.0.0.1:1935/xvideo/" + no;
        Process receiver = receive(target, dir.resolve("received.flv").toFile());
        try {
            Thread[] calls = new Thread[2];
            // Holding the pusher's lock lets both calls look the stream up before either starts a pusher.
            synchronized (pusher) {
                for (int i = 0; i < calls.length; i++) {
                    calls[i] = new Thread(() -> pusher.pushStream(source, no));
                    calls[i].start();
                }
                for (Thread call : calls) {
                    // BLOCKED means the thread is waiting to enter a monitor. Polling every 10 ms
                    // until both threads are blocked makes sure both calls are queued on the lock
                    // when it is released.
                    while (call.getState() != Thread.State.BLOCKED) {
                        Thread.sleep(10);
                    }
                }
            }
            for (Thread call : calls) {
                call.join();
            }
            assertTrue(receiver.waitFor(30, TimeUnit.SECONDS));
            String started = "start push stream [" + source + "] to [" + target + "]";
            // Exactly one start line for this source and target shows that only one pusher
            // started.
            assertEquals(1, output.getOut().lines().filter(line -> line.contains(started)).count());
        } finally {
            receiver.destroyForcibly();
        }
    }

    @Test
    void pushCameraAnswersItsRtmpUrlOrAParameterError() {
        long n = System.nanoTime();
        String no = "t" + n;
        // The low 24 bits of the time give a fresh address, so add does not reject a repeated
        // ip4Address. For example, n = 0x12345678 gives 127.52.86.120.
        String ip = "127." + (n >> 16 & 255) + "." + (n >> 8 & 255) + "." + (n & 255);
        try {
            assertEquals(200, rest.postForObject("/cvideo/camera/add", Map.of("cameraNo", no, "type", 1,
                    "ip4Address", ip, "rtspAuthUsr", "admin", "rtspAuthPwd", "pw"), Map.class).get("status"));
            assertEquals("rtmp://127.0.0.1:1935/xvideo/" + no,
                    rest.getForObject("/cvideo/camera/pushRTMP?cameraNo=" + no, Map.class).get("data"));
            // Appending "x" names a camera that does not exist, which is answered with status
            // 1001.
            assertEquals(1001, rest.getForObject("/cvideo/camera/pushRTMP?cameraNo=" + no + "x", Map.class).get("status"));
        } finally {
            // This class has no prefix cleanup, so the one row it adds is removed here.
            jdbc.update("delete from cvideo_camera where camera_no = ?", no);
        }
    }
}
