/*
 * Receives a ProdutoLote request's outcome: the ProdutoLote list on success, or a failure message.
 */
package net.belmetro.pssyscoletor.LibGUI.Callback;

import java.util.List;

import net.belmetro.pssyscoletor.LibClass.ProdutoLote;

public interface ProdutoLoteCallback {
    public void onProdutoLoteSuccess(List<ProdutoLote> produtoLoteList);

    public void onProdutoLoteFailure(String mensagem);

}
