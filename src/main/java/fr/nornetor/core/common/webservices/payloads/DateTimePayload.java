/*
 * Converts between Joda DateTime and API strings, first rewriting space-separated timestamps into
 * ISO form.
 */
package fr.nornetor.core.common.webservices.payloads;

import fr.nornetor.core.utils.Strings;

import org.joda.time.DateTime;

/**
 * Api converter for DateTime
 *
 */
public class DateTimePayload {

    public static DateTime toDateTime(String date) {

        // The space becomes T, and Z is appended unless there is a + offset; a string holding both
        // + and Z then loses the Z, keeping only the offset.
        if(date != null && date.contains(" ")){
            date = date.replace(" ", "T");
            if(!date.contains("+")) {
                System.out.print("Add Z");
                date += "Z";
            }
        }

        if(date != null && date.contains("+") && date.contains("Z")){
            date = date.replace("Z", "");
        }


        return !Strings.isNullOrEmpty(date) ? new DateTime(date) : null;
    }

    public static String fromDateTime(DateTime datetime) {

        return (datetime != null) ? datetime.toString() : null;
    }

}
