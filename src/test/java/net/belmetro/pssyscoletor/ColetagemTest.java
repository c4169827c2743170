/*
 * Tests the collection screen. They scan codes through a faked scanner result, add quantities to
 * local rows, delete one lot by tapping it, and send the collection to the test server. Rows are
 * read back through ColetaBLL. Items the server received are read through
 * server.getItensColetagem.
 */
package net.belmetro.pssyscoletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import java.util.List;

import net.belmetro.pssyscoletor.LibBLL.ColetaBLL;
import net.belmetro.pssyscoletor.LibClass.ProdutoColeta;
import net.belmetro.pssyscoletor.LibClass.ViewProdutoColeta;
import net.belmetro.pssyscoletor.LibGUI.ColetagemActivity;
import net.belmetro.pssyscoletor.LibGUI.DigitaQtdadeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ColetagemTest extends AppTestBase {

    private ColetagemActivity open() {
        ColetagemActivity activity = Robolectric.buildActivity(ColetagemActivity.class).setup().get();
        // open returns only once the geral_produto preference exists. A test that stores it first,
        // such as leadingZerosAreKeptOutsideMode0, passes this wait at once.
        await(() -> context.getSharedPreferences("geral_produto", 0).contains("geral_produto"));
        return activity;
    }

    private static void scan(ColetagemActivity activity, String code) {
        // The scan button starts a scanner activity, which Robolectric records without running.
        // The test then answers that intent itself with a SCAN_RESULT extra, as a scanner would.
        click(activity, R.id.btnScan);
        Intent scan = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scannedProductIsCountedWithItsStock() throws Exception {
        ColetagemActivity activity = open();
        // With the default setting, "000456" finds product 456, and the row below stores the code
        // without the zeros.
        scan(activity, "000456");
        await(() -> text(activity, R.id.txtProduto).equals("Produto: CAFE TORRADO 500G"));

        type(activity, R.id.txtQtdade, "3");
        click(activity, R.id.btnSave);

        List<ProdutoColeta> rows = rows();
        assertEquals(1, rows.size());
        assertEquals("456", rows.get(0).getProCodigo());
        assertEquals(3f, rows.get(0).getQtColeta(), 0f);
        // The stock of 17.25 comes from the server's data for product 456 and is copied into the
        // row.
        assertEquals(17.25f, rows.get(0).getQtEstoque(), 0f);
        assertEquals(1, ((ListView) activity.findViewById(R.id.lvItensColetagem)).getAdapter().getCount());
    }

    @Test
    public void quantityIsAddedToTheRowThatIsThere() throws Exception {
        ColetagemActivity activity = open();
        scan(activity, "456");
        await(() -> text(activity, R.id.txtProduto).equals("Produto: CAFE TORRADO 500G"));

        type(activity, R.id.txtQtdade, "3");
        click(activity, R.id.btnSave);
        type(activity, R.id.txtQtdade, "4");
        click(activity, R.id.btnSave);
        // Saves of 3 and then 4 go into the same row (3 + 4 = 7). The "x" is refused with a toast
        // and changes nothing.
        type(activity, R.id.txtQtdade, "x");
        click(activity, R.id.btnSave);

        assertEquals("Quantidade Informada INVÁLIDA!", toast());
        assertEquals(1, rows().size());
        assertEquals(7f, rows().get(0).getQtColeta(), 0f);
    }

    @Test
    public void leadingZerosAreKeptOutsideMode0() {
        // With geral_produto set to 1, "000456" is looked up as typed and is not found.
        context.getSharedPreferences("geral_produto", 0).edit().putInt("geral_produto", 1).commit();
        ColetagemActivity activity = open();
        scan(activity, "000456");
        await(() -> "Produto NÃO Cadastrado!!!".equals(toast()));
        assertEquals("", text(activity, R.id.txtProduto));
    }

    @Test
    public void tappingALotRowDeletesOnlyThatLot() throws Exception {
        ColetaBLL bll = new ColetaBLL(context);
        // Two rows share product code 789 and differ only by lot.
        for (String lote : new String[] {"A1", "B2"}) {
            ProdutoColeta item = new ProdutoColeta();
            item.setProCodigo("789");
            item.setProReduzido("AMOXICILINA");
            item.setLote(lote);
            bll.insert(item);
        }
        ColetagemActivity activity = open();
        ListView list = activity.findViewById(R.id.lvItensColetagem);

        // Tapping row 0 (lot A1) opens a confirmation dialog, and confirm presses its positive
        // button.
        list.performItemClick(null, 0, 0);
        confirm();

        assertEquals(1, list.getAdapter().getCount());
        // Only the tapped lot is gone; B2 is the one row left.
        assertEquals("B2", rows().get(0).getLote());
    }

    @Test
    public void finishedCollectionIsSentAndEmptied() throws Exception {
        ViewProdutoColeta produto = new ViewProdutoColeta();
        produto.setProCodigo("456");
        produto.setProdutoNomeEcf("CAFE TORRADO 500G");
        produto.setProdutoQtdade(17.25f);
        // The typing screen saves 2.5 of product 456 with stock 17.25; this is the row the upload
        // should carry.
        DigitaQtdadeActivity digita = Robolectric.buildActivity(DigitaQtdadeActivity.class,
                new Intent(context, DigitaQtdadeActivity.class).putExtra("produto", produto)).setup().get();
        type(digita, R.id.txtQtdadeLoteDig, "2.5");
        click(digita, R.id.fabSaveProdDig);

        ColetagemActivity activity = open();
        // Saved after the list that is sent was read, as a save while the items are uploaded is.
        ProdutoColeta outro = new ProdutoColeta();
        outro.setProCodigo("123");
        outro.setProReduzido("ARROZ 5KG");
        new ColetaBLL(context).insert(outro);
        // Sending asks for confirmation first. The test then waits until the server answers and
        // the screen finishes.
        click(activity, R.id.btnCommit);
        confirm();
        await(() -> activity.isFinishing());

        // Only the row inserted after the list was read survives; the row that was sent is
        // removed.
        assertEquals(1, rows().size());
        assertEquals("123", rows().get(0).getProCodigo());
        assertEquals("Coletagem finalizada com SUCESSO!", toast());
        List<JsonObject> itens = server.getItensColetagem();
        assertEquals(1, itens.size());
        assertEquals("456", itens.get(0).get("ColIteProCodigo").getAsString());
        assertEquals(2.5f, itens.get(0).get("ColIteQtd").getAsFloat(), 0f);
        assertEquals(17.25f, itens.get(0).get("ColIteQtdEstoque").getAsFloat(), 0f);
        // The server received exactly the one item that was sent, with collection key 1 and the
        // saved quantity and stock.
        assertEquals(1, itens.get(0).get("ColIteColKey").getAsInt());
        // After finishing, the screen starts a new ColetagemActivity.
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName()
                .endsWith("ColetagemActivity"));
    }

    @Test
    public void emptyCollectionIsNotSent() {
        ColetagemActivity activity = open();
        // An empty list is refused with a toast, and no dialog or request follows.
        click(activity, R.id.btnCommit);
        assertEquals("Lista de Itens Coletados Vazia!", toast());
    }
}
