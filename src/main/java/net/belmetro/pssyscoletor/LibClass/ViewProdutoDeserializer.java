/*
 * Builds a ViewProduto from a JSON object with a new default Gson, which keeps this adapter from
 * recursing. getAsJsonObject throws for arrays, primitives and JSON null.
 */
package net.belmetro.pssyscoletor.LibClass;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ViewProdutoDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return new Gson().fromJson(json.getAsJsonObject(),ViewProduto.class);
    }
}
