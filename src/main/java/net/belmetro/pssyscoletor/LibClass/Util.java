/*
 * Static helpers used across screens: toasts near the top of the screen, required-field checks,
 * clearing lists of inputs, date reformatting, locale-based number formatting, leading-zero
 * trimming, and Bitmap conversion to and from Base64 JPEG text plus corner rounding. The helpers
 * keep no state and do not call one another. parseDtWeb is the only instance method, so it needs a
 * Util object.
 */
package net.belmetro.pssyscoletor.LibClass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Base64;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public final class Util {

    public static void exibirToastLongo(Context context, String mensagem){

        Toast toast = Toast.makeText(context, mensagem, Toast.LENGTH_LONG);
        // TOP gravity with a 300 px y offset shows the toast that far below the top edge.
        toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL,0,300);
        toast.show();
    }

    public static void exibirToastCurto(Context context, String mensagem){

        Toast toast = Toast.makeText(context, mensagem, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL,0,300);
        toast.show();
    }

    /**
     * Returns true when it finds a field that is blank after trimming. That field gets the error
     * text and the focus, and checking stops there. An empty list returns false.
     */
    public static boolean areEmptyFields(List<EditText> listaCampos){

        // qtVazio counts the filled fields seen before the first blank one, so it equals the list
        // size only when none is blank. E.g. three filled fields give 3 == 3, so the method
        // returns false.
        int qtVazio = 0;

        for (int indice = 0; indice < listaCampos.size(); indice++){

            EditText campo = listaCampos.get(indice);

            if (campo.getText().toString().trim().isEmpty()){
                campo.setError("Campo obrigatório!");
                campo.requestFocus();
                // Setting the index to the size ends the loop, so only the first blank field is
                // flagged.
                indice = listaCampos.size();
            } else {
                qtVazio++;
            }

        }
        return qtVazio != listaCampos.size();
    }

    public static void cleanFields(List<TextInputEditText> listaCampos){

        for (int indice = 0; indice < listaCampos.size(); indice++){

            TextInputEditText campo = listaCampos.get(indice);

            campo.setText("");
        }
    }

    public static void cleanTextView(List<TextView> listaCampos){

        for (int indice = 0; indice < listaCampos.size(); indice++){

            TextView campo = listaCampos.get(indice);

            campo.setText("");
        }
    }

    /**
     * On a ParseException the exception's message is returned in place of a date, so callers
     * always get a string.
     */
    public String parseDtWeb(String dt){

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String reformattedStr;

        // Turning the 'T' separator into a space lets the text match the pattern. parse reads only
        // a matching prefix, so anything after the seconds is ignored.
        String dtParse = dt.replace('T',' ');

        try {
            reformattedStr = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(sdf.parse(dtParse));
        } catch (ParseException e) {
            reformattedStr = e.getMessage();
        }

        return  reformattedStr;

    }

    /**
     * Symbol, separators and digits all follow the device's default locale.
     */
    public static String getCurrencyValue(float valor){

        NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
        return numberFormat.format(valor);
    }

    /**
     * numDec sets both the minimum and maximum fraction digits. E.g. with numDec 2 under a
     * dot-decimal locale, 1.5f gives 1.50 and 1.239f gives 1.24.
     */
    public static String getDecimalValue(float valor, int numDec){

        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMinimumFractionDigits(numDec);
        numberFormat.setMaximumFractionDigits(numDec);
        return numberFormat.format(valor);
    }

    /**
     * Skips leading '0' characters and returns the rest unchanged, so 00120 becomes 120. An input
     * of only zeros, or an empty one, gives an empty string.
     */
    public static String removeZeroesLeft(String valor){

        int i = 0;

        StringBuilder valorSemZeros = new StringBuilder();

        while (i < valor.length()) {

            if (valor.charAt(i) == '0') {

                i++;

            } else {
                // After the first non-zero character everything is copied, later zeros included.
                while (i < valor.length()) {

                    valorSemZeros.append(valor.charAt(i));
                    i++;
                }
                return valorSemZeros.toString();
            }
        }

        return  valorSemZeros.toString();
    }

    // converte bitmap para base64
    public static String convertBitmapToBase64(Bitmap bitmap) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos); //grava a imagem em JPEG com qualidade 70 na stream

        byte[] byteArrayImageLoja = baos.toByteArray(); //cria um vetor de bytes com o conteúdo da stream

        // Base64.DEFAULT wraps the output with line breaks, and convertBase64ToBitmap decodes with
        // the same flag.
        String encodedImage = Base64.encodeToString(byteArrayImageLoja, Base64.DEFAULT);

        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return encodedImage;

    }

    // converte base64 para bitmap
    public static Bitmap convertBase64ToBitmap(String base64){

        // Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray
        // returns null for bytes that are not a decodable image.
        byte imageByte[] = Base64.decode(base64, Base64.DEFAULT);

        return BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length);

    }

    /**
     * Returns a new bitmap with the same size and config and leaves the source untouched. Only a
     * rounded rectangle with a 75 px corner radius is painted, through a clamped shader.
     */
    public static Bitmap roundImageCorner(Bitmap bitmap) {

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);

        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);

        final RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

        canvas.drawRoundRect(rectF, 75f, 75f, paint);

        return output;

    }
}
