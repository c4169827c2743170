package net.belmetro.pssyscoletor.LibClass;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Gson deserializer that builds a Coletagem from a JSON object using a plain Gson instance.
 */
public class ColetagemDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT,
                              JsonDeserializationContext context)
            throws JsonParseException {

        // getAsJsonObject throws when the element is not an object, so arrays or primitives fail
        // here.
        // A new Gson is used, so adapters registered on the outer Gson do not apply to nested
        // fields.
        return new Gson().fromJson(json.getAsJsonObject(), Coletagem.class);
    }
}
