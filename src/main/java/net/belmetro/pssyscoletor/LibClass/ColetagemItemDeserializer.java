package net.belmetro.pssyscoletor.LibClass;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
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

        // Non-object JSON makes getAsJsonObject throw.
        // Gson matches JSON keys to field names, so key case must match, as in ColIteKey.
        return new Gson().fromJson(json.getAsJsonObject(), ColetagemItem.class);
    }
}
