package com.dranotix.prepurchase.util;

import java.util.Date;

/** How long a discovery page took to load: from startTime to endTime, in milliseconds (0 until both are set). */
public class TimeDuration {
    public Date startTime;
    public Date endTime;

    public long getTime() {
        if (startTime == null || endTime == null) return 0L;
        return endTime.getTime() - startTime.getTime();
    }
}
