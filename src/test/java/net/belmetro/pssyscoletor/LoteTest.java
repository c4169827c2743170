/*
 * Tests the lot path of a product scan. A scan of code 789 in ColetagemActivity must start
 * LoteActivity instead of saving at once. The test builds that activity from the started intent,
 * picks the first lot and types a quantity of 1.5. It then checks the stored collection row and
 * that a freshly built ColetagemActivity lists exactly one item.
 */
package net.belmetro.pssyscoletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import java.text.SimpleDateFormat;

import net.belmetro.pssyscoletor.LibClass.ProdutoColeta;
import net.belmetro.pssyscoletor.LibGUI.ColetagemActivity;
import net.belmetro.pssyscoletor.LibGUI.LoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoteTest extends AppTestBase {

    @Test
    public void lotProductIsCountedByLot() throws Exception {
        ColetagemActivity coleta = Robolectric.buildActivity(ColetagemActivity.class).setup().get();
        click(coleta, R.id.btnScan);
        // Answers the scanner intent that btnScan started, as the scanner would, so the activity
        // gets code 789 in SCAN_RESULT.
        shadowOf(coleta).receiveResult(shadowOf(coleta).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "789"));
        Intent[] lote = new Intent[1];
        // The one-element array lets the lambda keep the intent it finds.
        await(() -> (lote[0] = shadowOf(coleta).getNextStartedActivity()) != null);
        assertEquals(LoteActivity.class.getName(), lote[0].getComponent().getClassName());

        // Built from the captured intent, so whatever the collection screen put in its extras
        // reaches LoteActivity.
        LoteActivity activity = Robolectric.buildActivity(LoteActivity.class, lote[0]).setup().get();
        assertEquals("Produto: AMOXICILINA 500MG", text(activity, R.id.txtProdutoLote));
        ListView lotes = activity.findViewById(R.id.lvLotesProduto);
        await(() -> lotes.getAdapter() != null);
        // Position 0 is the first lot in the list, and picking it fills the lot, manufacture and
        // expiry fields.
        lotes.performItemClick(null, 0, 0);
        assertEquals("AX01", text(activity, R.id.txtLote));
        assertEquals("03/02/2026", text(activity, R.id.txtDtFabLote));
        assertEquals("05/04/2028", text(activity, R.id.txtDtValLote));

        type(activity, R.id.txtQtdadeLote, "1.5");
        click(activity, R.id.fabSaveProdutoColetaLote);

        assertTrue(activity.isFinishing());
        ProdutoColeta row = rows().get(0);
        assertEquals("AX01", row.getLote());
        // A delta of 0 is enough because 1.5 is exact in binary floating point.
        assertEquals(1.5f, row.getQtColeta(), 0f);
        // The same day as the 05/04/2028 shown on screen, kept as a Date in the row.
        assertEquals("2028-04-05", new SimpleDateFormat("yyyy-MM-dd").format(row.getDtValidade()));

        ColetagemActivity lista = Robolectric.buildActivity(ColetagemActivity.class).setup().get();
        assertEquals(1, ((ListView) lista.findViewById(R.id.lvItensColetagem)).getAdapter().getCount());
    }
}
