/*
 * Serializable model with two int keys, opening and closing date-time strings and a short flag. A
 * new instance starts with ColDataAbe set to the current time and ColExc set to 0; ColKey and
 * ColEmpKey stay 0 and ColDataFec stays null until set.
 */
package net.belmetro.pssyscoletor.LibClass;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Coletagem implements Serializable {

    private int ColKey;
    private int ColEmpKey;
    private String ColDataAbe;
    private short ColExc;
    private String ColDataFec;


    ////////////////////   Construtor da Class    ///////////////////////////


    public Coletagem() {
        this.setColDataAbe(getNow());
        this.setColExc((short) 0);
    }

    /**
     * Formats the current moment as day/month/year hours:minutes:seconds on a 24-hour clock, in
     * the device's default time zone.
     */
    public String getNow() {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Date date = new Date();
        return format.format(date);
    }

    ////////////////////   Métodos Get & Set    /////////////////////////////

    //ColKey;
    public int getColKey() {
        return this.ColKey;
    }

    public int getColEmpKey() {
        return this.ColEmpKey;
    }

    public void setColEmpKey(final int value) {
        this.ColEmpKey = value;
    }

    public void setColKey(final int value) {
        this.ColKey = value;
    }

    //ColDataAbe;
    public String getColDataAbe() {
        return this.ColDataAbe;
    }

    public void setColDataAbe(final String value) {
        this.ColDataAbe = value;
    }

    //ColExc;
    public short getColExc() {
        return this.ColExc;
    }

    public void setColExc(final short value) {
        this.ColExc = value;
    }

    //ColDataFec;
    public String getColDataFec() {
        return this.ColDataFec;
    }

    public void setColDataFec(final String value) {
        this.ColDataFec = value;
    }

}
