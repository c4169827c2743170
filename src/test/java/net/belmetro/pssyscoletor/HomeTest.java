package net.belmetro.pssyscoletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import net.belmetro.pssyscoletor.LibGUI.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    @Test
    public void showsDateCompanyAndStatus() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView empresa = activity.findViewById(R.id.txtEmpresa);
        await(() -> empresa.getText().toString().equals("EMPRESA: 5 - FILIAL TESTE"));
        assertTrue(((TextView) activity.findViewById(R.id.txtData)).getText().toString().startsWith("Data / Hora: "));
        assertEquals("COLETA FECHADA", ((TextView) activity.findViewById(R.id.txtStatus)).getText().toString());
    }
}
