/*
 * Mutable model with a code, a short description, two float quantities, a lot, two Date fields, a
 * Timestamp and an int key. Unlike the other models here it does not implement Serializable, and
 * it keeps dates as objects rather than strings.
 */
package net.belmetro.pssyscoletor.LibClass;

import java.sql.Timestamp;
import java.util.Date;

public class ProdutoColeta {

    // Fields
    private String proCodigo;
    private String proReduzido;
    /**
     * ColetaBLL.insert rejects the item when this is negative or NaN; the default of 0 passes.
     */
    private float qtColeta;
    /**
     * AdapterLvItensColetado skips the lot line when this is null.
     */
    private String lote;
    private Date dtFabricacao;
    /**
     * AdapterLvItensColetado shows this only when it is not null, formatted as day/month/year.
     */
    private Date dtValidade;
    /**
     * Timestamp extends Date and adds nanosecond precision.
     */
    private Timestamp dtColetaItem;
    private float qtEstoque;
    private int empKey;

    public ProdutoColeta() {

    }

    // Getters & Setters
    public String getProCodigo() {
        return proCodigo;
    }

    public void setProCodigo(String proCodigo) {
        this.proCodigo = proCodigo;
    }

    public String getProReduzido() {
        return proReduzido;
    }

    public void setProReduzido(String proReduzido) {
        this.proReduzido = proReduzido;
    }

    public float getQtColeta() {
        return qtColeta;
    }

    public void setQtColeta(float qtColeta) {
        this.qtColeta = qtColeta;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public Date getDtFabricacao() {
        return dtFabricacao;
    }

    public void setDtFabricacao(Date dtFabricacao) {
        this.dtFabricacao = dtFabricacao;
    }

    public Date getDtValidade() {
        return dtValidade;
    }

    public void setDtValidade(Date dtValidade) {
        this.dtValidade = dtValidade;
    }

    public Timestamp getDtColetaItem() { return dtColetaItem; }

    public void setDtColetaItem(Timestamp dtColetaItem) { this.dtColetaItem = dtColetaItem; }

    public float getQtEstoque() {return qtEstoque; }

    public void setQtEstoque(float qtEstoque) { this.qtEstoque = qtEstoque; }

    public int getEmpKey() {
        return empKey;
    }

    public void setEmpKey(int empKey) { this.empKey = empKey; }

}
