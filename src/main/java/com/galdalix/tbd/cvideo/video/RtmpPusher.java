/*
 * Starts background pushes of a source stream to an RTMP endpoint derived from the camera number,
 * using a native function loaded at startup. pushStream keeps at most one Pusher per source and
 * target in a shared static map. It reuses that Pusher while it is running or retrying, replaces
 * it after it has ended, and returns the target URL after a short wait. Each Pusher runs on a
 * cached thread pool and stores the native return code in pushStatus.
 */
package com.galdalix.tbd.cvideo.video;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class RtmpPusher {

  private final Logger LOG = LoggerFactory.getLogger(RtmpPusher.class);
  private static final String RTMP_PUSH_URI = "rtmp://127.0.0.1:1935/xvideo/";
  /**
   * Keyed by source stream URL and target URL, so one pusher is tracked per source and target.
   */
  private static final ConcurrentHashMap<String, Pusher> PUSHER_MAP = new ConcurrentHashMap<>(8);

  private final ExecutorService exec = Executors.newCachedThreadPool();

  @PostConstruct
  public void init() {
    // This must run before any pushRTMPStream call, because that native method is bound from this
    // library.
    System.loadLibrary("rtmpPush");
  }

  public native int pushRTMPStream(String streamURL, String rtmpURL);

  public String pushStream(String streamURL) {
    return pushStream(streamURL, "cam100");
  }

  public String pushStream(String streamURL, String cameraNo) {
    String pushToURL = RTMP_PUSH_URI + cameraNo;
    String pusherKey = streamURL.concat(" " + pushToURL);
    Pusher pusher = PUSHER_MAP.get(pusherKey);
    if (pusher != null) {
      if (pusher.pushToUrl.equals(pushToURL)) {
        // DEFAULT_PUSH_STATUS means the native call has not returned yet, so the running push is
        // reused.
        if (pusher.pushStatus == Pusher.DEFAULT_PUSH_STATUS) {
          return pushToURL;
        } else if (pusher.pushStatus < 0) {//have encountered error, wait...
          try {
            TimeUnit.MILLISECONDS.sleep(500);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
          return pushToURL;
        }
        // Reached only after the pusher returned 0 or another non-negative code. The stale entry
        // is dropped so that a fresh push starts below.
        PUSHER_MAP.remove(pusherKey, pusher);
      }
    }

    pusher = new Pusher(streamURL, pushToURL);
    // The lock plus containsKey stops two concurrent callers from both starting a push for the
    // same key; the losing caller's new Pusher is discarded.
    synchronized (this) {
      if (!PUSHER_MAP.containsKey(pusherKey)) {
        PUSHER_MAP.put(pusherKey, pusher);
        exec.execute(pusher);
      }
    }
    // Waits 500 ms after submitting, whether or not this call started the push.
    try {
      TimeUnit.MILLISECONDS.sleep(500);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    return pushToURL;
  }

  class Pusher implements Runnable {

    static final int DEFAULT_PUSH_STATUS = 1001;
    static final int PUSH_STATUS_FINISHED = 0;
    private String streamUrl;
    private String pushToUrl;
    private volatile int pushStatus = DEFAULT_PUSH_STATUS;

    public Pusher(String streamUrl, String pushToUrl) {
      this.streamUrl = streamUrl;
      this.pushToUrl = pushToUrl;
    }

    @Override
    public void run() {
      LOG.info("start push stream [{}] to [{}]", streamUrl, pushToUrl);
      pushStatus = pushRTMPStream(streamUrl, pushToUrl);
      if (pushStatus < 0) {
        do {
          LOG.error("push stream [{}] to [{}] failed, retry...", streamUrl, pushToUrl);
          try {
            TimeUnit.MILLISECONDS.sleep(150);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
          // Resetting to DEFAULT_PUSH_STATUS before each retry makes pushStream treat the pusher
          // as running rather than failed during the native call. Retries repeat every 150 ms
          // until a non-negative code comes back.
          pushStatus = DEFAULT_PUSH_STATUS;
          pushStatus = pushRTMPStream(streamUrl, pushToUrl);
        } while (pushStatus < 0);
      } else if (pushStatus == PUSH_STATUS_FINISHED) {
        LOG.info("push stream [{}] to [{}] finished.", streamUrl, pushToUrl);
      } else {
        LOG.warn("push stream [{}] to [{}] found unknown status {}", streamUrl, pushToUrl,
            pushStatus);
      }
    }
  }
}
