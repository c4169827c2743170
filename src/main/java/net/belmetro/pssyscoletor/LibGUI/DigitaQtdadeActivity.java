/*
 * Records a counted quantity for one product, which DigitaActivity passes as a ViewProdutoColeta
 * under "produto". saveDigita uses ColetaBLL to look up the local collection entry by product
 * code. A new code is inserted with the quantity, lot, optional manufacture and expiry dates and
 * the current stock. A code already collected gets the typed quantity added to its stored total. A
 * successful save closes the screen; bad input keeps it open with a message.
 */
package net.belmetro.pssyscoletor.LibGUI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import net.belmetro.pssyscoletor.LibBLL.ColetaBLL;
import net.belmetro.pssyscoletor.LibClass.Mask;
import net.belmetro.pssyscoletor.LibClass.Produto;
import net.belmetro.pssyscoletor.LibClass.ProdutoColeta;
import net.belmetro.pssyscoletor.LibClass.ViewProdutoColeta;
import net.belmetro.pssyscoletor.R;

public class DigitaQtdadeActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView txtCodProduto;
    private TextView txtDescrProduto;
    private TextInputEditText txtQtdadeLote;
    private TextInputEditText txtLote;
    private TextInputEditText txtDtFab;
    private TextInputEditText txtDtVal;
    private FloatingActionButton fabSaveProduto;

    private Produto produto;
    private ViewProdutoColeta viewProduto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digita_qtdade);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        txtCodProduto = findViewById(R.id.txtCodBarraDigQtd);
        txtDescrProduto = findViewById(R.id.txtProdutoDig);
        txtQtdadeLote = findViewById(R.id.txtQtdadeLoteDig);
        txtLote = findViewById(R.id.txtLoteDig);
        txtDtFab = findViewById(R.id.txtDtFabLoteDig);
        txtDtVal = findViewById(R.id.txtDtValLoteDig);
        fabSaveProduto = findViewById(R.id.fabSaveProdDig);

        // The masks shape typed digits as dd/MM/yyyy, the same pattern saveDigita parses.
        txtDtFab.addTextChangedListener(Mask.insert("##/##/####",txtDtFab));
        txtDtVal.addTextChangedListener(Mask.insert("##/##/####",txtDtVal));

        Intent intent = getIntent();
        if(intent.getSerializableExtra("produto") != null){
            // The code and name labels are filled from this object, which saveDigita also reads.
            viewProduto = (ViewProdutoColeta) intent.getSerializableExtra("produto");
            this.txtCodProduto.setText("Cód. Barras: " + viewProduto.getProCodigo());
            this.txtDescrProduto.setText("Descrição: " + viewProduto.getProdutoNomeEcf());
        }
    }

    public void saveDigita(View v){
        ColetaBLL coletaBLL = new ColetaBLL(this);
        try {
            ProdutoColeta novoProdutoColeta = new ProdutoColeta();

            novoProdutoColeta.setProCodigo(viewProduto.getProCodigo());
            // The second argument is passed as null. A returned entry whose code is null is taken
            // to mean the product has not been collected yet.
            ProdutoColeta produtoColeta = coletaBLL.getProdutoColeta(novoProdutoColeta.getProCodigo(),null);

            if(produtoColeta.getProCodigo()==null) {
                novoProdutoColeta.setProReduzido(viewProduto.getProdutoNomeEcf());
                // An empty or non-numeric quantity throws NumberFormatException, which the first
                // catch handles. parseFloat accepts "2.5" but not "2,5".
                novoProdutoColeta.setQtColeta(Float.parseFloat(String.valueOf(txtQtdadeLote.getText())));
                novoProdutoColeta.setLote(txtLote.getText().toString());

                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                // Strict, so a day or month out of range is refused instead of rolled over.
                sdf.setLenient(false);
                // Empty date fields are stored as null; only filled ones are parsed, and a bad
                // date throws ParseException.
                if(txtDtFab.getText().length()>0)
                    novoProdutoColeta.setDtFabricacao(sdf.parse(txtDtFab.getText().toString()));
                else
                    novoProdutoColeta.setDtFabricacao(null);
                if(txtDtVal.getText().length()>0)
                    novoProdutoColeta.setDtValidade(sdf.parse(txtDtVal.getText().toString()));
                else
                    novoProdutoColeta.setDtValidade(null);

                // The stock reported by the lookup is saved with the new entry.
                novoProdutoColeta.setQtEstoque(viewProduto.getProdutoQtdade());


                coletaBLL.insert(novoProdutoColeta);
            } else{
                // For an existing entry, a stored 3 plus a typed 2 becomes 5. Lot and dates typed
                // now are not applied to it.
                produtoColeta.setQtColeta(produtoColeta.getQtColeta()+Float.parseFloat(String.valueOf(txtQtdadeLote.getText())));
                // finish is reached after either branch, but only when no exception was thrown.
                coletaBLL.update(produtoColeta);
            } finish();
        } catch (NumberFormatException e){
            Toast.makeText(this,"Quantidade Informada INVÁLIDA!",Toast.LENGTH_LONG).show();
            txtQtdadeLote.requestFocus();
        } catch (ParseException e){
            Toast.makeText(this,"Data Informada INVÁLIDA!",Toast.LENGTH_LONG).show();
            // Any date parse failure moves focus to the manufacture field, even when the expiry
            // date was the bad one.
            txtDtFab.requestFocus();

        } catch (Exception e){
            // Other failures, such as errors from ColetaBLL, show their message and keep the
            // screen open.
            Toast.makeText(this,e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
}
