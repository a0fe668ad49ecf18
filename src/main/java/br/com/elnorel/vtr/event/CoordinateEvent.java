package br.com.elnorel.vtr.event;

/**
 * EventBus event. Posted by the info tab's coordinates button; the detail screen then asks to
 * update the equipment's position.
 */
public class CoordinateEvent {
}
