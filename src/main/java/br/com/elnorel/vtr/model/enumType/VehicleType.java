/*
 * Two vehicle kinds, with ordinals 0 and 1.
 */
package br.com.elnorel.vtr.model.enumType;

public enum VehicleType {
    Automovel,
    Motocicleta
}
