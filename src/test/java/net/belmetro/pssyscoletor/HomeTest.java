/*
 * Tests the main screen as the launcher opens it. It shows the date, the company read from the
 * server for key 5, and the collection status with its item count. The tests also check that the
 * collection button starts the collection screen. Without a stored URL the screen starts the QR
 * code screen instead. The menu opens the about screen, whose action bar shows its title string.
 */
package net.belmetro.pssyscoletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import net.belmetro.pssyscoletor.LibBLL.ColetaBLL;
import net.belmetro.pssyscoletor.LibClass.ProdutoColeta;
import net.belmetro.pssyscoletor.LibGUI.AboutActivity;
import net.belmetro.pssyscoletor.LibGUI.ColetagemActivity;
import net.belmetro.pssyscoletor.LibGUI.MainActivity;
import net.belmetro.pssyscoletor.LibGUI.QRCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    @Test
    public void showsDateCompanyAndOpenCollection() throws Exception {
        // One stored row makes the status read as an open collection with one item.
        ProdutoColeta item = new ProdutoColeta();
        item.setProCodigo("456");
        item.setProReduzido("CAFE");
        new ColetaBLL(context).insert(item);

        // Started as the launcher starts it: the manifest's MAIN / LAUNCHER activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // The company name arrives from the server, so the test waits for it; 5 is the key
        // AppTestBase stores.
        await(() -> text(activity, R.id.txtEmpresa).equals("EMPRESA: 5 - FILIAL TESTE"));
        assertTrue(text(activity, R.id.txtData).startsWith("Data / Hora: "));
        assertEquals("COLETA ABERTA ( Nº Itens: 1 )", text(activity, R.id.txtStatus));
        assertNotNull(activity.getSupportActionBar());

        click(activity, R.id.btnColetagem);
        assertEquals(ColetagemActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closedCollectionAndQrScreenWithoutUrl() {
        // Removing the stored URL leaves the app without a server address.
        context.getSharedPreferences("url", 0).edit().clear().commit();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // No rows are stored, so the status reads closed. The QR screen is started right away for
        // reading a new address.
        assertEquals("COLETA FECHADA", text(activity, R.id.txtStatus));
        assertEquals(QRCodeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutOpensFromTheMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the menu item by id starts the about screen, which is then built from that
        // intent.
        shadowOf(main).clickMenuItem(R.id.about_menu);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals(about.getString(R.string.title_about), about.getSupportActionBar().getTitle());
    }
}
