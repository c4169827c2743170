/*
 * Configures the app from a scanned QR code: ZXing's IntentIntegrator opens the scanner, QrCode
 * parses the scanned text into a URL and a company key, and both are written to the same
 * preference files the other screens read. The screen shows the stored configuration in one pair
 * of labels before a scan and the new one in a second pair after it. Company names come from an
 * asynchronous lookup; its single callback fills the new pair only after a scan and only for the
 * newly stored key.
 */
package net.belmetro.pssyscoletor.LibGUI;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.List;

import net.belmetro.pssyscoletor.Controller.EmpresaController;
import net.belmetro.pssyscoletor.LibClass.Empresa;
import net.belmetro.pssyscoletor.LibClass.QrCode;
import net.belmetro.pssyscoletor.LibGUI.Callback.EmpresaCallback;
import net.belmetro.pssyscoletor.R;

public class QRCodeActivity extends AppCompatActivity implements EmpresaCallback {

    private Toolbar toolBar;
    private TextView txtUrl, txtEmpresa;
    private TextView txtNewUrl, txtNewEmp;
    private Button btnScanQRCode;

    /**
     * Hold the "key - name" text of the last company shown in the stored and the new panel.
     */
    private String empresaOld, empresaNew;

    private final String PREFERENCE_URL = "url";
    private final String EMP_KEY = "emp_key";

    /**
     * True while the stored settings are shown and false after a scan; it is read when the company
     * answer arrives. Back from the scanner, onStart asks for the old company before the result is
     * saved, so that answer can arrive after the flag turned false, and the key tells it apart.
     */
    private boolean oldConfig = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);

        toolBar = findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);

        txtUrl = findViewById(R.id.txtUrlQRCode);
        txtEmpresa = findViewById(R.id.txtEmpQRCode);

        txtNewUrl = findViewById(R.id.txtNewUrlQRCode);
        txtNewEmp = findViewById(R.id.txtNewEmpQRCode);

        btnScanQRCode = findViewById(R.id.btnScanQRCode);

        // The click listener needs the activity itself, since this inside the anonymous listener
        // refers to the listener.
        final Activity activity = this;

        btnScanQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentIntegrator integrator = new IntentIntegrator(activity);
                integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
                integrator.setPrompt("Leitura QR Code");
                integrator.setCameraId(0);
                integrator.initiateScan();
            }
        });
    }

    @Override
    protected void onStart() {
        // Runs on every start, so returning to the screen refreshes the stored-settings panel and
        // sets oldConfig back to true.
        this.showLastConfig();
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent){
        // parseActivityResult gives null for results that are not from the scanner, which go to
        // the superclass; a non-null result with null contents means the scan was cancelled.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            if (result.getContents() != null) {
                QrCode qr = new QrCode();
                qr.parseUrl(result.getContents());
                this.saveConfig(qr);
            } else {
                this.alert("Leitura Cancelada!");
            }
        }else{
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    private void alert(String s){
        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
    }

    /**
     * Both values are committed before showConfig reads them back, so the new panel shows exactly
     * what was stored.
     */
    private void saveConfig(QrCode qr){

        SharedPreferences spUrl = this.getSharedPreferences(PREFERENCE_URL, MODE_PRIVATE);
        SharedPreferences.Editor editorUrl = spUrl.edit();
        editorUrl.putString(PREFERENCE_URL, qr.getUrl());
        editorUrl.commit();

        SharedPreferences spEmp = this.getSharedPreferences(EMP_KEY, MODE_PRIVATE);
        SharedPreferences.Editor editorEmp = spEmp.edit();
        editorEmp.putInt(EMP_KEY, qr.getEmpKey());
        editorEmp.commit();

        this.showConfig();
    }

    private void showLastConfig(){
        oldConfig = true;
        txtUrl.setText("URL: "+ this.getUrlDefault());
        // A key of 0 means no company is set, so the lookup is skipped and the company label keeps
        // its previous text.
        if(this.getEmpKey() > 0){
            this.getEmpresa(this.getEmpKey());
        }
    }

    private void showConfig(){
        oldConfig = false;
        txtNewUrl.setText("URL: "+ this.getUrlDefault());
        if(this.getEmpKey() > 0){
            this.getEmpresa(this.getEmpKey());
        } else {
            txtNewEmp.setText("");
        }
    }

    private String getUrlDefault(){
        return getSharedPreferences(PREFERENCE_URL, MODE_PRIVATE).getString(PREFERENCE_URL, null);
    }

    private int getEmpKey(){
        return getSharedPreferences(EMP_KEY, MODE_PRIVATE).getInt(EMP_KEY, 0);
    }

    private void getEmpresa(int key){
        try{
            // Reads the stored URL, so after a scan the lookup goes to the newly saved server.
            EmpresaController ec = new EmpresaController(this, this.getUrlDefault());
            ec.getEmpresa(this, key);
        }catch (Exception e){
            Toast.makeText(this, "ERRO: "+ e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetEmpresasSuccess(List<Empresa> listaEmpresas) {

    }

    @Override
    public void onGetEmpresaSuccess(Empresa empresa) {

        if(empresa != null){
            if(oldConfig || empresa.getEmpKey() != this.getEmpKey()){
                empresaOld = empresa.getEmpKey() +" - "+ empresa.getEmpNome();
                this.txtEmpresa.setText("EMPRESA: "+ empresaOld);
            }else{
                empresaNew = empresa.getEmpKey() +" - "+ empresa.getEmpNome();
                this.txtNewEmp.setText("EMPRESA: "+ empresaNew);
            }
        }
    }

    @Override
    public void onEmpresaFailure(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

}
