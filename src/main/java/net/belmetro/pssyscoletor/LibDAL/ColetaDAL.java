/*
 * Reads and writes rows of the coletas table as ProdutoColeta objects. Each method opens its own
 * Banco helper, runs one query or statement, and closes the helper in a finally block, so no
 * connection is held between calls. Reads map columns by position and so depend on the column
 * order Banco creates. Dates are stored as yyyy-MM-dd text and the collection time as
 * Timestamp.toString text, which are the formats the reads parse back. A null lot means matching
 * on product code alone in the lookup, the update and the item delete.
 */
package net.belmetro.pssyscoletor.LibDAL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.belmetro.pssyscoletor.LibClass.ProdutoColeta;

public class ColetaDAL {

    private Context context;

    public ColetaDAL(Context context)
    {
        this.context = context;
    }

    /**
     * Returns an empty ProdutoColeta, never null, when no row matches. When several rows match,
     * for example one code stored under two lots and a null lot passed, only the first row the
     * cursor returns is mapped.
     */
    public ProdutoColeta getProdutoColeta(String pr_codigo, String lote) throws Exception{
        ProdutoColeta objproduto = new ProdutoColeta();

        // String.valueOf keeps a null code as the text "null" instead of failing the bind
        String sql;
        String[] args;
        if (lote==null) {
            sql="SELECT * FROM coletas WHERE pro_codigo = ?";
            args = new String[] {String.valueOf(pr_codigo)};
        } else {
            sql="SELECT * FROM coletas WHERE pro_codigo = ? AND lote = ?";
            args = new String[] {String.valueOf(pr_codigo), lote};
        }

        Banco banco = new Banco(context);
        SQLiteDatabase dbBanco = banco.getReadableDatabase();
        Cursor cursor = dbBanco.rawQuery(sql, args);

        try {
            if (cursor.moveToFirst()){
                objproduto.setProCodigo(cursor.getString(1));
                objproduto.setProReduzido(cursor.getString(2));
                objproduto.setQtColeta(cursor.getFloat(3));
                objproduto.setLote(cursor.getString(4));

                String dataFabricacao = cursor.getString(5);
                if (dataFabricacao==null)
                    objproduto.setDtFabricacao(null);
                else
                    objproduto.setDtFabricacao(Date.valueOf(dataFabricacao));

                String dataValidade = cursor.getString(6);
                if (dataValidade==null)
                    objproduto.setDtValidade(null);
                else
                    objproduto.setDtValidade(Date.valueOf(dataValidade));

                // Insert always fills dt_itemcoleta with text of the form yyyy-mm-dd
                // hh:mm:ss.fffffffff, which Timestamp.valueOf parses back.
                objproduto.setDtColetaItem(Timestamp.valueOf(cursor.getString(7)));
                objproduto.setEmpKey(cursor.getInt(8));
                objproduto.setQtEstoque(cursor.getFloat(9));
            }
        } finally {
            cursor.close();
            banco.close();
        }

        return objproduto;

    }

    /**
     * Returns every row ordered by id, which is insertion order because id autoincrements. An
     * empty table gives an empty list.
     */
    public List<ProdutoColeta> getProdutosColeta() throws Exception{
        ProdutoColeta objproduto;
        List<ProdutoColeta> listaProduto = new ArrayList<>();

        String sql="SELECT * FROM coletas ORDER BY id ASC";
        Banco banco = new Banco(context);
        SQLiteDatabase dbBanco = banco.getReadableDatabase();
        Cursor cursor = dbBanco.rawQuery(sql, null);

        try {
            if (cursor.moveToFirst()){
                do {
                    objproduto = new ProdutoColeta();
                    objproduto.setProCodigo(cursor.getString(1));
                    objproduto.setProReduzido(cursor.getString(2));
                    // Reads qt_coleta as a float, like the single-item read, so a stored 2.5 stays
                    // 2.5.
                    objproduto.setQtColeta(cursor.getFloat(3));
                    objproduto.setLote(cursor.getString(4));

                    // A new formatter is built for each row. It reads the same yyyy-MM-dd text
                    // that Date.valueOf reads in the single-item lookup.
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String dataFabricacao = cursor.getString(5);
                    if (dataFabricacao==null)
                        objproduto.setDtFabricacao(null);
                    else
                        objproduto.setDtFabricacao(format.parse(dataFabricacao));

                    String dataValidade = cursor.getString(6);
                    if (dataValidade==null)
                        objproduto.setDtValidade(null);
                    else
                        objproduto.setDtValidade(format.parse(dataValidade));

                    objproduto.setDtColetaItem(Timestamp.valueOf(cursor.getString(7)));
                    objproduto.setEmpKey(cursor.getInt(8));
                    objproduto.setQtEstoque(cursor.getFloat(9));

                    listaProduto.add(objproduto);
                }while(cursor.moveToNext());
            }
        } finally {
            cursor.close();
            banco.close();
        }

        return listaProduto;

    }

