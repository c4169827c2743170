/*
 * Receives a ViewProduto on success, or a failure message otherwise.
 */
package net.belmetro.pssyscoletor.LibGUI.Callback;

import net.belmetro.pssyscoletor.LibClass.ViewProduto;

public interface ViewProdutoCallback {
    public void onViewProdutoSuccess(ViewProduto viewProduto);

    public void onViewProdutoFailure(String mensagem);

}
