/*
 * Parses a JSON string into a Date for Gson, first as day/month/year with a 24-hour time and then
 * as the date alone. Input that fits neither pattern yields null instead of an exception, so
 * callers must expect a null Date.
 */
package br.com.elnorel.vtr.api.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateListDeserializer implements JsonDeserializer<Date> {
    public DateListDeserializer() {
    }

    public Date deserialize(JsonElement jsonElement, Type typeOF, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        String date = jsonElement.getAsString().trim();
        // A new formatter is built on every call, so there is no shared parser state between
        // calls. It uses the device's default locale.
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
        try{
            return inputDateFormat.parse(date);
        }catch(ParseException e){
            // For case when returns date only without time
            inputDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            try{
                // Reached only when the full pattern failed, for example when the value has no
                // time part.
                return inputDateFormat.parse(date);
            }catch(ParseException e2){
                // A parse failure is swallowed here, so the field Gson fills receives null.
                return null;
            }
        }
    }
}
