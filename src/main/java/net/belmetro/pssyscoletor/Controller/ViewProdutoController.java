/*
 * Retrieves the product view for a company id and product code from the configured server, and
 * passes it or an error text to a ViewProdutoCallback. Each call builds its own RetrofitServices
 * with a ViewProdutoDeserializer and runs asynchronously through enqueue. The caller must
 * therefore wait for onViewProdutoSuccess or onViewProdutoFailure instead of a return value.
 */
package net.belmetro.pssyscoletor.Controller;

import android.content.Context;

import net.belmetro.pssyscoletor.LibClass.RetrofitServices;
import net.belmetro.pssyscoletor.LibClass.ViewProduto;
import net.belmetro.pssyscoletor.LibClass.ViewProdutoDeserializer;
import net.belmetro.pssyscoletor.LibGUI.Callback.ViewProdutoCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches one ViewProduto for a company and product code through getViewProdutos, reporting to a
 * ViewProdutoCallback.
 */
public class ViewProdutoController {
    private String BASE_URL;
    private Context context;

    public ViewProdutoController(Context context, String baseUrl) {
        this.context = context;
        this.BASE_URL = baseUrl;
    }

    /**
     * Failures that happen after the call is queued never surface as the declared Exception. They
     * arrive through onViewProdutoFailure.
     */
    public void getViewProduto(final ViewProdutoCallback callback, int idEmpresa, String codigo) throws Exception {
        RetrofitServices request = RetrofitClient.create(BASE_URL, ViewProduto.class, new ViewProdutoDeserializer());
        Call<ViewProduto> call = request.getViewProdutos(idEmpresa, codigo);
        call.enqueue(new Callback<ViewProduto>() {
            @Override
            public void onResponse(Call<ViewProduto> call, Response<ViewProduto> response) {
                if (response.isSuccessful()) {
                    // The body may be null when a 2xx reply has no content.
                    callback.onViewProdutoSuccess(response.body());
                } else {
                    // A 404 reply with reason Not Found yields "ERRO: 404 - Not Found".
                    callback.onViewProdutoFailure("ERRO: " + response.code() + " - " + response.message());
                }
            }

            @Override
            public void onFailure(Call<ViewProduto> call, Throwable t) {
                callback.onViewProdutoFailure("ERRO: " + t.getMessage());
            }
        });
    }
}
