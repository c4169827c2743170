/*
 * Lets the user pick and crop a product photo and upload it as the product's quick-sale picture.
 * The product comes from ConsultaProdutoActivity as a ViewProduto under "produto". getPicture
 * opens the Android Image Cropper, and its result returns to onActivityResult, which shows the
 * image in the ImageView. savePicture reads the bitmap back from that view, compresses it to JPEG,
 * encodes it as Base64 and sends it through ProdutoVendaRapidaController: an update when the
 * product already has a quick-sale id, otherwise an insert. Server replies are shown as toasts.
 */
package net.belmetro.pssyscoletor.LibGUI;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import net.belmetro.pssyscoletor.Controller.ProdutoVendaRapidaController;
import net.belmetro.pssyscoletor.LibClass.ProdutoVendaRapida;
import net.belmetro.pssyscoletor.LibClass.ViewProduto;
import net.belmetro.pssyscoletor.LibGUI.Callback.ProdutoVendaRapidaCallback;
import net.belmetro.pssyscoletor.R;

public class FotoProdutoActivity extends AppCompatActivity implements ProdutoVendaRapidaCallback {

    private Toolbar toolBar;
    private TextView txtCodigo;
    private TextView txtDescricao;
    private ImageView foto;
    private Button btnCamera;
    private Button btnSave;

    Uri uri;
    File file;
    final int CAMERA_CAPTURE = 0;
    final int PIC_CROP = 2;

    /**
     * Product received in the Intent. savePicture takes its ids and name from it.
     */
    private ViewProduto vp;
    private ProdutoVendaRapida produtoVendaRapida;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foto_produto);

        toolBar = findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);

        txtCodigo = findViewById(R.id.txtCodigoFoto);
        txtDescricao = findViewById(R.id.txtDescricaoFoto);
        foto = findViewById(R.id.foto);
        btnCamera = findViewById(R.id.btnCameraFoto);
        btnSave = findViewById(R.id.btnSalvarFoto);

        Intent intent = getIntent();
        if(intent!=null){
            Bundle bundle = intent.getExtras();
            if(bundle != null){
                // The key matches the extra that ConsultaProdutoActivity puts in its bundle.
                vp = (ViewProduto) bundle.get("produto");
                txtCodigo.setText(String.valueOf(vp.getProCodigo()));
                txtDescricao.setText(vp.getProdutoNomeEcf());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the cropper are handled; any other request code is ignored.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)  {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // The URI points to the cropped image, which is loaded here as a full bitmap.
                Uri resultUri = result.getUri();
                Bitmap bitmap = null;
                try {
                    // If loading fails, the error is shown and the view keeps its picture.
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(),resultUri);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this,"ERRO: "+ e.getMessage(),Toast.LENGTH_LONG).show();
                    return;
                }
                // FIT_XY stretches the picture to fill the view, whatever its proportions.
                foto.setScaleType(ImageView.ScaleType.FIT_XY);
                foto.setImageBitmap(bitmap);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // The cropper reports its own failure through the result's error.
                Exception error = result.getError();
                Toast.makeText(this,"ERRO: "+ error.getMessage(),Toast.LENGTH_LONG).show();
            }
        }
    }

    private String getUrl(){
        SharedPreferences sharedPreferences = getSharedPreferences("url",MODE_PRIVATE);
        return sharedPreferences.getString("url",null);
    }

    private void startCropImageActivity() {
                // With no image URI, the library first asks the user to choose a source and then
                // opens the crop screen with guidelines shown.
                CropImage.activity()
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(this);
    }

    private void startCropImageActivity(Uri imageUri) {
            // Crops an image that is already known. It is called from the permission result when
            // uri is set.
            CropImage.activity(imageUri)
                    .start(this);
    }

    private void putVendaRapida(ProdutoVendaRapida produtoVendaRapida){
        try {
            ProdutoVendaRapidaController controller = new ProdutoVendaRapidaController(this,getUrl());
            // The update call takes the existing quick-sale key as the record id, along with the
            // record itself.
            controller.putVendaRapida(this,produtoVendaRapida.getProVenRapKey(),produtoVendaRapida);
        } catch (Exception e) {
            // Errors while sending are only logged; the user sees no message.
            Log.e("ERRO",e.getMessage());
        }
    }

    private void postVendaRapida(ProdutoVendaRapida produtoVendaRapida){
        try {
            ProdutoVendaRapidaController controller = new ProdutoVendaRapidaController(this,getUrl());
            controller.postVendaRapida(this,produtoVendaRapida);
        } catch (Exception e) {
            Log.e("ERRO",e.getMessage());
        }
    }

    public void getPicture(View v){
        startCropImageActivity();
    }

    public void savePicture(View v){
        Bitmap imagem;
        ProdutoVendaRapida produtoVendaRapida = new ProdutoVendaRapida();
        // Company and product ids always come from vp; the key and name depend on the branch
        // below.
        produtoVendaRapida.setProVenRapEmpKey(vp.getEmpId());
        produtoVendaRapida.setProVenRapProKey(vp.getProdutoId());

        // With no photo chosen, getDrawable returns null and there is nothing to send.
        if(foto.getDrawable() == null){
            Toast.makeText(this,"Escolha a Foto do Produto!",Toast.LENGTH_LONG).show();
            return;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Assumes the ImageView holds a BitmapDrawable, which setImageBitmap puts there.
        imagem = ((BitmapDrawable)foto.getDrawable()).getBitmap();

        // JPEG quality 75 on a 0 to 100 scale.
        imagem.compress(Bitmap.CompressFormat.JPEG,75,stream);
        // Base64.DEFAULT inserts line breaks into long output.
        String base64Image = Base64.encodeToString(stream.toByteArray(),Base64.DEFAULT);

        try {
            // Closing a ByteArrayOutputStream has no effect on the bytes already taken.
            stream.close();
        } catch (IOException e){
            e.printStackTrace();
        }
        produtoVendaRapida.setProVenRapImagem(base64Image);
        // A positive quick-sale id, such as 7, means an update that keeps the existing name. An id
        // of 0 or less means an insert named with the ECF name.
        if(vp.getProVenRapId()>0) {
            produtoVendaRapida.setProVenRapKey(vp.getProVenRapId());
            produtoVendaRapida.setProVenRapNome(vp.getProVenRapNome());
            putVendaRapida(produtoVendaRapida);
        } else{
            produtoVendaRapida.setProVenRapNome(vp.getProdutoNomeEcf());
            postVendaRapida(produtoVendaRapida);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        // Request code 201 goes on to crop only when a uri is set and the first permission was
        // granted.
        if(requestCode == 201){
            if(uri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                startCropImageActivity(uri);
            } else{
                Toast.makeText(this,"Cancelling, required permissions are not granted",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onProdutoVendaRapidaPutSuccess() {
        Toast.makeText(this,"Imagem do Produto Alterada com Sucesso!",Toast.LENGTH_LONG).show();
    }

    @Override
    public void onProdutoVendaRapidaPostSuccess(ProdutoVendaRapida produtoVendaRapida) {
        // The returned record is only acknowledged; vp and its quick-sale id stay as they were
        // received.
        Toast.makeText(this,"Imagem do Produto Inserida com Sucesso!",Toast.LENGTH_LONG).show();
    }

    @Override
    public void onProdutoVendaRapidaFailure(String error) {
        // Server errors are shown as they arrive, and the chosen photo stays in the view so the
        // save can be tried again.
        Toast.makeText(this,error,Toast.LENGTH_LONG).show();
    }
}
