/*
 * Builds a ViewProdutoColeta from a JSON object with a separate default Gson, so this adapter is
 * not entered again. getAsJsonObject throws for any other kind of element.
 */
package net.belmetro.pssyscoletor.LibClass;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ViewProdutoColetaDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return new Gson().fromJson(json.getAsJsonObject(),ViewProdutoColeta.class);
    }
}
