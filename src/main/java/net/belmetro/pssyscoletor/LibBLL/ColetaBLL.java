/*
 * Forwards collected-product reads, inserts, updates and deletes to ColetaDAL, building a new
 * ColetaDAL with the stored Context on every call. Only insert checks the item first, through
 * validaColeta.
 */
package net.belmetro.pssyscoletor.LibBLL;

import android.content.Context;
import android.widget.Toast;

import java.util.List;

import net.belmetro.pssyscoletor.LibClass.ProdutoColeta;
import net.belmetro.pssyscoletor.LibDAL.ColetaDAL;

public class ColetaBLL {

    private Context context;

    public ColetaBLL(Context context) {
        this.context = context;
    }

    public ProdutoColeta getProdutoColeta(String barcode, String lote) throws Exception {
        return new ColetaDAL(this.context).getProdutoColeta(barcode, lote);
    }

    public List<ProdutoColeta> getProdutosColeta() throws Exception  {
        return new ColetaDAL(this.context).getProdutosColeta();
    }

    /**
     * Returns 0 without reaching ColetaDAL when validation fails; otherwise returns whatever
     * ColetaDAL.insert returns.
     */
    public long insert(ProdutoColeta prod) throws Exception {
        if (validaColeta(prod)) {
            return new ColetaDAL(context).insert(prod);
        }else{
            return 0;
        }
    }

    public int update(ProdutoColeta prod) throws Exception {
        return new ColetaDAL(context).update(prod);
    }

    public void delete() throws Exception  {
        new ColetaDAL(context).delete();
    }

    public void deleteItem(String proCodigo, String lote) throws Exception  {
        new ColetaDAL(context).deleteItem(proCodigo, lote);
    }


    /**
     * Accepts any quantity of zero or more, e.g. 0 or 2.5, and rejects -1 or NaN, since NaN >= 0
     * is false. A rejection shows a Toast, so this must run on a thread with a Looper.
     */
    private boolean validaColeta(ProdutoColeta prod){

        if (prod.getQtColeta() >= 0) {
            return  true;

        } else {
            Toast.makeText(context, "ERRO: Quantidade coletada deve ser MAIOR ou IGUAL a ZERO!", Toast.LENGTH_LONG).show();
            return false;
        }

    }

}
