/*
 * Receives ProdutoVendaRapida outcomes: post success returns the object, put success returns
 * nothing, and both share one failure method.
 */
package net.belmetro.pssyscoletor.LibGUI.Callback;

import net.belmetro.pssyscoletor.LibClass.ProdutoVendaRapida;

public interface ProdutoVendaRapidaCallback {
    public void onProdutoVendaRapidaPostSuccess(ProdutoVendaRapida produtoVendaRapida);

    public void onProdutoVendaRapidaPutSuccess();

    public void onProdutoVendaRapidaFailure(String mensagem);

}
