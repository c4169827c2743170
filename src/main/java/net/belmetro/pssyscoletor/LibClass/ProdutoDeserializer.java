/*
 * Gson deserializer that copies a JSON object's matching keys into a new Produto through a
 * separate Gson instance.
 */
package net.belmetro.pssyscoletor.LibClass;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ProdutoDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT,
                              JsonDeserializationContext context)
            throws JsonParseException {

        // The returned Object is always a Produto, whatever typeOfT asks for.
        return new Gson().fromJson(json.getAsJsonObject(), Produto.class);
    }
}
