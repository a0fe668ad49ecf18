package br.com.elnorel.vtr.event;

/**
 * EventBus event. Posted when the event list opens; the screens before it close themselves.
 */
public class ClearTopEvent {
}
