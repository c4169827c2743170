/*
 * Shows a product passed in through the launching intent, fetches that product's lots from the
 * server URL kept in shared preferences, and lets the user tap a lot to prefill the lot code and
 * dates before typing a quantity. The lot fetch is asynchronous: getLotes asks
 * ProdutoLoteController, which reports back through onProdutoLoteSuccess or onProdutoLoteFailure,
 * and only success fills the list and installs the click listener. Saving looks up a local
 * collection row for the same product code and lot code, inserts a new row built from the form or
 * adds the typed quantity to the stored one, and then closes the screen.
 */
package net.belmetro.pssyscoletor.LibGUI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import net.belmetro.pssyscoletor.Controller.ProdutoLoteController;
import net.belmetro.pssyscoletor.LibBLL.ColetaBLL;
import net.belmetro.pssyscoletor.LibClass.AdapterLvLotes;
import net.belmetro.pssyscoletor.LibClass.Mask;
import net.belmetro.pssyscoletor.LibClass.Produto;
import net.belmetro.pssyscoletor.LibClass.ProdutoColeta;
import net.belmetro.pssyscoletor.LibClass.ProdutoLote;
import net.belmetro.pssyscoletor.LibClass.Util;
import net.belmetro.pssyscoletor.LibGUI.Callback.ProdutoLoteCallback;
import net.belmetro.pssyscoletor.R;

public class LoteActivity extends AppCompatActivity implements ProdutoLoteCallback {

    private Toolbar toolBar;

    private TextView txtCodBarra;
    private TextView txtProduto;
    private TextInputEditText txtLote;
    private TextInputEditText txtQtdade;
    private TextInputEditText txtDtFab;
    private TextInputEditText txtDtVal;

    private ListView lvLotesProduto;

    private FloatingActionButton fabSave;

    /**
     * Set only from the "produto" extra in onCreate and stays null when the activity starts
     * without extras, so getLotes and saveProdutoColetaLote depend on that extra being present.
     */
    private Produto produto;

