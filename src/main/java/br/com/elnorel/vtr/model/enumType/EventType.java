/*
 * Holds numeric event type codes as Long constants; On_TurnBack reuses Viewed, so both equal 7 and
 * cannot be told apart by value.
 */
package br.com.elnorel.vtr.model.enumType;

public class EventType {
    public static final Long New = 1L;
    public static final Long Received = 8L;
    public static final Long Received_by_car = 2L;
    public static final Long Viewed = 7L;
    public static final Long On_move = 3L;
    public static final Long On_site = 4L;
    public static final Long Closed = 5L;
    public static final Long On_TurnBack = Viewed;
    public static final Long Pause_travel = 13L;
    public static final Long observation = 12L;
}
