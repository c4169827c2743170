package net.belmetro.pssyscoletor.LibClass;

import java.io.Serializable;

/**
 * Answer of the Start check, onto which StartDeserializer maps; it has no fields.
 */
public class Start implements Serializable {

    public Start() {

    }

}
