/*
 * Mutable bean for one quick-sale entry, with a getter and setter for each of its five fields.
 * RetrofitServices sends it as a JSON body on POST and PUT, and ProdutoVendaRapidaDeserializer
 * builds it from a JSON object. In both directions Gson uses the field names as the JSON keys.
 */
package net.belmetro.pssyscoletor.LibClass;

import java.io.Serializable;

public class ProdutoVendaRapida implements Serializable {

    /**
     * Gson leaves the int fields at 0 and the String fields null when their keys are absent from
     * the JSON.
     */
    private int ProVenRapKey;
    private int ProVenRapProKey;
    private int ProVenRapEmpKey;
    private String ProVenRapNome;
    private String ProVenRapImagem;

    public int getProVenRapKey() {
        return ProVenRapKey;
    }

    public void setProVenRapKey(int proVenRapKey) {
        ProVenRapKey = proVenRapKey;
    }

    public int getProVenRapProKey() {
        return ProVenRapProKey;
    }

    public void setProVenRapProKey(int proVenRapProKey) {
        ProVenRapProKey = proVenRapProKey;
    }

    public int getProVenRapEmpKey() {
        return ProVenRapEmpKey;
    }

    public void setProVenRapEmpKey(int proVenRapEmpKey) {
        ProVenRapEmpKey = proVenRapEmpKey;
    }

    public String getProVenRapNome() {
        return ProVenRapNome;
    }

    public void setProVenRapNome(String proVenRapNome) {
        ProVenRapNome = proVenRapNome;
    }

    public String getProVenRapImagem() {
        return ProVenRapImagem;
    }

    public void setProVenRapImagem(String proVenRapImagem) {
        ProVenRapImagem = proVenRapImagem;
    }
}
