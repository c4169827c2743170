/*
 * Requests the lots of one product and hands the resulting list to a ProdutoLoteCallback when
 * Retrofit answers. Each call builds its own service from the stored base URL and queues the
 * request with enqueue. A 2xx reply delivers the list, and any other status or transport error
 * reaches onProdutoLoteFailure as an "ERRO: " string.
 */
package net.belmetro.pssyscoletor.Controller;

import android.content.Context;

import java.util.List;

import net.belmetro.pssyscoletor.LibClass.ProdutoLote;
import net.belmetro.pssyscoletor.LibClass.ProdutoLoteDeserializer;
import net.belmetro.pssyscoletor.LibClass.RetrofitServices;
import net.belmetro.pssyscoletor.LibGUI.Callback.ProdutoLoteCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the ProdutoLote list for one product code and delivers it through a ProdutoLoteCallback.
 */
public class ProdutoLoteController {
    private String BASE_URL;
    private Context context;

    public ProdutoLoteController(Context context, String baseUrl) {
        this.context = context;
        this.BASE_URL = baseUrl;
    }

    /**
     * proCodigo is handed straight to RetrofitServices.getProdutoLotes; a malformed base URL
     * makes Retrofit throw before any request is sent.
     */
    public void getProdutoLote(final ProdutoLoteCallback callBack, String proCodigo) throws Exception {
        // A new RetrofitServices is built on every call. The element class ProdutoLote, not List,
        // is passed together with the deserializer.
        RetrofitServices request = RetrofitClient.create(BASE_URL, ProdutoLote.class, new ProdutoLoteDeserializer());
        Call<List<ProdutoLote>> call = request.getProdutoLotes(proCodigo);
        call.enqueue(new Callback<List<ProdutoLote>>() {
            @Override
            public void onResponse(Call<List<ProdutoLote>> call, Response<List<ProdutoLote>> response) {
                if (response.isSuccessful()) {
                    // The list is forwarded as returned and may be null when the reply carries no
                    // body.
                    callBack.onProdutoLoteSuccess(response.body());
                } else {
                    // A 403 with reason Forbidden becomes "ERRO: 403 - Forbidden".
                    callBack.onProdutoLoteFailure("ERRO: " + response.code() + " - " + response.message());
                }
            }

            @Override
            public void onFailure(Call<List<ProdutoLote>> call, Throwable t) {
                // A throwable without a message gives "ERRO: null".
                callBack.onProdutoLoteFailure("ERRO: " + t.getMessage());
            }
        });
    }
}
