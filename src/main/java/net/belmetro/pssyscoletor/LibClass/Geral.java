/*
 * Serializable model holding one int, two short values and one String, each with a plain getter
 * and setter and no checks.
 */
package net.belmetro.pssyscoletor.LibClass;

import java.io.Serializable;

public class Geral implements Serializable {

    private int GerRestMesas;
    /**
     * The short fields hold values from -32768 to 32767, and they stay 0 when the JSON lacks their
     * key.
     */
    private short GerPedirObs;
    private String GerMsgMobile;
    private short ProdAlfanumerico;

    /**
     * Gson can call this no-argument constructor before it fills the fields.
     */
    public Geral() {

    }

    ////////////////////   Métodos Get & Set    /////////////////////////////

    //GerRestMesas;
    public int getGerRestMesas() {
        return this.GerRestMesas;
    }

    public void setGerRestMesas(final int value) {
        this.GerRestMesas = value;
    }

    //GerPedirObs;
    public short getGerPedirObs() {
        return this.GerPedirObs;
    }

    public void setGerPedirObs(final short value) {
        this.GerPedirObs = value;
    }

    //GerMsgMobile;
    public String getGerMsgMobile() {
        return this.GerMsgMobile;
    }

    public void setGerMsgMobile(final String value) {
        this.GerMsgMobile = value;
    }

    //ProdAlfanumerico;
    public short getProdAlfanumerico() {
        return this.ProdAlfanumerico;
    }

    public void setProdAlfanumerico(final short value) {
        this.ProdAlfanumerico = value;
    }

}
