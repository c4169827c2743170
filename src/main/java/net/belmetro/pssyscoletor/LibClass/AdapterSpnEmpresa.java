/*
 * Fills a row of the given layout for each Empresa with its name and its numeric key.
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

// Classe para Personalizar o spinner com Empresas
public class AdapterSpnEmpresa extends ArrayAdapter {

    private final LayoutInflater inflater;
    private final int resourceId;

    public AdapterSpnEmpresa(Context context, int resource, List<Empresa> objects) {
        super(context, resource, objects);
        this.resourceId = resource;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Empresa empresa = (Empresa) getItem(position);

        // Only getView is overridden, so drop-down rows come from ArrayAdapter's own
        // getDropDownView, not from this method.
        convertView = inflater.inflate(resourceId, parent, false);

        TextView nome = convertView.findViewById(R.id.textSpinNomeEmpresa);
        TextView id = convertView.findViewById(R.id.textSpinIdEmpresa);

        // Setando os Valores
        nome.setText(empresa.getEmpNome());
        // String.valueOf is needed because setText(int) would treat the key as a string resource
        // id and look it up.
        id.setText(String.valueOf(empresa.getEmpKey()));

        return convertView;
    }
}