    /**
     * Adds one row and returns its new row id, or -1 if SQLite rejects the insert. Nothing checks
     * for an existing row with the same code and lot, so calling insert twice stores two rows.
     */
    public long insert(ProdutoColeta obj) throws Exception{
        ContentValues values = new ContentValues();
        values.put("pro_codigo", obj.getProCodigo());
        values.put("pro_nome", obj.getProReduzido());
        values.put("qt_coleta", obj.getQtColeta());
        values.put("lote", obj.getLote());

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        // A null date is left out of the values, so that column stays NULL and reads back as null.
        if (obj.getDtFabricacao()!=null)
            values.put("dt_fabricacao", format.format(obj.getDtFabricacao()));

        if (obj.getDtValidade()!=null)
            values.put("dt_validade", format.format(obj.getDtValidade()));

        // The collection time comes from the device clock when the row is inserted. Any time set
        // on obj is ignored.
        Timestamp dtColetaItem = new Timestamp(System.currentTimeMillis());

        values.put("dt_itemcoleta", dtColetaItem.toString());
        values.put("emp_key", obj.getEmpKey());
        values.put("qt_estoque", obj.getQtEstoque());

        Banco banco = new Banco(context);
        try {
            SQLiteDatabase dbBanco = banco.getWritableDatabase();
            return dbBanco.insert("coletas", null, values);
        } finally {
            banco.close();
        }

    }

    /**
     * Overwrites only the quantity and the collection time of matching rows and returns the number
     * of rows changed, where 0 means no row matched. With a null lot, every row with that product
     * code is updated across all lots.
     */
    public int update(ProdutoColeta obj) throws Exception{
        int result;
        ContentValues values = new ContentValues();
        values.put("qt_coleta", obj.getQtColeta());

        Timestamp dtColetaItem = new Timestamp(System.currentTimeMillis());

        values.put("dt_itemcoleta", dtColetaItem.toString());

        Banco banco = new Banco(context);
        try {
            SQLiteDatabase dbBanco = banco.getWritableDatabase();
            if (obj.getLote()==null)
                result = dbBanco.update("coletas", values, "pro_codigo=?", new String[] {obj.getProCodigo()});
            else
                result = dbBanco.update("coletas", values, "pro_codigo=? AND lote=?", new String[] {obj.getProCodigo(), obj.getLote()});
        } finally {
            banco.close();
        }

        return result;

    }

    /**
     * Clears the collection by deleting each row whose product code is not the empty string.
     * Because pro_codigo is NOT NULL, rows with an empty code are the only ones left.
     */
    public void delete() throws Exception{

        Banco banco = new Banco(context);
        try {
            SQLiteDatabase dbBanco = banco.getWritableDatabase();
            dbBanco.execSQL("delete from coletas where pro_codigo <> ''");
        } finally {
            banco.close();
        }
    }

    /**
     * Removes the rows for one product. With a null lot every lot of that code is removed;
     * otherwise only the rows matching both code and lot are removed.
     */
    public void deleteItem(String pr_codigo, String lote) throws Exception{
        Banco banco = new Banco(context);
        try {
            SQLiteDatabase dbBanco = banco.getWritableDatabase();

            if (lote==null)
                dbBanco.execSQL("delete from coletas where pro_codigo = ?", new Object[] {String.valueOf(pr_codigo)});
            else
                dbBanco.execSQL("delete from coletas where pro_codigo = ? AND lote = ?", new Object[] {String.valueOf(pr_codigo), lote});
        } finally {
            banco.close();
        }
    }


}
