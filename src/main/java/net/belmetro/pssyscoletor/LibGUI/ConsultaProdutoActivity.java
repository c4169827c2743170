/*
 * Looks up a product by a typed or scanned barcode and shows its name, unit, price, quantity and
 * picture. A code comes from the text field through getProdutoConsulta or from the ZXing scanner
 * through onActivityResult, and either way getProduto sends it to ViewProdutoController with the
 * stored server URL and company id. The reply comes back through the ViewProdutoCallback methods:
 * success keeps the product in vp, which showFotoProduto needs before it can open
 * FotoProdutoActivity. onResume repeats the lookup whenever the field holds a code.
 */
package net.belmetro.pssyscoletor.LibGUI;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.List;

import net.belmetro.pssyscoletor.Controller.ViewProdutoController;
import net.belmetro.pssyscoletor.LibClass.ProdutoVendaRapida;
import net.belmetro.pssyscoletor.LibClass.Util;
import net.belmetro.pssyscoletor.LibClass.ViewProduto;
import net.belmetro.pssyscoletor.LibGUI.Callback.ViewProdutoCallback;
import net.belmetro.pssyscoletor.R;

public class ConsultaProdutoActivity extends AppCompatActivity implements ViewProdutoCallback {

    private Toolbar toolBar;
    private TextInputEditText txtCodBarra;
    private ImageButton btnScan;
    private ImageButton btnOK;
    private TextView txtDescrProduto;
    private TextView txtUnidade;
    private TextView txtVlProduto;
    private TextView txtQtProduto;
    private ImageView imgProduto;
    private ProdutoVendaRapida produtoVendaRapida;
    private boolean trocaImage;

    /**
     * Used both as the preferences file name and as the key of the int entry that holds the
     * company id.
     */
    private final String EMPRESA_ID = "emp_key";
    private String url;

