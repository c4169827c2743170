/*
 * Serializable product model with two ints, a short and four String fields, each read and written
 * through plain getters and setters. Gson fills it by matching JSON keys to the exact field names.
 */
package net.belmetro.pssyscoletor.LibClass;

import java.io.Serializable;

public class Produto implements Serializable {

    private int ProKey;
    /**
     * ProCodigo is text, so codes with leading zeros or letters keep their exact characters.
     */
    private String ProCodigo;
    private String ProReduzido;
    /**
     * A short limits ProCategoria to -32768..32767.
     */
    private short ProCategoria;
    private int ProGruCodigo;
    private String ProNcms;
    private String ProNomeEcf;

    /**
     * Gson can call this no-argument constructor and then set the fields present in the JSON; the
     * absent ones stay 0 or null.
     */
    public Produto() {

    }

    ////////////////////   Métodos Get & Set    /////////////////////////////

    //ProKey;
    public int getProKey() {
        return this.ProKey;
    }

    public void setProKey(final int value) {
        this.ProKey = value;
    }

    //ProCodigo;
    public String getProCodigo() {
        return this.ProCodigo;
    }

    public void setProCodigo(final String value) {
        this.ProCodigo = value;
    }

    //ProReduzido
    public String getProReduzido() { return this.ProReduzido; }

    public void setProReduzido(final String value) { this.ProReduzido = value; }

    //ProCategoria
    public short getProCategoria() { return this.ProCategoria; }

    public void setProCategoria(final short value) { this.ProCategoria = value; }

    //ProGruCodigo
    public int getProGruCodigo() { return this.ProGruCodigo; }

    public void setProGruCodigo(final int value) { this.ProGruCodigo = value; }

    //ProNcms
    public String getProNcms() { return this.ProNcms; }

    public void setProNcms(final String value) { this.ProNcms = value; }

    //ProNomeEcf
    public String getProNomeEcf() { return this.ProNomeEcf; }

    public void setProNomeEcf(final String value) { this.ProNomeEcf = value; }

}
