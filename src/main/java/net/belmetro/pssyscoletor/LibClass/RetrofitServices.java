/*
 * Retrofit interface for the server's REST endpoints; Retrofit generates the implementation. Each
 * method returns a Call that can be executed synchronously or queued. Paths are relative to the
 * base URL given when the Retrofit instance is built. Bodies and replies go through that
 * instance's converter, except ResponseBody, which hands back the raw reply, and Void, which
 * discards it.
 */
package net.belmetro.pssyscoletor.LibClass;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface RetrofitServices {

    // Geral
    @GET("Gerais")
    Call<Geral> getGeral();

    // Start
    @GET("Start")
    Call<Boolean> getStart();

    // Empresa
    // get all
    @GET("Empresas")
    Call<List<Empresa>> getEmpresas();

    /**
     * Uses the same path as getEmpresas; the id query parameter selects a single company, and the
     * reply is read as one object instead of a list.
     */
    @GET("Empresas")
    Call<Empresa> getEmpresa(@Query(value = "id", encoded = true) int idEmpresa);

    // Produto
    @GET("Produtos")
    Call<Produto> getProduto(@Query(value = "codigo", encoded = true) String codigo);

    /**
     * encoded = true puts the value into the query without percent-encoding, so any reserved
     * characters in the code reach the URL exactly as given.
     */
    @GET("ProdutoLotes")
    Call<List<ProdutoLote>> getProdutoLotes(@Query(value = "proCodigo", encoded = true) String codigo);

    // ViewProduto
    @GET("ViewProdutos")
    Call<ViewProduto> getViewProdutos(@Query(value = "idEmpresa", encoded = true) int idEmpresa, @Query(value = "codigo", encoded = true) String codigo);

    // ViewProdutoColeta
    @GET("ViewProdutosColetagem")
    Call<ViewProdutoColeta> getViewProdutosColeta(@Query(value = "idEmpresa", encoded = true) int idEmpresa, @Query(value = "codigo", encoded = true) String codigo);

    // Coletagem
    @GET("Coletagens")
    Call<Coletagem> getColetagem();

    @POST("Coletagens")
    Call<Coletagem> saveColetagem(@Body Coletagem coletagem);

    // save itens
    @POST("ColetagemItens")
    Call<Void> saveColetagemItens(@Body List<ColetagemItem> listColetagemItem);

    // ProdutoVendaRapida
    // save new venda rapida
    @POST("ProdutosVendaRapida/")
    Call<ResponseBody> postVendaRapida(@Body ProdutoVendaRapida produtoVendaRapida);

    // update venda rapida
    @PUT("ProdutosVendaRapida/")
    Call<ResponseBody> putVendaRapida(@Query(value = "id", encoded = true) int id, @Body ProdutoVendaRapida produtoVendaRapida);

}
