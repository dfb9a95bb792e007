/*
 * Plays a module's background video in a controller-less PlayerView, with looping and muting read
 * from the content. One ExoPlayer exists per video URL. It is released whenever it leaves
 * composition or a new URL replaces it, so the view never holds a released player.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.ui.views.headerview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Background

/** Plays a module's background video without controls, looping and with sound unless told not to. */
@Composable
fun VideoPlayerView(content: Background.AvContent) {
    val context = LocalContext.current
    // Remembered per URL only: a change to disableLooping or muteAudio with the same URL keeps the
    // current player and its settings.
    val player = remember(content.url) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(content.url))
            repeatMode = if (content.disableLooping) Player.REPEAT_MODE_OFF else Player.REPEAT_MODE_ONE
            volume = if (content.muteAudio) 0f else 1f
            // With playWhenReady set before prepare, playback starts as soon as the media is
            // buffered, with no user action.
            playWhenReady = true
            prepare()
        }
    }
    // Keyed on the player, so a URL change releases the old player as the new one takes over.
    DisposableEffect(player) { onDispose { player.release() } }
    // The factory makes one PlayerView; update attaches the player again after a URL change so the
    // view shows the new one.
    AndroidView(
        modifier = Modifier.fillMaxWidth(),
        factory = { PlayerView(it).apply { useController = false; this.player = player } },
        update = { it.player = player }
    )
}
