/*
 * Data holder for the product returned by RetrofitServices.getViewProdutosColeta and built by
 * ViewProdutoColetaDeserializer. It is a smaller set than ViewProduto, using the same names and
 * types for the fields they share. Gson reads the field names as JSON keys; missing keys leave 0
 * or null.
 */
package net.belmetro.pssyscoletor.LibClass;

import java.io.Serializable;

public class ViewProdutoColeta implements Serializable {

    private int ProdutoId;
    private int EmpId;
    private String ProCodigo;
    private String ProdutoNome;
    private String ProdutoNomeEcf;
    private String Unidade;
    /**
     * Price and quantity are floats, so the quantity can be fractional.
     */
    private float ProdutoValor;
    private float ProdutoQtdade;

    public int getProdutoId() {
        return ProdutoId;
    }

    public void setProdutoId(int produtoId) {
        ProdutoId = produtoId;
    }

    public int getEmpId() {
        return EmpId;
    }

    public void setEmpId(int empId) {
        EmpId = empId;
    }

    public String getProCodigo() {
        return ProCodigo;
    }

    public void setProCodigo(String proCodigo) {
        ProCodigo = proCodigo;
    }

    public String getProdutoNome() {
        return ProdutoNome;
    }

    public void setProdutoNome(String produtoNome) {
        ProdutoNome = produtoNome;
    }

    public String getProdutoNomeEcf() {
        return ProdutoNomeEcf;
    }

    public void setProdutoNomeEcf(String produtoNomeEcf) {
        ProdutoNomeEcf = produtoNomeEcf;
    }

    public String getUnidade() {
        return Unidade;
    }

    public void setUnidade(String unidade) {
        Unidade = unidade;
    }

    public float getProdutoValor() {
        return ProdutoValor;
    }

    public void setProdutoValor(float produtoValor) {
        ProdutoValor = produtoValor;
    }

    public float getProdutoQtdade() {
        return ProdutoQtdade;
    }

    public void setProdutoQtdade(float produtoQtdade) {
        ProdutoQtdade = produtoQtdade;
    }
}
