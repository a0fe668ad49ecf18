package br.com.elnorel.vtr.event;

/**
 * EventBus event. Posted when an event is closed or given back; the detail screen closes itself.
 */
public class FinishEvent {
}
