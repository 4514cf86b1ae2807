// Stand-in for the YouTube Android Player API (a standalone jar no registry serves): the player's
// result intent names why it failed in the extra below.
package com.google.android.youtube.player;

import android.content.Intent;

public final class YouTubeStandalonePlayer {

    static final String EXTRA_INITIALIZATION_RESULT = "initialization_result";

    private YouTubeStandalonePlayer() {
    }

    public static YouTubeInitializationResult getReturnedInitializationResult(Intent intent) {
        String name = intent == null ? null : intent.getStringExtra(EXTRA_INITIALIZATION_RESULT);
        try {
            return name == null ? YouTubeInitializationResult.UNKNOWN_ERROR : YouTubeInitializationResult.valueOf(name);
        } catch (IllegalArgumentException e) {
            return YouTubeInitializationResult.UNKNOWN_ERROR;
        }
    }
}
