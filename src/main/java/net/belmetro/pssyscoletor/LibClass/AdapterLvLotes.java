/*
 * Binds each ProdutoLote to one row of the given layout, showing its lot number, its quantity and
 * the manufacture and expiry dates after Util.parseDtWeb converts them.
 */
package net.belmetro.pssyscoletor.LibClass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.belmetro.pssyscoletor.R;

public class AdapterLvLotes extends ArrayAdapter {

    private final LayoutInflater inflater;
    private final int resourceId;

    public AdapterLvLotes(Context context, int resource, List<ProdutoLote> objects) {
        super(context, resource, objects);
        this.resourceId = resource;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProdutoLote prodLote = (ProdutoLote) getItem(position);

        convertView = inflater.inflate(resourceId, parent, false);

        TextView txtLote = convertView.findViewById(R.id.txtLoteLvLote);
        TextView txtQtdade = convertView.findViewById(R.id.txtQtdadeLvLote);
        TextView txtDtFab = convertView.findViewById(R.id.txtDtFabLvLote);
        TextView txtDtVal = convertView.findViewById(R.id.txtDtValLvLote);

        // Util is instantiated here because parseDtWeb is called on an instance.
        Util util = new Util();

        // Setando os Valores
        txtLote.setText("Nº Lote: " + prodLote.getProLotLote());
        // Float concatenation uses Float.toString, so a quantity of 5 shows as "Qtd: 5.0".
        txtQtdade.setText("Qtd: " + prodLote.getProLotQtd());
        // substring(0, 10) keeps the first ten characters of parseDtWeb's result and throws
        // StringIndexOutOfBoundsException if that string is shorter.
        txtDtFab.setText("Fab: " + util.parseDtWeb(prodLote.getProLotDataFab()).substring(0, 10));
        txtDtVal.setText("Val: " + util.parseDtWeb(prodLote.getProLotDataVal()).substring(0, 10));

        return convertView;
    }
}
