package net.belmetro.pssyscoletor.Controller;

import android.content.Context;

import net.belmetro.pssyscoletor.LibClass.RetrofitServices;
import net.belmetro.pssyscoletor.LibClass.Start;
import net.belmetro.pssyscoletor.LibClass.StartDeserializer;
import net.belmetro.pssyscoletor.LibGUI.Callback.StartCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checks that the server answers at the base URL. Unlike the other controllers, a request that
 * gets no answer also reaches the callback, since the check exists to tell an unreachable URL.
 */
public class StartController {
    private String BASE_URL;
    private Context context;

    public StartController(Context context, String baseUrl) {
        this.context = context;
        this.BASE_URL = baseUrl;
    }

    public void getStart(final StartCallback callBack) throws Exception {
        RetrofitServices request = RetrofitClient.create(BASE_URL, Start.class, new StartDeserializer());
        Call<Boolean> call = request.getStart();

        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                if (response.isSuccessful()) {
                    callBack.onStartSuccess();
                } else {
                    callBack.onStartFailure("ERRO: " + response.code() + " - " + response.message());
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                callBack.onStartFailure(String.valueOf(t.getMessage()));
            }
        });
    }
}
