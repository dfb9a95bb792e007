package com.belravel.common.android.bus;

import com.belravel.common.android.util.RxBus;

/** The older event bus; posts go to the app's RxBus so both kinds of subscriber hear them. */
public class Bus {
    private static final Bus INSTANCE = new Bus();

    public static Bus getBus(boolean mainThread) {
        return INSTANCE;
    }

    public void post(Object event) {
        RxBus.getInstance().post(event);
    }
}
