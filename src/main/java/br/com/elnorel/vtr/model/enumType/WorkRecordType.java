/*
 * Integer codes that tell a work record entrance (1) from an exit (2).
 */
package br.com.elnorel.vtr.model.enumType;

public class WorkRecordType {
    public static final int ENTRANCE = 1;
    public static final int EXIT = 2;
}
