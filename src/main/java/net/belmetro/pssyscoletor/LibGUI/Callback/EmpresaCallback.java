/*
 * Receives Empresa results, either a list or a single Empresa, with one failure method carrying a
 * message.
 */
package net.belmetro.pssyscoletor.LibGUI.Callback;

import java.util.List;

import net.belmetro.pssyscoletor.LibClass.Empresa;

public interface EmpresaCallback {
    public void onGetEmpresasSuccess(List<Empresa> empresaList);

    public void onGetEmpresaSuccess(Empresa empresa);

    public void onEmpresaFailure(String mensagem);

}
