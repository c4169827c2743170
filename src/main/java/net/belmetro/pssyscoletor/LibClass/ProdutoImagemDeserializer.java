/*
 * An empty class with no fields, no methods and no implemented interfaces.
 */
package net.belmetro.pssyscoletor.LibClass;

public class ProdutoImagemDeserializer {
}
