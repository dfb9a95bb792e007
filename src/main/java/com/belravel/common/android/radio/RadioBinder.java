package com.belravel.common.android.radio;

import android.os.Binder;

/** What a bound client of the RadioService may do with its player. */
public class RadioBinder extends Binder {

    private final RadioService service;

    public RadioBinder(RadioService service) {
        this.service = service;
    }

    /** Starts the player on the stream set in RadioService.url. */
    public void prepare() {
        service.startPlayer();
    }

    public long getDuration() {
        return service.player == null ? 0 : service.player.getDuration();
    }

    public long getCurrentPosition() {
        return service.player == null ? 0 : service.player.getCurrentPosition();
    }

    public boolean isPlaying() {
        return service.player != null && service.player.isPlaying();
    }

    public void play() {
        if (service.player != null) {
            service.player.play();
        }
    }

    public void pause() {
        if (service.player != null) {
            service.player.pause();
        }
    }

    public void seekTo(int position) {
        service.seekTo(position);
    }
}
