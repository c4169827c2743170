/*
 * Receives a ColetagemItem request's outcome: the item list on load, a failure message, or a save
 * signal with no data.
 */
package net.belmetro.pssyscoletor.LibGUI.Callback;

import java.util.List;

import net.belmetro.pssyscoletor.LibClass.ColetagemItem;

public interface ColetagemItemCallback {
    public void onColetagemItemSuccess(List<ColetagemItem> coletagemItemList);

    public void onColetagemItemFailure(String mensagem);

    public void onColetagemItemSaveSuccess();

}
