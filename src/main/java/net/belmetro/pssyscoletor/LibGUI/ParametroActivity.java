/*
 * Settings screen for the server URL and the selected company, both kept in shared preferences
 * under the same file and key names as the other screens. On creation it fills the URL field and
 * requests the company list. When the list arrives, a placeholder with key 0 is put first, the
 * spinner selects the stored key, and every later selection is written straight to preferences.
 * Saving the URL checks its text, stores it, then asks StartController to contact the server, and
 * the outcome is reported in onStartSuccess or onStartFailure.
 */
package net.belmetro.pssyscoletor.LibGUI;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import net.belmetro.pssyscoletor.Controller.EmpresaController;
import net.belmetro.pssyscoletor.Controller.StartController;
import net.belmetro.pssyscoletor.LibClass.AdapterSpnEmpresa;
import net.belmetro.pssyscoletor.LibClass.Empresa;
import net.belmetro.pssyscoletor.LibGUI.Callback.EmpresaCallback;
import net.belmetro.pssyscoletor.LibGUI.Callback.StartCallback;
import net.belmetro.pssyscoletor.R;

public class ParametroActivity extends AppCompatActivity implements EmpresaCallback, StartCallback{

    private Toolbar toolBar;
    private TextInputEditText txtUrl;
    private Spinner spinEmpresa;

    private final String PREFERENCE_URL = "url";
    private final String EMP_KEY = "emp_key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parametro);

        toolBar = findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);

        txtUrl = findViewById(R.id.txtConfigUrl);
        spinEmpresa = findViewById(R.id.spinEmpresa);

        txtUrl.setText(this.getUrl());
        this.getEmpresas();
    }

    private String getUrl(){
        return getSharedPreferences(PREFERENCE_URL, MODE_PRIVATE).getString(PREFERENCE_URL, null);
    }

    private int getEmpId(){
        return getSharedPreferences(EMP_KEY, MODE_PRIVATE).getInt(EMP_KEY, 0);
    }

    private void getEmpresas(){

        // Uses the stored URL, not the text field, so a newly typed URL takes effect only once
        // saveUrl has stored it.
        EmpresaController ec = new EmpresaController(this, this.getUrl());
        try {
            ec.getEmpresas(this);
        }catch (Exception e){
            Toast.makeText(this,"ERRO: "+e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void setSpinnerEmpresas(List<Empresa> listaEmpresas){
        AdapterSpnEmpresa adapter = new AdapterSpnEmpresa(this, R.layout.spn_item_empresas, listaEmpresas);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinEmpresa.setAdapter(adapter);

        // Selects the entry whose key equals the stored key; with no stored company, the stored 0
        // matches the placeholder at index 0.
        Empresa empresa;
        for(int i = 0; i < listaEmpresas.size(); i++) {
            empresa = listaEmpresas.get(i);
            if(empresa.getEmpKey() == this.getEmpId()){
                spinEmpresa.setSelection(i);
                break;
            }
        }
        // Every selection saves its key, including the placeholder, which stores 0, the value the
        // other screens treat as no company.
        spinEmpresa.setOnItemSelectedListener(this.getListenerSpinEmpresa());
    }

    private AdapterView.OnItemSelectedListener getListenerSpinEmpresa(){
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Empresa empresa = (Empresa) parent.getItemAtPosition(position);
                saveEmpresa(empresa.getEmpKey());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
    }

    private boolean isUrl(String url){
        return  (url.contains("http://") && (url.contains("/api/")));
    }

    /**
     * Returns true when the request started without throwing, not when the server answered; the
     * real result comes through the StartCallback methods.
     */
    public boolean validaUrl(){
        StartController sc = new StartController(this, this.getUrl());
        try {
            sc.getStart(this);
            return true;
        }catch (Exception e){
            Toast.makeText(this, "ERRO: "+e.getMessage(), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    private void saveEmpresa(int id){
        SharedPreferences sp = this.getSharedPreferences(EMP_KEY, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(EMP_KEY, id);
        // commit writes before returning, so the new key is in place for the next screen that
        // reads it.
        editor.commit();
    }

    public void saveUrl(View v){

        SharedPreferences sp = this.getSharedPreferences(PREFERENCE_URL, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // The URL is stored before the server check, so it stays saved even if that check later
        // reports failure.
        if(this.isUrl(txtUrl.getText().toString())){
            editor.putString(PREFERENCE_URL, txtUrl.getText().toString());
            editor.commit();
            if(this.validaUrl()){
                Toast.makeText(this, "Aguarde Validação da URL! ", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(this, "A Url informada NÃO é Válida!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetEmpresasSuccess(List<Empresa> listaEmpresas) {
        // An empty list leaves the spinner without an adapter, so nothing can be selected or
        // saved.
        if(listaEmpresas.size() > 0){
            List<Empresa> le = new ArrayList<Empresa>();
            Empresa e = new Empresa();
            e.setEmpKey(0);
            e.setEmpNome("Selecione Empresa");
            le.add(e);

            for (int i = 0; i < listaEmpresas.size(); i++){
                le.add(listaEmpresas.get(i));
            }
            this.setSpinnerEmpresas(le);
        }
    }

    @Override
    public void onGetEmpresaSuccess(Empresa empresa) {

    }

    @Override
    public void onEmpresaFailure(String message) {

    }

    @Override
    public void onStartSuccess() {
        Toast.makeText(this, "A Url informada é Válida!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onStartFailure(String message) {
        Toast.makeText(this, "ERRO: Verifique a URL informada!", Toast.LENGTH_LONG).show();
    }

}
