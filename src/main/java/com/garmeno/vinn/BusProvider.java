package com.garmeno.vinn;

import com.squareup.otto.Bus;

/**
 * The app's one Otto bus.
 */
public final class BusProvider {

    /**
     * Created once and shared by every caller, so subscribers registered anywhere receive every
     * post.
     */
    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }
}
