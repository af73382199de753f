package com.veldenia.vvlock.model.old;

import java.io.Serializable;

public final class Schedule implements Serializable {

    public Schedule() {

        // Field initializers run before this body, so enabled ends up false. Deserialization skips
        // both and restores the stored values.
        enabled = false;
    }

    private static final long  serialVersionUID   = 2349613799688314645L;

    /**
     * Value indicating if restriction is enabled or not.
     */
    private Boolean            enabled            = null;

    /**
     * Bit mask of the week days on which access is allowed.
     */
    private Integer            allowedWeekDays    = null;

    /**
     * Bit mask of the time intervals during the day in which access is allowed, on the days
     * allowed by {@link #allowedWeekDays}.
     */
    private Integer            allowedHours       = null;

}
