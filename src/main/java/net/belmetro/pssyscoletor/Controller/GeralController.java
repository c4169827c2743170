/*
 * Fetches one Geral record from the server at the given base URL and reports it through a
 * GeralCallback once Retrofit answers. getGeral builds a RetrofitServices with a GeralDeserializer
 * for each call and queues the request. HTTP 2xx replies go to onGeralSuccess, and anything else
 * goes to onGeralFailure as an "ERRO: " message.
 */
package net.belmetro.pssyscoletor.Controller;

import android.content.Context;

import net.belmetro.pssyscoletor.LibClass.Geral;
import net.belmetro.pssyscoletor.LibClass.GeralDeserializer;
import net.belmetro.pssyscoletor.LibClass.RetrofitServices;
import net.belmetro.pssyscoletor.LibGUI.Callback.GeralCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GeralController {
    private String BASE_URL;
    private Context context;

    private static final String PREFERENCE_URL = "url";

    public GeralController(Context context, String baseUrl) {
        this.context = context;
        BASE_URL = baseUrl;
    }

    public void getGeral(final GeralCallback geralCallback) throws Exception {
        RetrofitServices request = RetrofitClient.create(BASE_URL, Geral.class, new GeralDeserializer());
        Call<Geral> call = request.getGeral();

        call.enqueue(new Callback<Geral>() {
            @Override
            public void onResponse(Call<Geral> call, Response<Geral> response) {
                if (response.isSuccessful()) {
                    geralCallback.onGeralSuccess(response.body());
                } else {
                    // A 500 reply with reason Internal Server Error yields "ERRO: 500 - Internal
                    // Server Error".
                    geralCallback.onGeralFailure("ERRO: " + response.code() + " - " + response.message());
                }
            }

            @Override
            public void onFailure(Call<Geral> call, Throwable t) {
                // t.getMessage() may be null, which produces "ERRO: null".
                geralCallback.onGeralFailure("ERRO: " + t.getMessage());
            }
        });
    }
}
