package net.belmetro.pssyscoletor.LibClass;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Gson adapter that takes the element as an object and maps it onto ProdutoVendaRapida with a
 * fresh Gson, so registered adapters are not applied inside.
 */
public class ProdutoVendaRapidaDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws on arrays, primitives or null, so only a JSON object gets past
        // here.
        // A new Gson is used so this adapter is not called again for the same type.
        return new Gson().fromJson(json.getAsJsonObject(),ProdutoVendaRapida.class);
    }
}
