/*
 * Owns the local SQLite database "coleta" at schema version 1, which holds one coletas table of
 * collected items. onCreate builds the table on first open. onUpgrade drops the table and rebuilds
 * it, so any stored rows are lost whenever the version number rises.
 */
package net.belmetro.pssyscoletor.LibDAL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Banco extends SQLiteOpenHelper {

    private String CREATE_COLETA;
    private Context context;

    public Banco(Context context)
    {
        super(context, "coleta", null, 1);
        this.context = context;
    }
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        performDDL(sqLiteDatabase);
    }

    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        dropBanco(sqLiteDatabase);
        performDDL(sqLiteDatabase);
    }

    private void performDDL(SQLiteDatabase db) {
        // This column order fixes the cursor indexes that ColetaDAL reads: id is at 0, pro_codigo
        // at 1, and so on through qt_estoque at 9.
        CREATE_COLETA = "CREATE TABLE [coletas]([id] INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL, [pro_codigo] VARCHAR(20) NOT NULL , [pro_nome] VARCHAR(40) NOT NULL, [qt_coleta] DECIMAL(10,4) NOT NULL DEFAULT 0, [lote] VARCHAR(15), [dt_fabricacao] DATE, [dt_validade] DATE, [dt_itemcoleta] TIMESTAMP, [emp_key] INTEGER NOT NULL, [qt_estoque] DECIMAL(10,3) NOT NULL DEFAULT 0);";

        db.execSQL(CREATE_COLETA);
    }

    private void dropBanco(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS coletas");
    }


}
