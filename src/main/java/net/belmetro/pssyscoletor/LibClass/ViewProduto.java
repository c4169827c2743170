/*
 * Data holder for a product view fetched by RetrofitServices.getViewProdutos and built by
 * ViewProdutoDeserializer. It carries group, company, codes, names, unit, price, quantity, image
 * text and several short fields. Gson fills it by reflection, so each field name must match its
 * JSON key exactly, capitalization included. Keys missing from the JSON leave numbers at 0 and
 * Strings null.
 */
package net.belmetro.pssyscoletor.LibClass;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, Java serialization computes one from the class shape, so
 * adding or removing fields changes it.
 */
public class ViewProduto implements Serializable {

    private int ProdutoId;
    private int CodGrupo;
    private String NomeGrupo;
    private int EmpId;
    private String ProCodigo;
    private String ProdutoNome;
    private String Unidade;
    private String ProdutoNomeEcf;
    private int ProVenRapId;
    private String ProVenRapNome;
    /**
     * A float keeps about seven significant digits, so a value such as 12345.67 is held only
     * approximately.
     */
    private float ProdutoValor;
    /**
     * A float quantity can hold fractional amounts, e.g. 0.5.
     */
    private float ProdutoQtdade;
    private String ProdutoImagem;
    /**
     * These four fields and ProCopa are shorts, so they hold only whole numbers from -32768 to
     * 32767.
     */
    private short ProCozinha;
    private short ProCozinha2;
    private short ProCozinha3;
    private short ProCopa;
    private int ProSabores;


    public int getProdutoId() {
        return ProdutoId;
    }

    public void setProdutoId(int produtoId) {
        ProdutoId = produtoId;
    }

    public int getCodGrupo() {
        return CodGrupo;
    }

    public void setCodGrupo(int codGrupo) {
        CodGrupo = codGrupo;
    }

    public String getNomeGrupo() {
        return NomeGrupo;
    }

    public void setNomeGrupo(String nomeGrupo) {
        NomeGrupo = nomeGrupo;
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

    public String getUnidade() {
        return Unidade;
    }

    public void setUnidade(String unidade) {
        Unidade = unidade;
    }

    public String getProdutoNomeEcf() {
        return ProdutoNomeEcf;
    }

    public void setProdutoNomeEcf(String produtoNomeEcf) {
        ProdutoNomeEcf = produtoNomeEcf;
    }

    public int getProVenRapId() {
        return ProVenRapId;
    }

    public void setProVenRapId(int proVenRapId) {
        ProVenRapId = proVenRapId;
    }

    public String getProVenRapNome() {
        return ProVenRapNome;
    }

    public void setProVenRapNome(String proVenRapNome) {
        ProVenRapNome = proVenRapNome;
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

    public String getProdutoImagem() {
        return ProdutoImagem;
    }

    public void setProdutoImagem(String produtoImagem) {
        ProdutoImagem = produtoImagem;
    }

    public short getProCozinha() {
        return ProCozinha;
    }

    public void setProCozinha(short proCozinha) {
        ProCozinha = proCozinha;
    }

    public short getProCozinha2() {
        return ProCozinha2;
    }

    public void setProCozinha2(short proCozinha2) {
        ProCozinha2 = proCozinha2;
    }

    public short getProCozinha3() {
        return ProCozinha3;
    }

    public void setProCozinha3(short proCozinha3) {
        ProCozinha3 = proCozinha3;
    }

    public short getProCopa() {
        return ProCopa;
    }

    public void setProCopa(short proCopa) {
        ProCopa = proCopa;
    }

    public int getProSabores() {
        return ProSabores;
    }

    public void setProSabores(int proSabores) {
        ProSabores = proSabores;
    }

}
