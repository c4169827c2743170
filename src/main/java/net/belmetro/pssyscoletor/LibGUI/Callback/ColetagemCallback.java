/*
 * Receives a Coletagem request's outcome: the loaded Coletagem, a failure message, or the saved
 * Coletagem.
 */
package net.belmetro.pssyscoletor.LibGUI.Callback;

import net.belmetro.pssyscoletor.LibClass.Coletagem;

public interface ColetagemCallback {
    public void onColetagemSuccess(Coletagem coletagem);

    public void onColetagemFailure(String mensagem);

    public void onColetagemSaveSuccess(Coletagem coletagem);

}
