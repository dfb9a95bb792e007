/*
 * The owning service calls setExoPlayer and setStopListener first. Until then, handleIntent still
 * broadcasts and reposts the notification but moves no playback. setPlaying is the one place the
 * playing flag changes: it broadcasts PLAY or PAUSE and reposts the notification, whose toggle
 * button and ongoing state follow that flag. onDestroy drops both references, so later intents
 * reach no player and no listener.
 */
package com.belravel.common.android.media

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

/**
 * The media notification of a playing service: its title, play/pause and stop actions. A tap on an action
 * comes back to the service as an intent whose action is this class's name (handleIntent), and every
 * change of state is broadcast (ACTION_STATE_CHANGED, extra EXTRA_ACTION) for the app's players.
 */
open class MediaSessionHelper(protected val service: Service, private val channelId: String, private val notificationId: Int) {

    companion object {
        const val ACTION_STATE_CHANGED = "com.belravel.common.android.media.STATE_CHANGED"
        const val EXTRA_ACTION = "media action"

        enum class Action { PLAY, PAUSE, STOP, REW, FF }

        /**
         * The seek step, in milliseconds, that REW and FF apply in handleIntent.
         */
        private const val SKIP_MILLIS = 15000L

        /** Gives the player the stream or file at url and prepares it. */
        @JvmStatic
        fun setVideoSource(url: String?, context: Context, player: ExoPlayer) {
            // A null url is parsed as an empty string instead of being passed to Uri.parse as
            // null.
            player.setMediaItem(MediaItem.fromUri(Uri.parse(url ?: "")))
            player.prepare()
        }
    }

    var title: String? = null
    protected var player: ExoPlayer? = null
    /**
     * Drives the notification's toggle action and its ongoing flag.
     */
    private var playing = false
    private var stopListener: (() -> Unit)? = null

    var smallIcon: Int = android.R.drawable.ic_media_play
    var stopIcon: Int = android.R.drawable.ic_menu_close_clear_cancel

    fun setExoPlayer(player: ExoPlayer) {
        this.player = player
    }

    fun setStopListener(listener: () -> Unit) {
        stopListener = listener
    }

    fun setPlaying(playing: Boolean) {
        this.playing = playing
        broadcast(if (playing) Action.PLAY else Action.PAUSE)
        // Reposting with the same notificationId replaces the shown notification, so the toggle
        // flips to match playing.
        service.startForeground(notificationId, buildNotification())
    }

    /**
     * Posts the notification for the given service, but its actions still target the constructor's
     * service.
     */
    fun startForeground(service: Service) {
        service.startForeground(notificationId, buildNotification())
    }

    /** Carries out a notification action. */
    fun handleIntent(intent: Intent) {
        // Returns quietly when the extra is missing; an unknown name makes Action.valueOf throw
        // IllegalArgumentException.
        val action = (intent.getStringExtra(EXTRA_ACTION) ?: return).let { Action.valueOf(it) }
        val p = player
        when (action) {
            Action.PLAY -> { p?.play(); setPlaying(true) }
            Action.PAUSE -> { p?.pause(); setPlaying(false) }
            // Clamps at zero: from 10000 ms, REW seeks to 0, not -5000.
            Action.REW -> { p?.seekTo(maxOf(0L, p.currentPosition - SKIP_MILLIS)); broadcast(action) }
            // REW and FF only broadcast; they leave playing and the notification unchanged.
            Action.FF -> { p?.seekTo(p.currentPosition + SKIP_MILLIS); broadcast(action) }
            // The broadcast goes out before the listener runs, so receivers hear STOP even if the
            // listener ends the service.
            Action.STOP -> { broadcast(action); stopListener?.invoke() }
        }
    }

    open fun onDestroy() {
        player = null
        stopListener = null
    }

    private fun broadcast(action: Action) {
        // setPackage limits delivery to receivers in this app's own package.
        service.sendBroadcast(Intent(ACTION_STATE_CHANGED).setPackage(service.packageName).putExtra(EXTRA_ACTION, action.name))
    }

    private fun actionIntent(action: Action): PendingIntent {
        val intent = Intent(service, service.javaClass).setAction(MediaSessionHelper::class.java.name).putExtra(EXTRA_ACTION, action.name)
        // The ordinal as request code keeps each action's PendingIntent separate, because intents
        // that differ only in extras would share one. FLAG_UPDATE_CURRENT refreshes the extra.
        return PendingIntent.getService(service, action.ordinal, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    protected open fun buildNotification(): Notification {
        // The toggle offers the opposite of the current state: PAUSE while playing, otherwise
        // PLAY.
        val toggle = if (playing) Action.PAUSE else Action.PLAY
        return NotificationCompat.Builder(service, channelId)
            .setSmallIcon(smallIcon)
            .setContentTitle(title)
            .setOngoing(playing)
            .addAction(if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play, toggle.name, actionIntent(toggle))
            .addAction(stopIcon, Action.STOP.name, actionIntent(Action.STOP))
            .build()
    }
}
