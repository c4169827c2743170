/*
 * Serializable model for one item row: an item key, a second int key, a product code, a quantity,
 * lot text, three date strings and a stock quantity. Field names match the JSON keys that Gson
 * reads, so renaming a field changes which key fills it.
 */
package net.belmetro.pssyscoletor.LibClass;

import java.io.Serializable;

public class ColetagemItem implements Serializable {

    /**
     * Ints and floats default to 0 and Strings to null when neither a setter nor the JSON sets
     * them.
     */
    private int ColIteKey;
    private int ColIteColKey;
    private String ColIteProCodigo;
    /**
     * A float keeps about seven significant digits, so a quantity like 1234567.8 is stored only
     * approximately.
     */
    private float ColIteQtd;
    private String ColIteLotLote;
    /**
     * The dates are plain strings with no format check, so whatever text the setter or the JSON
     * gives is stored as is.
     */
    private String ColIteLotDataVal;
    private String ColIteLotDataFab;
    private String ColIteDataCol;
    private float ColIteQtdEstoque;


    ////////////////////   Métodos Get & Set    /////////////////////////////


    //ColIteKey;
    public int getColIteKey() {
        return this.ColIteKey;
    }

    public void setColIteKey(final int value) {
        this.ColIteKey = value;
    }

    //ColIteColKey;
    public int getColIteColKey() {
        return this.ColIteColKey;
    }

    public void setColIteColKey(final int value) {
        this.ColIteColKey = value;
    }

    //ColIteProCodigo;
    public String getColIteProCodigo() {
        return this.ColIteProCodigo;
    }

    public void setColIteProCodigo(final String value) {
        this.ColIteProCodigo = value;
    }

    //ColIteQtd;
    public float getColIteQtd() {
        return this.ColIteQtd;
    }

    public void setColIteQtd(final float value) {
        this.ColIteQtd = value;
    }

    //ColIteLotLote;
    public String getColIteLotLote() {
        return this.ColIteLotLote;
    }

    public void setColIteLotLote(final String value) {
        this.ColIteLotLote = value;
    }

    //ColIteLotDataFab;
    public String getColIteLotDataFab() {
        return this.ColIteLotDataFab;
    }

    public void setColIteLotDataFab(final String value) {
        this.ColIteLotDataFab = value;
    }

    //ColIteLotDataVal;
    public String getColIteLotDataVal() {
        return this.ColIteLotDataVal;
    }

    public void setColIteLotDataVal(final String value) {
        this.ColIteLotDataVal = value;
    }

    //ColIteDataCol;
    public String getColIteDataCol() {
        return this.ColIteDataCol;
    }

    public void setColIteDataCol(final String value) {
        this.ColIteDataCol = value;
    }

    //ColIteQtdEstoque;
    public float getColIteQtdEstoque() {
        return this.ColIteQtdEstoque;
    }

    public void setColIteQtdEstoque(final float value) {
        this.ColIteQtdEstoque = value;
    }

}
