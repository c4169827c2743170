/*
 * Receives a ViewProdutoColeta on success, or a message describing the failure.
 */
package net.belmetro.pssyscoletor.LibGUI.Callback;

import net.belmetro.pssyscoletor.LibClass.ViewProdutoColeta;

public interface ViewProdutoColetaCallback {
    public void onViewProdutoColetaSuccess(ViewProdutoColeta viewProdutoColeta);

    public void onViewProdutoColetaFailure(String mensagem);

}
