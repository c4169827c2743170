/*
 * Gson deserializer that maps a JSON object onto a new ProdutoLote, ignoring typeOfT and the
 * deserialization context.
 */
package net.belmetro.pssyscoletor.LibClass;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ProdutoLoteDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT,
                              JsonDeserializationContext context)
            throws JsonParseException {

        // A fresh Gson does the mapping here, so adapters registered on the calling Gson play no
        // part.
        return new Gson().fromJson(json.getAsJsonObject(), ProdutoLote.class);
    }
}
