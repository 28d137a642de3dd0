/*
 * Stand-in for the native library rtmpPush, which can't be had: it exports only the JNI function
 * behind RtmpPusher.pushRTMPStream and hands the push to ffmpeg
 * (ffmpeg -i <streamURL> -c copy -f flv <rtmpURL>). It blocks while ffmpeg runs and returns 0 when
 * ffmpeg ends well, -1 when ffmpeg fails or cannot be started.
 */
#include <jni.h>
#include <sys/wait.h>
#include <unistd.h>

JNIEXPORT jint JNICALL Java_com_galdalix_tbd_cvideo_video_RtmpPusher_pushRTMPStream(
    JNIEnv *env, jobject self, jstring streamURL, jstring rtmpURL) {
  const char *in = (*env)->GetStringUTFChars(env, streamURL, NULL);
  const char *out = (*env)->GetStringUTFChars(env, rtmpURL, NULL);
  int status = -1;
  pid_t pid = fork();
  if (pid == 0) {
    execlp("ffmpeg", "ffmpeg", "-nostdin", "-i", in, "-c", "copy", "-f", "flv", out, (char *) NULL);
    _exit(127);
  }
  if (pid > 0 && waitpid(pid, &status, 0) == pid && WIFEXITED(status) && WEXITSTATUS(status) == 0) {
    status = 0;
  } else {
    status = -1;
  }
  (*env)->ReleaseStringUTFChars(env, streamURL, in);
  (*env)->ReleaseStringUTFChars(env, rtmpURL, out);
  return status;
}
