/*
 * Wraps a bound RadioService behind a MediaPlayer-like API that plays one MediaItem at a time.
 * setDataSource writes the item's url, title, key, image and saved position into RadioService's
 * static fields. prepareAsync then binds the service, and onServiceConnected keeps the
 * RadioBinder. The play, pause and seek calls and the duration, position and isPlaying getters all
 * delegate to that binder. Until the connection arrives, or after release, the getters return 0 or
 * false and the control calls do nothing. Listeners set through the setters are stored here and
 * invoked from the connection callbacks, from seekTo, and from media session broadcasts.
 */
package com.belravel.common.android.radio

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.MediaPlayer
import android.os.IBinder
import android.preference.PreferenceManager

import com.belravel.common.android.media.MediaSessionHelper.Companion.Action
import com.belravel.common.android.model.MediaItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RadioServiceConnection(val c:Context, val autoLaunch: Boolean = true) : ServiceConnection{

    private var binder: RadioBinder? = null

    /**
     * The binder's value is converted with toInt, and the getter returns 0 while no service is
     * connected.
     */
    val duration:Int get() = binder?.getDuration()?.toInt() ?: 0

    val currentPosition:Int get() = binder?.getCurrentPosition()?.toInt() ?: 0

    val isPlaying:Boolean get() = binder?.isPlaying() ?: false


    var doOnConnected: ((RadioServiceConnection) -> Unit)? = null

    private var preparedlisten: MediaPlayer.OnPreparedListener? = null

    var errorListener: MediaPlayer.OnErrorListener? = null

    private var seekListen: MediaPlayer.OnSeekCompleteListener? = null

    var onCompleteListen: MediaPlayer.OnCompletionListener? = null

    var infoListen: MediaPlayer.OnInfoListener? = null

    private var isPlayingListener: ((Boolean) -> Unit)? = null

    private var isBound = false

    /**
     * This starts as true because broadcastReciever is created together with the instance. release
     * clears it, and prepareAsync rebuilds the receiver when it is false.
     */
    private var receiverRegistered = true

    /**
     * Any media session action other than REW or FF is forwarded to isPlayingListener: PLAY
     * reports true, and every other action reports false.
     */
    private var broadcastReciever: BroadcastReceiver =   MediaSessionBroadcastReciever.makeStateChangeSessionListener(c) {
        if(it != Action.REW && it!= Action.FF){
            isPlayingListener?.invoke( it == Action.PLAY)
        }

    }

    fun setOnBufferingUpdateListener(listener: (MediaPlayer,Int)->Unit){

    }

    fun setOnErrorListener(inlineAudioPlayer: MediaPlayer.OnErrorListener) {
        errorListener = inlineAudioPlayer
    }

    fun setOnPreparedListener(inlineAudioPlayer: MediaPlayer.OnPreparedListener) {
        preparedlisten = inlineAudioPlayer
    }

    fun setIsPlayingListener( isPlayingListener:(Boolean) -> Unit ){
        this.isPlayingListener = isPlayingListener
    }

    fun setOnSeekCompleteListener(inlineAudioPlayer: MediaPlayer.OnSeekCompleteListener) {
            seekListen = inlineAudioPlayer
    }

    fun setOnCompletionListener(inlineAudioPlayer: MediaPlayer.OnCompletionListener) {
        onCompleteListen = inlineAudioPlayer
    }

    fun setOnInfoListener(inlineAudioPlayer: MediaPlayer.OnInfoListener){
        infoListen = inlineAudioPlayer
    }

    fun reset() {
        release()
    }

    fun setDataSource(mediaItem: MediaItem) {
        // Dropping an existing binding first means the next prepareAsync creates a fresh
        // connection after the static fields below are replaced.
        if(binder != null){
            release()
        }
        RadioService.url = mediaItem.url
        RadioService.streamName = mediaItem.title
        RadioService.mediaItemKey = mediaItem.title+mediaItem.id
        RadioService.image = mediaItem.fullImageUrl
        // The saved position is read from the default shared preferences under title+id, the same
        // key stored in mediaItemKey; for example, title "Live" and id 5 give "Live5". It is -1
        // when nothing was saved.
        RadioService.seekTo =  PreferenceManager.getDefaultSharedPreferences(c).getInt(mediaItem.title+mediaItem.id,-1)
    }

    fun prepareAsync(callback: ((RadioServiceConnection) -> Unit)? = null) {
        // The callback is one-shot: onServiceConnected invokes it once and then clears it.
        doOnConnected = callback
        if(!receiverRegistered){
            broadcastReciever = MediaSessionBroadcastReciever.makeStateChangeSessionListener(c) {
                if(it != Action.REW && it!= Action.FF){
                    isPlayingListener?.invoke( it == Action.PLAY)
                }
            }
            receiverRegistered = true
        }
        val intent = Intent(c, RadioService::class.java)
        c.bindService(intent,this,Context.BIND_AUTO_CREATE)
        // The flag records the bind request so that release only unbinds after prepareAsync.
        isBound = true
    }

    fun pause() {
        binder?.pause()
    }

    fun start() {
        binder?.play()
    }

    fun seekTo(toInt: Int) {
        binder?.seekTo(toInt)
        // The seek listener is notified on the main thread right after the seek is requested,
        // without waiting for the binder. It gets a null player because there is no local
        // MediaPlayer.
        GlobalScope.launch(Dispatchers.Main) {
            seekListen?.onSeekComplete(null)
        }
    }

    /**
     * Each call runs only when the matching bind or registration is in place.
     */
    fun release() {
        if(isBound){
            c.unbindService(this)
            isBound = false
        }
        // Clearing the binder makes the getters fall back to 0 or false and turns the control
        // calls into no-ops.
        binder = null
        if(receiverRegistered){
            c.unregisterReceiver(broadcastReciever)
            receiverRegistered = false
        }
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // doOnConnected below runs immediately. The prepared listener, by contrast, fires later
        // from the launched coroutine.
        binder = service as RadioBinder

        if(autoLaunch) {
            binder?.prepare()
            GlobalScope.launch(Dispatchers.Main) {
                // poll up to 10 times, 500 ms apart, until playback has started
                for (i in 0 until 10) {
                    if (binder?.isPlaying() ?: false) {
                        break
                    }
                    delay(500)
                }
                // The listener fires whether or not playback started, after at most about 5
                // seconds of polling. It is then cleared, so it fires once per
                // setOnPreparedListener call.
                preparedlisten?.onPrepared(null)
                preparedlisten = null
            }
        }
        doOnConnected?.invoke(this)
        doOnConnected = null
    }


    override fun onServiceDisconnected(name: ComponentName?) {
        // A lost connection is reported as completion with a null player, and the getters revert
        // to their defaults.
        this.binder = null
        onCompleteListen?.onCompletion(null)
    }

}
