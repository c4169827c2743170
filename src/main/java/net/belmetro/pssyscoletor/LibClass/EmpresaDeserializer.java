/*
 * Gson deserializer that turns a JSON object into an Empresa, ignoring typeOfT and the context.
 */
package net.belmetro.pssyscoletor.LibClass;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class EmpresaDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT,
                              JsonDeserializationContext context)
            throws JsonParseException {

        // Fields missing from the JSON keep their Java defaults: 0 for EmpKey and null for the
        // Strings.
        return new Gson().fromJson(json.getAsJsonObject(), Empresa.class);
    }
}
