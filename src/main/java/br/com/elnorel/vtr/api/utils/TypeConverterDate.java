/*
 * Lets DBFlow store Date fields as text, using one shared pattern to both format and parse.
 */
package br.com.elnorel.vtr.api.utils;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TypeConverterDate extends TypeConverter<String, Date> {

    /**
     * One default-locale instance serves both directions, so stored text reads back only if it
     * matches this exact pattern.
     */
    SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy, HH:mm:ss aa");

    @Override
    public String getDBValue(Date model) {
        return model == null ? null : format.format(model);
    }

    @Override
    public Date getModelValue(String data) {
        Date date = null;
        try {
            if (data == null ) return null;
            date = format.parse(data);
        } catch (ParseException e){e.printStackTrace();}
        return date;
    }
}
