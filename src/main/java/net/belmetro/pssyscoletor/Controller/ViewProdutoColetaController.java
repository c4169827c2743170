/*
 * Looks up the collection view of one product for a company and forwards the outcome to a
 * ViewProdutoColetaCallback. Retrofit calls either onResponse or onFailure for the queued call.
 * Inside onResponse, only one branch runs. As a result, each request triggers exactly one of the
 * two callback methods: success with the body for 2xx replies, or failure with an "ERRO: " text
 * otherwise.
 */
package net.belmetro.pssyscoletor.Controller;

import android.content.Context;

import net.belmetro.pssyscoletor.LibClass.RetrofitServices;
import net.belmetro.pssyscoletor.LibClass.ViewProdutoColeta;
import net.belmetro.pssyscoletor.LibClass.ViewProdutoColetaDeserializer;
import net.belmetro.pssyscoletor.LibGUI.Callback.ViewProdutoColetaCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches one ViewProdutoColeta for a company and product code, reporting asynchronously through a
 * ViewProdutoColetaCallback.
 */
public class ViewProdutoColetaController {
    private String BASE_URL;
    private Context context;

    public ViewProdutoColetaController(Context context, String baseUrl) {
        this.context = context;
        this.BASE_URL = baseUrl;
    }

    /**
     * idEmpresa and codigo go unchanged to getViewProdutosColeta; Gson uses
     * ViewProdutoColetaDeserializer for the response body.
     */
    public void getViewProdutoColeta(final ViewProdutoColetaCallback callback, int idEmpresa, String codigo) throws Exception {
        // The service is built per call from BASE_URL. That field is set only in the constructor,
        // so pointing at another server needs a new controller.
        RetrofitServices request = RetrofitClient.create(BASE_URL, ViewProdutoColeta.class, new ViewProdutoColetaDeserializer());
        Call<ViewProdutoColeta> call = request.getViewProdutosColeta(idEmpresa, codigo);
        call.enqueue(new Callback<ViewProdutoColeta>() {
            @Override
            public void onResponse(Call<ViewProdutoColeta> call, Response<ViewProdutoColeta> response) {
                if (response.isSuccessful()) {
                    callback.onViewProdutoColetaSuccess(response.body());
                } else {
                    // A 401 reply with reason Unauthorized yields "ERRO: 401 - Unauthorized".
                    callback.onViewProdutoColetaFailure("ERRO: " + response.code() + " - " + response.message());
                }
            }

            @Override
            public void onFailure(Call<ViewProdutoColeta> call, Throwable t) {
                // Covers network errors and failures to convert the body.
                callback.onViewProdutoColetaFailure("ERRO: " + t.getMessage());
            }
        });
    }
}
