/*
 * Tests the product lookup screen and the photo screen it opens. A code is typed and looked up
 * against the test server. An unknown or empty code gives a toast and clears the fields. A picked
 * JPEG is saved twice for product 456: the first save inserts the product's quick-sale record and
 * the second replaces it.
 */
package net.belmetro.pssyscoletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import net.belmetro.pssyscoletor.LibGUI.ConsultaProdutoActivity;
import net.belmetro.pssyscoletor.LibGUI.FotoProdutoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ConsultaTest extends AppTestBase {

    /**
     * Types the code and taps OK, leaving the server answer to the caller's await.
     */
    private ConsultaProdutoActivity lookUp(ConsultaProdutoActivity activity, String code) {
        type(activity, R.id.txtCodBarraConsulta, code);
        click(activity, R.id.btnOKConsulta);
        return activity;
    }

    @Test
    public void typedCodeShowsTheProduct() {
        ConsultaProdutoActivity activity = lookUp(
                Robolectric.buildActivity(ConsultaProdutoActivity.class).setup().get(), "456");
        await(() -> text(activity, R.id.txtDescricaoConsulta).equals("CAFE TORRADO 500G"));
        assertEquals("PC", text(activity, R.id.txtUnidadeConsulta));
        // Stock 17.25 is shown with three decimals, as "17.250".
        assertEquals("17.250", text(activity, R.id.txtQtProdutoConsulta));
    }

    @Test
    public void unknownOrEmptyCodeIsReported() {
        ConsultaProdutoActivity activity = lookUp(
                Robolectric.buildActivity(ConsultaProdutoActivity.class).setup().get(), "456");
        await(() -> text(activity, R.id.txtDescricaoConsulta).equals("CAFE TORRADO 500G"));

        lookUp(activity, "999");
        await(() -> "Produto NÃO Cadastrado!!!".equals(toast()));
        // A failed lookup also clears the code field, so the next OK with no new text meets an
        // empty field.
        assertEquals("", text(activity, R.id.txtDescricaoConsulta));
        assertEquals("", text(activity, R.id.txtCodBarraConsulta));
        // With no product shown, the photo button only toasts and starts no activity.
        click(activity, R.id.btnFotoConsulta);
        assertEquals("Consulte o Produto antes da Foto!", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(activity, R.id.btnOKConsulta);
        assertEquals("Informe o Códgo ou Leia o Código de Barras!", toast());
    }

    /** Picks a JPEG on the photo screen for the product shown and saves it. */
    private void savePhoto(ConsultaProdutoActivity consulta, String toast) throws Exception {
        click(consulta, R.id.btnFotoConsulta);
        Intent foto = shadowOf(consulta).getNextStartedActivity();
        // Robolectric does not start activities, so the photo screen is built from the intent the
        // lookup screen sent; that intent carries the product shown.
        FotoProdutoActivity activity = Robolectric.buildActivity(FotoProdutoActivity.class, foto).setup().get();
        assertEquals("CAFE TORRADO 500G", text(activity, R.id.txtDescricaoFoto));
        // Saving before a picture is chosen is refused.
        click(activity, R.id.btnSalvarFoto);
        assertEquals("Escolha a Foto do Produto!", toast());

        // The camera button opens a content picker for any image type, which the test answers
        // itself.
        click(activity, R.id.btnCameraFoto);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());

        File jpeg = File.createTempFile("foto", ".jpg");
        // A real 40 x 30 JPEG is written to a temporary file so the returned Uri points at an
        // image file.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        Uri picked = Uri.fromFile(jpeg);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        // Robolectric's MediaStore makes the bitmap without decoding, and names it by its Uri.
        assertEquals("Bitmap for " + picked, shadowOf(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.foto))
                .getDrawable()).getBitmap()).getDescription());

        click(activity, R.id.btnSalvarFoto);
        // The wait ends on the given toast, which tells an insert from a replacement.
        await(() -> toast.equals(toast()));
    }

    @Test
    public void productPhotoIsSavedAndShown() throws Exception {
        ActivityController<ConsultaProdutoActivity> controller =
                Robolectric.buildActivity(ConsultaProdutoActivity.class).setup();
        ConsultaProdutoActivity consulta = lookUp(controller.get(), "456");
        await(() -> text(consulta, R.id.txtDescricaoConsulta).equals("CAFE TORRADO 500G"));
        ImageView imagem = consulta.findViewById(R.id.imageViewConsulta);
        // Before any photo is saved, the image view holds a drawable with no bitmap.
        assertNull(((BitmapDrawable) imagem.getDrawable()).getBitmap());

        savePhoto(consulta, "Imagem do Produto Inserida com Sucesso!");
        // Pausing and resuming makes the screen load the product's image again, now from the saved
        // record.
        controller.pause().resume();
        await(() -> ((BitmapDrawable) imagem.getDrawable()).getBitmap() != null);

        // The product now has a quick-sale record, so the next picture replaces it.
        savePhoto(consulta, "Imagem do Produto Alterada com Sucesso!");
    }
}
