/*
 * Binds each ProdutoColeta in the list to one row of the given layout, filling five TextViews with
 * its code, short description, quantity, lot and expiry date. The lot and expiry views are set
 * only when those fields are not null.
 */
package net.belmetro.pssyscoletor.LibClass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;

import net.belmetro.pssyscoletor.R;

public class AdapterLvItensColetado extends ArrayAdapter {

    private final LayoutInflater inflater;
    private final int resourceId;

    public AdapterLvItensColetado(Context context, int resource, List<ProdutoColeta> objects) {
        super(context, resource, objects);
        this.resourceId = resource;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProdutoColeta item = (ProdutoColeta) getItem(position);

        // A fresh row is inflated on every call, with attachToRoot false so that the list view
        // itself adds the returned row to the parent.
        convertView = inflater.inflate(resourceId, parent, false);

        TextView barCodeLv = convertView.findViewById(R.id.txtCodBarraLv);
        TextView descricaoLv = convertView.findViewById(R.id.txtDescricaoLv);
        TextView qtdadeLv = convertView.findViewById(R.id.txtQtdadeLv);
        TextView loteLv = convertView.findViewById(R.id.txtLoteLv);
        TextView dtValLv = convertView.findViewById(R.id.txtDtValLv);

        // Setando os Valores
        barCodeLv.setText("Cód.Barras: " + item.getProCodigo());
        descricaoLv.setText(item.getProReduzido());
        qtdadeLv.setText("Qtdade: " + Util.getDecimalValue(item.getQtColeta(),0));

        if (item.getLote() != null) {loteLv.setText("Lote: " + item.getLote());}

        if (item.getDtValidade() != null) {
            // The pattern gives a two-digit day, a two-digit month and a four-digit year separated
            // by slashes, using the device's default time zone.
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            dtValLv.setText("Val: " + format.format(item.getDtValidade()));
        }

        return convertView;
    }

}
