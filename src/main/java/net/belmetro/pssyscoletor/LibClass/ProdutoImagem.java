/*
 * Serializable model with no fields and only an empty constructor.
 */
package net.belmetro.pssyscoletor.LibClass;

import java.io.Serializable;

public class ProdutoImagem implements Serializable {

    public ProdutoImagem() {

    }

}
