/*
 * Lets the user type a product code, looks it up through ViewProdutoColetaController and, when the
 * product is found, opens DigitaQtdadeActivity with it so a counted quantity can be recorded.
 * getProduto reads the code, may strip leading zeros depending on a stored setting, and sends the
 * request with the stored URL and company key. The answer comes back through the callback methods.
 * onRestart resets the screen for the next code, and Back goes to ColetagemActivity only when the
 * local collection already has items.
 */
package net.belmetro.pssyscoletor.LibGUI;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import net.belmetro.pssyscoletor.Controller.ViewProdutoColetaController;
import net.belmetro.pssyscoletor.LibBLL.ColetaBLL;
import net.belmetro.pssyscoletor.LibClass.Produto;
import net.belmetro.pssyscoletor.LibClass.Util;
import net.belmetro.pssyscoletor.LibClass.ViewProdutoColeta;
import net.belmetro.pssyscoletor.LibGUI.Callback.ProdutoCallback;
import net.belmetro.pssyscoletor.LibGUI.Callback.ViewProdutoColetaCallback;
import net.belmetro.pssyscoletor.R;

public class DigitaActivity extends AppCompatActivity implements
        ProdutoCallback,
        ViewProdutoColetaCallback {

    private Toolbar toolBar;
    private TextInputEditText txtCodBarra;
    private TextView txtProduto;
    private FloatingActionButton fabGetProduto;

    /**
     * Used both as the preferences file name and as the key of the int entry.
     */
    private final String EMP_KEY = "emp_key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digita);
        toolBar = findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);

        txtCodBarra = findViewById(R.id.txtCodBarraDig);
        txtProduto = findViewById(R.id.txtProdutoDig);
        fabGetProduto = findViewById(R.id.fabGetProdDig);
    }

    @Override
    public void onRestart(){
        super.onRestart();
        txtCodBarra.setText("");
        txtProduto.setText("Produto: PRODUTO DIGITADO" );
        txtCodBarra.requestFocus();
    }

    @Override
    public void onBackPressed(){
        // When the collection is empty, or cannot be read, the activity simply closes.
        if(hasColeta())
            startActivity(new Intent(this, ColetagemActivity.class));
        else
            finish();
    }

    private String getUrl(){
        SharedPreferences sharedPreferences = getSharedPreferences("url",MODE_PRIVATE);
        return sharedPreferences.getString("url",null);
    }

    private int getEmpKey(){
        SharedPreferences sharedPreferences = getSharedPreferences(EMP_KEY,MODE_PRIVATE);
        // Falls back to company key 3 when none is stored.
        return sharedPreferences.getInt(EMP_KEY,3);
    }

    private int getGeralProduto(){
        SharedPreferences sharedPreferences = getSharedPreferences("geral_produto",MODE_PRIVATE);
        // The default of -1 means that, unless the setting is stored as exactly 0, codes are sent
        // as typed.
        return sharedPreferences.getInt("geral_produto",-1);
    }

    private boolean hasColeta(){
        boolean result = false;
        try{
            // A read error shows a toast and counts as an empty collection.
            if(new ColetaBLL(this).getProdutosColeta().size()>0) result = true;
        } catch (Exception e){
            Toast.makeText(this,"ERRO: " + e.getMessage(),Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    public void getProduto(View v){
        String codBarra = txtCodBarra.getText().toString();

        // Only a setting of exactly 0 sends the code through Util.removeZeroesLeft before the
        // request.
        if(getGeralProduto() == 0){
            codBarra = Util.removeZeroesLeft(codBarra);
        }

        // The field is not checked for emptiness, so an empty code is still sent to the
        // controller.
        ViewProdutoColetaController controller = new ViewProdutoColetaController(this,getUrl());
        try {
            controller.getViewProdutoColeta(this,getEmpKey(), codBarra);
        }catch (Exception e){
            Toast.makeText(this,"ERRO: " + e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onProdutoSuccess(Produto produto) {
        // A null product shows "not registered" and opens nothing.
        if(produto != null) {
            txtProduto.setText(produto.getProNomeEcf());

            Intent intent = new Intent(this,DigitaQtdadeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("produto",produto);
            intent.putExtras(bundle);
            startActivity(intent);

        } else
            Toast.makeText(this,"Produto NÃO Cadastrado!",Toast.LENGTH_LONG).show();
    }

    @Override
    public void onProdutoFailure(String error) {
        // A message containing "404" is reported as product not registered; any other message is
        // shown as it arrived.
        if(error.contains("404")){
            Toast.makeText(this,"Produto NÃO Cadastrado!",Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(this,error,Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onViewProdutoColetaSuccess(ViewProdutoColeta viewProduto) {
        if(viewProduto != null) {
            txtProduto.setText(viewProduto.getProdutoNomeEcf());

            Intent intent = new Intent(this,DigitaQtdadeActivity.class);
            Bundle bundle = new Bundle();
            // DigitaQtdadeActivity reads the extra under the key "produto" and casts it to
            // ViewProdutoColeta.
            bundle.putSerializable("produto",viewProduto);
            intent.putExtras(bundle);
            startActivity(intent);

        } else
            Toast.makeText(this,"Produto NÃO Cadastrado!",Toast.LENGTH_LONG).show();
    }

    @Override
    public void onViewProdutoColetaFailure(String error) {
        if(error.contains("404")){
            Toast.makeText(this,"Produto NÃO Cadastrado!",Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(this,error,Toast.LENGTH_LONG).show();
        }
    }
}
