/*
 * Saves a product's quick-sale record on the server, creating it with a POST or replacing it by id
 * with a PUT. One Gson instance, built in the constructor with ProdutoVendaRapida's deserializer,
 * is shared by both methods. It serialises request bodies through the client. It also reads the
 * POST answer, which arrives as a raw ResponseBody and is parsed by hand. The PUT answer body is
 * not read; only its status matters.
 */
package net.belmetro.pssyscoletor.Controller;

import android.content.Context;

import com.google.gson.Gson;

import net.belmetro.pssyscoletor.LibClass.ProdutoVendaRapida;
import net.belmetro.pssyscoletor.LibClass.ProdutoVendaRapidaDeserializer;
import net.belmetro.pssyscoletor.LibGUI.Callback.ProdutoVendaRapidaCallback;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates (POST) or updates (PUT) a product's quick-sale record, the one that holds its picture.
 * The endpoints answer with a raw body: a POST's body is the stored record, read here with Gson.
 */
public class ProdutoVendaRapidaController {
    private String BASE_URL;
    private Context context;
    private Gson gson;

    public ProdutoVendaRapidaController(Context context, String baseUrl) {
        this.context = context;
        this.BASE_URL = baseUrl;
        // Built once and kept, so the client's converter and the manual parse of the POST answer
        // map the record the same way.
        this.gson = RetrofitClient.gson(ProdutoVendaRapida.class, new ProdutoVendaRapidaDeserializer());
    }

    public void postVendaRapida(final ProdutoVendaRapidaCallback callBack, ProdutoVendaRapida produto) throws Exception {
        // The client reuses the stored gson instead of building a new deserializer for each
        // request.
        Call<ResponseBody> call = RetrofitClient.create(BASE_URL, gson).postVendaRapida(produto);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // Reading or parsing the body can throw, for example when the body is not
                    // valid JSON. That error is reported through the failure callback instead of
                    // escaping the handler.
                    try {
                        // string() reads the whole body in one go. Gson returns null for an empty
                        // body, so the success callback may receive null.
                        callBack.onProdutoVendaRapidaPostSuccess(
                                gson.fromJson(response.body().string(), ProdutoVendaRapida.class));
                    } catch (Exception e) {
                        callBack.onProdutoVendaRapidaFailure("ERRO: " + e.getMessage());
                    }
                } else {
                    callBack.onProdutoVendaRapidaFailure("ERRO: " + response.code() + " - " + response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callBack.onProdutoVendaRapidaFailure("ERRO: " + t.getMessage());
            }
        });
    }

    /**
     * The id selects the record to replace, and produto is the new content sent as the body.
     */
    public void putVendaRapida(final ProdutoVendaRapidaCallback callBack, int id, ProdutoVendaRapida produto) throws Exception {
        Call<ResponseBody> call = RetrofitClient.create(BASE_URL, gson).putVendaRapida(id, produto);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // Only the 2xx status is reported; nothing from the answer reaches the
                    // callback.
                    callBack.onProdutoVendaRapidaPutSuccess();
                } else {
                    callBack.onProdutoVendaRapidaFailure("ERRO: " + response.code() + " - " + response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callBack.onProdutoVendaRapidaFailure("ERRO: " + t.getMessage());
            }
        });
    }
}
