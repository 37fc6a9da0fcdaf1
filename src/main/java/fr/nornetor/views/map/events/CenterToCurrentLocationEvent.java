/*
 * An event class with no fields, whose type alone carries its whole message.
 */
package fr.nornetor.views.map.events;

public class CenterToCurrentLocationEvent {}
