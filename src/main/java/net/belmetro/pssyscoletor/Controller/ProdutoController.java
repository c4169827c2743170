/*
 * Looks up one product on the server by its code and reports the result through a ProdutoCallback.
 * A client is built with Produto's deserializer and the request is enqueued. The found product
 * goes to onProdutoSuccess, and HTTP refusals and network errors go to onProdutoFailure as "ERRO:
 * ..." text.
 */
package net.belmetro.pssyscoletor.Controller;

import android.content.Context;

import net.belmetro.pssyscoletor.LibClass.Produto;
import net.belmetro.pssyscoletor.LibClass.ProdutoDeserializer;
import net.belmetro.pssyscoletor.LibClass.RetrofitServices;
import net.belmetro.pssyscoletor.LibGUI.Callback.ProdutoCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches one Produto by code and reports through a ProdutoCallback.
 */
public class ProdutoController {
    private String BASE_URL;
    private Context context;

    public ProdutoController(Context context, String baseUrl) {
        this.context = context;
        this.BASE_URL = baseUrl;
    }

    /**
     * The code is a String and is passed on unchanged, so any leading zeros reach the request as
     * typed.
     */
    public void getProduto(final ProdutoCallback callBack, String codigo) throws Exception {
        RetrofitServices request = RetrofitClient.create(BASE_URL, Produto.class, new ProdutoDeserializer());
        Call<Produto> call = request.getProduto(codigo);

        call.enqueue(new Callback<Produto>() {
            @Override
            public void onResponse(Call<Produto> call, Response<Produto> response) {
                if (response.isSuccessful()) {
                    // The body may be null when a 2xx answer carries no content; it is forwarded
                    // as is.
                    callBack.onProdutoSuccess(response.body());
                } else {
                    callBack.onProdutoFailure("ERRO: " + response.code() + " - " + response.message());
                }
            }

            @Override
            public void onFailure(Call<Produto> call, Throwable t) {
                // Covers failures in which no HTTP answer is available, such as a connection
                // error.
                callBack.onProdutoFailure("ERRO: " + t.getMessage());
            }
        });
    }
}
