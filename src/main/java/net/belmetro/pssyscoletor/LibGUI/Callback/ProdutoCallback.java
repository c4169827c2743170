/*
 * Receives a single Produto on success, or a message describing the failure.
 */
package net.belmetro.pssyscoletor.LibGUI.Callback;

import net.belmetro.pssyscoletor.LibClass.Produto;

public interface ProdutoCallback {
    public void onProdutoSuccess(Produto produto);

    public void onProdutoFailure(String mensagem);

}
