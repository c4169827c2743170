package net.belmetro.pssyscoletor.Controller;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.belmetro.pssyscoletor.LibClass.ProdutoVendaRapida;
import net.belmetro.pssyscoletor.LibClass.ProdutoVendaRapidaDeserializer;
import net.belmetro.pssyscoletor.LibClass.RetrofitServices;
import net.belmetro.pssyscoletor.LibGUI.Callback.ProdutoVendaRapidaCallback;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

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
        this.gson = new GsonBuilder()
                .registerTypeAdapter(ProdutoVendaRapida.class, new ProdutoVendaRapidaDeserializer())
                .create();
    }

    private RetrofitServices getRequest() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        return retrofit.create(RetrofitServices.class);
    }

    public void postVendaRapida(final ProdutoVendaRapidaCallback callBack, ProdutoVendaRapida produto) throws Exception {
        Call<ResponseBody> call = getRequest().postVendaRapida(produto);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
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
                Toast.makeText(context, "ERRO: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    public void putVendaRapida(final ProdutoVendaRapidaCallback callBack, int id, ProdutoVendaRapida produto) throws Exception {
        Call<ResponseBody> call = getRequest().putVendaRapida(id, produto);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    callBack.onProdutoVendaRapidaPutSuccess();
                } else {
                    callBack.onProdutoVendaRapidaFailure("ERRO: " + response.code() + " - " + response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(context, "ERRO: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
