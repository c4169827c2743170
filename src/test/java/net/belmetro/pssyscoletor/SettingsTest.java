/*
 * Tests ParametroActivity. The company spinner must list a placeholder and the companies, and
 * selecting one must store its key as emp_key. The URL check must answer with a toast: a malformed
 * address is refused and leaves the stored URL alone, while a well-formed one where no server
 * answers gives an error.
 */
package net.belmetro.pssyscoletor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

import net.belmetro.pssyscoletor.LibClass.Empresa;
import net.belmetro.pssyscoletor.LibGUI.ParametroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {

    @Test
    public void companySpinnerAndUrlCheck() {
        // Starts with emp_key 0, so no company is stored yet.
        setEmpKey(0);
        ParametroActivity activity = Robolectric.buildActivity(ParametroActivity.class).setup().get();
        Spinner spinner = activity.findViewById(R.id.spinEmpresa);
        await(() -> spinner.getAdapter() != null);

        // Three entries: the "Selecione Empresa" placeholder at position 0 and two companies.
        assertEquals(3, spinner.getCount());
        assertEquals("Selecione Empresa", ((Empresa) spinner.getItemAtPosition(0)).getEmpNome());
        // The spinner delivers its selection callback through the main looper, so the looper is
        // idled before emp_key is read.
        spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // A default of -1 tells a missing key apart from a stored 0.
        assertEquals(8, context.getSharedPreferences("emp_key", 0).getInt("emp_key", -1));

        click(activity, R.id.btnSaveUrl);
        await(() -> "A Url informada é Válida!".equals(toast()));
    }

    @Test
    public void badUrlsAreRefused() {
        // Read before typing, so the assertion below can prove the refused address stored nothing.
        String stored = context.getSharedPreferences("url", 0).getString("url", null);
        ParametroActivity activity = Robolectric.buildActivity(ParametroActivity.class).setup().get();

        type(activity, R.id.txtConfigUrl, "https://servidor/api/");
        click(activity, R.id.btnSaveUrl);
        assertEquals("A Url informada NÃO é Válida!", toast());
        assertEquals(stored, context.getSharedPreferences("url", 0).getString("url", null));

        // Saved, since it has the right form, but no server answers there.
        type(activity, R.id.txtConfigUrl, "http://127.0.0.1:1/api/");
        click(activity, R.id.btnSaveUrl);
        await(() -> "ERRO: Verifique a URL informada!".equals(toast()));
    }
}
