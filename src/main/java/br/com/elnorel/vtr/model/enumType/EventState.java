/*
 * Lists the states an event can be in and maps each ordinal integer back to its constant through a
 * lookup table filled once when the enum loads.
 */
package br.com.elnorel.vtr.model.enumType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public enum EventState implements Serializable {
    QUEUED,
    CONFIRMED,
    CANCELLED,
    PARTIAL,
    FINISH,
    STANDBY;

    private static final Map<Integer,EventState> _map = new HashMap<Integer,EventState>();

    static {
        for (EventState instance : EventState.values())
            _map.put(instance.ordinal(), instance);
    }

    /**
     * Looks up by ordinal, so from(0) is QUEUED and from(5) is STANDBY; any number outside 0 to 5
     * returns null.
     */
    public static EventState from(int i) {
        return _map.get(i);
    }
}
