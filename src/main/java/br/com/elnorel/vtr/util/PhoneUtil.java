/*
 * Strips every non-digit character from a phone string; null passes through unchanged.
 */
package br.com.elnorel.vtr.util;

public class PhoneUtil {

    public static String onlyNumbers(String phone) {

        if (phone != null)
            phone = phone.replaceAll("[^0-9]", "");

        return phone;
    }
}
