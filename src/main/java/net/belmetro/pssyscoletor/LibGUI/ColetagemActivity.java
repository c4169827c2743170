/*
 * Screen for collecting stock counts: a scanned barcode is looked up on a server, the user types a
 * quantity, and the item is added to or summed into a local list kept by ColetaBLL. Finishing
 * takes two server calls in a row: saveColeta posts a header, onColetagemSaveSuccess keeps the
 * returned header in coletaWEB and starts AsyncCircular, which posts every local item under that
 * key, and onColetagemItemSaveSuccess then deletes the posted items from the local store and
 * restarts the screen.
 * Controllers answer through the callback interfaces this class implements, so the produtoColeta
 * and coletaWEB fields carry state from one asynchronous step to the next. Server URL, company key
 * and barcode mode are read from SharedPreferences.
 */
package net.belmetro.pssyscoletor.LibGUI;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.List;

import net.belmetro.pssyscoletor.Controller.ColetagemController;
import net.belmetro.pssyscoletor.Controller.ColetagemItemController;
import net.belmetro.pssyscoletor.Controller.GeralController;
import net.belmetro.pssyscoletor.Controller.ProdutoController;
import net.belmetro.pssyscoletor.Controller.StartController;
import net.belmetro.pssyscoletor.Controller.ViewProdutoColetaController;
import net.belmetro.pssyscoletor.LibBLL.ColetaBLL;
import net.belmetro.pssyscoletor.LibClass.AdapterLvItensColetado;
import net.belmetro.pssyscoletor.LibClass.Coletagem;
import net.belmetro.pssyscoletor.LibClass.ColetagemItem;
import net.belmetro.pssyscoletor.LibClass.Geral;
import net.belmetro.pssyscoletor.LibClass.Produto;
import net.belmetro.pssyscoletor.LibClass.ProdutoColeta;
import net.belmetro.pssyscoletor.LibClass.Util;
import net.belmetro.pssyscoletor.LibClass.ViewProdutoColeta;
import net.belmetro.pssyscoletor.LibGUI.Callback.ColetagemCallback;
import net.belmetro.pssyscoletor.LibGUI.Callback.ColetagemItemCallback;
import net.belmetro.pssyscoletor.LibGUI.Callback.GeralCallback;
import net.belmetro.pssyscoletor.LibGUI.Callback.ProdutoCallback;
import net.belmetro.pssyscoletor.LibGUI.Callback.StartCallback;
import net.belmetro.pssyscoletor.LibGUI.Callback.ViewProdutoColetaCallback;
import net.belmetro.pssyscoletor.R;