    private ProdutoColeta produtoColeta;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lote);

        toolBar = findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);

        txtCodBarra = findViewById(R.id.txtCodBarraLote);
        txtProduto = findViewById(R.id.txtProdutoLote);

        txtLote = findViewById(R.id.txtLote);
        txtQtdade = findViewById(R.id.txtQtdadeLote);
        txtDtFab = findViewById(R.id.txtDtFabLote);
        txtDtVal = findViewById(R.id.txtDtValLote);

        lvLotesProduto = findViewById(R.id.lvLotesProduto);
        fabSave = findViewById(R.id.fabSaveProdutoColetaLote);

        // The mask pattern matches the dd/MM/yyyy format that saveProdutoColetaLote parses, so
        // masked text is in the form the parser expects.
        txtDtFab.addTextChangedListener(Mask.insert("##/##/####", txtDtFab));
        txtDtVal.addTextChangedListener(Mask.insert("##/##/####", txtDtVal));

        Intent intent = this.getIntent();

        if(intent != null){
            Bundle bundle = intent.getExtras();
            if(bundle != null){
                // The cast assumes the extra is a Produto, and the lot request is made only after
                // it is set, so the query always has a product code.
                this.produto = (Produto) bundle.get("produto");
                txtCodBarra.setText("Cód. Barras: " + this.produto.getProCodigo());
                txtProduto.setText("Produto: " + this.produto.getProNomeEcf());
                this.getLotes();
            }
        }
    }

    /**
     * Reads the server URL stored under the "url" key in the "url" preferences file, giving null
     * when none has been saved, and that value is handed to the controller as is.
     */
    private String getUrl(){
        return getSharedPreferences("url", MODE_PRIVATE).getString("url", null);
    }

    /**
     * Only starts the request, so this catch shows only errors thrown while starting it; results
     * arrive later through the ProdutoLoteCallback methods.
     */
    private void getLotes(){
        ProdutoLoteController lc = new ProdutoLoteController(this, this.getUrl());
        try{
            lc.getProdutoLote(this, produto.getProCodigo());
        }catch (Exception e){
            Toast.makeText(this, "ERRO: "+e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public ProdutoColeta getColeta(String produto, String lote) throws Exception {
        ColetaBLL ccbll = new ColetaBLL(this);
        return ccbll.getProdutoColeta(produto, lote);
    }

    /**
     * Builds a new adapter each time a lot list arrives and attaches the click listener again, so
     * the list always reflects the latest response.
     */
    public void listaLotes(List<ProdutoLote> listaLotes){

        AdapterLvLotes adapter = new AdapterLvLotes(this, R.layout.lv_lote, listaLotes);
        lvLotesProduto.setAdapter(adapter);
        lvLotesProduto.setOnItemClickListener(this.getListener());
    }

    /**
     * On a tap, copies the lot code and the two server dates (converted by Util.parseDtWeb) into
     * the form, leaving the quantity to the user and moving focus to it.
     */
    public AdapterView.OnItemClickListener getListener(){
        return new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProdutoLote lote = (ProdutoLote) parent.getItemAtPosition(position);
                txtLote.setText(lote.getProLotLote());
                Util util = new Util();

                String dtFab = util.parseDtWeb(lote.getProLotDataFab());
                txtDtFab.setText(dtFab);

                String dtVal = util.parseDtWeb(lote.getProLotDataVal());
                txtDtVal.setText(dtVal);

                txtQtdade.requestFocus();
            }
        };
    }

    public void saveProdutoColetaLote(View v){
        ColetaBLL ccbll = new ColetaBLL(this);
        try{

            ProdutoColeta pc = ccbll.getProdutoColeta( this.produto.getProCodigo(), this.txtLote.getText().toString());


            // A returned ProdutoColeta with a null product code is the sign that no row exists for
            // this product and lot, so a new one is built from the form.
            if(pc.getProCodigo() == null){
                pc = new ProdutoColeta();
                pc.setProCodigo(this.produto.getProCodigo());
                pc.setProReduzido(this.produto.getProNomeEcf());

                // The quantity is parsed before the dates, so an empty or non-numeric quantity
                // throws NumberFormatException and nothing is inserted.
                pc.setQtColeta(Float.parseFloat(String.valueOf(this.txtQtdade.getText())));

                pc.setLote(this.txtLote.getText().toString());

                DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                // Strict, so a day or month out of range is refused instead of rolled over.
                sdf.setLenient(false);
                // An empty date field is stored as null rather than parsed, while a non-empty
                // malformed date throws ParseException and stops the save.
                if(txtDtFab.getText().length() > 0){
                    pc.setDtFabricacao( sdf.parse(txtDtFab.getText().toString()));
                }else {
                    pc.setDtFabricacao(null);
                }
                if(txtDtVal.getText().length() > 0){
                    pc.setDtValidade(sdf.parse(txtDtVal.getText().toString()));
                }else {
                    pc.setDtValidade(null);
                }

                ccbll.insert(pc);
            }else{
                // Adds to the stored amount instead of replacing it: a stored 3 plus a typed 2
                // saves 5, and the row's dates are left unchanged.
                pc.setQtColeta(pc.getQtColeta() + Float.parseFloat(String.valueOf(this.txtQtdade.getText())));
                ccbll.update(pc);
            }
            // Reached only when insert or update did not throw, so any failure keeps the form open
            // for correction.
            this.finish();
        }catch (NumberFormatException nex){
            Toast.makeText(this, "Quantidade Informada INVÁLIDA!", Toast.LENGTH_LONG).show();
            txtQtdade.requestFocus();
        }catch (ParseException pex){
            // Focus goes to the fabrication date even when the validity date was the one that
            // failed to parse.
            Toast.makeText(this, "Data Informada INVÁLIDA!", Toast.LENGTH_LONG).show();
            txtDtFab.requestFocus();
        }catch (Exception e){
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onProdutoLoteSuccess(List<ProdutoLote> listaLotes) {
        this.listaLotes(listaLotes);
    }

    @Override
    public void onProdutoLoteFailure(String message) {
        Toast.makeText(this, "ERRO: "+ message, Toast.LENGTH_LONG).show();
    }
}
