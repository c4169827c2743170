package net.belmetro.pssyscoletor.Controller;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.belmetro.pssyscoletor.LibClass.RetrofitServices;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the RetrofitServices client that every controller uses, with Gson reading one type
 * through its deserializer. The controllers build a new one for each request.
 */
final class RetrofitClient {

    private RetrofitClient() {
    }

    static Gson gson(Class<?> type, Object deserializer) {
        return new GsonBuilder()
                .registerTypeAdapter(type, deserializer)
                .create();
    }

    /**
     * Retrofit's baseUrl rejects a null or malformed URL by throwing, before any request is sent.
     */
    static RetrofitServices create(String baseUrl, Gson gson) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        return retrofit.create(RetrofitServices.class);
    }

    static RetrofitServices create(String baseUrl, Class<?> type, Object deserializer) {
        return create(baseUrl, gson(type, deserializer));
    }
}
