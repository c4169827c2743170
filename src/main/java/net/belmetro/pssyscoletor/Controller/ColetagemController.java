/*
 * Calls the Coletagem endpoints through Retrofit, either to read the current Coletagem or to send
 * one to be saved, and reports the result through a ColetagemCallback. Each method builds a new
 * RetrofitServices from the stored base URL and a ColetagemDeserializer, then queues the call with
 * enqueue. HTTP 2xx replies pass their body to a success method. Other status codes and transport
 * errors become an "ERRO: " text on onColetagemFailure. Calls share only the constructor's fields,
 * so they can run in any order or at the same time.
 */
package net.belmetro.pssyscoletor.Controller;

import android.content.Context;

import net.belmetro.pssyscoletor.LibClass.Coletagem;
import net.belmetro.pssyscoletor.LibClass.ColetagemDeserializer;
import net.belmetro.pssyscoletor.LibClass.RetrofitServices;
import net.belmetro.pssyscoletor.LibGUI.Callback.ColetagemCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ColetagemController {
    private String BASE_URL;
    private Context context;

    // Preferences
    private static final String PREFERENCE_URL = "url";

    public ColetagemController(Context context, String baseUrl) {
        this.context = context;
        this.BASE_URL = baseUrl;
    }

    /**
     * Returns as soon as the call is queued, and the result only ever arrives through the
     * callback. The declared Exception can only come from building the service, never from the
     * request itself.
     */
    public void getColetagem(final ColetagemCallback callBack) throws Exception {
        RetrofitServices request = RetrofitClient.create(BASE_URL, Coletagem.class, new ColetagemDeserializer());
        Call<Coletagem> call = request.getColetagem();

        call.enqueue(new Callback<Coletagem>() {
            @Override
            public void onResponse(Call<Coletagem> call, Response<Coletagem> response) {
                if (response.isSuccessful()) {
                    // The body is passed on as returned, so it can be null when a 2xx reply such
                    // as 204 has no content.
                    callBack.onColetagemSuccess(response.body());
                } else {
                    // Non-2xx replies arrive here. A 404 with reason Not Found becomes "ERRO: 404
                    // - Not Found".
                    callBack.onColetagemFailure("ERRO: " + response.code() + " - " + response.message());
                }
            }

            @Override
            public void onFailure(Call<Coletagem> call, Throwable t) {
                // Network errors and failures to convert the body arrive here. A throwable with no
                // message gives "ERRO: null".
                callBack.onColetagemFailure("ERRO: " + t.getMessage());
            }
        });
    }

    /**
     * Same flow as getColetagem, but reports success through onColetagemSaveSuccess while sharing
     * onColetagemFailure for HTTP and transport errors.
     */
    public void saveColetagem(final ColetagemCallback callBack, Coletagem coletagem) throws Exception {
        RetrofitServices request = RetrofitClient.create(BASE_URL, Coletagem.class, new ColetagemDeserializer());
        // The given coletagem is sent as is, and the reply is read back as a Coletagem with the
        // same deserializer.
        Call<Coletagem> call = request.saveColetagem(coletagem);

        call.enqueue(new Callback<Coletagem>() {
            @Override
            public void onResponse(Call<Coletagem> call, Response<Coletagem> response) {
                if (response.isSuccessful()) {
                    callBack.onColetagemSaveSuccess(response.body());
                } else {
                    callBack.onColetagemFailure("ERRO: " + response.code() + " - " + response.message());
                }
            }

            @Override
            public void onFailure(Call<Coletagem> call, Throwable t) {
                callBack.onColetagemFailure("ERRO: " + t.getMessage());
            }
        });
    }
}
