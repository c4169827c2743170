/*
 * Sends every collected item to the server in a single request and turns the outcome into calls on
 * a ColetagemItemCallback. Each call builds a new client through RetrofitClient with
 * ColetagemItem's deserializer and enqueues the request. The method therefore returns before any
 * answer arrives. Retrofit then runs exactly one of the two handlers, and each handler calls
 * exactly one callback method.
 */
package net.belmetro.pssyscoletor.Controller;

import android.content.Context;

import java.util.List;

import net.belmetro.pssyscoletor.LibClass.ColetagemItem;
import net.belmetro.pssyscoletor.LibClass.ColetagemItemDeserializer;
import net.belmetro.pssyscoletor.LibClass.RetrofitServices;
import net.belmetro.pssyscoletor.LibGUI.Callback.ColetagemItemCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts the items of a collection in one call and reports through a ColetagemItemCallback.
 */
public class ColetagemItemController {
    private String BASE_URL;
    private Context context;

    public ColetagemItemController(Context context, String baseUrl) {
        this.context = context;
        this.BASE_URL = baseUrl;
    }

    public void saveItensColetagem(final ColetagemItemCallback callBack, List<ColetagemItem> itens) throws Exception {
        // A null or malformed base URL makes this line throw before anything is sent, so no
        // callback runs in that case.
        RetrofitServices request = RetrofitClient.create(BASE_URL, ColetagemItem.class, new ColetagemItemDeserializer());
        Call<Void> call = request.saveColetagemItens(itens);

        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // A 2xx status counts as saved; the body is Void, so nothing is read from it.
                if (response.isSuccessful()) {
                    callBack.onColetagemItemSaveSuccess();
                } else {
                    // A server refusal becomes, for example, "ERRO: 500 - Internal Server Error".
                    callBack.onColetagemItemFailure("ERRO: " + response.code() + " - " + response.message());
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Reached when no HTTP answer is obtained, such as a network error. A null message
                // gives "ERRO: null".
                callBack.onColetagemItemFailure("ERRO: " + t.getMessage());
            }
        });
    }
}
