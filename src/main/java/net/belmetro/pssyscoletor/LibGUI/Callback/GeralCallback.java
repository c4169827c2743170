/*
 * Receives a Geral outcome: the Geral object on success, otherwise a failure message.
 */
package net.belmetro.pssyscoletor.LibGUI.Callback;

import net.belmetro.pssyscoletor.LibClass.Geral;

public interface GeralCallback {
    public void onGeralSuccess(Geral geral);

    public void onGeralFailure(String mensagem);

}
