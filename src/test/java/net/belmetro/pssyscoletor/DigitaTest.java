/*
 * Tests entering a product by typed code. The first screen looks the code up on the test server
 * and starts the quantity screen with the product. That screen validates the quantity and dates
 * before saving a local row with lot and stock. An unknown code is reported by a toast on the
 * first screen.
 */
package net.belmetro.pssyscoletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import net.belmetro.pssyscoletor.LibClass.ProdutoColeta;
import net.belmetro.pssyscoletor.LibGUI.DigitaActivity;
import net.belmetro.pssyscoletor.LibGUI.DigitaQtdadeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DigitaTest extends AppTestBase {

    private DigitaQtdadeActivity quantityScreen(String code) {
        DigitaActivity digita = Robolectric.buildActivity(DigitaActivity.class).setup().get();
        type(digita, R.id.txtCodBarraDig, code);
        click(digita, R.id.fabGetProdDig);
        // A one-element array lets the lambda store the intent it polls for, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(digita).getNextStartedActivity()) != null);
        // The started intent is used to build the quantity screen, because Robolectric only
        // records activity starts.
        return Robolectric.buildActivity(DigitaQtdadeActivity.class, next[0]).setup().get();
    }

    @Test
    public void typedProductIsSavedWithLotAndDates() throws Exception {
        DigitaQtdadeActivity activity = quantityScreen("456");
        assertEquals("Descrição: CAFE TORRADO 500G", text(activity, R.id.txtProdutoDig));

        type(activity, R.id.txtQtdadeLoteDig, "2.5");
        type(activity, R.id.txtLoteDig, "L9");
        // Dates are typed as bare digits, and the field shows them with slashes, so "01022028"
        // reads "01/02/2028".
        type(activity, R.id.txtDtFabLoteDig, "01022026");
        type(activity, R.id.txtDtValLoteDig, "01022028");
        assertEquals("01/02/2028", text(activity, R.id.txtDtValLoteDig));
        click(activity, R.id.fabSaveProdDig);

        // A valid save closes the screen, and the row keeps the typed quantity and lot and the
        // server's stock of 17.25.
        assertTrue(activity.isFinishing());
        ProdutoColeta row = rows().get(0);
        assertEquals("456", row.getProCodigo());
        assertEquals(2.5f, row.getQtColeta(), 0f);
        assertEquals("L9", row.getLote());
        assertEquals(17.25f, row.getQtEstoque(), 0f);
    }

    @Test
    public void badQuantityOrDateIsRefused() throws Exception {
        DigitaQtdadeActivity activity = quantityScreen("456");

        // An empty quantity is refused first. A valid quantity with a two-digit date is then
        // refused for the date.
        type(activity, R.id.txtQtdadeLoteDig, "");
        click(activity, R.id.fabSaveProdDig);
        assertEquals("Quantidade Informada INVÁLIDA!", toast());

        type(activity, R.id.txtQtdadeLoteDig, "1");
        type(activity, R.id.txtDtValLoteDig, "12");
        click(activity, R.id.fabSaveProdDig);
        assertEquals("Data Informada INVÁLIDA!", toast());

        // Neither refusal closes the screen or stores a row.
        assertFalse(activity.isFinishing());
        assertEquals(0, rows().size());
    }

    @Test
    public void unknownCodeIsReported() {
        DigitaActivity digita = Robolectric.buildActivity(DigitaActivity.class).setup().get();
        type(digita, R.id.txtCodBarraDig, "999");
        click(digita, R.id.fabGetProdDig);
        // This screen's toast ends with one "!", unlike the collection screen's "!!!".
        await(() -> "Produto NÃO Cadastrado!".equals(toast()));
    }
}
