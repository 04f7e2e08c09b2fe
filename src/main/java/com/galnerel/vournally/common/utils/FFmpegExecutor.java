package com.galnerel.vournally.common.utils;

import android.content.Context;

import com.galnerel.vournally.data.media.MediaTrack;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

public class FFmpegExecutor {

    /**
     * Joins the track's parts, listed in joinVideoTextFilePath, into outputVideoPath with the
     * concat demuxer. Every outcome ends in the handler's onFailure or onSuccess, then onFinish; a host
     * whose CPU library cannot load counts as not supported.
     */
    public static void joinFile(Context context, MediaTrack mediaTrack, ExecuteBinaryResponseHandler handler) {
        String[] cmd = {"-y", "-f", "concat", "-safe", "0", "-i", mediaTrack.joinVideoTextFilePath,
                "-c", "copy", mediaTrack.outputVideoPath};
        FFmpeg ffmpeg = FFmpeg.getInstance(context);
        try {
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onSuccess() {
                    execute(ffmpeg, cmd, handler);
                }

                @Override
                public void onFailure() {
                    handler.onFailure("FFmpeg binary could not be loaded");
                    handler.onFinish();
                }
            });
        } catch (FFmpegNotSupportedException | UnsatisfiedLinkError e) {
            handler.onFailure(e.getMessage());
            handler.onFinish();
        }
    }

    private static void execute(FFmpeg ffmpeg, String[] cmd, ExecuteBinaryResponseHandler handler) {
        try {
            ffmpeg.execute(cmd, handler);
        } catch (FFmpegCommandAlreadyRunningException e) {
            handler.onFailure(e.getMessage());
            handler.onFinish();
        }
    }
}
