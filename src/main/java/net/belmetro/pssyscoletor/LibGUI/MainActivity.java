/*
 * Home screen that shows the current time, the configured company and whether a local collection
 * is open, and routes to the other screens through the toolbar menu and click handlers.
 * Configuration lives in two preference files, "url" for the server URL and "emp_key" for the
 * company key. onStart sends the user to the QR-code screen when no URL is stored and, when the
 * key is above zero, asks EmpresaController for the company, whose answer arrives in
 * onGetEmpresaSuccess. onRestart refreshes both the company and the collection status, so changes
 * made on other screens show on return.
 */
package net.belmetro.pssyscoletor.LibGUI;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.List;

import net.belmetro.pssyscoletor.Controller.EmpresaController;
import net.belmetro.pssyscoletor.LibBLL.ColetaBLL;
import net.belmetro.pssyscoletor.LibClass.Coletagem;
import net.belmetro.pssyscoletor.LibClass.Empresa;
import net.belmetro.pssyscoletor.LibClass.ProdutoColeta;
import net.belmetro.pssyscoletor.LibGUI.Callback.EmpresaCallback;
import net.belmetro.pssyscoletor.R;

public class MainActivity extends AppCompatActivity implements EmpresaCallback {

    private Toolbar toolBar;
    private TextView txtData, txtEmpresa, txtStatus;
    private Button btnColetagem;

    /**
     * Each constant names both the preferences file and the key inside it; ParametroActivity and
     * QRCodeActivity write to the same names.
     */
    private final String PREFERENCE_URL = "url";
    private final String EMP_KEY = "emp_key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolBar = findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);

        txtData = findViewById(R.id.txtData);
        txtEmpresa = findViewById(R.id.txtEmpresa);
        txtStatus = findViewById(R.id.txtStatus);

        btnColetagem = findViewById(R.id.btnColetagem);

        Coletagem c = new Coletagem();
        String now = c.getNow();

        txtData.setText("Data / Hora: " + now);
        // The status is computed here and again in onRestart, so rows added on other screens show
        // up after returning.
        txtStatus.setText(this.showStatus());
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Opens QRCodeActivity on top without finishing this one; since onStart runs each time
        // this screen becomes visible again, the QR screen reopens until a URL is stored.
        if(this.getUrlDefault() == null){
            Intent i = new Intent(this, QRCodeActivity.class);
            MainActivity.this.startActivity(i);
        }

        // 0 is the default when no key is stored, so no company lookup is made before one is
        // configured.
        if(this.getEmpKey() > 0){
            this.getEmpresa(this.getEmpKey());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Runs when the activity returns from being stopped, before onStart runs again.
        if(this.getEmpKey() > 0){
            this.getEmpresa(this.getEmpKey());
        }
        txtStatus.setText(this.showStatus());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.menu_toolbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent i;

        switch (item.getItemId()){
            case R.id.config_menu:
                i = new Intent(this, ParametroActivity.class);
                MainActivity.this.startActivity(i);
                break;

            case R.id.qrcode_menu:
                i = new Intent(this, QRCodeActivity.class);
                MainActivity.this.startActivity(i);
                break;

            case R.id.about_menu:
                i = new Intent(this, AboutActivity.class);
                MainActivity.this.startActivity(i);
                break;

            case R.id.digita_menu:
                i = new Intent(this, DigitaActivity.class);
                MainActivity.this.startActivity(i);
                break;

            case R.id.coleta_menu:
                i = new Intent(this, ColetagemActivity.class);
                MainActivity.this.startActivity(i);
                break;

            case R.id.consulta_menu:
                i = new Intent(this, ConsultaProdutoActivity.class);
                MainActivity.this.startActivity(i);
                break;
        }
        // Every branch falls through to the superclass call, so its return value is what the menu
        // handler reports.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The answer reaches onGetEmpresaSuccess or onEmpresaFailure later; this catch only covers
     * errors thrown while starting the request.
     */
    private void getEmpresa(int key){
        try{
            EmpresaController ec = new EmpresaController(this, this.getUrlDefault());
            ec.getEmpresa(this, key);
        }catch (Exception e){
            Toast.makeText(this, "ERRO: "+ e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any stored row means an open collection: 4 rows give "COLETA ABERTA ( Nº Itens: 4 )" and
     * none gives "COLETA FECHADA". If reading fails, the error is shown and the empty string is
     * returned, which blanks the status label.
     */
    private String showStatus(){
        String p = "";
        try{
            ColetaBLL cbll = new ColetaBLL(this);
            List<ProdutoColeta> pclist = cbll.getProdutosColeta();
            if(pclist.size() > 0){
                p = "COLETA ABERTA ( Nº Itens: "+ pclist.size() + " )";
            }else{
                p = "COLETA FECHADA";
            }
        }catch (Exception e){
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

        return p;
    }

    private String getUrlDefault(){
        return getSharedPreferences(PREFERENCE_URL, MODE_PRIVATE).getString(PREFERENCE_URL, null);
    }

    private int getEmpKey(){
        return getSharedPreferences(EMP_KEY, MODE_PRIVATE).getInt(EMP_KEY, 0);
    }

    /**
     * Takes a View so it can serve as a click handler; like showQrCode and showConsulta, it only
     * starts one screen.
     */
    public void showColetagem(View v){
        Intent i = new Intent(this, ColetagemActivity.class);
        MainActivity.this.startActivity(i);
    }

    @Override
    public void onGetEmpresasSuccess(List<Empresa> listaEmpresas) {

    }

    @Override
    public void onGetEmpresaSuccess(Empresa empresa) {
        // A null company leaves the label with its previous text.
        if(empresa != null){
            this.txtEmpresa.setText("EMPRESA: "+ empresa.getEmpKey() +" - "+ empresa.getEmpNome());
        }
    }

    @Override
    public void onEmpresaFailure(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showQrCode(View v){
        Intent i = new Intent(this, QRCodeActivity.class);
        MainActivity.this.startActivity(i);
    }

    public void showConsulta(View v){
        Intent i = new Intent(this, ConsultaProdutoActivity.class);
        MainActivity.this.startActivity(i);
    }

}
