/*
 * Tests QRCodeActivity and QrCode. A scanned code holds a server URL with an emp_key query. The
 * URL and the key must land in the url and emp_key preferences, and the labels must move from
 * company 5 to company 8 without ever showing company 5's name. A cancelled scan must leave the
 * stored company at 5. parseUrl must split the URL from its emp_key parameter.
 */
package net.belmetro.pssyscoletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import net.belmetro.pssyscoletor.LibClass.QrCode;
import net.belmetro.pssyscoletor.LibGUI.QRCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QrCodeTest extends AppTestBase {

    @Test
    public void scannedCodeIsSavedAndShown() throws Exception {
        // Built from the test server's port, so the first assertion shows the stored URL already
        // points there before any scan.
        String url = "http://127.0.0.1:" + server.getPort() + "/api/";
        ActivityController<QRCodeActivity> controller = Robolectric.buildActivity(QRCodeActivity.class).setup();
        QRCodeActivity activity = controller.get();
        assertEquals("URL: " + url, text(activity, R.id.txtUrlQRCode));
        await(() -> text(activity, R.id.txtEmpQRCode).equals("EMPRESA: 5 - FILIAL TESTE"));

        click(activity, R.id.btnScanQRCode);
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        // Back from the scanner, onStart asks for the stored company before the result comes in.
        controller.pause().stop().restart();
        // The same URL with emp_key=8 appended, which selects the second company.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", url + "?emp_key=8"));
        controller.resume();

        // The URL is stored without the query part.
        assertEquals(url, context.getSharedPreferences("url", 0).getString("url", null));
        assertEquals(8, context.getSharedPreferences("emp_key", 0).getInt("emp_key", 0));
        assertEquals("URL: " + url, text(activity, R.id.txtNewUrlQRCode));
        // Runs the queued main-looper tasks one at a time. After each one it checks that the
        // new-company label never shows a FILIAL name, which belongs to company 5.
        Thread.sleep(500);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (!looper.isIdle()) {
            looper.runOneTask();
            assertFalse(text(activity, R.id.txtNewEmpQRCode).contains("FILIAL"));
        }
        await(() -> text(activity, R.id.txtNewEmpQRCode).equals("EMPRESA: 8 - DEPOSITO TESTE"));
    }

    @Test
    public void cancelledScanChangesNothing() {
        QRCodeActivity activity = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        click(activity, R.id.btnScanQRCode);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);

        assertEquals("Leitura Cancelada!", toast());
        // 5 is the company stored before any scan, so the cancel left it as it was.
        assertEquals(5, context.getSharedPreferences("emp_key", 0).getInt("emp_key", 0));
    }

    @Test
    public void codeWithoutCompanyKeyGivesNoCompany() {
        QrCode qr = new QrCode();
        qr.parseUrl("http://servidor:8080/api/");
        assertEquals("http://servidor:8080/api/", qr.getUrl());
        // With no emp_key parameter the key is 0.
        assertEquals(0, qr.getEmpKey());

        // emp_key is found even when it is not the first parameter, and the URL keeps only the
        // part before '?'.
        qr.parseUrl("http://servidor:8080/api/?loja=2&emp_key=3");
        assertEquals("http://servidor:8080/api/", qr.getUrl());
        assertEquals(3, qr.getEmpKey());
    }
}
