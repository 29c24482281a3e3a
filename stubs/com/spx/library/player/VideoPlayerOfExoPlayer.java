// Stand-in for the video player wrapper com.spx.library.player (not served by any registry): plays a video path in
// the platform's VideoView given to it (the layout's player view).
package com.spx.library.player;

import android.content.Context;
import android.widget.VideoView;

public class VideoPlayerOfExoPlayer {
    private final VideoView playerView;

    public VideoPlayerOfExoPlayer(VideoView playerView) {
        this.playerView = playerView;
    }

    public void setupPlayer(Context context, String path) {
        playerView.setVideoPath(path);
    }

    public void startPlayer() {
        playerView.start();
    }

    public void stopPlayer() {
        playerView.stopPlayback();
    }

    public boolean isPlaying() {
        return playerView.isPlaying();
    }
}
