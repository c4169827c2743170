/*
 * Serializable model with two int keys, a product code, a lot number, two float quantities and two
 * date strings, each behind a plain getter and setter. Gson fills it by field name through
 * ProdutoLoteDeserializer, and AdapterLvLotes reads the lot, the quantity and both dates for
 * display.
 */
package net.belmetro.pssyscoletor.LibClass;

import java.io.Serializable;

public class ProdutoLote implements Serializable {

    private int ProLotKey;
    private int ProLotEmpKey;
    private String ProLotProCodigo;
    private String ProLotLote;
    /**
     * AdapterLvLotes prints this float directly, so 3 appears as 3.0.
     */
    private float ProLotQtd;
    private float ProLotQtdUsada;
    /**
     * Both date strings go through Util.parseDtWeb before AdapterLvLotes keeps their first ten
     * characters, so each row needs parseDtWeb to return at least ten characters for them.
     */
    private String ProLotDataVal;
    private String ProLotDataFab;

    /**
     * Gson can build the object through this empty constructor; fields missing from the JSON stay
     * 0, 0.0 or null.
     */
    public ProdutoLote() {

    }

    ////////////////////   Métodos Get & Set    /////////////////////////////


    //ProLotKey;
    public int getProLotKey() {
        return this.ProLotKey;
    }

    public void setProLotKey(final int value) {
        this.ProLotKey = value;
    }

    //ProLotEmpKey;
    public int getProLotEmpKey() {
        return this.ProLotEmpKey;
    }

    public void setProLotEmpKey(final int value) {
        this.ProLotEmpKey = value;
    }

    //ProLotProCodigo;
    public String getProLotProCodigo() {
        return this.ProLotProCodigo;
    }

    public void setProLotProCodigo(final String value) {
        this.ProLotProCodigo = value;
    }

    //ProLotLote;
    public String getProLotLote() {
        return this.ProLotLote;
    }

    public void setProLotLote(final String value) {
        this.ProLotLote = value;
    }

    //ProLotQtd;
    public float getProLotQtd() {
        return this.ProLotQtd;
    }

    public void setProLotQtd(final float value) {
        this.ProLotQtd = value;
    }

    //ProLotQtdUsada;
    public float getProLotQtdUsada() {
        return this.ProLotQtdUsada;
    }

    public void setProLotQtdUsada(final float value) {
        this.ProLotQtdUsada = value;
    }

    //ProLotDataVal;
    public String getProLotDataVal() {
        return this.ProLotDataVal;
    }

    public void setProLotDataVal(final String value) {
        this.ProLotDataVal = value;
    }

    //ProLotDataFab;
    public String getProLotDataFab() {
        return this.ProLotDataFab;
    }

    public void setProLotDataFab(final String value) {
        this.ProLotDataFab = value;
    }

}