public class ColetagemActivity extends AppCompatActivity implements ProdutoCallback, ColetagemCallback, ColetagemItemCallback,
                                                                                        StartCallback, ViewProdutoColetaCallback, GeralCallback {

    private Toolbar toolBar;
    private ProgressBar circularBar;
    private Button btnScan, btnSave, btnCommit;
    private TextView txtCodBarra, txtProduto;
    private TextInputEditText txtQtdade;
    private ListView lvItensColetagem;
    private String url;
    /**
     * Used both as the SharedPreferences file name and as the key inside it.
     */
    private final String EMP_KEY = "emp_key";
    /**
     * getGeralProduto falls back to GERAL_PRODUTO - 1, which is -1, so -1 means the barcode mode
     * was never saved.
     */
    private final int GERAL_PRODUTO = 0;
    /**
     * In-memory copy of the local store, replaced on every getItensColetados call; commitColetagem
     * checks its size and saveItensColeta posts each entry.
     */
    private List<ProdutoColeta> lstProdutosColetados = new ArrayList<>();
    /**
     * Product shown on screen, set only by the lookup callbacks; while it is null saveColetagem
     * ignores taps, and it stays set after saving, so a second save adds the quantity again.
     */
    private ProdutoColeta produtoColeta;
    /**
     * Header returned by the server; saveItensColeta reads its key, so it must be set before
     * AsyncCircular runs.
     */
    private Coletagem coletaWEB;
    private int idColetagem;
    /**
     * Rebuilt from scratch on each commit.
     */
    private List<ColetagemItem> coletagemItens;
    /**
     * Holds whichever confirmation dialog was created last.
     */
    private AlertDialog alert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coletagem);

        //Elegendo a Toolbar para ser a actionbar
        toolBar = findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);

        circularBar = findViewById(R.id.circularBar);
        circularBar.setVisibility(View.GONE);

        btnScan = findViewById(R.id.btnScan);
        btnSave = findViewById(R.id.btnSave);
        btnCommit = findViewById(R.id.btnCommit);

        txtCodBarra = findViewById(R.id.txtCodBarra);
        txtProduto = findViewById(R.id.txtProduto);
        txtQtdade = findViewById(R.id.txtQtdade);

        lvItensColetagem = findViewById(R.id.lvItensColetagem);
        // Loading the local store here shows items left over from an earlier session that was not
        // finished.
        getItensColetados();

        //Checando a API atual
        getStartApi();

        // -1 means the mode was never saved; it is fetched once and stored by onGeralSuccess.
        // Until then getProduto leaves codes unchanged, since -1 is not 0.
        if(getGeralProduto() < 0){
            configGeralProduto();
        }



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        //Adicionando o menu na toolbar
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        //Aqui estamos identificando o menu e chamando a Activity correspondente
        switch (item.getItemId()){
            case R.id.about_menu: {
                Intent i = new Intent(ColetagemActivity.this, AboutActivity.class);
                startActivity(i);
                break;
            }
            case R.id.config_menu: {
                Intent i = new Intent(ColetagemActivity.this, ParametroActivity.class);
                startActivity(i);
                break;
            }
            case R.id.coleta_menu: {
                // Opens a new instance of this same screen on top of the current one.
                Intent i = new Intent(ColetagemActivity.this, ColetagemActivity.class);
                startActivity(i);
                break;
            }
            case R.id.consulta_menu: {
                Intent i = new Intent(ColetagemActivity.this, ConsultaProdutoActivity.class);
                startActivity(i);
                break;
            }
            case R.id.digita_menu: {
                Intent i = new Intent(ColetagemActivity.this, DigitaActivity.class);
                startActivity(i);
                break;
            }
        }
        // Lets the superclass finish the default handling after the switch.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //IntentIntegrator.parseActivityResult() try to parse a scan result
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        //check we have a valid result
        if (scanningResult != null && resultCode != RESULT_CANCELED) {
            //get content from Intent Result
            String scanContent = scanningResult.getContents();
            // The lookup is asynchronous; its answer arrives in onProdutoSuccess or
            // onProdutoFailure.
            getProduto(scanContent);
        }
    }

    @Override
    protected void onRestart(){
        super.onRestart();
        // Reloads the list when the screen comes back to the front, so changes made while another
        // screen was open are shown.
        getItensColetados();
    }

    private String getUrl(){
        SharedPreferences prefs = getSharedPreferences("url", MODE_PRIVATE);
        // Returns null when no URL was ever saved; the controllers get that value as it is.
        return prefs.getString("url", null);
    }

    private int getEmpKey(){
        SharedPreferences prefs = getSharedPreferences(EMP_KEY, MODE_PRIVATE);
        // Defaults to 0 when no company key has been saved.
        return prefs.getInt(EMP_KEY, 0);
    }

    /**
     * Returns -1 until onGeralSuccess has written a value.
     */
    private int getGeralProduto(){
        SharedPreferences prefs = getSharedPreferences("geral_produto", MODE_PRIVATE);
        return prefs.getInt("geral_produto", GERAL_PRODUTO - 1);
    }

    private void configGeralProduto(){
        try {
            // The answer comes back later through onGeralSuccess or onGeralFailure; an exception
            // thrown here is only logged.
            new GeralController(this, getUrl()).getGeral(this);
        } catch (Exception e) {
            Log.e("Erro", e.getMessage());
        }
    }

    private void getProduto(String codigo){
        ProdutoController produtoController = new ProdutoController(this, getUrl());
        String cod = codigo;
        try {
            // Only in mode 0 does the scanned code go through Util.removeZeroesLeft before the
            // lookup; any other mode, including the unset -1, sends the raw code.
            if (getGeralProduto() == 0) {
                cod = Util.removeZeroesLeft(codigo);
            }
            produtoController.getProduto(this, cod);
        }catch (Exception e){
            Toast.makeText(this, "ERRO: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks for the product's stock in the company; the answer makes it the current item in
     * onViewProdutoColetaSuccess.
     */
    private void getViewProduto(String codigo){
        ViewProdutoColetaController viewController = new ViewProdutoColetaController(this, getUrl());
        try {
            viewController.getViewProdutoColeta(this, getEmpKey(), codigo);
        }catch (Exception e){
            Toast.makeText(this, "ERRO: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void getItensColetados(){
        try {
            ColetaBLL blColeta = new ColetaBLL(this);
            // If getProdutosColeta throws, the field keeps its previous list and only a toast is
            // shown.
            lstProdutosColetados = blColeta.getProdutosColeta();
            listaColeta(lstProdutosColetados);
        }catch (Exception e){
            Toast.makeText(ColetagemActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * First step of finishing: sends the header with the current time and the company key; the
     * answer goes to onColetagemSaveSuccess. Exceptions reach alertCommit, which only prints them.
     */
    private void saveColeta() throws Exception {
        //obtendo date atual
        java.sql.Timestamp timestamp = new java.sql.Timestamp(System.currentTimeMillis());

        //populando o obj coleta
        Coletagem coleta = new Coletagem();
        // Timestamp.toString gives the yyyy-mm-dd hh:mm:ss.fffffffff form.
        coleta.setColDataAbe(timestamp.toString());
        coleta.setColEmpKey(getEmpKey());

        //Instanciando ColetagemController e passando contexto e url
        ColetagemController controllerColeta = new ColetagemController(this, getUrl());
        controllerColeta.saveColetagem(this, coleta);
    }

    /**
     * Runs on the AsyncTask background thread. It turns each entry of lstProdutosColetados into a
     * ColetagemItem tied to coletaWEB's key, then posts the whole batch in one call.
     */
    private void saveItensColeta() throws Exception{
        coletagemItens = new ArrayList<>();
        for (ProdutoColeta item : lstProdutosColetados) {
            ColetagemItem ci = new ColetagemItem();
            ci.setColIteColKey(coletaWEB.getColKey());
            ci.setColIteProCodigo(item.getProCodigo());
            ci.setColIteQtd(item.getQtColeta());
            ci.setColIteLotLote(item.getLote());
            // Lot dates are sent as yyyy-MM-dd strings, and a missing date stays null instead of
            // being formatted.
            java.text.DateFormat dtFormat = new java.text.SimpleDateFormat("yyyy-MM-dd");
            if (item.getDtFabricacao() == null) {
                ci.setColIteLotDataFab(null);
            } else {
                ci.setColIteLotDataFab(dtFormat.format(item.getDtFabricacao()));
            }
            if (item.getDtValidade() == null) {
                ci.setColIteLotDataVal(null);
            } else {
                ci.setColIteLotDataVal(dtFormat.format(item.getDtValidade()));
            }
            // Unlike the lot dates, the collection date is converted with String.valueOf, not with
            // dtFormat.
            ci.setColIteDataCol(String.valueOf(item.getDtColetaItem()));
            ci.setColIteQtdEstoque(item.getQtEstoque());
            coletagemItens.add(ci);
        }

        //Passando parametros para o controller
        ColetagemItemController controllerColetaItem = new ColetagemItemController(this, getUrl());
        // Success is reported to onColetagemItemSaveSuccess, which deletes these items locally.
        controllerColetaItem.saveItensColetagem(this, coletagemItens);
    }

    /**
     * Shows the spinner while the items are posted. onPreExecute and onPostExecute run on the UI
     * thread, and doInBackground runs off it.
     */
    public class AsyncCircular extends AsyncTask<Void, Integer, Void> {

        private Exception erro;

        @Override
        protected void onPreExecute() {
            circularBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                saveItensColeta();
            }catch (Exception e){
                // A failure is kept for onPostExecute, which shows it on the UI thread; the local
                // list is kept.
                erro = e;
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            circularBar.setVisibility(View.GONE);
            if (erro != null) {
                Toast.makeText(ColetagemActivity.this, "ERRO: " + erro.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Tapping a row asks whether to delete that item.
     */
    private AdapterView.OnItemClickListener getListener(){
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProdutoColeta itemSelecionado = (ProdutoColeta)parent.getItemAtPosition(position);
                alertCreator(itemSelecionado);
            }
        };
    }

    /**
     * Confirmation dialog that deletes the row matching the item's product code and lot, then
     * reloads the list so the screen and lstProdutosColetados stay in step.
     */
    private void alertCreator(final ProdutoColeta item){
        AlertDialog.Builder build = new AlertDialog.Builder(this);
        build.setTitle("Atenção!");
        build.setMessage("Excluir Item da Coleta?");

        build.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                try{

                    ColetaBLL coletaBLL = new ColetaBLL(ColetagemActivity.this);

                    if (item.getLote() == null) {
                        coletaBLL.deleteItem(item.getProCodigo(), null);
                    } else {
                        coletaBLL.deleteItem(item.getProCodigo(), item.getLote());
                    }
                    getItensColetados();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        build.setNegativeButton("Não", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });

        alert = build.create();
        alert.show();
    }

    /**
     * Confirmation for finishing the collection; "Sim" starts the saveColeta chain and "Não" does
     * nothing.
     */
    private void alertCommit(){
        AlertDialog.Builder build = new AlertDialog.Builder(this);
        build.setTitle("Atenção!");
        build.setMessage("Finalizar Coleta?");

        build.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                try{
                    saveColeta();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        build.setNegativeButton("Não", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });

        alert = build.create();
        alert.show();
    }

    /**
     * Builds a new adapter on every call and attaches the row listener again.
     */
    public void listaColeta(List<ProdutoColeta> lst){
        AdapterLvItensColetado adapter = new AdapterLvItensColetado(this, R.layout.lv_coletagem, lst);
        lvItensColetagem.setAdapter(adapter);
        lvItensColetagem.setOnItemClickListener(getListener());
    }

    /**
     * Starts the barcode scanner; the result comes back through onActivityResult.
     */
    public void scanBarCode(View view){
        IntentIntegrator scanIntegrator = new IntentIntegrator(this);
        scanIntegrator.initiateScan();
    }

    /**
     * Adds the quantity typed for the current product to the local store, inserting a new row or
     * adding to the existing one.
     */
    public void saveColetagem(View view){
        if(this.produtoColeta != null) {
            try {
                // An empty or non-numeric quantity throws NumberFormatException and shows the
                // invalid-quantity toast, so nothing is saved.
                this.produtoColeta.setQtColeta(Integer.parseInt(txtQtdade.getText().toString()));
                ProdutoColeta item = null;
                ColetaBLL coletaBLL = new ColetaBLL(ColetagemActivity.this);

                // The lookup uses a null lot. It returns an object whose product code is null when
                // no row exists, and that is the test on the next line.
                item = coletaBLL.getProdutoColeta(this.produtoColeta.getProCodigo(), null);

                if (item.getProCodigo() == null) {
                    coletaBLL.insert(this.produtoColeta);
                } else {
                    // The new quantity is added to the stored one, e.g. 5 already stored plus 3
                    // typed gives 8.
                    item.setQtColeta(item.getQtColeta() + this.produtoColeta.getQtColeta());
                    coletaBLL.update(item);
                }

                //Atualizar a lista
                getItensColetados();
                // Clears the field and gives it focus again so the next quantity can be typed at
                // once.
                txtQtdade.setText("");
                txtQtdade.requestFocus();
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Quantidade Informada INVÁLIDA!", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Toast.makeText(this, "ERRO: " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    public void commitColetagem(View view){
        // The size comes from the last reload of lstProdutosColetados, not from a fresh read of
        // the store.
        if (lstProdutosColetados.size() > 0){
            try {
                alertCommit();
            }catch (Exception e){
                Toast.makeText(this, "ERRO: " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "Lista de Itens Coletados Vazia!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Checks the server; the answer goes to onStartSuccess or onStartFailure.
     */
    public void getStartApi(){
        //Instanciando StartController e passando contexto e url
        StartController controller = new StartController(this, getUrl());
        try {
            controller.getStart(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onStartSuccess() {}

    @Override
    public void onStartFailure(String erro) {
        // A message containing "time out" starts the check again; any other error is shown as a
        // toast.
        if (erro.contains("time out")) {
            getStartApi();
        } else {
            Toast.makeText(this, "ERRO: " + erro, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onProdutoSuccess(Produto prod) {
        // Products whose NCM starts with "30" go to LoteActivity with the serialized product; any
        // other product becomes the current item once its stock quantity arrives.
        if (prod.getProNcms() != null && prod.getProNcms().startsWith("30")) {
            Intent it = new Intent(this, LoteActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("produto", prod);
            it.putExtras(b);
            startActivity(it);
        } else {
            getViewProduto(prod.getProCodigo());
        }
    }

    @Override
    public void onProdutoFailure(String erro){
        // A message containing "404" is shown as product not registered.
        if(erro.contains("404")){
            Toast.makeText(this, "Produto NÃO Cadastrado!!!", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "ERRO: " + erro, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onColetagemSuccess(Coletagem coleta){
        this.coletaWEB = coleta;
        // Stores the header and its key but does not start the item upload.
        this.idColetagem = coleta.getColKey();
    }

    /**
     * Second step of finishing: stores the server header and starts the item upload that depends
     * on its key.
     */
    @Override
    public void onColetagemSaveSuccess(Coletagem coleta){
        this.coletaWEB = coleta;
        this.idColetagem = coleta.getColKey();
        try{
            new ColetagemActivity.AsyncCircular().execute();
        }catch (Exception e){
            Toast.makeText(this, "ERRO: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onColetagemItemSuccess(List<ColetagemItem> item){
    }

    @Override
    public void onColetagemFailure(String erro){
        Toast.makeText(this, "ERRO: " + erro, Toast.LENGTH_LONG).show();
    }

    /**
     * Last step of finishing: deletes the posted items from the local store, keeping any saved
     * while they were on their way, then restarts the screen with its own intent, so every field
     * starts empty again.
     */
    @Override
    public void onColetagemItemSaveSuccess(){
        try{
            ColetaBLL blColeta = new ColetaBLL(ColetagemActivity.this);
            for (ColetagemItem ci : coletagemItens) {
                blColeta.deleteItem(ci.getColIteProCodigo(), ci.getColIteLotLote());
            }

            Toast.makeText(this, "Coletagem finalizada com SUCESSO!", Toast.LENGTH_LONG).show();
            Intent it = this.getIntent();
            this.finish();
            this.startActivity(it);
        }catch (Exception e){
            Toast.makeText(this, "ERRO: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onColetagemItemFailure(String erro){
        Toast.makeText(this, "ERRO: " + erro, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onViewProdutoColetaSuccess(ViewProdutoColeta produto) {
        produtoColeta = new ProdutoColeta();
        produtoColeta.setProCodigo(produto.getProCodigo());
        produtoColeta.setProReduzido(produto.getProdutoNomeEcf());
        produtoColeta.setQtEstoque(produto.getProdutoQtdade());

        txtCodBarra.setText("Cód.Barras: " + produtoColeta.getProCodigo());
        txtProduto.setText("Produto: " + produtoColeta.getProReduzido());
        // Clears the old quantity so it cannot be saved against the newly scanned product.
        txtQtdade.setText("");
        txtQtdade.requestFocus();
    }

    @Override
    public void onViewProdutoColetaFailure(String erro) {
        // A message containing "404" is shown as product not registered.
        if(erro.contains("404")){
            Toast.makeText(this, "Produto NÃO Cadastrado!!!", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "ERRO: " + erro, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGeralSuccess(Geral retorno) {
        SharedPreferences pref = getSharedPreferences("geral_produto", MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        // ProdAlfanumerico becomes the barcode mode; a value of 0 makes getProduto strip leading
        // zeros.
        edit.putInt("geral_produto", retorno.getProdAlfanumerico());
        // commit writes at once, so lookups after this point see the new mode.
        edit.commit();
    }

    @Override
    public void onGeralFailure(String erro) {
        // The failure is only shown; the mode stays at -1, and the next onCreate asks the server
        // again.
        Toast.makeText(this, erro, Toast.LENGTH_SHORT).show();
    }
}
