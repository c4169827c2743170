package net.belmetro.pssyscoletor.LibClass;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Builds a ColetagemItem from a JSON object with a fresh Gson.
 */
public class ColetagemItemDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT,
                              JsonDeserializationContext context)
            throws JsonParseException {

        // Non-object JSON makes getAsJsonObject throw, so the else branch cannot be reached with a
        // null value.
        JsonObject jobject = json.getAsJsonObject();

        JsonObject jobjectNew = null;
        if (json.getAsJsonObject() != null) {
            jobjectNew = json.getAsJsonObject();
        } else {
            jobjectNew = jobject;
        }

        // Gson matches JSON keys to field names, so key case must match, as in ColIteKey.
        ColetagemItem object = new Gson().fromJson(jobjectNew, ColetagemItem.class);
        return object;
    }
}