    /**
     * Last product loaded. It is null before the first successful lookup and is set back to null
     * by every failure.
     */
    private ViewProduto vp;
    /**
     * The code field and the four result views are gathered here so that onViewProdutoFailure can
     * blank them together through the Util helpers.
     */
    private List<TextInputEditText> lstEditText = new ArrayList<>();
    private List<TextView> lstTextView = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consulta_produto);
        toolBar = findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);

        txtCodBarra = findViewById(R.id.txtCodBarraConsulta);
        btnScan = findViewById(R.id.btnScanConsulta);
        btnOK = findViewById(R.id.btnOKConsulta);
        txtDescrProduto = findViewById(R.id.txtDescricaoConsulta);
        txtUnidade = findViewById(R.id.txtUnidadeConsulta);
        txtVlProduto = findViewById(R.id.txtVlProdutoConsulta);
        txtQtProduto = findViewById(R.id.txtQtProdutoConsulta);
        imgProduto = findViewById(R.id.imageViewConsulta);

        lstEditText.add(txtCodBarra);
        lstTextView.add(txtDescrProduto);
        lstTextView.add(txtUnidade);
        lstTextView.add(txtVlProduto);
        lstTextView.add(txtQtProduto);

    }

    @Override
    protected void onResume(){
        super.onResume();
        // On first start the field is empty, so no request is made. When the user comes back from
        // FotoProdutoActivity, this reloads the product, restoring the picture that
        // showFotoProduto cleared from vp.
        if(txtCodBarra.getText().length()>0)
            getProduto(txtCodBarra.getText().toString());
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        // parseActivityResult returns null for request codes that are not the scanner's, so other
        // activity results are ignored here.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode,resultCode,data);
        if(scanningResult != null){
            // A cancelled scan leaves the typed code and the screen unchanged.
            if(resultCode != RESULT_CANCELED){
                txtCodBarra.setText(scanningResult.getContents());
                getProduto(scanningResult.getContents());
            }
        }
    }

    private String getUrl(){
        SharedPreferences sharedPreferences = getSharedPreferences("url",MODE_PRIVATE);
        // Returns null when no URL was ever saved, and that null is handed to the controller
        // unchanged.
        return sharedPreferences.getString("url",null);
    }

    private int getEmpId(){
        SharedPreferences sharedPreferences = getSharedPreferences(EMPRESA_ID,MODE_PRIVATE);
        // Falls back to company id 0 when none is stored.
        return sharedPreferences.getInt(EMPRESA_ID,0);
    }

    private void getProduto(String codBarra){
        // A new controller is built for each lookup, so a changed URL takes effect on the next
        // request. The activity serves as both the context and the callback.
        ViewProdutoController controller = new ViewProdutoController(this,getUrl());
        try {
            controller.getViewProduto(this,getEmpId(), codBarra);
        }catch (Exception e){
            // Only exceptions thrown while the request call is being made are caught here.
            Toast.makeText(this,"ERRO: " + e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a quick-sale record from vp: its key, company and product ids, and a name that
     * prefers the quick-sale name and falls back to the ECF name. When vp is null it returns an
     * empty record.
     */
    private ProdutoVendaRapida getProdutoVendaRapida(){
        ProdutoVendaRapida produtoVendaRapida = new ProdutoVendaRapida();
        if(vp != null){
            produtoVendaRapida.setProVenRapKey(vp.getProVenRapId());
            produtoVendaRapida.setProVenRapEmpKey(vp.getEmpId());
            produtoVendaRapida.setProVenRapProKey(vp.getProdutoId());
            if(vp.getProVenRapNome() != null)
                produtoVendaRapida.setProVenRapNome(vp.getProVenRapNome());
            else
                produtoVendaRapida.setProVenRapNome(vp.getProdutoNomeEcf());
        }
        return produtoVendaRapida;
    }

    //implementa leitura de codigo de barras
    public void scanBarCodeConsulta(View v){
        // The scanner's answer arrives later in onActivityResult.
        IntentIntegrator scanIntegrator = new IntentIntegrator(this);
        scanIntegrator.initiateScan();
    }

    public void getProdutoConsulta(View v){
        // An empty field only shows a warning toast and sends no request.
        if(txtCodBarra.getText().length()>0)
            getProduto(txtCodBarra.getText().toString());
        else
            Toast.makeText(this,"Informe o Códgo ou Leia o Código de Barras!",
                    Toast.LENGTH_LONG).show();
    }

    public void showFotoProduto(View v){
        // vp is null until a lookup succeeds and again after a failed one.
        if(vp == null){
            Toast.makeText(this,"Consulte o Produto antes da Foto!",Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(this,FotoProdutoActivity.class);
        // The picture is cleared before the product is put in the extras, keeping the Base64 image
        // out of the Intent bundle. This changes the loaded product too, but onResume reloads it.
        vp.setProdutoImagem(null);
        Bundle bundle = new Bundle();
        bundle.putSerializable("produto",vp);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onViewProdutoSuccess(ViewProduto viewProduto) {
        this.vp = viewProduto;
        txtDescrProduto.setText(viewProduto.getProdutoNomeEcf());
        txtUnidade.setText(viewProduto.getUnidade());
        // Price is formatted as currency and quantity with three decimals by the Util helpers.
        txtVlProduto.setText(Util.getCurrencyValue(viewProduto.getProdutoValor()));
        txtQtProduto.setText(Util.getDecimalValue(viewProduto.getProdutoQtdade(),3));
        Bitmap produtoImagem;
        // The picture arrives as Base64. It is decoded, scaled to the view and given rounded
        // corners. A null picture clears the previous product's image.
        if(viewProduto.getProdutoImagem() != null){
            produtoImagem = Util.convertBase64ToBitmap(viewProduto.getProdutoImagem());
            imgProduto.setImageBitmap(Util.roundImageCorner(
                    resizeImage(produtoImagem)));
        }else {
            imgProduto.setImageBitmap(null);
        }
    }

    @Override
    public void onViewProdutoFailure(String error) {
        vp = null;
        // A message containing "404" is treated as product not found: the code, the four texts and
        // the picture are cleared. Any other message is shown as an error and the fields stay as
        // they were.
        if(error.contains("404")){
            Util.exibirToastLongo(this,"Produto NÃO Cadastrado!!!");
            Util.cleanFields(lstEditText);
            Util.cleanTextView(lstTextView);
            imgProduto.invalidate();
            imgProduto.setImageBitmap(null);
        } else{
            Toast.makeText(this,"ERRO: " + error,Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fits the bitmap inside the view's measured size while keeping its aspect ratio. For example,
     * a 400x200 image (ratio 2.0) in a 300x300 view (ratio 1.0) becomes 300x150.
     */
    private Bitmap resizeImage(Bitmap mBitmap){
        int imgWidth = mBitmap.getWidth();
        int imgHeight = mBitmap.getHeight();
        int width = imgProduto.getMeasuredWidth();
        int height = imgProduto.getMeasuredHeight();
        int newImgWidth = width;
        int newImgHeight = height;
        float imageProportion;
        float imageViewProportion;

        // Both ratios fall back to 0 when their height is zero, so the float divisions are never
        // by zero.
        if(imgHeight > 0)
            imageProportion = (float) imgWidth / imgHeight;
        else
            imageProportion = 0;
        if(height > 0)
            imageViewProportion = (float) width / height;
        else
            imageViewProportion = 0;

        // mantém a proporção da imagem ajustando-a à largura ou à altura da view
        if(imageProportion >= imageViewProportion){
            // Integer math multiplies before dividing: 200*300/400 gives 150. In the else branch,
            // a 200x400 image in the same view gives a width of 200*300/400 = 150, so the result
            // is 150x300.
            newImgHeight = imgHeight * width / imgWidth;
        } else {
            newImgWidth = imgWidth * height / imgHeight;
        }
        return Bitmap.createScaledBitmap(mBitmap,newImgWidth,newImgHeight,true);
    }
}
