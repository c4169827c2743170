/*
 * Serializable model with an int key and five String fields, filled through setters or by Gson
 * from JSON keys that match the field names exactly.
 */
package net.belmetro.pssyscoletor.LibClass;

import java.io.Serializable;

public class Empresa implements Serializable {

    private int EmpKey;
    private String EmpCnpj;
    private String EmpNome;
    private String EmpFone1;
    private String EmpFone2;
    private String EmpCep;

    /**
     * Gson can use this empty no-argument constructor to create the instance before it sets the
     * fields.
     */
    public Empresa() {

    }

    ////////////////////   Métodos Get & Set    /////////////////////////////


    //EmpKey;
    public int getEmpKey() {
        return this.EmpKey;
    }

    public void setEmpKey(final int value) {
        this.EmpKey = value;
    }

    //EmpCnpj
    public String getEmpCnpj() {
        return this.EmpCnpj;
    }

    public void setEmpCnpj(final String value) {
        this.EmpCnpj = value;
    }

    //EmpNome
    public String getEmpNome() {
        return this.EmpNome;
    }

    public void setEmpNome(final String value) {
        this.EmpNome = value;
    }

    //EmpFone1
    public String getEmpFone1() {
        return this.EmpFone1;
    }

    public void setEmpFone1(final String value) {
        this.EmpFone1 = value;
    }

    //EmpFone2
    public String getEmpFone2() {
        return this.EmpFone2;
    }

    public void setEmpFone2(final String value) {
        this.EmpFone2 = value;
    }

    //EmpCep
    public String getEmpCep() {
        return EmpCep;
    }

    public void setEmpCep(final String value) {
        this.EmpCep = value;
    }

    /**
     * ArrayAdapter's default row views and String concatenation use toString, so they show the
     * name; an unset name makes this return null, which concatenation prints as "null".
     */
    @Override
    public String toString() {
        return this.getEmpNome();
    }
}
