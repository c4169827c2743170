/*
 * Strips separator characters from text and builds a TextWatcher that rewrites an EditText to a
 * pattern where each # takes one input character.
 */
package net.belmetro.pssyscoletor.LibClass;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public abstract class Mask {

    // Método para remover a mascara
    public static String unmask(String s) {
        // Removes every '.', '-', '/', '(' and ')' while spaces and letters stay, so "12.345-6"
        // becomes "123456".
        return s.replaceAll("[.]", "").replaceAll("[-]", "").replaceAll("[/]", "").replaceAll("[(]", "").replaceAll("[)]", "");
    }

    // Método para inserir a mascar
    public static TextWatcher insert(final String mask, final EditText ediTxt) {
        return new TextWatcher() {
            boolean isUpdating;
            String old = "";

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = Mask.unmask(s.toString());
                String mascara = "";

                // The setText call below fires this method again; this flag makes that nested call
                // only record the new unmasked text as old.
                if (isUpdating) {
                    old = str;
                    isUpdating = false;
                    return;
                }

                int i = 0;
                for (char m : mask.toCharArray()) {
                    // Literals are added only while the text grows: with mask "##.##", typing 1
                    // then 2 gives "12.", while deleting the 3 from "12.3" gives "12".
                    if (m != '#' && str.length() > old.length()) {
                        mascara += m;
                        continue;
                    }

                    try {
                        mascara += str.charAt(i);
                    } catch (Exception e) {
                        break;
                    }
                    i++;
                }

                isUpdating = true;
                ediTxt.setText(mascara);
                ediTxt.setSelection(mascara.length());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        };
    }

}
