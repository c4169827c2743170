package net.belmetro.pssyscoletor.LibClass;

/**
 * Configuration read from a QR code: the API address with the company key as its emp_key query
 * parameter, e.g. "http://servidor:8080/api/?emp_key=3" gives the URL "http://servidor:8080/api/"
 * and the key 3. Without the parameter, or with one that is not a number, the key is 0 (no
 * company).
 */
public class QrCode {

    private static final String EMP_KEY = "emp_key=";

    private String url;
    private int empKey;

    public void parseUrl(String texto) {
        String lido = texto.trim();
        int inicioQuery = lido.indexOf('?');

        this.empKey = 0;
        if (inicioQuery < 0) {
            this.url = lido;
            return;
        }

        this.url = lido.substring(0, inicioQuery);
        for (String parametro : lido.substring(inicioQuery + 1).split("&")) {
            if (parametro.startsWith(EMP_KEY)) {
                try {
                    this.empKey = Integer.parseInt(parametro.substring(EMP_KEY.length()));
                } catch (NumberFormatException e) {
                    this.empKey = 0;
                }
            }
        }
    }

    public String getUrl() {
        return this.url;
    }

    public int getEmpKey() {
        return this.empKey;
    }
}
