package br.com.elnorel.vtr.event;

/**
 * EventBus event. Posted when a push message changes an event; the event list reloads.
 */
public class UpdateEquipmentEvent {
}
