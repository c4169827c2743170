package net.belmetro.pssyscoletor.LibClass;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Same pattern as the other adapters: accepts only a JSON object and maps it onto Start with a
 * fresh Gson.
 */
public class StartDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Throws for anything other than a JSON object.
        // A fresh Gson avoids recursing into this adapter.
        return new Gson().fromJson(json.getAsJsonObject(),Start.class);
    }
}
