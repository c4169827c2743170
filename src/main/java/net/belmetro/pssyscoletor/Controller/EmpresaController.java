/*
 * Reads companies from the server, either the whole list or one company by key, and hands each
 * result to an EmpresaCallback. Each method builds its own client through RetrofitClient with
 * Empresa's deserializer and enqueues the request. Both methods return at once and report later
 * through one of the callback methods. Success goes to a method specific to the request, while
 * HTTP refusals and network failures share onEmpresaFailure with the same "ERRO: ..." text format.
 */
package net.belmetro.pssyscoletor.Controller;

import android.content.Context;

import java.util.List;

import net.belmetro.pssyscoletor.LibClass.Empresa;
import net.belmetro.pssyscoletor.LibClass.EmpresaDeserializer;
import net.belmetro.pssyscoletor.LibGUI.Callback.EmpresaCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps the Empresa endpoints; the company list and a single company arrive asynchronously
 * through an EmpresaCallback.
 */
public class EmpresaController {
    private String BASE_URL;
    private Context context;

    public EmpresaController(Context context, String baseUrl) {
        this.context = context;
        this.BASE_URL = baseUrl;
    }

    public void getEmpresas(final EmpresaCallback callBack) throws Exception {
        // The client and the call are built on one line; a bad base URL throws here, before the
        // request is enqueued.
        Call<List<Empresa>> call = RetrofitClient.create(BASE_URL, Empresa.class, new EmpresaDeserializer()).getEmpresas();

        call.enqueue(new Callback<List<Empresa>>() {
            @Override
            public void onResponse(Call<List<Empresa>> call, Response<List<Empresa>> response) {
                if (response.isSuccessful()) {
                    // The parsed list is passed on as Retrofit returns it; a 204 or 205 answer
                    // gives a null body here.
                    callBack.onGetEmpresasSuccess(response.body());
                } else {
                    // For example, a 404 with reason "Not Found" gives "ERRO: 404 - Not Found".
                    callBack.onEmpresaFailure("ERRO: " + response.code() + " - " + response.message());
                }
            }

            @Override
            public void onFailure(Call<List<Empresa>> call, Throwable t) {
                callBack.onEmpresaFailure("ERRO: " + t.getMessage());
            }
        });
    }

    /**
     * The key is handed to the service's getEmpresa, which places it in the request as that
     * interface declares.
     */
    public void getEmpresa(final EmpresaCallback callBack, int key) throws Exception {
        Call<Empresa> call = RetrofitClient.create(BASE_URL, Empresa.class, new EmpresaDeserializer()).getEmpresa(key);

        call.enqueue(new Callback<Empresa>() {
            @Override
            public void onResponse(Call<Empresa> call, Response<Empresa> response) {
                if (response.isSuccessful()) {
                    // The company arrives already mapped by EmpresaDeserializer through the Gson
                    // converter.
                    callBack.onGetEmpresaSuccess(response.body());
                } else {
                    callBack.onEmpresaFailure("ERRO: " + response.code() + " - " + response.message());
                }
            }

            @Override
            public void onFailure(Call<Empresa> call, Throwable t) {
                callBack.onEmpresaFailure("ERRO: " + t.getMessage());
            }
        });
    }
}
